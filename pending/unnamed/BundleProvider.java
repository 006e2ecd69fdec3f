/*
 * Adapts two kinds of state holder to BundleSource. Kind 0 casts the source to a FragmentManager,
 * and any other kind passes it to StateSaver.saveState, so a mismatched source throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class BundleProvider implements BundleSource {
    public final int kind;
    public final Object source;

    public BundleProvider(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Bundle saveBundle() {
        switch (this.kind) {
            case 0:
                return ((FragmentManager) this.source).T();
            default:
                return StateSaver.saveState((StateSaver) this.source);
        }
    }
}
