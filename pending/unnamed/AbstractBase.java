/*
 * Abstract type that adds nothing to f13, so subclasses inherit only what f13 defines.
 */
package unnamed;

public abstract class AbstractBase extends f13 {}
