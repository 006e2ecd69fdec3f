/*
 * Marker subtype of BaseReceiver that adds no methods.
 */
package unnamed;

public interface TypedReceiver extends BaseReceiver {
}
