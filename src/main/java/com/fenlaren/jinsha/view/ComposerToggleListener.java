/*
 * Switches the composer between its two states on each tap of the toggle. It reads isCollapsed to
 * choose which of the two crossed-name methods to call.
 */
package com.fenlaren.jinsha.view;

import android.view.View;

/**
 * The toggle's click. ComposerLayout.collapse() brings the items out and expand() brings them
 * back, so the names are crossed here.
 */
class ComposerToggleListener implements View.OnClickListener {
    final ComposerLayout composer;

    ComposerToggleListener(ComposerLayout composer) {
        this.composer = composer;
    }

    @Override
    public void onClick(View view) {
        if (composer.isCollapsed()) {
            composer.expand();
        } else {
            composer.collapse();
        }
    }
}
