package unnamed

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the account picker layout fragment_user_list_dialog.
 */
class AccountListPopUpBinding(
    val root: CoordinatorLayout,
    val backImg: AppCompatImageView,
    val rvUsers: RecyclerView,
    val searchAccounts: SearchView,
    val selectedTxt: AppCompatTextView
)
