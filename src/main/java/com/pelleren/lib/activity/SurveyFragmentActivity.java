/*
 * Runs a campaign in two phases driven by one Next button and the pageIndex field. While pageIndex
 * is -1, the ad plays in the pager or the video view. After that, each survey page is rebuilt in
 * the same scroll area. onNext checks the page with checkInputs, stores readAnswer on the page and
 * tests isCorrect, then showPage moves on or, past the last page, calls redeem. pageIndex,
 * incorrectCount and inputViews carry state between these calls, and inputViews must stay aligned
 * with the inputs of the page on screen.
 */
package com.pelleren.lib.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.bean.CampaignExtraAdItem;
import com.pelleren.beerlao.bean.CampaignExtraSurveyPage;
import com.pelleren.beerlao.bean.CampaignExtraSurveyPageInput;
import com.pelleren.beerlao.bean.CampaignView;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventCallPoint;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.util.BBUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Shows an ad campaign (Type 5 or 6) and then its survey; a pass earns the campaign's points.
 * The extra "campaign" is the CampaignView whose Extra holds the ad and the survey:
 * - the ad: a "photogallery" ad shows its pictures one after the other, each with its caption; any
 * other ad plays the video file whose path MarketPlaceAdsInsFragment put in
 * campaignExtra_video_download_uri, and Next works once it has played to the end;
 * - the survey: each page of campaignExtraSurvey shows its title, its choices ("fields", one to pick,
 * or several when the page type is "checkbox") and its text inputs ("inputs": a required input
 * needs at least min_length characters, and at least one). When a page has an "answer", the
 * picked choice (several: their texts joined by ","; a page without choices: the first input)
 * must equal it, letters case aside. A wrong answer counts and the page is asked again; more
 * wrong answers than "incorrect_limit" (0 when absent) end the survey with nothing earned;
 * - the pass: POST api/campaign/{ID}/redeem, the call of the app's other campaign types. On 200
 * the points are read again and the screen returns RESULT_OK to the detail screen.
 */
public class SurveyFragmentActivity extends BaseAppCompatActivity {

    /**
     * The value must be a serializable CampaignView with an Extra, or createLayout closes the
     * screen before anything is shown.
     */
    public static final String KEY_CAMPAIGN = "campaign";
    private static final String TYPE_PHOTOGRAPHY = "photogallery";
    private static final String TYPE_CHECKBOX = "checkbox";

    private CampaignView campaign;
    /**
     * Empty unless the ad is a gallery. The adapter, the captions and onNext's "last picture"
     * check all read this list.
     */
    private List<CampaignExtraAdItem> photos = new ArrayList<>();
    /**
     * Stays an empty list when the campaign has no survey, so the screen goes from the ad straight
     * to redeem.
     */
    private List<CampaignExtraSurveyPage> pages = new ArrayList<>();
    /**
     * The number of wrong answers tolerated. It stays 0 when there is no survey, and at 0 the
     * first wrong answer ends the survey.
     */
    private int incorrectLimit;
    /**
     * Counts wrong answers over the whole survey, not per page, and is never reset while the
     * screen lives.
     */
    private int incorrectCount = 0;
    /**
     * -1 while the ad shows, then the index of the survey page on screen.
     */
    private int pageIndex = -1;

    private TextView tvSurveyTitle;
    private TextView tvSurveyCaption;
    private ViewPager pagerSurveyAd;
    private VideoView videoSurveyAd;
    private View scrollSurvey;
    private TextView tvSurveyQuestion;
    private RadioGroup rgSurveyChoices;
    private LinearLayout layoutSurveyChecks;
    private LinearLayout layoutSurveyInputs;
    private Button btnSurveyNext;
    /**
     * Filled by showPage in the order of page.inputs, because checkInputs and readAnswer look up
     * an input's view by that same index.
     */
    private final List<EditText> inputViews = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_survey;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        tvSurveyTitle = (TextView) findViewById(R.id.tvSurveyTitle);
        tvSurveyCaption = (TextView) findViewById(R.id.tvSurveyCaption);
        pagerSurveyAd = (ViewPager) findViewById(R.id.pagerSurveyAd);
        videoSurveyAd = (VideoView) findViewById(R.id.videoSurveyAd);
        scrollSurvey = findViewById(R.id.scrollSurvey);
        tvSurveyQuestion = (TextView) findViewById(R.id.tvSurveyQuestion);
        rgSurveyChoices = (RadioGroup) findViewById(R.id.rgSurveyChoices);
        layoutSurveyChecks = (LinearLayout) findViewById(R.id.layoutSurveyChecks);
        layoutSurveyInputs = (LinearLayout) findViewById(R.id.layoutSurveyInputs);
        btnSurveyNext = (Button) findViewById(R.id.btnSurveyNext);

