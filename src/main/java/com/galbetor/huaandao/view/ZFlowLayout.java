/*
 * Lays its children out left to right and wraps to a new row when the next child would pass the
 * right padding. onMeasure and onLayout both call place, one to sum the height and one to position
 * the children, so the positions match the measured size. The layout-params overrides guarantee
 * that every child carries MarginLayoutParams, which place casts to.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ZFlowLayout extends ViewGroup {

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren passes the parent's specs to each child without subtracting that child's
        // margins.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec size whatever its mode, so under wrap_content the
        // layout fills the width it is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = place(width, false);
        // resolveSize keeps an EXACTLY height, caps the content height at an AT_MOST limit, and
        // otherwise uses the content height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width matters, since rows are filled from the top regardless of the height
        // given.
        place(r - l, true);
    }

    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space and do not affect the row height.
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > getPaddingLeft() test keeps a child wider than the row on its own row
            // instead of looping. For example, with right at 300 and widths of 120 each, the third
            // child at x 240 would end at 360, so it starts a new row.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                // The next row starts below the tallest child of the row just finished, margins
                // included.
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int cl = x + lp.leftMargin, ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The total height is the last row's top plus its height and the bottom padding; with no
        // visible children it is just the padding.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // addView calls this when checkLayoutParams rejects the given params; the width and height
        // are kept and the margins start at 0.
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
