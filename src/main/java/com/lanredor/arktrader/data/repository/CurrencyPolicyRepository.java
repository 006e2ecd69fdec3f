package com.lanredor.arktrader.data.repository;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.CurrencyPolicy;
import com.lanredor.arktrader.data.model.User;
import com.lanredor.arktrader.data.model.Symbol;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AccountObservable;
import unnamed.ApiService;
import unnamed.ProxyCallbackHolder;
import unnamed.RedisConnectionManager;

public abstract class CurrencyPolicyRepository {
    public static Call activeCall;
    public static final ArrayList<CurrencyPolicy> policies = new ArrayList<>();

    /**
     * Loads the currency policy of the signed-in account (its policy id and user type); the answer
     * replaces the policies and applies them to the symbols (ProxyCallbackHolder kind 8).
     */
    @SuppressWarnings("unchecked")
    public static void loadPolicies() {
        User user = AppContext.AppSession.getInstance().getCurrentUser();
        activeCall = ApiService.api.getCurrencyPolicy(String.valueOf(user.getCurrencyPolicyId()), user.getUserType());
        activeCall.enqueue(new ProxyCallbackHolder(8));
    }

    /**
     * Linear scan; returns the first policy with that id, or null when none matches or the list is
     * empty.
     */
    public static CurrencyPolicy findPolicyById(int currencyId) {
        Object found = null;
        Iterator it = policies.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((CurrencyPolicy) next).getCurrencyId() == currencyId) {
                    found = next;
                    break;
                }
            } else {
                break;
            }
        }
        return (CurrencyPolicy) found;
    }

    /**
     * Every symbol is reassigned, so a symbol without a matching policy gets null rather than
     * keeping an old one.
     */
    public static void applyPoliciesToSymbols() {
        Call symbolsCall = SymbolRepository.activeCall;
        CurrencyPolicy currencyPolicy;
        for (Symbol symbol : SymbolRepository.getSymbols()) {
            Iterator it = policies.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object candidate = it.next();
                    // Policies match on currency id equal to the symbol id; the first match wins
                    // if ids repeat.
                    if (((CurrencyPolicy) candidate).getCurrencyId() == symbol.getId()) {
                        currencyPolicy = (CurrencyPolicy) candidate;
                        break;
                    }
                } else {
                    currencyPolicy = null;
                    break;
                }
            }
            symbol.setCurrencyPolicy(currencyPolicy);
            // Bid and ask are recomputed right after the policy changes, and shown as the
            // price feed shows them, so that the loaded prices stand until the first tick.
            symbol.refreshBidAskValues();
            symbol.setBidShown(symbol.getBidWithSpread());
            symbol.setAskShown(symbol.getAskWithSpread());
        }
        // The screens that show prices draw these, as after a tick.
        synchronized (RedisConnectionManager.pending) {
            AccountObservable.INSTANCE.notifyObservers(new ArrayList<>(RedisConnectionManager.pending.values()));
        }
        // The quoted symbols are updated after all symbols, on the main thread, where observers are told.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    // The quoted symbols of the price feed get their policies too.
                    synchronized (RedisConnectionManager.pending) {
                        for (Symbol quoted : RedisConnectionManager.pending.values()) {
                            quoted.setCurrencyPolicy(findPolicyById(quoted.getId()));
                            quoted.refreshBidAskValues();
                        }
                        AccountObservable.INSTANCE.notifyObservers(new ArrayList<>(RedisConnectionManager.pending.values()));
                    }
                    return Unit.INSTANCE;
                });
    }
}
