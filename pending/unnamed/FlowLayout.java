/*
 * Lays out child views in rows that wrap when the next child would pass the right edge, unless
 * singleLine is set. onMeasure runs the wrapping once to size the group, using left and right
 * margins and left and right padding. onLayout repeats it to place each child, using start and end
 * margins and mirroring positions for right-to-left layouts. onLayout also updates rowCount and
 * tags each child with its row index. itemSpacing separates children in a row and lineSpacing
 * separates rows. The setters only change fields, so a new value takes effect at the next measure
 * and layout pass.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.R;

public class FlowLayout extends ViewGroup {
    /**
     * Number of rows from the last onLayout. It is 0 only when there are no children at all, and 1
     * when every child is GONE.
     */
    public int rowCount;
    public boolean singleLine = false;
    public int itemSpacing;
    public int lineSpacing;

    public FlowLayout(Context context) {
        this(context, 0);
    }

    /**
     * Reads the spacings from the theme, with no AttributeSet: index 1 gives lineSpacing and index
     * 0 gives itemSpacing, and each defaults to 0 px. The TypedArray is recycled once both have
     * been read.
     */
    public FlowLayout(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);

        TypedArray attrsArray = context.getTheme().obtainStyledAttributes(null, StyleableAttrs.FLOW_LAYOUT, 0, 0);
        lineSpacing = attrsArray.getDimensionPixelSize(1, 0);
        itemSpacing = attrsArray.getDimensionPixelSize(0, 0);
        attrsArray.recycle();
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        rowCount = 1;
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        final boolean isLayoutRtl = getLayoutDirection() == 1;
        int paddingStart = isLayoutRtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isLayoutRtl ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();

        // Right limit for wrapping, in the group's own coordinates. For example, r - l = 300 with
        // an end padding of 16 gives 284.
        final int width = r - l - paddingEnd;

        int currentXPosition = paddingStart;
        int currentYPosition = paddingTop;
        // Bottom of the most recently placed child; a new row starts below it.
        int childBottom = paddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // A GONE child gets row tag -1 and takes no space, so it doesn't shift its neighbours.
            if (child.getVisibility() == View.GONE) {
                child.setTag(R.id.row_index_key, -1);
                continue;
            }
            final LayoutParams layoutParams = child.getLayoutParams();
            int childStartMargin = 0;
            int childEndMargin = 0;
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                childStartMargin = marginLayoutParams.getMarginStart();
                childEndMargin = marginLayoutParams.getMarginEnd();
            }
            int childLeft = currentXPosition + childStartMargin;
            int childRight = childLeft + child.getMeasuredWidth();
            // Wraps to paddingStart on a new row when the child's right edge passes width;
            // rowCount counts the row change.
            if (!singleLine && childRight > width) {
                currentXPosition = paddingStart;
                currentYPosition = childBottom + lineSpacing;
                rowCount++;
            }
            // Row tags are zero-based, so the first row is tagged 0.
            child.setTag(R.id.row_index_key, rowCount - 1);
            childLeft = currentXPosition + childStartMargin;
            childRight = childLeft + child.getMeasuredWidth();
            childBottom = currentYPosition + child.getMeasuredHeight();

            // Mirrors x about width. With width 284, currentXPosition 16, start margin 4 and a
            // child 50 wide, childRight is 70, so the child spans 214 to 264.
            if (isLayoutRtl) {
                child.layout(width - childRight, currentYPosition,
                        width - currentXPosition - childStartMargin,
                        childBottom);
            } else {
                child.layout(childLeft, currentYPosition,
                        childRight, childBottom);
            }

            // The advance covers both margins, the child's width and itemSpacing, so the next
            // child starts after the gap.
            currentXPosition +=
                    childStartMargin + childEndMargin + child.getMeasuredWidth() + itemSpacing;
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int availableWidth;

        // In UNSPECIFIED mode the width is treated as unbounded, so no child wraps while
        // measuring.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            availableWidth = widthSize;
        } else {
            availableWidth = Integer.MAX_VALUE;
        }

        int currentXPosition = getPaddingLeft();
        // Bottom of the most recently measured child; a new row starts below it.
        int childBottom = getPaddingTop();
        int currentYPosition = childBottom;

        // Children whose right edge passes this value wrap to a new row. When the width is
        // unbounded, subtracting the padding from Integer.MAX_VALUE cannot overflow.
        final int parentPaddingRight = availableWidth - getPaddingRight();

        int maxRowX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            // Each child is measured against the group's own specs, not through the margin-aware
            // measureChildWithMargins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int startMargin = 0;
            int endMargin = 0;
            final LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                // Measuring uses left and right margins, while onLayout uses start and end
                // margins.
                startMargin = marginLayoutParams.leftMargin;
                endMargin = marginLayoutParams.rightMargin;
            }
            int childLeft = currentXPosition + startMargin;
            int childRight = childLeft + child.getMeasuredWidth();

            if (childRight > parentPaddingRight && !isSingleLine()) {
                currentXPosition = getPaddingLeft();
                currentYPosition = childBottom + lineSpacing;
            }
            childLeft = currentXPosition + startMargin;
            childRight = childLeft + child.getMeasuredWidth();
            childBottom = currentYPosition + child.getMeasuredHeight();

            // maxRowX tracks the furthest right edge over all rows, which sets the content width.
            if (childRight > maxRowX) {
                maxRowX = childRight;
            }

            currentXPosition += startMargin + endMargin + child.getMeasuredWidth() + itemSpacing;
            // After the last child, its end margin is added to maxRowX, whichever child set that
            // maximum.
            if (i == getChildCount() - 1) {
                maxRowX = maxRowX + endMargin;
            }
        }

        // Content height is the last child's bottom plus bottom padding. For example, the last row
        // at y 40 with a 30 px child and 8 px padding gives 78.
        final int height = childBottom + getPaddingBottom();
        final int width = maxRowX + getPaddingRight();

        // AT_MOST takes the smaller of the content size and the limit, EXACTLY keeps the spec's
        // size, and UNSPECIFIED takes the content size. Height is handled the same way below.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(width, widthSize);
        } else if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(height, heightSize);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
    }

    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
    }

    public void setSingleLine(boolean value) {
        singleLine = value;
    }
}
