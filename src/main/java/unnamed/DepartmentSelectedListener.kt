package unnamed

import android.view.View
import android.widget.AdapterView
import com.lanredor.arktrader.data.model.MailDepartment
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.view.MailComposerActivity

/**
 * The composer's department (or account) spinner. Entry 0 is the placeholder; picking a
 * department puts its user names (a comma list) into the recipients, picking an account its user
 * name. With departments, accounts are never listed.
 */
class DepartmentSelectedListener(
    val activity: MailComposerActivity,
    val placeholder: String,
    val departments: List<MailDepartment>,
    val users: List<User>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) return
        val recipients = if (departments.isNotEmpty()) departments[position - 1].usernames else users[position - 1].userName
        activity.binding.recipientsInput.setText(recipients)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
