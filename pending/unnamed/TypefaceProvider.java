/*
 * Marker interface that narrows ResourceProvider without adding members.
 */
package unnamed;

public interface TypefaceProvider extends ResourceProvider {}
