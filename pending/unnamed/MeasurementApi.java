/*
 * Turns calls on Android's MeasurementManager, which report through a callback on an executor,
 * into suspend functions. Each method wraps the caller's continuation in a SuspendCancellable,
 * prepares it for cancellation, issues the platform request with the cancellable as the callback
 * target, and returns what getResult gives: the finished value when the callback has already
 * fired, or COROUTINE_SUSPENDED so the caller resumes later.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MeasurementApi extends InputEventTracker {
    public final MeasurementManager measurementManager;

    public MeasurementApi(Context context) {
        super();
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService(MeasurementManager.class);
        // getSystemService returns null where the measurement service is not supported; this check
        // then throws instead of storing null.
        KotlinIntrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        this.measurementManager = (MeasurementManager) systemService;
    }

    @Override // unnamed.InputEventTracker
    public Object recordEvent(SuspendContinuation continuation) {
        SuspendCancellable cancellable = new SuspendCancellable(1, RealmClassUtils.intercepted(continuation));
        // Cancellation is set up before the request goes out, and getResult is read only after it,
        // keeping the order every method here follows.
        cancellable.initCancellability();
        this.measurementManager.getMeasurementApiStatus(new InlineExecutor(1), androidx.core.os.a.a(cancellable));
        // Returns the status delivered by the callback, or the suspended marker while it is
        // pending.
        return cancellable.getResult();
    }

    @Override // unnamed.InputEventTracker
    public Object recordUri(Uri uri, SuspendContinuation continuation) {
        SuspendCancellable cancellable = new SuspendCancellable(1, RealmClassUtils.intercepted(continuation));
        cancellable.initCancellability();
        this.measurementManager.registerTrigger(uri, new InlineExecutor(1), androidx.core.os.a.a(cancellable));
        Object result = cancellable.getResult();
        // A value other than the marker means registration already finished; callers get Unit, not
        // the platform's value.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // unnamed.InputEventTracker
    public Object recordUriInputEvent(Uri uri, InputEvent inputEvent, SuspendContinuation continuation) {
        SuspendCancellable cancellable = new SuspendCancellable(1, RealmClassUtils.intercepted(continuation));
        cancellable.initCancellability();
        this.measurementManager.registerSource(uri, inputEvent, new InlineExecutor(1), androidx.core.os.a.a(cancellable));
        Object result = cancellable.getResult();
        // Same mapping as recordUri: Unit once finished, the marker while pending.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerAppToWebSource(AppToWebSourceInput input, SuspendContinuation continuation) {
        SuspendCancellable cancellable = new SuspendCancellable(1, RealmClassUtils.intercepted(continuation));
        cancellable.initCancellability();
        MeasurementRequests.appToWebSourceRequest();
        throw null;
    }

    public Object registerWebSource(WebSourceInput input, SuspendContinuation continuation) {
        SuspendCancellable cancellable = new SuspendCancellable(1, RealmClassUtils.intercepted(continuation));
        cancellable.initCancellability();
        MeasurementRequests.webSourceRequest();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerInput input, SuspendContinuation continuation) {
        SuspendCancellable cancellable = new SuspendCancellable(1, RealmClassUtils.intercepted(continuation));
        cancellable.initCancellability();
        MeasurementRequests.webTriggerRequest();
        throw null;
    }
}
