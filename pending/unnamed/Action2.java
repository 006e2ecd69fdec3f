/*
 * Contract for a no-argument callback whose execute method returns an untyped result.
 */
package unnamed;

public interface Action2 {
    Object execute();
}
