/*
 * Opens the URL of the tapped grid cell by putting the cell's value into WebPageRepository and
 * then starting WebViewActivity.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenlaren.jinsha.controller.WebPageRepository;
import com.fenlaren.jinsha.util.ActivityLauncher;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridViewActivity activity;

    GridItemClickListener(GridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter position indexes the activity's items list directly, so the grid must show
        // those items in the same order.
        WebPageRepository.getInstance().setCurrentUrl(this.activity.items.get(i).getValue());
        ActivityLauncher.launch(this.activity.getApplicationContext(), WebViewActivity.class);
    }
}
