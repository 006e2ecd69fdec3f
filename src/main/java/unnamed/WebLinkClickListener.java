package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Positive button of the "open link?" question asked for a web link in a mail: the link opens in
 * the browser, started from the mail's WebView.
 */
public final class WebLinkClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final WebView webView;
    public final String url;

    public WebLinkClickListener(int kind, WebView webView, String url) {
        this.kind = kind;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
