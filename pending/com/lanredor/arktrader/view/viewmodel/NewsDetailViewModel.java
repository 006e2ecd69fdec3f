package com.lanredor.arktrader.view.viewmodel;

import com.prof.rssparser.Parser;

import unnamed.CallbackAdapter;
import unnamed.DefaultDispatchers;
import unnamed.KotlinIntrinsics;
import unnamed.LazyBinding;
import unnamed.ListStateFlow;
import unnamed.UriParser;
import unnamed.ViewModelBase;

public final class NewsDetailViewModel extends ViewModelBase {

    public final LazyBinding lazyState;

    public final ListStateFlow newsFeed;

    public final ListStateFlow rawData;

    public NewsDetailViewModel() {
        new ListStateFlow(Boolean.TRUE);
        this.newsFeed = new ListStateFlow();
        this.rawData = new ListStateFlow();
        this.lazyState = kotlin.a.b(new CallbackAdapter(2));
    }

    /**
     * A null url is rejected before anything launches. Fetching and parsing run on the background
     * dispatcher, and every call builds a new parser.
     */
    public final void fetchNewsFromUrl(String url) {
        KotlinIntrinsics.checkNotNullParameter(url, "url");
        kotlinx.coroutines.a.c(UriParser.viewModelScope(this), DefaultDispatchers.BACKGROUND, new NewsDetailViewModel$fetchForUrlAndParseRawData$1(url, this, new Parser.Builder(null, null, null, null, 15, null).build(), null), 2);
    }
}
