/*
 * Abstract type with no members of its own; it only extends FragmentIds.
 */
package unnamed;

public abstract class BaseHolder extends FragmentIds
{
}
