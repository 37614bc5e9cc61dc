/*
 * On each timer firing it only posts work. The gallery's handler and tickRunnable fields must
 * already be set before the timer is scheduled.
 */
package com.fenlaren.jinsha.view;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so the tick itself is posted to the gallery's handler.
 */
class AutoScrollTimerTask extends TimerTask {
    final AutoScrollGallery gallery;

    AutoScrollTimerTask(AutoScrollGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.handler.post(gallery.tickRunnable);
    }
}
