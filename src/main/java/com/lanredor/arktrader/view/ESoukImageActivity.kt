/*
 * Shows one image, given by the imgURL intent extra, through Glide, and falls back to a bundled
 * logo when no URL is provided.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.osensetrader.osensetrader.R
import unnamed.ActivityTracker
import unnamed.ContentInfoWrapper
import unnamed.GlideImages

class ESoukImageActivity : BaseActivity() {

    lateinit var imageBinding: ContentInfoWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.register(this)
        val view = layoutInflater.inflate(R.layout.activity_esouk_image, null, false)
        // A layout without img_thumb fails here with a NullPointerException that names the id.
        val thumbView = ViewBindings.findChildViewById<ImageView>(view, R.id.img_thumb)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_thumb))
        val layout = view as ConstraintLayout
        imageBinding = ContentInfoWrapper(layout, thumbView)
        setContentView(layout)

        val opts = GlideImages.insideOptions
        imageBinding.thumb.let { img ->
            val url = intent.getStringExtra("imgURL")
            // Null, empty and blank URLs all take the fallback; any other URL loads with
            // fitOptions.
            if (!url.isNullOrBlank()) {
                Glide.with(img).load(url).apply(GlideImages.fitOptions).into(img)
            } else {
                // Any pending Glide request on the view is cleared first, so it cannot later
                // replace the logo.
                Glide.with(img).clear(img)
                img.setImageResource(R.drawable.ic_logo_small)
            }
        }
    }
}
