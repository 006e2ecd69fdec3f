/*
 * Supplies the texts for the CountryCodePicker dialog on RegisterActivity. The no-result message
 * and the search hint return the library's default unchanged, after null checks. The title comes
 * from the activity's select_a_country_region string.
 */
package unnamed;

import android.content.Context;

import com.lanredor.arktrader.view.RegisterActivity;
import com.hbb20.CountryCodePicker;
import com.osensetrader.osensetrader.R;

import kotlin.jvm.internal.Intrinsics;

public final class CountryDialogTextProvider implements CountryCodePicker.CustomDialogTextProvider {
    public final RegisterActivity activity;

    public CountryDialogTextProvider(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final String getCCPDialogNoResultACK(CountryCodePicker.Language language, String str) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(str, "defaultNoResultACK");
        // The same default is returned for every language.
        return str;
    }

    @Override
    public final String getCCPDialogSearchHintText(CountryCodePicker.Language language, String str) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(str, "defaultSearchHintText");
        return str;
    }

    @Override
    public final String getCCPDialogTitle(CountryCodePicker.Language language, String str) {
        // A null language maps to -1 and so takes the else branch; English is branch 1.
        int index = language == null ? -1 : language == CountryCodePicker.Language.ENGLISH ? 1 : 0;
        Context context = this.activity;
        String title;
        // Both branches load the same resource, so the title is identical for every language and
        // the passed default is not used.
        if (index == 1) {
            title = context.getString(R.string.select_a_country_region);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        } else {
            title = context.getString(R.string.select_a_country_region);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        return title;
    }
}
