/*
 * Callback for a load's outcome: failure with an Exception, or success with a LoadResult.
 */
package unnamed;

public interface ResultCallback3 {

    public boolean onFailure(Exception exception);
    public boolean onSuccess(LoadResult result);
}
