/*
 * Displays one mail looked up by the MailId extra, renders its HTML body in a WebView and asks the
 * server to mark it read. onCreate loads the Mail from MailRepository, or a new Mail if none is
 * found, then formats its timestamp. It turns the body into a full HTML document and enqueues an
 * updateMail call, whose result goes to UpdateMailCallback. The menu uses the same mail field
 * either to open MailComposerActivity for a reply or to show a delete confirmation dialog. The
 * mail field is set only inside the MailId branch, yet the reply action reads it.
 */
package com.lanredor.arktrader.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebSettings
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Mail
import com.osensetrader.osensetrader.R
import com.osensetrader.osensetrader.databinding.ActivityReadMailBinding
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ActivityTracker
import unnamed.AppUtils
import unnamed.ApiService
import unnamed.CancelClickListener
import unnamed.DialogClickListener2
import unnamed.DialogWebViewClient
import unnamed.MailRepository
import unnamed.UpdateMailCallback

class ReadMailActivity : BaseActivity() {

    private lateinit var binding: ActivityReadMailBinding
    /**
     * Assigned in onCreate only when the MailId extra is present; the reply menu action reads it.
     */
    lateinit var mail: Mail

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        super.onCreate(savedInstanceState)

        // Inflate using ViewBinding
        binding = ActivityReadMailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ---------------------
        // SETUP TOOLBAR
        // ---------------------
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        // Flip back arrow for Arabic
        if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        }

        // ---------------------
        // LOAD MAIL FROM REPOSITORY
        // ---------------------
        if (intent.hasExtra("MailId")) {
            // A lookup that finds nothing yields a new Mail(), so the rest of the screen still
            // runs and the read request below is still sent for mailId.
            val mailId = intent.getIntExtra("MailId", defaultMailId)
            mail = MailRepository.getMailById(mailId) ?: Mail()

            // parse needs the text to match this pattern from its first character; text that does
            // not match throws ParseException, which is caught below.
            val originalFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)

            // Parse server mailDate
            val mailDate: Date? = try {
                originalFormat.parse(mail.mailDate)
            } catch (e: ParseException) {
                null
            }

            // Format date/time using system settings
            val formattedDate = if (mailDate != null) {
                AppSession.getInstance().formatSystemDateTime(
                    mailDate,
                    DateFormat.LONG,
                    DateFormat.SHORT,
                    ATraderApp.prefs.pull("selectedServerHideMilliSecs", true)
                )
            } else {
                mail.mailDate
            }

            binding.tvDateTime.text = AppSession.getInstance().formatDisplayText(formattedDate)
            binding.tvFrom.text = mail.senderUsername
            binding.tvSubject.text = mail.mailSubject

            // ---------------------
            // WEBVIEW SETTINGS
            // ---------------------
            with(binding.webViewMail.settings) {
                javaScriptEnabled = false
                domStorageEnabled = true
                loadsImagesAutomatically = true
                useWideViewPort = false
                loadWithOverviewMode = false
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
            binding.webViewMail.isHorizontalScrollBarEnabled = false

            // Set WebView background
            binding.webViewMail.setBackgroundColor(
                getColor(R.color.color_input_box_background)
            )

            // Adjust sender and subject gravity for Arabic
            if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) {
                // The mask keeps the current vertical gravity and replaces only the horizontal
                // part, so CENTER_VERTICAL or LEFT becomes CENTER_VERTICAL or RIGHT.
                binding.tvFrom.gravity =
                    (binding.tvFrom.gravity and Gravity.VERTICAL_GRAVITY_MASK) or Gravity.RIGHT
                binding.tvSubject.gravity =
                    (binding.tvSubject.gravity and Gravity.VERTICAL_GRAVITY_MASK) or Gravity.RIGHT
            }

            // ---------------------
            // INLINE MAIL CONTENT
            // ---------------------
            binding.webViewMail.webViewClient = DialogWebViewClient(this, 2)

            // An empty body gets placeholder HTML, which then goes through the same wrapping as
            // any other fragment.
            var mailBodyWithFix = mail.mailBody.ifEmpty { "<p>No content available</p>" }

            // remove backslashes
            mailBodyWithFix = mailBodyWithFix.replace("\\", "", true)

            // The check ignores case and leading whitespace. A body that starts with <html> and
            // has no doctype counts as a fragment and is wrapped below.
            val isFullHtml = mailBodyWithFix.trim().uppercase().startsWith("<!DOCTYPE")
            val hasViewport = mailBodyWithFix.contains("viewport", true)

            if (isFullHtml) {
                // A full document keeps its own styling; only a viewport meta tag is added. That
                // happens only when the word viewport appears nowhere and a bare <head> tag
                // exists, so a tag such as <head lang=..> is left alone.
                if (!hasViewport && mailBodyWithFix.contains("<head>", true)) {
                    mailBodyWithFix = mailBodyWithFix.replace(
                        "<head>",
                        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes\">",
                        true
                    )
                }
            } else {
                // A fragment is placed inside a page whose CSS caps every element at 100% width
                // and breaks long words, so the content fits the screen width.
                mailBodyWithFix = """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="utf-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes">
                <style>
                    body {
                        margin: 0;
                        padding: 18px 16px;
                        line-height: 1.6;
                        font-family: Arial, sans-serif;
                        color: black;
                        word-wrap: break-word;
                        overflow-wrap: break-word;
                    }
                    p {
                        margin: 0 0 12px 0;
                    }
                    p:last-child {
                        margin-bottom: 0;
                    }
                    img {
                        max-width: 100%;
                        height: auto;
                    }
                    table {
                        max-width: 100%;
                        width: 100% !important;
                        table-layout: auto;
                        overflow-x: auto;
                        display: block;
                    }
                    * {
                        max-width: 100%;
                    }
                </style>
            </head>
            <body>
                $mailBodyWithFix
            </body>
            </html>
            """.trimIndent()
            }


            // With a null base URL, WebView uses about:blank as the origin, so relative links and
            // image paths in the body do not resolve to any server.
            binding.webViewMail.loadDataWithBaseURL(
                null,
                mailBodyWithFix,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )

            // ---------------------
            // MARK MAIL AS READ
            // ---------------------
            val readQueue = listOf(mailId)
            // Sends a one-element id list with the flag set to true. The call is queued, not
            // awaited, and UpdateMailCallback handles its outcome for this mailId.
            val readWrapper = DataModel.UpdateMailFrom(
                true,
                readQueue
            )

            ApiService.api
                .updateMail(readWrapper)
                .enqueue(UpdateMailCallback(mailId))
        }
    }

    // ---------------------
    // MENU
    // ---------------------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Dark mode inflates a separate menu resource; the handler below acts on the reply_mail
        // and delete_mail ids from whichever menu is inflated.
        val menuInflaterResId =
            if (ATraderApp.isDarkModeEnabled)
                R.menu.menu_read_mail_night
            else
                R.menu.menu_read_mail

        menuInflater.inflate(menuInflaterResId, menu)
        menu.findItem(R.id.reply_mail)
        return true
    }

    // ---------------------
    // MENU ACTIONS
    // ---------------------
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                finish()
                return true
            }

            R.id.reply_mail -> {
                // The check is case-sensitive, so any sender name containing the text system gets
                // an alert instead of the composer.
                if (mail.senderUsername.contains("system")) {
                    val dialog = createAlertDialog(
                        AppSession.getInstance().alertTitle,
                        getString(R.string.composer_unable_reply),
                        null
                    )
                    dialog!!.show()
                } else {
                    // The composer receives the reply flag, the subject, the sender as recipient
                    // and the original body as extras.
                    val intent = Intent(this, MailComposerActivity::class.java)
                    intent.putExtra("isReply", true)
                    intent.putExtra("MailSubject", mail.mailSubject)
                    intent.putExtra("MailTo", mail.senderUsername)
                    intent.putExtra("MailBody", mail.mailBody)
                    startActivity(intent)
                }
            }

            R.id.delete_mail -> {
                // Cancel goes to CancelClickListener; OK goes to DialogClickListener2, built with
                // this activity.
                val alertDialog = AlertDialog.Builder(this).create()
                alertDialog.setTitle(getString(R.string.mails_delete))
                alertDialog.setMessage(getString(R.string.mail_delete_alert_content))

                alertDialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.btn_ok),
                    DialogClickListener2(this, 9)
                )

                alertDialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    getString(R.string.btn_cancel),
                    CancelClickListener()
                )

                alertDialog.show()
            }

            else -> return true
        }

        // Reply and delete reach the base implementation after their own work, while ids not
        // matched above return true without calling it.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * getIntExtra returns this only when the MailId extra exists but does not hold an int,
         * because onCreate checks hasExtra first.
         */
        const val defaultMailId = 0
    }
}
