/*
 * Handles values observed for a fingerprint dialog fragment, and the type fixed at construction
 * decides how each value is read. Type 0 reads the value as an Integer state. It swaps the
 * fragment's icon according to the change from the view model's last state, may start the icon's
 * animation, and recolors the status text. Every other type reads the value as text for the status
 * view. Both paths cancel the fragment's pending hide runnable first and post it again 2000 ms
 * later, so each new value restarts the hide delay.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.osensetrader.osensetrader.R;

public final class FingerprintDialogObserver implements ObserverCallback {
    public final int type;
    public final FingerprintDialogFragment fragment;

    public FingerprintDialogObserver(FingerprintDialogFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch(this.type) {
            case 0: {
                Integer integer = (Integer) value;
                FingerprintDialogFragment fragment = this.fragment;
                Handler handler = fragment.handler;
                HideRunnable hideRunnable = fragment.hideRunnable;
                handler.removeCallbacks(hideRunnable);
                int newState = integer;
                if (fragment.iconView != null) {
                    int previousState = fragment.viewModel.lastState;
                    Context context = fragment.getContext();
                    Drawable icon = null;
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        int iconRes = R.drawable.fingerprint_dialog_fp_icon;
                        // Icon choice by transition: 0→1 shows the fingerprint icon and 1→2 the
                        // error icon, while 2→1 and 1→3 show the fingerprint icon again. Any other
                        // pair leaves icon null, so the view is untouched.
                        if (previousState != 0 || newState != 1) {
                            if (previousState == 1 && newState == 2) {
                                iconRes = R.drawable.fingerprint_dialog_error;
                                icon = ResourceUtils.getDrawable(context, iconRes);
                            } else if (previousState == 2 && newState == 1 || previousState == 1 && newState == 3) {
                                icon = ResourceUtils.getDrawable(context, iconRes);
                            }
                        } else {
                            icon = ResourceUtils.getDrawable(context, iconRes);
                        }
                    }

                    if (icon != null) {
                        fragment.iconView.setImageDrawable(icon);
                        // Only the 1→2 and 2→1 transitions start the drawable's animation; 0→1 and
                        // 1→3 just set the drawable.
                        if ((previousState != 0 || newState != 1) && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                            AnimatedDrawables.startAnimation(icon);
                        }

                        // lastState moves forward only when an icon was set, so an unmatched
                        // transition is judged against the older state on the next value.
                        fragment.viewModel.lastState = newState;
                    }
                }

                int colorState = integer;
                TextView statusView = fragment.statusView;
                if (statusView != null) {
                    // State 2 uses the error color; every other state, including unmatched ones,
                    // uses the normal color.
                    statusView.setTextColor(colorState == 2 ? fragment.errorColor : fragment.normalColor);
                }

                handler.postDelayed(hideRunnable, 2000L);
                return;
            }
            default: {
                // For any non-zero type the observed value must be a CharSequence, or this cast
                // throws.
                CharSequence msg = (CharSequence) value;
                FingerprintDialogFragment fragment = this.fragment;
                Handler handler = fragment.handler;
                HideRunnable hideRunnable = fragment.hideRunnable;
                handler.removeCallbacks(hideRunnable);
                TextView statusView = fragment.statusView;
                if (statusView != null) {
                    statusView.setText(msg);
                }

                handler.postDelayed(hideRunnable, 2000L);
                return;
            }
        }

    }
}
