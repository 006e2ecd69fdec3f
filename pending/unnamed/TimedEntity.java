/*
 * Marker interface extending EntityMarker with no members of its own.
 */
package unnamed;

public interface TimedEntity extends EntityMarker {
}
