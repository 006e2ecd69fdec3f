/*
 * Defines one static boolean flag, stored under a content URI built for the measurement package,
 * that defaults to false.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 implements FlagHolder {
    public static final BooleanFlag flag;

    static {
        Uri build = ContentUriBuilder.build("com.google.android.gms.measurement");
        flag = new PhenotypeFlagBuilder(build, "", "", true, true).createBooleanFlag("measurement.chimera.parameter.service", false);
    }
}
