/*
 * Shows a dialog over a blurred background that presents a code as plain text, a Code 128 barcode
 * or a QR code, with a live countdown until the code expires. newInstance puts the campaign data
 * in static fields and the blur settings in the fragment arguments. onAttach reads those arguments
 * back and records the host activity, and onCreateDialog inflates the layout and passes it to
 * setUIDialog. setUIDialog fills the views, renders both codes, picks one of three expiry modes
 * and wires three buttons that swap between the code views with a pair of animations. When the
 * expiry is positive, a background thread refreshes the remaining time each second until the code
 * expires, gIsFinish is set, or onDestroyView interrupts it.
 */
package com.pelleren.beerlao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.beerlao.util.zxing.QRCodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The blur settings travel in the arguments Bundle and belong to one instance. The code data lives
 * in static fields that every instance shares, so the most recent newInstance call decides what an
 * open dialog shows.
 */
public class ShowCodeBlurDialog extends BlurDialogFragment {

    /**
     * These keys link newInstance, which writes the four blur settings, to onAttach, which reads
     * them back.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    /**
     * These fields are filled in onAttach from the arguments and returned by the
     * BlurDialogFragment hooks at the end of the class.
     */
    private float mDownScaleFactor;
    private int mRadius;
    private boolean mDimming;
    private boolean mDebug;

    String TAG = ShowCodeBlurDialog.class.getName();
    /**
     * All times are in seconds. server_time and local_time are a paired reference: the server
     * clock and the device clock at the same moment. plngExpireIn is the code's lifetime counted
     * from server_time.
     */
    private static long plngExpireIn, server_time, local_time;
    private static String pStrSerial, pStrPrivilegeMessage, pStrName, pStrAgencyName;
    private static int pIntID;

    private static Activity activity;
    /**
     * Each countdown thread resets this to false when it starts and sets it to true once the code
     * expires. Because it is public, setting it elsewhere also stops the loop at its next check.
     */
    public static boolean gIsFinish = false;
    /**
     * This thread is created only when plngExpireIn is positive; otherwise it stays null, and
     * onDestroyView skips it.
     */
    private Thread mThread;

