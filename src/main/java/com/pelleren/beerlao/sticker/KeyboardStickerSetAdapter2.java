/*
 * Binds sticker sets to image-only rows, one picture per set, loaded through the caller's
 * ImageLoader. Like the sticker adapter, it holds the caller's list by reference, recycles rows
 * through a ViewHolder stored as the view's tag, and returns the position from getItem. Each time
 * a row is bound, it is marked selected only if it is at position 0.
 */
package com.pelleren.beerlao.sticker;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelleren.beerlao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class KeyboardStickerSetAdapter2 extends BaseAdapter {

    private ArrayList<StickerSet> data;
    /**
     * Each adapter holds its own inflater, taken from its context.
     */
    private LayoutInflater inflater=null;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageLoadingListener animateFirstListener;

    public KeyboardStickerSetAdapter2(Context appContext, ArrayList<StickerSet> d, ImageLoader imgLoader, DisplayImageOptions imgOptions, ImageLoadingListener imgAnimLoader){
        data=d;
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = imgLoader;
        options = imgOptions;
        animateFirstListener = imgAnimLoader;
    }

    /**
     * Appends to the shared list without notifying observers; the caller must call
     * notifyDataSetChanged.
     */
    public void add(StickerSet value){
        this.data.add(value);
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

    public static class ViewHolder{
        public ImageView imgStickerSet;
        public ProgressBar progressBarLoading;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads the set directly from the list without cloning it, unlike the sticker adapter.
        StickerSet stickerSet = data.get(position);

        View vi=convertView;
        ViewHolder holder;
        if(convertView == null){

            vi = inflater.inflate(R.layout.keyboard_stickerset_row2, null);
            holder = new ViewHolder();

            holder.progressBarLoading = (ProgressBar)vi.findViewById(R.id.progressBarLoading);
            holder.imgStickerSet=(ImageView)vi.findViewById(R.id.imgStickerSet);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // The selection is set on every bind rather than only on inflation, so a recycled row that
        // was first in the list does not stay selected at another position.
        if (position == 0) {
            vi.setSelected(true);
        } else {
            vi.setSelected(false);
        }
        // Logs each set's picture URL at verbose level on every bind.
        Log.v("OAT", "stickerSet= "+ stickerSet.PictureUrl);
        imageLoader.displayImage(stickerSet.PictureUrl, holder.imgStickerSet, options, animateFirstListener);

        return vi;
    }
}
