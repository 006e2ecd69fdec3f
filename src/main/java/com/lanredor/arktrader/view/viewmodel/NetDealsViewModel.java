/*
 * Keeps a sorted list of net deals that have a symbol, merged from the session's own and other net
 * deals, and publishes a copy through dealsData. refreshDeals builds the list; it runs once in the
 * constructor and again whenever AccountObservable notifies update, on the default coroutine
 * dispatcher. The constructor also registers dispatchObserver for the open-positions key, and
 * onCleared removes both registrations. Because refreshDeals can run on the creating thread and on
 * dispatcher threads, it is synchronized around the shared deals list.
 */
package com.lanredor.arktrader.view.viewmodel;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.NetDeal;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import unnamed.AccountObservable;
import unnamed.AnalyticsTracker;
import unnamed.DispatchObserver;
import unnamed.FieldComparator;
import unnamed.ListStateFlow;

public final class NetDealsViewModel extends ViewModel implements Observer {

    public final ListStateFlow<List<NetDeal>> dealsData;

    public final ArrayList<NetDeal> deals;

    /**
     * Held in a field so that the same instance is passed to register and to unregister.
     */
    private final DispatchObserver dispatchObserver = new DispatchObserver(this, 11);

    public NetDealsViewModel() {
        ListStateFlow<List<NetDeal>> listStateFlow = new ListStateFlow<>();
        listStateFlow.setValue(Collections.emptyList());
        this.dealsData = listStateFlow;
        this.deals = new ArrayList<>();
        // The first refresh runs before the observers are added, so dealsData already holds the
        // current deals when the first notification arrives.
        refreshDeals();
        AccountObservable.INSTANCE.addObserver(this);
                AnalyticsTracker.INSTANCE.register("com.lanredor.arktrader.GetOpenPositions", dispatchObserver);
    }

    @Override
    protected void onCleared() {
        AccountObservable.INSTANCE.deleteObserver(this);
        AnalyticsTracker.INSTANCE.unregister("com.lanredor.arktrader.GetOpenPositions", dispatchObserver);
    }

    /**
     * The deals list is cleared first, so after any failure it stays empty instead of keeping
     * stale entries.
     */
    public final synchronized void refreshDeals() {
        this.deals.clear();
        List netDeals;
        List otherNetDeals;
        try {
            AppContext appSession = AppContext.AppSession.getInstance();
            netDeals = new ArrayList<>(appSession.getNetDeals());
            otherNetDeals = new ArrayList<>(appSession.getOtherNetDeals());
        } catch (Exception e) {
            // If reading the session throws, observers get an empty list and no sorting or
            // filtering happens.
            this.dealsData.postValue(Collections.emptyList());
            return;
        }
        ArrayList dealList = this.deals;
        Iterable iterable = netDeals;
        ArrayList dealsWithSymbol = new ArrayList();
        for (Object deal : iterable) {
            // Deals without a symbol are dropped. For example, 3 own deals, one of them without a
            // symbol, plus 2 other deals give 4 entries.
            if (((NetDeal) deal).getSymbol() != null) {
                dealsWithSymbol.add(deal);
            }
        }
        dealList.addAll(dealsWithSymbol);
        ArrayList otherDealList = this.deals;
        Iterable otherIterable = otherNetDeals;
        ArrayList otherDealsWithSymbol = new ArrayList();
        for (Object deal : otherIterable) {
            if (((NetDeal) deal).getSymbol() != null) {
                otherDealsWithSymbol.add(deal);
            }
        }
        otherDealList.addAll(otherDealsWithSymbol);
        Collections.sort(this.deals, new FieldComparator(12));
        // A fresh copy is posted, so the next refresh's clear and refill do not alter the list
        // that was handed out.
        this.dealsData.postValue(new ArrayList<>(this.deals));
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        // Runs refreshDeals on the default dispatcher rather than on the notifying thread.
        Dispatchers.getDefault().dispatch(EmptyCoroutineContext.INSTANCE, this::refreshDeals);
    }
}
