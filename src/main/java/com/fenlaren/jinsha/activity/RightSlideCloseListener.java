/*
 * Ends RightSlideActivity by calling finish on it whenever the attached view is clicked.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class RightSlideCloseListener implements View.OnClickListener {
    final RightSlideActivity activity;

    RightSlideCloseListener(RightSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
