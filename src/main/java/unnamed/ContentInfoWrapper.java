package unnamed;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of activity_esouk_image: the root and the image shown full screen.
 * ESoukImageActivity looks the views up itself.
 */
public final class ContentInfoWrapper {

    public final ConstraintLayout root;

    public final ImageView thumb;

    public ContentInfoWrapper(ConstraintLayout root, ImageView thumb) {
        this.root = root;
        this.thumb = thumb;
    }
}
