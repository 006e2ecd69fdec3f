/*
 * Packs many one-argument lambdas into one Function1, with arity choosing which body invoke runs
 * on its argument. The branches set up a preferences config, style icon drawables, switch the
 * selected currency and refresh the main screen, and wipe every stored SymbolRealm. Others map or
 * filter symbols and cart items, or reject collections nested in Realm sets. Each branch casts the
 * argument to its own type, so a value paired with the wrong arity throws ClassCastException.
 */
package unnamed;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.model.RememberedCartItem;
import com.lanredor.arktrader.data.model.SoukItem;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.realm.SymbolRealm;
import com.cioccarellia.ksprefs.config.EncryptionType;
import com.cioccarellia.ksprefs.config.KspConfig;
import com.cioccarellia.ksprefs.config.model.AutoSavePolicy;
import com.cioccarellia.ksprefs.config.model.CommitStrategy;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

import io.realm.kotlin.MutableRealm;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class ConfigFunction implements Function1 {
    /**
     * This is a branch selector, not a parameter count. Any value without its own case, including
     * 4 and 5, runs the default RememberedCartItem branch.
     */
    public final int arity;
    public ConfigFunction(int arity) {
        this.arity = arity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.arity) {
            case 0:
                KspConfig ksPrefs = (KspConfig) obj;
                ATraderApp aTraderApp = ATraderApp.instance;
                Intrinsics.checkNotNullParameter(ksPrefs, "$this$KsPrefs");
                ksPrefs.setEncryptionType(new EncryptionType.PlainText());
                ksPrefs.setAutoSave(AutoSavePolicy.AUTOMATIC);
                ksPrefs.setCommitStrategy(CommitStrategy.APPLY);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 differ only in background color, primary versus accent; both size
                // the icon to 56 dp.
                IconicsDrawable receiver1 = (IconicsDrawable) obj;
                Intrinsics.checkNotNullParameter(receiver1, "$this$apply");
                IconicsConvertersKt.setBackgroundColorRes(receiver1, com.osensetrader.osensetrader.R.color.colorPrimary);
                IconicsConvertersKt.setSizeDp(receiver1, 56);
                return Unit.INSTANCE;
            case 2:
                IconicsDrawable receiver12 = (IconicsDrawable) obj;
                Intrinsics.checkNotNullParameter(receiver12, "$this$apply");
                IconicsConvertersKt.setBackgroundColorRes(receiver12, com.osensetrader.osensetrader.R.color.colorAccent);
                IconicsConvertersKt.setSizeDp(receiver12, 56);
                return Unit.INSTANCE;
            case 3:
                SoukItem item = (SoukItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                // Both the selected and default currency ids take the item's id before the main
                // content redraws, so the refresh already sees the new currency.
                SoukSession.selectedCurrencyId = item.getCurrencyId();
                SoukSession.defaultCurrencyId = item.getCurrencyId();
                ATraderApp aTraderApp2 = ATraderApp.instance;
                AppUtils.getMainActivity().refreshMainContent();
                return Unit.INSTANCE;
            case 6:
                MutableRealm $this$deleteAll = (MutableRealm) obj;
                // TRUEPREDICATE matches every object, so this removes all SymbolRealm rows in the
                // open write transaction; cases 7 and 11 do the same.
                $this$deleteAll.delete($this$deleteAll.query(Reflection.getOrCreateKotlinClass(SymbolRealm.class), "TRUEPREDICATE", new Object[0]).find());
                return Unit.INSTANCE;
            case 7:
                MutableRealm $this$deleteAll2 = (MutableRealm) obj;
                $this$deleteAll2.delete($this$deleteAll2.query(Reflection.getOrCreateKotlinClass(SymbolRealm.class), "TRUEPREDICATE", new Object[0]).find());
                return Unit.INSTANCE;
            case 8:
                Symbol it = (Symbol) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Maps a symbol to its id as text; for example, id 42 gives "42".
                return String.valueOf(it.getId());
            case 9:
                io.realm.kotlin.internal.interop.RealmValue realmValue = (io.realm.kotlin.internal.interop.RealmValue) obj;
                Intrinsics.checkNotNullParameter(realmValue, "realmValue");
                // Cases 9 and 10 never return: any value handed to them throws, so a set element
                // that is itself a collection is refused.
                throw new IllegalArgumentException("Sets cannot contain other collections ");
            case 10:
                io.realm.kotlin.internal.interop.RealmValue realmValue2 = (io.realm.kotlin.internal.interop.RealmValue) obj;
                Intrinsics.checkNotNullParameter(realmValue2, "realmValue");
                throw new IllegalArgumentException("Sets cannot contain other collections ");
            case 11:
                MutableRealm $this$deleteAll3 = (MutableRealm) obj;
                $this$deleteAll3.delete($this$deleteAll3.query(Reflection.getOrCreateKotlinClass(SymbolRealm.class), "TRUEPREDICATE", new Object[0]).find());
                return Unit.INSTANCE;
            case 12:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Keeps only non-blank strings: "" and "  " give false, while " a " gives true.
                return !StringsKt.isBlank(it2);
            case 13:
                RememberedCartItem it3 = (RememberedCartItem) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Keeps only cart items with a positive id and a positive quantity; an item with
                // id 5 and quantity 0 is dropped.
                return it3.getItemId() > 0 && it3.getQuantity() > 0;
            default:
                RememberedCartItem it4 = (RememberedCartItem) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                return it4.getItemId();
        }
    }
}
