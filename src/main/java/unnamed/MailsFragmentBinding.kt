package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.osensetrader.osensetrader.R

/**
 * A list screen's views: its root, the list and the search field above it. The deals screen
 * (deals_fragment: rv_deals, search_deals) builds it with the constructor, the mails screen
 * (mails_fragment: rv_mails, search_mails) with bind; rvMails and searchMails are the same views
 * under the mails screen's names.
 */
class MailsFragmentBinding(val root: ViewGroup, val rvDeals: RecyclerView, val searchDeals: SearchView) {
    val rvMails: RecyclerView get() = rvDeals
    val searchMails: SearchView get() = searchDeals

    companion object {
        @JvmStatic
        fun bind(view: View): MailsFragmentBinding = MailsFragmentBinding(
            view as ViewGroup,
            view.requireViewById<RecyclerView>(R.id.rv_mails),
            view.requireViewById<SearchView>(R.id.search_mails)
        )
    }
}
