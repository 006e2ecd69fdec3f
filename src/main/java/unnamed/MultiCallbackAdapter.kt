package unnamed

import android.view.View
import com.lanredor.arktrader.data.model.response.NewMailResponse
import com.lanredor.arktrader.view.MailComposerActivity
import com.lanredor.arktrader.view.ReadMailActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One callback class for several screens; kind picks the branch and target is the object that
 * branch expects: 10 the StatementViewModel waiting for HistoryCache, 17 the MailComposerActivity
 * that sent a mail, 18 the MailsFragment whose row was tapped, 28 the ReadMailActivity that
 * deleted its mail.
 */
class MultiCallbackAdapter(val target: Any, val kind: Int) :
    Callback<Any>, ApiCallback2, ItemClickTouchListener.OnItemClickListener {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val activity = target as com.lanredor.arktrader.view.BaseActivity
        activity.hideLoading()
        val body = response.body() as NewMailResponse?
        if (!response.isSuccessful || body == null || !body.success) {
            activity.showError(body?.message ?: response.message())
            return
        }
        when (kind) {
            17 -> (target as MailComposerActivity).finish()
            else -> {
                // The deleted mail leaves the inbox at once; the list screen republishes it.
                val readMailActivity = target as ReadMailActivity
                MailRepository.mails.remove(readMailActivity.mail)
                AnalyticsTracker.send("", "com.lanredor.arktrader.GetMails")
                readMailActivity.finish()
            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val activity = target as com.lanredor.arktrader.view.BaseActivity
        activity.hideLoading()
        activity.showError(t.message ?: t.toString())
    }

    /** Kind 10: the history is in HistoryCache. */
    override fun onMessage(message: String) {
        val viewModel = target as StatementViewModel
        viewModel.isLoading.postValue(false)
        viewModel.historyData.postValue(ArrayList(HistoryCache.histories))
    }

    override fun onError(t: Throwable) {
        val viewModel = target as StatementViewModel
        viewModel.isLoading.postValue(false)
        viewModel.resultData.postValue(t.message)
    }

    /** Kind 18: a tapped mail opens like RecyclerClickListener kind 8. */
    override fun onItemClick(view: View, position: Int) {
        val fragment = target as MailsFragment
        if (position < 0 || position >= fragment.adapter.filteredItems.size) return
        RecyclerClickListener(position, 8, fragment.adapter).onClick(view)
    }
}
