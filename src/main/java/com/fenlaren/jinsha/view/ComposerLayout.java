/*
 * Builds an anchored pop-out menu. setupItems creates one icon-and-label item per image URL inside
 * an inner layout, plus a toggle button, all pinned to the same anchor chosen by tag. The items
 * start INVISIBLE and are moved by an ArcLayoutAnimator, which gets the inner layout, the tag and
 * the radius. expand and collapse drive that animator and spin the toggle icon, recording the
 * result in collapsed. setupItems must run before expand, collapse or setItemClickListener,
 * because those rely on the animator, icon and item array it creates.
 */
package com.fenlaren.jinsha.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.util.DeviceInfo;
import com.fenlaren.jinsha.util.image.ImageLoader;
import com.fenlaren.jinsha.util.image.ImageOptions;
import com.fenlaren.jinsha.util.image.LoaderImageView;

public class ComposerLayout extends RelativeLayout {

    /**
     * Anchor codes for setupItems' tag; any other value takes the fallback rule pair.
     */
    public static byte BOTTOM_RIGHT = 1;    //右下
    public static byte BOTTOM_CENTER = 2;   //中下
    public static byte BOTTOM_LEFT = 3;     //左下
    public static byte MIDDLE_LEFT = 4;     //中左
    public static byte TOP_LEFT = 5;        //左上
    public static byte TOP_CENTER = 6;      //中上
    public static byte TOP_RIGHT = 7;       //右上
    public static byte MIDDLE_RIGHT = 8;    //中右

    private Context context;
    private boolean initialized = false;
    private LinearLayout[] itemViews;
    private RelativeLayout toggleContainer;
    ArcLayoutAnimator animator;
    /**
     * Changed only by expand and collapse; it reads false until one of them runs.
     */
    boolean collapsed = false;
    public interface SelectionListener {

        void onItemSelected(int index);
    }

    SelectionListener selectionListener;

    public ComposerLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ComposerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ComposerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Replaced by the value passed to setupItems, then used by both expand and collapse.
     */
    int animationDuration = 300;

    /**
     * Precondition: the view already has RelativeLayout params, which it has once placed in a
     * parent, and itemTexts has at least imageUrls.length entries. Calling it again adds a second
     * set of children and replaces the animator and the item array.
     */
    public void setupItems(String[] imageUrls, String[] itemTexts, int id1,
                           int id2, byte tag, int r, int animationDuration) {
        this.animationDuration = animationDuration;
        // Each anchor maps to one vertical and one horizontal RelativeLayout rule verb. Every
        // child built below gets both rules, so all items and the toggle stack at the same spot
        // before animating.
        int verticalRule = 12; //类似RelativeLayout.ALIGN_PARENT_BOTTOM
        int horizontalRule = 11;//类似RelativeLayout.ALIGN_PARENT_RIGHT
        if (tag == BOTTOM_RIGHT) {
            verticalRule = 12;
            horizontalRule = 11;
        } else if (tag == BOTTOM_CENTER) {
            verticalRule = 12;
            horizontalRule = 14;
        } else if (tag == BOTTOM_LEFT) {
            verticalRule = 12;
            horizontalRule = 9;
        } else if (tag == MIDDLE_LEFT) {
            verticalRule = 15;
            horizontalRule = 9;
        } else if (tag == TOP_LEFT) {
            verticalRule = 10;
            horizontalRule = 9;
        } else if (tag == TOP_CENTER) {
            verticalRule = 10;
            horizontalRule = 14;
        } else if (tag == TOP_RIGHT) {
            verticalRule = 10;
            horizontalRule = 11;
        } else if (tag == MIDDLE_RIGHT) {
            verticalRule = 15;
            horizontalRule = 11;
        } else {
            // Unknown tags get the same two numbers as BOTTOM_CENTER, only swapped between the
            // variables. Since both rules are added either way, the placement matches
            // BOTTOM_CENTER, while the size checks below use the one-sided branch.
            verticalRule = 14;
            horizontalRule = 12;
        }

        LayoutParams params = (LayoutParams) getLayoutParams();
        // The composer_camera bitmap's width and height serve as the button size in the
        // minimum-size checks below.
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.composer_camera);
        // Only a fixed width is raised; WRAP_CONTENT and MATCH_PARENT are left alone. Centred
        // anchors need room on both sides: with r = 100 and a 60 px bitmap the minimum is (60 +
        // 100 + 10) * 2 = 340, so a width of 200 becomes (int)((110 + 60) * 2) = 340. Other
        // anchors need only 170.
        if (tag == BOTTOM_CENTER || tag == TOP_CENTER) {
            // 半径向两边延伸
            if (params.width != LayoutParams.WRAP_CONTENT
                    && params.width != LayoutParams.MATCH_PARENT
                    && params.width < (bit.getWidth() + r + r * 0.1) * 2) {
                params.width = (int) ((r * 1.1 + bit.getWidth()) * 2);
            }
        } else {
            if (params.width != LayoutParams.WRAP_CONTENT
                    && params.width != LayoutParams.MATCH_PARENT
                    && params.width < bit.getWidth() + r + r * 0.1) {
                params.width = (int) (r * 1.1 + bit.getWidth());
            }
        }

