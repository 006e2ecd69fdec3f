/*
 * Implements one Android Filter whose behaviour is picked by an integer mode fixed at
 * construction, each mode tied to one adapter class held in target. performFiltering reads that
 * adapter's full list, or runs a cursor query in the suggestion mode, and keeps the entries whose
 * chosen text fields contain the constraint regardless of case. It returns them in FilterResults.
 * publishResults then writes that result into the matching adapter field and refreshes the
 * adapter. target must be set, and be of the class the mode expects, before filtering starts,
 * because both phases cast it directly; any mode value outside the listed constants falls through
 * to the account-name handling.
 */
package unnamed

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.cursoradapter.widget.CursorAdapter
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.data.model.PlaylistItem
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.view.adapter.DealsAdapter
import java.util.Locale

/**
 * Declares no primary constructor, so each of the two secondary constructors assigns filter
 * itself.
 */
class ListFilter : Filter {
    /**
     * Only the suggestion mode customises the text for a picked result: the result is a row of the
     * adapter's cursor, and the adapter's convertToString supplies its text; every other mode uses
     * Filter's default conversion.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence? {
        when (filter) {
            SUGGESTION_ADAPTER -> return (target as SuggestionCursorAdapter).convertToString(resultValue as Cursor?)
            else -> return super.convertResultToString(resultValue)
        }
    }

    private fun applyResults(constraint: CharSequence?, results: FilterResults?) {}

    /**
     * Mutable and nullable so the no-argument constructor can leave it unset; every branch casts
     * it to the concrete adapter class for the mode, and a null or mismatched target makes that
     * cast throw.
     */
    var target: Filterable? = null

    /**
     * Mode codes passed to the two-argument constructor; each selects one branch in
     * performFiltering and one in publishResults, and the two branches for a code must agree on
     * the type stored in FilterResults.values.
     */
    companion object {
        const val CLICK_TARGET_FILTER: Int = 0
        const val REQUEST_LIST_ADAPTER: Int = 1
        const val CASH_REQUESTS: Int = 2
        const val CREDIT_LOANS: Int = 3
        const val SUGGESTION_ADAPTER: Int = 4
        const val DEALS_ADAPTER: Int = 5
        const val DEPOSIT_REQUESTS: Int = 6
        const val HISTORY_ADAPTER: Int = 7
        const val HISTORY_ADAPTER_POSITIONS: Int = 8
        const val HISTORY_USER: Int = 9
        const val MAILS_ADAPTER: Int = 10
        const val DEALS: Int = 11
        const val PLAYLIST_ADAPTER: Int = 12
        const val SYMBOL_ADAPTER: Int = 13
        const val SYMBOL_SIMPLE_FILTER: Int = 14
        const val SYMBOL_DROPDOWN: Int = 15
        const val HISTORY_AND_USERS: Int = 16
    }

    /**
     * Fixed for the life of the filter; both phases switch on it, so one instance serves one
     * adapter kind.
     */
    val filter: Int

    constructor(target: Filterable?, filter: Int) {
        this.filter = filter
        this.target = target
    }

    /**
     * Defaults to the suggestion mode with no target, so target has to be assigned before
     * filtering, since that branch dereferences it as a SuggestionCursorAdapter.
     */
    constructor() {
        filter = SUGGESTION_ADAPTER
    }

