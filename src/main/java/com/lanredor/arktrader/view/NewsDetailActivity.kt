package com.lanredor.arktrader.view

/**
 * The articles of one news source; a tap on an article opens it in NewsWebViewActivity with the
 * source's name (RecyclerClickListener kind 9).
 */
class NewsDetailActivity : BaseActivity() {
    /** The name of the news source whose articles are listed. */
    @JvmField
    var sourceName: String = ""
}
