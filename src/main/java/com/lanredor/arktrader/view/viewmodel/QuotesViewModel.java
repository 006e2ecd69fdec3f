/*
 * Chooses which quote symbols to show, restricted to symbols with currency type 1, and labels each
 * chosen symbol by its holding. initSymbolsList builds the selection: from preference ids when
 * useSavedSelection is set, otherwise from saved ids, the server's script-name wildcards or script
 * ids, or the first 20 symbols, plus any symbol with an open position; it then saves the chosen
 * ids on an IO coroutine. update sums the net-deal profit/loss for each selected symbol to set its
 * label, and republishes unless initialized is true. Both methods change the shared
 * selectedSymbols list and the symbols' checked flags.
 */
package com.lanredor.arktrader.view.viewmodel;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.QuotesLabelType;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolOrderRepository;
import com.lanredor.arktrader.data.repository.SymbolRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

import retrofit2.Call;

import unnamed.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListStateFlow;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.ServerRepository;
import unnamed.TradeManager;
import androidx.lifecycle.ViewModel;

public final class QuotesViewModel extends ViewModel implements Observer {

    /**
     * Replaced, not mutated, by initSymbolsList with only currency-type-1 symbols; every id and
     * name lookup searches this list.
     */
    public ArrayList<Symbol> allSymbols;
    /**
     * When true, update refreshes the labels in place but does not set selectedSymbolsData again.
     */
    public boolean initialized;
    /**
     * Selects the preference-based branch of initSymbolsList instead of the saved-id,
     * server-config and fallback rules.
     */
    public boolean useSavedSelection;

    /**
     * selectedSymbolsData is set with this list object itself, not a copy.
     */
    public final ArrayList<Symbol> selectedSymbols;

    public final ListStateFlow selectedSymbolsData;

    public QuotesViewModel() {
        ListStateFlow listStateFlow = new ListStateFlow();
        listStateFlow.setValue(new ArrayList());
        this.selectedSymbolsData = listStateFlow;
        this.selectedSymbols = new ArrayList<>();
        this.allSymbols = new ArrayList<>();
        new ListStateFlow().setValue(CollectionsKt.emptyList());
        new ArrayList();
        // Runs last, because it needs all the fields above to be assigned.
        initSymbolsList();
    }

