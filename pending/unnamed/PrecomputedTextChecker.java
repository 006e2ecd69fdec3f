/*
 * Treats text as precomputed when it is either an Android PrecomputedText or a SpanMarker; the int
 * argument is passed straight to TextSpanChecker.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends TextSpanChecker {
    @Override
    public boolean isPrecomputed(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText || charSequence instanceof SpanMarker;
    }

    public PrecomputedTextChecker(int i) {
        super(i);
    }
}
