/*
 * Left menu fragment whose rows come from the shared controller's left item list.
 */
package com.fenlaren.jinsha.fragment;

import com.fenlaren.jinsha.controller.SlidingMenuController;
import com.fenlaren.jinsha.model.MenuItem;

import java.util.List;

public class SlidingMenuLeftFragment extends SlidingMenuFragment {

    @Override
    protected List<MenuItem> getMenuItems() {
        return SlidingMenuController.getInstance().getLeftMenuItems();
    }
}
