/*
 * Input filter for a TextView that routes each edit by the state value from mj0.a().b(). With
 * state 1 the changed text goes through mj0.a().e and that result replaces the typed text. With
 * state 0 or 3 a FilterReapplyTask for this view is passed to mj0.a().f. Any other state leaves
 * the input unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextViewInputFilter implements InputFilter {
    public FilterReapplyTask delegate;
    public final TextView textView;

    public TextViewInputFilter(TextView textView2) {
        this.textView = textView2;
    }

    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView2 = this.textView;
        // In the layout editor the source is returned untouched.
        if (textView2.isInEditMode()) {
            return charSequence;
        }
        int loadState = mj0.a().b();
        if (loadState != 0) {
            if (loadState == 1) {
                // Skips an edit that puts the TextView's own current text into an empty
                // destination, and skips a null source.
                if ((dstart != 0 || dend != 0 || dest.length() != 0 || charSequence != textView2.getText()) && charSequence != null) {
                    // When start and end cover the whole source, the source is passed directly;
                    // otherwise only the start..end slice is passed.
                    if (start == 0 && end == charSequence.length()) {
                        return mj0.a().e(charSequence, 0, charSequence.length());
                    }
                    return mj0.a().e(charSequence.subSequence(start, end), 0, charSequence.subSequence(start, end).length());
                }
                return charSequence;
            } else if (loadState != 3) {
                return charSequence;
            }
        }
        mj0 processor = mj0.a();
        // The task is created once and reused on later calls.
        if (this.delegate == null) {
            this.delegate = new FilterReapplyTask(textView2, this);
        }
        processor.f(this.delegate);
        return charSequence;
    }
}