    public final void initSymbolsList() {
        // Unchecks every symbol in SymbolRepository.symbols, so checked flags from an earlier run
        // do not survive; only symbols selected below are checked again.
        this.selectedSymbols.clear();
        Iterator<Symbol> symbolIterator = SymbolRepository.symbols.iterator();
        while (symbolIterator.hasNext()) {
            symbolIterator.next().setChecked(false);
        }
        Call symbolCall = SymbolRepository.activeCall;
        Iterable<Symbol> repositorySymbols = SymbolRepository.getAllSymbols();
        ArrayList currencySymbols = new ArrayList();
        for (Symbol symbol : repositorySymbols) {
            if (symbol.getCurrencyTypeId() == 1) {
                currencySymbols.add(symbol);
            }
        }
        this.allSymbols = currencySymbols;
        String symbolIds = SymbolRepository.getSavedSymbolIds();
        if (!this.useSavedSelection) {
            // With no saved ids, the server configuration decides the selection.
            if (symbolIds.length() == 0) {
                String quotesScriptNames = ServerRepository.Companion.getCurrentServer().getQuotesScriptNames();
                if (quotesScriptNames.length() > 0) {
                    // Script names are comma-separated and trimmed. For example, "EUR*, gold"
                    // becomes ["EUR*", "gold"].
                    List scriptNames = StringsKt.split(quotesScriptNames, new String[]{","}, false, 0);
                    int size = CollectionsKt.collectionSizeOrDefault(scriptNames, 10);
                    ArrayList trimmedNames = new ArrayList(size);
                    Iterator nameIterator = scriptNames.iterator();
                    while (nameIterator.hasNext()) {
                        trimmedNames.add(StringsKt.trim((CharSequence) nameIterator.next()).toString());
                    }
                    Set matchedSymbols = new LinkedHashSet();
                    Iterator patternIterator = trimmedNames.iterator();
                    while (patternIterator.hasNext()) {
                        // "*" in a script name matches any characters
                        String wildcardPattern = StringsKt.replace((String) patternIterator.next(), "*", ".*", false);
                        int flags = RegexOption.IGNORE_CASE.getValue();
                        // Case-insensitive matching also covers Unicode characters
                        if ((flags & 2) != 0) {
                            flags |= 0x40;
                        }
                        Pattern pattern = Pattern.compile(wildcardPattern, flags);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Regex regex = new Regex(pattern);
                        Iterable<Symbol> candidates = this.allSymbols;
                        ArrayList matches = new ArrayList();
                        for (Symbol candidate : candidates) {
                            // matchedSymbols stops a symbol found by an earlier pattern from being
                            // added twice; the selection follows pattern order, then allSymbols
                            // order.
                            if (!matchedSymbols.contains(candidate) && regex.matches(candidate.getName())) {
                                matches.add(candidate);
                            }
                        }
                        Iterator matchIterator = matches.iterator();
                        while (matchIterator.hasNext()) {
                            Symbol match = (Symbol) matchIterator.next();
                            match.setChecked(true);
                            this.selectedSymbols.add(match);
                            matchedSymbols.add(match);
                        }
                    }
                } else {
                    // With no script names, the script ids are used, with commas turned into "|"
                    // so they parse like saved ids. For example, "5,9" becomes "5|9".
                    symbolIds = StringsKt.replace(ServerRepository.Companion.getCurrentServer().getQuotesScriptIds(), ",", "|", false);
                }
            }
            // Id parsing runs only when wildcard matching selected nothing.
            if (symbolIds.length() > 0 && this.selectedSymbols.isEmpty()) {
                Object[] idArray = StringsKt.split(symbolIds, new String[]{"|"}, false, 0).toArray(new String[0]);
                ArrayList idList = new ArrayList();
                ArraysKt.toCollection(idArray, idList);
                // Duplicate ids are removed while first-seen order is kept. For example, "3|7|3"
                // gives ["3", "7"].
                LinkedHashSet uniqueIdSet = new LinkedHashSet(idList);
                ArrayList uniqueIds = new ArrayList(uniqueIdSet);
                if (symbolIds.equals("")) {
                    uniqueIds.clear();
                }
                for (String id : (ArrayList<String>) uniqueIds) {
                    Intrinsics.checkNotNull(id);
                    // Empty elements, such as the one in "3||7", are skipped; a non-numeric
                    // element makes Integer.parseInt throw NumberFormatException out of
                    // initSymbolsList.
                    if (id.length() > 0) {
                        Symbol match = null;
                        // Ids absent from allSymbols, for example symbols of another currency
                        // type, are ignored.
                        for (Symbol candidate : this.allSymbols) {
                            if (candidate.getId() == Integer.parseInt(id)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            match.setChecked(true);
                            this.selectedSymbols.add(match);
                        }
                    }
                }
            }
            // Fallback when nothing matched: the first min(size, 20) symbols. With 35 symbols that
            // is the first 20; with 8 it is all 8.
            if (this.selectedSymbols.isEmpty()) {
                int limit = Math.min(this.allSymbols.size(), 20);
                for (int i = 0; i < limit; i++) {
                    Symbol symbol = this.allSymbols.get(i);
                    Intrinsics.checkNotNullExpressionValue(symbol, "get(...)");
                    if (symbol.getCurrencyTypeId() == 1) {
                        symbol.setChecked(true);
                        this.selectedSymbols.add(symbol);
                    }
                }
            }
            // Symbols with open positions are appended if missing, so a held currency-type-1
            // symbol shows even when the earlier rules left it out.
            Iterator<String> positionIdIterator = TradeManager.getPosCurrencyIds().iterator();
            while (positionIdIterator.hasNext()) {
                String positionId = positionIdIterator.next();
                if (positionId.length() > 0) {
                    Symbol match = null;
                    for (Symbol candidate : this.allSymbols) {
                        if (candidate.getId() == Integer.parseInt(positionId)) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null && !this.selectedSymbols.contains(match)) {
                        match.setChecked(true);
                        this.selectedSymbols.add(match);
                    }
                }
            }
            // Ids are collected in selection order, and that order is what gets saved.
            ArrayList selected = this.selectedSymbols;
            int selectedCount = CollectionsKt.collectionSizeOrDefault(selected, 10);
            ArrayList selectedIds = new ArrayList(selectedCount);
            Iterator selectedIterator = selected.iterator();
            while (selectedIterator.hasNext()) {
                selectedIds.add(String.valueOf(((Symbol) selectedIterator.next()).getId()));
            }
            // The save runs on the IO dispatcher in a new scope that is not tied to this
            // ViewModel, and initSymbolsList returns without waiting for it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        SymbolOrderRepository.saveSymbolIds(selectedIds);
                        return Unit.INSTANCE;
                    });
        } else {
            // Preference ids keyed by the session's userId; this branch adds no position symbols,
            // has no fallback and saves nothing.
            String savedSelection;
            try {
                ATraderApp app = ATraderApp.instance;
                savedSelection = AppUtils.getPrefs().pull(AppContext.AppSession.getInstance().userId, "");
            } catch (IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                savedSelection = "";
            }
            Object[] savedArray = StringsKt.split(savedSelection, new String[]{"|"}, false, 0).toArray(new String[0]);
            ArrayList savedIds = new ArrayList();
            ArraysKt.toCollection(savedArray, savedIds);
            // Splitting "" yields one empty element, and parseInt would throw on it, so the list
            // is cleared.
            if (savedSelection.equals("")) {
                savedIds.clear();
            }
            for (String savedId : (ArrayList<String>) savedIds) {
                Symbol match = null;
                for (Symbol candidate : this.allSymbols) {
                    if (candidate.getId() == Integer.parseInt(savedId)) {
                        match = candidate;
                        break;
                    }
                }
                if (match != null) {
                    match.setChecked(true);
                    this.selectedSymbols.add(match);
                }
            }
        }
        // Publishes the selection after either branch, as the same list object that update later
        // changes.
        this.selectedSymbolsData.setValue(this.selectedSymbols);
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        Iterator symbolIterator = this.selectedSymbols.iterator();
        Intrinsics.checkNotNullExpressionValue(symbolIterator, "iterator(...)");
        while (symbolIterator.hasNext()) {
            Object next = symbolIterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            Symbol symbol = (Symbol) next;
            // The map is keyed by symbol id; a symbol with no entry keeps NO_HOLDING.
            List list = (List) AppContext.AppSession.getInstance().getNetDealsBySymbol().get(symbol.getId());
            QuotesLabelType quotesLabelType = QuotesLabelType.NO_HOLDING;
            if (list != null) {
                Iterator dealIterator = list.iterator();
                // Profit/loss is summed as BigDecimal and then compared with zero. For example,
                // +12.5 and -20 give -7.5 and DEPRESSED; a sum of exactly 0 or an empty list gives
                // NO_CHANGE.
                BigDecimal totalProfitLoss = BigDecimal.valueOf(0L);
                Intrinsics.checkNotNullExpressionValue(totalProfitLoss, "valueOf(...)");
                while (dealIterator.hasNext()) {
                    BigDecimal sum = totalProfitLoss.add(((NetDeal) dealIterator.next()).getProfitLoss());
                    Intrinsics.checkNotNullExpressionValue(sum, "add(...)");
                    totalProfitLoss = sum;
                }
                double profitLoss = totalProfitLoss.doubleValue();
                quotesLabelType = profitLoss > 0.0d ? QuotesLabelType.RAISED : profitLoss < 0.0d ? QuotesLabelType.DEPRESSED : QuotesLabelType.NO_CHANGE;
            }
            symbol.setHoldingLabel(quotesLabelType);
        }
        // Once initialized, labels change on the shared Symbol objects without a new value being
        // set.
        if (this.initialized) {
            return;
        }
        this.selectedSymbolsData.setValue(this.selectedSymbols);
    }
}
