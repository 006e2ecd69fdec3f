/*
 * One TextWatcher shared by several screens, where mode chooses both the cast applied to host and
 * the reaction. The reactions are a password check that enables the change button, login autofill
 * of a saved password and server label, server and proxy list filtering, margin recalculation, and
 * refreshes for Material and AppCompat fields. host must match the class its mode casts to, or the
 * cast throws ClassCastException. For each edit Android calls beforeTextChanged, then
 * onTextChanged, then afterTextChanged, and mode 2 depends on that order.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.lanredor.arktrader.data.model.ProxyServer;
import com.lanredor.arktrader.data.model.realm.UnPwRealm;
import com.lanredor.arktrader.data.repository.SymbolOrderRepository;
import com.lanredor.arktrader.view.ChangePasswordActivity;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.ProxyListActivity;
import com.lanredor.arktrader.view.ServerListActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class FieldTextWatcher implements TextWatcher {

    /**
     * Chooses the branch in both onTextChanged and afterTextChanged. Values without a case fall to
     * each switch's default, and in afterTextChanged that default treats host as a
     * TextInputLayout.
     */
    public final int mode;
    /**
     * The class host must have depends on mode: 0 a MarginCalculatorFragment, 1 a
     * ChangePasswordActivity, 2 a LoginActivity, 3 a ProxyListActivity, 4 an AppCompat SearchView,
     * 5 a Material SearchView, 6 a ServerListActivity, and anything else a TextInputLayout.
     */
    public final Object host;

    public FieldTextWatcher(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private final void onEditableFirst(Editable editable) {}

    private final void onEditableSecond(Editable editable) {}

    private final void onEditableThird(Editable editable) {}

    private final void onChangeOne(int first, int second, int third, CharSequence text) {}

    private final void onChangeTwo(int first, int second, int third, CharSequence text) {}

    private final void onChangeThree(int first, int second, int third, CharSequence text) {}

    private final void onChangeFour(int first, int second, int third, CharSequence text) {}

    private final void onChangeFive(int first, int second, int third, CharSequence text) {}

    private final void onChangeSix(int first, int second, int third, CharSequence text) {}

    private final void onChangeSeven(int first, int second, int third, CharSequence text) {}

    private final void onChangeEight(int first, int second, int third, CharSequence text) {}

    private final void onChangeNine(int first, int second, int third, CharSequence text) {}

    private final void onChangeTen(int first, int second, int third, CharSequence text) {}

    private final void onChangeEleven(int first, int second, int third, CharSequence text) {}

    private final void onChangeTwelve(int first, int second, int third, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            default:
                TextInputLayout layout = (TextInputLayout) host;
                // Material's own field watcher: the counter and the placeholder follow the new
                // text. Their public setters run the same updates.
                if (layout.isCounterEnabled()) {
                    layout.setCounterMaxLength(layout.getCounterMaxLength());
                }

                if (layout.getPlaceholderText() != null) {
                    layout.setPlaceholderText(layout.getPlaceholderText());
                    return;
                }
                return;
            // Mode 0 does its work in onTextChanged, recalculating on every change.
            case 0:
                return;
            case 1: {
                ChangePasswordActivity passwordActivity = (ChangePasswordActivity) host;
                String passwords = String.valueOf(editable);
                // The button is enabled only while validatePassword accepts the whole current
                // text, so an entry that fails the check leaves it disabled.
                boolean isValid = passwordActivity.validatePassword(passwords);
                final ActivityChangePasswordBinding binding = passwordActivity.binding;
                // A null binding raises Kotlin's uninitialized-property exception naming binding.
                // The throw after it is never reached, because that call always throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.btnChangePassword.setEnabled(isValid);
                final ActivityChangePasswordBinding binding1 = passwordActivity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Chosen from the same result as the enabled state, so the button's look and
                // whether it can be clicked always agree.
                int backgroundResIndex = isValid ? R.drawable.login_btn_bg : R.drawable.btn_rounded_gray;
                binding1.btnChangePassword.setBackgroundResource(backgroundResIndex);
                return;
            }
            case 2: {
                LoginActivity activity = (LoginActivity) host;
                // Autofill runs only when the typed text exactly matches an entry of userNames,
                // and then only if findCredentials returns a stored record for that name.
                // Otherwise the password stays as onTextChanged left it, which is cleared.
                if (activity.userNames.contains(String.valueOf(editable))) {
                    SymbolOrderRepository repository = SymbolOrderRepository.INSTANCE;
                    String key = String.valueOf(editable);
                    UnPwRealm realm = SymbolOrderRepository.findCredentials(key);
                    if (realm != null) {
                        LoginBinding passwordBinding = activity.loginBinding;
                        if (passwordBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
                            throw null;
                        }
                        ((TextInputEditText) passwordBinding.passwordField).setText(realm.getPassword());
                        // The stored server is formatted into the broker_label string resource
                        // before it is shown in serverField.
                        String brokerLabel = activity.getString(R.string.broker_label, realm.getServer());
                        Intrinsics.checkNotNullExpressionValue(brokerLabel, "getString(...)");
                        LoginBinding binding2 = activity.loginBinding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
                            throw null;
                        }

                        ((TextInputEditText) binding2.serverField).setText(brokerLabel);
                    }
                }
                return;
            }
            // Modes 4 and 5 do their work in onTextChanged.
            case 4:
            case 5:
                return;
            case 6: {
                ServerListActivity serverListActivity = (ServerListActivity) host;
                String query = String.valueOf(editable);
                // The new query is stored before filterServers runs.
                serverListActivity.setSearchQuery(query);
                serverListActivity.filterServers();
                return;
            }
            case 3: {
                String query = String.valueOf(editable);
                ProxyListActivity proxyActivity = (ProxyListActivity) host;
                proxyActivity.setSearchQuery(query);
                // Three or more characters filter the list, an emptied field restores the full
                // sorted list, and one or two characters leave the shown list as it was. For
                // example, typing "e", "eu", "eur" filters only on the third keystroke, and
                // deleting back to "" shows every server again.
                if (proxyActivity.getSearchQuery().length() >= 3) {
                    ClickHolder adapter = proxyActivity.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }

                    List servers = proxyActivity.getSortedProxyServers();

                    ArrayList matches = new ArrayList();
                    Iterator iterator = servers.iterator();

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        ProxyServer server = (ProxyServer) element;
                        String name = server.getName();
                        // A proxy without a name is compared as an empty string, so it matches no
                        // query of three or more characters.
                        if (name == null) {
                            name = "";
                        }

                        // Names are lowercased with Locale.ROOT, so the result does not depend on
                        // the device language. The query is compared as stored, and the false
                        // argument keeps the contains check case-sensitive.
                        String lowerName = name.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");

                        if (kotlin.text.StringsKt.contains(lowerName, proxyActivity.getSearchQuery(), false)) {
                            matches.add(element);
                        }
                    }

                    // The adapter receives a new list of matches, and the sorted source list is
                    // not modified.
                    adapter.updateList(matches);
                } else if (proxyActivity.getSearchQuery().length() == 0) {
                    ClickHolder adapter = proxyActivity.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }

                    adapter.updateList(proxyActivity.getSortedProxyServers());
                }

            }

        }
    }


    /**
     * No mode needs the text before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (mode) {
            // Runs on every change, deletions included.
            case 0: {
                ((MarginCalculatorFragment) host).recalculateMargin();
                return;
            }
            // Modes 1 and 3 act only in afterTextChanged.
            case 1: {
                return;
            }
            case 2: {
                // Any change to the user name first clears the password field. Android calls
                // afterTextChanged after this, so mode 2 there can refill the password when the
                // new name is a saved one, and an old password never stays beside a different
                // name.
                LoginActivity loginActivity = (LoginActivity) host;
                LoginBinding loginBinding = loginActivity.loginBinding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginBinding");
                    throw null;
                }

                Editable editable = ((TextInputEditText) loginBinding.passwordField).getText();
                // A null Editable is skipped rather than cleared.
                if (editable != null) {
                    editable.clear();
                }
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                SearchView searchView = (SearchView) host;
                // AppCompat's own query watcher: the submit area follows whether the query is
                // empty, which its public setter refreshes. (The query listener is the library's
                // to call.)
                searchView.setSubmitButtonEnabled(searchView.isSubmitButtonEnabled());
                return;
            }
            case 5: {
                com.google.android.material.search.SearchView searchView = (com.google.android.material.search.SearchView) host;
                // The clear button is visible only while the field holds at least one character.
                searchView.findViewById(com.google.android.material.R.id.open_search_view_clear_button).setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }

}
