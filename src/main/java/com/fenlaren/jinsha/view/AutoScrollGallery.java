/*
 * Gallery that advances on a timer and moves one item per fling instead of gliding freely.
 * updateAutoScroll owns the single Timer: every start or stop cancels the old one first, and a new
 * one is scheduled only when auto-scroll is enabled. Each touch restarts the timer while fling is
 * enabled, so the next automatic advance comes a full interval after the last touch. After
 * disableFling, touches stop the timer instead.
 */
package com.fenlaren.jinsha.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import java.util.Timer;

public class AutoScrollGallery extends Gallery {
    private static final String TAG = "AutoScrollGallery";

    private boolean autoScrollEnabled = true;
    /**
     * Read only when a timer is scheduled, so setInterval takes effect on the next start.
     */
    private long intervalMillis = 5000;

    Handler handler = new Handler();
    private Timer autoTimer;
    Runnable tickRunnable = new AutoScrollRunnable(AutoScrollGallery.this);
    private boolean flingEnabled = true;    // 是否可滑动

    // 是否处于自动滚动状态
    private boolean autoScrolling = true;

    /**
     * Lets an adapter report a content count separate from getCount; IndicatorScrollGallery sizes
     * its page indicator from getCount2 when the adapter implements this.
     */
    public interface CyclicAdapter {
        /**
         * @return the count of the actual content.
         */
        int getCount2();

        /**
         * Maps a gallery position to a position within the actual content.
         *
         * @param position the position in the gallery
         *
         * @return the position within the actual content
         */
        int mapPosition(int position);
    }

    public AutoScrollGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public AutoScrollGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollGallery(Context context) {
        this(context, null);
    }

    private void initView() {
        setAnimationDuration(1000);
        setSoundEffectsEnabled(false);
        setFadingEdgeLength(0);
        // Negative spacing makes neighbouring items overlap by one pixel.
        setSpacing(-1);
    }


    public void setInterval(long val) {
        intervalMillis = val;
    }


    public void scrollLeft() {
        onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    public void scrollRight() {
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (flingEnabled) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingEnabled) {
            // A finger moving right sends a left d-pad press, and any other direction sends a
            // right one. super.onFling is never called, so the Gallery does no free glide.
            if (e2.getX() > e1.getX()) {
                scrollLeft();
            } else {
                scrollRight();
            }
            return true;
        }
        return false;
    }

    public void disableFling() {
        flingEnabled = false;
    }

    public void startAutoScroll() {
        // Also undoes disableFling, so touches restart the timer again afterwards.
        flingEnabled = true;
        updateAutoScroll(true);
    }

    public void stopAutoScroll() {
        updateAutoScroll(false);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void setAutoScrollEnabled(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    private void updateAutoScroll(boolean scroll) {
        // Set even when autoScrollEnabled is false, so isAutoScrolling can report true with no
        // timer running.
        autoScrolling = scroll;
        if (autoTimer != null) {
            autoTimer.cancel();
            autoTimer=null;
        }
        if (scroll && autoScrollEnabled) {
            autoTimer = new Timer();
            // The first tick comes one interval after the call and then every interval; with 5000
            // the ticks fall at 5 s, 10 s and 15 s.
            autoTimer.schedule(new AutoScrollTimerTask(this), intervalMillis, intervalMillis);
        }
    }
}
