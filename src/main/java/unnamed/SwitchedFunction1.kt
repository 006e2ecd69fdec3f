/*
 * Dispatches on a fixed branch number to one of many callbacks, each casting the captured target
 * and the argument p1 to the types that branch expects. Branches refresh list adapters, fill a
 * tree view, hide the soft keyboard after a search, write or delete Realm records inside a write
 * transaction, and change padding. The target and branch are fixed when the object is built, so a
 * target of the wrong type fails with ClassCastException at that branch's first cast. Most
 * branches give Unit or the result of their last call, while 10 gives a label string and 11 a
 * membership boolean.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.realm.ServerRealm
import com.lanredor.arktrader.data.model.realm.SymbolRealm
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.model.report.TradeBookDisplayItem
import com.lanredor.arktrader.data.model.response.GetLoginReportResponse
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.LoginReportsDetailActivity
import com.lanredor.arktrader.view.NewsDetailActivity
import com.lanredor.arktrader.view.ServerListActivity
import com.lanredor.arktrader.view.TradeBookReportsDetailActivity
import com.lanredor.arktrader.view.fragment.AccountFragment
import com.prof.rssparser.Channel
import io.github.dingyi222666.view.treeview.Branch
import io.github.dingyi222666.view.treeview.DataSourceScope
import io.github.dingyi222666.view.treeview.Leaf
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import java.util.Locale

public class SwitchedFunction1(val target: Any?, val branch: Int) :
	(Any?) -> Any? {
	override fun invoke(p1: Any?): Any? = when (branch) {
		0 -> {
			p1 as DataSourceScope<User>
			target as AccountFragment
			// Users whose userType is "2" become expandable branches whose children come from
			// UserBranchBuilder, and every other user becomes a plain leaf.
			for(element0 in target.users){
				if(( element0 as User ).userType == "2"){
					p1.Branch(element0.userName, element0,
						UserBranchBuilder(target, element0,0))
					
				} else {
					p1.Leaf(element0.userName, element0)
				}
				
			}
			Unit
		}
		
		1 -> {
			p1 as List<Alert>
			target as AlertsFragment
			val adapter = target.mAdapter
			// The filtered list is rebuilt by a case-insensitive match of the currency name
			// against the current query, and alerts with a null name are left out of it.
			adapter.filteredItems.clear()
			for (alert in p1) {
				if (alert.currency.name != null) {
					val name = alert.currency.name.lowercase(Locale.ROOT)
					if (name.contains(adapter.query.lowercase(Locale.ROOT))) {
						adapter.filteredItems.add(alert)
					}
				}
			}
			// The full list is replaced only after filtering, so both lists match p1 when the
			// single notifyDataSetChanged runs.
			adapter.items.clear()
			adapter.items.addAll(p1)
			adapter.notifyDataSetChanged()
			Unit
		}
		
		2 -> {
			target as MarginCalculatorFragment
			target.onSearchTextChanged()
			// --- Hide keyboard ---
			val view: View = target.binding.currencyPairView
			val imm =
				view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			// The token comes from the currency pair view, so that view must be attached to a
			// window for the keyboard to close, and flag 0 passes no extra hide options.
			imm.hideSoftInputFromWindow(view.windowToken, 0)
			Unit
		}
		
		3 -> {
			target as CalculateProfitFragment
			target.matchTypedSymbol()
			// --- Hide keyboard ---
			val view: View = target.binding.currencyPairView
			val imm =
				view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
			Unit
		}
		
		4 -> {
			p1 as List<*>
			target as MailAction
			val adapter = target.mAdapter
			adapter.items.clear()
			adapter.items.addAll(p1)
			// filterCreditLoans runs on the new items before the redraw.
			adapter.filterCreditLoans()
			adapter.notifyDataSetChanged()
			Unit
		}
		
		5 -> {
			p1 as ArrayList<Int>
			target as DoTradeActivity
			// The chosen chart indices are stored and their count is shown, so [2, 5, 7] shows
			// "3".
			target.selectedCharts = p1
			target.binding.selectedChartCount.text = p1.size.toString()
			Unit
		}
		
		6 -> {
			target as SymbolListFragment
			p1 as List<Symbol>
			val adapter = target.mAdapter
			adapter.items.clear()
			adapter.items.addAll(p1)
			// A query that is blank after trimming shows every item at once, and any other query
			// is passed to ListFilter.
			adapter.query.trim().let {
				if (it.isEmpty()) {
					adapter.filteredItems.clear()
					adapter.filteredItems.addAll(p1)
					adapter.notifyDataSetChanged()
					return@let
				}
				ListFilter(adapter, 12).filter(it)
			}
			Unit
		}
		
		7 -> {
			p1 as GetLoginReportResponse
			target as LoginReportsDetailActivity
			// A null loginData submits an empty list, which clears the report.
			target.mAdapter.submitList(p1.loginData?: emptyList())
			
		}
		
		8 -> {
			p1 as List<Mail>
			target as MailsFragment
			val adapter = target.adapter
			adapter.items.clear()
			adapter.items.addAll(p1)
			adapter.filteredItems.clear()
			for (mail in p1) {
				// A mail matches on either its subject or its sender, so the query "Bob" keeps a
				// mail sent by "bob.smith".
				if (mail.mailSubject.lowercase(Locale.ROOT).contains(adapter.query.lowercase(Locale.ROOT))
					|| mail.senderUsername.lowercase(Locale.ROOT).contains(adapter.query.lowercase(Locale.ROOT))) {
					adapter.filteredItems.add(mail)
				}
			}
			adapter.notifyDataSetChanged()
			Unit
		}
		
		9 -> {
			// A null channel leaves the screen as it was, with the progress view still shown.
			p1 as Channel?
			if (( p1 != null )) {
				target as NewsDetailActivity
				if (( p1.title != null )) {
					target.title = p1.title
				}
				val adapter = target.mAdapter
				adapter.updateList(p1.articles)
				adapter.notifyDataSetChanged()
				target.binding.progress.visibility = View.GONE
			}
			Unit
		}
		
		10 -> {
			p1 as Int
			target as EnumLabelFormatter
			// The label is the name at index p1, a colon, then that element's display name.
			target.names[p1] + ": " + target.elementAt(p1).displayName()
		}
		
		11 -> {
			p1 as Symbol
			p1.id in target as LinkedHashSet<Int?>
		}
		
		12 -> {
			Toast.makeText(ATraderApp.appContext,(target as ServerListActivity).getString(com.osensetrader.osensetrader.R.string.bad_connection),Toast.LENGTH_SHORT).show()
		}
		
		13 -> {
			p1 as MutableRealm
			
			// The stored server is found by company name. The stored proxy with the same name and
			// URL as the selected proxy is marked, and all other stored proxies are unmarked. If
			// no server or no selected proxy is found, nothing is written.
			p1.query(ServerRealm::class,"TRUEPREDICATE").find().firstOrNull {
				it.companyName == (target as Server).companyName
			}?.let { serverRealm ->
				(target as Server).proxyServers?.find { it.selected }
					?.let { seletcedProxy ->
						serverRealm.proxyServers.forEach { realmProxy ->
							realmProxy.seleced =
								realmProxy.name == seletcedProxy.name &&
										realmProxy.url == seletcedProxy.URL
						}
						
						// UpdatePolicy.ALL overwrites the record that has the same primary key.
						p1.copyToRealm(serverRealm, UpdatePolicy.ALL)
					}
			}
		}
		
		14 -> {
			p1 as MutableRealm
			p1.apply {
				val items =
					query(SymbolRealm::class, "TRUEPREDICATE").find()
				// All stored symbols are deleted before the copy, so afterwards the store holds
				// just the symbols in target.
				delete(items)
			}
			
			target as ArrayList<SymbolRealm>
			
			for(i in target) {
				p1.copyToRealm(i,UpdatePolicy.ALL)
			}
			Log.e("TAG", "Symbol saved")
			
		}
		
		15 -> {
			p1 as List<TradeBookDisplayItem>
			target as TradeBookReportsDetailActivity
			val adapter = target.adapter
			val oldList = adapter.items as List<TradeBookDisplayItem>
			// Rows that were expanded stay expanded after the refresh, matched by stableId.
			val expandedIds = oldList.filter { it.isExpanded }.map { it.stableId }.toSet()
			p1.forEach { it.isExpanded = expandedIds.contains(it.stableId) }
			adapter.items = p1
			adapter.rebuildRows()
			Unit
		}
		
		16 -> {
			p1 as Boolean
			
			if (p1) {
				
				// With density 2.0 this gives 440.5, which toInt makes 440.
				val extraPadding = 220 * (Resources.getSystem().displayMetrics.density) + 0.5f // Extra bottom padding, 220dp in pixels
				
				(target as TransferMoneyFragment).binding.root.findViewById<View>(com.osensetrader.osensetrader.R.id.ll_transfer)?.setPadding(
					0, 0, 0, extraPadding.toInt()
				) // Increase the bottom padding
			} else {
				(target as TransferMoneyFragment).binding.root.findViewById<View>(com.osensetrader.osensetrader.R.id.ll_transfer)?.setPadding(
					0, 0, 0, 10
				) // Reset to normal padding
			}
		}
		
		else -> {
			p1 as MutableRealm
			// Deletes every UnPwRealm row whose id equals the target string, which is bound to the
			// $0 placeholder.
			p1.delete(p1.query(UnPwRealm::class, "id == \$0", target as String).find())
			
		}
		
	}
	
}
