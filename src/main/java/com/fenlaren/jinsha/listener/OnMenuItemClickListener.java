/*
 * Callback that SlidingMenuFragment hosts implement to receive a tapped menu item and its row.
 */
package com.fenlaren.jinsha.listener;

import com.fenlaren.jinsha.model.MenuItem;

public interface OnMenuItemClickListener {
	void onMenuItemClick(MenuItem model, int position);
}
