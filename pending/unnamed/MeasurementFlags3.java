/*
 * Builds four measurement flags for the Play services measurement package when the class loads,
 * and keeps only the session-stitching-enabled flag, default false, in sessionStitchingFlag.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 implements SessionStitchingFlags {
    public static final BooleanFlag sessionStitchingFlag;

    static {
        Uri uri = ContentUriBuilder.forPackage("com.google.android.gms.measurement");
        PhenotypeFlagBuilder phenoBuild = new PhenotypeFlagBuilder(uri, "", "", true, true);
        // The results of the other three createFlag calls are dropped.
        phenoBuild.createFlag("measurement.collection.enable_session_stitching_token.client.dev", true);
        phenoBuild.createFlag("measurement.collection.enable_session_stitching_token.first_open_fix", true);
        sessionStitchingFlag = phenoBuild.createFlag("measurement.session_stitching_token_enabled", false);
        phenoBuild.createFlag("measurement.link_sst_to_sid", true);
    }
}
