/*
 * One prebuilt IllegalStateException shared by all users; its stack trace is the one captured when
 * this class initialized.
 */
package unnamed;

public abstract class InvalidReferenceError {
    public static final IllegalStateException INVALID_REFERENCE_EXCEPTION =
            new IllegalStateException("Cannot perform this operation on an invalid/deleted reference.");
}
