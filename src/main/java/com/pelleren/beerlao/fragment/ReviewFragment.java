/*
 * Shows the reviews for one campaign, loads further pages as the user scrolls, and lets the user
 * post a review made of text plus an image or a sticker. createLayout reads the campaign id, wires
 * the list and its listeners, then loads the first page; each later page is requested with the row
 * key of the last loaded review. A refresh bumps loadGeneration so that responses from earlier
 * requests are ignored. A post first shows a local placeholder row, uploads through
 * PostAllAsynctask, then swaps the placeholder for the server's review or drops it on failure. The
 * attachment fields are filled by onActivityResult or a sticker bus event and cleared by cancel or
 * by posting, and back first closes an open picker panel before finishing the activity.
 */
package com.pelleren.beerlao.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.IndicatorDrawerAdapter;
import com.pelleren.beerlao.adapter.ReviewAdapter;
import com.pelleren.beerlao.adapter.ReviewPickAdapter;
import com.pelleren.beerlao.adapter.pager.StickerPagerAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.asynctask.PostAllAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.model.EventBackPressed;
import com.pelleren.beerlao.bus.model.EventSticker;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.model.sticker.StickerModel;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.KeyboardStatus;
import com.pelleren.beerlao.util.OutputMediaFile;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.ProgressView;
import com.squareup.otto.Subscribe;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReviewFragment extends BaseFragment {

    /**
     * Injected views are set by ReviewFragment$$ViewInjector.inject and become null after reset.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.btnAddPicture)
    ImageButton btnAddPicture;
    @InjectView(R.id.btnAddSticker)
    ImageButton btnAddSticker;
    @InjectView(R.id.edtTextComment)
    EditText edtTextComment;
    @InjectView(R.id.recycler_item_below)
    RecyclerView recyclerItemBelow;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.listViewHorizontal)
    HListView listViewHorizontal;
    @InjectView(R.id.imagePost)
    ImageView imagePost;
    @InjectView(R.id.content_image_post)
    LinearLayout contentImagePost;
    @InjectView(R.id.content_pager)
    LinearLayout contentPager;
    @InjectView(R.id.progress_pv_linear_determinate)
    ProgressView pvLinearDeterminate;
    private FullyLinearLayoutManager mLayoutManager;
    private ReviewAdapter reviewAdapter;
    private ReviewPickAdapter reviewPickAdapter;
    private StickerPagerAdapter stickerPagerAdapter;
    private IndicatorDrawerAdapter indicatorDrawerAdapter;
    /**
     * Rebuilt from StickerUtil.GetStickerSets each time the sticker panel opens.
     */
    private ArrayList<StickerModel> listSticker;
    /**
     * Rows handed to reviewAdapter; a refresh and a post each swap in a new list object instead of
     * changing it in place.
     */
    private ArrayList<ReviewModel> listReviewModels;
    /**
     * Modes for selectPick, where PICK_CANCEL (0) highlights neither button and leaves the
     * keyboard alone.
     */
    private static final int PICK_CANCEL = 0;
    private static final int PICK_IMAGE = 1;
    private static final int PICK_STICKER = 2;
    /**
     * Campaign id from the fragment arguments, used in every list and post URL.
     */
    private String id;
    /**
     * Set when a page comes back empty, after which fetched pages are dropped while rows exist;
     * only onRefreshData clears it.
     */
    private boolean isEndSkip = false;
    /**
     * Incremented on each refresh, and a list response is applied only when its captured value
     * still matches.
     */
    private int loadGeneration = 0;
    /**
     * True after a page loads successfully; the scroll listener clears it before requesting the
     * next page, so one scroll triggers one request. A failed page leaves it false.
     */
    private boolean isLoadMore = false;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Local path of the chosen picture; onClickPost treats any path longer than 10 characters as
     * an image to upload.
     */
    private String imagePath = "";
    /**
     * URL of the chosen sticker picture, used only for the preview.
     */
    private String sticker = "";
    /**
     * Sticker text sent to the server as the "sticker" parameter and stored on the placeholder
     * row.
     */
    private String stickerSend = "";
    private String message = "";
    /**
     * Shared reset value for the attachment strings, the comment box and the placeholder's image
     * URL.
     */
    private String empty = "";
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int CAMERA_REQUEST = 9998;
    private static final int PICK_REQUEST = 9999;
    private boolean isPickImage;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_review;
    }

    /**
     * Order matters: the id must be read before loadReview builds its URL, and reviewAdapter must
     * exist before a response reaches setupWidget.
     */
    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hideKeyboard();
        listReviewModels = new ArrayList<>();

        getDataBundle();
        setupRecyclerView();
        loadReview();
    }

    private void getDataBundle() {
        // getArguments() must be non-null and carry this key, or the id and every URL built from
        // it will be wrong.
        id = getArguments().getString("ReviewActivity::Data");
    }

    private void setupRecyclerView() {
        mLayoutManager = new FullyLinearLayoutManager(mActivity);
        reviewAdapter = new ReviewAdapter(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(reviewAdapter);
        // Enables pull-to-refresh only near the top of the list, and starts the next page once the
        // last item becomes visible.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Zero when nothing is laid out; otherwise the top edge of the first attached
                // child, which goes negative once that child is scrolled partly above the list.
                int topRowVerticalPosition =
                        (recyclerView.getChildCount() == 0) ? 0 : mLayoutManager.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                if (isLoadMore) {
                    // Example: 5 children visible from position 15 with 20 items in total gives 5
                    // + 15 = 20 >= 20, so the next page is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so that further scroll events cannot start a
                        // second request while this one is in flight.
                        isLoadMore = false;
                        loadReview();
                    }
                }
            }
        });

        // Tapping a row opens ReplyFragment for that review above this one, and the back stack
        // entry lets back return here.
        reviewAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                ReviewModel model = reviewAdapter.getItem(position);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, ReplyFragment.newInstance(model))
                        .addToBackStack(null).commit();
            }
        });

        // A like or unlike request goes to the URL the adapter supplies; on success the response
        // text is passed to the activity's onPointBlink when the activity is a
        // BaseAppCompatActivity.
        reviewAdapter.setOnLikeListener(new ReviewAdapter.OnLikeListener() {
            @Override
            public void onLike(String url, final boolean isLike) {
                new GetAsynctask(mActivity, url, isLike, true, new GetAsynctask.CallbackGetMethod() {
                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                        if (mActivity instanceof BaseAppCompatActivity) {
                            ((BaseAppCompatActivity) mActivity).onPointBlink(new String(responseBody));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                    // On failure the body is parsed as ErrorModel; code 409 with either listed id
                    // logs the user out and shows the server message in a dialog, and a parse
                    // error is only logged.
                    if (errorResponse != null) {
                        try {
                            ErrorModel item = new Gson().fromJson(new String(errorResponse),
                                    ErrorModel.class);
                            if (item != null && item.getError() != null) {
                                if (item.getError().getCode() == 409 &&
                                        (item.getError().getId() == 1905 ||
                                                item.getError().getId() == 2076)) {
                                    UserLogin.Logout(mActivity, false);
                                    DialogUtils.getAlertBlurDialog(mActivity, "",
                                            getString(R.string.string_ok2),
                                            getString(R.string.dialog_logout_header),
                                            item.getError().getMessage(), "logout");
                                }
                            }
                        } catch (Exception onFailureEvent) {
                            Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                        }
                    }
                    }
                });
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    /**
     * Requests one page of reviews. The first page has no lastRowKey; later pages add the row key
     * of the last loaded review, so with 20 rows the key of the item at index 19 is sent.
     */
    private void loadReview() {
        ReviewModel item = null;
        if (listReviewModels.size() != 0) {
            item = listReviewModels.get(listReviewModels.size() - 1);
        }
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/buzz?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&format=json";
        if (item != null) {
            url += "&lastRowKey=" + item.getRowKey();
        }
        // Example: if a refresh runs while this request is pending, loadGeneration goes from 0 to
        // 1 and this response, still holding 0, returns without changing anything.
        final int requestGeneration = loadGeneration;
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                if (requestGeneration != loadGeneration) {
                    return;
                }
                // Re-arms the scroll listener so the next page can load.
                isLoadMore = true;
                ArrayList<ReviewModel> listReview = new Gson().fromJson(new String(responseBody), new
                        TypeToken<List<ReviewModel>>() {
                        }.getType());
                // An empty page marks the end. From then on, fetched results are dropped until
                // onRefreshData clears the flag; an empty list is still shown, so a refresh with
                // no reviews clears the old rows. The refresh spinner is hidden either way.
                if (listReview.size() == 0) {
                    isEndSkip = true;
                }
                // Hidden before the isEndSkip check so the spinner also stops when the page is
                // dropped.
                hideSwipeRefresh();
                if (!isEndSkip || listReviewModels.isEmpty()) {
                    // The whole accumulated list, not just the new page, is passed on to the
                    // adapter by setupWidget.
                    listReviewModels.addAll(listReview);
                    setupWidget();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                // isLoadMore is left false here, so scrolling does not request the same page
                // again.
                hideSwipeRefresh();
                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse),
                                ErrorModel.class);
                        if (item != null && item.getError() != null) {
                            if (item.getError().getCode() == 409 &&
                                    (item.getError().getId() == 1905 ||
                                            item.getError().getId() == 2076)) {
                                UserLogin.Logout(mActivity, false);
                                DialogUtils.getAlertBlurDialog(mActivity, "",
                                        getString(R.string.string_ok2),
                                        getString(R.string.dialog_logout_header),
                                        item.getError().getMessage(), "logout");
                            }
                        }
                    } catch (Exception onFailureEvent) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    /**
     * The generation is bumped before the new request so that a response already in flight is
     * discarded, and isEndSkip is cleared so pages can be shown again.
     */
    private void onRefreshData() {
        loadGeneration++;
        isEndSkip = false;
        listReviewModels = new ArrayList<>();
        loadReview();
    }


    /**
     * Passes the current rows to the adapter and makes a tap on the comment box close any open
     * picker panel; it is re-run after every list change.
     */
    private void setupWidget() {
        reviewAdapter.addListAll(listReviewModels);
        if (edtTextComment != null) {
            edtTextComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePick();
                }
            });
         }

    }

    /**
     * Results for other request codes and results other than RESULT_OK are ignored. Either branch
     * sets imagePath and then previews it from the file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (resultCode == mActivity.RESULT_OK) {
                    // The camera intent here sets no output file, so the picture is read from the
                    // "data" extra and saved through OutputMediaFile to get a path.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    imagePath = OutputMediaFile.getImageUri(mActivity, photo);
                    showImageFromResources(true, true);
                }
                break;
            case PICK_REQUEST:
                if (resultCode == mActivity.RESULT_OK) {
                    Uri selectedImage = data.getData();
                    // A gallery pick returns a content Uri, which is converted into a file path
                    // for the upload.
                    imagePath = OutputMediaFile.getRealPathFromURI(selectedImage, mActivity);
                    showImageFromResources(true, true);
                }
                break;
        }
    }

    /**
     * With show false, all three attachment fields are cleared and the preview and keyboard are
     * hidden. With show true, the preview is shown from the imagePath file when isResource is
     * true, or from the sticker URL when it is false.
     */
    private void showImageFromResources(boolean show, boolean isResource) {
        if (!show) {
            stickerSend = empty;
            sticker = empty;
            imagePath = empty;
            contentImagePost.setVisibility(View.GONE);
            KeyboardStatus.hideKeyboard(mActivity.getCurrentFocus(), mActivity);
        } else {
            contentImagePost.setVisibility(View.VISIBLE);
            if (isResource) {
                Glide.with(mActivity).load(new File(imagePath)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
                        .into(imagePost);
            } else {
                Glide.with(mActivity).load(sticker).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
                        .into(imagePost);
            }

        }
    }

    /**
     * Drops the chosen picture or sticker; the typed text is kept.
     */
    @OnClick(R.id.content_cancel)
    public void onClickCancel(View v) {
        showImageFromResources(false, true);
    }

    private void hideSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds a local row for the signed-in user with zero likes and comments; isPlaceholder sets
     * the header flag that marks it as unsent.
     */
    private ReviewModel addHolderItemHeader(boolean isPlaceholder, String message, String imagePath,
                                            String sticker) {
        ReviewModel review = new ReviewModel();
        review.setUserId(UserLogin.GetUserId(mActivity));
        review.setName(UserLogin.GetDisplayName(mActivity));
        review.setMessage(message);
        review.setCommentCount(0);
        review.setLikes(0);
        // Current epoch seconds plus 7 * 3600 = 25200 seconds, cast to int.
        review.setCreatedTime((int) (Calendar.getInstance().getTimeInMillis() / 1000 + 7 * 3600));
        review.setSticker(sticker);
        review.setImageUrl(empty);
        review.setHeader(isPlaceholder);
        // A File is always created, even when imagePath holds no real picture.
        review.setFile(new File(imagePath));
        return review;
    }

    /**
     * Shows the bar reset to 0 and started, or hides it; it does nothing when the view has been
     * released.
     */
    private void initProgress(boolean visible) {
        if (pvLinearDeterminate != null) {
            if (visible) {
                pvLinearDeterminate.setVisibility(View.VISIBLE);
                pvLinearDeterminate.setProgress(0);
                pvLinearDeterminate.start();
            } else {
                pvLinearDeterminate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts only when the trimmed text is non-blank and shows a dialog otherwise. When both are
     * set, an image takes precedence over a sticker, since the sticker branch is reached only
     * without an image path.
     */
    @OnClick(R.id.btnPost)
    public void onClickPost(View v) {
        String url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + id + "/buzz?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
        RequestParams params = new RequestParams();
        if (edtTextComment.getText().toString().trim().length() > 0) {
            message = edtTextComment.getText().toString().trim();
            params.put("message", message);
            boolean isImage = false;
            if (imagePath.length() > 10) {
                isImage = true;
                try {
                    // If the file is missing, the request still goes out without a "source" part,
                    // and isImage stays true.
                    params.put("source", new File(imagePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (!sticker.equals(empty)) {
                params.put("sticker", stickerSend);
            }
            // The text was already copied into message and params, so the box can be cleared here.
            edtTextComment.setText(empty);
            recyclerView.scrollToPosition(0);
            ArrayList<ReviewModel> listModel = new ArrayList<>();
            // The post shows at once as a placeholder at the top of the list, before the server
            // answers. Both callbacks below remove this placeholder wherever it now is.
            final ReviewModel placeholder = addHolderItemHeader(true, message, imagePath, stickerSend);
            listModel.add(placeholder);
            listModel.addAll(listReviewModels);
            listReviewModels = listModel;
            // Must come after the placeholder is built, because it clears imagePath and
            // stickerSend, which the placeholder reads.
            showImageFromResources(false, true);
            setupWidget();
            initProgress(true);
            hideKeyboard();
            new PostAllAsynctask(mActivity, url, isImage, params,
                    new PostAllAsynctask.CallbackPostProgressMethod() {
                        @Override
                        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                            Logger.json(new String(responseBody));
                            initProgress(false);
                            // Removes the captured placeholder object, then puts the server's
                            // review first in a new list.
                            listReviewModels.remove(placeholder);
                            ReviewModel review = new Gson().fromJson(new String(responseBody), ReviewModel.class);
                            ArrayList<ReviewModel> listModel = new ArrayList<ReviewModel>();
                            listModel.add(review);
                            listModel.addAll(listReviewModels);
                            listReviewModels = listModel;
                            setupWidget();
                            ((BaseAppCompatActivity) mActivity).onPointBlink(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                            initProgress(false);
                            // The placeholder is removed before any error is shown, so the unsent
                            // row disappears from the list.
                            listReviewModels.remove(placeholder);
                            setupWidget();
                            if (responseBody != null) {
                                Log.w(TAG, "onFailureReview::statusCode:= " + statusCode + ", responseBody:= " + new String(responseBody));
                                try {
                                    ErrorDialogModel mError = new Gson().fromJson(new String(responseBody),
                                            ErrorDialogModel.class);
                                    Logger.json(new String(responseBody));
                                    if (mError != null && mError.getError() != null) {
                                        // Error ids are compared as strings: 1418 and 1420 map to
                                        // local messages, and any other id shows the server's
                                        // message.
                                        if ("1418".equals(mError.getError().getId())) {
                                            BaseFragment.showToast(mActivity, getString(R.string.inputtext_error1418));
                                        } else if ("1420".equals(mError.getError().getId())) {
                                            BaseFragment.showToast(mActivity, getString(R.string.inputtext_error1420));
                                        } else {
                                            BaseFragment.showToast(mActivity, mError.getError().getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    Logg.e("onFailureReview:= statusCode:= " + statusCode);
                                }
                            }
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize, boolean isImage) {
                            // Only image uploads drive the bar.
                            if (isImage && pvLinearDeterminate != null) {
                                // Example: 512 of 2048 bytes gives 100 * 512 / 2048 = 25 in long
                                // arithmetic, shown as 25 / 100f = 0.25, so the bar moves in
                                // whole-percent steps; it is stopped once its progress exceeds 1.
                                long progressPercentage = (100 * bytesWritten / totalSize);
                                if (pvLinearDeterminate.getProgress() > 1)
                                    pvLinearDeterminate.stop();
                                else
                                    pvLinearDeterminate.setProgress(progressPercentage / 100f);
                                Logger.i(progressPercentage + "%");
                            }

                        }
                    });
        } else {
            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2),
                    getString(R.string.review), getString(R.string.inputtext_empty), "");
        }
    }

    /**
     * Pull-to-refresh is disabled while a picker panel is open; hidePick turns it back on.
     */
    @OnClick({R.id.btnAddPicture, R.id.btnAddSticker})
    public void onClickAdd(View v) {
        mSwipeRefreshLayout.setEnabled(false);
        switch (v.getId()) {
            case R.id.btnAddPicture:
                isPickImage = true;
                showPickPicture();
                selectPick(PICK_IMAGE);
                break;
            case R.id.btnAddSticker:
                isPickImage = false;
                showPickSticker();
                selectPick(PICK_STICKER);
                break;
        }
    }

    /**
     * Creates fresh adapters from the parsed sticker sets on every opening. The pager and the
     * horizontal indicator list stay in step: a page change selects and scrolls to its indicator,
     * and tapping an indicator moves the pager.
     */
    private void showPickSticker() {
        contentPager.setVisibility(View.VISIBLE);
        recyclerItemBelow.setVisibility(View.GONE);
        listSticker = new Gson().fromJson(StickerUtil.GetStickerSets(mActivity), new
                TypeToken<List<StickerModel>>() {
                }.getType());
        stickerPagerAdapter = new StickerPagerAdapter(getFragmentManager(), listSticker);
        indicatorDrawerAdapter = new IndicatorDrawerAdapter(mActivity, listSticker);
        viewPager.setAdapter(stickerPagerAdapter);
        listViewHorizontal.setAdapter(indicatorDrawerAdapter);
        listViewHorizontal.setSmoothScrollbarEnabled(true);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorDrawerAdapter.setSelect(position);
                listViewHorizontal.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        listViewHorizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only clicks from the indicator list move the pager.
                if (parent.getId() == R.id.listViewHorizontal) {
                    indicatorDrawerAdapter.setSelect(position);
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * Resets both buttons to their inactive icons, then highlights the chosen one; any mode other
     * than 0 also hides the keyboard.
     */
    private void selectPick(int select) {
        btnAddPicture.setImageResource(R.drawable.ic_add_photo);
        btnAddSticker.setImageResource(R.drawable.ic_add_sticker);
        switch (select) {
            case PICK_IMAGE:
                btnAddPicture.setImageResource(R.drawable.ic_add_photo_active);
                break;
            case PICK_STICKER:
                btnAddSticker.setImageResource(R.drawable.ic_add_sticker_active);
                break;
            default:
                break;
        }
        if (select != 0) {
            KeyboardStatus.hideKeyboard(mActivity.getCurrentFocus(), mActivity);
        }
    }


    /**
     * Shows a three-column grid where position 0 opens the gallery and position 1 opens the
     * camera; any tap, including on other positions, then closes the panel.
     */
    private void showPickPicture() {
        contentPager.setVisibility(View.GONE);
        recyclerItemBelow.setVisibility(View.VISIBLE);
        reviewPickAdapter = new ReviewPickAdapter(mActivity);
        recyclerItemBelow.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerItemBelow.setAdapter(reviewPickAdapter);
        reviewPickAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                switch (position) {
                    case 0:
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, PICK_REQUEST);
                        break;
                    case 1:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_REQUEST);
                        break;
                }
                hidePick();
            }
        });
    }


    /**
     * Returns false when it closed an open panel, so the caller treats the event as handled, and
     * true when nothing was open.
     */
    private boolean hidePick() {
        boolean z = true;
        if (recyclerItemBelow.getVisibility() == View.VISIBLE || contentPager.getVisibility() ==
                 View.VISIBLE) {
            recyclerItemBelow.setVisibility(View.GONE);
            contentPager.setVisibility(View.GONE);
            selectPick(PICK_CANCEL);
            mSwipeRefreshLayout.setEnabled(true);
            z = false;
        }
        return z;
    }

    /**
     * First back press closes an open picker; with nothing open, it releases the adapter and
     * finishes the activity.
     */
    @Subscribe
    public void onEventBackPress(EventBackPressed event) {
        if (event != null && event.isBackPressed()) {
            boolean isBack = hidePick();
            if (isBack) {
                reviewAdapter.onDestroy();
                mActivity.finish();
            }
        }
    }

    /**
     * The sticker's picture URL feeds the preview and its text is what gets posted; imagePath is
     * not cleared, so an already-chosen picture is still the one that gets sent.
     */
    @Subscribe
    public void onEventSticker(EventSticker event) {
        if (event != null) {
            sticker = event.getModel().getPictureUrl();
            stickerSend = event.getModel().getText();
            showImageFromResources(true, false);
        }
    }

    private void hideKeyboard() {
        KeyboardStatus.hideKeyboard(mActivity.getCurrentFocus(), mActivity);
    }
}
