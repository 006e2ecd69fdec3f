package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanredor.arktrader.data.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TradeDateViewHolder extends androidx.recyclerview.widget.q {
    public final p4 binding;

    public TradeDateViewHolder(p4 binding) {
        super((ConstraintLayout) binding.a);
        this.binding = binding;
    }

    /**
     * Returns "---" for null input, or when the check below clears str.
     */
    public static String formatDateString(String str) {
        if (str != null) {
            Date date = null;
            if (kotlin.text.b.v(str)) {
                str = null;
            }
            if (str != null) {
                List<String> patterns = (List<String>) ListUtils.listOf(new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"});
                // Patterns are tried in order, and the first that parses wins.
                // SimpleDateFormat.parse accepts a matching prefix, so the millisecond patterns
                // must come first. Otherwise a ".SSS" suffix would be silently dropped.
                for (String pattern : patterns) {
                    try {
                        // Locale.ENGLISH keeps parsing independent of the device locale.
                        date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(str);
                    } catch (ParseException unused) {
                        continue;
                    }
                    break;
                }
                if (date != null) {
                    // Milliseconds are hidden when the preference has never been set.
                    return AppContext.AppSession.getInstance().formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                }
                // Fallback when none of the patterns parsed the text.
                return kotlin.text.b.H(str, "T", " ", false);
            }
        }
        return "---";
    }
}
