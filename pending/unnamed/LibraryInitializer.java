/*
 * The static initializer calls LibraryLoader.load once, when this class is first initialized.
 */
package unnamed;

public final class LibraryInitializer implements Initializable {
    static {
        LibraryLoader.load();
    }
}
