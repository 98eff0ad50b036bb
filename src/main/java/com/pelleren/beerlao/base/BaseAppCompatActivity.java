/*
 * Abstract base for the app's activities. onCreate inflates the subclass layout, binds the shared
 * toolbar, point-entry and progress views by id, records screen sizes and Facebook callback state,
 * and then calls the subclass hooks. Shared helpers send asynchronous GET and POST requests with
 * the stored login token, save results into UserLogin preferences or the file cache, and refresh
 * the point balance. The profile, point and notification failure handlers log the user out when
 * the server returns code 409 with id 1905 or 2076. onResume registers on the event bus and
 * refreshes points, and onPause unregisters, so this activity receives point events only between
 * those two calls.
 */
package com.pelleren.beerlao.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.MainActivity;
import com.pelleren.beerlao.activity.NotificationActivity;
import com.pelleren.beerlao.asynctask.CallbackProfile;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.fragment.NotificationFragment;
import com.pelleren.beerlao.helper.LocalFileHelper;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.PointBlinkModel;
import com.pelleren.beerlao.model.PointModel;
import com.pelleren.beerlao.model.ProfileModel;
import com.pelleren.beerlao.model.notification.ToolbarNotificationModel;
import com.pelleren.beerlao.model.url.UrlModel;
import com.pelleren.beerlao.toast.AnimationPoints;
import com.pelleren.beerlao.toast.MessageToastDialog;
import com.pelleren.beerlao.util.CacheNameUtil;
import com.pelleren.beerlao.util.ConnectionDetector;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Subclasses supply the layout id, the font setup and createLayout; onCreate calls
 * getLayoutResource first and createLayout last.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Built from this base class rather than getClass(), so log lines from every subclass share
     * one tag.
     */
    protected final String TAG = BaseAppCompatActivity.class.getName();

    public static final String KEY_DATA_MARKET_PLACE_LIST = "ItemMarketPlace";
    public static final String KEY_DATA_MARKET_TYPE_EVENT = "ItemMarketPlace::Event";
    public static final String KEY_DATA_MARKET_TYPE_ADS_INS = "ItemMarketPlace::Ads::Ins";
    /**
     * Static pixel sizes, so every activity reads the values written by whichever activity ran
     * onCreate most recently.
     */
    public static int gScreenWidth = 0;
    public static int gScreenHeight = 0;
    /**
     * Screen height minus a 49 dp bar and the status bar; see onCreate for a worked value.
     */
    public static int gScreenHeightNoti = 0;
    /**
     * Starts empty in onCreate and is replaced by each successful loadNotification;
     * setNotificationList passes it to NotificationFragment.
     */
    public ArrayList<ToolbarNotificationModel> notifications;

    /**
     * Subclasses set this to true to have onResume load notifications and clear the status-bar
     * notifications.
     */
    public boolean isMainActivity = false;

    protected TextView textViewTitle;
    protected View viewProgress;
    protected Handler gHandler;
    protected Toolbar toolbar;
    protected LinearLayout layoutAddViewPoint;
    protected TextView tvPointUser;
    protected TextView tvPointBar;
    protected LinearLayout contentPoint;
    protected EditText etCode;
    protected Button btnEarnPoint;
    /**
     * Gives the anonymous callbacks below a handle to this activity, for use as dialog and request
     * context.
     */
    protected BaseAppCompatActivity mActivity = this;
    protected ProfileModel mProfile;
    /**
     * No fraction digits, so 1234567.0 formats as "1,234,567" with the default locale's grouping
     * separator.
     */
    protected NumberFormat formatter = new DecimalFormat("###,###,###");
    /**
     * Keeps up to two fraction digits, so 1234.567 formats as "1,234.57" and 1234.5 as "1,234.5"
     * in a locale that groups with commas.
     */
    protected NumberFormat formatterHasDigi = new DecimalFormat("###,###,###.##");
    /**
     * The content fragment currently shown; setNotificationList calls isHidden on it, so a
     * subclass must set it before the notification button can be used.
     */
    public android.support.v4.app.Fragment fragment;

    public Bundle arguments;
    /**
     * Index i holds the drawable for digit i, so digit 7 maps to drawablePoint[7].
     */
    private final Integer[] drawablePoint = { R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2, R.drawable.digit_3, R.drawable.digit_4, R.drawable.digit_5, R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8, R.drawable.digit_9 };

    //Facebook
    public static final List<String> PERMISSIONS = Arrays.asList("public_profile");
    public PendingAction pendingAction = PendingAction.NONE;
    /**
     * Receives Facebook activity results through onActivityResult; onCreate creates it and
     * onShared replaces it.
     */
    public CallbackManager callbackManager;
    public boolean canPresentShareDialog;
    ShareDialog shareDialog;
    public enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    public abstract void createLayout(Bundle savedInstanceState);
    public abstract int getLayoutResource();
    protected abstract void setFontTypeFace();

    /**
     * Takes a View visibility constant, and does nothing when the layout has no inc_progress view.
     */
    public void onShowLoading(int visible){
        if(viewProgress != null)
            viewProgress.setVisibility(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife injection and the findViewById calls below,
        // since both search the inflated view tree.
        setContentView(getLayoutResource());
        ButterKnife.inject(this);
        gHandler = new Handler();

        // The Facebook SDK is initialised only when the stored login mode is 0.
        if (UserLogin.GetModeLogin(mActivity) == 0)
            FacebookSdk.sdkInitialize(mActivity);

        LanguageSetting.SetLanguage(mActivity);

        // Each lookup returns null when the subclass layout lacks that id; later methods check for
        // null before they use these views.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textViewTitle = (TextView) findViewById(R.id.text_view_title);
        layoutAddViewPoint = (LinearLayout) findViewById(R.id.layout_add_view_point);
        tvPointUser = (TextView) findViewById(R.id.tvPointUser);
        tvPointBar = (TextView) findViewById(R.id.tvPointBar);
        contentPoint = (LinearLayout) findViewById(R.id.contentPoint);
        etCode = (EditText) findViewById(R.id.etCode);
        btnEarnPoint = (Button) findViewById(R.id.btnEarnPoint);
        viewProgress = findViewById(R.id.inc_progress);

        if(toolbar != null)
            setSupportActionBar(toolbar);

        if(etCode != null) {
            // A layout that contains etCode must also contain btnEarnPoint, because the listener
            // is attached here without a null check.
            btnEarnPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Blank or whitespace-only input shows an alert and sends no request.
                    if(etCode.getText().toString().trim().length() == 0) {

                        DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.earn_point_dialog), getString(R.string.earndialog_input), "");
                    } else {

                        // The trimmed code is placed in a URL path, so inner spaces become %20,
                        // for example "AB 12" becomes "AB%2012".
                        onEarnPoint(etCode.getText().toString().trim().replace(" ", "%20"));
                    }
                }
            });
        }

        notifications = new ArrayList<>();
        // Both are empty in this class; a subclass override runs here, after the views are bound
        // and before createLayout.
        setBtnNotification(false);
        setBtnBasket(false);

        DisplayMetrics metrics = new DisplayMetrics();
        (getWindowManager().getDefaultDisplay()).getMetrics(metrics);
        gScreenHeight = metrics.heightPixels;
        gScreenWidth = metrics.widthPixels;
        // For example, a height of 1920 px at density 3.0 gives 49 dp = 147 px; with a 72 px
        // status bar the result is 1920 - 219 = 1701.
        gScreenHeightNoti = metrics.heightPixels - (GetPixelFromDips(49.0f) + getStatusBarHeight());

        AppSetting.InitialLibBuzzebeesConfig(mActivity);

        setupFacebook();
        setFontTypeFace();
        // createLayout runs last, so subclasses can rely on the bound views, gHandler, screen
        // sizes and callbackManager.
        createLayout(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On Android 10 (API 29) and above the base context is wrapped with ViewPump; older
        // versions use the Calligraphy wrapper.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setupFacebook(){
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * This needs the support action bar that onCreate sets from the toolbar, because all three
     * calls go through getSupportActionBar.
     */
    protected void setToolbarShowHome() {

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    protected void setToolbarTitle(String msg) {
        if(textViewTitle != null) {
            textViewTitle.setText(msg);
        }
    }

    protected void setActionBarIcon(int iconRes) {
        // This needs a layout with R.id.toolbar, since the toolbar is used without a check.
        toolbar.setNavigationIcon(iconRes);
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so the result is rounded:
     * 49 dp at density 2.0 gives 98.5, which becomes 98 px.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The system dimension is looked up by name; if it is not found the id is 0 and the method
        // returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like the back key, and the item is still passed to super so that its
        // return value is used.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showToast(final String msg) {
        // gHandler is created on the main thread in onCreate, so this can be called from a
        // background thread once onCreate has run.
        gHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toast.show();
            }
        });
    }

    public void loadDataProfile(final CallbackProfile callback) {

        // The token is part of the query string, so the log call cuts the URL at "?token=", which
        // is always present.
        final String URL = AppSetting.API_URL_BUZZEBEES + "api/profile/me/user?token=" + UserLogin.GetTokenBuzzeBees(getApplicationContext());
        // The token is left out of the log
        Log.d("OAT", "ProfileUrl:= " + URL.substring(0, URL.indexOf("?token=")));

        new GetAsynctask(mActivity, URL, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String response = "";
                // A null body gives an empty response string and no profile to store.
                if (responseBody != null)
                    response = new String(responseBody);
                // If the body parses to null, the method returns before anything is stored, cached
                // or passed to the callback.
                ProfileModel profileModel = new Gson().fromJson(ValidateUtils.castResponse(responseBody), ProfileModel.class);
                if (profileModel == null)
                    return;

                UserLogin.SetAddress(getApplicationContext(), profileModel.getAddress());

                // A non-empty shipping first name takes precedence, and both stored names then
                // come from the shipping fields.
                if(profileModel.getShippingFirstName() != null && !profileModel.getShippingFirstName().equals("")) {

                    UserLogin.SetFirstName(getApplicationContext(), profileModel.getShippingFirstName());
                    UserLogin.SetLastName(getApplicationContext(), profileModel.getShippingLastName());
                } else {

                    UserLogin.SetFirstName(getApplicationContext(), profileModel.getFirstName());
                    UserLogin.SetLastName(getApplicationContext(), profileModel.getLastName());
                }

                UserLogin.SetUserType(getApplicationContext(), profileModel.getUserType());
                UserLogin.SetDisplayName(getApplicationContext(), profileModel.getDisplayName());
                UserLogin.SetGender(getApplicationContext(), profileModel.getGender());
                UserLogin.SetAddress(getApplicationContext(), profileModel.getAddress());
                UserLogin.SetPlayboyCampaignId(getApplicationContext(), profileModel.getPlayboyCampaignId());
                UserLogin.SetIsNotificationOn(getApplicationContext(), profileModel.isNotificationEnable());

                // The raw body is cached under the profile cache name; an empty string is cached
                // when the body was null.
                onSaveCache(CacheNameUtil.Profile, response);
                if (callback != null)
                    callback.onProfile(profileModel);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.d("statusCode", "Code : " + statusCode);
                if (errorResponse != null) {

                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if(item != null && item.getError() != null) {
                            // Only this code and these two ids trigger a forced logout; any other
                            // error is ignored.
                            if(item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                UserLogin.Logout(mActivity, false);
                                DialogUtils.getAlertBlurDialog(
                                        mActivity,
                                        "",
                                        getString(R.string.string_ok2),
                                        getString(R.string.dialog_logout_header),
                                        item.getError().getMessage(),
                                        "logout"
                                );
                            }
                        }
                    } catch (Exception ex) {
                        // A body that cannot be parsed as an ErrorModel is logged here and
                        // otherwise ignored.
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    /**
     * Builds the profile picture URL with the current time in whole seconds added, so the URL
     * changes from one second to the next.
     */
    public String getImageProfile() {
        Calendar c = Calendar.getInstance();
        Date dateNow = c.getTime();
        String time = String.valueOf(dateNow.getTime() / 1000);
        final String ImgUrl = AppSetting.API_URL_BUZZEBEES + "api/profile/me/picture?time=" + time + "&type=large" + "&token=" + UserLogin.GetTokenBuzzeBees(getApplicationContext());
        // The token is left out of the log
        Log.d(TAG, "imageUrl:= " + ImgUrl.substring(0, ImgUrl.indexOf("&token=")));
        return ImgUrl;
    }

    public String getImageProfileFacebook() {
        URL imageURL = null;
        try {
            imageURL = new URL("https://graph.facebook.com/" + UserLogin.GetFacebookUID(getApplicationContext()) + "/picture?type=large");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return imageURL.toString();
    }

    protected void showWindowAnimation(boolean isShowAnimation) {
        // The transition plays when the caller asks for it, and always below Jelly Bean.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || isShowAnimation)
            overridePendingTransition(R.anim.activity_animation_enter_from_right, R.anim.activity_animation_leave_left);
    }

    public void getPoints() {
        // The method works only on layouts that contain both point views, and it makes no request
        // without a non-empty token.
        if(contentPoint == null || tvPointUser == null)
            return;

        final String strTokenBuzzeBees = UserLogin.GetTokenBuzzeBees(mActivity);
        if (strTokenBuzzeBees != null && !strTokenBuzzeBees.equals("")) {

            final String URL = AppSetting.API_URL_BUZZEBEES + "api/profile/me/updated_points?token=" + strTokenBuzzeBees;
            // The token is left out of the log
            Log.d(TAG, "getPoints=" + URL.substring(0, URL.indexOf("?token=")));
            new GetAsynctask(mActivity, URL, new GetAsynctask.CallbackGetMethod() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The point container becomes visible before parsing, even when the body turns
                    // out to be unparseable.
                    contentPoint.setVisibility(View.VISIBLE);
                    PointModel point = new Gson().fromJson(ValidateUtils.castResponse(responseBody), PointModel.class);
                    if (point == null)
                        return;
                    UserLogin.SetPoints(mActivity, point.getPoints());
                    // Shows the value just stored in UserLogin, formatted with grouping, so 15000
                    // appears as "15,000"; any "." grouping separator from the locale is changed
                    // to ",".
                    tvPointUser.setText(formatter.format(Double.parseDouble("" + UserLogin.GetPoints(getApplicationContext()))).replace(".", ","));
                    // Sends the new balance to other bus subscribers.
                    BusProvider.getInstance().post(new EventCallPoint(false, String.valueOf(point.getPoints())));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    if (errorResponse != null) {

                        try {
                            ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                            if(item != null && item.getError() != null) {
                                if(item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                    UserLogin.Logout(mActivity, false);
                                    DialogUtils.getAlertBlurDialog(
                                            mActivity,
                                            "",
                                            getString(R.string.string_ok2),
                                            getString(R.string.dialog_logout_header),
                                            item.getError().getMessage(),
                                            "logout"
                                    );
                                }
                            }
                        } catch (Exception ex) {
                            Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Sets the transition for the screen that follows, entering from the left and leaving to
        // the right.
        overridePendingTransition(R.anim.activity_animation_enter_from_left, R.anim.activity_animation_leave_right);

        BeerLao.activityPaused();// On Pause notify the Application
        BeerLao.setCls(getClass());
        // This matches the register in onResume; without it, paused activities would keep
        // receiving bus events.
        BusProvider.getInstance().unregister(this);
        // Closes an open MessageToastDialog so that it does not stay on screen after this activity
        // pauses.
        if(MessageToastDialog.toast != null && MessageToastDialog.timer != null)
            MessageToastDialog.onCloseToast();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance is fetched again each time any subclass returns to the foreground.
        getPoints();

        BeerLao.activityResumed();// On Resume notify the Application
        BeerLao.setCls(getClass());
        BusProvider.getInstance().register(this);
        if(isMainActivity) {
            loadNotification("");
            try {
                NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Clears every status-bar notification of the app while the main activity is
                // shown; failures are only printed.
                nMgr.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void EventPoint(EventCallPoint event) {
        Log.e("EventPoint", "Points");
        if(event != null && event.isCall()) {
            getPoints();
        }
    }

    public void setBtnNotification(boolean isVisible) {

    }

    /**
     * When textNotification is non-null, contentNotification must be non-null too, because it
     * receives the visibility without a check.
     */
    public void setBadgeNotification(LinearLayout contentNotification, TextView textNotification, int badgeNotification, boolean isVisible) {

        if(textNotification != null) {

            textNotification.setText(String.valueOf(badgeNotification));
            contentNotification.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBtnBasket(boolean isVisible) {

    }

    /**
     * Only the contentNotification view is handled; clicks on other ids do nothing.
     */
    protected View.OnClickListener clickToolbar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.contentNotification:

                    setNotificationList();
                    break;
            }
        }
    };

    public void setNotificationList() {

        // Nothing happens while the current fragment is hidden, which is the case when the
        // notification list is already on top.
        if(!fragment.isHidden()) {

            if(mActivity instanceof MainActivity) {

                ((MainActivity) mActivity).drawerLayout.closeDrawers();
            }

            // Adds the list above the current fragment and hides that fragment; the back stack
            // restores it.
            nextAdd(NotificationFragment.newInstance(notifications), fragment);
            hideArrowNotification(false);
            // Opening the list resets the stored unread count to 0.
            UserLogin.SetNotificationUnReadCount(mActivity, 0);
        }
    }

    public void hideArrowNotification(boolean hide){

    }

    /**
     * Fetches notifications with the stored token; cls decides whether the result is also shown,
     * and "" only updates the list.
     */
    public void loadNotification(final String cls) {
        final String strTokenBuzzeBees = UserLogin.GetTokenBuzzeBees(mActivity);
        Log.d(TAG, "NotiUrl:= " + UrlModel.getUrlNotification(strTokenBuzzeBees));
        onShowLoading(View.VISIBLE);
        new GetAsynctask(mActivity, UrlModel.getUrlNotification(strTokenBuzzeBees), new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                onShowLoading(View.GONE);
                // The parsed list replaces notifications entirely, even when it is shorter than
                // the previous one.
                notifications = new Gson().fromJson(new String(responseBody), new TypeToken<List<ToolbarNotificationModel>>() {
                }.getType());

                // Only a cls equal to NotificationActivity's class name puts the list into
                // container_notification.
                if(cls.equals(NotificationActivity.class.getName())) {
                    setUINotification(NotificationFragment.newInstance(notifications));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                onShowLoading(View.GONE);
                if (errorResponse != null) {

                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if(item != null && item.getError() != null) {
                            if(item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                UserLogin.Logout(mActivity, false);
                                DialogUtils.getAlertBlurDialog(
                                        mActivity,
                                        "",
                                        getString(R.string.string_ok2),
                                        getString(R.string.dialog_logout_header),
                                        item.getError().getMessage(),
                                        "logout"
                                );
                            }
                        }
                    } catch (Exception ex) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    public void onShared(final String id, final String name, final String description, final String picture, final String link) {
        // A new manager replaces the one from setupFacebook, and onActivityResult forwards to
        // whichever manager was set last.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(mActivity);
        ConnectionDetector cd = new ConnectionDetector(mActivity);
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // Without a connection, an alert is shown and no content is built or shared.
        if (!isInternetPresent) {
            // Internet Connection is not present
            DialogUtils.getAlertBlurDialog(
                    mActivity,
                    "",
                    getString(R.string.dialog_btn_close),
                    getString(R.string.app_name),
                    getString(R.string.message_error_connection),
                    ""
            );
        } else {

            ShareLinkContent sholdContent = new ShareLinkContent.Builder()
                .setContentTitle(name)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(picture))
                .setContentUrl(Uri.parse(link))
                .build();

            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    // The campaign id passed in, not the Facebook post id, is what the point
                    // request uses.
                    onSharedSuccess(result.getPostId(), id);
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "shareDialog:= onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d(TAG, "shareDialog:= onError");
                }
            });
            ShareDialog.show(mActivity, sholdContent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results reach the share callback only through this forwarding.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * postId is only logged; the request identifies the share by user id and campaign id.
     */
    private void onSharedSuccess(final String postId, final String campaignId) {

        Log.d(TAG, "onSharedSuccess : " + postId);

        RequestParams params = new RequestParams();
        params.put("token", UserLogin.GetTokenBuzzeBees(getApplicationContext()));
        params.put("type", "content");

        // For example, user id 42 and campaign 7 give post_id=42_7.
        String url = AppSetting.API_URL_BUZZEBEES + "api/facebook/share?post_id=" + UserLogin.GetUserId(getApplicationContext()) + "_" + campaignId;
        Log.d(TAG, "Share: Url:= " + url);
        new PostAsynctask(mActivity, url, params, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A successful share response is handled like an earn-point reply, which may play
                // the point animation.
                onPointBlink(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                String response = "";
                if (responseBody != null)
                    response = new String(responseBody);
                Log.w(TAG, "onFailureShare:= statusCode:= " + statusCode + ", responseBody:= " + response);
            }
        });
    }

    public static boolean isTablet(Context context) {
        // Compares the masked screen-size class, so LARGE (3) and XLARGE (4) count as tablets,
        // while SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Posts the code with the token; the code is placed as the last segment of the URL path.
     */
    public void onEarnPoint(String code) {

        RequestParams params = new RequestParams();
        params.put("token", UserLogin.GetTokenBuzzeBees(mActivity));
        final String URL =  AppSetting.API_URL_BUZZEBEES + "modules/beerlao/coupon/" + code;
        onShowLoading(View.VISIBLE);

        new PostAsynctask(mActivity, URL, params, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d(TAG, "statusCode:= " + statusCode + ":= " + ValidateUtils.castResponse(responseBody));
                onShowLoading(View.GONE);
                // Only 200 and 204 count as success; any other status in this callback is read as
                // an ErrorModel.
                if(statusCode == 200 || statusCode == 204) {

                    showToast(getString(R.string.earndialog_success));
                    if(etCode != null) {

                        etCode.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
                    }
                    // A 204 reply may have no body, so the point animation is attempted only when
                    // a body exists.
                    if (responseBody != null)
                        onPointBlink(new String(responseBody));
                } else {

                    ErrorModel item = new Gson().fromJson(new String(responseBody), ErrorModel.class);
                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), getString(R.string.earn_point_dialog), item.getError().getMessage(), "");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                Log.w(TAG, "statusCode:= " + statusCode + ":= " + ValidateUtils.castResponse(responseBody));
                onShowLoading(View.GONE);

                ErrorModel item = new Gson().fromJson(ValidateUtils.castResponse(responseBody), ErrorModel.class);

                // An unparseable or error-free body shows the connection message; ids 2048, 404
                // and 2083 map to fixed strings, and any other id shows the server's message.
                if(item == null || item.getError() == null) {

                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), getString(R.string.earn_point_dialog), getString(R.string.message_error_connection), "");
                } else if(item.getError().getId() == 2048) {

                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), getString(R.string.earn_point_dialog), getString(R.string.earndialog_error2048), "");
                } else if (item.getError().getId() == 404 || item.getError().getId() == 2083) {

                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), getString(R.string.earn_point_dialog), getString(R.string.earndialog_error404), "");
                } else {

                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), getString(R.string.earn_point_dialog), item.getError().getMessage(), "");
                }

                // The entry field is cleared and the keyboard hidden after every failure, just as
                // after a success.
                if(etCode != null) {

                    etCode.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
                }
            }
        });
    }

    public void onPointBlink(String responseBody) {
        Log.d(TAG, "onPointBlink:= " + responseBody);
        PointBlinkModel item = new Gson().fromJson(responseBody, PointBlinkModel.class);
        // The animation and refresh run only when points is above zero; a missing or zero value
        // does nothing.
        if(item.getBuzzebees() != null && item.getBuzzebees().getPoints() > 0) {

            AnimationPoints.showAnimation(mActivity, item.getBuzzebees().getPoints());
            // Fetches the balance again so the toolbar shows the credited points.
            getPoints();
        }
    }

    /**
     * Adds fragment to R.id.container and hides myFragment instead of removing it, so back
     * restores myFragment with its state.
     */
    public void nextAdd(Fragment fragment, Fragment myFragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(myFragment);
        transaction.addToBackStack(null).commit();
    }

    public void setUINotification(Fragment fragment) {
        // Replaces whatever is in container_notification and adds no back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_notification, fragment).commit();
    }

    public String onReadCache(String cacheName) {
        String cache_name = cacheName;
        String response = LocalFileHelper.readCacheFromSD(cache_name);
        return response;
    }

    public void onSaveCache(String cacheName, String response) {
        String cache_name = cacheName;
        // A null or empty name skips both steps; otherwise the old file is cleared before the new
        // content is written.
        if (cache_name != null && !cache_name.equals("")) {
            LocalFileHelper.clearCacheInSD(cache_name);
            LocalFileHelper.saveCacheToSD(cache_name, response);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open MessageToastDialog and consumes the key; the activity is not
        // closed until the next back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && MessageToastDialog.toast != null && MessageToastDialog.timer != null) {
            MessageToastDialog.toast.cancel();
            MessageToastDialog.timer.cancel();
            MessageToastDialog.toast = null;
            MessageToastDialog.timer = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    ConnectionDetector cd;
    public boolean isConnectingToInternet() {
        // A new detector is made on each call and kept in cd.
        cd = new ConnectionDetector(mActivity);
        return cd.isConnectingToInternet();
    }

    protected boolean validateEmail(String email) {
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * ButterKnife fills imagePoint from the given view through the generated injector when the
     * holder is constructed.
     */
    class ViewHolderPoint {
        @InjectView(R.id.image_point)
        ImageView imagePoint;
        ViewHolderPoint(View view) {
            ButterKnife.inject(this, view);
        }
        public void onBind(Integer image) {
            // image is a drawable resource id, such as an entry from drawablePoint.
            imagePoint.setImageResource(image);
        }
    }
}
