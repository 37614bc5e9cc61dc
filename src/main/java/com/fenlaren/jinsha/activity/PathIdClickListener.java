/*
 * Click handler for PathActivity views, keyed by view id; the switch holds only a default branch,
 * so every click does nothing.
 */
package com.fenlaren.jinsha.activity;

import android.view.View;

class PathIdClickListener implements View.OnClickListener {
    final PathActivity activity;

    PathIdClickListener(PathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
