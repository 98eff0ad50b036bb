/*
 * Hosts the home screen: a dashboard fragment beside a navigation drawer that shows the user's
 * name, points, photo, app version and a menu list. createLayout loads the dashboard on a fresh
 * start, acts on any notification payload in the launch intent, wires up the drawer and its menu,
 * and stores the Firebase token. onResume reloads the profile after a short delay. The
 * isShowSetting flag is shared by the settings icon, the drawer-close callback and the menu
 * handler, each of which switches the list between its normal and settings forms. Language and
 * notification toggles change local preferences first, then post the change to the profile API and
 * store what the server returns.
 */
package com.pelleren.beerlao.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.service.FCMIntentService;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.DrawerMenuAdapter;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.bus.model.EventDashboardText;
import com.pelleren.beerlao.bus.model.EventMessage;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.control.GlideCircleTransform;
import com.pelleren.beerlao.dialog.MessageBlurDialog;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.fragment.DashboardFragment;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.ProfileModel;
import com.pelleren.beerlao.model.UpdateProfileModel;
import com.pelleren.beerlao.model._enum.GCMEnum;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.beerlao.util.ResumeUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

public class MainActivity extends BaseAppCompatActivity {

    private static String LOGCAT = MainActivity.class.getName();
    /**
     * These view fields are filled by the injector once the layout is set. They are null before
     * injection and after reset, which is why EventSlidePoint checks textViewPoint before using
     * it.
     */
    @InjectView(R.id.drawerLayout) public DrawerLayout drawerLayout;
    @InjectView(R.id.menu) LinearLayout menu;
    @InjectView(R.id.recycler_view_drawer) RecyclerView recyclerViewDrawer;
    @InjectView(R.id.tvMenuHeader) TextView tvMenuHeader;
    @InjectView(R.id.textViewDisplayName) TextView textViewDisplayName;
    @InjectView(R.id.textViewEdit) TextView textViewEdit;
    @InjectView(R.id.contentProfile) LinearLayout contentProfile;
    @InjectView(R.id.textViewPointHeader) TextView textViewPointHeader;
    @InjectView(R.id.textViewPoint) TextView textViewPoint;
    @InjectView(R.id.btnPointHistory) Button btnPointHistory;
    @InjectView(R.id.imageProfile) ImageView imageProfile;
    @InjectView(R.id.imgSetting) ImageView imgSetting;
    @InjectView(R.id.tvVersion) TextView tvVersion;

