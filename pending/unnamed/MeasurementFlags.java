/*
 * Declares flags for the measurement package through a PhenotypeFlagBuilder on its content URI;
 * both default to true, and currencyEscapeFix is the one kept for reading.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements FlagDefinitions {
    public static final BooleanFlag currencyEscapeFix;

    static {
        Uri uri = ContentUriBuilder.forPackage("com.google.android.gms.measurement");
        PhenotypeFlagBuilder phenotypeFlagBuilder = new PhenotypeFlagBuilder(uri, "", "", true, true);
        currencyEscapeFix = phenotypeFlagBuilder.booleanFlag("measurement.currency.escape_underscore_fix", true);
        phenotypeFlagBuilder.booleanFlag("measurement.validation.value_and_currency_params", true);
    }
}
