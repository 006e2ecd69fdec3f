package com.lanredor.arktrader.view.viewmodel;

import unnamed.ErrorMessageListener;
import unnamed.KotlinIntrinsics;
import unnamed.ListStateFlow;
import unnamed.ObjectFactory;
import unnamed.UriParser;
import unnamed.ViewModelBase;

public final class LoginHistoryViewModel extends ViewModelBase {

    public final ListStateFlow history;

    public LoginHistoryViewModel() {
        new ListStateFlow(Boolean.TRUE);
        this.history = new ListStateFlow();
        kotlin.a.b(new ObjectFactory(4));
    }

    /**
     * Rejects null arguments before launching the request in this view model's scope. The results
     * are delivered through the callback, not through a return value.
     */
    public final void getHistory(String from, String toDate, ErrorMessageListener callback) {
        KotlinIntrinsics.checkNotNullParameter(from, "from");
        KotlinIntrinsics.checkNotNullParameter(toDate, "toDate");
        KotlinIntrinsics.checkNotNullParameter(callback, "callback");
        kotlinx.coroutines.a.c(UriParser.viewModelScope(this), null, new LoginReportsDetailsViewModel$getHistory$1(from, toDate, callback, this, null), 3);
    }
}