    /**
     * Runs on the Filter's worker thread. The adapters' visible lists are only assigned in
     * publishResults, on the UI thread, from the results. Branches that never set count leave it
     * at 0.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        val query: String
        when (filter) {
            // Filtering is delegated to the adapter: its query is set first so that the following
            // call runs with the new text, and the adapter's filteredItems list is what gets
            // returned; a null constraint becomes an empty query.
            CASH_REQUESTS -> {
                query = constraint?.toString() ?: ""
                val adapter2 = target as RequestListAdapter
                adapter2.query = query
                adapter2.filterCashRequests()
                filterResults.values = adapter2.filteredItems
                return filterResults
            }

            REQUEST_LIST_ADAPTER -> {
                val newList = ArrayList<Any?>()
                // A null constraint becomes the text "null" through toString() rather than an
                // empty string; only the branches using ?: "" or a null check treat null as empty.
                query = constraint.toString()
                if (query.length == 0) {
                    val adapter1 = target as RequestListAdapter
                    filterResults.values = adapter1.items
                } else {
                    for (item in (target as RequestListAdapter).items) {
                        val alert = item as Alert
                        if (alert.currency.name.length > 0) {
                            // Both sides are lowercased with Locale.ROOT, so matching ignores case
                            // the same way on every device; for example, the query "Us" keeps an
                            // alert whose currency name is "USD".
                            if (alert.currency.name.lowercase(Locale.ROOT)
                                    .contains(query.lowercase(Locale.ROOT))
                            ) {
                                newList.add(alert)
                            }
                        }
                    }
                    filterResults.values = newList
                }
                return filterResults
            }

            SUGGESTION_ADAPTER -> {
                val adapter = target as SuggestionCursorAdapter
                val newConstraint: String?
                newConstraint = if (constraint == null) "" else constraint.toString()

                var cursor: Cursor? = null

                // No query runs while the anchor view is hidden or its window is not visible; the
                // empty FilterResults then carries null values, which publishResults skips, so the
                // current cursor stays on screen.
                if ((target as SuggestionCursorAdapter).anchorView!!
                        .visibility != View.VISIBLE ||
                    (target as SuggestionCursorAdapter).anchorView!!
                        .windowVisibility != View.VISIBLE
                ) {
                    return filterResults
                }

                try {
                    cursor = adapter.runQueryOnBackgroundThread(newConstraint)
                    // Fill the cursor's window here, on the background thread
                    if (cursor != null) {
                        cursor.count
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException from the query is logged and handled like an empty
                    // result, so it does not escape the worker thread.
                    Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                    cursor = null
                }

                // The cursor itself travels in values, and count mirrors its row count; a missing
                // cursor gives count 0 and null values.
                if (cursor != null) {
                    filterResults.count = cursor.count
                    filterResults.values = cursor
                } else {
                    filterResults.count = 0
                    filterResults.values = null
                }

                return filterResults
            }

            DEALS_ADAPTER -> {
                query = constraint.toString()
                var newList = ArrayList<Trade>()
                if (query.length == 0) {
                    val adapter = target as DealsAdapter
                    // An empty query returns the full deals list, which publishResults then
                    // submits to the differ.
                    newList = ArrayList(adapter.itemListener.viewModel.dealItems.value ?: adapter.filteredTrades)
                } else {
                    val adapter = target as DealsAdapter
                    // A non-empty query narrows the adapter's filteredTrades, not the view model's
                    // full list, matching on the script name; with filteredTrades holding scripts
                    // "EURUSD" and "GBPJPY", the query "usd" keeps only the first.
                    for (trade in adapter.filteredTrades) {
                        if (trade.script.name.lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))
                        ) {
                            newList.add(trade)
                        }
                    }
                    // publishResults hands this list to the differ on the UI thread; the differ
                    // is the only place the result reaches the screen.
                }
                filterResults.values = newList
                return filterResults
            }

            CREDIT_LOANS -> {
                // Same delegation as the cash branch, with filterCreditLoans producing
                // filteredItems.
                query = constraint?.toString() ?: ""
                val adapter1 = target as RequestListAdapter
                adapter1.query = query
                adapter1.filterCreditLoans()
                filterResults.values = adapter1.filteredItems
                return filterResults
            }

            // Same delegation again, this time through filterDepositRequests.
            DEPOSIT_REQUESTS -> {
                query = constraint?.toString() ?: ""
                val adapter = target as RequestListAdapter

                adapter.query = query
                adapter.filterDepositRequests()
                filterResults.values = adapter.filteredItems
                return filterResults
            }

            // Matches histories on currency name; whatever is returned here is assigned to
            // visibleHistories by publishResults.
            HISTORY_ADAPTER -> {
                val newList = ArrayList<History>()
                val query = constraint.toString()

                if (query.length == 0) {
                    val adapter = target as HistoryAdapter
                    filterResults.values = adapter.allHistories
                } else {
                    val adapter = target as HistoryAdapter
                    // The cast requires allHistories to be an ArrayList at runtime; any other list
                    // type throws here.
                    for (i in adapter.allHistories as ArrayList<History>) {
                        if (i.currencyName.lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))
                        ) {
                            newList.add(i)
                        }
                    }
                    filterResults.values = newList
                }
                return filterResults
            }

            // Filters exactly as HISTORY_ADAPTER does, and publishResults handles both codes the
            // same way.
            HISTORY_ADAPTER_POSITIONS -> {
                val newList = ArrayList<History>()
                val query = constraint.toString()

                if (query.length == 0) {
                    val adapter = target as HistoryAdapter
                    filterResults.values = adapter.allHistories
                } else {
                    val adapter = target as HistoryAdapter
                    for (i in adapter.allHistories as ArrayList<History>) {
                        if (i.currencyName.lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))
                        ) {
                            newList.add(i)
                        }
                    }
                    filterResults.values = newList
                }
                return filterResults
            }

            // Casts each of the HistoryAndUserAdapter's items to History, so this mode needs the
            // adapter to hold histories; HISTORY_AND_USERS reads the same items as User.
            HISTORY_USER -> {
                val newList = ArrayList<Any?>()

                val query = constraint.toString()
                val adapter3 = target as HistoryAndUserAdapter
                val compare = adapter3.items

                if (query.length == 0) {
                    filterResults.values = compare
                } else {
                    for (item in compare) {
                        val history = item as History
                        if (history.currencyName.lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))
                        ) {
                            newList.add(history)
                        }
                    }
                    filterResults.values = newList
                }
                return filterResults
            }

            MAILS_ADAPTER -> {
                val newList = ArrayList<Any?>()
                val query = constraint.toString()

                if (query.length == 0) {
                    val adapter = target as RequestListAdapter
                    filterResults.values = adapter.items
                } else {
                    val it = target as RequestListAdapter
                    for (item in it.items) {
                        val i = item as Mail
                        // A mail matches on sender username or subject; the continue after a
                        // sender match stops a mail that matches both from being added twice.
                        if (i.senderUsername.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            newList.add(i)
                            continue
                        }

                        if (i.mailSubject.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            newList.add(i)
                        }
                    }
                    filterResults.values = newList
                }
                return filterResults
            }

            DEALS -> {
                query = constraint.toString()
                val newDeals = if (query.length == 0) {
                    // This is the DealsAdapter in this package, not the imported one used by
                    // DEALS_ADAPTER; its deals list holds NetDeal items.
                    val adapter = target as unnamed.DealsAdapter
                    adapter.deals
                } else {
                    val adapter = target as unnamed.DealsAdapter
                    val source: ArrayList<NetDeal> = adapter.deals

                    val filtered = source
                        .filter {
                            val symbolName = it.symbolName
                            // A deal with a null symbol name never matches a non-empty query.
                            symbolName != null &&
                                symbolName.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                        }

                    // Wrapped in an ArrayList because Kotlin's filter yields a List while
                    // publishResults casts values to ArrayList<NetDeal>.
                    ArrayList(filtered)
                }

                filterResults.values = newDeals
                return filterResults
            }

            SYMBOL_ADAPTER -> {
                val query = constraint.toString()
                val newList = ArrayList<Symbol>()

                val adapter = target as SymbolAdapter

                if (query.isEmpty()) {
                    filterResults.values = adapter.symbols
                } else {
                    for (i in adapter.symbols) {
                        if (i.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            newList.add(i)
                        }
                    }
                    filterResults.values = newList
                }

                return filterResults
            }

            SYMBOL_DROPDOWN -> {
                val sa = target as SymbolDropdownAdapter
                val all = sa.allSymbols as List<Symbol>
                // Unlike most branches, the text is trimmed and lowercased with the default
                // locale, so whitespace-only input returns all symbols; a symbol matches on name
                // or description, for example " eur " matches a description containing "Euro".
                val qRaw = constraint?.toString()?.trim()

                val filtered = when {
                    qRaw.isNullOrBlank() -> all
                    else -> {
                        val q = qRaw.lowercase(java.util.Locale.getDefault())
                        ArrayList<Symbol>().apply {
                            for (s in all) {
                                if (s.name.lowercase(java.util.Locale.getDefault()).contains(q) ||
                                    s.description.lowercase(java.util.Locale.getDefault())
                                        .contains(q)
                                ) {
                                    add(s)
                                }
                            }
                        }
                    }
                }

                filterResults.values = filtered
                // count is filled here, unlike most list branches, so it always equals the size of
                // the returned list.
                filterResults.count = filtered.size
                return filterResults
            }

            SYMBOL_SIMPLE_FILTER -> {
                val query = constraint.toString()
                // The local target shadows the property and holds the cast adapter; matching looks
                // at the symbol name only.
                val target = target as SymbolSimpleAdapter
                if (query.isEmpty()) {
                    filterResults.values = target.allSymbols
                } else {
                    val dest = ArrayList<Symbol>()
                    for (sym in target.allSymbols) {
                        if (sym.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            dest.add(sym)
                        }
                    }
                    filterResults.values = dest
                }
                return filterResults
            }

            PLAYLIST_ADAPTER -> {
                val adapter = target as RequestListAdapter
                val filtered = ArrayList<PlaylistItem>()
                // Trimming means whitespace-only input shows every item; the items are cast to
                // List<PlaylistItem>, so the adapter must hold playlist items in this mode.
                val rawQuery = constraint?.toString()?.trim()?.toString() ?: ""

                if (rawQuery.isEmpty()) {
                    filtered.addAll(adapter.items as List<PlaylistItem>)
                } else {
                    val lower = rawQuery.lowercase(Locale.ROOT)
                    for (item in adapter.items as List<PlaylistItem>) {
                        val titleLower = item.title.lowercase(Locale.ROOT)
                        // description may be null, and the == true comparison treats a null
                        // description as not matching instead of throwing.
                        val descLower = item.description?.lowercase(Locale.ROOT)
                        if (titleLower.contains(lower) || (descLower?.contains(lower) == true)) {
                            filtered.add(item)
                        }
                    }
                }
                filterResults.values = filtered
                filterResults.count = filtered.size
                return filterResults
            }

            HISTORY_AND_USERS -> {
                // The query is lowercased once up front. A user matches on the full name built as
                // first name, space, last name, so "ann l" matches a user named Ann Lee.
                val query = constraint.toString().lowercase(Locale.ROOT)
                val target = target as HistoryAndUserAdapter
                if (query.isEmpty()) {
                    filterResults.values = target.items
                } else {
                    val users = ArrayList<Any?>()
                    target.items.forEach {
                        val user = it as User
                        val fullname = (user.firstName + " " + user.lastName).lowercase(Locale.ROOT)
                        if (fullname.contains(query)) {
                            users.add(user)
                        }
                        // accountId is compared without lowercasing, so letters in it match only
                        // lowercase query text; the contains check stops a user who matches both
                        // name and account ID from being added twice.
                        if (user.accountId.contains(query) && !users.contains(user)) {
                            users.add(user)
                        }
                    }
                    filterResults.values = users
                }
                return filterResults
            }

            // Same name-or-account-ID match as HISTORY_AND_USERS, but over the ClickTarget's
            // allUsers and producing an ArrayList<User>.
            CLICK_TARGET_FILTER -> {
                val query = constraint.toString()
                val ct = target as ClickTarget
                if (query.isEmpty()) {
                    filterResults.values = ct.allUsers
                } else {
                    val newList = ArrayList<User>()
                    ct.allUsers.forEach {
                        val fullname = (it.firstName + " " + it.lastName).lowercase(Locale.ROOT)
                        if (fullname.contains(query.lowercase(Locale.ROOT))) {
                            newList.add(it)
                        }
                        if (it.accountId.contains(query.lowercase(Locale.ROOT)) && !newList.contains(it)) {
                            newList.add(it)
                        }
                    }
                    filterResults.values = newList
                }
                return filterResults
            }

            //
            // The results hold an ArrayList<String> of the account names
            //
            else -> {
                // constraint!! throws on a null constraint in this mode; an empty or blank
                // constraint returns every account name together with its count.
                if (constraint!!.length == 0 || constraint.isBlank() || constraint ==
                    "" || constraint.length < 1
                ) {
                    val filterResults = FilterResults()
                    filterResults.count = (target as AccountNameAdapter).accountNames.size
                    filterResults.values = (target as AccountNameAdapter).accountNames
                    return filterResults
                } else {
                    val filterResults = FilterResults()
                    val accounts = ArrayList<String>()
                    // Query and names are both uppercased with the default locale, so the match
                    // ignores case; for example, "sav" keeps "Savings".
                    val q = constraint.toString().uppercase(Locale.getDefault())
                    (target as AccountNameAdapter).accountNames.forEach {
                        val upperName = it.uppercase(Locale.getDefault())
                        if (upperName.contains(q)) {
                            accounts.add(it)
                        }
                    }
                    filterResults.count = accounts.size
                    filterResults.values = accounts
                    return filterResults
                }
            }

        }
    }

    /**
     * Each branch stores the worker's result in the adapter field its views read and then notifies
     * the adapter; the cast on values must match what the same mode put there in performFiltering.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (filter) {
            SYMBOL_DROPDOWN -> {
                // Null or non-List values fall back to the adapter's complete allSymbols, so this
                // branch always gives the dropdown a list.
                val newItems = (results?.values as? List<Symbol>) ?: (target as SymbolDropdownAdapter).allSymbols

                val ca = target as SymbolDropdownAdapter

                ca.filteredSymbols = newItems

                ca.notifyDataSetChanged()
            }

            SYMBOL_SIMPLE_FILTER -> {
                // A null results leaves the adapter unchanged; otherwise dataSet is rebuilt as a
                // new list holding copy() of each filtered symbol, and the adapter is notified
                // only when selectable is true.
                if (results != null) {
                    (target as SymbolSimpleAdapter).filteredSymbols = results.values as ArrayList<Symbol>
                    (target as SymbolSimpleAdapter).dataSet = ArrayList((target as SymbolSimpleAdapter).filteredSymbols.map { it.copy() })
                    if ((target as SymbolSimpleAdapter).selectable) {
                        (target as SymbolSimpleAdapter).notifyDataSetChanged()
                    }
                }
            }

            SYMBOL_ADAPTER -> {
                // symbolsShown and dataSet are both pointed at the same result list object; values
                // that are not an ArrayList leave both as they were.
                if (results?.values is ArrayList<*>) {
                    (target as SymbolAdapter).symbolsShown = results.values as ArrayList<Symbol>
                    (target as SymbolAdapter).dataSet = results.values as ArrayList<Symbol>
                }
            }

            // The cast needs non-null results holding an ArrayList, so null results throw here.
            HISTORY_USER -> {
                (target as HistoryAndUserAdapter).visibleItems = results?.values as ArrayList<Any?>
                (target as HistoryAndUserAdapter).notifyDataSetChanged()
                return
            }

            // filteredItems is cleared and refilled in place rather than replaced; null results
            // restore the full items, while values that are not a List leave it empty.
            PLAYLIST_ADAPTER -> {
                (target as RequestListAdapter).filteredItems.clear()
                val values = results?.values
                if (results == null || values == null) {
                    (target as RequestListAdapter).filteredItems.addAll((target as RequestListAdapter).items)
                } else {
                    // cast defensively
                    val list = if (values is List<*>) values else emptyList<Any?>()
                    (target as RequestListAdapter).filteredItems.addAll(list)
                }
                (target as RequestListAdapter).notifyDataSetChanged()
                return
            }

            DEALS -> {
                // When pendingSymbol is set, closeOpenRowsExcept(null) is called and pendingSymbol
                // cleared before the new list is assigned.
                if ((target as unnamed.DealsAdapter).pendingSymbol != null) {
                    (target as unnamed.DealsAdapter).closeOpenRowsExcept(null)
                    (target as unnamed.DealsAdapter).pendingSymbol = null
                }
                (target as unnamed.DealsAdapter).filteredDeals = results?.values as ArrayList<NetDeal>
                (target as unnamed.DealsAdapter).notifyDataSetChanged()
                (target as unnamed.DealsAdapter).dealsSnapshot.clear()
                // After the notify, dealsSnapshot is rebuilt from empty with one copy() per
                // filtered deal, in the same order.
                for (deal in (target as unnamed.DealsAdapter).filteredDeals) {
                    (target as unnamed.DealsAdapter).dealsSnapshot.add(deal.copy())
                }
                return
            }

            // The cast needs an ArrayList in values; the adapter then shows the matching mails.
            MAILS_ADAPTER -> {
                (target as RequestListAdapter).filteredItems = results?.values as ArrayList<Any?>
                (target as RequestListAdapter).notifyDataSetChanged()
                return
            }

            HISTORY_ADAPTER_POSITIONS -> {
                (target as HistoryAdapter).visibleHistories = results?.values as ArrayList<History>
                (target as HistoryAdapter).notifyDataSetChanged()
                return
            }

            HISTORY_ADAPTER -> {
                (target as HistoryAdapter).visibleHistories = results?.values as ArrayList<History>
                (target as HistoryAdapter).notifyDataSetChanged()
                return
            }

            DEPOSIT_REQUESTS -> {
                // Values that are not an ArrayList, including null results, replace filteredItems
                // with an empty list instead of keeping the previous one.
                if (results?.values is ArrayList<*>) {
                    (target as RequestListAdapter).filteredItems = results.values as ArrayList<Any?>
                } else {
                    (target as RequestListAdapter).filteredItems = ArrayList<Any?>()
                }
                (target as RequestListAdapter).notifyDataSetChanged()
                return
            }

            CREDIT_LOANS -> {
                // Same rule as the deposit branch: anything but an ArrayList yields an empty
                // filteredItems.
                if (results?.values is ArrayList<*>) {
                    (target as RequestListAdapter).filteredItems = results.values as ArrayList<Any?>
                } else {
                    (target as RequestListAdapter).filteredItems = ArrayList<Any?>()
                }
                (target as RequestListAdapter).notifyDataSetChanged()
                return
            }

            CASH_REQUESTS -> {
                // Same rule again for cash requests.
                if (results?.values is ArrayList<*>) {
                    (target as RequestListAdapter).filteredItems = results.values as ArrayList<Any?>
                } else {
                    (target as RequestListAdapter).filteredItems = ArrayList<Any?>()
                }
                (target as RequestListAdapter).notifyDataSetChanged()
                return
            }

            DEALS_ADAPTER -> {
                // The filtered trades are submitted to the differ here, on the UI thread
                (target as DealsAdapter).differ.submitList(results?.values as ArrayList<Trade>, null)
            }

            REQUEST_LIST_ADAPTER -> {
                // The Alert list is re-typed as ArrayList<Any?> to fit filteredItems; generic type
                // arguments are not checked at runtime, only that values is an ArrayList.
                val newList: ArrayList<Alert> = results?.values as ArrayList<Alert>
                (target as RequestListAdapter).filteredItems = newList as ArrayList<Any?>
                (target as RequestListAdapter).notifyDataSetChanged()
                return
            }

            CLICK_TARGET_FILTER -> {
                // filteredUsers receives the matched users, or all users for an empty query, and
                // the adapter is notified.
                val newUsers: ArrayList<User> = results?.values as ArrayList<User>
                (target as ClickTarget).filteredUsers = newUsers
                (target as ClickTarget).notifyDataSetChanged()
                return
            }

            SUGGESTION_ADAPTER -> {
                val updateCursor = target as CursorAdapter
                val oldCursor: Cursor? = updateCursor.cursor
                // results!! requires a non-null FilterResults. The cursor is swapped only when
                // values is non-null and not already the adapter's cursor; changeCursor closes the
                // cursor it replaces.
                val values = results!!.values
                if (values != null && values !== oldCursor) {
                    (updateCursor as SuggestionCursorAdapter).changeCursor((values as Cursor))
                }
                return
            }

            // Writes the same visibleItems field as HISTORY_USER, but the list here holds User
            // objects.
            HISTORY_AND_USERS -> {
                (target as HistoryAndUserAdapter).visibleItems = results?.values as ArrayList<Any?>
                (target as HistoryAndUserAdapter).notifyDataSetChanged()
                return
            }

            //
            // The result must be an ArrayList<String>
            //
            else -> {
                // Values that are not an ArrayList clear the existing filteredAccounts in place,
                // so the list shows no accounts.
                if (results?.values is ArrayList<*>) {
                    (target as AccountNameAdapter)
                        .filteredAccounts = results.values as ArrayList<String>
                    (target as AccountNameAdapter).notifyDataSetChanged()
                } else {
                    (target as AccountNameAdapter).filteredAccounts.clear()
                    (target as AccountNameAdapter).notifyDataSetChanged()
                }
            }
        }
    }
}
