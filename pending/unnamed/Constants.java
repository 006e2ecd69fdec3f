/*
 * Holds two factory singletons, each created once in the static initializer when the class loads.
 */
package unnamed;

public abstract class Constants {
    public static final PrimaryFactory FIRST_FACTORY;
    public static final SecondaryFactory SECOND_FACTORY;

    static {
        FIRST_FACTORY = new PrimaryFactory();
        SECOND_FACTORY = new SecondaryFactory(5);
    }
}
