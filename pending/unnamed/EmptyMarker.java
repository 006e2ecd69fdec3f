/*
 * Stateless marker type: every instance equals every other, and all share one hash code.
 */
package unnamed;

public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Override
    public final boolean equals(Object other) {
        return other instanceof EmptyMarker;
    }

    @Override
    public final int hashCode() {
        return EmptyMarker.class.hashCode();
    }
}
