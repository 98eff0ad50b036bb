/*
 * Lists the layers of a sticker composition, one row per layer showing its name, a preview image
 * and a delete area. The layer named "{background}" gets no preview and no delete area; every
 * other layer loads its ImageSrc as the preview. The delete area's tag holds the row position, so
 * a click handler can tell which layer to remove.
 */
package com.pelleren.beerlao.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelleren.beerlao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class StickerLayerAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<StickerLayer> data;
    private LayoutInflater inflater=null;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageLoadingListener animateFirstListener;

    public StickerLayerAdapter(Activity a, ArrayList<StickerLayer> d, ImageLoader imgLoader, DisplayImageOptions imgOptions, ImageLoadingListener imgAnimLoader) {
        activity = a;
        imageLoader = imgLoader;
        options = imgOptions;
        animateFirstListener = imgAnimLoader;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call and never uses convertView, so no ViewHolder is kept. The
     * clone is shallow, so s shares its ImageView and matrices with the list entry.
     */
    public View getView(int position, View convertView, final ViewGroup parent) {
        StickerLayer s = null;
        try {
            s = (StickerLayer) (data.get(position)).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        View vi = inflater.inflate(R.layout.sticker_layer_row, null);

        ImageView imgImagePreview = (ImageView) vi.findViewById(R.id.imgImagePreview);
        TextView tvLayerName = (TextView) vi.findViewById(R.id.tvLayerName);
        RelativeLayout layoutDelete = (RelativeLayout) vi.findViewById(R.id.layoutDelete);

        // The match is exact and case-sensitive on the whole name.
        if (s.Name.equals("{background}")) {
            imgImagePreview.setVisibility(View.GONE);
            layoutDelete.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(s.ImageSrc, imgImagePreview, options, animateFirstListener);
            imgImagePreview.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.VISIBLE);
        }

        tvLayerName.setText(s.Name);
        // The position is stored as a boxed Integer. A handler must cast it back and use it as an
        // index into the same list this adapter shows.
        layoutDelete.setTag(position);

        return vi;
    }
}
