/*
 * RecyclerView view holder over a trade date row binding, with a helper that turns a timestamp
 * string into the session's display format.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class TradeDateViewHolder extends RecyclerView.ViewHolder {
    public final TradeDateRowBinding binding;

    public TradeDateViewHolder(TradeDateRowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    /**
     * Null or blank input gives "---". Otherwise the first pattern that parses wins, and the date
     * is formatted by the session using the hide-milliseconds preference, which defaults to true.
     */
    public static String formatDateString(String str) {
        if (str != null) {
            Date date = null;
            if (StringsKt.isBlank(str)) {
                str = null;
            }
            if (str != null) {
                // Patterns with milliseconds come first because parse accepts a leading match and
                // ignores leftover text. A shorter pattern tried first would silently drop the
                // fraction.
                List<String> patterns = (List<String>) Arrays.asList(new String[]{"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"});
                for (String pattern : patterns) {
                    try {
                        date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(str);
                    } catch (ParseException unused) {
                        // A failed pattern moves on to the next, and the first success stops the
                        // loop.
                        continue;
                    }
                    break;
                }
                if (date != null) {
                    return AppContext.AppSession.getInstance().formatSystemDateTime(date, 1, 3, AppUtils.getPrefs().pull("selectedServerHideMilliSecs", Boolean.TRUE).booleanValue());
                }
                // If no pattern parses, the text is returned with every T replaced by a space.
                return StringsKt.replace(str, "T", " ", false);
            }
        }
        return "---";
    }
}
