/*
 * Pairs a stored event with its numeric id and the EventPolicy it belongs to. Equality needs all
 * three to match, and hashCode mixes the same three, so instances behave consistently as map keys
 * or set members.
 */
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final EventSnapshot event;
    public final EventPolicy transportContext;

    public PersistedEvent(long j, EventPolicy eventPolicy, EventSnapshot eventSnapshot) {
        this.id = j;
        this.transportContext = eventPolicy;
        this.event = eventSnapshot;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent persistedEvent = (PersistedEvent) obj;
        return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.id;
        // The id is folded to an int by XORing its two halves before it is mixed with the policy
        // and event hashes. A null policy or event throws here, as it does in equals.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
