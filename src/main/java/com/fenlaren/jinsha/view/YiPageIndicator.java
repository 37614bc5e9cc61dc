/*
 * Draws pageCount dots in one row and reports taps by dot index. setPageCount changes the measured
 * width, so it requests a new layout as well as a redraw, while setCurrentPage and setColors only
 * redraw. currentPage is not clamped: a value outside 0 to pageCount - 1 leaves every dot in the
 * normal colour.
 */
package com.fenlaren.jinsha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.fenlaren.jinsha.listener.IndexSelectListener;

/**
 * A row of dots, one a page, the current one in the selected colour. A tap on a dot reports its
 * index to the page click listener.
 */
public class YiPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int gap;
    private int normalColor = Color.WHITE;
    private int selectedColor = Color.RED;
    private int pageCount;
    private int currentPage;
    private IndexSelectListener pageClickListener;

    public YiPageIndicator(Context context) {
        super(context);
        // Sizes are given in dp and turned into pixels once. At density 2, dots are 16 px wide
        // with 12 px between them.
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (8 * density);
        gap = (int) (6 * density);
    }

    public void setColors(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        invalidate();
    }

    public void setPageCount(int count) {
        pageCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    public void setPageClickListener(IndexSelectListener listener) {
        pageClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes its own width plus one gap, with the gap split half before and half after
        // the dot. Three pages at density 2 need 3 * 28 = 84 px plus padding. resolveSize lets an
        // exact or smaller limit from the parent win.
        int width = pageCount * (dotSize + gap) + getPaddingLeft() + getPaddingRight();
        int height = dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? selectedColor : normalColor);
            // The centre x of dot i is left padding + half a gap + i slots + the radius. At
            // density 2, dot 1 is centred at 6 + 28 + 8 = 42 px past the padding.
            canvas.drawCircle(getPaddingLeft() + gap / 2f + i * (dotSize + gap) + radius, y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && pageClickListener != null && pageCount > 0) {
            // Dividing the offset by the slot width, with the result truncated, picks the dot: 30
            // px past the padding at density 2 gives 30 / 28, which is dot 1. The clamp below maps
            // taps in the padding or beyond the last slot to the first or last dot.
            int index = (int) ((event.getX() - getPaddingLeft()) / (dotSize + gap));
            pageClickListener.onIndexSelected(Math.max(0, Math.min(pageCount - 1, index)));
        }
        // Consumes every touch, including ACTION_DOWN, which a view must do to receive the
        // ACTION_UP that follows.
        return true;
    }
}
