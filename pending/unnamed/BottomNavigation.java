/*
 * Bottom navigation row that sizes and places one child view per menu item. onMeasure picks a
 * width for every child, stores it in itemWidths by child index, then measures each visible child
 * exactly at that width and takes their sum as its own width. onLayout then places the children
 * side by side in child order, mirrored for right-to-left layouts. The row itself is centred in
 * its parent at wrap-content size.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class BottomNavigation extends NavigationItemsView {
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int activeMaxItemWidth;
    public final int activeMinItemWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Widths chosen in the last onMeasure, one entry per child including gone children, which get
     * 0.
     */
    public final ArrayList itemWidths;

    public BottomNavigation(Context context) {
        super(context);
        this.itemWidths = new ArrayList();
        // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.design_bottom_navigation_item_max_width);
        this.minItemWidth = resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.design_bottom_navigation_item_min_width);
        this.activeMaxItemWidth = resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeMinItemWidth = resources.getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override // unnamed.NavigationItemsView
    public final NavigationItemView createItemView(Context context) {
        return new NavigationItemView(context);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i4, int i5, int i6) {
        int measuredWidth;
        int childCount = getChildCount();
        int i7 = i5 - i;
        int i8 = i6 - i4;
        int i9 = 0;
        for (int i10 = 0; i10 < childCount; i10++) {
            View childAt = getChildAt(i10);
            // 8 is View.GONE; gone children take no space, and the running offset i9 advances only
            // past shown ones.
            if (childAt.getVisibility() != 8) {
                WeakHashMap weakHashMap = ViewCompatCache.viewMap;
                // Direction 1 is right-to-left: offsets count from the right edge, so the first
                // child ends at the right.
                if (getLayoutDirection() == 1) {
                    measuredWidth = i7 - i9;
                    childAt.layout(measuredWidth - childAt.getMeasuredWidth(), 0, measuredWidth, i8);
                } else {
                    childAt.layout(i9, 0, childAt.getMeasuredWidth() + i9, i8);
                }
                i9 += childAt.getMeasuredWidth();
            }
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        OptionsMenu menu = getMenu();
        int size = View.MeasureSpec.getSize(i);
        int size2 = menu.getVisibleItems().size();
        int childCount = getChildCount();
        ArrayList arrayList = this.itemWidths;
        arrayList.clear();
        int size3 = View.MeasureSpec.getSize(i2);
        // 1073741824 is MeasureSpec.EXACTLY; every child gets the row's full height.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size3, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // Mode -1 (auto) uses the shifting layout when more than three items are visible; mode 0
        // always uses it.
        boolean z = labelVisibilityMode == -1 ? size2 > 3 : labelVisibilityMode == 0;
        int i4 = 1;
        int i5 = this.activeMaxItemWidth;
        if (z && this.itemHorizontalTranslationEnabled) {
            View childAt = getChildAt(getSelectedItemPosition());
            int i6 = this.activeMinItemWidth;
            if (childAt.getVisibility() != 8) {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, letting the selected item report its
                // natural width up to activeMaxItemWidth.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(i5, Integer.MIN_VALUE), makeMeasureSpec);
                i6 = Math.max(i6, childAt.getMeasuredWidth());
            }
            int i7 = size2 - (childAt.getVisibility() != 8 ? 1 : 0);
            // The selected item takes its width clamped between activeMinItemWidth and
            // activeMaxItemWidth, but never so much that the others drop below minItemWidth. With
            // width 360, three other items, minItemWidth 80 and a clamped width of 168: min(360 -
            // 240, 168) = 120, leaving 240 to share.
            int min = Math.min(size - (this.minItemWidth * i7), Math.min(i6, i5));
            int i8 = size - min;
            // Divides by 1 instead of 0 when the selected item is the only visible one; each other
            // item gets at most maxItemWidth.
            int min2 = Math.min(i8 / (i7 == 0 ? 1 : i7), this.maxItemWidth);
            // Pixels left over after integer division, handed out one each to the first visible
            // children, the selected one included.
            int i9 = i8 - (i7 * min2);
            for (int i10 = 0; i10 < childCount; i10++) {
                int i11 = 0;
                if (getChildAt(i10).getVisibility() != 8) {
                    int i12 = i10 == getSelectedItemPosition() ? min : min2;
                    if (i9 > 0) {
                        i12++;
                        i9--;
                    }
                    i11 = i12;
                }
                arrayList.add(Integer.valueOf(i11));
            }
        } else {
            // An empty menu divides by 1 instead of 0.
            if (size2 != 0) {
                i4 = size2;
            }
            // Even split capped at activeMaxItemWidth; with 360 pixels and seven items each gets
            // 51, and the remainder of 3 adds one pixel to each of the first three visible
            // children.
            int min3 = Math.min(size / i4, i5);
            int i13 = size - (size2 * min3);
            for (int i14 = 0; i14 < childCount; i14++) {
                int width;
                if (getChildAt(i14).getVisibility() != 8) {
                    if (i13 > 0) {
                        width = min3 + 1;
                        i13--;
                    } else {
                        width = min3;
                    }
                } else {
                    width = 0;
                }
                arrayList.add(Integer.valueOf(width));
            }
        }
        int i15 = 0;
        for (int i16 = 0; i16 < childCount; i16++) {
            View childAt2 = getChildAt(i16);
            if (childAt2.getVisibility() != 8) {
                // Reads itemWidths by child index, which is why both branches add an entry for
                // gone children too.
                childAt2.measure(View.MeasureSpec.makeMeasureSpec(((Integer) arrayList.get(i16)).intValue(), 1073741824), makeMeasureSpec);
                // Stores the measured width in the child's layout params so they carry the chosen
                // width.
                childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
                i15 += childAt2.getMeasuredWidth();
            }
        }
        // The row's width is the sum of its children, which can be less than the offered width
        // when item widths are capped.
        setMeasuredDimension(i15, size3);
    }

    /**
     * Read only in onMeasure, and nothing here requests a layout, so the change applies on the
     * next measure pass.
     */
    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslationEnabled = z;
    }
}
