/*
 * Listener for events and for class-descriptor results; defaultHandler is one shared static
 * instance.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultListener {

    public final AppUtilHub defaultHandler = new AppUtilHub(10);

    void onEvent(EventPayload eventPayload);

    void onResult(ClassicClassDescriptor classicClassDescriptor, ArrayList arrayList);
}
