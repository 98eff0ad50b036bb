package com.pelleren.beerlao.control;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists that sit inside a scrolling parent or wrap their height.
 * LinearLayoutManager auto-measures, so a RecyclerView measured with an unbounded height (as a
 * ScrollView measures its child) lays out every row and takes their total height.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
