/*
 * Abstract base that implements Presenter and adds no members of its own.
 */
package unnamed;

public abstract class AbstractPresenter implements Presenter {
}
