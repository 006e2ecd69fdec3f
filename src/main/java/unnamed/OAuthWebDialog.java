package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.FacebookException;

/**
 * A dialog showing a web sign-in page (DialogWebViewClient kind 4). The page's result arrives as a
 * redirect to redirectUrl; completeListener is told once, with the redirect's parameters or with
 * an error, and the dialog then closes. While a page loads, spinner shows and the page views stay
 * hidden.
 */
public class OAuthWebDialog extends Dialog {

    public boolean isDetached;

    public Dialog spinner;

    public View contentView;

    public View webView;

    public ImageView closeButton;

    public boolean pageFinished;

    public String redirectUrl;

    public CompleteListener completeListener;

    public boolean listenerCalled;

    public OAuthWebDialog(Context context, String redirectUrl) {
        super(context);
        this.redirectUrl = redirectUrl;
    }

    /**
     * The parameters of the URL's query and fragment, the fragment's winning on a repeated key.
     */
    public Bundle parseResponseUri(String url) {
        Uri uri = Uri.parse(url);
        Bundle values = new Bundle();
        putAll(values, uri.getEncodedQuery());
        putAll(values, uri.getEncodedFragment());
        return values;
    }

    private static void putAll(Bundle values, String encodedParameters) {
        if (encodedParameters == null || encodedParameters.isEmpty()) {
            return;
        }
        for (String parameter : encodedParameters.split("&")) {
            String[] pair = parameter.split("=", 2);
            values.putString(Uri.decode(pair[0]), pair.length > 1 ? Uri.decode(pair[1]) : "");
        }
    }

    /**
     * Tells the listener about the error, once, and closes the dialog.
     */
    public void sendError(Throwable error) {
        if (completeListener != null && !listenerCalled) {
            listenerCalled = true;
            FacebookException exception = error instanceof FacebookException ? (FacebookException) error : new FacebookException(error);
            completeListener.onComplete(null, exception);
            dismiss();
        }
    }
}
