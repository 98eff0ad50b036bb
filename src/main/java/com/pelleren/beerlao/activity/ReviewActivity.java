package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.pelleren.beerlao.service.FCMIntentService;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventBackPressed;
import com.pelleren.beerlao.fragment.ReplyFragment;
import com.pelleren.beerlao.fragment.ReviewFragment;

public class ReviewActivity extends BaseAppCompatActivity {
    /**
     * Key used both for the intent extra and for the ReviewFragment argument carrying the review
     * id.
     */
    public static final String KEY_REVIEW_DATA = "ReviewActivity::Data";
    private String id;

    @Override
    public int getLayoutResource() {
        // The keyboard starts hidden, and the window resizes so input fields stay above it when it
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_review;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        // A push intent carrying "GCMIntent@BuzzKey" opens ReplyFragment for that key as the root
        // fragment. Otherwise ReviewFragment opens with the id extra, which is null if absent.
        if (savedInstanceState == null) {
            /*if gcm intent*/
            if (getIntent().getExtras() != null && getIntent().getExtras().getString(FCMIntentService.KEY_BUZZ_KEY) != null) {
                String buzzKey = getIntent().getExtras().getString(FCMIntentService.KEY_BUZZ_KEY);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, ReplyFragment.newInstance(buzzKey)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            } else {
                this.id = getIntent().getStringExtra(KEY_REVIEW_DATA);
                initFragment();
            }
            setToolbarShowHome();
            setupWidget();
        }
    }

    private void initFragment() {
        arguments = new Bundle();
        arguments.putString(KEY_REVIEW_DATA, this.id);
        fragment = new ReviewFragment();
        fragment.setArguments(arguments);

        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, fragment).commit();
    }

    private void setupWidget() {

    }

    @Override
    protected void setFontTypeFace() {

    }

    /**
     * Same as the help screen. Back pops a fragment first. With an empty stack, a reply thread
     * opened from a push closes the screen; otherwise Back is only posted on the bus.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReplyFragment) {
            finish();
        } else {
            BusProvider.getInstance().post(new EventBackPressed(true));
        }
    }
}
