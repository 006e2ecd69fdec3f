/*
 * Pending result for calls made through an ApiClient; the constructor hands the client to
 * BasePendingResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(ApiClient client) {
        super(client);
    }

    // The failure status itself serves as the result.
    @Override
    public final ApiResult createFailedResult(Status status) {
        return status;
    }
}
