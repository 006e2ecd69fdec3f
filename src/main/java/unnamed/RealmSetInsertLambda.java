package unnamed;

import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 handles a Throwable by calling connectToServer again with the stored server and strings.
 * The other kinds were Realm's own set insert, which R8 had merged in; its text waits in
 * pending/unnamed/RealmSetInsertLambdaLibraryRoles.java, and here they throw.
 */
public final class RealmSetInsertLambda implements Function1 {
    public final int kind;
    public final Object receiver, secondArg, thirdArg, fourthArg;

    public RealmSetInsertLambda(Object a, Object b, Object c, Object d, int k) {kind=k; receiver=a; secondArg=b; thirdArg=c; fourthArg=d;}

    @Override
    public final Object invoke(Object p) {
        Object a = secondArg, b = thirdArg, d = fourthArg, r = receiver;
        switch(kind) {
            case 0: {
                Throwable it = (Throwable) p;
                Intrinsics.checkNotNullParameter(it, "it");
                ((MainActivity) r).connectToServer((Server) a, (String) b, (String) d);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("RealmSetInsertLambda kind " + kind);
        }
    }

}
