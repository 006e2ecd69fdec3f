/*
 * Adapts an ApiCallTask to the call-runner callbacks: execute runs the task against the context's
 * request, the report methods turn failures into a Status set on that same task, and notifyResult
 * records the task with a flag in the result's pending map. Every failure path ends in setFailure,
 * and an IllegalStateException from it is logged rather than rethrown.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class ApiCallResultCallback extends ApiCallBase {
    /**
     * The one task every callback here acts on; notifyResult also uses it as the key in
     * pendingResults.
     */
    public final ApiCallTask task;

    public ApiCallResultCallback(ApiCallTask apiCallTask) {
        super(1);
        this.task = apiCallTask;
    }

    @Override
    public final void notifyResult(CallResult callResult, boolean state) {
        Boolean value = state;
        Map pendingResults = (Map) callResult.pendingResults;
        BasePendingResult pendingResult = this.task;
        pendingResults.put(pendingResult, value);
        pendingResult.N(new ResultStatusListener(callResult, pendingResult));
    }

    @Override
    public final void reportFailure(Status status) {
        try {
            this.task.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void reportException(RuntimeException runtimeException) {
        // The message is the simple class name, ": ", then the localized message, so an
        // IllegalArgumentException saying "bad" becomes "IllegalArgumentException: bad" under
        // status code 10.
        Status status = new Status(10, StringUtils.concat(runtimeException.getClass().getSimpleName(), ": ", runtimeException.getLocalizedMessage()), null, null);
        try {
            this.task.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void execute(ApiCallContext apiCallContext) throws DeadObjectException {
        try {
            ApiCallTask apiCallTask = this.task;
            ApiRequest apiRequest = apiCallContext.request;
            try {
                apiCallTask.runCall(apiRequest);
            } catch (DeadObjectException e) {
                apiCallTask.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e2) {
                apiCallTask.setFailure(new Status(8, e2.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e3) {
            reportException(e3);
        }
    }
}
