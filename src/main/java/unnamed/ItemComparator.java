/*
 * Comparator whose ordering is picked by a mode number, covering many unrelated types: reflection
 * descriptors, trade history, symbol prices, symbols, requests, loans, prefetch tasks, map
 * entries, alerts, candles, scopes, views, schema properties and users. Each case casts both
 * arguments to its own type, so a mode must only be used on lists of that type, or compare throws
 * ClassCastException. Any mode without a case, including 22 and 24, sorts History by dateTime,
 * newest first. Two shared instances cover modes 0 and 1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.model.Alert;
import com.lanredor.arktrader.data.model.Candle;
import com.lanredor.arktrader.data.model.CashRequest;
import com.lanredor.arktrader.data.model.CreditLoan;
import com.lanredor.arktrader.data.model.CurrencyCloseTime;
import com.lanredor.arktrader.data.model.DepositRequest;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.SymbolPrice;
import com.lanredor.arktrader.data.model.User;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.text.StringsKt;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class ItemComparator implements Comparator {
    public static final ItemComparator typeThenName = new ItemComparator(0);
    public static final ItemComparator scopeOrder = new ItemComparator(1);
    /**
     * Fixed at construction; picks the case used by every compare call.
     */
    public final int mode;

    public ItemComparator(int i) {this.mode = i;}


    @Override
    public final int compare(Object l, Object r) {
        switch (mode) {
            // Class descriptors by fully qualified name, as text.
            case 12: return ComparisonsKt.compareValues(
                    DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) l).asString(),
                    DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) r).asString());
            case 22:
            case 24:
            // Arguments are swapped for descending order; compareValues ranks null below any
            // value, so null dates end up last.
            default: return ComparisonsKt.compareValues(((History)r).getDateTime(), ((History)l).getDateTime());
            case 21:
            case 23:
            // Ascending currency name, nulls first.
            case 28: return ComparisonsKt.compareValues(((History)l).getCurrencyName(), ((History)r).getCurrencyName());
            case 10: {
                // Numeric order, unlike mode 26: "9" sorts before "10". Text that does not parse
                // counts as 0, so "abc" against "5" compares 0 with 5.
                Long first = StringsKt.toLongOrNull(((SymbolPrice)l).getCandleDate());
                Long second = StringsKt.toLongOrNull(((SymbolPrice)r).getCandleDate());
                return ComparisonsKt.compareValues(first == null ? 0L : first, second != null ? second : 0L);
            }
            case 26:
                // Raw strings are compared lexically, so "10" sorts before "9".
                return ComparisonsKt.compareValues(((SymbolPrice)l).getCandleDate(), ((SymbolPrice)r).getCandleDate());
            case 6:
            case 20: {
                // Case-insensitive through lower-casing with the default locale; a null name
                // throws here.
                String str1 = ((Symbol)l).getName();
                Locale locale1 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale1,"getDefault(...)");
                String lower1 = str1.toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lower1,"toLowerCase(...)");
                String str2 = ((Symbol)r).getName();
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2,"getDefault(...)");
                String lower2 = str2.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lower2,"toLowerCase(...)");
                return ComparisonsKt.compareValues(lower1, lower2);
            }
            case 8:
                // Swapped arguments put the highest request id first. Modes 15 and 16 do the same
                // for loans and deposits.
                return ComparisonsKt.compareValues(((CashRequest)r).getRequestId(), ((CashRequest)l).getRequestId());
            case 16:
                return ComparisonsKt.compareValues(((DepositRequest)r).getRequestId(), ((DepositRequest)l).getRequestId());
            case 25: {
                // Tasks with a view first, then immediate ones, then higher velocity, then shorter distance.
                PrefetchTask task1 = (PrefetchTask) l;
                PrefetchTask task2 = (PrefetchTask) r;
                RecyclerView view1 = task1.recyclerView;
                if ((view1 == null) != (task2.recyclerView == null)) {
                    return view1 == null ? 1 : -1;
                }
                boolean immediate = task1.immediate;
                if (immediate != task2.immediate) {
                    return immediate ? -1 : 1;
                }
                // Larger velocity first: velocities 5 and 2 give 2 - 5 = -3, so task1 sorts ahead.
                int diff = task2.velocity - task1.velocity;
                if (diff != 0) {
                    return diff;
                }
                // With equal velocity, the smaller distance comes first.
                return task1.distance - task2.distance;
            }
            case 17: {
                // Keys go through String.valueOf, so a null key compares as "null", lower-cased
                // like any other.
                String str1 = String.valueOf(((Map.Entry)l).getKey());
                Locale locale1 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale1,"getDefault(...)");
                String lower1 = str1.toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lower1,"toLowerCase(...)");
                str1 = String.valueOf(((Map.Entry)r).getKey());
                locale1 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale1,"getDefault(...)");
                String lower2 = str1.toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lower2,"toLowerCase(...)");
                return ComparisonsKt.compareValues(lower1, lower2);
            }
            case 5: {
                // Newest alert id first, by swapping the arguments.
                return ComparisonsKt.compareValues(((Alert)r).getId(), ((Alert)l).getId());
            }
            case 7: {
                // Same case-insensitive name order as modes 6 and 20.
                String str1 = ((Symbol)l).getName();
                Locale locale1 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale1,"getDefault(...)");
                String lower1 = str1.toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lower1,"toLowerCase(...)");
                str1 = ((Symbol)r).getName();
                locale1 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale1,"getDefault(...)");
                String lower2 = str1.toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lower2,"toLowerCase(...)");
                return ComparisonsKt.compareValues(lower1, lower2);
            }
            case 11:
            case 27:
                // Candles by local date-time, latest first.
                return ComparisonsKt.compareValues(((Candle)r).getLocalDateTime(), ((Candle)l).getLocalDateTime());
            case 1:
                // Plain String compareTo, so uppercase letters sort before lowercase: "Z" comes
                // before "a".
                return ((Scope)l).getScopeUri().compareTo(((Scope)r).getScopeUri());
            case 13:
                // Ascending sortKey, nulls first.
                return ComparisonsKt.compareValues(((SchemaProperty)l).sortKey, ((SchemaProperty)r).sortKey);
            case 15:
                return ComparisonsKt.compareValues(((CreditLoan)r).getRequestId(), ((CreditLoan)l).getRequestId());
            case 19:
                // Ascending by order through subtraction: orders 3 and 7 give -4.
                return ((OrderedEntry)l).order - ((OrderedEntry)r).order;
            case 3:
                // Plain strings ascending, nulls first.
                return ComparisonsKt.compareValues((String) l, (String) r);
            case 14: {
                WeakHashMap viewMap = ViewCompatCache.viewMap;
                float elev1 = ViewCompat.getZ((View)l);
                float elev2 = ViewCompat.getZ((View)r);
                // Higher Z first: a Z of 4.0 against 1.5 returns -1, putting the first view ahead.
                return elev1>elev2 ? - 1 : (elev1<elev2 ? 1 : 0);
            }
            case 4:
            case 9:
                // Case-sensitive name order, unlike modes 6, 7 and 20.
                return ComparisonsKt.compareValues(((Symbol)l).getName(), ((Symbol)r).getName());
            case 18:
                // Ascending closeFrom, nulls first.
                return ComparisonsKt.compareValues(((CurrencyCloseTime)l).getCloseFrom(), ((CurrencyCloseTime)r).getCloseFrom());
            case 0: {
                // Higher-priority descriptor kinds first, then by name.
                DeclarationDescriptor first = (DeclarationDescriptor) l;
                DeclarationDescriptor second = (DeclarationDescriptor) r;
                // Subtracting in reverse ranks higher priority first: an enum entry (8) against a
                // function (4) gives 4 - 8 = -4.
                int diff = priorityOf(second) - priorityOf(first);
                Integer result;
                if (diff != 0) {
                    result = diff;
                } else if (DescriptorUtils.isEnumEntry(first) && DescriptorUtils.isEnumEntry(second)) {
                    // Two enum entries tie, so a stable sort such as List.sort keeps their
                    // existing order.
                    result = 0;
                } else {
                    int byName = first.getName().getIdentifier().compareTo(second.getName().getIdentifier());
                    if (byName != 0) {
                        result = byName;
                    } else {
                        result = null;
                    }
                }
                // The null result stands for equal names and comes back as 0.
                return result != null ? result.intValue() : 0;
            }
            case 2:
                // Account ids are parsed as longs, so numeric order holds ("9" before "10"), and a
                // non-numeric or null id throws NumberFormatException.
                return ComparisonsKt.compareValues(Long.parseLong(((User)l).getAccountId()), Long.parseLong(((User)r).getAccountId()));
        }
    }

    /**
     * Ranks a descriptor from 8 down to 0 in this order: enum entry, constructor, property without
     * an extension receiver, extension property, function without an extension receiver, extension
     * function, class, type alias, anything else. The enum-entry test comes first, so an enum
     * entry is never ranked as a class.
     */
    public static int priorityOf(DeclarationDescriptor it) {
        int priority;
        if (DescriptorUtils.isEnumEntry(it)) {
            priority = 8;
        } else if (it instanceof ConstructorDescriptor) {
            priority = 7;
        } else if (it instanceof PropertyDescriptor && ((PropertyDescriptor) it).getExtensionReceiverParameter() == null) {
            priority = 6;
        } else if (it instanceof PropertyDescriptor) {
            priority = 5;
        } else if (it instanceof FunctionDescriptor && ((FunctionDescriptor) it).getExtensionReceiverParameter() == null) {
            priority = 4;
        } else if (it instanceof FunctionDescriptor) {
            priority = 3;
        } else if (it instanceof ClassDescriptor) {
            priority = 2;
        } else {
            priority = it instanceof TypeAliasDescriptor ? 1 : 0;
        }

        return priority;
    }
}
