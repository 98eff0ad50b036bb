/*
 * Shows a buzz post followed by its comments in a RecyclerView and lets the user post a new text
 * comment. The post arrives in one of two ways: as a Parceler-wrapped model in the arguments, or,
 * from a notification, as a key that loadDataUser fetches. Both paths end in onRefreshData, which
 * seeds listReviewModel with the post and calls loadData. loadData pages through the comments by
 * the last row key, and the scroll listener asks for the next page when the end comes into view.
 * The load flags and loadGeneration are shared by these callbacks so that stale responses and
 * responses after the end are dropped.
 */
package com.pelleren.beerlao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.adapter.ReplyAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.asynctask.PostAllAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.util.KeyboardStatus;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;

public class ReplyFragment extends BaseFragment {

    /**
     * KEY_DATA carries the wrapped post, KEY_BUZZ the key to fetch it by, and KEY_NOTIFICATION
     * chooses which of the two createLayout uses.
     */
    public static final String KEY_DATA = "Reply@Data";
    public static final String KEY_BUZZ = "Reply@BuzzKey";
    public static final String KEY_NOTIFICATION = "Reply@Notification";

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.imagePost)
    ImageView imagePost;
    @InjectView(R.id.content_cancel)
    LinearLayout contentCancel;
    @InjectView(R.id.content_image_post)
    LinearLayout contentImagePost;
    @InjectView(R.id.edtTextComment)
    EditText edtTextComment;
    @InjectView(R.id.btnPost)
    Button btnPost;
    @InjectView(R.id.content_post)
    LinearLayout contentPost;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * empty is the blank value used to clear the comment box and as the placeholder's image URL;
     * imagePath and stickerSend are passed to the placeholder as they stand.
     */
    private String imagePath = "", sticker = "", stickerSend = "", message = "", empty = "";

    /**
     * Written on every scroll event and read only there, to decide whether the last item is
     * visible.
     */
    private int visibleItemCount,
            totalItemCount,
            pastVisiblesItems;
    private ReplyAdapter replyAdapter;
    private ReviewModel reviewModel;
    private ArrayList<ReviewModel> listReviewModel;
    private FullyLinearLayoutManager mLayoutManager;
    /**
     * isOnce is set by onRefreshData and cleared by the first page response after it. isEndSkip is set by an
     * empty page and cleared only by onRefreshData.
     */
    private boolean isOnce = true,
            isEndSkip = false;
    /**
     * Bumped by each onRefreshData. loadData captures it per request, and its success callback
     * ignores any response whose captured value no longer matches, so pages from before a refresh
     * never reach the new list.
     */
    private int loadGeneration = 0;
    private int limitPerRound = 25;
    /**
     * Works as a one-request latch. Each current-generation page success sets it, and the scroll
     * listener clears it just before calling loadData, so scrolling past the end starts at most
     * one page request until a response arrives. A failed page request leaves it false.
     */
    private boolean isLoadMore = false;

    /**
     * Used when the caller already holds the post; Parceler wraps the model so it can go into the
     * Bundle.
     */
    public static ReplyFragment newInstance(ReviewModel reviewModel) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(reviewModel));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used from a notification that carries only the buzz key; the flag makes createLayout fetch
     * the post before loading comments.
     */
    public static ReplyFragment newInstance(String key) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BUZZ, key);
        args.putBoolean(KEY_NOTIFICATION, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reply;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hideKeyboard();
        setupRecyclerView();
        boolean isNotification = getArguments().getBoolean(KEY_NOTIFICATION, false);
        // On the notification path, reviewModel and listReviewModel stay null until loadDataUser
        // succeeds, which is why the refresh listener and onClickPost check for null.
        if (isNotification) {
            String key = getArguments().getString(KEY_BUZZ);
            loadDataUser(key);
        } else {
            Logger.d("url : " + AppSetting.API_URL_BUZZEBEES + "api/buzz/" + "123456" +
                    "?token=***" +
                    "&format=json");
            // reviewModel must be set before onRefreshData, which puts it at the head of the list
            // and reads its buzz key for the URL.
            reviewModel = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
            Logger.json(new Gson().toJson(reviewModel));
            listReviewModel = new ArrayList<>();
            onRefreshData();
        }
    }

    private void setupRecyclerView() {
        mLayoutManager = new FullyLinearLayoutManager(mActivity);
        replyAdapter = new ReplyAdapter(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(replyAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                int topRowVerticalPosition =
                        (recyclerView.getChildCount() == 0) ? 0 : mLayoutManager.getChildAt(0).getTop();
                // Swipe-to-refresh is enabled only while the first attached child's top is at or
                // below the list's top edge, so pulling down mid-list scrolls instead of
                // refreshing. With no children the list counts as being at the top.
                mSwipeRefreshLayout.setEnabled((topRowVerticalPosition >= 0));
                // Load the next page once the last item comes into view
                if (isLoadMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // Example: 12 items, first visible position 8 and 4 attached children gives 8
                    // + 4 = 12 >= 12, so the next page is requested. Clearing isLoadMore first
                    // stops further scroll events from requesting it again before the response.
                    isLoadMore = false;
                    loadData();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null reviewModel means the notification path has not fetched the post yet, so
                // a refresh retries that fetch instead of reloading comments.
                if (reviewModel == null) {
                    loadDataUser(getArguments().getString(KEY_BUZZ));
                } else {
                    onRefreshData();
                }
            }
        });
    }

    private void loadDataUser(String key) {
        // The token from UserLogin goes into the query string, and the response body is parsed as
        // a single ReviewModel.
        String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + key +
                "?token=" + UserLogin.GetTokenBuzzeBees(mActivity) +
                "&format=json";
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                reviewModel = new Gson().fromJson(new String(responseBody), ReviewModel.class);
                // Success hands over to onRefreshData, so comments load only after the post itself
                // has arrived.
                onRefreshData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideSwipeRefresh();
                if (responseBody != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(responseBody), ErrorModel.class);
                        // Only a 409 error carrying one of these two ids logs the user out and
                        // shows the logout dialog. Other errors are silent, and a body that fails
                        // to parse is only logged.
                        if (item != null && item.getError() != null)
                            if (item.getError().getCode() == 409) {
                                if (item.getError().getId() == 1905 ||
                                        item.getError().getId() == 2076) {
                                    UserLogin.Logout(mActivity, false);
                                    DialogUtils.getAlertBlurDialog(mActivity,
                                            "",
                                            getString(R.string.string_ok2),
                                            getString(R.string.dialog_logout_header),
                                            item.getError().getMessage(), "logout");
                                }
                            }
                    } catch (Exception e) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + responseBody);
                    }
                }
            }
        });
    }

    private void loadData() {
        String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + reviewModel.getBuzzKey() + "/comments?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&format=json";
        // Continue after the last loaded row, or fetch the first page
        if (listReviewModel.size() > 0) {
            // After onRefreshData the list always holds at least the post at index 0. The first
            // page therefore continues from the post's own row key, and later pages continue from
            // the last comment appended.
            String rowKey = listReviewModel.get(listReviewModel.size() - 1).getRowKey();
            url = url + "&lastRowKey=" + rowKey;
        } else {
            url = url + "&$top=2";
        }
        // Captured per request and compared in onSuccess against loadGeneration.
        final int requestGeneration = loadGeneration;
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (requestGeneration != loadGeneration) {
                    return;
                }
                Logger.json(new String(responseBody));
                // Set before the empty-page and isEndSkip checks, so every current-generation
                // response re-arms the scroll listener, including pages that are then dropped.
                isLoadMore = true;
                ArrayList<ReviewModel> listReview = new Gson().fromJson(new String(responseBody),
                        new TypeToken<List<ReviewModel>>() {
                        }.getType());
                // Example: after a refresh, a page of 3 comments is appended and isOnce clears.
                // The next page comes back empty, sets isEndSkip and is dropped, and so is every
                // later page until the next refresh.
                if (listReview.size() == 0) {
                    isEndSkip = true;
                }
                hideSwipeRefresh();
                // The first response after each refresh is always appended and shown, even
                // when it is empty. After that, once any page has come back empty, every response
                // is dropped until onRefreshData clears isEndSkip.
                if (isOnce) {
                    isOnce = false;
                } else {
                    if (isEndSkip) {
                        return;
                    }
                }
                // The page is appended after the existing rows, and the whole list is handed to
                // the adapter again.
                listReviewModel.addAll(listReview);
                setupWidget();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures get the same handling as in loadDataUser: the spinner stops, and only a
                // 409 with either id logs out.
                hideSwipeRefresh();
                if (responseBody != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(responseBody), ErrorModel.class);
                        if (item != null && item.getError() != null)
                            if (item.getError().getCode() == 409) {
                                if (item.getError().getId() == 1905 ||
                                        item.getError().getId() == 2076) {
                                    UserLogin.Logout(mActivity, false);
                                    DialogUtils.getAlertBlurDialog(mActivity,
                                            "",
                                            getString(R.string.string_ok2),
                                            getString(R.string.dialog_logout_header),
                                            item.getError().getMessage(), "logout");
                                }
                            }
                    } catch (Exception e) {
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + responseBody);
                    }
                }
            }
        });
    }

    private void onRefreshData() {
        // The generation is bumped before the new request goes out, so any page still in flight
        // for the old list is ignored when it returns.
        loadGeneration++;
        isEndSkip = false;
        isOnce = true;
        // Replaces the list with a new one seeded with the post, so the post is always the first
        // row and the row key the first page continues from.
        listReviewModel = new ArrayList<>();
        listReviewModel.add(reviewModel);
        loadData();
    }

    private void setupWidget() {
        // The adapter receives the whole accumulated list on every change: the post first, then
        // comments, then any pending placeholder.
        replyAdapter.addListAll(listReviewModel);
    }

    private void hideSwipeRefresh() {
        // ReplyFragment$$ViewInjector.reset nulls this field, so responses that arrive after a
        // reset are guarded here.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the local row shown while a comment is being posted, filled from the logged-in user's
     * id and name with zero likes and comments; isHolder becomes the header flag.
     */
    private ReviewModel addHolderItemHeader(boolean isHolder, String message, String image_path, String sticker) {
        ReviewModel model = new ReviewModel();
        model.setUserId(UserLogin.GetUserId(mActivity));
        model.setName(UserLogin.GetDisplayName(mActivity));
        model.setMessage(message);
        model.setCommentCount(0);
        model.setLikes(0);
        // Dividing milliseconds by 1000 gives epoch seconds, and 7 * 3600 = 25,200 seconds are
        // added. For example, 1,000,000,000,000 ms becomes 1,000,000,000 + 25,200 = 1,000,025,200
        // before the int cast.
        model.setCreatedTime((int) (Calendar.getInstance().getTimeInMillis() / 1000 + 7 * 3600));
        model.setSticker(sticker);
        model.setImageUrl(empty);
        model.setHeader(isHolder);
        // The File wraps image_path even when it is empty.
        model.setFile(new File(image_path));
        return model;
    }

    @OnClick(R.id.btnPost)
    public void onClickPost(View v) {
        // Returns without posting while the notification path has not yet loaded the post.
        if (reviewModel == null || listReviewModel == null) {
            return;
        }
        String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/" + reviewModel.getBuzzKey() + "/comments?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
        final RequestParams params = new RequestParams();
        // The text is trimmed first, so a box holding only spaces counts as empty and shows the
        // information dialog instead of posting.
        if (edtTextComment.getText().toString().trim().length() > 0) {
            message = edtTextComment.getText().toString().trim();
            params.put("message", message);
            // The placeholder is appended and shown at once, scrolled into view, and the box
            // cleared, all before the request goes out.
            final ReviewModel placeholder = addHolderItemHeader(true, message, imagePath, stickerSend);
            listReviewModel.add(placeholder);
            setupWidget();
            recyclerView.smoothScrollToPosition(listReviewModel.size() - 1);
            edtTextComment.setText(empty);
            hideKeyboard();
            new PostAllAsynctask(mActivity, url, false, params, new PostAllAsynctask.CallbackPostProgressMethod() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Logger.json(new String(responseBody));
                    ReviewModel mReview = new Gson().fromJson(new String(responseBody), new TypeToken<ReviewModel>() {
                    }.getType());
                    listReviewModel.add(mReview);
                    // Appends the server's comment and removes the placeholder from whatever list
                    // listReviewModel refers to when the response arrives. The raw body then goes
                    // to onPointBlink, whose cast requires mActivity to be a
                    // BaseAppCompatActivity.
                    listReviewModel.remove(placeholder);
                    setupWidget();
                    ((BaseAppCompatActivity) mActivity).onPointBlink(new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On failure the placeholder is removed. If the body parses as an
                    // ErrorDialogModel with an error, its message is shown as a toast; other
                    // failures are only logged.
                    listReviewModel.remove(placeholder);
                    setupWidget();
                    if (responseBody != null) {
                        Log.w(TAG, "onFailureReview::statusCode:= " + statusCode + ", responseBody:= " + new String(responseBody));
                        try {
                            ErrorDialogModel mError;
                            mError = new Gson().fromJson(new String(responseBody), ErrorDialogModel.class);
                            Logger.json(new String(responseBody));
                            if (mError != null && mError.getError() != null)
                                showToast(mActivity, mError.getError().getMessage());
                        } catch (Exception e) {
                            Logg.e("onFailureReview:= statusCode:= " + statusCode);
                        }
                    }
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize, boolean isImage) {

                }

            });
        } else {
            DialogUtils.getAlertBlurDialog(mActivity, "",
                    getString(R.string.string_ok2),
                    getString(R.string.dialog_information),
                    getString(R.string.inputtext_empty), "");
        }
    }

    private void hideKeyboard() {
        // getCurrentFocus returns null when nothing has focus, and the value is passed on as is.
        View view = mActivity.getCurrentFocus();
        KeyboardStatus.hideKeyboard(view, mActivity);
    }

}
