/*
 * Drop-down popup for an AppCompatSpinner. It is anchored to the spinner, modal and focusable, and
 * keeps the prompt, the adapter and an extra horizontal offset. On each call, show computes the
 * popup width and horizontal position from the spinner, shows the list with single choice and
 * selects the spinner's current item. Only on the first opening does it register a global layout
 * listener on the spinner, together with a dismiss listener that receives it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopup extends ListPopupWindowBase implements SpinnerPopupHost {
    public final AppCompatSpinner spinner;
    public CharSequence prompt;
    public SpinnerDropDownAdapter spinnerAdapter;
    public final Rect padding = new Rect();
    /**
     * Extra offset from setHorizontalOriginalOffset, added inward from the start edge in
     * computeContentWidth.
     */
    public int horizontalOffset;

    public SpinnerPopup(AppCompatSpinner spinner, Context context, AttributeSet set, int i) {
        super(context, set, i);
        this.spinner = spinner;
        this.anchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        // Item clicks on the list go to a SpinnerItemClickListener built in mode 0.
        this.itemClickListener = new SpinnerItemClickListener(this, 0);
    }

    @Override
    public final CharSequence getPrompt() {
        return this.prompt;
    }

    /**
     * Must run before show so the width and dropDownHorizontalOffset match the spinner's current
     * size and padding.
     */
    public final void computeContentWidth() {
        PopupWindow popupWindow = this.popup;
        Drawable background = popupWindow.getBackground();
        AppCompatSpinner appCompatSpinner = this.spinner;
        int backgroundOffset;
        if (background != null) {
            background.getPadding(appCompatSpinner.t);
            Rect rect = appCompatSpinner.t;
            // Layout direction 1 is right-to-left, where the popup shifts by the background's
            // right padding; left-to-right shifts it back by the left padding.
            backgroundOffset = appCompatSpinner.getLayoutDirection() == 1 ? rect.right : -rect.left;
        } else {
            Rect rect = appCompatSpinner.t;
            // With no background the shared padding rect is zeroed, so the maximum-width limit
            // below subtracts nothing.
            rect.right = 0;
            rect.left = 0;
            backgroundOffset = 0;
        }
        int paddingLeft = appCompatSpinner.getPaddingLeft();
        int paddingRight = appCompatSpinner.getPaddingRight();
        int width = appCompatSpinner.getWidth();
        int spinnerDropDownWidth = appCompatSpinner.s;
        // -2 is wrap content: the measured width is capped to the screen, then raised to at least
        // the spinner's inner width.
        if (spinnerDropDownWidth == -2) {
            // Wrap content, limited to the screen width minus the background padding
            int contentWidth = appCompatSpinner.a(this.spinnerAdapter, popupWindow.getBackground());
            int widthPixels = appCompatSpinner.getContext().getResources().getDisplayMetrics().widthPixels;
            Rect rect = appCompatSpinner.t;
            // Example: widthPixels 1080 with background padding 16 and 16 gives 1048, so a
            // measured 1200 becomes 1048; a measured 200 on a 300-pixel spinner padded 8 and 8
            // becomes 284.
            int maxWidth = widthPixels - rect.left - rect.right;
            if (contentWidth > maxWidth) {
                contentWidth = maxWidth;
            }
            setContentWidth(Math.max(contentWidth, width - paddingLeft - paddingRight));
        } else if (spinnerDropDownWidth == -1) {
            // -1 matches the spinner's inner width; any other value is used directly as the width
            // in pixels.
            setContentWidth(width - paddingLeft - paddingRight);
        } else {
            setContentWidth(spinnerDropDownWidth);
        }
        // Left-to-right example: paddingLeft 8, offset 4 and backgroundOffset -6 give 6.
        // Right-to-left example: 300 - 8 - dropDownWidth 200 - 4 + 6 gives 94.
        this.dropDownHorizontalOffset = appCompatSpinner.getLayoutDirection() == 1
                ? width - paddingRight - this.dropDownWidth - this.horizontalOffset + backgroundOffset
                : paddingLeft + this.horizontalOffset + backgroundOffset;
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    @Override
    public final void setHorizontalOriginalOffset(int i) {
        this.horizontalOffset = i;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.spinnerAdapter = (SpinnerDropDownAdapter) listAdapter;
    }

    @Override
    public final void show(int i, int i2) {
        PopupWindow popupWindow = this.popup;
        // Read before show, because afterwards the popup is always showing and a first opening
        // could no longer be told apart.
        boolean wasShowing = popupWindow.isShowing();
        computeContentWidth();
        // 2 is PopupWindow's INPUT_METHOD_NOT_NEEDED mode.
        this.popup.setInputMethodMode(2);
        show();
        DropDownListView listView = this.dropDownList;
        // Choice mode 1 is single choice; text direction and alignment come from the caller.
        listView.setChoiceMode(1);
        listView.setTextDirection(i);
        listView.setTextAlignment(i2);
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        DropDownListView list = this.dropDownList;
        // The spinner's selection is copied into the list only when the popup is up and its list
        // exists; it is checked only if a choice mode is set.
        if (popupWindow.isShowing() && list != null) {
            list.setListSelectionHidden(false);
            list.setSelection(selectedItemPosition);
            int choiceMode = list.getChoiceMode();
            if (choiceMode != 0) {
                list.setItemChecked(selectedItemPosition, true);
            }
        }
        // A popup that was already showing keeps the listeners from its first opening, so they are
        // not added twice.
        if (wasShowing) {
            return;
        }
        ViewTreeObserver viewTreeObserver = this.spinner.getViewTreeObserver();
        // Without a ViewTreeObserver, no layout or dismiss listener is installed.
        if (viewTreeObserver != null) {
            PopupLayoutListener layoutListener = new PopupLayoutListener(this, 1);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            PopupDismissListener dismissListener = new PopupDismissListener(this, layoutListener);
            this.popup.setOnDismissListener(dismissListener);
        }
    }
}
