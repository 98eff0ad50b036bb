/*
 * Supplies a FragmentPagerAdapter that makes a campaign group look endless: getCount reports a
 * thousand copies of the list, and getItem maps each virtual position back onto a real campaign.
 * Each page is a DashboardGroupItemFragment given the whole list, the resolved index and the type
 * string.
 */
package com.pelleren.beerlao.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelleren.beerlao.fragment.DashboardGroupItemFragment;
import com.pelleren.beerlao.model.CampaignGroupModel;

import java.util.ArrayList;

public class DashboardItemPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private Context context;
    ArrayList<CampaignGroupModel.CampaignsEntity> campaigns;
    private String type;

    public DashboardItemPagerAdapter(FragmentManager fm, Context context, ArrayList<CampaignGroupModel.CampaignsEntity> campaigns, String type) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.campaigns = campaigns;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // Position modulo the list size picks the campaign; e.g. with 3 campaigns, position 7
        // shows index 1.
        return DashboardGroupItemFragment.create(position % campaigns.size(), campaigns, type);
    }

    // repeated item count so the pager appears to loop
    @Override
    public int getCount() {
        // With 3 campaigns this reports 3000 pages; an empty list gives 0, so getItem is never
        // called.
        return campaigns.size() * 1000;
    }
}
