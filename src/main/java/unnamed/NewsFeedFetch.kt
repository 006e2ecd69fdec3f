package unnamed

import androidx.lifecycle.viewModelScope
import com.lanredor.arktrader.view.viewmodel.NewsDetailViewModel
import com.prof.rssparser.Channel
import com.prof.rssparser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * NewsDetailViewModel's fetch: on the background dispatcher the feed at url is read through the
 * gateway client (the broker's feeds sit behind the session's token), its text goes to rawData and
 * the parser's channel to newsFeed. A failed read or parse gives a null channel, on which the
 * screen ends its progress bar with no articles.
 */
fun fetchForUrlAndParseRawData(url: String, viewModel: NewsDetailViewModel, parser: Parser) {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        val channel: Channel? = try {
            val call = ApiService.createBuilder().build().callFactory().newCall(Request.Builder().url(url).build())
            val raw = call.execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                response.body?.string() ?: ""
            }
            @Suppress("UNCHECKED_CAST")
            (viewModel.rawData as ListStateFlow<String>).postValue(raw)
            parser.parse(raw)
        } catch (e: Exception) {
            null
        }
        @Suppress("UNCHECKED_CAST")
        (viewModel.newsFeed as ListStateFlow<Channel?>).postValue(channel)
    }
}
