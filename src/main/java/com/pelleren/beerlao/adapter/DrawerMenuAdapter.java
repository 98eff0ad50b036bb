/*
 * Supplies the rows of a navigation drawer in a RecyclerView. Each DrawerMenuModel becomes an icon
 * and a label, plus an on/off image, a locale flag or an unread badge depending on the entry.
 * setupDrawerMenu (main menu, run by the constructor) and setupDrawerMenuSetting (settings menu)
 * each replace the whole list and refresh the view. onBindViewHolder picks the extra widget by
 * matching the row's label and tag, and reads the current state from UserLogin on every bind.
 * Clicks are forwarded by position to the OnTabItemListener given to setOnTabItemListener.
 */
package com.pelleren.beerlao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.NotificationActivity;
import com.pelleren.beerlao.activity.SettingActivity;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.listener.OnTabItemListener;
import com.pelleren.beerlao.model.DrawerMenuModel;

import java.util.ArrayList;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private ArrayList<DrawerMenuModel> listDrawerMenu;
    private Activity activity;
    private OnTabItemListener onTabItemListener;

    /**
     * Whatever list is passed, setupDrawerMenu at the end of the constructor replaces it, so the
     * rows shown come from that method. The activity must be non-null, because it supplies the
     * inflater, the strings and the Intents.
     */
    public DrawerMenuAdapter(Activity activity , ArrayList<DrawerMenuModel> listDrawerMenu) {
        if(listDrawerMenu == null){
            this.listDrawerMenu = new ArrayList<DrawerMenuModel>();
        }else{
            this.listDrawerMenu = listDrawerMenu;
        }
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        setupDrawerMenu();
    }

    /**
     * Builds five rows in display order: menu_drawer_home, notification, contactus, faq and
     * logout. The home and logout rows carry no Intent. The notification row is tagged
     * "noti_list", and onBindViewHolder needs that tag to show the unread badge. The contactus and
     * faq rows both open SettingActivity and differ only in their "fm" extra.
     */
    public void setupDrawerMenu()
    {
        listDrawerMenu = new ArrayList<DrawerMenuModel>();
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_home), null));
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_notification), new Intent(activity, NotificationActivity.class), "noti_list"));
        Intent intentSetting1 = new Intent(activity, SettingActivity.class);
        intentSetting1.putExtra("fm","contactus");
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_contactus), intentSetting1));
        Intent intentSetting2 = new Intent(activity, SettingActivity.class);
        intentSetting2.putExtra("fm","faq");
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_faq), intentSetting2));
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_logout), null));
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with four settings entries: language, notification, terms and about us.
     * The language row's third constructor argument is true only when GetLocale returns "1108".
     * The notification row here is tagged "noti_onoff", so it binds as an on/off image instead of
     * a badge.
     */
    public void setupDrawerMenuSetting()
    {
        listDrawerMenu = new ArrayList<DrawerMenuModel>();
        if(UserLogin.GetLocale(activity).equals("1108"))
        {
            listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, true, true, activity.getString(R.string.menu_drawer_language), null));
        }else{
            listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, true, false, activity.getString(R.string.menu_drawer_language), null));
        }

        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_notification), null, "noti_onoff"));
        Intent intentSetting2 = new Intent(activity, SettingActivity.class);
        // Unlike the main menu, these "fm" extras are localized strings, so their values change
        // with the app language.
        intentSetting2.putExtra("fm",activity.getString(R.string.menu_settings_item_5));
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_terms), intentSetting2));
        Intent intentSetting4 = new Intent(activity, SettingActivity.class);
        intentSetting4.putExtra("fm",activity.getString(R.string.menu_drawer_aboutus));
        listDrawerMenu.add(new DrawerMenuModel(R.drawable.ic_menu, false, true, activity.getString(R.string.menu_drawer_aboutus), intentSetting4));
        notifyDataSetChanged();
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for any position outside 0..getItemCount()-1.
     */
    public DrawerMenuModel getItemMenu(int position)
    {
        return listDrawerMenu.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_menu_custom_item_listview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DrawerMenuModel item = getItem(position);
        // A row is recognised by comparing its label with the current localized string, and the
        // custom tag then tells the two notification rows apart. getTextCustom is only read for
        // rows whose label matches the notification string, and both such rows in this file carry
        // a tag.
        if(item.getTextMenu().equals(activity.getString(R.string.menu_drawer_notification))
                && item.getTextCustom().equals("noti_list")) {
            // The activity must be a BaseAppCompatActivity, or this cast throws
            // ClassCastException. The unread count becomes the badge number, and the flag is true
            // only when the count is non-zero: 3 unread passes (3, true), and 0 passes (0, false).
            holder.imageOnOff.setVisibility(View.GONE);
            ((BaseAppCompatActivity)activity)
                    .setBadgeNotification(holder.contentNotification, holder.textViewNoti,
                            UserLogin.GetNotificationUnReadCount(activity),
                            UserLogin.GetNotificationUnReadCount(activity) != 0 ? true : false);
        }else if(item.getTextMenu().equals(activity.getString(R.string.menu_drawer_notification))
                && item.getTextCustom().equals("noti_onoff")){
            holder.imageOnOff.setVisibility(View.VISIBLE);
            holder.contentNotification.setVisibility(View.GONE);
            // The image shows the stored setting at bind time, so it only changes when the row is
            // rebound.
            if(UserLogin.GetIsNotificationOn(activity))
                holder.imageOnOff.setImageResource(R.drawable.ic_on);
            else
                holder.imageOnOff.setImageResource(R.drawable.ic_off);
        }else if(item.getTextMenu().equals(activity.getString(R.string.menu_drawer_language)))
        {
            holder.imageOnOff.setVisibility(View.VISIBLE);
            holder.contentNotification.setVisibility(View.GONE);
            if(UserLogin.GetLocale(activity).equals("1108"))
                holder.imageOnOff.setImageResource(R.drawable.ic_flag_lao_);
            else
                holder.imageOnOff.setImageResource(R.drawable.ic_flag_en_);
        }else{
            // Every branch sets the extra widgets' visibility because holders are reused. Without
            // these resets, a plain row could keep the badge or flag of the row that used the
            // holder before it.
            holder.contentNotification.setVisibility(View.GONE);
            holder.imageOnOff.setVisibility(View.GONE);
        }

        // Each bind installs a new listener that reports the position captured at that bind. If no
        // OnTabItemListener is set, a click does nothing.
        holder.contentItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabItemListener != null) {
                    onTabItemListener.onTabItemListener(v, position);
                }
            }
        });

        holder.textViewItemMenu.setText(item.getTextMenu());
        Glide.with(activity)
                .load(item.getDrawable())
                .into(holder.imageIcon);

    }

    @Override
    public int getItemCount() {
        return listDrawerMenu.size();
    }

    private DrawerMenuModel getItem(int position)
    {
        return listDrawerMenu.get(position);
    }

    public void setOnTabItemListener(OnTabItemListener onTabItemListener) {
        this.onTabItemListener = onTabItemListener;
    }

    /**
     * The fields are package-private so the injector in the same package can assign them, and
     * ButterKnife.inject in the constructor fills all six.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageIcon) ImageView imageIcon;
        @InjectView(R.id.textViewItemMenu) TextView textViewItemMenu;
        @InjectView(R.id.imageOnOff) ImageView imageOnOff;
        @InjectView(R.id.contentItemMenu) LinearLayout contentItemMenu;
        @InjectView(R.id.text_view_noti) TextView textViewNoti;
        @InjectView(R.id.contentNotification)
        LinearLayout contentNotification;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }


}
