/*
 * Dropdown adapter for a MaterialAutoCompleteTextView that highlights the row whose text equals
 * the field's current text. updateColorStates builds a ripple color list from the view's w list,
 * and a background tint from w and its v color. The constructor runs it once. getView puts the
 * resulting drawable on the matching row and clears the background on every other TextView row.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.WeakHashMap;

public final class TintedDropdownAdapter extends ArrayAdapter {
    public final MaterialAutoCompleteTextView textView;
    public ColorStateList pressedTextColor, backgroundTint;

    public TintedDropdownAdapter(MaterialAutoCompleteTextView textViewIn, Context context,
                                 int layoutResId, String[] objects) {
        super(context, layoutResId, objects);
        textView = textViewIn;
        updateColorStates();
    }

    public final void updateColorStates() {
        ColorStateList textColor = textView.w;
        // The ripple color is w's pressed color while pressed and transparent otherwise; with no w
        // list there is no ripple.
        pressedTextColor = textColor==null? null : new ColorStateList(
                /*states*/ new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                /*colors*/ new int[]{textColor.getColorForState(new int[]{android.R.attr.state_pressed}, Color.TRANSPARENT), Color.TRANSPARENT});

        // There is no tint when v is transparent or w is missing.
        if (textView.v != Color.TRANSPARENT && textColor != null) {
            int[] selected = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int[] hovered = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] normal = {};
            int baseColor = textColor.getColorForState(selected, Color.TRANSPARENT);
            int hoveredColor = textColor.getColorForState(hovered, Color.TRANSPARENT);
            // ColorStateList uses the first matching set, so a row that is both selected and
            // hovered gets the selected blend. The empty set catches the rest with plain v, and
            // pressed rows skip both blends.
            this.backgroundTint = new ColorStateList(new int[][]{selected, hovered, normal}, new int[]{ColorBlending.compositeColors(baseColor, textView.v),
                    ColorBlending.compositeColors(hoveredColor, textView.v), textView.v});
        } else backgroundTint=null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView itemTextView = (TextView) view;
            Drawable background = null;
            // Other rows get a null background so a recycled view drops an earlier highlight.
            if (textView.getText().toString().contentEquals(itemTextView.getText()) && textView.v != Color.TRANSPARENT) {
                ColorDrawable colorDrawable = new ColorDrawable(textView.v);
                final ColorStateList rippleColor = pressedTextColor;
                // With a ripple, the tinted color sits inside it; without one, the plain v color
                // is used.
                if (rippleColor != null) {
                    DrawableTinting.setTintList(colorDrawable, backgroundTint);
                    background = new RippleDrawable(rippleColor, colorDrawable, null);
                } else
                    background = colorDrawable;
            }
            WeakHashMap viewMap = ViewCompatCache.viewMap;
            itemTextView.setBackground(background);
        }
        return view;
    }

}
