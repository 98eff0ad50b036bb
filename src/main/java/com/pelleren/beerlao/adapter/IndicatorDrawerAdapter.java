/*
 * Feeds an AdapterView with one row per StickerModel and highlights the row whose position equals
 * select. getView reuses convertView together with its tagged ViewHolder. onBind paints the
 * background in the primary color or transparent, then loads the sticker picture through InitImage
 * with a placeholder. setSelect moves the highlight and invalidates the data set so that the
 * visible rows are redrawn.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.InitImage;
import com.pelleren.beerlao.model.sticker.StickerModel;

import java.util.ArrayList;

public class IndicatorDrawerAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private ArrayList<StickerModel> listSticker;
    private Activity mActivity;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelect is called. A value outside 0..getCount()-1 highlights no row.
     */
    private int select = 0;

    public IndicatorDrawerAdapter(Activity activity,ArrayList<StickerModel> listSticker)
    {
        mLayoutInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.listSticker = listSticker;
    }

    @Override
    public int getCount() {
        // The list from the constructor is used as is, so it must be non-null.
        return listSticker.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the StickerModel; getItemSticker gives the model. Every
        // row also reports id 0, so ids cannot tell rows apart.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private StickerModel getItemSticker(int position)
    {
        return listSticker.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the view tag, so inflation and injection happen
        // only for new rows. onBind still runs every time, because a reused view may now show
        // another sticker.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.fragment_review_indicator_row, parent, false);
            viewHolder = new ViewHolder(convertView,mActivity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.onBind(position,getItemSticker(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The holder is non-static so that onBind can read the enclosing adapter's select through
     * getSelect.
     */
    class ViewHolder{
        @InjectView(R.id.imageParentSticker) ImageView imageParentSticker;
        @InjectView(R.id.content_pack_sticker) LinearLayout contentPackSticker;
        private Activity mActivity;
        ViewHolder(View view , Activity activity){
            ButterKnife.inject(this,view);
            this.mActivity = activity;
        }
        public void onBind(int position ,StickerModel item){

            if(position == getSelect()){
                contentPackSticker.setBackgroundColor(mActivity.getResources().getColor(R.color.primary)); // Selected Color
            }else{
                contentPackSticker.setBackgroundColor(mActivity.getResources().getColor(android.R.color.transparent)); // Not Selected Color
            }

            InitImage.withPicasso(mActivity,
                    imageParentSticker,
                    item.getPictureUrl(),
                    R.drawable.image_loader_square);
        }
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        // For example, setSelect(2) repaints row 2 in the primary color and the previously
        // selected row as transparent.
        notifyDataSetInvalidated();
    }
}
