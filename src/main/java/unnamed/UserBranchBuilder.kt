package unnamed

import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.fragment.AccountFragment
import io.github.dingyi222666.view.treeview.Branch
import io.github.dingyi222666.view.treeview.DataSourceScope
import io.github.dingyi222666.view.treeview.Leaf

/**
 * Adds the children of a branch of the accounts tree (SwitchedFunction1 case 0): the loaded users
 * whose parentId is the branch user's id. A child of type "2" is a branch again, built the same
 * way; any other child is a leaf. depth counts the levels below the top.
 */
class UserBranchBuilder(val fragment: AccountFragment, val user: User, val depth: Int) :
    (DataSourceScope<User>) -> Unit {
    override fun invoke(scope: DataSourceScope<User>) {
        for (child in UserRepository.users) {
            if (child.parentId != user.id || child.id == user.id) continue
            if (child.userType == "2") {
                scope.Branch(child.userName, child, UserBranchBuilder(fragment, child, depth + 1))
            } else {
                scope.Leaf(child.userName, child)
            }
        }
    }
}
