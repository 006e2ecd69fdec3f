/*
 * A phase listener that ignores start, pause, resume and cancel, and runs its stored Action only
 * when a phase ends.
 */
package unnamed;

public final class RunOnEventObserver implements PhaseListener {
    public final Action runnable;

    public RunOnEventObserver(Action runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onPhaseStart(Phase phase) {
    }

    @Override
    public final void onPhaseCancel() {
    }

    @Override
    public final void onPhasePause() {
    }

    @Override
    public final void onPhaseEnd(Phase phase) {
        // Only this callback reaches the action, and it does so on every call.
        this.runnable.run();
    }

    @Override
    public final void onPhaseResume() {
    }
}
