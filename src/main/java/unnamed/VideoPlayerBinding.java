package unnamed;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Holds the views of activity_videos_player that VideoPlayerActivity uses: the toolbar, its title
 * and the web view the video plays in. VideoPlayerActivity looks the views up itself.
 */
public final class VideoPlayerBinding {

    public final CoordinatorLayout root;

    public final Toolbar toolbar;

    public final TextView title;

    public final WebView webView;

    public VideoPlayerBinding(CoordinatorLayout root, Toolbar toolbar, TextView title, WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
        this.webView = webView;
    }
}
