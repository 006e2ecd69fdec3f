/*
 * View contract exposing an item count and a state that changes apply to.
 */
package unnamed;

public interface MenuView extends ViewContract {
    int getCount();

    StateValue getCurrentState();

    void applyChange(StateChange stateChange);

    StateValue getInitialState();
}
