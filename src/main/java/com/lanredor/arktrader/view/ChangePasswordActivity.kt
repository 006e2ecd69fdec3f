/*
 * Lets the user change a password while checking the new password against rules read from the
 * gateway's public settings. onCreate finds each required view by id and fails with the view's
 * resource name if one is missing. It then builds the binding, sets up the toolbar and the
 * password-type radio group, wires the button and the new-password watcher, and starts loading the
 * settings. When the settings arrive, applyPasswordRules fills the requirement fields, labels and
 * row visibility. validatePassword reads those fields, so until then every rule is off and any
 * non-empty password passes.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.data.model.response.PublicSettingsData
import com.google.android.material.textfield.TextInputEditText
import com.osensetrader.osensetrader.R
import unnamed.ActionClickListener2
import unnamed.ActivityChangePasswordBinding
import unnamed.AppContainer
import unnamed.AppUtils
import unnamed.FieldTextWatcher
import unnamed.PublicSettingsRepository
import unnamed.ServerRepository

class ChangePasswordActivity : BaseActivity() {

    lateinit var binding: ActivityChangePasswordBinding
    /**
     * Zero means no length rule: the length row is hidden and validatePassword skips the check.
     */
    private var minPasswordLength: Int = 0

    private var requiresLowercase: Boolean = false
    private var requiresUppercase: Boolean = false
    private var requiresDigit: Boolean = false
    private var requiresSpecialChar: Boolean = false

    /**
     * Assigned only in applyPasswordRules, so reading it before the settings load throws.
     */
    lateinit var passworedChars: ArrayList<PublicSettingsData>

    /**
     * Copied from the current server in onCreate; when true the password-type selector is hidden,
     * leaving the login type selected.
     */
    var hidePasswordToggle = false

    /**
     * Valid shows the check icon tinted with the valid colour, invalid shows the cancel icon
     * tinted with the invalid colour.
     */
    fun setRequirementIcon(imageView: ImageView, isValid: Boolean) {
        imageView.setImageResource(
            if (isValid) R.drawable.sharp_check_circle_outline_24
            else R.drawable.outline_cancel_24
        )
        imageView.setColorFilter(
            ContextCompat.getColor(this,
                if (isValid) R.color.password_requirement_valid
                else R.color.password_requirement_invalid
            )
        )
    }

    /**
     * Each enabled rule adds its outcome to the list and repaints its own icon; disabled rules
     * leave their icons as they were. Example: lowercase required and minimum length 8, "abc"
     * gives [true, false], so the result is false and the length icon shows cancel.
     */
    fun validatePassword(password: String): Boolean {
        val conditions = mutableListOf<Boolean>()

        if (requiresLowercase) {
            val hasLowercase = password.any { it.isLowerCase() }
            conditions.add(hasLowercase)
            setRequirementIcon(binding.imgAtLeastOneSmall, hasLowercase)
        }

        if (requiresUppercase) {
            val hasUppercase = password.any { it.isUpperCase() }
            conditions.add(hasUppercase)
            setRequirementIcon(binding.imgAtLeastOneCapital, hasUppercase)
        }

        if (requiresDigit) {
            val hasDigit = password.any { it.isDigit() }
            conditions.add(hasDigit)
            setRequirementIcon(binding.imgAtLeastOneNumber, hasDigit)
        }

        if (minPasswordLength > 0) {
            val hasMinLength = password.length >= minPasswordLength
            conditions.add(hasMinLength)
            setRequirementIcon(binding.imgAtLeastOneCharLength, hasMinLength)
        }

        if (requiresSpecialChar) {
            // Anything that is not a letter or digit counts, including spaces and punctuation.
            val hasSpecialChar = password.any { !it.isLetterOrDigit() }
            conditions.add(hasSpecialChar)
            setRequirementIcon(binding.imgAtLeastOneSpecialChar, hasSpecialChar)
        }

        // With no rules enabled, only emptiness fails: "" returns false, "x" returns true.
        return if (conditions.isEmpty()) {
            password.isNotEmpty()
        } else {
            conditions.all { it }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        AppContainer.setup(this)
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is cast to ConstraintLayout below, so the layout's
        // root must be that type.
        val view = layoutInflater.inflate(R.layout.activity_change_password, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnChangePassword = requireView<Button>(R.id.btnChangePassword)
        val root = view as ConstraintLayout
        val etConfirmPassword = requireView<TextInputEditText>(R.id.etConfirmPassword)
        val etCurrentPassword = requireView<TextInputEditText>(R.id.etCurrentPassword)
        val etNewPassword = requireView<TextInputEditText>(R.id.etNewPassword)
        val imgAtLeastOneCapital = requireView<ImageView>(R.id.img_at_least_one_capital)
        val imgAtLeastOneCharLength = requireView<ImageView>(R.id.img_at_least_one_char_length)
        val imgAtLeastOneNumber = requireView<ImageView>(R.id.img_at_least_one_number)
        val imgAtLeastOneSmall = requireView<ImageView>(R.id.img_at_least_one_small)
        val imgAtLeastOneSpecialChar = requireView<ImageView>(R.id.img_at_least_one_special_char)
        val layoutAtLeastCharLength = requireView<LinearLayout>(R.id.layout_at_least_char_length)
        val layoutAtLeastOneCapital = requireView<LinearLayout>(R.id.layout_at_least_one_capital)
        val layoutAtLeastOneNumber = requireView<LinearLayout>(R.id.layout_at_least_one_number)
        val layoutAtLeastOneSmall = requireView<LinearLayout>(R.id.layout_at_least_one_small)
        val layoutAtLeastOneSpecialChar = requireView<LinearLayout>(R.id.layout_at_least_one_special_char)
        val lblAtLeastOneCapital = requireView<TextView>(R.id.lbl_at_least_one_capital)
        val lblAtLeastOneCharLength = requireView<TextView>(R.id.lbl_at_least_one_char_length)
        val lblAtLeastOneNumber = requireView<TextView>(R.id.lbl_at_least_one_number)
        val lblAtLeastOneSmall = requireView<TextView>(R.id.lbl_at_least_one_small)
        val lblAtLeastOneSpecialChar = requireView<TextView>(R.id.lbl_at_least_one_special_char)
        val lblNewPasssword = requireView<TextView>(R.id.lbl_new_passsword)
        // The result is unused, but the call still makes a missing view fail here rather than
        // later.
        requireView<LinearLayout>(R.id.mainLayout)
        val passwordSegmentContainer = requireView<FrameLayout>(R.id.passwordSegmentContainer)
        requireView<RadioButton>(R.id.rInvestor)
        requireView<RadioButton>(R.id.rLogin)
        requireView<RadioButton>(R.id.rSecond)
        val rgPasswordType = requireView<RadioGroup>(R.id.rgPasswordType)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        requireView<TextView>(R.id.toolbar_title)

        // Built by hand from the views found above, so the argument order must match the binding's
        // constructor.
        binding = ActivityChangePasswordBinding(
            root, btnChangePassword, etConfirmPassword, etCurrentPassword, etNewPassword,
            imgAtLeastOneCapital, imgAtLeastOneCharLength, imgAtLeastOneNumber, imgAtLeastOneSmall,
            imgAtLeastOneSpecialChar, layoutAtLeastCharLength, layoutAtLeastOneCapital,
            layoutAtLeastOneNumber, layoutAtLeastOneSmall, layoutAtLeastOneSpecialChar,
            lblAtLeastOneCapital, lblAtLeastOneCharLength, lblAtLeastOneNumber, lblAtLeastOneSmall,
            lblAtLeastOneSpecialChar, lblNewPasssword, passwordSegmentContainer, rgPasswordType, toolbar
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        hidePasswordToggle = ServerRepository.currentServer.hidePWToggle
        // Login is checked first so that, when the selector is hidden, the login type stays
        // selected.
        binding.rgPasswordType.check(R.id.rLogin)
        if (hidePasswordToggle) {
            binding.passwordSegmentContainer.visibility = View.GONE
        }

        // The language code is compared ignoring case; only "ar" swaps the navigation icon.
        if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        }

        binding.btnChangePassword.setOnClickListener(ActionClickListener2(this, 3))
        binding.etNewPassword.addTextChangedListener(FieldTextWatcher(this, 1))
        // The rules are the gateway's public settings, loaded here: a forced change opens this
        // screen before any other screen loaded them.
        PublicSettingsRepository.load { applyPasswordRules() }
    }

    /** Reads the password rules from the public settings and shows them beside the new-password field. */
    private fun applyPasswordRules() {
        // Keeps settings whose key contains lower-case "password", matched case-sensitively;
        // settings with null keys are dropped.
        passworedChars =
            PublicSettingsRepository.getSettings().filter { publicSettingsData ->
                publicSettingsData.key?.contains("password", ignoreCase = false) == true
            } as ArrayList<PublicSettingsData>
        // A missing or non-numeric value gives 0, which turns the length rule off: "8" becomes 8,
        // "abc" becomes 0.
        minPasswordLength = passworedChars.find { it.key.equals("passwordMinLength", ignoreCase = true) }
            ?.value?.toIntOrNull() ?: 0

        // Keys are lower-cased so the lookups below ignore case; when two keys differ only by
        // case, the later entry wins.
        val map = passworedChars.associate { publicSettingsData ->
            publicSettingsData.key?.lowercase() to publicSettingsData.value
        }

        // toBoolean is true only for "true" in any case; any other value, such as "1" or "yes",
        // gives false.
        requiresLowercase = map["passwordlowerchar"]?.toBoolean() ?: false
        requiresUppercase = map["passwordupperchar"]?.toBoolean() ?: false
        requiresSpecialChar = map["passwordspecialchar"]?.toBoolean() ?: false
        // The second key is read only when the first is absent. A present first key with value
        // "no" gives false, not null, so the fallback is not used.
        requiresDigit =
            map["passwordnumericchar"]?.toBoolean() ?: map["passworddigit"]?.toBoolean() ?: false


        // The label is filled even when the length is 0; in that case its row is hidden below.
        binding.lblAtLeastOneCharLength.text = getString(
            R.string.password_requirement_min_length_format,
            minPasswordLength
        )
        binding.lblAtLeastOneCapital.text = getString(R.string.password_requirement_uppercase)
        binding.lblAtLeastOneSmall.text = getString(R.string.password_requirement_lowercase)
        binding.lblAtLeastOneNumber.text = getString(R.string.password_requirement_number)
        binding.lblAtLeastOneSpecialChar.text = getString(R.string.password_requirement_special)

        // Set visibility based on requirements
        binding.layoutAtLeastOneSmall.visibility = if (requiresLowercase) View.VISIBLE else View.GONE
        binding.layoutAtLeastOneCapital.visibility = if (requiresUppercase) View.VISIBLE else View.GONE
        binding.layoutAtLeastOneSpecialChar.visibility = if (requiresSpecialChar) View.VISIBLE else View.GONE
        binding.layoutAtLeastCharLength.visibility = if (minPasswordLength > 0) View.VISIBLE else View.GONE
        binding.layoutAtLeastOneNumber.visibility = if (requiresDigit) View.VISIBLE else View.GONE


        // An empty string fails every enabled rule, so all visible rows start with the cancel
        // icon.
        validatePassword("")

        // With no rules at all, the heading is hidden and the button is enabled with its normal
        // background.
        if (!requiresLowercase && !requiresDigit && minPasswordLength == 0 && !requiresSpecialChar && !requiresUppercase) {
            binding.lblNewPasssword.visibility = View.GONE
            binding.btnChangePassword.isEnabled = true
            binding.btnChangePassword.setBackgroundResource(R.drawable.login_btn_bg)
        }
    }


    /**
     * The toolbar's up arrow closes the screen; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
