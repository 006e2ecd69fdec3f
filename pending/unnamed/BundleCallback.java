/*
 * Binder callback interface that delivers either a result Bundle or an error Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onResult(Bundle bundle);

    void onError(Bundle bundle);
}
