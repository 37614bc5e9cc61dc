/*
 * Handles a tap on a menu row: it passes the row's item and position to the host activity's
 * listener, then marks that row as selected in the adapter.
 */
package com.fenlaren.jinsha.fragment;

import android.view.View;
import android.widget.AdapterView;

class MenuListItemClickListener implements AdapterView.OnItemClickListener {

    final SlidingMenuFragment fragment;

    MenuListItemClickListener(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (fragment.menuItemClickListener != null) {
            fragment.menuItemClickListener.onMenuItemClick(fragment.adapter.getItemAt(position), position);
        }
        // Runs even when no listener is set, so the highlight follows the tap either way.
        fragment.adapter.setSelectedPosition(position);
    }
}
