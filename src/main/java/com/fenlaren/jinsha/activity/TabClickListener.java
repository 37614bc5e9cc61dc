/*
 * Selects a tab in TabActivity; each tab view gets its own instance, holding the fixed index that
 * selectTab receives on click.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabActivity activity;
    final int index;

    TabClickListener(TabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTab(index);
    }
}
