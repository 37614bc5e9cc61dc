/*
 * Holds its gallery and calls scrollRight each time it runs, on whatever thread runs it. It keeps
 * no state of its own.
 */
package com.fenlaren.jinsha.view;

/**
 * One auto-scroll tick: moves the gallery on by one item.
 */
class AutoScrollRunnable implements Runnable {
    final AutoScrollGallery gallery;

    AutoScrollRunnable(AutoScrollGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.scrollRight();
    }
}
