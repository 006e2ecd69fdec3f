/*
 * Single-method contract that turns a value and a request context into a ResultProducer.
 */
package unnamed;

public interface ValueMapper {
   ResultProducer transform(Object value, RequestContext context);
}
