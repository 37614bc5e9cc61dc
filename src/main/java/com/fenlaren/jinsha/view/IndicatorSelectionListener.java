/*
 * Turns a dot index into a gallery position. For example, a current position of 21, which the
 * adapter maps to page 1, combined with dot 0 gives 21 - 1 + 0 = 20.
 */
package com.fenlaren.jinsha.view;

import android.widget.SpinnerAdapter;

import com.fenlaren.jinsha.listener.IndexSelectListener;

/**
 * A tapped indicator dot moves the gallery to that page; in a looping adapter, to its copy in
 * the round that shows now.
 */
class IndicatorSelectionListener implements IndexSelectListener {
    final IndicatorScrollGallery scrollGallery;

    IndicatorSelectionListener(IndicatorScrollGallery scrollGallery) {
        this.scrollGallery = scrollGallery;
    }

    @Override
    public void onIndexSelected(int pos) {
        int current = scrollGallery.gallery.getSelectedItemPosition();
        SpinnerAdapter adapter = scrollGallery.getAdapter();
        // Without a looping adapter, positions are already pages, so the result is simply pos.
        int page = adapter instanceof AutoScrollGallery.CyclicAdapter
                ? ((AutoScrollGallery.CyclicAdapter) adapter).mapPosition(current) : current;
        scrollGallery.setSelection(current - page + pos);
    }
}
