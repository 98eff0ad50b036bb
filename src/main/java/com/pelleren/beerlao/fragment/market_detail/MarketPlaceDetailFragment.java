/*
 * Shows one marketplace campaign's details and sends the submit button to the action its type
 * requires. createLayoutBase first draws from cached JSON when there is any, then calls loadData;
 * onLoadFromUrl reruns the spinner and widget setup against whatever itemMarketDetail now holds.
 * setupWidget switches between an event layout (type "9" or an ID below 1) and a reward layout,
 * and setTextButton chooses the button caption. onSubmit checks expiry, points and profile data,
 * then, by type, opens a condition dialog, starts a purchase web view through sendBuy, posts
 * through sendPostSubmit or opens comments. Every method works on the inherited itemMarketDetail,
 * listPlaces and id.
 */
package com.pelleren.beerlao.fragment.market_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.ProfileActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.adapter.ReviewAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.control.RoundedView;
import com.pelleren.beerlao.dialog.ConditionDealGetBlurDialog;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.CampaignTypeGetModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.marketplace.detail.MarketPlaceDetailModel;
import com.pelleren.beerlao.model.marketplace.detail.Style;
import com.pelleren.beerlao.model.marketplace.detail.Subitem;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.util.BBUtil;
import com.pelleren.beerlao.util.CacheNameUtil;
import com.pelleren.beerlao.util.DeviceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MarketPlaceDetailFragment extends BaseMarketDetail {

    private final String TAG = MarketPlaceDetailFragment.class.getName();
    /**
     * Groups thousands and keeps up to two fraction digits, using the default locale's symbols;
     * for example, 1234.567 formats as "1,234.57".
     */
    public static DecimalFormat formatter = new DecimalFormat("#,###,###.##");
    /**
     * Formats with no fraction digits using HALF_EVEN rounding, so 1234.5 becomes "1,234" and
     * 1235.5 becomes "1,236". setupWidget uses it for discount, price and points.
     */
    public static DecimalFormat formatterPercent = new DecimalFormat("#,###,###");

    /*widget*/
    @InjectView(R.id.text_view_discount)
    TextView textViewDiscount;

    /**
     * Shows the original price, which setupWidget strikes through.
     */
    @InjectView(R.id.text_view_full_price)
    TextView textViewFullPrice;

    @InjectView(R.id.text_view_price)
    TextView textViewPrice;

    @InjectView(R.id.text_view_point)
    TextView textViewPoint;

    @InjectView(R.id.text_view_time_left)
    TextView textViewTimeLeft;

    @InjectView(R.id.textViewDetailShopTel)
    TextView textViewDetailShopTel;

    @InjectView(R.id.textViewDetailShopAddress)
    TextView textViewDetailShopAddress;

    @InjectView(R.id.textViewDetailShopWebsite)
    TextView textViewDetailShopWebsite;

    @InjectView(R.id.textViewDetailShopDelivered)
    TextView textViewDetailShopDelivered;

    /**
     * Lists the style names; choosing one refills spinnerSize with that style's subitems.
     */
    @InjectView(R.id.spinner_color)
    Spinner spinnerColor;

    @InjectView(R.id.spinner_size)
    Spinner spinnerSize;

    /**
     * Hidden by default in the layout; setupSpinnerWidget shows it only when the item has a
     * sub-campaign style.
     */
    @InjectView(R.id.content_input)
    LinearLayout contentInput;

    /**
     * Hidden for events, shown for rewards; setTextButton sets its caption.
     */
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    @InjectView(R.id.textViewDetailEvent)
    TextView textViewDetailEvent;

    @InjectView(R.id.contentStandard)
    LinearLayout contentStandard;

    @InjectView(R.id.tvTopHead)
    TextView tvTopHead;

    @InjectView(R.id.contentPoint)
    LinearLayout contentPoint;

    @InjectView(R.id.contentReview)
    LinearLayout contentReview;

    /**
     * Shows at most three reviews, placed by onSetUIReview.
     */
    @InjectView(R.id.recycler_view_review)
    RecyclerView lvReview;

    @InjectView(R.id.imgMap)
    ImageView imgMap;

    @InjectView(R.id.textViewLocation)
    TextView textViewLocation;

    /**
     * round1 and round2 are hidden in the event layout and left as they are for rewards.
     */
    @InjectView(R.id.round1)
    RoundedView round1;

    @InjectView(R.id.round2)
    RoundedView round2;

    /**
     * Holds the first three or fewer reviews, rebuilt on each call to onSetUIReview.
     */
    private ArrayList<ReviewModel> listReviewModels;

    @Override
    protected void createLayoutBase(LayoutInflater inflater,
                                    @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {

        // Both setup calls do nothing while itemMarketDetail is null, so on a first visit with no
        // cache the screen stays unfilled until loadData delivers data.
        setupSpinnerWidget();
        setupWidget();
        // The cache key is the detail prefix plus the campaign id, so each campaign caches
        // separately.
        String response = onReadCache(CacheNameUtil.MarketPlaceDetail + id);

        if (response != null && !response.equals("")) {
            itemMarketDetail = new Gson().fromJson(response, MarketPlaceDetailModel.class);
            // The raw casts hand the model's lists to the inherited fields that the base widget
            // and pager setup read.
            listPicture = (ArrayList) itemMarketDetail.getPictures();
            listPlaces = (ArrayList) itemMarketDetail.getPlaces();
            setupWidgetBase();
            setViewPagerBase();
            initWidgetInfo();
            // Runs the spinner, base and widget setup again, now with the cached model in place.
            onLoadFromUrl();
        }

        // Called whether or not the cache was used, so cached content is only shown until this
        // load completes.
        loadData();

    }

    @Override
    protected void onLoadFromUrl() {
        // Refreshes in this order: spinners, base widgets, then this class's widgets.
        setupSpinnerWidget();
        setupWidgetBase();
        setupWidget();
    }

    private void setupSpinnerWidget() {
        if (itemMarketDetail != null) {
            if (itemMarketDetail.getSubCampaignStyle() != null) {
                contentInput.setVisibility(View.VISIBLE);
                // Copies each style name into an array, in the model's order, so spinner positions
                // match style indexes.
                String[] color = new String[itemMarketDetail.getSubCampaignStyle().getStyles().size()];
                for (int i = 0; i < itemMarketDetail.getSubCampaignStyle().getStyles().size(); i++) {
                    color[i] = ((Style) itemMarketDetail.getSubCampaignStyle().getStyles().get(i)).getName();
                }
                ArrayAdapter<String> adapterColor = new ArrayAdapter<String>(mActivity, R.layout.fragment_market_place_detail_spin_row, color);
                spinnerColor.setAdapter(adapterColor);

                // With exactly one style, the size spinner is filled from style 0 at once rather
                // than waiting for a selection event.
                if (color.length == 1)
                    setAdapterSize(0);
                spinnerColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner position is used directly as the style index for
                        // setAdapterSize.
                        setAdapterSize(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    /**
     * Fills spinnerSize with the subitem names of the style at index i; i must be a valid position
     * in the styles list. If a style has two subitems, the spinner lists those two names in order.
     */
    private void setAdapterSize(int i) {
        String[] size = new String[((Style) itemMarketDetail.getSubCampaignStyle().getStyles().get(i)).getSubitems().size()];
        for (int j = 0; j < ((Style) itemMarketDetail.getSubCampaignStyle().getStyles().get(i)).getSubitems().size(); j++) {
            size[j] = ((Subitem) ((Style) itemMarketDetail.getSubCampaignStyle().getStyles().get(i)).getSubitems().get(j)).getName();
        }
        ArrayAdapter<String> adapterSize = new ArrayAdapter<String>(mActivity, R.layout.fragment_market_place_detail_spin_row, size);
        spinnerSize.setAdapter(adapterSize);
    }

    private void setupWidget() {
        if (itemMarketDetail != null) {
            // The replace step only has an effect in a locale whose grouping separator is a dot;
            // for example, a discount of "25" is shown as "25%".
            textViewDiscount.setText(formatterPercent.format(BBUtil.CTypeDouble(itemMarketDetail.getDiscount())).replace(".", ",").concat("%"));
            textViewFullPrice.setText(itemMarketDetail.getOriginalPrice());
            // OR-ing the flag adds strike-through while keeping the paint flags already set.
            textViewFullPrice.setPaintFlags(textViewFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The price is rounded to a whole number and the currency character is appended, so
            // 1500.4 shows as "1,500" followed by that character.
            textViewPrice.setText(formatterPercent.format(BBUtil.CTypeDouble(itemMarketDetail.getPricePerUnit())).replace(".", ",").concat("\u0e3f"));
            textViewPoint.setText(formatterPercent.format(BBUtil.CTypeDouble(itemMarketDetail.getPointPerUnit())).replace(".", ","));
            textViewTimeLeft.setText(itemMarketDetail.getDayRemain().concat(" Days"));
            // The mText templates come from the base class; each is filled with a value and
            // rendered as HTML. A null phone number or website is replaced by an empty string.
            textViewDetailShopDelivered.setText(Html.fromHtml(String.format(mTextDelivered, itemMarketDetail.isDelivered() ? getString(R.string.market_detail_delivered_true) : getString(R.string.market_detail_delivered_false))));
            textViewDetailShopTel.setText(Html.fromHtml(String.format(mTextTel, (itemMarketDetail.getAgencyTel() == null) ? "" : itemMarketDetail.getAgencyTel())));
            textViewDetailShopAddress.setText(Html.fromHtml(String.format(mTextAddress, itemMarketDetail.getAgencyAddress())));
            textViewDetailShopWebsite.setText(Html.fromHtml(String.format(mTextWebsite, (itemMarketDetail.getAgencyWebsite() == null) ? "" : itemMarketDetail.getAgencyWebsite())));

            // getID must parse as an integer here; an ID of "0" selects the event layout even when
            // the type is not "9".
            if (itemMarketDetail.getType().equals("9")
                    || Integer.valueOf(itemMarketDetail.getID()) < 1) {

                // The points value must be empty or parse as a double; it is cut down to a long
                // for the analytics value, so "12.9" is sent as 12.
                if (!itemMarketDetail.getPointPerUnit().equals("")) {
                    double point = Double.valueOf(itemMarketDetail.getPointPerUnit());
                    BeerLao.sendAnalyticsEvent("Events Detail",
                            "View Events Detail",
                            itemMarketDetail.getID() + "|" + itemMarketDetail.getName(),
                            (long) point);
                }

                /*UI Button*/
                textViewDetailEvent.setText(itemMarketDetail.getDetail());
                textViewDetailEvent.setVisibility(View.VISIBLE);
                contentStandard.setVisibility(View.GONE);
                /*UI Most Talk*/
                tvTopHead.setVisibility(View.GONE);
                /*UI Point*/
                contentPoint.setVisibility(View.GONE);
                /*UI Review*/
                round1.setVisibility(View.GONE);
                round2.setVisibility(View.GONE);

                String response = onReadCache(CacheNameUtil.ReviewList + id);
                if (response != null && !response.equals("")) {
                }

                // Only the first place is drawn on the map; an empty or null list leaves the map
                // hidden.
                if (listPlaces != null && listPlaces.size() > 0)
                    onDisplayMapImage(listPlaces.get(0).getName(), listPlaces.get(0).getLatitude(), listPlaces.get(0).getLongtitude());
                btnSubmit.setVisibility(View.GONE);
                //Campaign Id < 1 = Event
            } else {

                // The reward branch reports under a different analytics category from the event
                // branch, using the same points value.
                if (!itemMarketDetail.getPointPerUnit().equals("")) {
                    double point = Double.valueOf(itemMarketDetail.getPointPerUnit());
                    BeerLao.sendAnalyticsEvent("Reward detail",
                            "View Reward detail",
                            itemMarketDetail.getID() + "|" + itemMarketDetail.getName(),
                            (long) point);
                }

                textViewDetailEvent.setVisibility(View.GONE);
                contentStandard.setVisibility(View.VISIBLE);
                tvTopHead.setVisibility(View.VISIBLE);
                contentPoint.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
            }

            // Both layouts update the like state and the button caption.
            checkLike();
            setTextButton();
        }
    }

    /**
     * Opens WebViewBuyProductActivity on the item's website with the user's details added to the
     * URL; it does nothing when the website is empty.
     */
    private void sendBuy() {
        if (itemMarketDetail != null) {
            boolean isNull = BBUtil.CtypeString(itemMarketDetail.getWebsite()).equals("");
            try {
                if (!isNull) {

                    String url = BBUtil.CtypeString(itemMarketDetail.getWebsite());
                    // If filling either placeholder throws, the exception is swallowed and any
                    // unreplaced placeholder stays in the URL. replaceAll treats the pattern as a
                    // regex.
                    try {
                        url = url.replaceAll("<uid>", UserLogin.GetFacebookUID(mActivity));
                        url = url.replaceAll("<deviceId>", new DeviceHelper(mActivity).getDeviceId());
                    } catch (Exception e) { }

                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = "http://" + url;
                    }
                    // The token is joined with "&" when a query string already exists and with "?"
                    // otherwise; the locale parameter is then always joined with "&", because a
                    // query string is present by this point.
                    if (url.contains("?")) {
                        url = url + "&token=" + UserLogin.GetTokenBuzzeBeesForBuyPoint(mActivity) + "&return_url=bzbs_buy_return_url&header=false";
                    } else {
                        url = url + "?token=" + UserLogin.GetTokenBuzzeBeesForBuyPoint(mActivity) + "&return_url=bzbs_buy_return_url&header=false";
                    }
                    url += "&locale=" + UserLogin.GetLocale(mActivity);

                    Intent intent = new Intent(mActivity, WebViewBuyProductActivity.class);
                    // the token is masked so it never reaches the log
                    Log.d(TAG, "goBuyMarketPlace|url := " + url.replaceAll("token=[^&]*", "token=***"));
                    intent.putExtra("url", url);

                    // The web view's result comes back through onActivityResult with
                    // RC_WEBVIEW_BUY_POINT. The point event is posted right after the activity is
                    // started, not when it returns.
                    startActivityForResult(intent, RC_WEBVIEW_BUY_POINT);
                    BusProvider.getInstance().post(new EventCallPoint(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-empty custom caption overrides everything else; otherwise type "9" shows the view-all
     * text and every other type shows the redeem text. For example, type "2" with an empty caption
     * shows the redeem text.
     */
    private void setTextButton() {
        if (itemMarketDetail.getCustomCaption() != null && !itemMarketDetail.getCustomCaption().equals("")) {
            Log.i("setTextButton", itemMarketDetail.getCustomCaption());
            btnSubmit.setText(itemMarketDetail.getCustomCaption());
        } else {
            if (itemMarketDetail.getType().equals("0")) {
                btnSubmit.setText(getString(R.string.market_redeem));
            } else if (itemMarketDetail.getType().equals("1")) {
                btnSubmit.setText(getString(R.string.market_redeem));
            } else if (itemMarketDetail.getType().equals("2")) {
                btnSubmit.setText(getString(R.string.market_redeem));
            } else if (itemMarketDetail.getType().equals("3")) {
                btnSubmit.setText(getString(R.string.market_redeem));
            } else if (itemMarketDetail.getType().equals("9")) {
                btnSubmit.setText(getString(R.string.market_tv_viewall));
            } else {
                btnSubmit.setText(getString(R.string.market_redeem));
            }
        }

        Log.i("setTextButton getType", itemMarketDetail.getType());
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit(View v) {
        if (itemMarketDetail != null) {
            // An item whose condition does not pass gets an expiry alert and goes no further.
            if (!itemMarketDetail.isConditionPass()) {
                DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), "Campaign has Expired", "");
            } else {
                String strRedeemError = checkRedeemError();

                // checkRedeemError has already shown its own dialog, so a non-empty result only
                // needs to stop here.
                if (strRedeemError != null && !strRedeemError.equals("")) return;

                // Delivered items need a first name and an address on the profile, so the profile
                // screen opens instead; type "9" items skip this check.
                if (itemMarketDetail.isDelivered() &&
                        (UserLogin.GetFirstName(mActivity).equals("") || UserLogin.GetAddress(mActivity).equals("")) && !itemMarketDetail.getType().equals("9")) {
                    startActivity(new Intent(mActivity, ProfileActivity.class));
                } else {
                    if (!itemMarketDetail.getPointPerUnit().equals("")) {
                        double point = Double.valueOf(itemMarketDetail.getPointPerUnit());
                        BeerLao.sendAnalyticsEvent("Reward detail",
                                "Redeem Campaign",
                                itemMarketDetail.getID() + "|" + itemMarketDetail.getName(),
                                (long) point);
                    }

                    // The redeem action is chosen by type: 0 opens the draw condition dialog, 1
                    // and 2 open the deal condition dialog, 3 and web-type 8 go to sendBuy,
                    // api-type 8 posts or calls the deal service, 9 opens comments, and 5, 6 and
                    // any other type are only logged.
                    if (itemMarketDetail.getType().equals("0")) {
                        DialogUtils.getDialogConditionDraws(mActivity, itemMarketDetail);
                    } else if (itemMarketDetail.getType().equals("1") || itemMarketDetail.getType().equals("2")) {
                        DialogUtils.getDialogConditionDealsGet(mActivity, itemMarketDetail);
                    }
                    else if (itemMarketDetail.getType().equals("3"))
                    {
                        sendBuy();

                    } else if (itemMarketDetail.getType().equals("5") || itemMarketDetail.getType().equals("6")) {
                        Log.d(TAG, "itemMarketDetail.getType():= " + itemMarketDetail.getType());

                    } else if (itemMarketDetail.getType().equals("8")
                            && itemMarketDetail.getInterfaceDisplay().equals("api")) {


                        String url = itemMarketDetail.getWebsite();

                        RequestParams params = new RequestParams();
                        params.put("token", UserLogin.GetTokenBuzzeBees(mActivity));

                        // Only point type "get" posts the token to the item's website directly;
                        // any other point type goes through the condition deal service.
                        if (itemMarketDetail.getPointType().equals("get")) {
                            sendPostSubmit(url, params);
                        } else {
                            ConditionDealGetBlurDialog.callServiceConditionDeal(mActivity, null, itemMarketDetail);
                        }
                    } else if (itemMarketDetail.getType().equals("8")
                            && itemMarketDetail.getInterfaceDisplay().equals("web")) {
                        sendBuy();
                    }
                    else if (itemMarketDetail.getType().equals("9")) {
                        onClickComment(v);
                    }
                    else {
                        Log.d(TAG, "itemMarketDetail.getType():= " + itemMarketDetail.getType());
                    }

                }
            }
        }
    }

    /**
     * POSTs params to url. Both success and failure are handled by the same status check, because
     * onFailure forwards to onSuccess.
     */
    private void sendPostSubmit(String url, RequestParams params) {
        new PostAsynctask(mActivity, url, params, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // A 200 response is parsed and announced as a point change, then loadData reloads
                // the detail so the new state shows.
                if (statusCode == 200) {

                    Log.d(TAG, "(PostSubmitListener|onComplete)" + "response={" + statusCode + "}:" + new String(responseBody));
                    CampaignTypeGetModel responModel = new Gson().fromJson(new String(responseBody), CampaignTypeGetModel.class);
                    BusProvider.getInstance().post(new EventCallPoint(true));
                    loadData();

                } else {

                    // For any other status, a JSON error body with a message is shown as a toast;
                    // a null body shows nothing.
                    if (responseBody != null) {
                        try {
                            ErrorDialogModel mErrorDialogModel = new Gson().fromJson(new String(responseBody), ErrorDialogModel.class);
                            if (mErrorDialogModel != null && mErrorDialogModel.getError() != null && mErrorDialogModel.getError().getMessage() != null) {
                                BaseFragment.showToast(mActivity, mErrorDialogModel.getError().getMessage());
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not JSON shows no message.
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                onSuccess(statusCode, headers, responseBody);
            }
        });

    }

    /**
     * Returns an empty string when the user can redeem; otherwise it shows an error dialog and
     * returns its text. For example, a price of 500 points with a balance of 300 fails, while a
     * price of 0 or type "9" never fails.
     */
    private String checkRedeemError() {
        String ret = "";

        long lgPoints = UserLogin.GetPoints(mActivity);
        if (BBUtil.CTypeDouble(itemMarketDetail.getPointPerUnit()) > 0
                && lgPoints < BBUtil.CTypeDouble(itemMarketDetail.getPointPerUnit())
                && !itemMarketDetail.getType().equals("9"))
        {
            ret = getString(R.string.campaign_redeem_error_point_not_enough);
            DialogUtils.getDialogError(mActivity, itemMarketDetail, ret);
        }

        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class receives the result before this class reads the action extra.
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("onActivityResult", "Result");

        // The "action" extra is read only for RESULT_OK, so a cancelled result is ignored here.
        if (resultCode == Activity.RESULT_OK) {
            String action = data.getStringExtra("action");
            if (action != null && !action.equals("")) {

                if (action.equals("doRedeem")) {
                } else if (action.equals("doReviewList")) {
                } else if (action.equals("doShareCampaign")) {
                } else if (action.equals("like")) {
                }
            }
        }
    }

    @OnClick(R.id.layout_shared)
    public void onShare(View v) {
        // Shares plain text through a chooser, with the item name as the subject and a fixed page
        // address as the body.
        if (itemMarketDetail != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, itemMarketDetail.getName());
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.facebook.com/examplebrand/");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share app via"));
        }
    }

    private void loadReview() {
        // Builds a GET for this campaign's review list, with the token and JSON format passed in
        // the query string.
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/buzz?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&format=json";
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Stores the raw body under the review key for this campaign id; on failure,
                // nothing is cached.
                onSaveCache(CacheNameUtil.ReviewList + id, new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }


    //create layout here
    private void onSetUIReview(String response) {
        // An empty list sets isEndSkip, which leaves the review section and adapter unchanged.
        boolean isEndSkip = false;

        ArrayList<ReviewModel> listReview = new Gson().fromJson(response, new TypeToken<List<ReviewModel>>() {
        }.getType());

        if (listReview.size() == 0) {
            isEndSkip = true;
        }

        if (!isEndSkip) {
            /*get only 3 comment */
            int listSize;
            // Caps the list at three, so 5 reviews show 3 and 2 reviews show 2.
            if (listReview.size() > 3) {
                listSize = 3;
            } else {
                listSize = listReview.size();
            }

            listReviewModels = new ArrayList<>();
            for (int i = 0; i < listSize; i++) {
                listReviewModels.add(listReview.get(i));
            }
            contentReview.setVisibility(View.VISIBLE);

            // A new layout manager and adapter are created on each call, replacing any that were
            // set before.
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(mActivity);
            ReviewAdapter reviewAdapter = new ReviewAdapter(mActivity, false);

            lvReview.setLayoutManager(mLayoutManager);
            lvReview.setAdapter(reviewAdapter);

            /*add only three*/
            reviewAdapter.addListAll(listReviewModels);
        }
    }

    private void onDisplayMapImage(String name, String lat, String lng) {
        imgMap.setVisibility(View.VISIBLE);
        textViewLocation.setVisibility(View.VISIBLE);
        // The map height is half the screen width; a 1080 px width gives 540 px, the same 2:1
        // ratio as the 600x300 image requested.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gScreenWidth / 2);
        params.setMargins(0, GetPixelFromDips(15), 0, GetPixelFromDips(15));
        imgMap.setLayoutParams(params);

        // The static map is centred on the given coordinates and marks them at zoom level 10.
        String url = "http://maps.google.com/maps/api/staticmap?center=" + lat + "," + lng + "&markers=icon:http://tinyurl.com/2ftvtt6|" + lat + "," + lng + "&zoom=10&size=600x300&sensor=false";
        Log.d(TAG, "onDisplayMapImage:= " + url);

        // Glide loads the image asynchronously into imgMap; the location name is set right away.
        Glide.with(mActivity).load(url).into(imgMap);
        textViewLocation.setText(name);
    }

}
