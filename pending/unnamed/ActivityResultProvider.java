/*
 * Declares one method that returns the activity result registry an implementer exposes.
 */
package unnamed;

public interface ActivityResultProvider {
    androidx.activity.result.a getActivityResultRegistry();
}
