/*
 * A full-screen intro dialog over a blurred background. It pages through four drawable images in a
 * ViewPager, with a row of dot indicators below. Swiping onto a trailing empty page dismisses the
 * dialog and records through UserLogin that the intro has played. newInstance packs the blur
 * settings into the arguments bundle, and onAttach copies them into fields that the
 * BlurDialogFragment hooks return. onCreateDialog then builds the view, finds drawables g1 to g4
 * by name, adds one dot per page, and wires the adapter, the parallax transformer and the page
 * listener. All of this reads the activity field, so it runs after attach.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.control.ParallaxViewPagerTransformer;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class GuildAppBlurDialog extends BlurDialogFragment {

    /**
     * Drawable resource ids for the image pages. onCreateDialog fills this array, and the page
     * listener uses its length to recognise the extra trailing page.
     */
    Integer[] arrImg;

    /**
     * Bundle key constants.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * Radius used to blur the background.
     */
    private int mRadius;

    /**
     * Down scale factor used to scale the bitmap before applying blur.
     */
    private float mDownScaleFactor;

    /**
     * Flag enabling or not the dimming effect.
     */
    private boolean mDimming;

    /**
     * Debug flag.
     */
    private boolean mDebug;

    /**
     * The activity this fragment is attached to. onAttach sets it, and both onCreateDialog and the
     * adapter read it.
     */
    private Activity activity;

    /**
     * Create a new instance of {@link com.pelleren.beerlao.dialog.GuildAppBlurDialog}, providing values to customize the blur
     * effect.
     *
     * @param radius      the radius (in pixel) used to blur the background.
     * @param dimming     if true, add a dimming layer over the background.
     * @param debug       if true, activate debug behavior.
     * @param downScaling the factor used to down scale the background before blurring.
     * @return a new instance of {@link com.pelleren.beerlao.dialog.GuildAppBlurDialog}.
     */
    public static GuildAppBlurDialog newInstance(Activity _activity, int radius, float downScaling, boolean dimming, boolean debug) {
        GuildAppBlurDialog fragment = new GuildAppBlurDialog();
        // This is set before attach, and onAttach later replaces it with the activity the fragment
        // is actually attached to.
        fragment.activity = _activity;
        // The blur settings travel in the arguments bundle, which the framework keeps with the
        // fragment, and onAttach reads them back.
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaling);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The fragment must be created through newInstance, because getArguments() returns null
        // otherwise and the reads below would throw.
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds on the stored activity field, so onAttach must have run first.
        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_guildapp, null, false);
        dialog.setTitle(null);


        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout_root);

        Log.i("OAT", "PlayIntro");
        LinearLayout linCircle = (LinearLayout) v.findViewById(R.id.linCircle);

        // Dots are 10dp square with 3dp margins on every side, so at density 2.0 they are 20px
        // with 6px margins.
        LinearLayout.LayoutParams params_circle = new LinearLayout.LayoutParams(
                GetPixelFromDips(10), GetPixelFromDips(10));
        params_circle.setMargins(GetPixelFromDips(3), GetPixelFromDips(3), GetPixelFromDips(3), GetPixelFromDips(3));

        int numPage = 4;
        arrImg = new Integer[numPage];
        for (int i = 0; i < numPage; i++) {
            // getIdentifier returns 0 when no drawable of that name exists in the app package.
            int ResID = getResources().getIdentifier("g" + (i + 1), "drawable", activity.getPackageName());
            arrImg[i] = ResID;
        }

        // One dot per image plus one for the trailing empty page, so five dots for four images,
        // and only the first starts out selected.
        final ImageView[] imgCircle = new ImageView[arrImg.length+1];

        for (int i = 0; i < arrImg.length+1; i++) {
            imgCircle[i] = new ImageView(activity);
            imgCircle[i].setLayoutParams(params_circle);
            if (i == 0)
                imgCircle[i].setImageResource(R.drawable.rounded_circle_selected);
            else
                imgCircle[i].setImageResource(R.drawable.rounded_circle);
            linCircle.addView(imgCircle[i]);
        }

        ViewPager pager = (ViewPager) v.findViewById(R.id.vpGuild);

        pager.setOffscreenPageLimit(0);
        // The adapter reports arrImg.length+1 pages, so one blank page follows the images.
        pager.setAdapter(new GuildPagerAdapter(arrImg));

        // The transformer is keyed to R.id.imgDashboard, the ImageView that each page inflates in
        // instantiateItem.
        ParallaxViewPagerTransformer pt = new ParallaxViewPagerTransformer(
                R.id.imgDashboard);
        pt.setBorder(0);
        pt.setSpeed(0.4f);
        // The true argument makes the pager draw its pages in reverse order.
        pager.setPageTransformer(true, pt);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // current dot set to selected, others to normal state
                if(position==arrImg.length)
                {
                    // Position arrImg.length is the blank extra page, index 4 with four images,
                    // and reaching it closes the dialog and stores the intro flag.
                    dismiss();
                    UserLogin.SetIsPlayingIntro(activity, true);
                }
                // Highlights the dot at the selected position and resets the others, so position 2
                // selects the third dot.
                for (int i = 0; i < arrImg.length; i++) {
                    if (i == position)
                        imgCircle[i].setImageResource(R.drawable.rounded_circle_selected);
                    else
                        imgCircle[i].setImageResource(R.drawable.rounded_circle);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        dialog.setContentView(v);
        dialog.show();
        return dialog;
    }

    /**
     * These hooks are what BlurDialogFragment reads to configure its blur. Each returns a value
     * copied from the arguments in onAttach, except action bar blurring, which is always on.
     */
    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    /**
     * Builds pages on demand. Image positions show their drawable, while the last position hides
     * the image and leaves an empty page.
     */
    private class GuildPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private Integer[] arrImg;

        GuildPagerAdapter(Integer[] arrImg) {
            // Reads the outer activity field, so the adapter must be created after that field is
            // set.
            inflater = activity.getLayoutInflater();
            this.arrImg = arrImg;
        }

        /**
         * The object removed here is the view that instantiateItem returned, since that view also
         * serves as the page key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // Image pages plus one trailing empty page that closes the dialog.
            return arrImg.length+1;

        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated against the pager to get its layout params but not attached yet, and it is
            // added at index 0 below.
            View imageLayout = inflater.inflate(R.layout.image_gallery, view, false);
            final ImageView imgDashboard = (ImageView) imageLayout.findViewById(R.id.imgDashboard);
            // Positions 0 to length-1 show arrImg[position], and position length hides the
            // ImageView.
            if(position<arrImg.length) {
                imgDashboard.setVisibility(View.VISIBLE);
                imgDashboard.setImageResource(arrImg[position]);
            }
            else
                imgDashboard.setVisibility(View.GONE);
            ((ViewPager) view).addView(imageLayout, 0);
            // The page view itself is returned as the key object, which isViewFromObject matches
            // with equals.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No adapter state is saved or restored, and pages are rebuilt from arrImg.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel, so 3dp at density 1.5 gives
     * 4.5+0.5=5. It needs getResources, so the fragment must be attached.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
