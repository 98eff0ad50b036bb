/*
 * Shows one image full screen, loaded by Picasso either from a URL or from a local file path given
 * in the intent, and makes it pinch-zoomable through PhotoViewAttacher. The swipe container can be
 * dragged from the top edge, and the shadow overlay fades as the drag progresses.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.InitImage;
import com.liuguangqiang.swipeback.SwipeBackLayout;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFullActivity extends BaseAppCompatActivity {

    @InjectView(R.id.ivShadow)
    ImageView ivShadow;
    @InjectView(R.id.imageFull)
    ImageView imageFull;
    @InjectView(R.id.swipe_layout)
    SwipeBackLayout swipeLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_image_full;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(false);

        // The path extra is read as a URL when isUrl is true; otherwise it is opened as a File.
        String path = getIntent().getStringExtra("path");
        boolean isUrl  = getIntent().getBooleanExtra("isUrl",false);
        if(isUrl){
            InitImage.withPicasso(mActivity, imageFull, path, R.drawable.image_loader_square);
        }else {
            InitImage.withPicasso(mActivity, imageFull, new File(path), R.drawable.image_loader_square);
        }
        // update refreshes the attacher's state for the image view it is attached to.
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageFull);
        mAttacher.update();
        initViews();
    }

    private void initViews() {

        swipeLayout.setDragEdge(SwipeBackLayout.DragEdge.TOP);
        swipeLayout.setOnSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
            @Override
            public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
                // Opacity falls as the drag covers more of the screen: half the screen gives 0.5,
                // the full screen gives 0.
                ivShadow.setAlpha(1 - fractionScreen);
            }
        });
    }

    @Override
    protected void setFontTypeFace() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @InjectView fields of this activity to its views.
        ButterKnife.inject(this);
    }
}
