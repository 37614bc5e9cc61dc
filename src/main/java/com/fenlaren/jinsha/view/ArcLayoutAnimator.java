/*
 * A ComposerLayout hands this class its item layout, its position tag and a radius. expand
 * computes one angle per child from the chosen arc and animates the child's translation out to the
 * point at that angle. collapse animates every translation back to zero and hides each child once
 * it arrives. Both act on the children present at the time of the call.
 */
package com.fenlaren.jinsha.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

/**
 * Moves the items of a ComposerLayout's arc layout out from the anchor corner onto an arc of the
 * given radius, and back. The items are moved by translation, so they can be tapped where they
 * land.
 */
class ArcLayoutAnimator {
    /**
     * The arc for each ComposerLayout tag, as start and end angles in degrees (0 points right, 90
     * down), always pointing away from the anchor. Index 0 stands for any other tag, which
     * setupItems anchors at the bottom centre.
     */
    private static final int[][] ARCS = {
            {-180, 0},   // other: bottom centre
            {-180, -90}, // BOTTOM_RIGHT: left to up
            {-180, 0},   // BOTTOM_CENTER
            {-90, 0},    // BOTTOM_LEFT: up to right
            {-90, 90},   // MIDDLE_LEFT
            {0, 90},     // TOP_LEFT: right to down
            {0, 180},    // TOP_CENTER
            {90, 180},   // TOP_RIGHT: down to left
            {90, 270},   // MIDDLE_RIGHT
    };

    private final RelativeLayout arcLayout;
    private final int[] arc;
    private final int radius;

    ArcLayoutAnimator(RelativeLayout arcLayout, byte tag, int radius) {
        this.arcLayout = arcLayout;
        // A tag outside 1 to 8, including a negative byte, falls back to row 0, the bottom-centre
        // arc.
        this.arc = ARCS[tag > 0 && tag < ARCS.length ? tag : 0];
        this.radius = radius;
    }

    /**
     * Items spread evenly from the arc's start to its end; a single item sits in its middle.
     */
    void expand(long duration) {
        int count = arcLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // With 3 items on BOTTOM_RIGHT's arc from -180 to -90, the fractions 0, 0.5 and 1 give
            // -180, -135 and -90 degrees: left, up-left and straight up. count - 1 is used as a
            // divisor only when count is at least 2.
            double fraction = count == 1 ? 0.5 : (double) i / (count - 1);
            double angle = Math.toRadians(arc[0] + (arc[1] - arc[0]) * fraction);
            View item = arcLayout.getChildAt(i);
            // Cancelling a collapse still runs its end action, which hides the item: cancel first.
            item.animate().cancel();
            // Made visible before the move starts, so the item is seen travelling out from the
            // anchor.
            item.setVisibility(View.VISIBLE);
            // With radius 100 and an angle of -90 degrees, cos gives 0 and sin gives -1, so the
            // item ends at (0, -100). That is straight up, because screen y grows downward.
            item.animate().translationX((float) (radius * Math.cos(angle)))
                    .translationY((float) (radius * Math.sin(angle)))
                    .setDuration(duration);
        }
    }

    /**
     * Items go back to the anchor and are hidden when they get there.
     */
    void collapse(long duration) {
        for (int i = 0; i < arcLayout.getChildCount(); i++) {
            final View item = arcLayout.getChildAt(i);
            item.animate().translationX(0).translationY(0).setDuration(duration)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // An INVISIBLE item keeps its place in the layout but is not drawn and
                            // receives no taps.
                            item.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Turns a view about its centre and keeps it where it ends.
     */
    static Animation createRotateAnimation(float from, float to, long duration) {
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        // The turn changes only how the view is drawn, not where it takes touches. Without
        // fill-after, the view would snap back to its starting angle when the animation ends.
        rotate.setFillAfter(true);
        return rotate;
    }
}
