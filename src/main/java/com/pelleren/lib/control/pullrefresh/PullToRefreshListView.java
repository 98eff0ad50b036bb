package com.pelleren.lib.control.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.PullToRefreshBase;

/**
 * A ListView under a pull-down refresh: getRefreshableView gives the list, and pulling it down at
 * its top calls the OnRefreshListener until onRefreshComplete.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The list takes the layout's attributes, but not this view's id, which stays unique.
        listView.setId(android.R.id.list);
        return listView;
    }
}
