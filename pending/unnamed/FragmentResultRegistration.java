/*
 * Registers an activity-result launcher for a fragment when register() is called. It builds a key
 * from the fragment, gets the registry by calling registryProvider.apply(null), and registers the
 * contract and callback there with the fragment as owner. The resulting launcher is stored in
 * resultRef, where holders of that reference can read it.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentResultRegistration extends LauncherRegistration {
    public final Fragment fragment;
    public final RegistryProvider registryProvider;
    public final AtomicReference resultRef;
    public final ResultContract contract;
    public final ResultCallback2 callback;

    public FragmentResultRegistration(Fragment fragment, RegistryProvider registryProvider, AtomicReference resultRef, ResultContract contract, ResultCallback2 callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.resultRef = resultRef;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public final void register() {
        Fragment fragment = this.fragment;
        String key = fragment.generateActivityResultKey();
        ResultLauncher launcher = ((ActivityResultRegistry) registryProvider.apply(null)).register(key, fragment, contract, callback);
        resultRef.set(launcher);
    }
}
