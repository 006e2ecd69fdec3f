/*
 * Builds the screen in code rather than from a layout: a RecyclerView and an empty-state label
 * stacked in a FrameLayout, after which the playlist fetch starts at once. The adapter and
 * loadPlaylist's callback share the single items list, so the callback refills that list in place
 * and notifies the adapter. The empty label's visibility is decided only when an answer arrives.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.PlaylistItem
import com.lanredor.arktrader.data.model.response.GetPlaylistResponse
import com.lanredor.arktrader.view.VideoPlayerActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The education centre (drawer EducationCenterMenu): the gateway's playlist (getPlaylist) in a
 * RequestListAdapter of playlist_item rows; a tap (RecyclerClickListener kind 10) plays the video
 * in VideoPlayerActivity ("video_url", "video_title"). An empty playlist shows no_videos.
 */
class PlaylistFragment : BaseFragment() {

    /**
     * The adapter is handed this very list, so it must be cleared and refilled, never replaced
     * with a new one.
     */
    val items = ArrayList<PlaylistItem>()
    lateinit var adapter: RequestListAdapter
    lateinit var list: RecyclerView
    lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitle(getString(R.string.education_center))
        val root = FrameLayout(requireContext())
        list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // The click hands over the row's item untyped; the cast holds because items only ever
        // receives PlaylistItem entries.
        adapter = RequestListAdapter(items, ItemInvokeAction { item, _ ->
            val video = item as PlaylistItem
            val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
            intent.putExtra("video_url", video.url)
            intent.putExtra("video_title", video.title)
            startActivity(intent)
        })
        list.adapter = adapter
        emptyView = TextView(requireContext()).apply {
            setText(R.string.no_videos)
            // Hidden until the first answer comes back, so the no_videos text does not flash while
            // the request is still in flight.
            visibility = View.GONE
        }
        root.addView(list)
        root.addView(emptyView)
        // Runs on every onCreateView, so each time the view is recreated the playlist is fetched
        // again.
        loadPlaylist()
        return root
    }

    /** Asks the gateway for the playlist and shows it; a failure is reported as the session does. */
    fun loadPlaylist() {
        ApiService.api.getPlaylist().enqueue(object : Callback<GetPlaylistResponse> {
            override fun onResponse(call: Call<GetPlaylistResponse>, response: Response<GetPlaylistResponse>) {
                // No body, as Retrofit gives for a non-2xx answer, or null data counts as an empty
                // playlist: earlier items are cleared and the empty label shows.
                val playlist = response.body()?.data ?: emptyList()
                items.clear()
                items.addAll(playlist)
                adapter.notifyDataSetChanged()
                emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<GetPlaylistResponse>, t: Throwable) {
                // Nothing on screen changes on failure; the list keeps whatever it held before.
                AppSession.getInstance().handleError(t, null)
            }
        })
    }
}
