/*
 * Gives every implementer the shared DefaultValue.instance as the constant defaultValue.
 */
package unnamed;

public interface DefaultsHolder {
    DefaultValue defaultValue = DefaultValue.instance;
}
