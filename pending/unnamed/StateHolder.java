/*
 * Groups a store, a listener object and a scheduler. The ValueWrapper constructor sets only
 * listeners; the EventSource one fills all three with new objects, then registers a StateListener
 * for this holder.
 */
package unnamed;

import java.util.ArrayList;

public final class StateHolder {
    public volatile Object store;
    public final Object listeners;
    public volatile Object scheduler;


    public StateHolder(final ValueWrapper w) {
        this.listeners=w;
    }


    /**
     * @param eventSource Source to which a listener of this holder is added.
     */
    public StateHolder(final EventSource eventSource) {
        final ResultCache cache = new ResultCache();
        final TaskScheduler scheduler = new TaskScheduler(17);

        this.store = cache;
        this.listeners = new ArrayList();
        this.scheduler = scheduler;

        eventSource.addListener(new StateListener(this));
    }

}
