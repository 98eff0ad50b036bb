package com.pelleren.beerlao.control.looperviewpager2;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose pages loop: swiping on from the last page shows the first again, and back from
 * the first shows the last. The adapter set here is repeated many times behind the scenes, and the
 * pager starts in the middle of the repeats. getAdapter, getCurrentItem and the page change
 * listeners see the adapter's own positions, so an indicator bound to this pager shows one dot a
 * page. An adapter with a single page does not loop.
 */
public class LoopViewPager extends ViewPager {

    /**
     * How often the pages are repeated; at one swipe a second that is hours in either direction.
     */
    private static final int LOOP_COUNT = 10000;

    private PagerAdapter realAdapter;
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (super.getAdapter() instanceof LoopAdapter) {
            LoopAdapter old = (LoopAdapter) super.getAdapter();
            old.adapter.unregisterDataSetObserver(old.observer);
        }
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new LoopAdapter(adapter));
        int count = adapter.getCount();
        if (count > 1)
            super.setCurrentItem(count * (LOOP_COUNT / 2), false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toLoopPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toLoopPosition(item), smoothScroll);
    }

    /**
     * Maps an adapter position, or one step past either end, into the current repeat. Larger
     * values are already pager positions, as ViewPager passes them from its key handling.
     */
    private int toLoopPosition(int item) {
        int count = realAdapter == null ? 0 : realAdapter.getCount();
        if (count <= 1 || item > count)
            return item;
        return super.getCurrentItem() - getCurrentItem() + item;
    }

    @Override
    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        OnPageChangeListener wrapper = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        listeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener wrapper = listeners.remove(listener);
        super.removeOnPageChangeListener(wrapper != null ? wrapper : listener);
    }

    private int toRealPosition(int position) {
        int count = realAdapter == null ? 0 : realAdapter.getCount();
        return count == 0 ? 0 : position % count;
    }

    /**
     * Repeats the real adapter's pages LOOP_COUNT times and passes each call on with the real
     * position.
     */
    private class LoopAdapter extends PagerAdapter {

        private final PagerAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            return count > 1 ? count * LOOP_COUNT : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }
    }
}
