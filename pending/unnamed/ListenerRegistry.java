/*
 * Tears down every registration held in its listener map, then empties the map. For each entry it
 * detaches the owner reference, checks that the record still points back to this registration, and
 * resets the record's flags.
 */
package unnamed;

public class ListenerRegistry extends f13 {
    public static final ModelFactory SENTINEL = new ModelFactory(1);
    public final ListenerMap listeners = new ListenerMap();
    public boolean isDispatching = false;

    @Override
    public final void b() {
        ListenerMap map = this.listeners;
        int size = map.size();
        for (int i = 0; i < size; i++) {
            RegistrationListenerInternal registration = (RegistrationListenerInternal) map.valueAt(i);
            ListenerRecord record = registration.record;
            // The record is released and made mutable before its listener is checked, so an
            // exception below leaves it in that partly reset state.
            record.release();
            record.mutable = true;
            ListenerOwnerRef ref = registration.owner;
            if (ref != null) {
                registration.removeOwner(ref);
            }
            RegistrationListenerInternal listener = record.listener;
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            // Throws when the record now points to a different registration, so each record must
            // still point back to the registration that holds it.
            if (listener != registration) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            record.listener = null;
            if (ref != null) {
                boolean delivered = ref.delivered;
            }
            record.released = true;
            record.active = false;
            record.mutable = false;
            record.pending = false;
        }
        // Clears the value slots up to count and resets count and garbage directly, which leaves
        // the map empty without removing entries one by one.
        int eltCount = map.count;
        Object[] values = map.values;
        for (int i = 0; i < eltCount; i++) {
            values[i] = null;
        }
        map.count = 0;
        map.garbage = false;
    }
}
