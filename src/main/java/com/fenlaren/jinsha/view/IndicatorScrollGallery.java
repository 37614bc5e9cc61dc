/*
 * Wraps an AutoScrollGallery with a page indicator placed at the bottom-left, bottom-centre or
 * bottom-right, chosen by a styled attribute. An IndicatorSyncListener built around the indicator
 * is registered as the gallery's item-selected listener. The indicator's page-click listener is an
 * IndicatorSelectionListener built with this view. Page counts come from CyclicAdapter.getCount2
 * when the adapter implements it, otherwise from getCount. A count of exactly one hides the
 * indicator and disables fling, so touches then stop the timer rather than restart it.
 */
package com.fenlaren.jinsha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.listener.IndexSelectListener;

public class IndicatorScrollGallery extends RelativeLayout {
    private static final String TAG = "IndicatorScrollGallery";

    public static final int ALIGN_LEFT = 1;    //左下
    public static final int ALIGN_CENTER = 2;   //中下
    public static final int ALIGN_RIGHT = 3;     //右下

    /**
     * Defaults to ALIGN_RIGHT (3). Values outside 1 to 3 skip every switch below and get no
     * gravity, side margin or parent rule, so the indicator sits at the RelativeLayout's top-left.
     */
    private int indicatorPosition = 3;  //默认右下角

    AutoScrollGallery gallery;
    private YiPageIndicator pageIndicator;
    private IndicatorSyncListener indicatorSyncListener;

    public IndicatorScrollGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public IndicatorScrollGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorScrollGallery(Context context) {
        this(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorScrollGallery);
        indicatorPosition = typedArray.getInteger(1, 3);
        typedArray.recycle();

        // The gallery is built in code rather than from XML, so callers reach it through
        // getGallery.
        gallery = new AutoScrollGallery(getContext());
        pageIndicator = new YiPageIndicator(getContext());
        pageIndicator.setPageClickListener(new IndicatorSelectionListener(this));
        pageIndicator.setVisibility(View.INVISIBLE);

        LinearLayout indicatorLayout = new LinearLayout(getContext());
        switch (indicatorPosition){
            case ALIGN_LEFT:
                indicatorLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            case ALIGN_CENTER:
                indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
            case ALIGN_RIGHT:
                indicatorLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
        }

        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition){
            case ALIGN_LEFT:
                indicatorParams.leftMargin = (int)(10 * getResources().getDisplayMetrics().density);
                break;
            case ALIGN_CENTER:
                break;
            case ALIGN_RIGHT:
                indicatorParams.rightMargin = (int)(10 * getResources().getDisplayMetrics().density);
                break;
        }


        // Margins scale with density: 8 dp at the bottom and 10 dp on the aligned side, which is
        // 16 px and 20 px at density 2.0.
        indicatorParams.bottomMargin = (int)(8 * getResources().getDisplayMetrics().density);
        indicatorLayout.addView(pageIndicator, indicatorParams);

        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (indicatorPosition){
            case ALIGN_LEFT:
                indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case ALIGN_CENTER:
                indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case ALIGN_RIGHT:
                indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }

        RelativeLayout.LayoutParams galleryLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The indicator layout is added after the gallery, so it draws on top of it.
        addView(gallery, galleryLayoutParams);
        addView(indicatorLayout, indicatorLayoutParams);

        indicatorSyncListener = new IndicatorSyncListener(pageIndicator);
        gallery.setOnItemSelectedListener(indicatorSyncListener);
    }

    /**
     * 根据 adapter 的数量初始化指示器
     *
     * @param adapter
     */
    public void setAdapter(SpinnerAdapter adapter) {
        // A null adapter does nothing.
        if (adapter != null) {
            gallery.setAdapter(adapter);
            if (adapter instanceof AutoScrollGallery.CyclicAdapter) {
                pageIndicator.setPageCount(((AutoScrollGallery.CyclicAdapter) adapter).getCount2());
            } else {
                pageIndicator.setPageCount(adapter.getCount());
            }
            // After the count is set, both the selection and the indicator go to page 0.
            // refreshIndicator then either starts auto-scroll (count above 1) or hides the
            // indicator (count 1); a count of 0 leaves it visible without starting the timer.
            pageIndicator.setCurrentPage(0);
            setSelection(0);
            refreshIndicator();
        }
    }

    /**
     * Unlike setAdapter, this accepts null, which sets the indicator count to 0, and it shows the
     * indicator before deciding. Any count other than 1, including 0, goes through
     * startAutoScroll; exactly 1 hides the indicator instead.
     */
    public void replaceAdapter(SpinnerAdapter adapter) {
        int count = 0;
        if (adapter == null) {
            pageIndicator.setPageCount(0);
        } else {
            if (adapter instanceof AutoScrollGallery.CyclicAdapter) {
                count = ((AutoScrollGallery.CyclicAdapter) adapter).getCount2();
                pageIndicator.setPageCount(count);
            } else {
                count = adapter.getCount();
                pageIndicator.setPageCount(adapter.getCount());
            }
            pageIndicator.setCurrentPage(0);
        }
        pageIndicator.setVisibility(View.VISIBLE);
        gallery.setAdapter(adapter);
        if (count != 1) {
            startAutoScroll();
        }

        if (count == 1) {
            hideIndicator();
        }
    }

    /**
     * Requires an adapter to be set already, since getAdapter().getCount() is called without a
     * null check.
     */
    public void refreshIndicator() {
        int count = 0;
        if (gallery.getAdapter() instanceof AutoScrollGallery.CyclicAdapter) {
            count = ((AutoScrollGallery.CyclicAdapter) gallery.getAdapter()).getCount2();
        } else {
            count = gallery.getAdapter().getCount();
        }
        pageIndicator.setVisibility(View.VISIBLE);
        if (count > 1) {
            gallery.startAutoScroll();
            pageIndicator.setPageCount(count);
        }
        if (count == 1) {
            hideIndicator();
            pageIndicator.setPageCount(count);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gallery.setOnItemClickListener(listener);
    }

    public void setIndicatorListener(IndexSelectListener listener) {
        if (indicatorSyncListener != null) {
            indicatorSyncListener.setItemSelectionListener(listener);
        }
    }

    public SpinnerAdapter getAdapter() {
        return gallery.getAdapter();
    }

    public void startAutoScroll() {
        try{
            if (gallery != null) {
                int count = 0;
                if (gallery.getAdapter() instanceof AutoScrollGallery.CyclicAdapter) {
                    count = ((AutoScrollGallery.CyclicAdapter) gallery.getAdapter()).getCount2();
                } else {
                    count = gallery.getAdapter().getCount();
                }
                // A single item never starts the timer. Failures, such as having no adapter set,
                // are printed and ignored.
                if (count != 1) {
                    gallery.startAutoScroll();
                }
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the timer and drops the gallery. Afterwards only startAutoScroll checks for the null,
     * so no other call may follow.
     */
    public void release() {
        gallery.stopAutoScroll();
        gallery = null;
    }

    public boolean isAutoScrolling() {
        return gallery.isAutoScrolling();
    }

    public void stopAutoScroll() {
        gallery.stopAutoScroll();
    }

    public AutoScrollGallery getGallery() {
        return gallery;
    }

    public YiPageIndicator getPageIndicator() {
        return pageIndicator;
    }

    public void setSelection(int position) {
        gallery.setSelection(position);
    }

    public void hideIndicator() {
        // Disabling fling makes later touches stop the gallery's timer instead of restarting it.
        gallery.disableFling();
        pageIndicator.setVisibility(View.INVISIBLE);
    }
}
