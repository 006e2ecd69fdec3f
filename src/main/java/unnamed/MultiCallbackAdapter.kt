package unnamed

import android.view.View
import com.lanredor.arktrader.ATraderApp
import com.google.gson.Gson
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.GetChartResponse
import com.lanredor.arktrader.data.model.response.NewMailResponse
import com.lanredor.arktrader.view.MailComposerActivity
import com.lanredor.arktrader.view.ReadMailActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONObject

/**
 * One callback class for several screens; kind picks the branch and target is the object that
 * branch expects: 3 the souk cart (ModeController) whose checkout ran, 9 the ChartBridge whose
 * candles arrived, 10 the StatementViewModel waiting for HistoryCache, 17 the MailComposerActivity
 * that sent a mail, 18 the MailsFragment whose row was tapped, 25 the ProfileActivity that saved
 * the profile, 28 the ReadMailActivity that deleted its mail.
 */
class MultiCallbackAdapter(val target: Any, val kind: Int) :
    Callback<Any>, ApiCallback2, ItemClickTouchListener.OnItemClickListener, ErrorMessageListener {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (kind == 9) {
            // The candles go to the chart page: postLiveChartData answers its getLiveData,
            // postChartData a reload (onChartDragged); pushes resume once the chart is loaded.
            val bridge = target as ChartBridge
            val candles = (response.body() as GetChartResponse?)?.data ?: return
            val json = JSONObject.quote(Gson().toJson(candles))
            val function = if (bridge.liveRequested) "postLiveChartData" else "postChartData"
            bridge.webView.post { bridge.webView.evaluateJavascript("$function($json);", null) }
            bridge.enabled = true
            return
        }
        val activity = target as com.lanredor.arktrader.view.BaseActivity
        activity.hideLoading()
        if (kind == 25) {
            // The profile was saved: the screen closes; a refusal shows the server's message.
            val body = response.body() as BaseResponse?
            if (!response.isSuccessful || body == null || !body.success) {
                activity.showMessage(body?.message ?: errorMessage(response.errorBody()))
                return
            }
            activity.finish()
            return
        }
        val body = response.body() as NewMailResponse?
        if (!response.isSuccessful || body == null || !body.success) {
            activity.showMessage(body?.message ?: errorMessage(response.errorBody()))
            return
        }
        when (kind) {
            17 -> {
                // The inbox loads again (ActionClickListener2 kind 13), so the sent mail is listed.
                ActionClickListener2(target, 13).onClick(activity.window.decorView)
                activity.finish()
            }
            else -> {
                // The deleted mail leaves the inbox at once; the list screen republishes it.
                val readMailActivity = target as ReadMailActivity
                MailRepository.mails.removeAll { it.mailId == readMailActivity.mail.mailId }
                AnalyticsTracker.send("", "com.lanredor.arktrader.GetMails")
                readMailActivity.finish()
            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // A failed chart load leaves the page as it is.
        if (kind == 9) return
        val activity = target as com.lanredor.arktrader.view.BaseActivity
        activity.hideLoading()
        activity.showMessage(t.message ?: t.toString())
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

    /**
     * Kind 3: the checkout ended; the loading shown when it started goes away and a message (a
     * failure) is shown by the cart page, as its buy-at-market results are (MultiListener 29).
     */
    override fun showMessage(message: String) {
        val activity = ATraderApp.currentActivity
        activity.hideLoading()
        if (message.isNotEmpty()) (target as ModeController).showMessage(message)
    }

    /** Kind 18: a tapped mail opens like RecyclerClickListener kind 8. */
    override fun onItemClick(view: View, position: Int) {
        val fragment = target as MailsFragment
        if (position < 0 || position >= fragment.adapter.filteredItems.size) return
        RecyclerClickListener(position, 8, fragment.adapter).onClick(view)
    }
}
