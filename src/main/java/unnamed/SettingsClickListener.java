/*
 * Handles taps on settings rows, with action choosing the row. Action 0 opens password change by
 * one of three routes, depending on the current server's external change-password URL and flag. 1
 * opens the profile, 2 shows a confirm-password dialog, and 3 either asks to disable two-factor
 * login or opens the enable screen. 4, 5 and any other value open the terms, help and privacy
 * pages in a web view. Server settings come from a call to
 * ServerRepository.Companion.getCurrentServer() at the point they are needed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.User;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.BaseActivity;
import com.lanredor.arktrader.view.ChangePasswordActivity;
import com.lanredor.arktrader.view.Enable2FAActivity;
import com.lanredor.arktrader.view.ProfileActivity;
import com.lanredor.arktrader.view.RegisterRealActivity;
import com.lanredor.arktrader.view.fragment.SettingsFragment;
import com.lanredor.arktrader.view.fragment.WebViewActivity;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;

    public final SettingsFragment fragment;

    /**
     * action is fixed at construction and only read in onClick; any value other than 0 to 5 goes
     * to the privacy branch.
     */
    public SettingsClickListener(int action, SettingsFragment settingsFragment) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // str stays null and is the account id used when there is no first user.
        String str = null;
        SettingsFragment settingsFragment = this.fragment;
        switch (this.action) {
            case 0: {
                String str2 = ServerRepository.Companion.getCurrentServer().getExternalChangePW();
                // A null or blank external URL sends the user to the app's own
                // ChangePasswordActivity, in the final else.
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    // With the flag set, the URL opens in another app through a VIEW intent;
                    // without it, the URL opens inside RegisterRealActivity.
                    if (ServerRepository.Companion.getCurrentServer().isExternalChangePW()) {
                        String externalUrl = ServerRepository.Companion.getCurrentServer().getExternalChangePW();
                        // Only the first user in UserRepository.users supplies the name and id;
                        // with an empty list both are null.
                        ArrayList users = UserRepository.users;
                        User user = (User) CollectionsKt.firstOrNull(users);
                        String string = user != null ? user.getUserName() : null;
                        User user2 = (User) CollectionsKt.firstOrNull(users);
                        String string2 = user2 != null ? user2.getAccountId() : str;
                        // One trailing slash is dropped before the query is appended. For example,
                        // base/ with user name u1 and id 7 becomes base?username=u1&id=7, with
                        // both values passed through Uri.encode.
                        String str3 = (StringsKt.endsWith(externalUrl, "/", false) ? StringsKt.dropLast(externalUrl, 1) : externalUrl) + "?username=" + Uri.encode(string) + "&id=" + Uri.encode(string2);
                        if (!StringsKt.startsWith(str3, "http://", false) && !StringsKt.startsWith(str3, "https://", false)) {
                            str3 = "http://".concat(str3);
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str3));
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // intent; this catch turns any such failure into an error toast.
                        try {
                            settingsFragment.startActivity(intent);
                        } catch (Exception exception) {
                            ATraderApp app = ATraderApp.instance;
                            Toast.makeText(AppUtils.getAppContext(), settingsFragment.getString(R.string.error), 0).show();
                        }
                    } else {
                        // RegisterRealActivity receives the raw server URL, AppendDetails set to
                        // the string true, and a title. The query built in the external route is
                        // not used here.
                        Intent intent = new Intent(settingsFragment.getActivity(), RegisterRealActivity.class);
                        intent.putExtra("URL", ServerRepository.Companion.getCurrentServer().getExternalChangePW());
                        intent.putExtra("AppendDetails", "true");
                        // The title extra is the int resource id of change_password, not the text
                        // itself.
                        intent.putExtra("IntentTitle", R.string.change_password);
                        settingsFragment.startActivity(intent);
                    }
                } else {
                    settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), ChangePasswordActivity.class));
                }
                return;
            }
            case 1:
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), ProfileActivity.class));
                return;
            case 2: {
                Fragment hostFragment = this.fragment;
                // When the fragment has no activity, nothing is shown.
                FragmentActivity activity = hostFragment.getActivity();
                if (activity == null) return;
                // The activity must be a BaseActivity, because it is handed to the verify button's
                // listener below.
                BaseActivity baseActivity = (BaseActivity) activity;
                ViewGroup viewGroup = (ViewGroup) baseActivity.findViewById(android.R.id.content);
                // Inflated with no parent and not attached; the AlertDialog takes this view as its
                // content below.
                View dialogView = hostFragment.getLayoutInflater().inflate(R.layout.dialog_confirm_password, null, false);
                // Tracks the id of the view currently being looked up, for the error message
                int n = R.id.btn_verify;
                // Each required child is looked up in turn after setting n, so a failed lookup
                // leaves n naming it. btn_verify, et_password, progressBar and rl_title (from the
                // com.hbb20 resources) must all exist.
                Button button = (Button) ViewBindings.findChildViewById(dialogView, R.id.btn_verify);
                if (button != null) {
                    n = R.id.et_password;
                    EditText editText = (EditText) ViewBindings.findChildViewById(dialogView, R.id.et_password);
                    if (editText != null) {
                        n = R.id.progressBar;
                        if ((ProgressBar) ViewBindings.findChildViewById(dialogView, R.id.progressBar) != null) {
                            n = com.hbb20.R.id.rl_title;
                            if ((RelativeLayout) ViewBindings.findChildViewById(dialogView, com.hbb20.R.id.rl_title) != null) {
                                // The inflated root is cast to ConstraintLayout. The binding keeps
                                // the root, the button and the password field.
                                ConstraintLayout constraintLayout = (ConstraintLayout) dialogView;
                                FormBinding binding = new FormBinding(constraintLayout, button, editText);
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setView(constraintLayout);
                                Dialog dialog = builder.create();
                                // The verify button gets LoginClickListener2 with action 2,
                                // holding the binding, activity, fragment and dialog, so what
                                // verifying does is decided there.
                                button.setOnClickListener(new LoginClickListener2(binding, baseActivity, hostFragment, dialog, 2));
                                // Returning here skips the throw; it is reached only when a
                                // required view is missing.
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
                // For example, if et_password is absent, n was set to its id just before the
                // lookup, so the message carries that resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(n)));
            }
            case 3:
                // With two-factor on, the user must confirm disabling it in a dialog whose yes and
                // no buttons get TwoFactorDisableListener with 0 and 1. With it off, the enable
                // screen opens directly.
                if (AppContext.AppSession.getAccountSettings().twoFactorEnabled) {
                    String message = settingsFragment.getString(R.string.disable_twofa_confirm);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    FragmentActivity activity = settingsFragment.getActivity();
                    // With no activity, this branch ends without showing the dialog or opening the
                    // enable screen.
                    if (activity == null) return;
                    // setCancelable(false) means back and outside taps do not close the dialog, so
                    // the user must pick yes or no.
                    new AlertDialog.Builder(activity).setTitle(settingsFragment.getString(R.string.btn_confirmation)).setMessage(message).setCancelable(false).setPositiveButton(settingsFragment.getString(R.string.btn_yes), new TwoFactorDisableListener(0, settingsFragment)).setNegativeButton(settingsFragment.getString(R.string.btn_no), new TwoFactorDisableListener(1, settingsFragment)).show();
                    return;
                }
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), Enable2FAActivity.class));
                return;
            case 4: {
                Intent intent = new Intent(settingsFragment.getActivity(), WebViewActivity.class);
                String eulaUrl = ServerRepository.Companion.getCurrentServer().getEulaURL();
                // A null or empty server EULA URL falls back to a fixed address written in the
                // code.
                String url = eulaUrl == null || eulaUrl.length() == 0 ? "https://terms.example/eula.html" : eulaUrl;
                intent.putExtra("url", url);
                intent.putExtra("title", settingsFragment.getString(R.string.ark_trader_terms_and_condition));
                settingsFragment.startActivity(intent);
                return;
            }
            case 5: {
                Intent intent = new Intent(settingsFragment.getActivity(), WebViewActivity.class);
                String helpUrl = ServerRepository.Companion.getCurrentServer().getHelpURL();
                // When the server has no help URL (null or empty), the company web site is used
                // instead.
                String url = helpUrl == null || helpUrl.length() == 0 ? ServerRepository.Companion.getCurrentServer().getCompanyWebSite() : helpUrl;
                intent.putExtra("url", url);
                intent.putExtra("title", settingsFragment.getString(R.string.help));
                settingsFragment.startActivity(intent);
                return;
            }
            // Every action outside 0 to 5 opens the privacy policy, with the same fallback to the
            // company web site.
            default: {
                Intent intent = new Intent(settingsFragment.getActivity(), WebViewActivity.class);
                String privacyUrl = ServerRepository.Companion.getCurrentServer().getPrivacyURL();
                String url = privacyUrl == null || privacyUrl.length() == 0 ? ServerRepository.Companion.getCurrentServer().getCompanyWebSite() : privacyUrl;
                intent.putExtra("url", url);
                intent.putExtra("title", settingsFragment.getString(R.string.privacy_policy));
                settingsFragment.startActivity(intent);
                return;
            }
        }
    }
}
