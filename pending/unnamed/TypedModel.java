/*
 * Declares one accessor for models that report their ModelType.
 */
package unnamed;

public interface TypedModel {
    ModelType getType();
}
