/*
 * Marker type joining the data-source and scope marker contracts without adding members.
 */
package unnamed;

public interface CombinedMarker extends DataSourceMarker, ScopeMarker {
}