        // Height follows the same rule, doubled only for the middle anchors, whose arc spreads up
        // and down.
        if (tag == MIDDLE_LEFT || tag == MIDDLE_RIGHT) {
            // 半径向上下延伸
            if (params.height != LayoutParams.WRAP_CONTENT
                    && params.height != LayoutParams.MATCH_PARENT
                    && params.height < (bit.getHeight() + r + r * 0.1) * 2) {
                params.height = (int) ((r * 1.1 + bit.getHeight()) * 2);
            }
        } else {
            if (params.height != LayoutParams.WRAP_CONTENT
                    && params.height != LayoutParams.MATCH_PARENT
                    && params.height < bit.getHeight() + r + r * 0.1) {
                params.height = (int) (r * 1.1 + bit.getHeight());
            }
        }
        setLayoutParams(params);


        RelativeLayout arcLayout = new RelativeLayout(context);
        toggleContainer = new RelativeLayout(context);

        itemViews = new LinearLayout[imageUrls.length];
        // Each item is a vertical LinearLayout holding a 30 dp square image, loaded by ImageLoader
        // from its URL, above a label in white_a.
        for (int i = 0; i < imageUrls.length; i++) {
            LoaderImageView iv = new LoaderImageView(context);
            ImageOptions options = new ImageOptions();
            options.scaleType = ImageView.ScaleType.FIT_XY;
            ImageLoader.getInstance().display(context, iv, imageUrls[i],
                    options, null);
            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                    DeviceInfo.dpToPx(context, 30.0F),
                    DeviceInfo.dpToPx(context, 30.0F));
            iv.setLayoutParams(ivParams);
            itemViews[i] = new LinearLayout(context);
            itemViews[i].setOrientation(LinearLayout.VERTICAL);
            itemViews[i].addView(iv);
            TextView tv = new TextView(context);
            tv.setText(itemTexts[i]);
            tv.setTextColor(context.getResources().getColor(R.color.white_a));
            itemViews[i].addView(tv);
            LayoutParams p = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.alignWithParent = true;
            p.addRule(horizontalRule, TRUE);
            p.addRule(verticalRule, TRUE);
            itemViews[i].setLayoutParams(p);
            // Items start hidden, and this class never changes their visibility itself, so showing
            // them rests on the animator.
            itemViews[i].setVisibility(View.INVISIBLE);
            arcLayout.addView(itemViews[i]);
        }
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        p.alignWithParent = true;
        p.addRule(horizontalRule, TRUE);
        p.addRule(verticalRule, TRUE);
        arcLayout.setLayoutParams(p);
        LayoutParams p1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p1.alignWithParent = true;
        p1.addRule(horizontalRule, TRUE);
        p1.addRule(verticalRule, TRUE);
        toggleContainer.setLayoutParams(p1);
        toggleContainer.setBackgroundResource(id1);
        toggleIcon = new ImageView(context);
        toggleIcon.setImageResource(id2);
        LayoutParams p2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p2.alignWithParent = true;
        p2.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
        toggleIcon.setLayoutParams(p2);
        toggleContainer.addView(toggleIcon);
        animator = new ArcLayoutAnimator(arcLayout, tag, r);
        toggleContainer
                .setOnClickListener(new ComposerToggleListener(ComposerLayout.this));
        // One initial 200 ms full turn of the toggle icon when the menu is built.
        toggleIcon.startAnimation(ArcLayoutAnimator.createRotateAnimation(0.0F,
                360.0F, 200));
        // The toggle container is added last, so it draws above the items that share its anchor.
        addView(arcLayout);
        addView(toggleContainer);
        initialized = true;
    }

    ImageView toggleIcon;

    /**
     * Runs the animator's collapse, turns the icon back from -270 to 0 degrees, and records
     * collapsed as false.
     */
    public void expand() {
        animator.collapse(animationDuration);
        toggleIcon
                .startAnimation(ArcLayoutAnimator.createRotateAnimation(-270.0F, 0.0F,
                        animationDuration));
        collapsed = false;
    }

    /**
     * Runs the animator's expand, turns the icon from 0 to -270 degrees, and records collapsed as
     * true.
     */
    public void collapse() {
        animator.expand(animationDuration);
        toggleIcon.startAnimation(ArcLayoutAnimator.createRotateAnimation(0.0F,
                -270.0F, animationDuration));
        collapsed = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Works only after setupItems, since before that itemViews is null and the call does nothing.
     * Each item gets its own ComposerItemClickListener carrying its index.
     */
    public void setItemClickListener(View.OnClickListener onClickListener) {
        if (itemViews != null) {
            for (int i = 0; i < itemViews.length; i++) {
                if (itemViews[i] != null) {
                    itemViews[i].setOnClickListener(new ComposerItemClickListener(
                            ComposerLayout.this, onClickListener, i));
                }
            }
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
