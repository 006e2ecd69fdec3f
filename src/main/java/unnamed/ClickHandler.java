package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.AddSymbolActivity;
import com.lanredor.arktrader.view.BaseActivity;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.ResetPasswordActivity;
import com.lanredor.arktrader.view.VideoPlayerActivity;
import com.lanredor.arktrader.view.viewmodel.AddSymbolViewModel;
import com.osensetrader.osensetrader.R;

import java.util.Timer;

/**
 * Runs one back-navigation action chosen by kind; target must be the type that case casts to, or
 * run throws ClassCastException.
 */
public final class ClickHandler extends Action {
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int i) {

        super(false);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Same as the other constructor, except true rather than false is passed to Action.
     */
    public ClickHandler(BaseActivity baseActivity, int i) {
        super(true);
        this.kind = i;
        this.target = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AddSymbolActivity addSymbolActivity = (AddSymbolActivity) this.target;
                AddSymbolViewModel addSymbolViewModel = addSymbolActivity.addSymbolViewModel;
                if (addSymbolViewModel == null) {
                    e51.P("addSymbolViewModel");
                    throw null;
                }
                // Steps back through the view model's flow, and only at step 0 closes the
                // activity.
                if (addSymbolViewModel.currentStep != 0) {
                    if (addSymbolViewModel == null) {
                        e51.P("addSymbolViewModel");
                        throw null;
                    }
                    addSymbolViewModel.previousStep();
                    return;
                }
                addSymbolActivity.finish();
                return;
            case 1:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                fragmentManager.x(true);
                if (fragmentManager.h_2.a) {
                    fragmentManager.N();
                    return;
                } else {
                    fragmentManager.g.c();
                    return;
                }
            case 2:
                // A back press while cartCount is set logs out and exits
                if (((MainActivity) this.target).cartCount == 0) {
                    // Returning to the summary takes priority over both the drawer and the exit
                    // prompt.
                    if (AppContext.Companion.getInstance().returnToSummaryOnBack) {
                        ((MainActivity) this.target).showSummaryFragment();
                        return;
                    }
                    View findViewById = ((MainActivity) this.target).getBinding().drawerContainer.getDrawerLayout().f(8388611);
                    // A missing drawer view counts as closed.
                    boolean drawerClosed = findViewById != null ? !DrawerLayout.o(findViewById) : true;

                    // An open drawer is closed and the press is consumed without arming the exit
                    // prompt.
                    if (!drawerClosed) {
                        DrawerLayout drawerLayout = ((MainActivity) this.target).getBinding().drawerContainer.getDrawerLayout();
                        if (drawerLayout != null) {
                            drawerLayout.d();
                            return;
                        }
                        return;
                    }
                    DrawerLayout drawerLayout2 = ((MainActivity) this.target).getBinding().drawerContainer.getDrawerLayout();
                    if (drawerLayout2 != null) {
                        drawerLayout2.s();
                    }
                    ((MainActivity) this.target).cartCount = 1;

                    // ExitTimerTask runs once after 3000 ms, which is 3 seconds.
                    new Timer().schedule(new ExitTimerTask((MainActivity) this.target, 0), 3000L);
                    ATraderApp app = ATraderApp.Companion;
                    Toast.makeText(AppUtils.getAppContext(), R.string.back_pressed, 0).show();
                    return;
                }

                // Creates the shared notifier on first use only.
                if (OrderNotifier.instance == null) {
                    OrderNotifier.instance = new OrderNotifier(10, false);
                }
                OrderNotifier orderNotifier = OrderNotifier.instance;
                e51.m(orderNotifier);
                orderNotifier.playSound((MainActivity) this.target, "logout");
                // The logout flag and disconnect come before finishAffinity and exit so they
                // happen while the process is still running.
                UserRepository.loggedOut = true;
                AccountObservable.Companion.getClass();
                RedisConnectionManager.disconnect();
                ((MainActivity) this.target).finishAffinity();
                System.exit(0);
                // Only reached if System.exit returns; it also keeps this case from falling
                // through into case 3.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 3:
                NavController navController = (NavController) this.target;
                if (!navController.h.isEmpty() && navController.f(navController.c().o, true)) {
                    navController.a();
                    return;
                }
                return;
            case 4:
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.target;
                ResetPasswordBinding resetPasswordBinding = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding == null) {
                    e51.P("resetPasswordBinding");
                    throw null;
                }
                // While the confirm-password step is visible (0), back hides it (8) and shows the
                // new-password step again instead of finishing.
                if (resetPasswordBinding.clConfirmPassword.getVisibility() == 0) {
                    ResetPasswordBinding resetPasswordBinding2 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding2 == null) {
                        e51.P("resetPasswordBinding");
                        throw null;
                    }
                    resetPasswordBinding2.clConfirmPassword.setVisibility(8);
                    ResetPasswordBinding resetPasswordBinding3 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding3 == null) {
                        e51.P("resetPasswordBinding");
                        throw null;
                    }
                    ((ConstraintLayout) resetPasswordBinding3.clNewPassword).setVisibility(0);
                    return;
                }
                resetPasswordActivity.finish();
                return;
            default:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                VideoPlayerBinding videoPlayerBinding = videoPlayerActivity.binding;
                if (videoPlayerBinding == null) {
                    e51.P("binding");
                    throw null;
                } else if (videoPlayerBinding.webView.canGoBack()) {
                    VideoPlayerBinding videoPlayerBinding2 = videoPlayerActivity.binding;
                    if (videoPlayerBinding2 != null) {
                        videoPlayerBinding2.webView.goBack();
                        return;
                    } else {
                        e51.P("binding");
                        throw null;
                    }
                } else {
                    videoPlayerActivity.finish();
                    return;
                }
        }
    }
}
