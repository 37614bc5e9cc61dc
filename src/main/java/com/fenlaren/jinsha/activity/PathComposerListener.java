/*
 * Forwards the index chosen in the ComposerLayout menu unchanged to PathActivity.openPath; no
 * bounds check is done here.
 */
package com.fenlaren.jinsha.activity;

import com.fenlaren.jinsha.view.ComposerLayout;

class PathComposerListener implements ComposerLayout.SelectionListener {
    final PathActivity activity;

    PathComposerListener(PathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int idx) {
        this.activity.openPath(idx);
    }
}
