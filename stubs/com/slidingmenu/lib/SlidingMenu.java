/*
 * Stand-in for the sliding menu library (com.slidingmenu.lib), which no package registry serves.
 * Written from what the app calls, under the short method names it calls them by: a menu on the
 * left or right of the activity's content, opened and closed by calls or, in touch mode 1, by a
 * horizontal swipe anywhere over the screen. The content slides aside by the menu's width.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** Told when the menu has opened. */
    public interface e {
        void a();
    }

    /** Told when the menu has closed. */
    public interface c {
        void a();
    }

    private static final int SLIDE_MILLIS = 250;

    private final Activity activity;
    private final FrameLayout menuView;
    private final FrameLayout contentView;
    private final Paint shadowPaint = new Paint();
    private final int touchSlop;
    private int side;
    private int menuWidth;
    private int touchMode;
    private boolean slidingEnabled = true;
    private int shadowWidth;
    private boolean fadeEnabled;
    private float fadeDegree;
    private boolean open;
    private e openListener;
    private c closeListener;
    private float downX;
    private float downY;

    public SlidingMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        menuView = new FrameLayout(activity);
        menuView.setVisibility(GONE);
        contentView = new FrameLayout(activity);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Attaches the menu to the activity: what the activity's content view holds moves into the
     * menu's content, and the menu takes its place. Only the content style (1) is made here.
     */
    public void a(Activity activity, int slideStyle) {
        // slideStyle is never read, so any value gives this content layout. The sliding menu
        // library also slides the whole window for style 0 and throws for values other than 0 and
        // 1.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            contentView.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The menu's side: 0 left, 1 right. */
    public void d(int side) {
        this.side = side;
        ((LayoutParams) menuView.getLayoutParams()).gravity = side == 0 ? Gravity.LEFT : Gravity.RIGHT;
        menuView.requestLayout();
    }

    /**
     * The menu's layout. The activity acts as the inflater's factory, so a support-library
     * &lt;fragment&gt; in it is created and attached by the FragmentActivity.
     */
    public void b(int layoutRes) {
        LayoutInflater inflater = activity.getLayoutInflater().cloneInContext(activity);
        inflater.setFactory(activity);
        menuView.removeAllViews();
        inflater.inflate(layoutRes, menuView, true);
    }

    /** The menu's width in px. */
    public void e(int width) {
        menuWidth = width;
        menuView.getLayoutParams().width = width;
        menuView.requestLayout();
    }

    /** 1: a horizontal swipe anywhere over the screen opens and closes the menu; others: none. */
    public void k(int touchMode) {
        this.touchMode = touchMode;
    }

    /** Swiping on or off; calls still open and close the menu. */
    public void a(boolean enabled) {
        slidingEnabled = enabled;
    }

    /** Width in px of the shadow drawn along the content's edge while the menu shows. */
    public void p(int width) {
        shadowWidth = width;
    }

    /** Whether the menu fades in while it slides open. */
    public void g(boolean enabled) {
        fadeEnabled = enabled;
    }

    /** How faded (0 to 1) the menu starts when fading is on. */
    public void b(float degree) {
        fadeDegree = degree;
    }

    public void a(e listener) {
        openListener = listener;
    }

    public void a(c listener) {
        closeListener = listener;
    }

    /** Whether the menu shows (or is sliding open). */
    public boolean d() {
        return open;
    }

    public boolean isOpen() {
        return open;
    }

    /** Toggles the menu. */
    public void h() {
        slide(!open);
    }

    public void close() {
        slide(false);
    }

    private void slide(final boolean toOpen) {
        if (open == toOpen) {
            return;
        }
        open = toOpen;
        menuView.setVisibility(VISIBLE);
        float faded = fadeEnabled ? 1 - fadeDegree : 1;
        if (toOpen) {
            menuView.setAlpha(faded);
        }
        menuView.animate().alpha(toOpen ? 1 : faded).setDuration(SLIDE_MILLIS);
        contentView.animate().translationX(toOpen ? (side == 0 ? menuWidth : -menuWidth) : 0)
                .setDuration(SLIDE_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                        if (toOpen) {
                            if (openListener != null) {
                                openListener.a();
                            }
                        } else {
                            menuView.setVisibility(GONE);
                            if (closeListener != null) {
                                closeListener.a();
                            }
                        }
                    }
                });
    }

    /** Whether a swipe over the screen opens and closes the menu. */
    private boolean swipes() {
        // Touch modes other than 1 give no swiping at all here. In the library, mode 0 lets a
        // swipe start at the screen's edge.
        return slidingEnabled && touchMode == 1;
    }

    /** Whether the finger has gone past the slop since it went down, more sideways than vertically. */
    private boolean sideways(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipes()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return sideways(event);
        }
        return false;
    }

    /**
     * Gets the swipe once onInterceptTouchEvent has taken it, or when nothing under the finger
     * wanted it. On release, a swipe away from the menu's side opens it, towards it closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipes()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Nothing moves during the drag. The full slide only animates after release, whereas
            // in the library the content follows the finger.
            float dx = event.getX() - downX;
            if (sideways(event)) {
                slide(side == 0 ? dx > 0 : dx < 0);
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowWidth > 0 && menuView.getVisibility() == VISIBLE) {
            float edge = (side == 0 ? contentView.getLeft() : contentView.getRight())
                    + contentView.getTranslationX();
            float outer = side == 0 ? edge - shadowWidth : edge + shadowWidth;
            shadowPaint.setShader(new LinearGradient(edge, 0, outer, 0, 0x66000000, 0, Shader.TileMode.CLAMP));
            canvas.drawRect(Math.min(edge, outer), 0, Math.max(edge, outer), getHeight(), shadowPaint);
        }
    }
}