    /**
     * Created in initInstances. onPostCreate and onConfigurationChanged dereference it, so they
     * rely on createLayout having run first.
     */
    ActionBarDrawerToggle drawerToggle;
    private DrawerMenuAdapter menuRecyclerAdapter;
    /**
     * Image source for the profile photo. onResume refreshes it from getImageProfile before
     * setImageProfile loads it into imageProfile.
     */
    String profile = "";
    /**
     * True while the drawer list shows the settings entries. Every place that changes it also
     * copies it into imgSetting's selected state.
     */
    boolean isShowSetting = false;
    /**
     * Armed by the first back press and cleared 2000 ms later; a second press inside that window
     * leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public int getLayoutResource() {
        isMainActivity = true;
        return R.layout.activity_main;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        // Only on a fresh start. After recreation the fragment manager restores the dashboard
        // itself, so adding it again would stack a second copy. The launch intent's notification
        // would also be acted on a second time.
        if (savedInstanceState == null) {
            getDataNotification();
            //LoadFragment
            Bundle arguments = new Bundle();
            fragment = new DashboardFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        setToolbarShowHome();
        initInstances();
        setDataMenu();
        // getToken can return null when no token has been issued yet, and the value is stored
        // unchanged.
        String token = FirebaseInstanceId.getInstance().getToken();
        UserLogin.SetGCM_ID(mActivity, token);

        // The logon prompt runs 1500 ms after layout. It shows only when logon_message is present,
        // the login mode is 0, logon_message_id is 2045 and logon_device_point is non-empty.
        // getIntExtra defaults to 0, so a missing id never matches. The point value replaces
        // {point} in the transferpoint text.
        gHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getStringExtra("logon_message") != null) {
                    if (UserLogin.GetModeLogin(mActivity) == 0) {
                        Log.d(TAG, "logon_message_id:= " + getIntent().getIntExtra("logon_message_id", 0));
                        if (getIntent().getIntExtra("logon_message_id", 0) == 2045) {
                            if (getIntent().getStringExtra("logon_device_point") != null && !getIntent().getStringExtra("logon_device_point").equals("")) {
                                DialogUtils.getAlertBlurDialog(mActivity, getString(R.string.transferpoint_no), getString(R.string.transferpoint_ok)
                                        , getString(R.string.please_read), getString(R.string.transferpoint).replace("{point}", getIntent().getStringExtra("logon_device_point")), "transfer_point");
                            }
                        }
                    }
                }
            }
        }, 1500);
    }

    private void initInstances() {
        // On tablets the drawer panel gets a fixed width from GetPixelFromDips(300), fills the
        // height and is pinned to the left edge.
        if (isTablet(mActivity)) {
            DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(GetPixelFromDips(300), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);
            menu.setLayoutParams(params);
        }

        // Both accessibility strings passed to the toggle are hello_world. Closing the drawer puts
        // the list back in its normal form and clears the settings state, so the drawer reopens on
        // the main menu.
        drawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.hello_world, R.string.hello_world) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                if (menuRecyclerAdapter != null) {
                    menuRecyclerAdapter.setupDrawerMenu();
                    isShowSetting = false;
                    imgSetting.setSelected(isShowSetting);
                }
            }
        };

        // Registering the toggle as the listener is what makes the onDrawerClosed override run,
        // and it keeps the home icon in step with the drawer.
        drawerLayout.setDrawerListener(drawerToggle);

        // If the package lookup fails, the version label keeps whatever text the layout gave it.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("Version " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ResumeUtil.callResume(mActivity, mActivity, true);

        // The profile reload waits 500 ms. When loadDataProfile delivers a model, it is stored in
        // mProfile before setProfileUI reads it. The photo then loads from the profile value
        // captured before the request started.
        gHandler.postDelayed(() -> {
            profile = getImageProfile();
            loadDataProfile((ProfileModel profile_model) -> {
                mProfile = profile_model;
                setProfileUI();
                setImageProfile();
            });
        }, 500);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer icon in line with the drawer's restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void setFontTypeFace() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes a home tap when it opens or closes the drawer. Any other home tap is
        // still reported as handled, so the superclass never receives android.R.id.home.
        return drawerToggle.onOptionsItemSelected(item) || item.getItemId() == android.R.id.home || super.onOptionsItemSelected(item);
    }

    /**
     * Saves the server's display name, then reads it back. A null or empty name falls back to the
     * first and last name, and to the anonymous label if both are empty. Example: empty display
     * name, first name A and empty last name gives "A " with a trailing space.
     */
    private void setProfileUI() {
        UserLogin.SetDisplayName(mActivity, mProfile.getDisplayName());
        if (UserLogin.GetDisplayName(mActivity) != null && !UserLogin.GetDisplayName(mActivity).equals("")) {
            textViewDisplayName.setText(UserLogin.GetDisplayName(mActivity));
        } else {
            if (UserLogin.GetFirstName(mActivity).equals("") && UserLogin.GetLastName(mActivity).equals(""))
                textViewDisplayName.setText(getString(R.string.tv_anonymous));
            else
                textViewDisplayName.setText(UserLogin.GetFirstName(mActivity) + " " + UserLogin.GetLastName(mActivity));

        }
    }

    /**
     * The event's point text only decides whether to update. The label always shows the points
     * stored in UserLogin, not the value carried by the event. Double.parseDouble throws if those
     * stored points are not numeric.
     */
    @Subscribe
    public void EventSlidePoint(EventCallPoint event) {
        if (event != null) {
            if (!event.getPoint().equals("")) {
                if (textViewPoint != null) {
                    // After formatting, every '.' becomes ','; for example, a formatted "1.250" is
                    // shown as "1,250".
                    textViewPoint.setText(formatter.format(Double.parseDouble("" + UserLogin.GetPoints(getApplicationContext()))).replace(".", ","));
                }
            }
        }
    }

