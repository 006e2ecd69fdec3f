package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.view.viewmodel.NewsDetailViewModel
import com.osensetrader.osensetrader.R
import com.prof.rssparser.Channel
import unnamed.ClickHolder

/**
 * The articles of one news source; a tap on an article opens it in NewsWebViewActivity with the
 * source's name (RecyclerClickListener kind 9). The source comes in the EXTRA_NAME and EXTRA_URL
 * extras (NewsFragment); its feed is read by NewsDetailViewModel while the progress bar shows.
 */
class NewsDetailActivity : BaseActivity() {
    /** The name of the news source whose articles are listed. */
    @JvmField
    var sourceName: String = ""

    lateinit var binding: NewsDetailBinding

    /** The article rows (ClickHolder kind 9). */
    lateinit var mAdapter: ClickHolder

    lateinit var viewModel: NewsDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_news_detail, null, false) as FrameLayout
        binding = NewsDetailBinding(root, root.findViewById<RecyclerView>(R.id.news_list)!!, root.findViewById<ProgressBar>(R.id.progress)!!)
        setContentView(root)
        sourceName = intent.getStringExtra(EXTRA_NAME) ?: ""
        title = sourceName
        mAdapter = ClickHolder(emptyList(), this, 9)
        binding.newsList.layoutManager = LinearLayoutManager(this)
        binding.newsList.adapter = mAdapter
        viewModel = ViewModelProvider(this)[NewsDetailViewModel::class.java]
        // The progress bar ends; a null channel (the feed could not be read) leaves the list empty,
        // and a channel's title, when it has one, becomes the screen's title.
        @Suppress("UNCHECKED_CAST")
        (viewModel.newsFeed as androidx.lifecycle.LiveData<Channel?>).observe(this) { channel ->
            if (channel != null) {
                channel.title?.let { title = it }
                mAdapter.updateList(channel.articles)
            }
            binding.progress.visibility = View.GONE
        }
        intent.getStringExtra(EXTRA_URL)?.let { viewModel.fetchNewsFromUrl(it) }
    }

    companion object {
        /** The news source's name. */
        const val EXTRA_NAME = "news_source_name"

        /** The news source's RSS feed address. */
        const val EXTRA_URL = "news_source_url"
    }
}

/** The views of activity_news_detail: the article list and the progress bar. */
class NewsDetailBinding(val root: FrameLayout, val newsList: RecyclerView, val progress: ProgressBar)
