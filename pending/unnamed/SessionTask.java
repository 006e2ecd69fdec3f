/*
 * Runnable that carries a long value and an action code for a wf3 target. Action 0 sets the
 * session timeout duration from value through Q0().x and logs it. Any other action calls
 * target.b1(value, true), then calls b1 with a new AtomicReference on p() of the target's c_2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTask implements Runnable {
    public final int action;

    public final long value;

    public final wf3 target;

    public SessionTask(wf3 target, long value, int action) {
        this.action = action;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        wf3 target = this.target;
        long value = this.value;
        switch (action) {
            case 0:
                // The target is viewed through its w supertype to reach Q0 and m.
                w base = target;
                de3 timeout = base.Q0().x;
                timeout.b(value);
                base.m().y.a(Long.valueOf(value), "Session timeout duration set");
                return;
            default:
                target.b1(value, true);
                ((ue3) target.c_2).p().b1(new AtomicReference());
                return;
        }
    }
}