        campaign = (CampaignView) getIntent().getSerializableExtra(KEY_CAMPAIGN);
        // Every later method reads campaign.campaignExtra without a null check, so this early exit
        // is what protects them.
        if (campaign == null || campaign.campaignExtra == null) {
            finish();
            return;
        }
        tvSurveyTitle.setText(campaign.Name);
        if (campaign.campaignExtra.campaignExtraSurvey != null) {
            pages = campaign.campaignExtra.campaignExtraSurvey.ArrayCampaignExtraSurveyPages;
            incorrectLimit = BBUtil.CTypeInteger(campaign.campaignExtra.campaignExtraSurvey.Incorrect_limit);
        }

        btnSurveyNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        showAd();
    }

    private void showAd() {
        scrollSurvey.setVisibility(View.GONE);
        // The gallery check comes first, so a "photogallery" ad never plays a video even when a
        // video path is set.
        if (campaign.campaignExtra.campaignExtraAd != null && TYPE_PHOTOGRAPHY.equals(campaign.campaignExtra.campaignExtraAd.Type)) {
            photos = campaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems;
            pagerSurveyAd.setVisibility(View.VISIBLE);
            pagerSurveyAd.setAdapter(new PhotoAdapter());
            // onPageSelected fires only when the page changes, so the first picture's caption
            // comes from the explicit showCaption(0) below.
            pagerSurveyAd.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showCaption(position);
                }
            });
            showCaption(0);
        } else if (campaign.campaignExtra_video_download_uri != null && !campaign.campaignExtra_video_download_uri.equals("")) {
            videoSurveyAd.setVisibility(View.VISIBLE);
            // Next stays off until the completion listener turns it on, so the survey can't start
            // before the video reaches its end.
            btnSurveyNext.setEnabled(false);
            videoSurveyAd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    btnSurveyNext.setEnabled(true);
                }
            });
            videoSurveyAd.setVideoPath(campaign.campaignExtra_video_download_uri);
            videoSurveyAd.start();
        } else {
            // Nothing to show: straight to the survey.
            showPage(0);
        }
    }

    private void showCaption(int position) {
        // A position past the list or a null caption leaves the caption empty instead of throwing.
        if (position < photos.size() && photos.get(position).Caption != null)
            tvSurveyCaption.setText(photos.get(position).Caption);
        else
            tvSurveyCaption.setText("");
    }

    private void onNext() {
        if (pageIndex < 0) {
            // Each picture of the gallery is passed before the survey starts.
            if (pagerSurveyAd.getVisibility() == View.VISIBLE && pagerSurveyAd.getCurrentItem() < photos.size() - 1) {
                pagerSurveyAd.setCurrentItem(pagerSurveyAd.getCurrentItem() + 1, true);
                return;
            }
            // stopPlayback also runs when only the gallery was shown. Both ad views and the
            // caption are hidden before page 0 is built.
            videoSurveyAd.stopPlayback();
            pagerSurveyAd.setVisibility(View.GONE);
            videoSurveyAd.setVisibility(View.GONE);
            tvSurveyCaption.setVisibility(View.GONE);
            showPage(0);
            return;
        }

        CampaignExtraSurveyPage page = pages.get(pageIndex);
        String missing = checkInputs(page);
        if (missing != null) {
            showToast(missing);
            return;
        }
        // The answer is kept on the page object itself, and isCorrect reads it from there.
        page.user_answer = readAnswer(page);
        // A page with no answer, or a blank one, accepts anything. Example with incorrectLimit 1:
        // the first wrong answer asks the page again (count 1), and the second ends the survey
        // with RESULT_CANCELED (count 2 > 1).
        if (page.answer != null && !page.answer.trim().equals("") && !isCorrect(page)) {
            incorrectCount++;
            if (incorrectCount > incorrectLimit) {
                showToast("Too many wrong answers. No points this time.");
                setResult(RESULT_CANCELED);
                finish();
            } else {
                showToast("Wrong answer, please try again.");
                // Showing the same page rebuilds all its views, so the user's earlier choices and
                // text are cleared.
                showPage(pageIndex);
            }
            return;
        }
        showPage(pageIndex + 1);
    }

    private void showPage(int index) {
        // Set before the range check, so pageIndex equals pages.size() while redeem runs. With no
        // pages, redeem runs at once.
        pageIndex = index;
        if (index >= pages.size()) {
            redeem();
            return;
        }
        CampaignExtraSurveyPage page = pages.get(index);
        scrollSurvey.setVisibility(View.VISIBLE);
        tvSurveyQuestion.setText(page.title);

        // Both choice containers are emptied whatever the page type, so no views from a page of
        // the other type remain.
        rgSurveyChoices.removeAllViews();
        rgSurveyChoices.clearCheck();
        layoutSurveyChecks.removeAllViews();
        for (int i = 0; i < page.fields.size(); i++) {
            String field = page.fields.get(i);
            if (TYPE_CHECKBOX.equals(page.type)) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(field);
                layoutSurveyChecks.addView(checkBox);
            } else {
                RadioButton radioButton = new RadioButton(this);
                // The group tracks its checked button by id.
                radioButton.setId(i + 1);
                radioButton.setText(field);
                rgSurveyChoices.addView(radioButton);
            }
        }

        layoutSurveyInputs.removeAllViews();
        inputViews.clear();
        for (CampaignExtraSurveyPageInput input : page.inputs) {
            EditText editText = new EditText(this);
            editText.setHint(input.caption);
            layoutSurveyInputs.addView(editText);
            inputViews.add(editText);
        }
        // On a three-page survey, index 2 is the last page and shows "Send"; the earlier pages
        // show "Next".
        btnSurveyNext.setText(index == pages.size() - 1 ? "Send" : "Next");
    }

    /**
     * Returns what the user still has to do on this page, or null when it is complete.
     */
    private String checkInputs(CampaignExtraSurveyPage page) {
        // Any checked checkbox or radio button satisfies this. A page without fields needs no
        // choice.
        if (!page.fields.isEmpty() && readChoices().isEmpty())
            return "Please choose an answer.";
        for (int i = 0; i < page.inputs.size(); i++) {
            CampaignExtraSurveyPageInput input = page.inputs.get(i);
            int length = inputViews.get(i).getText().toString().trim().length();
            // Only required inputs are checked, and each needs at least one character even when
            // min_length is 0. With min_length 3, "ab " trims to 2 characters and is refused.
            if (input.required && length < Math.max(1, input.min_length))
                return "Please fill in " + input.caption + ".";
        }
        return null;
    }

    private List<String> readChoices() {
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < layoutSurveyChecks.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) layoutSurveyChecks.getChildAt(i);
            if (checkBox.isChecked())
                choices.add(checkBox.getText().toString());
        }
        // When nothing is checked the id is -1, which finds no view, so no radio text is added.
        View checked = rgSurveyChoices.findViewById(rgSurveyChoices.getCheckedRadioButtonId());
        if (checked != null)
            choices.add(((RadioButton) checked).getText().toString());
        return choices;
    }

    private String readAnswer(CampaignExtraSurveyPage page) {
        if (!page.fields.isEmpty())
            return TextUtils.join(",", readChoices());
        return inputViews.isEmpty() ? "" : inputViews.get(0).getText().toString().trim();
    }

    /**
     * Several choices match in any order: "b,a" answers "a,b".
     */
    private boolean isCorrect(CampaignExtraSurveyPage page) {
        return toSet(page.user_answer).equals(toSet(page.answer));
    }

    private static HashSet<String> toSet(String answer) {
        HashSet<String> set = new HashSet<>();
        // Each part is trimmed and lower-cased, and duplicates collapse, so " A ,b,a" gives {a,
        // b}.
        for (String part : Arrays.asList(answer.split(",")))
            set.add(part.trim().toLowerCase());
        return set;
    }

    private void redeem() {
        // Disabling Next stops a second tap from sending another redeem while this one runs.
        // onFailure turns it back on.
        btnSurveyNext.setEnabled(false);
        onShowLoading(View.VISIBLE);
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + campaign.ID + "/redeem?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
        new PostAsynctask(mActivity, url, null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                onShowLoading(View.GONE);
                if (statusCode == 200) {
                    // Posted before finish so that EventCallPoint listeners learn of the redeem
                    // even though this screen closes.
                    BusProvider.getInstance().post(new EventCallPoint(true));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A success callback with any status other than 200 takes the failure path
                    // with no throwable, so the same dialog shows.
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                onShowLoading(View.GONE);
                btnSurveyNext.setEnabled(true);
                String message = getString(R.string.message_post_error_simple);
                boolean isLogout = false;
                try {
                    // A null or non-JSON body throws here and lands in the catch below, which
                    // leaves the generic message in place.
                    ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                    if (item != null && item.getError() != null) {
                        message = item.getError().getMessage();
                        // Only code 409 together with one of these two ids logs the user out.
                        // Every other error shows its message in the "sorry" dialog.
                        isLogout = item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076);
                    }
                } catch (Exception ex) {
                    // No readable error body: the plain message stays.
                }
                if (isLogout) {
                    // The logout runs before the dialog opens, and that dialog carries the
                    // "logout" tag.
                    UserLogin.Logout(mActivity, false);
                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), message, "logout");
                } else {
                    DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.campaign_redeem_close), getString(R.string.sorry), message, "");
                }
            }
        });
    }

    @Override
    protected void setFontTypeFace() {

    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem returns the ImageView itself as the page key, which is why
            // isViewFromObject compares by identity and destroyItem removes that same view.
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(mActivity).load(photos.get(position).Src).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
