/*
 * Binds a list of stickers to rows, each showing the sticker's text and a picture loaded through
 * the ImageLoader, options and listener the caller passes in. The list given to the constructor is
 * held by reference, so add also changes the caller's list. Rows are recycled: a ViewHolder is
 * stored as the tag of each newly inflated row and read back when that row is offered again.
 */
package com.pelleren.beerlao.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelleren.beerlao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class KeyboardStickerAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Sticker> data;
    /**
     * Each adapter holds its own inflater, taken from its activity.
     */
    private LayoutInflater inflater=null;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageLoadingListener animateFirstListener;

    public KeyboardStickerAdapter(Activity a, ArrayList<Sticker> d, ImageLoader imgLoader, DisplayImageOptions imgOptions, ImageLoadingListener imgAnimLoader) {
        activity = a;
        imageLoader = imgLoader;
        options = imgOptions;
        animateFirstListener = imgAnimLoader;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends without notifying observers, so the new sticker shows only after the caller calls
     * notifyDataSetChanged.
     */
    public void add(Sticker value){
        this.data.add(value);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the Sticker, so a caller that needs the item reads
     * it from its own list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder{
        public ImageView imgSticker;
        public ProgressBar progressBarLoading;
        public TextView tvStickerName;
    }

    /**
     * Works on a shallow copy from Sticker.clone. Inflates a row only when no recycled view is
     * offered; otherwise it takes the holder from the view's tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Sticker sticker = null;
        try {
            sticker = (Sticker) (data.get(position)).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        View vi=convertView;
        ViewHolder holder;
        if(convertView == null){

            vi = inflater.inflate(R.layout.keyboard_sticker_row, null);
            holder = new ViewHolder();

            holder.progressBarLoading = (ProgressBar)vi.findViewById(R.id.progressBarLoading);
            holder.imgSticker=(ImageView)vi.findViewById(R.id.imgSticker);
            holder.tvStickerName=(TextView)vi.findViewById(R.id.tvStickerName);

            // Storing the holder here is what lets the else branch find the child views without
            // calling findViewById again.
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Text and picture are set on every bind, both for new and recycled rows, so a reused row
        // never keeps the previous sticker's content.
        holder.tvStickerName.setText(sticker.Text);
        imageLoader.displayImage(sticker.PictureUrl, holder.imgSticker, options, animateFirstListener);

        return vi;
    }
}
