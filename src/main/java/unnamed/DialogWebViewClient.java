/*
 * A WebViewClient whose behaviour is chosen by the integer $kind fixed at construction, with
 * $owner cast to whatever that kind expects: a Fragment for kinds 0 and 5, a PricesChartController
 * for 1, a ReadMailActivity for 2, a BindingHolder for 3 and an OAuthWebDialog for 4. Page-finish
 * handling refreshes the current activity, shows a chart symbol, hides a loading overlay or
 * reveals the dialog. Only kind 4 overrides page start, load errors and SSL errors, reporting
 * failures to the dialog. Link handling sends URLs to external apps, asks the user first, or
 * parses a redirect result, and unlisted kinds fall back to the WebViewClient defaults.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.view.ReadMailActivity;
import com.facebook.FacebookDialogException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.osensetrader.osensetrader.R;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DialogWebViewClient extends WebViewClient {
    /**
     * Assigned 0 in the static initializer.
     */
    public static final int DEFAULT_KIND;
    /**
     * Selects the branch taken in every override; the owner must match the type that branch casts
     * to, or the callback throws a ClassCastException when it fires.
     */
    public final int $kind;
    public final Object $owner;

    /**
     * Nothing here ties the owner to the kind, so a mismatch only shows up when a callback first
     * casts the owner.
     */
    public DialogWebViewClient(Object obj, int i) {
        this.$kind = i;
        this.$owner = obj;
    }

    /**
     * A mail's client (kind 2).
     */
    public DialogWebViewClient(ReadMailActivity activity) {
        this(activity, 2);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Object owner = this.$owner;
        int kind = this.$kind;
        // Both arguments are null-checked for every kind before dispatch, so a null URL throws
        // even for kinds that would ignore it.
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        switch (kind) {
            case 0: {
                ATraderApp app = ATraderApp.instance;
                Activity activity = AppUtils.getCurrentActivity();
                if (activity != null) {
                    // The refresh only runs when some activity is current; with none, the finished
                    // page is ignored.
                    AppContainerCompanion.refresh(activity);
                }
                return;
            }
            case 1:
                if (StringsKt.startsWith(url, "http://", true) || StringsKt.startsWith(url, "https://", true)) {
                    PricesChartController pricesChartController = (PricesChartController) owner;
                    pricesChartController.pageLoaded = true;
                    Symbol symbol = pricesChartController.selectedSymbol;
                    // With no symbol chosen yet, the first symbol from ChartRequests is shown; if
                    // that list is empty, nothing is shown.
                    if (symbol == null) {
                        symbol = (Symbol) CollectionsKt.firstOrNull((List) ChartRequests.getSymbols());
                    }
                    if (symbol != null) {
                        pricesChartController.showSymbol(symbol);
                    }
                }
                return;
            case 2:
                super.onPageFinished(webView, url);
                return;
            case 3: {
                super.onPageFinished(webView, url);
                LoginBinding loginBinding = ((BindingHolder) owner).getBinding();
                if (loginBinding == null) {
                    // A null binding throws an UninitializedPropertyAccessException naming
                    // binding, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The loading overlay is removed once the page is done.
                loginBinding.loadingView.setVisibility(View.GONE);
                return;
            }
            case 4: {
                super.onPageFinished(webView, url);
                OAuthWebDialog dialog = (OAuthWebDialog) owner;
                // The spinner is only dismissed while the dialog is attached, but the background,
                // web view, close button and pageFinished flag are updated either way.
                if (!dialog.isDetached) {
                    Dialog spinner = dialog.spinner;
                    if (spinner != null) {
                        spinner.dismiss();
                    }
                }
                View contentView = dialog.contentView;
                if (contentView != null) {
                    // A colour value of 0 is fully transparent, so the page shows through the
                    // content view.
                    contentView.setBackgroundColor(0);
                }
                View dialogWebView = dialog.webView;
                if (dialogWebView != null) {
                    dialogWebView.setVisibility(View.VISIBLE);
                }
                ImageView closeButton = dialog.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }
                // Set last, after the dialog's views have been revealed.
                dialog.pageFinished = true;
                return;
            }
            // Kinds without their own case, such as 5, refresh the current activity exactly as
            // kind 0 does.
            default: {
                ATraderApp app = ATraderApp.instance;
                Activity activity = AppUtils.getCurrentActivity();
                if (activity != null) {
                    AppContainerCompanion.refresh(activity);
                }
                return;
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.$kind) {
            case 4: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageStarted(webView, url, bitmap);
                OAuthWebDialog dialog = (OAuthWebDialog) this.$owner;
                // Mirrors onPageFinished: the spinner is shown for each new page, but only while
                // the dialog is attached.
                if (!dialog.isDetached) {
                    Dialog spinner = dialog.spinner;
                    if (spinner != null) {
                        spinner.show();
                    }
                }
                return;
            }
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.$kind) {
            case 4: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(description, "description");
                Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The description, code and failing URL are wrapped into one exception and handed
                // to the dialog through sendError.
                FacebookDialogException exception = new FacebookDialogException(description, errorCode, failingUrl);
                ((OAuthWebDialog) this.$owner).sendError(exception);
                return;
            }
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        switch (this.$kind) {
            case 4: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(handler, "handler");
                Intrinsics.checkNotNullParameter(error, "error");
                super.onReceivedSslError(webView, handler, error);
                // The load is cancelled instead of proceeding, so a page with a certificate error
                // is never shown; the reported exception carries no message and no URL.
                handler.cancel();
                FacebookDialogException exception = new FacebookDialogException(null, -11, null);
                ((OAuthWebDialog) this.$owner).sendError(exception);
                return;
            }
            default:
                super.onReceivedSslError(webView, handler, error);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView this client took the URL; false lets the WebView load
        // it itself. Each branch that leaves the URL to the WebView clears this flag.
        boolean handled = true;
        Object owner = this.$owner;
        switch (this.$kind) {
            case 0:
                // http and https URLs load inside the WebView; anything else is sent out through a
                // VIEW intent.
                if (URLUtil.isNetworkUrl(url)) {
                    handled = false;
                } else {
                    Intrinsics.checkNotNull(url);
                    Fragment fragment = (Fragment) owner;
                    ATraderApp app = ATraderApp.instance;
                    PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                    try {
                        packageManager.getPackageInfo(url, 1);
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                        String string = !StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)
                                ? "http://".concat(url) : url;
                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                        return handled;
                    }
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
                return handled;
            case 2:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // Non-http links are left to the WebView; http and https links are held back while
                // the user confirms in an OK/Cancel alert, and the OK listener is given the view
                // and the URL.
                if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
                    handled = false;
                } else {
                    Context context = (ReadMailActivity) owner;
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setTitle(AppContext.AppSession.getInstance().getAlertTitle());
                    dialog.setMessage(context.getString(R.string.mail_open_link));
                    dialog.setButton(-1, context.getString(R.string.btn_ok), new WebLinkClickListener(5, webView, url));
                    dialog.setButton(-2, context.getString(R.string.btn_cancel), new DialogDismissListener(3));
                    dialog.show();
                }
                return handled;
            case 3:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // The URL is loaded into this same view, so navigation stays inside it rather than
                // leaving for another app.
                webView.loadUrl(url);
                return false;
            case 4: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                Uri uri = Uri.parse(url);
                // The path must be "dialog/" after the leading slash, optionally preceded by a
                // version segment of digits.digits: "/dialog/oauth" and "/v2.3/dialog/oauth" both
                // match, while "/v2/dialog/oauth" does not.
                boolean isDialogPath = uri.getPath() != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.getPath());
                OAuthWebDialog dialog = (OAuthWebDialog) owner;
                // Only a URL beginning with the dialog's redirectUrl carries a result, so only
                // that URL is parsed into a bundle of response values.
                if (StringsKt.startsWith(url, dialog.redirectUrl, false)) {
                    Bundle bundle = dialog.parseResponseUri(url);
                    // The error type and the message each try several key names in order, and the
                    // first non-null one wins.
                    String error = bundle.getString("error");
                    if (error == null) {
                        error = bundle.getString("error_type");
                    }
                    String errorMessage = bundle.getString("error_msg");
                    if (errorMessage == null) {
                        errorMessage = bundle.getString("error_message");
                    }
                    if (errorMessage == null) {
                        errorMessage = bundle.getString("error_description");
                    }
                    String errorCodeString = bundle.getString("error_code");
                    int errorCode;
                    // The code defaults to -1 when it is missing, empty or not an integer, so
                    // "abc" becomes -1 while "190" becomes 190.
                    if (errorCodeString != null && !TextUtils.isEmpty(errorCodeString)) {
                        try {
                            errorCode = Integer.parseInt(errorCodeString);
                        } catch (NumberFormatException numberFormatException) {
                            errorCode = -1;
                        }
                    } else {
                        errorCode = -1;
                    }
                    // No error type, no message and code -1 together mean success. The
                    // listenerCalled flag ensures the listener runs at most once, and the dialog
                    // is dismissed only in the same step; with no listener, or one already called,
                    // nothing happens.
                    if (TextUtils.isEmpty(error) && TextUtils.isEmpty(errorMessage) && errorCode == -1) {
                        CompleteListener listener = dialog.completeListener;
                        if (listener != null && !dialog.listenerCalled) {
                            dialog.listenerCalled = true;
                            listener.onComplete(bundle, null);
                            dialog.dismiss();
                        }
                    } else if (error != null
                            && (error.equals("access_denied") || error.equals("OAuthAccessDeniedException"))) {
                        dialog.cancel();
                    } else if (errorCode == 4201) {
                        dialog.cancel();
                    } else {
                        // Any other combination is reported through sendError, carrying the code,
                        // the error type and the message.
                        FacebookRequestError requestError = new FacebookRequestError(errorCode, error, errorMessage);
                        dialog.sendError(new FacebookServiceException(requestError, errorMessage));
                    }
                } else if (StringsKt.startsWith(url, "fbconnect://cancel", false)) {
                    dialog.cancel();
                } else {
                    // Other URLs go to an external app unless they are dialog paths or contain
                    // "touch"; those load in the WebView.
                    if (!isDialogPath && !StringsKt.contains(url, "touch", false)) {
                        try {
                            dialog.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            return handled;
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            // No app can open the link; let the WebView load it instead.
                        }
                    }
                    // Reached both for excluded URLs and when no activity could open the link.
                    handled = false;
                }
                return handled;
            }
            case 5:
                if (URLUtil.isNetworkUrl(url)) {
                    handled = false;
                } else {
                    Intrinsics.checkNotNull(url);
                    Fragment fragment = (Fragment) owner;
                    ATraderApp app = ATraderApp.instance;
                    PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                    try {
                        packageManager.getPackageInfo(url, 1);
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                        String string = !StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)
                                ? "http://".concat(url) : url;
                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                        return handled;
                    }
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
                return handled;
            // Kind 1, and any kind without its own case, keeps the WebViewClient default.
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    static {
        DEFAULT_KIND = 0;
    }
}
