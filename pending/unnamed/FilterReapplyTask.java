/*
 * Holds only weak references to a text view and one of its input filters, so a queued task does
 * not keep either alive. When run, it goes on only if both are still reachable, the filter is
 * still installed on the view and the view is attached. It then runs e from mj0.a() over the whole
 * text. If that yields a different object, it sets the new text and puts the selection back.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplyTask extends DeferredTask {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterReapplyTask(TextView textView, TextViewInputFilter textViewInputFilter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(textViewInputFilter);
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        // Nothing happens unless both referents are alive and the filter is found among the view's
        // filters by identity. The loop returns after the first match even when the view is
        // detached, so a filter that is no longer installed means no work at all.
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            mj0 instance = mj0.a();
                            int i2 = 0;
                            int length = text == null ? 0 : text.length();
                            CharSequence process = instance.e(text, 0, length);
                            // Getting the identical object back from e means nothing changed, so
                            // the view is left untouched.
                            if (text == process) {
                                return;
                            }
                            // The selection is read from the processed text before setText, so it
                            // can be reapplied afterwards.
                            int selectionStart = Selection.getSelectionStart(process);
                            int selectionEnd = Selection.getSelectionEnd(process);
                            textView.setText(process);
                            if (process instanceof Spannable) {
                                Spannable spannable = (Spannable) process;
                                // If only one end is valid, it becomes a collapsed cursor: start 3
                                // with end -1 gives cursor 3. If neither end is valid, no
                                // selection is set.
                                if (selectionStart < 0 || selectionEnd < 0) {
                                    if (selectionStart >= 0) {
                                        i2 = selectionStart;
                                    } else if (selectionEnd >= 0) {
                                        i2 = selectionEnd;
                                    } else {
                                        return;
                                    }
                                    Selection.setSelection(spannable, i2);
                                    return;
                                }
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
