/*
 * Keeps shop state in static fields: the fetched catalogue, a pending list, and the cart. Cart
 * entries are separate copies with their own counts. Lookups take the last entry with a given id,
 * checking the cart first and then pending and catalogue items. Each cart change is persisted
 * through saveCart, which stores id, count and branch per entry, while clearCart stores an empty
 * list. Requests go through Retrofit calls kept in static fields, and their outcomes reach an
 * ErrorMessageListener.
 */
package unnamed;

import com.lanredor.arktrader.data.global.SoukItemType;
import com.lanredor.arktrader.data.model.Branch;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.RememberedCartItem;
import com.lanredor.arktrader.data.model.SoukItem;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public abstract class SoukCart {
    public static Call addedCartCount;
    public static Call checkoutCall;
    public static int itemCount;
    public static int selectionVersion;
    public static final ArrayList<SoukItem> catalogueItems = new ArrayList<>();
    public static final ArrayList<SoukItem> pendingItems = new ArrayList<>();
    public static final ArrayList<SoukItem> cartItems = new ArrayList<>();

    /**
     * Ids of 0 or below are ignored. An id already in the cart gets one more unit. Otherwise a
     * copy of the pending or catalogue item, where pending wins, joins the cart with count 1. An
     * id found nowhere changes and saves nothing.
     */
    public static void addToCart(final int i) {
        if (i <= 0) {
            return;
        }
        // Searches each list from its end for the last item with this id.
        SoukItem soukItem = null;
        ListIterator iterator = cartItems.listIterator(cartItems.size());
        while (iterator.hasPrevious()) {
            SoukItem candidate = (SoukItem) iterator.previous();
            if (candidate.getId() == i) {
                soukItem = candidate;
                break;
            }
        }
        if (soukItem != null) {
            soukItem.setItemCount(soukItem.getItemCount() + 1);
            soukItem.prepareForCartDisplay();
            saveCart();
            return;
        }
        SoukItem soukItem2 = null;
        ListIterator iterator2 = pendingItems.listIterator(pendingItems.size());
        while (iterator2.hasPrevious()) {
            SoukItem candidate = (SoukItem) iterator2.previous();
            if (candidate.getId() == i) {
                soukItem2 = candidate;
                break;
            }
        }
        if (soukItem2 == null) {
            ListIterator iterator3 = catalogueItems.listIterator(catalogueItems.size());
            while (iterator3.hasPrevious()) {
                SoukItem candidate = (SoukItem) iterator3.previous();
                if (candidate.getId() == i) {
                    soukItem2 = candidate;
                    break;
                }
            }
        }
        if (soukItem2 != null) {
            cartItems.add(copyForCart(soukItem2));
            saveCart();
        }
    }

    /**
     * Builds a new TYPE_CART item with count 1 from the source's fields, keeping its selected
     * branch and currency. The branch id array is duplicated with Arrays.copyOf, so changes to the
     * copy's array leave the source's array alone.
     */
    public static SoukItem copyForCart(SoukItem soukItem) {
        SoukItem soukItem2 = new SoukItem(soukItem.getId(), soukItem.getItemName(), soukItem.getItemCode(), soukItem.getItemDescription(), soukItem.getItemImageURL(), soukItem.getCurrencyId(), soukItem.getItemVAT(), soukItem.getItemPremium(), soukItem.getItemDeliveryCharges(), soukItem.getItemMakingCharges(), soukItem.getItemWeight(), soukItem.getItemPriceFactor(), soukItem.getItemIsEnabled(), Arrays.copyOf(soukItem.getAvailableBranchesId(), soukItem.getAvailableBranchesId().length), SoukItemType.TYPE_CART, 1, soukItem.getSelectedBranch(), soukItem.getCurrency());
        soukItem2.prepareForCartDisplay();
        return soukItem2;
    }

    /**
     * Starts the checkout request for the given entries and returns at once; the outcome reaches
     * the listener through CheckoutResponseHandler. A null call from the API throws
     * UninitializedPropertyAccessException.
     */
    public static void checkout(ArrayList arrayList, ErrorMessageListener errorMessageListener) {
        checkoutCall = ApiService.api.checkout(new DataModel.CheckoutMultiForm(arrayList));
        Call call = checkoutCall;
        if (call == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckoutCall");
            throw null;
        }
        call.enqueue(new CheckoutResponseHandler(errorMessageListener));
    }

    /**
     * Each entry is switched back to catalogue display before the list is emptied. The empty list
     * is then persisted directly rather than through saveCart.
     */
    public static void clearCart() {
        Iterator it = cartItems.iterator();
        while (it.hasNext()) {
            SoukItem soukItem = (SoukItem) it.next();
            soukItem.prepareForCatalogueDisplay();
        }
        cartItems.clear();
        CartPreferenceStore.save(EmptyList.INSTANCE);
    }

    /**
     * Checks only catalogue items, comparing each one's currency id with the symbol's id; an empty
     * catalogue gives false.
     */
    public static boolean hasItemWithCurrency(Symbol symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Iterator it = catalogueItems.iterator();
        while (it.hasNext()) {
            if (((SoukItem) it.next()).getCurrencyId() == symbol.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums units rather than entries: counts of 2 and 3 give 5.
     */
    public static int getTotalItemCount() {
        Iterator it = cartItems.iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((SoukItem) it.next()).getItemCount();
        }
        return i;
    }

    /**
     * Sorts the cart list in place and returns that same list, so any change the caller makes
     * alters the cart.
     */
    public static ArrayList<SoukItem> getCartItems() {
        ArrayList<SoukItem> arrayList = cartItems;
        CollectionsKt.sortWith(arrayList, createComparator());
        return arrayList;
    }

    /**
     * Returns the catalogue items priced in a selected symbol, sorted. With nothing selected the
     * set stays empty, so the result is an empty list.
     */
    public static List getFilteredItems() {
        Set emptySet;
        List selectedSymbolIds = SymbolStore.getSelectedSymbolIds();
        if (selectedSymbolIds.isEmpty()) {
            emptySet = EmptySet.INSTANCE;
        } else {
            // The set also takes every symbol whose own, parent or reference currency id is
            // selected: selecting 5 admits symbol 9 when its parent id is 5.
            Set mutableSet = CollectionsKt.toMutableSet((Iterable) selectedSymbolIds);
            Iterable allSymbols = SymbolRepository.getAllSymbols();
            ArrayList arrayList = new ArrayList();
            Iterator it3 = allSymbols.iterator();
            while (it3.hasNext()) {
                Object next = it3.next();
                Symbol symbol = (Symbol) next;
                if (selectedSymbolIds.contains(Integer.valueOf(symbol.getId())) || selectedSymbolIds.contains(Integer.valueOf(symbol.getParentId())) || selectedSymbolIds.contains(Integer.valueOf(symbol.getReferenceCurrencyId()))) {
                    arrayList.add(next);
                }
            }
            Iterator it4 = arrayList.iterator();
            while (it4.hasNext()) {
                mutableSet.add(Integer.valueOf(((Symbol) it4.next()).getId()));
            }
            emptySet = mutableSet;
        }
        ArrayList arrayList2 = catalogueItems;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            ((SoukItem) it.next()).ensureCurrency();
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList2) {
            SoukItem soukItem = (SoukItem) obj;
            // An item is kept only if its currency's id is positive and either its currencyId or
            // that currency's id is in the set.
            if (soukItem.getCurrency().getId() > 0 && (emptySet.contains(Integer.valueOf(soukItem.getCurrencyId())) || emptySet.contains(Integer.valueOf(soukItem.getCurrency().getId())))) {
                arrayList3.add(obj);
            }
        }
        return CollectionsKt.sortedWith(arrayList3, createComparator());
    }

    /**
     * If pending items already exist, the listener is told at once and no request is made.
     * Otherwise a new souk items request is enqueued, and its result comes back through
     * ApiCallback.
     */
    public static void fetchSoukItems(final ErrorMessageListener errorMessageListener) {
        try {
            if (!pendingItems.isEmpty()) {
                errorMessageListener.showMessage("");
                return;
            }
            addedCartCount = ApiService.api.getSoukItems();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException((Throwable) e);
        }
        Call call = addedCartCount;
        if (call == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGetSoukItemsCall");
            throw null;
        }
        // The listener hears the outcome as ApiCallback2: an empty message when the items (and
        // their branches) have arrived, an error's message otherwise.
        call.enqueue(new ApiCallback(new ApiCallback2() {
            @Override
            public void onMessage(String message) {
                errorMessageListener.showMessage(message);
            }

            @Override
            public void onError(Throwable t) {
                errorMessageListener.showMessage(String.valueOf(t.getMessage()));
            }
        }, 2));
    }

    /**
     * Persists one RememberedCartItem per cart entry whose id and count are both positive, storing
     * a branch id of 0 or below as null. An entry with id 12, count 2 and branch 3 becomes (12, 2,
     * 3).
     */
    public static void saveCart() {
        List<SoukItem> filter = new ArrayList<>();
        for (Object obj : cartItems) {
            SoukItem soukItem = (SoukItem) obj;
            if (soukItem.getId() > 0 && soukItem.getItemCount() > 0) {
                filter.add(soukItem);
            }
        }
        ArrayList arrayList = new ArrayList(filter.size());
        for (SoukItem soukItem : filter) {
            int id = soukItem.getId();
            int count = soukItem.getItemCount();
            int selectedBranchId = soukItem.selectedBranchId(BranchRepository.branches);
            arrayList.add(new RememberedCartItem(id, count, selectedBranchId <= 0 ? null : Integer.valueOf(selectedBranchId)));
        }
        CartPreferenceStore.save(arrayList);
    }

    /**
     * Visits catalogue, pending and cart items in that order; an item held in two lists is visited
     * twice. Each item gets ensureCurrency, and then normalizeSelectedBranch with the number of
     * its branch names.
     */
    public static void refreshItems() {
        Iterable plus = CollectionsKt.plus(CollectionsKt.plus(catalogueItems, pendingItems), cartItems);
        Iterator it = plus.iterator();
        while (it.hasNext()) {
            SoukItem soukItem = (SoukItem) it.next();
            soukItem.ensureCurrency();
            soukItem.normalizeSelectedBranch(soukItem.branchNames(BranchRepository.branches).size());
        }
    }

    /**
     * Searches only the cart. The last entry with the id is reset to catalogue display, removed,
     * and the cart saved; an absent id does nothing.
     */
    public static void removeFromCart(final int i) {
        SoukItem soukItem = null;
        ListIterator iterator = cartItems.listIterator(cartItems.size());
        while (iterator.hasPrevious()) {
            SoukItem candidate = (SoukItem) iterator.previous();
            if (candidate.getId() == i) {
                soukItem = candidate;
                break;
            }
        }
        if (soukItem != null) {
            soukItem.prepareForCatalogueDisplay();
            cartItems.remove(soukItem);
            saveCart();
        }
    }

    /**
     * Builds a new comparator on each call by wrapping FieldComparator(18) three times in
     * MultiComparator. getCartItems and getFilteredItems both use it, so they sort alike.
     */
    public static MultiComparator createComparator() {
        return new MultiComparator(new MultiComparator(new MultiComparator(new FieldComparator(18), 3), 4), 5);
    }

    /**
     * Finds the item in the cart, then pending, then catalogue items, and stores as selected
     * branch the position of the branch with id num among its available branches. A null num, or
     * an id that is not found, stores 0: with branch ids 4, 7 and 9, num 7 stores 1 and num 8
     * stores 0.
     */
    public static void updateSelectedBranch(final int i, final Integer num) {
        SoukItem soukItem = null;
        ListIterator iterator = cartItems.listIterator(cartItems.size());
        while (iterator.hasPrevious()) {
            SoukItem candidate = (SoukItem) iterator.previous();
            if (candidate.getId() == i) {
                soukItem = candidate;
                break;
            }
        }
        SoukItem soukItem2 = soukItem;
        if (soukItem2 == null) {
            ListIterator iterator2 = pendingItems.listIterator(pendingItems.size());
            while (iterator2.hasPrevious()) {
                SoukItem candidate = (SoukItem) iterator2.previous();
                if (candidate.getId() == i) {
                    soukItem2 = candidate;
                    break;
                }
            }
            if (soukItem2 == null) {
                ListIterator iterator3 = catalogueItems.listIterator(catalogueItems.size());
                while (iterator3.hasPrevious()) {
                    SoukItem candidate = (SoukItem) iterator3.previous();
                    if (candidate.getId() == i) {
                        soukItem2 = candidate;
                        break;
                    }
                }
                if (soukItem2 == null) {
                    return;
                }
            }
        }
        Iterator<Branch> it = soukItem2.availableBranches(BranchRepository.branches).iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            }
            int id = it.next().getId();
            if (num != null && id == num.intValue()) {
                break;
            } else {
                i2++;
            }
        }
        Integer valueOf2 = Integer.valueOf(i2);
        if (valueOf2.intValue() < 0) {
            valueOf2 = null;
        }
        soukItem2.setSelectedBranch(valueOf2 != null ? valueOf2.intValue() : 0);
        // Only cart entries are persisted; a change to a pending or catalogue item stays in
        // memory.
        if (soukItem != null) {
            saveCart();
        }
    }
}
