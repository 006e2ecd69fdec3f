/*
 * Handles back presses for several screens. The kind value picks a branch, and target is the
 * object that branch casts and acts on: 0 is AddSymbolActivity, 1 FragmentManager, 2 MainActivity,
 * 3 NavController, 4 ResetPasswordActivity, and any other value VideoPlayerActivity. Most branches
 * first step back inside the screen and finish it only when there is nothing left to undo. Branch
 * 2 uses MainActivity.cartCount as a press-twice-to-exit flag: the first press arms it and shows a
 * toast, and a second press while it is set logs out and ends the process.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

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

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler extends OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed, so it must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Cast on every press to the type the chosen branch expects; a mismatch with kind throws
     * ClassCastException at that point.
     */
    public final Object target;

    /**
     * Registers the callback disabled, so it receives no back presses until it is enabled
     * elsewhere.
     */
    public ClickHandler(Object obj, int i) {

        super(false);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Registers the callback enabled, so it handles back presses from the moment it is added.
     */
    public ClickHandler(BaseActivity baseActivity, int i) {
        super(true);
        this.kind = i;
        this.target = baseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                AddSymbolActivity addSymbolActivity = (AddSymbolActivity) this.target;
                AddSymbolViewModel addSymbolViewModel = addSymbolActivity.addSymbolViewModel;
                // Intrinsics.throwUninitializedPropertyAccessException always throws, giving a
                // named error for an unset property; the following throw null is never reached.
                if (addSymbolViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addSymbolViewModel");
                    throw null;
                }
                // For example, at step 2 back calls previousStep and stays on the screen; only at
                // step 0 does the activity finish.
                if (addSymbolViewModel.currentStep != 0) {
                    if (addSymbolViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addSymbolViewModel");
                        throw null;
                    }
                    addSymbolViewModel.previousStep();
                    return;
                }
                addSymbolActivity.finish();
                return;
            case 1:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                // Pending transactions run first, then the top back-stack entry is popped. (The
                // press is not handed on to the activity's dispatcher when the stack is empty.)
                fragmentManager.executePendingTransactions();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                    return;
                }
                return;
            case 2:
                // A back press while cartCount is set logs out and exits
                if (((MainActivity) this.target).cartCount == 0) {
                    // The summary flag takes priority over the drawer, so back returns to the
                    // summary fragment before any drawer or exit handling.
                    if (AppContext.AppSession.getInstance().returnToSummaryOnBack) {
                        ((MainActivity) this.target).showSummaryFragment();
                        return;
                    }
                    DrawerLayout startDrawer = ((MainActivity) this.target).getBinding().root;
                    // A missing drawer counts as closed, so the press still arms the exit,
                    // although no drawer is opened.
                    boolean drawerClosed = startDrawer != null ? !startDrawer.isDrawerOpen(GravityCompat.START) : true;

                    // An open drawer is only closed; this press does not set cartCount and does
                    // not arm the exit.
                    if (!drawerClosed) {
                        DrawerLayout drawerLayout = ((MainActivity) this.target).getBinding().root;
                        if (drawerLayout != null) {
                            drawerLayout.close();
                            return;
                        }
                        return;
                    }
                    DrawerLayout drawerLayout2 = ((MainActivity) this.target).getBinding().root;
                    if (drawerLayout2 != null) {
                        drawerLayout2.open();
                    }
                    ((MainActivity) this.target).cartCount = 1;

                    // A new Timer runs ExitTimerTask on its own thread after 3000 ms, and each
                    // arming press creates another Timer.
                    new Timer().schedule(new ExitTimerTask((MainActivity) this.target, 0), 3000L);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(AppUtils.getAppContext(), R.string.back_pressed, 0).show();
                    return;
                }

                // The notifier is created lazily on the first logout and kept in a static field
                // for later use.
                if (ViewHolderAdapter.instance == null) {
                    ViewHolderAdapter.instance = new ViewHolderAdapter(10, false);
                }
                ViewHolderAdapter orderNotifier = ViewHolderAdapter.instance;
                Intrinsics.checkNotNull(orderNotifier);
                orderNotifier.playSound((MainActivity) this.target, "logout");
                // The logout flag, disconnect and the gateway's logout come before finishAffinity
                // and exit so they happen while the process is still running; the exit waits for
                // the gateway's answer.
                UserRepository.loggedOut = true;
                RedisConnectionManager.disconnect();
                MainActivity exiting = (MainActivity) this.target;
                ApiService.api.logout().enqueue(new ResponseCallback<>(answer -> {
                    // finishAffinity closes this activity and those below it in its task before
                    // exit(0) halts the process.
                    exiting.finishAffinity();
                    System.exit(0);
                    // Only reached if System.exit returns.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }));
                return;
            case 3:
                NavController navController = (NavController) this.target;
                // Pops the current destination, inclusive, when there is one.
                NavDestination currentDestination = navController.getCurrentDestination();
                // With no current destination, the press is consumed and nothing is popped.
                if (currentDestination != null) {
                    navController.popBackStack(currentDestination.getId(), true);
                    return;
                }
                return;
            case 4:
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.target;
                ResetPasswordBinding resetPasswordBinding = resetPasswordActivity.resetPasswordBinding;
                if (resetPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                    throw null;
                }
                // While the confirm-password step is visible, back hides it and shows the
                // new-password step again instead of finishing.
                if (resetPasswordBinding.clConfirmPassword.getVisibility() == View.VISIBLE) {
                    ResetPasswordBinding resetPasswordBinding2 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    resetPasswordBinding2.clConfirmPassword.setVisibility(View.GONE);
                    ResetPasswordBinding resetPasswordBinding3 = resetPasswordActivity.resetPasswordBinding;
                    if (resetPasswordBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resetPasswordBinding");
                        throw null;
                    }
                    resetPasswordBinding3.clVerify.setVisibility(View.VISIBLE);
                    return;
                }
                // When the confirm-password step is not visible, back closes the activity.
                resetPasswordActivity.finish();
                return;
            // Any kind other than 0 to 4 lands here, so target must be a VideoPlayerActivity.
            default:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                VideoPlayerBinding videoPlayerBinding = videoPlayerActivity.binding;
                if (videoPlayerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (videoPlayerBinding.webView.canGoBack()) {
                    VideoPlayerBinding videoPlayerBinding2 = videoPlayerActivity.binding;
                    if (videoPlayerBinding2 != null) {
                        videoPlayerBinding2.webView.goBack();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    videoPlayerActivity.finish();
                    return;
                }
        }
    }
}
