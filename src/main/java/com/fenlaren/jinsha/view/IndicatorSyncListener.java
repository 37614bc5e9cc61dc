/*
 * Installed as the gallery's item-selected listener. Each selection is mapped to a page index,
 * pushed to the dots and then passed on. The mapping matters because a looping adapter's position
 * can be far larger than the page count, while a plain adapter's position is already the page.
 */
package com.fenlaren.jinsha.view;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.fenlaren.jinsha.listener.IndexSelectListener;

/**
 * Moves the page indicator to the real page of the gallery's selection, and tells the listener
 * set by setItemSelectionListener, if any.
 */
class IndicatorSyncListener implements AdapterView.OnItemSelectedListener {
    final YiPageIndicator indicator;
    /**
     * Set after construction and may stay null, unlike the indicator, which is fixed when the
     * listener is built.
     */
    private IndexSelectListener itemSelectionListener;

    IndicatorSyncListener(YiPageIndicator indicator) {
        this.indicator = indicator;
    }

    void setItemSelectionListener(IndexSelectListener listener) {
        this.itemSelectionListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // CyclicAdapter.mapPosition reduces a loop position to its page, for example 21 to page 1
        // in the banner test. Any other adapter's position is used unchanged.
        int page = adapter instanceof AutoScrollGallery.CyclicAdapter
                ? ((AutoScrollGallery.CyclicAdapter) adapter).mapPosition(position) : position;
        indicator.setCurrentPage(page);
        if (itemSelectionListener != null) {
            // The listener always receives the page, never the raw loop position.
            itemSelectionListener.onIndexSelected(page);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // the indicator keeps its page
    }
}
