/*
 * Walks a signed-in user from the dashboard's fifth tile into the outlet list. It checks the names
 * and the price of the server's four outlets, filters them by a search text, and opens one row's
 * extra details. names reads every position through row, which scrolls each one into view first,
 * so all rows are bound and read even when the list is taller than the screen.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.OutletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelleren.beerlao.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The outlets from a checkins tile, searched by name, a row's more-info part. */
@RunWith(RobolectricTestRunner.class)
public class OutletJobsTest extends JobTest {
    private static View row(RecyclerView list, int position) {
        // A row exists only once bound, so scrolling and letting 50 ms of clock pass gives the
        // list time to lay it out before the holder is read.
        list.scrollToPosition(position);
        Host.pass(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.text_location_name));
        return names;
    }

    @Test
    public void findOutlets() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        RecyclerView dash = main.findViewById(R.id.recycler_view_dashboard);
        // Position 4 is the fifth dashboard entry, so more than four items must be there before it
        // is tapped.
        assertTrue(Host.await(() -> dash.getAdapter().getItemCount() > 4));
        ((ViewGroup) row(dash, 4)).getChildAt(0).findViewById(R.id.imageViewCover).performClick(); // the Outlets tile
        Activity outlets = Host.next(main);
        assertTrue(outlets instanceof OutletActivity);
        RecyclerView list = outlets.findViewById(R.id.recycler_view_event_list);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals(Arrays.asList("Riverside Bar", "Nongbone Beer Garden", "Pakse Corner Pub", "Mekong Sunset BAR"), names(list));
        assertEquals("12,000", text(row(list, 0), R.id.tv_gold));

        EditText search = outlets.findViewById(R.id.etSearch);
        // The filter ignores case: garDEN matches Garden, and bar matches both Bar and BAR but no
        // other outlet. An empty text brings all four back.
        search.setText("garDEN");
        assertEquals(Arrays.asList("Nongbone Beer Garden"), names(list));
        search.setText("bar");
        assertEquals(Arrays.asList("Riverside Bar", "Mekong Sunset BAR"), names(list));
        search.setText("");
        assertEquals(4, names(list).size());

        // The last outlet shows More info in tv_gold instead of a price. Tapping content_list
        // shows content_info and turns the label to Hide info, and a second tap hides the details
        // again.
        View mekong = row(list, 3);
        assertEquals("More info", text(mekong, R.id.tv_gold));
        assertEquals(View.GONE, mekong.findViewById(R.id.content_info).getVisibility());
        mekong.findViewById(R.id.content_list).performClick();
        assertEquals("Hide info", text(mekong, R.id.tv_gold));
        assertEquals(View.VISIBLE, mekong.findViewById(R.id.content_info).getVisibility());
        assertEquals("13,000 (Mon-Thu), 15,000 (Fri-Sun)", text(mekong, R.id.tv_platinum_info));
        mekong.findViewById(R.id.content_list).performClick();
        assertEquals(View.GONE, mekong.findViewById(R.id.content_info).getVisibility());
    }
}
