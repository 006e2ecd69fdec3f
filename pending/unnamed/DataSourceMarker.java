/*
 * Marker interface that adds no members to CoroutineBlock and only tags implementing types.
 */
package unnamed;

public interface DataSourceMarker extends CoroutineBlock {
}
