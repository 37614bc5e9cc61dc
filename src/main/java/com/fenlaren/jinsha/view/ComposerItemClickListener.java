/*
 * One instance is created per item, holding that item's fixed index, so each item reports the same
 * index whichever view receives the click.
 */
package com.fenlaren.jinsha.view;

import android.view.View;

/**
 * An item's click: the items go back (ComposerLayout.expand()), the selection listener hears the
 * item's index, and the click is passed on to the given listener, if any.
 */
class ComposerItemClickListener implements View.OnClickListener {
    final ComposerLayout composer;
    final View.OnClickListener listener;
    final int index;

    ComposerItemClickListener(ComposerLayout composer, View.OnClickListener listener, int index) {
        this.composer = composer;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Called every time, before any listener runs, so the items always go back on a tap and
        // the listeners see the layout already closing.
        composer.expand();
        if (composer.selectionListener != null) {
            composer.selectionListener.onItemSelected(index);
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
