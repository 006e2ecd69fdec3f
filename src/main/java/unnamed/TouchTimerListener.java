/*
 * Drives a CountDownTimer from touches on a view and keeps the parent from intercepting the
 * gesture. Each of the four mode branches runs the same steps: block parent interception, start
 * the timer on a press, cancel it on release or cancel, then let the view handle the event itself.
 * mode only chooses between identical copies, so the behaviour does not depend on its value.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

// Starts the timer when the view is pressed and cancels it when released
public final class TouchTimerListener implements View.OnTouchListener {
    /**
     * Any value outside 0 to 2 takes the default branch, which behaves the same as the others.
     */
    public final int mode;
    public final CountDownTimer timer;

    public TouchTimerListener(CountDownTimer priceAdjustStepper, int i) {
        this.mode = i;
        this.timer = priceAdjustStepper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Integer valueOf;
        switch (this.mode) {
            case 0:
                // Blocking interception stops a parent, such as a scrolling container, from taking
                // over the gesture while the timer runs.
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Raw action codes are compared below, so only the exact down, up and cancel
                // values have an effect.
                if (motionEvent != null) {
                    valueOf = Integer.valueOf(motionEvent.getAction());
                } else {
                    valueOf = null;
                }
                CountDownTimer priceAdjustStepper = this.timer;
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. getAction is
                // compared without masking, so pointer actions carrying an index never match.
                // Moves, other actions and a null event leave the timer untouched.
                if (valueOf != null && valueOf.intValue() == 0) {
                    // Starting on press lets the timer keep counting for as long as the finger
                    // stays down.
                    priceAdjustStepper.start();
                } else if (valueOf != null && (valueOf.intValue() == 1 || valueOf.intValue() == MotionEvent.ACTION_CANCEL)) {
                    // Cancelling on both up and cancel means the timer stops even when the gesture
                    // is taken away rather than released.
                    priceAdjustStepper.cancel();
                }
                // The view's own onTouchEvent result is returned, so its normal click and pressed
                // handling still runs.
                if (view != null) {
                    return view.onTouchEvent(motionEvent);
                }
                // When there is no view, the event is reported as consumed.
                return true;
            case 1:
                // Mode 1 repeats the steps of mode 0 unchanged.
                if (view != null) {
                    ViewParent parent2 = view.getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (motionEvent != null) {
                    valueOf = Integer.valueOf(motionEvent.getAction());
                } else {
                    valueOf = null;
                }
                CountDownTimer priceAdjustStepper2 = this.timer;
                if (valueOf != null && valueOf.intValue() == 0) {
                    priceAdjustStepper2.start();
                } else if (valueOf != null && (valueOf.intValue() == 1 || valueOf.intValue() == MotionEvent.ACTION_CANCEL)) {
                    priceAdjustStepper2.cancel();
                }
                if (view != null) {
                    return view.onTouchEvent(motionEvent);
                }
                return true;
            case 2:
                // Mode 2 repeats the steps of mode 0 unchanged.
                if (view != null) {
                    ViewParent parent3 = view.getParent();
                    if (parent3 != null) {
                        parent3.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (motionEvent != null) {
                    valueOf = Integer.valueOf(motionEvent.getAction());
                } else {
                    valueOf = null;
                }
                CountDownTimer priceAdjustStepper3 = this.timer;
                if (valueOf != null && valueOf.intValue() == 0) {
                    priceAdjustStepper3.start();
                } else if (valueOf != null && (valueOf.intValue() == 1 || valueOf.intValue() == MotionEvent.ACTION_CANCEL)) {
                    priceAdjustStepper3.cancel();
                }
                if (view != null) {
                    return view.onTouchEvent(motionEvent);
                }
                return true;
            default:
                // The default branch repeats the steps of mode 0 unchanged.
                if (view != null) {
                    ViewParent parent4 = view.getParent();
                    if (parent4 != null) {
                        parent4.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (motionEvent != null) {
                    valueOf = Integer.valueOf(motionEvent.getAction());
                } else {
                    valueOf = null;
                }
                CountDownTimer priceAdjustStepper4 = this.timer;
                if (valueOf != null && valueOf.intValue() == 0) {
                    priceAdjustStepper4.start();
                } else if (valueOf != null && (valueOf.intValue() == 1 || valueOf.intValue() == MotionEvent.ACTION_CANCEL)) {
                    priceAdjustStepper4.cancel();
                }
                if (view != null) {
                    return view.onTouchEvent(motionEvent);
                }
                return true;
        }
    }
}
