/*
 * Base class for market place detail screens. It reads a list item passed as JSON in the
 * arguments, fetches the full campaign detail over HTTP, and fills a title, several texts, a like
 * counter and an auto-scrolling picture pager from that detail. createLayout sizes the pager and
 * runs the setup steps, where the widget and pager steps return early until detail data exists.
 * loadData repeats those steps once the response is parsed, then calls the subclass hook
 * onLoadFromUrl and caches the raw JSON. Subclasses supply the layout id through KEY_LAYOUT and
 * implement createLayoutBase and onLoadFromUrl.
 */
package com.pelleren.beerlao.fragment.market_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.ReviewActivity;
import com.pelleren.beerlao.adapter.pager.MarketPlaceDetailImagePagerAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.control.autoscrollviewpager.AutoScrollViewPager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.pelleren.beerlao.model.marketplace.detail.Picture;
import com.pelleren.beerlao.model.marketplace.detail.Places;
import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;
import com.pelleren.beerlao.util.CacheNameUtil;
import com.pelleren.beerlao.util.ScrollViewPagerHorizontal;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.pelleren.beerlao.bean.CampaignView;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public abstract class BaseMarketDetail extends BaseFragment {
    /**
     * Argument key that holds the layout resource id returned by getLayoutResource.
     */
    public static final String KEY_LAYOUT = "BaseMarketDetail::Layout";

    @InjectView(R.id.text_view_like)
    public TextView textViewLike;
    @InjectView(R.id.image_like)
    public ImageView imageLike;
    @InjectView(R.id.layout_like)
    public RelativeLayout layoutLike;
    @InjectView(R.id.layout_shared)
    public LinearLayout layoutShared;
    @InjectView(R.id.text_view_comment)
    public TextView textViewComment;
    @InjectView(R.id.layout_comment)
    public RelativeLayout layoutComment;
    @InjectView(R.id.view_pager)
    public AutoScrollViewPager viewPager;
    @InjectView(R.id.indicator_view_pager)
    public CircleIndicator indicatorViewPager;
    @InjectView(R.id.content_view_pager)
    public RelativeLayout contentViewPager;
    @InjectView(R.id.text_view_title)
    public TextView textViewTitle;
    @InjectView(R.id.textViewDetail)
    TextView textViewDetail;
    @InjectView(R.id.textViewCondition)
    TextView textViewCondition;

    /**
     * Stays null until loadData succeeds; setupWidgetBase and sendLike check for null before using
     * it.
     */
    public MarketPlaceDetailModel itemMarketDetail;
    /**
     * Parsed from the "ItemMarketPlace" argument in getDataBundle. Its id is used before any
     * detail has loaded.
     */
    public MarketPlaceListModel itemMarketList;

    public ArrayList<Picture> listPicture;
    public ArrayList<Places> listPlaces;
    public MarketPlaceDetailImagePagerAdapter marketPlaceViewPager;
    /**
     * Shared formatters: 1234567.891 formats as "1,234,567.89" with this one and as "1,234,568"
     * with formatterPercent.
     */
    public static DecimalFormat formatter = new DecimalFormat("#,###,###.##");
    public static DecimalFormat formatterPercent = new DecimalFormat("#,###,###");
    public String id;
    public int RC_WEBVIEW_CUSTOMINPUT = 10;
    public int RC_WEBVIEW_BUY_POINT = 21;
    public int RC_WEBVIEW_SHOPPING_BASKET = 25;
    public CampaignView paramCampaign;
    /**
     * Holds only the detail request from loadData, so onDestroy can cancel it. Like requests are
     * not stored.
     */
    GetAsynctask loadTask;
    public String mTextDelivered, mTextTel, mTextAddress, mTextWebsite;

    @Override
    protected int getLayoutResource() {
        // Requires arguments that contain KEY_LAYOUT; Bundle.getInt returns 0 when the key is
        // absent.
        return getArguments().getInt(KEY_LAYOUT);
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager area gets the full width and a height of two thirds of the screen width, so a
        // screen 1080 px wide gives a height of 720 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                BaseAppCompatActivity.gScreenWidth * 2 / 3
        );
        contentViewPager.setLayoutParams(param);
        // getDataBundle runs before the other steps because it sets id from the arguments.
        getDataBundle();
        setupWidgetBase();
        setViewPagerBase();
        initWidgetInfo();
        // The subclass hook runs last, after the base views and text templates are ready.
        createLayoutBase(inflater, container, savedInstanceState);
    }

    public void initWidgetInfo() {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads the result to six hex digits,
        // so the color 0xFF333333 becomes "#333333".
        String hexColor = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.text_black_level2)));
        String hexColorLevel1 = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.text_black_level1)));
        // Each template shows the label in the level-2 text color and the value in the level-1
        // color. The value placeholder %1$s is left to be filled by String.format.
        mTextDelivered = "<font color=\"" + hexColor + "\">" + getString(R.string.market_detail_delivered) + "</font>" + "<font color=\"" + hexColorLevel1 + "\">%1$s</font>";
        mTextTel = "<font color=\"" + hexColor + "\">" + getString(R.string.market_detail_tel) + "</font>" + "<font color=\"" + hexColorLevel1 + "\">%1$s</font>";
        mTextAddress = "<font color=\"" + hexColor + "\">" + getString(R.string.market_detail_address) + "</font>" + "<font color=\"" + hexColorLevel1 + "\">%1$s</font>";
        mTextWebsite = "<font color=\"" + hexColor + "\">" + getString(R.string.market_detail_website) + "</font>" + "<font color=\"" + hexColorLevel1 + "\">%1$s</font>";
    }


    protected abstract void createLayoutBase(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void onLoadFromUrl();

    private void getDataBundle() {
        // The "ItemMarketPlace" argument must hold JSON for MarketPlaceListModel. id is copied
        // from it for the request URLs and for the review screen.
        itemMarketList = new Gson().fromJson(getArguments().getString("ItemMarketPlace"), MarketPlaceListModel.class);
        type = getArguments().getString("type");
        id = itemMarketList.getID();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Cancels the detail request started by loadData, if one was started.
            loadTask.onCancel();
        }
    }

    public void setupWidgetBase() {
        // A null textViewTitle means the views are not bound. If either value is null, nothing is
        // shown.
        if (itemMarketDetail == null || textViewTitle == null) {
            return;
        }
        // Null fields are shown as empty text.
        textViewTitle.setText(itemMarketDetail.getName() == null ? "" : itemMarketDetail.getName());
        textViewComment.setText(itemMarketDetail.getBuzz() == null ? "" : itemMarketDetail.getBuzz());
        textViewDetail.setText(itemMarketDetail.getDetail() == null ? "" : itemMarketDetail.getDetail());
        textViewCondition.setText(itemMarketDetail.getCondition() == null ? "" : itemMarketDetail.getCondition());
        checkLike();
    }

    public void setViewPagerBase() {
        if (listPicture == null) {
            return;
        }
        // A new adapter is built on each call, so a reload replaces the previous pictures.
        marketPlaceViewPager = new MarketPlaceDetailImagePagerAdapter(getFragmentManager(), listPicture);
        viewPager.setAdapter(marketPlaceViewPager);
        viewPager.setInterval(5000L);
        viewPager.startAutoScroll();
        indicatorViewPager.setViewPager(viewPager);
        ScrollViewPagerHorizontal.setAutoScrollViewPager(viewPager);
        // With a single picture the indicator is hidden but still keeps its space in the layout.
        if (listPicture.size() == 1) {
            indicatorViewPager.setVisibility(View.INVISIBLE);
        }
    }

    String type = "";

    public void loadData() {
        type = getArguments().getString("type");
        ((BaseAppCompatActivity) mActivity).onShowLoading(View.VISIBLE);

        // For id "42" and the event type, the URL ends in
        // "api/campaign/42?token=...&format=json&type=places". Any other type asks for "full".
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&format=json&type=";
        if (type.equals("ItemMarketPlace::Event")) {
            url += "places";
        } else {
            url += "full";
        }
        // the token is masked so it never reaches the log
        Log.d("loadData", url.replaceAll("token=[^&]*", "token=***"));

        loadTask = new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                ((BaseAppCompatActivity) mActivity).onShowLoading(View.GONE);
                // Parsing replaces itemMarketDetail, and the picture and place lists are taken
                // from it. The views are then refreshed in the same order as in createLayout.
                itemMarketDetail = new Gson().fromJson(new String(response), MarketPlaceDetailModel.class);
                listPicture = (ArrayList) itemMarketDetail.getPictures();
                listPlaces = (ArrayList) itemMarketDetail.getPlaces();
                setupWidgetBase();
                setViewPagerBase();
                initWidgetInfo();
                // onLoadFromUrl runs after the base fields are filled, so subclasses can read
                // itemMarketDetail and listPlaces there.
                onLoadFromUrl();
                // The raw response is cached under the detail cache prefix plus the campaign ID.
                onSaveCache(CacheNameUtil.MarketPlaceDetail + itemMarketDetail.getID(), new String(response));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                ((BaseAppCompatActivity) mActivity).onShowLoading(View.GONE);
                // Only a 409 error with one of the two listed ids logs the user out and shows a
                // dialog. Other errors only hide the loading indicator, and bodies that fail to
                // parse are logged.
                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if (item != null && item.getError() != null) {
                            if (item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                UserLogin.Logout(mActivity, false);
                                DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                            }
                        }
                    } catch (Exception e1) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    @OnClick(R.id.layout_like)
    public void sendLike(View v) {
        // Does nothing until itemMarketDetail is loaded. The like flag and count are toggled
        // locally before the request, and getPeopleLike must parse as an int. For example, "12"
        // becomes "13" on like and "11" on unlike.
        if (itemMarketDetail == null || itemMarketDetail.getID() == null) {
            return;
        }
        // The like endpoint uses the detail's own ID rather than the id taken from the list item.
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + itemMarketDetail.getID() + "/likes?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
        // isLike holds the state after the toggle and is passed into the request.
        boolean isLike = false;
        if (!itemMarketDetail.isLike()) {
            isLike = true;
            itemMarketDetail.setPeopleLike(String.valueOf(Integer.parseInt(itemMarketDetail.getPeopleLike()) + 1));
        } else {
            itemMarketDetail.setPeopleLike(String.valueOf(Integer.parseInt(itemMarketDetail.getPeopleLike()) - 1));
        }
        itemMarketDetail.setIsLike(isLike);
        new GetAsynctask(mActivity, url, isLike, true, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // On success the response body is logged and handed to the activity's
                // onPointBlink, and then an EventCallPoint is posted on the bus.
                Log.d("onSuccessLike", new String(response));
                ((BaseAppCompatActivity) mActivity).onPointBlink(new String(response));
                BusProvider.getInstance().post(new EventCallPoint(true));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        if (item != null && item.getError() != null) {
                            // Uses the same logout rule as loadData: code 409 with either of the
                            // listed ids.
                            if (item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                                UserLogin.Logout(mActivity, false);
                                DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                            }
                        }
                    } catch (Exception e1) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
        // The icon and count are refreshed right away from the local toggle, without waiting for
        // the response.
        checkLike();
    }

    public void checkLike() {
        // Requires itemMarketDetail to be set; both callers check this first.
        if (itemMarketDetail.isLike()) {
            imageLike.setImageResource(R.drawable.ic_liked);
        } else {
            imageLike.setImageResource(R.drawable.ic_like);
        }
        textViewLike.setText(itemMarketDetail.getPeopleLike());
    }


    @OnClick({R.id.layout_comment})
    public void onClickComment(View v) {
        Intent i = new Intent(mActivity, ReviewActivity.class);
        // Passes the id taken from the list item, so the review screen can open even before the
        // detail has loaded.
        i.putExtra("ReviewActivity::Data", id);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, it posts the same EventCallPoint that a successful like
        // posts.
        BusProvider.getInstance().post(new EventCallPoint(true));
    }
}
