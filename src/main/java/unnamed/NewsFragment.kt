/*
 * Builds a plain ListView in code, with no layout inflated, to list the news source names. A tap
 * starts the detail screen with two extras: the source's name and its full feed URL, built from
 * the session's server URL.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.view.NewsDetailActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

/**
 * The news tab (ObjectFactory kind 19): the news sources of the app's settings (news_feed_names),
 * each a feed on the selected server's gateway (news_feed_paths). A tap opens the source's articles
 * in NewsDetailActivity.
 */
class NewsFragment : BaseFragment() {

    lateinit var sourceList: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitle(getString(R.string.market_news))
        val names = resources.getStringArray(R.array.news_feed_names)
        // Names and paths are paired by index, so both arrays need the same length; a paths array
        // shorter than the names throws when a later row is tapped.
        val paths = resources.getStringArray(R.array.news_feed_paths)
        sourceList = ListView(requireContext())
        sourceList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        sourceList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val intent = Intent(requireContext(), NewsDetailActivity::class.java)
            intent.putExtra(NewsDetailActivity.EXTRA_NAME, names[position])
            // The URL is plain concatenation: the server URL followed by the path at the same
            // index, with no separator added between them.
            intent.putExtra(NewsDetailActivity.EXTRA_URL, AppSession.getInstance().serverUrl + paths[position])
            startActivity(intent)
        }
        return sourceList
    }
}
