/*
 * Gives typed access to the mail reading screen: the toolbar, the date, sender and subject texts,
 * and the web view that shows the body. Both inflate overloads end in bind(), which looks up every
 * child by id once and stores it. The one-argument overload inflates with no parent and no
 * attaching.
 */
package com.osensetrader.osensetrader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.osensetrader.osensetrader.R

/** View binding of layout activity_read_mail.xml, written by hand in the form the build tools generate. */
class ActivityReadMailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val tvDateTime: TextView,
    @JvmField val tvFrom: TextView,
    @JvmField val tvSubject: TextView,
    @JvmField val webViewMail: WebView,
) : ViewBinding {

    /**
     * The LinearLayout root, already cast by bind().
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReadMailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityReadMailBinding {
            // Inflates without attaching, so bind() works on the new root itself. A parent still
            // supplies the root's layout params. When asked, the root is added afterwards, and a
            // null parent leaves it unattached.
            val root = inflater.inflate(R.layout.activity_read_mail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws at once for a missing id, so every field is non-null once bind
         * returns; the root must be a LinearLayout or the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityReadMailBinding = ActivityReadMailBinding(
            rootView as LinearLayout,
            rootView.requireViewById<Toolbar>(R.id.toolbar),
            rootView.requireViewById<TextView>(R.id.tvDateTime),
            rootView.requireViewById<TextView>(R.id.tvFrom),
            rootView.requireViewById<TextView>(R.id.tvSubject),
            rootView.requireViewById<WebView>(R.id.webViewMail),
        )
    }
}