    /**
     * The campaign values go straight into static fields, while radius, downScaleFactor, dimming
     * and debug go into the arguments Bundle read by onAttach.
     */
    public static ShowCodeBlurDialog newInstance(Activity activity,int id,String names,String nameSub,
                                                 long expire_in,String serial,String pm,long server_dt,long local_dt,
                                                 int radius,float downScaleFactor,boolean dimming,boolean debug) {
        ShowCodeBlurDialog frag = new ShowCodeBlurDialog();
        // This writes the same static field that onAttach sets again when the fragment attaches.
        frag.activity=activity;
        pIntID=id;
        pStrAgencyName=names;
        pStrName=nameSub;
        plngExpireIn=expire_in;
        pStrSerial=serial;
        pStrPrivilegeMessage=pm;
        server_time=server_dt;
        local_time=local_dt;

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ShowCodeBlurDialog.activity = activity;
        // The fragment must come from newInstance, because args is used here without a null check.
        final Bundle args = getArguments();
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
        // The dialog is built on the static activity, which onAttach sets to the current one.
        Dialog dialog = new Dialog(activity, R.style.Dialog_No_Border);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_show_code, null, false);
        dialog.setTitle(null);
        // The card is the screen size less 30dp in width and 60dp in height, and the campaign
        // image is two thirds of the card width tall. For example, on a 1080x1920 screen at
        // density 3, 30dp is 90px and 60dp is 180px. That gives a card of 990x1740 and an image
        // 660px tall.
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(BaseAppCompatActivity.gScreenWidth - GetPixelFromDips(30), BaseAppCompatActivity.gScreenHeight - GetPixelFromDips(60));
        LinearLayout.LayoutParams paramsImage =  new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, (BaseAppCompatActivity.gScreenWidth - GetPixelFromDips(30)) * 2 / 3);

        CardView contentList = (CardView)v.findViewById(R.id.contentList);
        contentList.setLayoutParams(params);

        Button btnClose = (Button)v.findViewById(R.id.btnClose);

        ImageView imgCampaign= (ImageView) v.findViewById(R.id.imgCampaign);
        imgCampaign.setLayoutParams(paramsImage);

        // The views are filled, and any countdown thread is started, before the view becomes the
        // dialog's content.
        setUIDialog(v);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing tears down the view, which sends onDestroyView's interrupt to the
                // countdown thread.
                dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();
        return dialog;
    }

    /**
     * This fills the inflated dialog view from the static code data. It then picks one of three
     * expiry modes from the sign of plngExpireIn and attaches the handlers that switch between the
     * serial, barcode and QR views.
     */
    private void setUIDialog(final View dialogSerial) {
        Log.i(TAG, "showDialogSerial|pStrSerial |" + pStrSerial + "|pStrPrivilegeMessage |" + pStrPrivilegeMessage);
        // The stored seconds are multiplied by 1000 because SimpleDateFormat expects milliseconds.
        // These two formatted times are only written to the log.
        String strserver_time = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(activity)).format(server_time*1000);
        Log.i("DialogUtil","server_time("+server_time+")="+strserver_time);
        String strlocal_time = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(activity)).format(local_time*1000);
        Log.i("DialogUtil","local_time("+local_time+")="+strlocal_time);

        final ImageView imgCampaign= (ImageView) dialogSerial.findViewById(R.id.imgCampaign);
        final TextView tvCampaignDesc = (TextView) dialogSerial.findViewById(R.id.tvCampaignDesc);
        final TextView tvShowCode2 = (TextView) dialogSerial.findViewById(R.id.tvShowCode2);
        final TextView tvSerial = (TextView) dialogSerial.findViewById(R.id.tvSerial);
        final TextView tvSerialBarcode = (TextView) dialogSerial.findViewById(R.id.tvSerialBarcode);
        final TextView tvSerialQRCode = (TextView) dialogSerial.findViewById(R.id.tvSerialQRCode);
        final TextView tvShowCode1 = (TextView) dialogSerial.findViewById(R.id.tvShowCode1);
        final ImageView imgBarcode= (ImageView)dialogSerial.findViewById(R.id.imgBarcode);
        final TextView tvCodeSmall = (TextView) dialogSerial.findViewById(R.id.tvCodeSmall);
        final TextView tvSerialSmall = (TextView) dialogSerial.findViewById(R.id.tvSerialSmall);
        final LinearLayout contentBarcode = (LinearLayout) dialogSerial.findViewById(R.id.contentBarcode);
        final ImageView imgQRcode= (ImageView)dialogSerial.findViewById(R.id.imgQRcode);
        final TextView tvQRSmall = (TextView) dialogSerial.findViewById(R.id.tvQRSmall);
        final LinearLayout contentQRCode = (LinearLayout) dialogSerial.findViewById(R.id.contentQRCode);
        final LinearLayout btnSwithToBarcode = (LinearLayout) dialogSerial.findViewById(R.id.btnSwithToBarcode);
        final LinearLayout btnSwithToSerial = (LinearLayout) dialogSerial.findViewById(R.id.btnSwithToSerial);
        final LinearLayout btnSwithToQRCode = (LinearLayout) dialogSerial.findViewById(R.id.btnSwithToQRCode);
        final TextView tvTitleTime = (TextView) dialogSerial.findViewById(R.id.tvTitleTime);
        final TextView tvTimeLeft = (TextView) dialogSerial.findViewById(R.id.tvTimeLeft);
        // animation1 (to_middle) hides the current view and animation2 (from_middle) reveals the
        // next one. All three buttons share these two objects, so each click replaces animation1's
        // listener.
        final Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.to_middle);
        final Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.from_middle);
        TextView tvShowTimeRedeem = (TextView) dialogSerial.findViewById(R.id.tvShowTimeRedeem);
        // The redeemed-on stamp uses the device clock and the default locale, not the server time
        // or the LanguageSetting locale used above.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String currentDateandTime = sdf.format(new Date());
        tvShowTimeRedeem.setText(activity.getString(R.string.dialog_new_serial_show_redeemed_on) + " " + currentDateandTime);
        final ImageView imgProgress= (ImageView)dialogSerial.findViewById(R.id.imgProcess);
        loadImageAnimate(activity,imgProgress);

        // The campaign picture URL is built from pIntID. Glide shows img_temp while loading and
        // again if loading fails.
        String img_url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + pIntID + "/picture/modifydate=";
        Glide.with(activity).load(img_url).placeholder(R.drawable.img_temp).error(R.drawable.img_temp).into(imgCampaign);
        tvCampaignDesc.setText(pStrAgencyName);

        // The privilege message is treated as HTML after each literal <serial> token is replaced
        // by the serial. For example, "Code: <serial>" with serial AB12 shows "Code: AB12".
        if (pStrPrivilegeMessage != null && !pStrPrivilegeMessage.equals("")) {
            tvShowCode2.setVisibility(View.VISIBLE);
            String str_privilege_message = pStrPrivilegeMessage;
            tvShowCode2.setText(Html.fromHtml(str_privilege_message.replaceAll("<serial>", pStrSerial)));
        }
        // With a non-empty serial, the serial is copied into all three code views and tvShowCode1
        // gets pStrName. With an empty or null serial, these views keep their layout defaults.
        if (pStrSerial != null && !pStrSerial.equals("")) {
            tvShowCode2.setVisibility(View.VISIBLE);
            tvSerial.setText(pStrSerial);
            tvSerialBarcode.setText(pStrSerial);
            tvSerialQRCode.setText(pStrSerial);
            tvShowCode1.setText(pStrName);
        }

        // The Code 128 bitmap is rendered here. Any failure is only logged and leaves imgBarcode
        // empty. genIntentForZXing also sets CENTER_CROP on imgBarcode for this format.
        try {
            Intent intent = genIntentForZXing("CODE_128",pStrSerial,imgBarcode);
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(activity, intent, 500, false);
            try {
                Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                imgBarcode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Log.e("ZXING","(WriterException):"+e.getMessage());
            }
        }catch(Exception ex){
            Log.e("ZXING","(Exception):"+ex.getMessage());
        }

        // The QR bitmap is rendered from the same serial. For QR_CODE, genIntentForZXing sets
        // FIT_CENTER on imgQRcode, and failures are logged in the same way.
        try {
            Intent intent = genIntentForZXing("QR_CODE",pStrSerial,imgQRcode);
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(activity, intent, 500, false);
            try {
                Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                imgQRcode.setImageBitmap(bitmap);
            } catch(WriterException e){
                Log.e("ZXING","(WriterException):"+e.getMessage());
            }
        }catch(Exception ex){
            Log.e("ZXING","(Exception):"+ex.getMessage());
        }

        activity.getString(R.string.dialog_new_serial_show_time);
        String strExpire = activity.getString(R.string.purchasing_this_serial_is_expired);
        // A positive lifetime starts a ticking countdown, a negative one shows the code as already
        // expired, and zero hides the whole time section with no expiry.
        if (plngExpireIn > 0) {
            final String strExpireFinal=strExpire;

            // Countdown worker: estimates the current server time from the local clock offset
            final Runnable runnable = new Runnable() {
                public void run() {
                    gIsFinish = false;
                    // The loop stops when gIsFinish turns true, the static activity becomes
                    // null, or the thread is interrupted when the dialog view is destroyed.
                    while (activity!=null && !gIsFinish && !Thread.currentThread().isInterrupted()) {
                        try {
                            String strText;
                            // The server time is estimated by adding the device seconds elapsed
                            // since local_time, so a constant offset between the two clocks
                            // cancels out. Example: server_time 1000000, lifetime 3600, local_time
                            // 999900 and device time 1000500. Then add_time is 600, running time
                            // is 1000600 and the remainder is 3000, shown as 00 : 50 : 00.
                            long expire_time=server_time+plngExpireIn;
                            Date dateNow = new Date();
                            long add_time=(dateNow.getTime()/1000)-local_time;
                            long server_time_running=server_time+add_time;

                            // The comparison is strict, so the exact expiry second still shows 00
                            // : 00 : 00. After that the view is masked on the UI thread, and
                            // gIsFinish ends the loop after this tick's sleep.
                            if(server_time_running>expire_time){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvSerial.setText(" XXXXXXX ");
                                        contentBarcode.setVisibility(View.GONE);
                                        contentQRCode.setVisibility(View.GONE);
                                        tvSerial.setVisibility(View.VISIBLE);
                                        btnSwithToBarcode.setVisibility(View.GONE);
                                        btnSwithToSerial.setVisibility(View.GONE);
                                        btnSwithToQRCode.setVisibility(View.GONE);
                                        imgProgress.setVisibility(View.GONE);
                                        tvTitleTime.setVisibility(View.GONE);
                                    }
                                });
                                strText=strExpireFinal;
                                gIsFinish = true;
                            } else {
                                long remain_time=expire_time-server_time_running;
                                // Hours are not wrapped at 24. Example: 90061 seconds gives 25
                                // hours, 1 minute and 1 second, shown as 25 : 01 : 01.
                                Long hours = remain_time / 3600;
                                Long minutes = remain_time % 3600 / 60;
                                Long seconds = remain_time % 60;

                                String strHour;
                                // Each part below 10 is padded with a leading zero so every field
                                // shows two digits.
                                if(hours<10){ strHour="0"+hours; } else { strHour=""+hours; }
                                String strMinute;
                                if(minutes<10){ strMinute="0"+minutes; } else { strMinute=""+minutes; }
                                String strSecond;
                                if(seconds<10){ strSecond="0"+seconds; } else { strSecond=""+seconds; }

                                String timeString = strHour + " : " + strMinute + " : " + strSecond;
                                strText=timeString;
                            }

                            final String strTextFinal=strText;
                            // The text is posted to the UI thread because this loop runs on a
                            // worker thread that must not touch views.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvTimeLeft.setText(strTextFinal);
                                }
                            });
                        } catch(Exception ex) {
                            // A failure inside one tick is only logged, and the loop tries again
                            // after the sleep.
                            Log.w("DialogUtil","(Exception|showDialogSerial):"+ex.getMessage());
                        }

                        try {
                            // There is one tick per second. An interrupt is logged and ends
                            // the loop.
                            Thread.sleep(1000);
                        } catch(InterruptedException ex) {
                            Log.w("DialogUtil","(InterruptedException|showDialogSerial):"+ex.getMessage());
                            return;
                        }
                    }
                }
            };
            mThread = new Thread(runnable);
            mThread.start();

        } else if (plngExpireIn < 0) {
            // An already expired code gets the same masking as the countdown's expiry branch,
            // applied directly because this code runs on the UI thread.
            tvTimeLeft.setText(strExpire);
            tvSerial.setText(" XXXXXXX ");
            btnSwithToBarcode.setVisibility(View.GONE);
            contentBarcode.setVisibility(View.GONE);
            contentQRCode.setVisibility(View.GONE);
            tvSerial.setVisibility(View.VISIBLE);
            btnSwithToSerial.setVisibility(View.GONE);
            btnSwithToQRCode.setVisibility(View.GONE);
            imgProgress.setVisibility(View.GONE);
            tvTitleTime.setVisibility(View.GONE);
        } else {
            // With zero lifetime, no thread starts and contentTime is hidden.
            dialogSerial.findViewById(R.id.contentTime).setVisibility(View.GONE);
        }

        // The barcode button hides itself and shows the other two buttons. It then plays
        // animation1 on whichever view is showing, and when that ends it swaps the visibilities
        // and plays animation2 on the barcode.
        btnSwithToBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSwithToBarcode.setVisibility(View.GONE);
                btnSwithToSerial.setVisibility(View.VISIBLE);
                btnSwithToQRCode.setVisibility(View.VISIBLE);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvSerial.setVisibility(View.INVISIBLE);
                        contentQRCode.setVisibility(View.INVISIBLE);
                        contentBarcode.setVisibility(View.VISIBLE);
                        contentBarcode.clearAnimation();
                        contentBarcode.setAnimation(animation2);
                        contentBarcode.startAnimation(animation2);
                    }
                });
                // The view to hide is found by elimination: if the serial is not visible, the QR
                // view is assumed to be showing.
                if (tvSerial.getVisibility() == View.VISIBLE) {
                    tvSerial.clearAnimation();
                    tvSerial.setAnimation(animation1);
                    tvSerial.startAnimation(animation1);
                }else{
                    contentQRCode.clearAnimation();
                    contentQRCode.setAnimation(animation1);
                    contentQRCode.startAnimation(animation1);
                }

            }
        });

        // The serial button follows the same pattern, ending with the serial text visible and both
        // images invisible.
        btnSwithToSerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSwithToBarcode.setVisibility(View.VISIBLE);
                btnSwithToSerial.setVisibility(View.GONE);
                btnSwithToQRCode.setVisibility(View.VISIBLE);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvSerial.setVisibility(View.VISIBLE);
                        contentQRCode.setVisibility(View.INVISIBLE);
                        contentBarcode.setVisibility(View.INVISIBLE);
                        tvSerial.clearAnimation();
                        tvSerial.setAnimation(animation2);
                        tvSerial.startAnimation(animation2);
                    }
                });

                // If the barcode is not showing, the QR view is taken to be the one to animate
                // out.
                if (contentBarcode.getVisibility() == View.VISIBLE) {
                    contentBarcode.clearAnimation();
                    contentBarcode.setAnimation(animation1);
                    contentBarcode.startAnimation(animation1);
                }else{
                    contentQRCode.clearAnimation();
                    contentQRCode.setAnimation(animation1);
                    contentQRCode.startAnimation(animation1);
                }
            }
        });

        // The QR button follows the same pattern, ending with contentQRCode visible.
        btnSwithToQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSwithToBarcode.setVisibility(View.VISIBLE);
                btnSwithToSerial.setVisibility(View.VISIBLE);
                btnSwithToQRCode.setVisibility(View.GONE);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        contentQRCode.setVisibility(View.VISIBLE);
                        contentBarcode.setVisibility(View.INVISIBLE);
                        tvSerial.setVisibility(View.INVISIBLE);
                        contentQRCode.clearAnimation();
                        contentQRCode.setAnimation(animation2);
                        contentQRCode.startAnimation(animation2);
                    }
                });
                // If the barcode is not showing, the serial text is taken to be the one to animate
                // out.
                if (contentBarcode.getVisibility() == View.VISIBLE) {
                    contentBarcode.clearAnimation();
                    contentBarcode.setAnimation(animation1);
                    contentBarcode.startAnimation(animation1);
                }else{
                    tvSerial.clearAnimation();
                    tvSerial.setAnimation(animation1);
                    tvSerial.startAnimation(animation1);
                }

            }
        });
    }

    /**
     * This builds a looping clock animation from 16 frames of 100 ms each, so one cycle takes 1.6
     * seconds. The start is posted to the view's queue, so it runs later on the UI thread instead
     * of during setup.
     */
    public static void loadImageAnimate(Activity activity,ImageView imageView){
        final AnimationDrawable animDraw = new AnimationDrawable();

        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock1), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock2), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock3), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock4), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock5), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock6), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock7), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock8), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock9), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock10), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock11), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock12), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock13), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock14), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock15), 100);
        animDraw.addFrame(activity.getResources().getDrawable(R.drawable.clock16), 100);
        animDraw.setOneShot(false);

        imageView.setImageDrawable(animDraw);
        imageView.post(new Runnable() {

            @Override
            public void run() {
                animDraw.start();
            }
        });
    }

    /**
     * This maps a format name, in any case, to the matching BarcodeFormat for the encoder intent;
     * an unknown name falls back to CODE_128. It sets a scale type on the given image for the
     * Codabar, Code 39, Code 93 and Code 128 formats and for QR_CODE. The fallback leaves the
     * scale type unchanged, and barcode_type must be non-null. Example: "qr_code" gives QR_CODE
     * with FIT_CENTER.
     */
    private static Intent genIntentForZXing(String barcode_type,String data,ImageView imgBarcode) {
        Intent intent = new Intent();
        intent.setAction("com.google.zxing.client.android.ENCODE");
        if (barcode_type.toUpperCase().equals("AZTEC")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.AZTEC.toString());
        } else if (barcode_type.toUpperCase().equals("CODABAR")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODABAR.toString());
            imgBarcode.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (barcode_type.toUpperCase().equals("CODE_39")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_39.toString());
            imgBarcode.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (barcode_type.toUpperCase().equals("CODE_93")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_93.toString());
            imgBarcode.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (barcode_type.toUpperCase().equals("CODE_128")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_128.toString());
            imgBarcode.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (barcode_type.toUpperCase().equals("DATA_MATRIX")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.DATA_MATRIX.toString());
        } else if (barcode_type.toUpperCase().equals("EAN_8")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.EAN_8.toString());
        } else if (barcode_type.toUpperCase().equals("EAN_13")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.EAN_13.toString());
        } else if (barcode_type.toUpperCase().equals("ITF")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.ITF.toString());
        } else if (barcode_type.toUpperCase().equals("MAXICODE")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.MAXICODE.toString());
        } else if (barcode_type.toUpperCase().equals("PDF_417")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.PDF_417.toString());
        } else if (barcode_type.toUpperCase().equals("QR_CODE")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
            imgBarcode.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (barcode_type.toUpperCase().equals("RSS_14")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.RSS_14.toString());
        } else if (barcode_type.toUpperCase().equals("RSS_EXPANDED")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.RSS_EXPANDED.toString());
        } else if (barcode_type.toUpperCase().equals("UPC_A")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.UPC_A.toString());
        } else if (barcode_type.toUpperCase().equals("UPC_E")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.UPC_E.toString());
        } else if (barcode_type.toUpperCase().equals("UPC_EAN_EXTENSION")) {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.UPC_EAN_EXTENSION.toString());
        } else {
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_128.toString());
        }
        // The data is always passed as plain text under ENCODE_DATA, whatever the format.
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", data);
        return intent;
    }

    @Override
    public void onDestroyView() {
        // The interrupt either wakes the thread from its sleep, which then returns, or is seen by
        // the loop condition at the next check.
        if (mThread != null) {
            mThread.interrupt();
        }
        super.onDestroyView();
    }

    /**
     * These hooks hand the values restored in onAttach to BlurDialogFragment. The action bar is
     * always included in the blur.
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
     * This uses getResources, so it needs the fragment to be attached. Example: 30dp at density
     * 2.625 is 78.75, plus 0.5 is 79.25, truncated to 79px.
     */
    protected int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}
