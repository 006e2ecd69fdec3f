/*
 * Routes each login-screen tap to one job, chosen by the action code fixed at construction. The
 * jobs are: opening the server list, clearing the balance-server selection, forgotten password,
 * real-account and demo registration, guest login, support, a saved account, and forwarding to the
 * server field. Every branch reads the current server from ServerRepository at click time, so a
 * server change between taps is picked up. Each link goes either to an outside browser or to an
 * in-app screen, depending on the server's external flag for that link.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.BalanceServer;
import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.RegisterActivity;
import com.lanredor.arktrader.view.RegisterRealActivity;
import com.lanredor.arktrader.view.ResetPasswordActivity;
import com.lanredor.arktrader.view.ServerListActivity;
import com.lanredor.arktrader.view.fragment.WebViewActivity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.osensetrader.osensetrader.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener serves several login-screen controls. action picks the branch for 0 to 7, and any
 * other value opens the server choice.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.action) {
            case 0: {
                int stableMarker = LoginActivity.stableMarker;
                // While server selection is locked app-wide, the tap does nothing.
                if (!ATraderApp.serverSelectionLocked) {
                    Intent intent = new Intent(loginActivity, ServerListActivity.class);
                    intent.addFlags(268435456);
                    loginActivity.startActivity(intent);
                }
                break;
            }
            case 1: {
                int stableMarker = LoginActivity.stableMarker;
                // A null balance-server list is skipped. Otherwise every entry on the current
                // server object is deselected in place.
                List<BalanceServer> balanceServers = ServerRepository.Companion.getCurrentServer().getBalanceServers();
                if (balanceServers != null) {
                    for (BalanceServer balanceServer : balanceServers) {
                        balanceServer.setSelected(false);
                    }
                }
                ServerRepository database = ServerRepository.getInstance();
                Server currentServer = ServerRepository.Companion.getCurrentServer();
                // The cleared selection is saved only for a server with a non-empty URL, but the
                // screen is refreshed in both cases.
                if (currentServer.getServerUrl().length() > 0) {
                    database.saveBalanceServers(currentServer);
                }
                loginActivity.refreshServer();
                break;
            }
            case 2: {
                int stableMarker = LoginActivity.stableMarker;
                // An empty forgot-password URL falls through to the built-in reset screen. A
                // non-empty one goes to a browser or to an in-app page, depending on
                // isExternalForgetPW.
                if (ServerRepository.Companion.getCurrentServer().getExternalForgetPW().length() > 0) {
                    if (ServerRepository.Companion.getCurrentServer().isExternalForgetPW()) {
                        String externalForgetPW = ServerRepository.Companion.getCurrentServer().getExternalForgetPW();
                        String url = !StringsKt.startsWith(externalForgetPW, "http://", false) && !StringsKt.startsWith(externalForgetPW, "https://", false) ? "http://".concat(externalForgetPW) : externalForgetPW;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        try {
                            // If no app can open the link, startActivity throws, and the catch
                            // shows a short error toast instead of crashing.
                            loginActivity.startActivity(intent);
                        } catch (Exception e) {
                            ATraderApp app = ATraderApp.instance;
                            Toast.makeText(AppUtils.getAppContext(), loginActivity.getString(R.string.error), 0).show();
                        }
                    } else {
                        Intent intent = new Intent(loginActivity, RegisterRealActivity.class);
                        intent.putExtra("URL", ServerRepository.Companion.getCurrentServer().getExternalForgetPW());
                        // AppendDetails is passed as the string false, not as a boolean.
                        intent.putExtra("AppendDetails", "false");
                        intent.putExtra("IntentTitle", R.string.forget_password);
                        loginActivity.startActivity(intent);
                    }
                } else {
                    loginActivity.startActivity(new Intent(loginActivity, ResetPasswordActivity.class));
                }
                break;
            }
            case 3: {
                int stableMarker = LoginActivity.stableMarker;
                if (ServerRepository.Companion.getCurrentServer().isExternalRealURL()) {
                    String realAccountURL = ServerRepository.Companion.getCurrentServer().getRealAccountURL();
                    String url = !StringsKt.startsWith(realAccountURL, "http://", false) && !StringsKt.startsWith(realAccountURL, "https://", false) ? "http://".concat(realAccountURL) : realAccountURL;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        loginActivity.startActivity(intent);
                    } catch (Exception e) {
                        ATraderApp app = ATraderApp.instance;
                        Toast.makeText(AppUtils.getAppContext(), loginActivity.getString(R.string.error), 0).show();
                    }
                } else {
                    // The in-app page gets the unprefixed real-account URL and the real-account
                    // title.
                    Intent intent = new Intent(loginActivity, RegisterRealActivity.class);
                    intent.putExtra("URL", ServerRepository.Companion.getCurrentServer().getRealAccountURL());
                    intent.putExtra("AppendDetails", "false");
                    intent.putExtra("IntentTitle", R.string.real_account);
                    loginActivity.startActivity(intent);
                }
                break;
            }
            case 4: {
                int stableMarker = LoginActivity.stableMarker;
                String username = ServerRepository.Companion.getCurrentServer().getUserGuest().getUsername();
                String password = ServerRepository.Companion.getCurrentServer().getUserGuest().getPassword();
                // An empty guest password falls back to the default one
                String guestPassword = password == null || password.length() == 0 ? "1234" : password;
                // A missing guest username ends the tap before any UI change.
                if (username == null) {
                    break;
                }
                // The loading indicator and touch block are applied once the username is
                // known to be present.
                loginActivity.showLoading();
                // Block touches while the guest login runs
                loginActivity.getWindow().setFlags(16, 16);
                ATraderApp app = ATraderApp.instance;
                Context context = AppUtils.getAppContext();
                // Both keyboard hides read loginBinding, which throws
                // UninitializedPropertyAccessException if the view was never bound.
                LoginBinding binding = loginActivity.loginBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
                    throw null;
                }
                loginActivity.hideKeyboard(context, (MaterialAutoCompleteTextView) binding.loginField);
                Context context2 = AppUtils.getAppContext();
                LoginBinding binding2 = loginActivity.loginBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
                    throw null;
                }
                loginActivity.hideKeyboard(context2, (TextInputEditText) binding2.passwordField);
                if (username != null) {
                    // login receives the guest username and the possibly defaulted password.
                    loginActivity.login(username, guestPassword);
                }
                break;
            }
            case 5: {
                int stableMarker = LoginActivity.stableMarker;
                // Demo registration is checked in this order: a non-empty external demo URL, then
                // a connected session for the built-in form, and otherwise a wait alert.
                if (ServerRepository.Companion.getCurrentServer().getExternalDemoURL().length() > 0) {
                    if (ServerRepository.Companion.getCurrentServer().isExternalDemoURL()) {
                        String externalDemoURL = ServerRepository.Companion.getCurrentServer().getExternalDemoURL();
                        String url = !StringsKt.startsWith(externalDemoURL, "http://", false) && !StringsKt.startsWith(externalDemoURL, "https://", false) ? "http://".concat(externalDemoURL) : externalDemoURL;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        try {
                            loginActivity.startActivity(intent);
                        } catch (Exception e) {
                            ATraderApp app = ATraderApp.instance;
                            Toast.makeText(AppUtils.getAppContext(), loginActivity.getString(R.string.error), 0).show();
                        }
                    } else {
                        Intent intent = new Intent(loginActivity, RegisterRealActivity.class);
                        intent.putExtra("URL", ServerRepository.Companion.getCurrentServer().getExternalDemoURL());
                        intent.putExtra("AppendDetails", "false");
                        intent.putExtra("IntentTitle", R.string.register_demo);
                        loginActivity.startActivity(intent);
                    }
                } else if (AppContext.AppSession.getInstance().isConnected()) {
                    Intent intent = new Intent(loginActivity, RegisterActivity.class);
                    intent.addFlags(268435456);
                    // The built-in form receives the server's demo parent user id as ParentID.
                    intent.putExtra("ParentID", ServerRepository.Companion.getCurrentServer().getDemoParentUserID());
                    loginActivity.startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                    ATraderApp app = ATraderApp.instance;
                    // The title is the name stored under selectedServerName, with Sample Broker
                    // Demo as the default passed to pull. The OK button's listener is
                    // DialogClickListener with code 23.
                    builder.setTitle(AppUtils.getPrefs().pull("selectedServerName", "Sample Broker Demo"))
                            .setMessage(loginActivity.getString(R.string.wait_server_alert))
                            .setPositiveButton(android.R.string.ok, new DialogClickListener(23)).show();
                }
                break;
            }
            case 6: {
                int stableMarker = LoginActivity.stableMarker;
                Server server = ServerRepository.Companion.getCurrentServer();
                String supportURLAndroid = server.getSupportURLAndroid();
                // The Android-specific support URL wins, and the generic one is used only when it
                // is empty. The result is trimmed before any checks.
                String url = StringsKt.trim((CharSequence) (supportURLAndroid.length() == 0 ? server.getSupportURL() : supportURLAndroid)).toString();
                if (url.length() == 0) {
                    loginActivity.showSupportInfo(server);
                } else {
                    if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
                        url = "http://" + url;
                    }
                    // One try covers both the browser and the WebView launch. This branch's toast
                    // uses the activity as its context, while the other branches use the app
                    // context.
                    try {
                        if (server.isExternalSupportURL()) {
                            loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } else {
                            Intent intent = new Intent(loginActivity, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", loginActivity.getString(R.string.support));
                            loginActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Toast.makeText(loginActivity, loginActivity.getString(R.string.error), 0).show();
                    }
                }
                break;
            }
            case 7: {
                int stableMarker = LoginActivity.stableMarker;
                // Opens the saved account only when one exists; otherwise the tap does nothing.
                if (loginActivity.getSavedAccount() != null) {
                    loginActivity.openSavedAccount();
                }
                break;
            }
            default: {
                LoginBinding binding = loginActivity.loginBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
                    throw null;
                }
                // Any other action code simulates a tap on the server field, reusing whatever
                // listener that field has.
                binding.serverField.performClick();
                break;
            }
        }
    }
}
