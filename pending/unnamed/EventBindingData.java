/*
 * Keeps a codeless event binding's selector text, path list, filter list and delay; the other
 * constructor arguments are accepted but not stored.
 */
package unnamed;

import com.facebook.appevents.codeless.internal.EventBinding$ActionType;
import com.facebook.appevents.codeless.internal.EventBinding$MappingMethod;

import java.util.ArrayList;

public final class EventBindingData {
    public final String selectorText;
    public final ArrayList pathList;
    public final ArrayList filterList;
    public final String delay;

    public EventBindingData(String selectorText, EventBinding$MappingMethod method,
                            EventBinding$ActionType actionType, String componentId,
                            ArrayList pathList, ArrayList filterList,
                            String text, String tag, String delay)
    {

        // A null method or type throws before any field is assigned; the stored values and the
        // unused strings may be null.
        KotlinIntrinsics.checkNotNullParameter(method, "method");
        KotlinIntrinsics.checkNotNullParameter(actionType, "type");
        this.selectorText = selectorText;
        this.pathList = pathList;
        this.filterList = filterList;
        this.delay = delay;
    }
}
