/*
 * Shows a paged feed of help requests and lets the user post a new one, with an optional photo
 * from the gallery or camera. createLayout builds the list and starts loadData, which fetches a
 * page after the last loaded row key and appends it; scrolling to the end fetches the next page,
 * and swipe-to-refresh restarts from an empty list while bumping loadGeneration so replies from
 * older requests are ignored. Posting puts a local placeholder item at the top, uploads the
 * message and image, then after a five-second delay swaps the placeholder for the server's copy,
 * or removes it on failure. listReviewModels is replaced rather than edited in place in several
 * spots, and setupWidget pushes the current list to the adapter after each change.
 */
package com.pelleren.beerlao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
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
import com.pelleren.beerlao.adapter.RequestHelpAdapter;
import com.pelleren.beerlao.adapter.ReviewPickAdapter;
import com.pelleren.beerlao.asynctask.GetAsynctask;
import com.pelleren.beerlao.asynctask.PostAllAsynctask;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.bus.model.EventBackPressed;
import com.pelleren.beerlao.control.FullyLinearLayoutManager;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.review.ReviewModel;
import com.pelleren.beerlao.util.BitmapScale;
import com.pelleren.beerlao.util.DeviceHelper;
import com.pelleren.beerlao.util.KeyboardStatus;
import com.pelleren.beerlao.util.OutputMediaFile;
import com.pelleren.beerlao.util.lib_utils.Logg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.rey.material.widget.ProgressView;
import com.squareup.otto.Subscribe;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RequestHelpFragment extends BaseFragment {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * camera result from the gallery result.
     */
    private static final int CAMERA_REQUEST = 9998;
    /**
     * Arguments for selectPick: PICK_CANCEL leaves the keyboard alone, any other value hides it.
     */
    private static final int PICK_CANCEL = 0;
    private static final int PICK_IMAGE = 1;
    private static final int PICK_REQUEST = 9999;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.progress_pv_linear_determinate)
    ProgressView pvLinearDeterminate;
    @InjectView(R.id.btnAddPicture)
    ImageButton btnAddPicture;
    @InjectView(R.id.imagePost)
    ImageView imagePost;
    @InjectView(R.id.content_image_post)
    LinearLayout contentImagePost;
    @InjectView(R.id.edtTextComment)
    EditText edtTextComment;
    @InjectView(R.id.recycler_item_below)
    RecyclerView recyclerItemBelow;
    private FullyLinearLayoutManager mLayoutManager;
    private RequestHelpAdapter requestHelpAdapter;
    /**
     * Snapshots taken in onScrolled and used only there to decide when the end of the list is
     * reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Set once a page comes back empty; from then on further pages are not appended unless the
     * list is still empty, and onRefreshData clears it.
     */
    private boolean isEndSkip = false;
    /**
     * Incremented on each refresh; every loadData call captures the current value and drops its
     * reply if the value has changed by the time it answers.
     */
    private int loadGeneration = 0;
    /**
     * Gate for scroll-triggered paging: set true by each successful load and set false just before
     * the scroll listener starts the next one, so only one scroll-driven request is in flight at a
     * time.
     */
    private boolean isLoadMore = false;
    private ArrayList<ReviewModel> listReviewModels;
    private Uri imageUri;
    /**
     * imagePath holds the resized image chosen for the next post; showImageFromResources(false,
     * ...) resets it and the sticker strings to the value of empty.
     */
    private String imagePath = "",
            sticker = "", stickerSend = "", empty = "";

    public RequestHelpFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static RequestHelpFragment newInstance() {
        RequestHelpFragment fragment = new RequestHelpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_request_help;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hideKeyboard();
        listReviewModels = new ArrayList<>();
        initProgress(false);
        setupRecyclerView();
        loadData();
    }

    private void loadData() {
        // The first page is requested with no lastRowKey; later pages pass the row key of the last
        // loaded item, so with ten items loaded the next request asks for rows after item nine's
        // key.
        String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/f-" + UserLogin.GetUserId(mActivity) + "/list?token=" + UserLogin.GetTokenBuzzeBees(mActivity) + "&format=json";
        if (listReviewModels.size() != 0) {
            url += "&lastRowKey=" + listReviewModels.get(listReviewModels.size() - 1).getRowKey();
        }
        // Logs the URL without the query string, so the token is not written to the log.
        Logger.d("URL : " + AppSetting.API_URL_BUZZEBEES + "api/buzz/f-" + UserLogin.GetUserId(mActivity) + "/list");
        // Captured so this reply can be compared with the generation current when it arrives; a
        // refresh in between makes it stale.
        final int requestGeneration = loadGeneration;
        new GetAsynctask(mActivity, url, new GetAsynctask.CallbackGetMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (requestGeneration != loadGeneration) {
                    return;
                }
                // Re-arms paging after any fresh reply, including an empty one.
                isLoadMore = true;
                Gson gson = new Gson();
                ArrayList<ReviewModel> listReview = gson.fromJson(new String(responseBody), new TypeToken<List<ReviewModel>>() {
                }.getType());
                if (listReview.size() == 0) {
                    isEndSkip = true;
                }
                hideSwipeRefresh();
                // An empty page sets isEndSkip and, with items already shown, skips the append and
                // the adapter update; with no items yet, the empty result still goes through
                // setupWidget.
                if (!isEndSkip || listReviewModels.isEmpty()) {
                    listReviewModels.addAll(listReview);
                    setupWidget();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The spinner is stopped before the error body is read, so it stops even when
                // parsing fails.
                hideSwipeRefresh();
                if (errorResponse != null) {
                    try {
                        ErrorModel item = new Gson().fromJson(new String(errorResponse), ErrorModel.class);
                        // Only error code 409 with id 1905 or 2076 logs the user out and shows the
                        // logout dialog; other errors are ignored apart from the stopped spinner.
                        if (item != null && item.getError() != null && item.getError().getCode() == 409 && (item.getError().getId() == 1905 || item.getError().getId() == 2076)) {
                            UserLogin.Logout(mActivity, false);
                            DialogUtils.getAlertBlurDialog(mActivity, "", getString(R.string.string_ok2), getString(R.string.dialog_logout_header), item.getError().getMessage(), "logout");
                        }
                    } catch (Exception e1) {
                        // The body is a byte array here, so the log shows the array reference
                        // rather than its text.
                        Logg.e("onFailureEvent:= statusCode:= " + statusCode + ", errorResponse:= " + errorResponse);
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        mLayoutManager = new FullyLinearLayoutManager(mActivity);
        requestHelpAdapter = new RequestHelpAdapter(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(requestHelpAdapter);

        // Runs on every scroll step, both to gate swipe-to-refresh and to trigger paging.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Swipe-to-refresh is enabled only while the first child's top is at or below the
                // list top, so a pull gesture mid-list scrolls instead of refreshing.
                int topRowVerticalPosition = (recyclerView.getChildCount() == 0) ? 0 : mLayoutManager.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                if (isLoadMore) {
                    // With 5 children shown from position 15 of 20 items, 5 + 15 >= 20 so the next
                    // page is loaded; at position 14 it is 19 and nothing happens.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        isLoadMore = false;
                        loadData();
                    }
                }
            }
        });

        requestHelpAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                // The tapped item is read from the adapter, not from listReviewModels, so the
                // position matches what is on screen.
                ReviewModel model = requestHelpAdapter.getItem(position);
                // The reply screen replaces this fragment in R.id.container and is added to the
                // back stack, so Back returns to this list.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, ReplyFragment.newInstance(model))
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(null)
                        .commit();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        // Bumping the generation first makes any load still in flight discard its reply when it
        // arrives.
        loadGeneration++;
        isEndSkip = false;
        // A new list also clears the lastRowKey, so loadData requests the first page again.
        listReviewModels = new ArrayList<>();
        loadData();
    }

    /**
     * Guarded because replies can arrive after the views have been reset by the injector.
     */
    private void hideSwipeRefresh() {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setupWidget() {
        // Called after each change to listReviewModels; the click listener below is set again each
        // time, replacing the previous one.
        requestHelpAdapter.addListAll(listReviewModels);

        edtTextComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment box closes the photo picker grid if it is open.
                hidePick();
            }
        });
    }

    /**
     * Returns true when no picker was open, so the back-press handler knows it may finish the
     * activity; returns false after closing the grid and re-enabling swipe-to-refresh.
     */
    private boolean hidePick() {
        boolean isBack = true;
        if (recyclerItemBelow.getVisibility() == View.VISIBLE) {
            isBack = false;
            recyclerItemBelow.setVisibility(View.GONE);
            selectPick(PICK_CANCEL);
            mSwipeRefreshLayout.setEnabled(true);
        }
        return isBack;
    }

    private void selectPick(int select) {
        // Both branches set the active add-photo icon; the argument decides only whether the
        // keyboard is hidden.
        btnAddPicture.setImageResource(R.drawable.ic_add_photo_active);
        if (select != PICK_CANCEL) {
            KeyboardStatus.hideKeyboard(mActivity.getCurrentFocus(), mActivity);
        }
    }

    /**
     * show false clears the chosen image and sticker, restores the inactive icon and hides the
     * preview; show true displays the preview from the file at imagePath when isResource is true,
     * or from sticker otherwise.
     */
    private void showImageFromResources(boolean show, boolean isResource) {
        if (!show) {
            stickerSend = empty;
            sticker = empty;
            imagePath = empty;

            btnAddPicture.setImageResource(R.drawable.ic_add_photo);
            contentImagePost.setVisibility(View.GONE);
            KeyboardStatus.hideKeyboard(mActivity.getCurrentFocus(), mActivity);
        } else {
            contentImagePost.setVisibility(View.VISIBLE);
            // Glide's disk cache is skipped for the local file.
            if (isResource) Glide.with(mActivity).load(new File(imagePath)).crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).into(imagePost);
            else Glide.with(mActivity).load(sticker).crossFade().into(imagePost);
        }
    }

    private void showPickPicture() {
        // A new ReviewPickAdapter and three-column grid are created each time the picker opens.
        recyclerItemBelow.setVisibility(View.VISIBLE);
        ReviewPickAdapter reviewPickAdapter = new ReviewPickAdapter(mActivity);
        recyclerItemBelow.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerItemBelow.setAdapter(reviewPickAdapter);

        reviewPickAdapter.setOnTabItemListener(new OnTabItemListener() {
            @Override
            public void onTabItemListener(View v, int position) {
                // Position 0 opens the gallery and 1 the camera; any other position only closes
                // the grid.
                switch (position) {
                    case 0:
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, PICK_REQUEST);
                        break;

                    case 1:
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The output Uri is stored in imageUri because the camera result Intent is
                        // not read; onActivityResult resolves the file from this field.
                        imageUri = OutputMediaFile.getOutputMediaFileUri(1);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(i, CAMERA_REQUEST);
                        break;
                }
                // The grid is closed right after the chooser starts, whatever position was tapped.
                hidePick();
            }
        });
    }

    @OnClick(R.id.btnAddPicture)
    public void onClickAdd(View v) {
        // Swipe-to-refresh stays off while the picker grid is open; hidePick turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        showPickPicture();
        selectPick(PICK_IMAGE);
    }

    @OnClick({R.id.content_cancel, R.id.btnPost})
    public void onClickCancel(View v) {
        if (v.getId() == R.id.content_cancel) {
            showImageFromResources(false, true);
        } else {
            // A comment that is empty after trimming shows a dialog and sends nothing, even if an
            // image is attached.
            if (edtTextComment.getText().toString().trim().length() < 1) {
                DialogUtils.getAlertBlurDialog(mActivity, "",
                        getString(R.string.campaign_redeem_close), "Request Help",
                        getString(R.string.inputtext_empty), "");
            } else {

                DeviceHelper deviceHelper = new DeviceHelper(mActivity);
                String device_id = deviceHelper.getDeviceId();

                String AndroidVersion = android.os.Build.VERSION.RELEASE;
                String platform = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;

                // User and device details are appended under a separator line to the comment text,
                // and this combined text is what is sent and shown in the placeholder.
                String stringData = "UserId= " + UserLogin.GetUserId(mActivity) +
                        "\nName= " + UserLogin.GetFirstName(mActivity) +
                        "\nSurname= " + UserLogin.GetLastName(mActivity) +
                        "\nIMEI= " + device_id +
                        "\nosVersion= " + AndroidVersion +
                        "\nPlatform= " + platform;

                String stringComment = edtTextComment.getText().toString().trim();
                String url = AppSetting.API_URL_BUZZEBEES + "api/buzz/f-" + UserLogin.GetUserId(mActivity) + "/buzz?token=" + UserLogin.GetTokenBuzzeBees(mActivity);
                RequestParams params = new RequestParams();
                String message = stringComment + "\n\n\n------------------------\n" + stringData;
                params.put("message", message);
                boolean isImage = false;
                // Only a path longer than 10 characters counts as an attached image; a missing
                // file is logged and the post goes on without the source part, though isImage
                // stays true.
                if (imagePath.length() > 10) {
                    isImage = true;
                    try {
                        params.put("source", new File(imagePath));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Show the post as a placeholder at the top until the server answers
                ArrayList<ReviewModel> listModel = new ArrayList<>();
                // Kept as a final reference so both callbacks can remove this same object;
                // ArrayList.remove finds it through equals.
                final ReviewModel placeholder = addHolderItemHeader(true, message, imagePath, stickerSend);
                listModel.add(placeholder);
                listModel.addAll(listReviewModels);
                listReviewModels = listModel;

                // The preview is cleared only after imagePath was used for the params and the
                // placeholder.
                showImageFromResources(false, true);
                setupWidget();
                initProgress(true);
                edtTextComment.setText(empty);
                hideKeyboard();
                new PostAllAsynctask(mActivity, url, isImage, params, new PostAllAsynctask.CallbackPostProgressMethod() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                        // The server copy is inserted five seconds later, not at once; the
                        // progress bar stays visible until then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initProgress(false);
                                // Removes the placeholder added when posting if it is still listed.
                                // The delayed server copy then goes to the top.
                                listReviewModels.remove(placeholder);
                                Gson gson = new Gson();
                                // If a refresh replaced the list in the meantime, the server copy
                                // is still put at the top of the new list.
                                ReviewModel review = gson.fromJson(new String(responseBody), ReviewModel.class);
                                ArrayList<ReviewModel> listModel = new ArrayList<>();
                                listModel.add(review);
                                listModel.addAll(listReviewModels);
                                listReviewModels = listModel;
                                setupWidget();
                            }
                        }, 5 * 1000);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        initProgress(false);
                        // On failure the placeholder is removed at once, and the typed comment,
                        // already cleared, is not restored.
                        listReviewModels.remove(placeholder);
                        setupWidget();
                        if (responseBody != null) {
                            Log.w(TAG, "onFailureReview::statusCode:= " + statusCode + ", responseBody:= " + new String(responseBody));
                            try {
                                ErrorDialogModel mError = new Gson().fromJson(new String(responseBody), ErrorDialogModel.class);
                                Logger.json(new String(responseBody));
                                if (mError != null && mError.getError() != null) {
                                    showToast(mActivity, mError.getError().getMessage());
                                }
                            } catch (Exception e) {
                                Log.w(TAG, "onFailureReview::unparsed error body", e);
                            }
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize, boolean isImage) {
                        // Progress is shown only for uploads with an image; for 512 of 2048 bytes
                        // the integer result is 25, and the bar gets 0.25.
                        if (isImage && pvLinearDeterminate != null) {
                            long progressPercentage = (100 * bytesWritten) / totalSize;
                            // The bar is stopped only when its progress already reads above 1.0;
                            // otherwise the new fraction is set.
                            if (pvLinearDeterminate.getProgress() > 1.0f) {
                                pvLinearDeterminate.stop();
                            } else {
                                pvLinearDeterminate.setProgress(progressPercentage / 100f);
                            }
                        }
                    }
                });
            }
        }
    }

    private void initProgress(boolean visible) {
        // Guarded because the injector's reset may already have nulled the bar when a callback
        // runs.
        if (pvLinearDeterminate == null) return;
        if (visible) {
            pvLinearDeterminate.setVisibility(View.VISIBLE);
            // Progress is reset to zero before start so a new upload does not begin from the last
            // upload's value.
            pvLinearDeterminate.setProgress(0);
            pvLinearDeterminate.start();
        } else {
            pvLinearDeterminate.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a local item with zero likes and comments, an empty image URL and the local file, so
     * the list can show the post before the server answers.
     */
    private ReviewModel addHolderItemHeader(boolean isPlaceholder, String message, String imagePath, String sticker) {
        ReviewModel review = new ReviewModel();
        review.setUserId(UserLogin.GetUserId(mActivity));
        review.setName(UserLogin.GetDisplayName(mActivity));
        review.setMessage(message);
        review.setCommentCount(0);
        review.setLikes(0);
        // The time is in seconds, shifted ahead by 7 * 3600 = 25200 seconds, and cast to int.
        review.setCreatedTime((int) (Calendar.getInstance().getTimeInMillis() / 1000 + 7 * 3600));
        review.setSticker(sticker);
        review.setImageUrl(empty);
        review.setHeader(isPlaceholder);
        review.setFile(new File(imagePath));
        return review;
    }

    @Subscribe
    public void onEventBackPress(EventBackPressed event) {
        if (event != null && event.isBackPressed()) {
            // The inactive icon is set before hidePick, which sets the active icon again when it
            // closes an open grid.
            btnAddPicture.setImageResource(R.drawable.ic_add_photo);
            boolean isBack = hidePick();
            // Back closes the picker grid first; only a press with no grid open finishes the
            // activity.
            if (isBack) mActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK are ignored, so a cancelled chooser leaves imagePath and the
        // preview as they were.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera image is read from the Uri saved when the capture started,
                    // resized, and its path stored for the next post.
                    imagePath = BitmapScale.resizeImage(OutputMediaFile.getRealPathFromURI(imageUri, mActivity)).toString();
                    showImageFromResources(true, true);
                }
                break;
            case PICK_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = data.getData();
                    // The gallery result Uri comes from the returned Intent and goes through the
                    // same resize before the preview is shown.
                    imagePath = BitmapScale.resizeImage(OutputMediaFile.getRealPathFromURI(selectedImage, mActivity)).toString();
                    showImageFromResources(true, true);
                }
                break;
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard for whichever view in the activity has focus at the time of the call.
        KeyboardStatus.hideKeyboard(mActivity.getCurrentFocus(), mActivity);
    }

}
