/*
 * Kotlin function object to run inside a Realm write block: given the MutableRealm, it builds a
 * fresh UnPwRealm from the account fields of the source it holds, sets the last screen id and save
 * flag from the captured values, and writes it. Building a new object means the source object
 * itself is not changed.
 */
package unnamed;

import com.lanredor.arktrader.data.model.realm.UnPwRealm;

import io.realm.kotlin.MutableRealm;
import io.realm.kotlin.UpdatePolicy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UnPwRealmScreenWriter implements Function1 {
    public final UnPwRealm
    source;
    public final long
    lastScreenId;
    public final boolean
    saveScreen;

    public UnPwRealmScreenWriter(UnPwRealm realm, long lastScreenId, boolean saveScreen) {
        this.source = realm;
        this.lastScreenId = lastScreenId;
        this.saveScreen = saveScreen;
    }

    @Override
    public final Object invoke(Object o) {
        MutableRealm $this$write = (MutableRealm) o;
        Intrinsics.checkNotNullParameter($this$write, "$this$write");
        UnPwRealm realm = new UnPwRealm();
        realm.setId(this.source.getId());
        realm.setName(this.source.getName());
        realm.setPassword(this.source.getPassword());
        realm.setServer(this.source.getServer());
        realm.setSymbolIds(this.source.getSymbolIds());
        realm.setAccountString(this.source.getAccountString());
        realm.setUserID(this.source.getUserID());
        realm.setUserTypeId(this.source.getUserTypeId());
        realm.setProxyServerUrls(this.source.getProxyServerUrls());
        realm.setLastScreenId(Long.valueOf(this.lastScreenId));
        realm.setLastScreenSave(Boolean.valueOf(this.saveScreen));
        // UpdatePolicy.ALL makes the copy update a stored object with the same primary key instead
        // of failing, and the managed result is returned.
        return (UnPwRealm) $this$write.copyToRealm(realm, UpdatePolicy.ALL);
    }
}
