package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.repository.UserRepository
import com.osensetrader.osensetrader.R
import org.jsoup.Jsoup
import unnamed.ActionClickListener2
import unnamed.ActivityTracker
import unnamed.ActivityMailComposerBinding
import unnamed.DepartmentSelectedListener
import unnamed.ServerRepository
import unnamed.AppUtils
import androidx.viewbinding.ViewBindings

class MailComposerActivity : BaseActivity() {

    lateinit var binding: ActivityMailComposerBinding
    var isReply: Boolean = false
    var branch: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        super.onCreate(savedInstanceState)

        val parentView = layoutInflater.inflate(R.layout.activity_mail_composer, null, false)

        // Fails when the layout lacks a required view
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + parentView.resources.getResourceName(id)
        )

        val btnSend = ViewBindings.findChildViewById<View>(parentView, R.id.btn_send) as Button?
            ?: missingView(R.id.btn_send)
        val etMailContent = ViewBindings.findChildViewById<View>(parentView, R.id.et_mail_content) as EditText?
            ?: missingView(R.id.et_mail_content)
        val etMailSubject = ViewBindings.findChildViewById<View>(parentView, R.id.et_mail_subject) as EditText?
            ?: missingView(R.id.et_mail_subject)
        val etMailTo = ViewBindings.findChildViewById<View>(parentView, R.id.et_mail_users) as EditText?
            ?: missingView(R.id.et_mail_users)
        val llDepartments = ViewBindings.findChildViewById<View>(parentView, R.id.ll_departments) as LinearLayout?
            ?: missingView(R.id.ll_departments)
        val mailDepartments = ViewBindings.findChildViewById<View>(parentView, R.id.mail_departments) as Spinner?
            ?: missingView(R.id.mail_departments)
        val toolbar = ViewBindings.findChildViewById<View>(parentView, R.id.toolbar) as Toolbar?
            ?: missingView(R.id.toolbar)
        if (ViewBindings.findChildViewById<View>(parentView, R.id.toolbar_title) as TextView? == null) {
            missingView(R.id.toolbar_title)
        }
        // topLayout is only checked for presence; the layout must contain it or onCreate throws.
        if (ViewBindings.findChildViewById<View>(parentView, R.id.topLayout) as LinearLayout? == null) {
            missingView(R.id.topLayout)
        }
        val departmentLabel = ViewBindings.findChildViewById<View>(parentView, R.id.tv_department_label) as TextView?
            ?: missingView(R.id.tv_department_label)
        // The layout root must be a ConstraintLayout, otherwise this cast throws.
        val rootLayout = parentView as ConstraintLayout
        binding = ActivityMailComposerBinding(
            rootLayout,
            btnSend,
            etMailContent,
            etMailSubject,
            etMailTo,
            llDepartments,
            mailDepartments,
            toolbar,
            departmentLabel
        )

        setContentView(rootLayout)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward) // Use a right-facing arrow icon
        }
        // Check if it is a reply
        isReply = intent.getBooleanExtra("isReply", false)
        val departments = ServerRepository.currentServer.mailDepartments
        // Trader accounts that have a user name
        val users = UserRepository.users.filter { user ->
            user.userType == "1" && user.userName.isNotBlank()
        }
        // Department label
        val departmentName = when {
            // Departments take precedence, so users are never listed when any department exists,
            // even if several users qualify.
            departments.isNotEmpty() -> {
                // If departments are available, show the department options
                val selectedDepartmentName = getString(R.string.composer_select_department)
                binding.tvDepartmentLabel.setText(R.string.composer_departments)
                val list = listOf(selectedDepartmentName) + departments.map { it.name }
                // Pairs the spinner entries with the placeholder label. The placeholder is always
                // entry 0, ahead of the real names.
                list.to(selectedDepartmentName)
            }
            // With one eligible user or none there is nothing to choose, so the row is hidden.
            users.size > 1 -> {
                // If no departments, show users if there are more than one
                val selectedTraderName = getString(R.string.composer_select_account)
                binding.tvDepartmentLabel.setText(R.string.composer_select_account)
                val list = listOf(selectedTraderName) + users.map { it.accountString() }
                list.to(selectedTraderName)
            }
            else -> {
                // If neither departments nor more than one user, hide the account selection
                binding.llDepartments.visibility = View.GONE
                null
            }
        }
        if (departmentName != null) {
            val (listValue, selectedDepartmentName) = departmentName
            // Show the department selection
            binding.llDepartments.visibility = View.VISIBLE
            // Update UI based on the determined values
            val adapter = ArrayAdapter(this, R.layout.spinner_departments_item, listValue)
            adapter.setDropDownViewResource(R.layout.spinner_departments_item)
            binding.mailDepartments.adapter = adapter
            // Starts on the placeholder entry, without animation.
            binding.mailDepartments.setSelection(0, false)
            branch = true
            // Handle department selection
            binding.mailDepartments.onItemSelectedListener =
                DepartmentSelectedListener(
                    this@MailComposerActivity,
                    selectedDepartmentName,
                    departments,
                    users
                )
        }
        // Field hints
        binding.subjectInput.setHint(R.string.composer_subject)
        binding.recipientsInput.setHint(R.string.mail_to_users)
        binding.contentInput.setHint(R.string.composer_content)
        // Event listener for sending the mail
        val sendMailHandler = ActionClickListener2(this@MailComposerActivity, 12)
        binding.btnSend.setOnClickListener(sendMailHandler)

        // A missing body extra makes getStringExtra return null, and toString() turns that into the
        // text "null"; a missing subject or recipient extra becomes an empty string.
        val mailBody = intent.getStringExtra("MailBody").toString()
        val mailSubject = intent.getStringExtra("MailSubject").orEmpty()
        val mailTo = intent.getStringExtra("MailTo").orEmpty()
        if (mailSubject.isNotEmpty()) {
            // The prefix has no space, and an existing prefix is kept: "Hello" becomes "RE:Hello",
            // and "RE:Hello" becomes "RE:RE:Hello".
            val mailSubject = "RE:$mailSubject"
            binding.subjectInput.setText(mailSubject)
        }
        if (mailTo.isNotEmpty()) {
            binding.recipientsInput.setText(mailTo)
        }
        // Rejects the "null" text produced above for an absent body.
        if (mailBody.isNotEmpty() && !mailBody.equals("null", ignoreCase = true)) {
            // A body containing "DOCTYPE" is treated as HTML. Only the text of the first p element
            // (the whole text when there is none) is quoted, and all other paragraphs and markup are
            // dropped. Any other body (HTML that the composer escaped) is quoted as its text.
            if (mailBody.contains("DOCTYPE")) {
                val doc = Jsoup.parse(mailBody)
                val body = doc.getElementsByTag("p").first()
                val pBody = body?.text() ?: doc.text()
                val message = String.format("\n\n\n-----Original Body-----\n\n\n%s", pBody)
                binding.contentInput.setText(message)
            } else {
                val message = String.format("\n\n\n-----Original Body-----\n\n\n%s", Jsoup.parse(mailBody).text())
                binding.contentInput.setText(message)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the composer directly.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
