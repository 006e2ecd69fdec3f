package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Pairs a ViewState host with a set that compares its members by reference identity, not by
 * equals.
 */
public final class IdentityTracker {
    public final Set utils = Collections.newSetFromMap(new IdentityHashMap<>());
    public final ViewState mHost;

    public IdentityTracker(ViewState viewState) {
        this.mHost = viewState;
    }
}
