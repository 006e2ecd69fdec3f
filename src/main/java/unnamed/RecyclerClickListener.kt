/*
 * Routes a tap on a list row to the right handler, picked by an integer kind and the position the
 * listener was built with. Each kind casts the stored data object to the one adapter or holder
 * type it expects, so a mismatch fails with a ClassCastException only when the row is tapped. Most
 * kinds look up the row's item in that object's list and pass it, or just the index, to the owner
 * or source the object carries. Some do more: open a bottom sheet for an alert, request a mail
 * body over the network, start the news web view, or record recent server names before requesting
 * a server.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.ProxyServer
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.response.GetMailBodyResponse
import com.lanredor.arktrader.view.ActionCallback
import com.lanredor.arktrader.view.NewsDetailActivity
import com.lanredor.arktrader.view.NewsWebViewActivity
import com.lanredor.arktrader.view.ProxyListActivity
import com.lanredor.arktrader.view.ServerListActivity
import com.lanredor.arktrader.view.viewmodel.AddSymbolViewModel
import com.osensetrader.osensetrader.R
import com.prof.rssparser.Article
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The position is fixed when the listener is made, but the item is read from the list only at
 * click time, so the handler gets whatever sits at that index when the row is tapped.
 */
class RecyclerClickListener(
    val position: Int,
    val kind: Int,
    val data: Any
) : View.OnClickListener {

    /**
     * Same listener with the adapter given before the kind; it only reorders the arguments for the
     * primary constructor.
     */
    constructor(position: Int, adapter: RecyclerView.Adapter<*>, kind: Int) : this(position, kind, adapter)

    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                val adapter = data as UserAdapter
                adapter.listener.onUserClick(adapter.users[position] as User)
            }

            1 -> {
                val adapter = data as ClickHolder
                (adapter.owner as AddSymbolViewModel).addSymbol(adapter.items[position] as Symbol)
            }

            2 -> {
                val adapter = data as RequestListAdapter
                // Ignores stale positions: with three filtered alerts, indexes 0 to 2 open the
                // sheet and a leftover index 3 does nothing.
                if (position < adapter.filteredItems.size && position >= 0) {
                    val alert = adapter.filteredItems[position] as Alert
                    val fragment = adapter.source as AlertsFragment
                    val mContext = fragment.requireContext()
                    val mBottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme)
                    // Inflated with no parent and attachToRoot false, so the result is the
                    // layout's root ConstraintLayout, which is then handed to the dialog as its
                    // content.
                    val sheetView = fragment.layoutInflater.inflate(R.layout.popup_alerts, null, false)
                    val root = sheetView as ConstraintLayout

                    // Every view of the popup layout is required
                    val missingView = { id: Int ->
                        NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(id))
                    }
                    // The divider and title are looked up only so that a layout lacking them fails
                    // here with the resource name in the message.
                    ViewBindings.findChildViewById<View>(sheetView, R.id.divider_first) ?: throw missingView(R.id.divider_first)
                    val imgDelete = ViewBindings.findChildViewById<View>(sheetView, R.id.img_delete) as ImageView?
                        ?: throw missingView(R.id.img_delete)
                    val imgUpdate = ViewBindings.findChildViewById<View>(sheetView, R.id.img_update) as ImageView?
                        ?: throw missingView(R.id.img_update)
                    val llDelete = ViewBindings.findChildViewById<View>(sheetView, R.id.ll_delete) as LinearLayout?
                        ?: throw missingView(R.id.ll_delete)
                    val llUpdate = ViewBindings.findChildViewById<View>(sheetView, R.id.ll_update) as LinearLayout?
                        ?: throw missingView(R.id.ll_update)
                    ViewBindings.findChildViewById<View>(sheetView, R.id.tv_title) as TextView?
                        ?: throw missingView(R.id.tv_title)

                    mBottomSheetDialog.setContentView(root)
                    mBottomSheetDialog.show()
                    // A colour of 0 is fully transparent, so only the rounded drawable set on the
                    // root below is seen around the sheet.
                    mBottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(0))

                    // In Arabic the row arrows point left, to suit right-to-left reading.
                    if (LocaleHelper.isLanguage(AppContext.AppSession, "ar", true)) {
                        imgDelete.setImageResource(R.drawable.arrow_left)
                        imgUpdate.setImageResource(R.drawable.arrow_left)
                    }

                    if (ATraderApp.isDarkModeEnabled){
                        root.setBackgroundResource(R.drawable.popup_rounded_bg_night)
                        imgDelete.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
                        imgUpdate.setColorFilter(ATraderApp.appContext.getColor(R.color.white))
                    }else{
                        root.setBackgroundResource(R.drawable.popup_rounded_bg)
                    }
                    // Action 0 goes on the update row and 1 on the delete row; both get the same
                    // dialog, alert and fragment.
                    llUpdate.setOnClickListener(AlertActionListener(mBottomSheetDialog, alert, fragment, 0))
                    llDelete.setOnClickListener(AlertActionListener(mBottomSheetDialog, alert, fragment, 1))
                }
            }

            3 -> {
                val adapter = data as RequestListAdapter
                if (position < adapter.filteredItems.size && position >= 0) {
                    (adapter.source as IndexListener).onIndex(position)
                }
            }

            4 -> {
                val adapter = data as RequestListAdapter
                if (position < adapter.filteredItems.size && position >= 0) {
                    (adapter.source as MailAction).perform(position)
                }
            }

            5 -> {
                val adapter = data as RequestListAdapter
                if (position < adapter.filteredItems.size && position >= 0) {
                    (adapter.source as ServerAction).select(position)
                }
            }

            6 -> {
                val adapter = data as SoukItemAdapter
                adapter.listener.onItemSelected((adapter.items[position] as SoukItem).id)
            }

            7 -> {
                val adapter = data as SoukCartAdapter
                (adapter.listener as CartHost).removeItem((adapter.items[position] as SoukItem).id)
            }

            8 -> {
                val adapter = data as RequestListAdapter
                val fragment = adapter.source as MailsFragment
                // Unlike kinds 2 to 5, this reads the list without a bounds check.
                val mail = adapter.filteredItems[position] as Mail
                ATraderApp.currentActivity.showLoading()
                val mailId = mail.mailId.toString()
                // Dispatcher kind 13 opens the mail in ReadMailActivity once the body call succeeds.
                val handler = Dispatcher(13, fragment, mail)
                // The call is kept in MailRepository, replacing any call stored there before, and
                // Retrofit runs the callback later, on the main thread by default on Android.
                MailRepository.mGetMailBodyCall = ApiClient.api.getMailBody(mailId)
                MailRepository.mGetMailBodyCall.enqueue(object : Callback<GetMailBodyResponse> {
                    // Only 200 and 201 count as success; other codes and failures go to the shared
                    // error handling with the same handler.
                    override fun onResponse(call: Call<GetMailBodyResponse>, response: Response<GetMailBodyResponse>) {
                        val code = response.code()
                        if (code == 200 || code == 201) {
                            handler.onMessage("")
                        } else {
                            // A missing error body becomes null through the safe call before it
                            // reaches the shared handler.
                            AppContext.getInstance().handleErrorBody(response.errorBody()?.string(), handler)
                        }
                    }

                    override fun onFailure(call: Call<GetMailBodyResponse>, t: Throwable) {
                        AppContext.getInstance().handleFailure(t, handler)
                    }
                })
            }

            9 -> {
                val adapter = data as ClickHolder
                val activity = adapter.owner as NewsDetailActivity
                val article = adapter.items[position] as Article
                val intent = Intent(activity, NewsWebViewActivity::class.java)
                // The web view activity gets the article link under "url" and the detail screen's
                // source name under "from".
                intent.putExtra("url", article.link)
                intent.putExtra("from", activity.sourceName)
                activity.startActivity(intent)
            }

            10 -> {
                val adapter = data as RequestListAdapter
                (adapter.source as ItemInvokeAction).invoke(adapter.filteredItems[position], position)
            }

            11 -> {
                val adapter = data as ProxyServerAdapter
                // The cast is to a nullable type, so a null entry is skipped with no callback and
                // no refresh.
                val server = adapter.proxyServers[position] as ProxyServer?
                if (server != null) {
                    val servers = adapter.proxyServers
                    // indexOf gives the first equal entry, so this equals position unless an equal
                    // server appears earlier in the list.
                    val index = servers.indexOf(servers[position])
                    adapter.selectionListener.invoke(server, index)
                    // Redraws every row so the new selection shows throughout the list.
                    adapter.notifyDataSetChanged()
                }
            }

            12 -> {
                val holder = data as ClickHolder
                (holder.owner as ProxyListActivity).selectProxyServer(holder.items[position] as ProxyServer)
            }

            13 -> {
                val adapter = data as ClickHolder
                (adapter.owner as FilterSelectListener).onFilterSelected(position, adapter.items[position] as String)
            }

            else -> {
                val adapter = data as ClickHolder
                val activity = adapter.owner as ServerListActivity
                val server = adapter.items[position] as Server
                // The view model has to be set up before a server can be chosen
                activity.serverViewModel
                val savedServersNames = ServerHistory.getSavedServerNames()
                // Removing the name before adding it moves an already saved server to the end
                // instead of listing it twice.
                if (savedServersNames.contains(server.companyName)) savedServersNames.remove(server.companyName)
                savedServersNames.add(server.companyName)
                // Only the three most recent server names are kept
                val start = if (savedServersNames.size > 3) savedServersNames.size - 3 else 0
                val names = ArrayList(savedServersNames.subList(start, savedServersNames.size)).joinToString("|")
                ATraderApp.prefs.push("SERVER_NAMES", names)
                // Requests the chosen server by id, with an ActionCallback of kind 1 and an
                // ActivityCallback of kind 12 on the same activity.
                ServerRepository.getInstance().requestWithCallbacks(server.id, ActionCallback(activity, 1), ActivityCallback(activity, 12))
            }
        }
    }

}
