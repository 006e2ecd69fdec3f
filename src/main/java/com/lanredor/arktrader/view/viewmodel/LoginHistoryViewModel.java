/*
 * Holds a login history list for a screen and hands each history request, after null checks on the
 * date range and callback, to a static helper in LoginReportsDetailsViewModel.
 */
package com.lanredor.arktrader.view.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ErrorMessageListener;
import unnamed.ListStateFlow;
import unnamed.LoginReportsDetailsViewModel;
import unnamed.ObjectFactory;

public final class LoginHistoryViewModel extends ViewModel {

    public final ListStateFlow history;

    public LoginHistoryViewModel() {
        new ListStateFlow(Boolean.TRUE);
        this.history = new ListStateFlow();
        LazyKt.lazy(new ObjectFactory(4));
    }

    public final void getHistory(String from, String toDate, ErrorMessageListener callback) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The method returns nothing, so any result or error can reach the caller only through
        // callback or through this instance, which the helper receives.
        LoginReportsDetailsViewModel.getHistory(this, from, toDate, callback);
    }
}
