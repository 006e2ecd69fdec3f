/*
 * Serves two unrelated uses chosen by kind, reusing the same four untyped fields. With kind 0,
 * from the four-argument constructor, it holds a native results pointer, a class key kept in
 * timeoutMs, a class reference and a mediator; thawWith resolves those results in a live realm.
 * With kind 1, from the no-argument constructor and fromEvent, it holds an event name, origin,
 * params Bundle and timestamp, which toEvent and toString read back. Each method's casts assume
 * the matching kind and throw ClassCastException on the other.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;

import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.realmcJNI;

public final class RealmResultsEvent implements ResultsSource
{
    public final int kind;
    public Object queryPointer;
    public long timeoutMs;
    public Object clazz;
    public Object mediator;
    
    public RealmResultsEvent() {
        // No other field is set here; fromEvent fills them afterwards.
        this.kind = 1;
    }
    
    public RealmResultsEvent(final NativePointer queryPointer, final long timeoutMs, final KClassRef clazz, final ObjectMediator mediator) {
        this.kind = 0;
        Checks.checkNotNullParameter(queryPointer, "results");
        Checks.checkNotNullParameter(clazz, "clazz");
        Checks.checkNotNullParameter(mediator, "mediator");
        this.queryPointer = queryPointer;
        this.timeoutMs = timeoutMs;
        this.clazz = clazz;
        this.mediator = mediator;
    }
    
    public static RealmResultsEvent fromEvent(final zzbf event) {
        final String name = event.c;
        final Bundle bundle = event.i.f0();
        final RealmResultsEvent result = new RealmResultsEvent();
        result.queryPointer = name;
        result.clazz = event.o;
        result.mediator = bundle;
        result.timeoutMs = event.p;
        return result;
    }
    
    /**
     * Reads queryPointer back as the name, clazz as the origin, mediator as the params and
     * timeoutMs as the timestamp.
     */
    public zzbf toEvent() {
        final Bundle params = (Bundle) this.mediator;
        // Copying the Bundle means later puts or removes on the stored params do not change the
        // returned event's parameters.
        final Bundle bundle = new Bundle(params);
        final zzbe paramsHolder = new zzbe(bundle);
        final String origin = (String) this.clazz;
        final long timestamp = this.timeoutMs;
        final String name = (String) this.queryPointer;
        return new zzbf(name, paramsHolder, origin, timestamp);
    }
    
    @Override
    public LiveResults thawWith(final io.realm.kotlin.internal.a liveRealm) {
        Checks.checkNotNullParameter(liveRealm, "liveRealm");
        final RealmHandle realmHandle = liveRealm.C_2();
        Checks.checkNotNullParameter(realmHandle, "liveRealm");
        final NativePointer results = (NativePointer) this.queryPointer;
        Checks.checkNotNullParameter(results, "resultsPointer");
        final KClassRef kClass = (KClassRef) this.clazz;
        Checks.checkNotNullParameter(kClass, "clazz");
        final ObjectMediator objectMediator = (ObjectMediator) this.mediator;
        Checks.checkNotNullParameter(objectMediator, "mediator");
        final NativePointer dbPointer = realmHandle.dbPointer;
        Checks.checkNotNullParameter(dbPointer, "realm");
        final long resultsPtr = ((LongPointerWrapper) results).getPtr$cinterop_release();
        final long realmPtr = ((LongPointerWrapper) dbPointer).getPtr$cinterop_release();
        final int state = NativeLoader.state;
        // The results pointer is resolved against the live realm's database pointer through JNI,
        // and the new native handle is wrapped before LiveResultsImpl is built, with timeoutMs
        // passed as the class key.
        final long resolved = realmcJNI.realm_results_resolve_in(resultsPtr, realmPtr);
        final LongPointerWrapper wrapper = new LongPointerWrapper<>(resolved, false, 2, null);
        final long classKey = this.timeoutMs;
        return new LiveResultsImpl(realmHandle, wrapper, classKey, kClass, objectMediator);
    }
    
    @Override
    public ResultsChangeFlow createChangeFlow(final FlowScope scope) {
        Checks.checkNotNullParameter(scope, "scope");
        return new ScopedFlow(scope, 4);
    }
    
    @Override
    public String toString() {
        switch (this.kind) {
            case 1: {
                final String params = String.valueOf((Bundle) this.mediator);
                return "origin=" + (String) this.clazz + ",name=" + (String) this.queryPointer + ",params=" + params;
            }
            default:
                return super.toString();
        }
    }
}
