package unnamed

import androidx.appcompat.widget.SearchView

/**
 * Listener for the cash request list, kind picks the target.
 * Kind 0: the result of CashRequestApi.fetchCashRequest for a CashRequestViewModel. An empty
 * message means the list was loaded; any other message, and a failure, go to the model's message.
 * Kind 15: the CashRequestFragment's search box, which filters the adapter as the text changes.
 */
class ObjectMediator(val target: Any, val kind: Int) : SearchView.OnQueryTextListener, ApiCallback2 {

    override fun onMessage(message: String) {
        val viewModel = target as CashRequestViewModel
        viewModel.state.postValue(false)
        if (message.isEmpty()) {
            viewModel.refresh()
        } else {
            viewModel.message.postValue(message)
        }
    }

    override fun onError(t: Throwable) {
        val viewModel = target as CashRequestViewModel
        viewModel.state.postValue(false)
        viewModel.message.postValue(t.message ?: "")
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val fragment = target as CashRequestFragment
        fragment.mAdapter.filter.filter(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false
}
