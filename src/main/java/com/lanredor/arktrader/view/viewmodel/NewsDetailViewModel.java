/*
 * Builds an RSS parser and starts a feed fetch for a given url through NewsFeedFetchKt, passing
 * this instance along. The two list flows and lazyState are created once in the constructor.
 */
package com.lanredor.arktrader.view.viewmodel;

import com.prof.rssparser.Parser;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CallbackAdapter;
import unnamed.ListStateFlow;
import unnamed.NewsFeedFetchKt;

public final class NewsDetailViewModel extends ViewModel {

    public final Lazy lazyState;

    public final ListStateFlow newsFeed;

    public final ListStateFlow rawData;

    public NewsDetailViewModel() {
        new ListStateFlow(Boolean.TRUE);
        this.newsFeed = new ListStateFlow();
        this.rawData = new ListStateFlow();
        this.lazyState = kotlin.LazyKt.lazy(new CallbackAdapter(2));
    }

    public final void fetchNewsFromUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // A new parser is built on each call, and nothing is returned. Any outcome reaches callers
        // only through what the helper does with this instance.
        NewsFeedFetchKt.fetchForUrlAndParseRawData(url, this, new Parser.Builder().build());
    }
}