    private void setDataMenu() {
        // Unlike setProfileUI, this also treats the literal string "null" as a missing display
        // name.
        if (UserLogin.GetDisplayName(getApplicationContext()) != null && !UserLogin.GetDisplayName(getApplicationContext()).equals("") && !UserLogin.GetDisplayName(getApplicationContext()).equals("null")) {
            textViewDisplayName.setText(UserLogin.GetDisplayName(getApplicationContext()));
        } else {
            if (UserLogin.GetFirstName(mActivity).equals("") && UserLogin.GetLastName(mActivity).equals(""))
                textViewDisplayName.setText(getString(R.string.tv_anonymous));
            else
                textViewDisplayName.setText(UserLogin.GetFirstName(mActivity) + " " + UserLogin.GetLastName(mActivity));
        }
        textViewEdit.setPaintFlags(textViewEdit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Uses the same point formatting as EventSlidePoint, so the two ways of filling the label
        // give identical text.
        textViewPoint.setText(formatter.format(Double.parseDouble("" + UserLogin.GetPoints(getApplicationContext()))).replace(".", ","));

        menuRecyclerAdapter = new DrawerMenuAdapter(mActivity, null);
        recyclerViewDrawer.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyclerViewDrawer.setAdapter(menuRecyclerAdapter);

        // Each tap flips the list between its normal and settings forms. Only the switch into
        // settings is reported to analytics.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowSetting) {
                    menuRecyclerAdapter.setupDrawerMenu();
                    isShowSetting = false;
                } else {
                    BeerLao.sendAnalyticsScreen("Setting");
                    menuRecyclerAdapter.setupDrawerMenuSetting();
                    isShowSetting = true;
                }
                imgSetting.setSelected(isShowSetting);
            }
        });

        // The edit link and the whole profile block below both open ProfileActivity and close the
        // drawer.
        textViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ProfileActivity.class));
                drawerLayout.closeDrawers();
            }
        });

        contentProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ProfileActivity.class));
                drawerLayout.closeDrawers();
            }
        });

        btnPointHistory.setPaintFlags(btnPointHistory.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Opens PurchaseActivity from the point-history link and closes the drawer.
        btnPointHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PurchaseActivity.class));
                drawerLayout.closeDrawers();
            }
        });

        // Items are matched by their visible text against the current locale's strings, so this
        // only works while the adapter builds its labels from the same string resources. The first
        // check stands apart from the chain below. Example: the notification item marked noti_list
        // clears the unread count and rebuilds the menu, then fails every later test and reaches
        // the final else, which starts its intent.
        menuRecyclerAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                // Closing first means onDrawerClosed will also reset the list and settings state,
                // on top of the resets done below.
                drawerLayout.closeDrawers();

                if (menuRecyclerAdapter.getItemMenu(position).getTextMenu().equals(getString(R.string.menu_drawer_notification)) && menuRecyclerAdapter.getItemMenu(position).getTextCustom().equals("noti_list")) {
                    UserLogin.SetNotificationUnReadCount(mActivity, 0);
                    menuRecyclerAdapter.setupDrawerMenu();
                }

                if (menuRecyclerAdapter.getItemMenu(position).getTextMenu().equals(getString(R.string.menu_drawer_notification)) && menuRecyclerAdapter.getItemMenu(position).getTextCustom().equals("noti_onoff")) {
                    // Analytics records the state being switched to: while notifications are on,
                    // "false" is sent, and setOnOff(false) then turns them off.
                    if (UserLogin.GetIsNotificationOn(getApplicationContext())) {
                        BeerLao.sendAnalyticsEvent("Home", "Click Notification", "false");
                    } else {
                        BeerLao.sendAnalyticsEvent("Home", "Click Notification", "true");
                    }
                    setOnOff(false);
                    isShowSetting = false;
                    imgSetting.setSelected(isShowSetting);
                    menuRecyclerAdapter.setupDrawerMenu();
                } else if (menuRecyclerAdapter.getItemMenu(position).getTextMenu().equals(getString(R.string.menu_drawer_language))) {
                    // The analytics label is chosen from the locale in force before setOnOff(true)
                    // switches it to the other code.
                    if (UserLogin.GetLocale(getApplicationContext()).equals("1033")) {
                        BeerLao.sendAnalyticsEvent("Home", "Click Change Language", "Lao");
                    } else {
                        BeerLao.sendAnalyticsEvent("Home", "Click Change Language", "English");
                    }
                    setOnOff(true);
                    isShowSetting = false;
                    imgSetting.setSelected(isShowSetting);
                    menuRecyclerAdapter.setupDrawerMenu();
                    // These labels are re-read after setOnOff has called
                    // LanguageSetting.SetLanguage, so they pick up the locale it applied.
                    // Subscribers to EventDashboardText get the dashboard labels, and the toolbar
                    // fields declared outside this class are updated last.
                    textViewEdit.setText(getString(R.string.menu_drawer_editprofile));
                    btnPointHistory.setText(getString(R.string.menu_drawer_myhistorypoints));
                    textViewPointHeader.setText(getString(R.string.menu_drawer_point));
                    tvMenuHeader.setText(getString(R.string.menu_drawer_head));
                    BusProvider.getInstance().post(new EventDashboardText(getString(R.string.dashboard_reward), getString(R.string.dashboard_outletlist), getString(R.string.dashboard_events)));
                    btnEarnPoint.setText(getString(R.string.dashboard_earn_points));
                    tvPointBar.setText(getString(R.string.my_point));
                    etCode.setHint(getString(R.string.toolbar_enteryourpoint));
                } else if (menuRecyclerAdapter.getItemMenu(position).getTextMenu().equals(getString(R.string.menu_drawer_logout))) {
                    BeerLao.sendAnalyticsEvent("Home", "Click Menu", "Log Out");
                    // Login state is cleared before the confirmation dialog appears, so the dialog
                    // shows after the user is already logged out.
                    UserLogin.Logout(mActivity, false);
                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), getString(R.string.logout), "logout");
                } else {
                    // Any other item starts its own intent; an item without one does nothing
                    // beyond closing the drawer.
                    Intent intent = menuRecyclerAdapter.getItemMenu(position).getIntent();
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void setImageProfile() {
        // Loads the photo twice, at once and again 500 ms later, each time with the placeholder
        // and a circular crop. An exception from the first load is dropped silently; one from the
        // delayed load only has its stack trace printed.
        try {
            Glide.with(mActivity).load(profile)
                    .placeholder(R.drawable.login_user_icon)
                    .transform(new GlideCircleTransform(mActivity))
                    .into(imageProfile);

            new Handler().postDelayed(() -> {
                try {
                    Glide.with(mActivity).load(profile)
                            .placeholder(R.drawable.login_user_icon)
                            .transform(new GlideCircleTransform(mActivity))
                            .into(imageProfile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 500);
        } catch (Exception e) {
        }
    }

    /**
     * The local preference flips before the request is sent, and the request body carries only the
     * changed field. Example: stored locale 1033 sends locale=1108 and stores 1108, and any other
     * locale sends and stores 1033. When notifications are on, notification=false is sent and
     * stored.
     */
    private void setOnOff(boolean isLanguage) {
        String url;
        // The current session token goes in the query string, and the success handler replaces it
        // with the token from the response.
        url = AppSetting.API_URL_BUZZEBEES + "api/profile/me/user" + "?token=" + UserLogin.GetTokenBuzzeBees(getApplicationContext());
        RequestParams params = new RequestParams();

        if (isLanguage) {
            if (UserLogin.GetLocale(getApplicationContext()).equals("1033")) {
                params.put("locale", "1108");
                UserLogin.SetLocale(getApplication(), "1108");
            } else {
                params.put("locale", "1033");
                UserLogin.SetLocale(getApplication(), "1033");
            }
        } else {
            if (UserLogin.GetIsNotificationOn(getApplicationContext())) {
                params.put("notification", "false");
                UserLogin.SetIsNotificationOn(getApplication(), false);
            } else {
                params.put("notification", "true");
                UserLogin.SetIsNotificationOn(getApplication(), true);
            }
        }
        // Runs for the notification toggle too, in which case it reapplies the unchanged locale.
        LanguageSetting.SetLanguage(mActivity);

        new PostAsynctask(mActivity, url, params, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response carries the session token, so only the status is logged
                Log.e("onSuccess : " + statusCode, "profile updated");
                // On success the server's copy wins. Token, locale, notification flag, names and
                // address overwrite the local values, and the language is applied again from the
                // returned locale.
                UpdateProfileModel updateProfileModel = new Gson().fromJson(new String(responseBody), UpdateProfileModel.class);
                UserLogin.SetTokenBuzzeBees(getApplicationContext(), updateProfileModel.getToken());
                UserLogin.SetLocale(getApplicationContext(), updateProfileModel.getLocale());
                LanguageSetting.SetLanguage(getApplicationContext());
                UserLogin.SetIsNotificationOn(getApplication(), updateProfileModel.isNotificationEnable());

                // Shipping names are stored when the shipping first name is non-empty; otherwise
                // the account's own first and last names are used.
                if (updateProfileModel.getShippingFirstName() != null && !updateProfileModel.getShippingFirstName().equals("")) {
                    UserLogin.SetFirstName(getApplicationContext(), updateProfileModel.getShippingFirstName());
                    UserLogin.SetLastName(getApplicationContext(), updateProfileModel.getShippingLastName());
                } else {
                    UserLogin.SetFirstName(getApplicationContext(), updateProfileModel.getFirstName());
                    UserLogin.SetLastName(getApplicationContext(), updateProfileModel.getLastName());
                }
                UserLogin.SetAddress(getApplicationContext(), updateProfileModel.getAddress());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only non-200 codes produce a toast with the code and the body text. If building
                // that text throws, as it does for a null body, the exception itself is shown
                // instead.
                if (statusCode != 200) {
                    try {
                        showToast(statusCode + ":= " + new String(responseBody));
                    } catch (Exception e) {
                        showToast("Error:= " + e);
                    }
                }
            }
        });
    }

    /**
     * Reads the payload that FCMIntentService puts in the launch intent, and does nothing unless
     * the enum type extra is present. GCMEnum values not listed in the switch are ignored.
     */
    private void getDataNotification() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getSerializable(FCMIntentService.KEY_ENUM_TYPE) != null) {
                final GCMEnum page = ((GCMEnum) bundle.getSerializable(FCMIntentService.KEY_ENUM_TYPE));
                String id = bundle.getString(FCMIntentService.KEY_ID);
                String message = bundle.getString(FCMIntentService.KEY_MESSAGE);
                String buzzKey = bundle.getString(FCMIntentService.KEY_BUZZ_KEY);
                String url = bundle.getString(FCMIntentService.KEY_URL);
                bundle.getBoolean(FCMIntentService.KEY_NOTI);
                // isAds defaults to false when the extra is absent.
                boolean isAds = bundle.getBoolean(FCMIntentService.KEY_ADS, false);
                assert page != null;
                switch (page) {
                    // Both market types open the same detail screen, and isAds is the only thing
                    // that tells them apart.
                    case MARKET_DETAIL:
                    case MARKET_DETAIL_ADS:
                        intentMarketPlace(id, isAds);
                        break;
                    case MESSAGE_DIALOG:
                        Logger.d("Message Dialog");
                        DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), "Message", message, "");
                        break;
                    case REQUEST_HELP:
                    case REPLY_REVIEW:
                        startActivity(new Intent(mActivity, ReviewActivity.class).putExtra(FCMIntentService.KEY_BUZZ_KEY, buzzKey));
                        break;
                    case WEB_VIEW_NOTIFICATION:
                        Logger.d("url ; " + url);
                        startActivity(new Intent(mActivity, WebViewBuyProductActivity.class).putExtra("url", url));
                        break;
                }
            }
        }
    }

    /**
     * Builds a MarketPlaceListModel with only its ID set and passes it as JSON under
     * ItemMarketPlace. onEventDashboardClickItem uses the same key for a full item, so the detail
     * screen receives the same kind of model here but with just the ID filled in.
     */
    private void intentMarketPlace(String id, boolean isAds) {
        Intent i = new Intent(mActivity, MarketPlaceDetailActivity.class);
        MarketPlaceListModel model = new MarketPlaceListModel();
        model.setID(id);
        Bundle bundle = new Bundle();
        bundle.putString("ItemMarketPlace", new Gson().toJson(model));
        bundle.putBoolean("ItemMarketPlace::Ads::Ins", isAds);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Subscribe
    public void onEventMessage(EventMessage event) {
        if (event != null) {
            // Concatenating with "" turns a null getS() into the text "null" instead of failing.
            // The dialog is shown through the framework fragment manager, not the support one.
            MessageBlurDialog fragment = MessageBlurDialog.newInstance(mActivity, event.getS() + "", 8, 4, false, false);
            fragment.show(getFragmentManager(), "blur_sample");
        }
    }

    /**
     * Back closes an open drawer first. Otherwise the first press shows the exit hint and arms the
     * flag for 2000 ms, and a second press inside that window runs the normal back handling.
     * Example: presses at 0 ms and 1500 ms leave the screen; presses at 0 ms and 2500 ms just show
     * the hint again.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            showToast(getString(R.string.exitapp));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Opens the detail screen for a dashboard item, passing the whole item as JSON; a null item
     * does nothing. ItemMarketPlace::Event is the inverse of isStandard, and the ads flag is
     * always false here.
     */
    public void onEventDashboardClickItem(final MarketPlaceListModel item, final boolean isStandard) {
        if (item != null) {
            BeerLao.sendAnalyticsEvent("Home", "Click Campaign", item.getID() + "|" + item.getName());
            Bundle bundle = new Bundle();
            // Both branches put the same three extras. On Jelly Bean and above the intent also
            // carries isAnimation=false and is started through mActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent subActivity = new Intent(mActivity, MarketPlaceDetailActivity.class);
                subActivity.putExtra("isAnimation", false);
                bundle.putString("ItemMarketPlace", new Gson().toJson(item));
                bundle.putBoolean("ItemMarketPlace::Ads::Ins", false);
                bundle.putBoolean("ItemMarketPlace::Event", !isStandard);
                subActivity.putExtras(bundle);
                mActivity.startActivity(subActivity);
            } else {
                Intent intent = new Intent(mActivity, MarketPlaceDetailActivity.class);
                bundle.putString("ItemMarketPlace", new Gson().toJson(item));
                bundle.putBoolean("ItemMarketPlace::Ads::Ins", false);
                bundle.putBoolean("ItemMarketPlace::Event", !isStandard);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

}
