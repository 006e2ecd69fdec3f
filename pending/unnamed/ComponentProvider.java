/*
 * Abstract base whose subclasses supply a Component through getComponent.
 */
package unnamed;

public abstract class ComponentProvider {

    public abstract Component getComponent();

}
