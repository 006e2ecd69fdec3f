/*
 * Adds the Binder interface to BinderProxyBase; the constructor only forwards its three arguments
 * upward.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements Binder {
    public BinderProxy(IBinder iBinder, String descriptor, int n) {
        super(iBinder, descriptor, n);
    }
}
