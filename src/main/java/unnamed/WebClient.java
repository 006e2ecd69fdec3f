/*
 * Drives a chart page in the fragment's WebView once it finishes loading. For an http or https
 * page it settles the symbol in ChartRequests, asks the fragment to load that symbol, injects a
 * script that passes symbol, parameters, theme, time zone and account to the page, schedules a
 * saved chart interval, and refreshes the current activity. The three error callbacks only log
 * under the tag "CHART >>> " and then defer to the base WebViewClient. ChartRequests.symbolName is
 * shared state: once set, later page loads skip the selection and reuse it.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.lanredor.arktrader.view.fragment.ChartFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebClient extends WebViewClient {
    public final ChartFragment fragment;
    /**
     * Serialized to a string and quoted into the injection script as the second InitParams
     * argument on every finished load.
     */
    public final JSONObject params;

    public WebClient(ChartFragment chartFragment, JSONObject jSONObject) {
        this.fragment = chartFragment;
        this.params = jSONObject;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        view.toString();
        // The flag is cleared for every finished load, including the non-web URLs that return
        // right after.
        this.fragment.setUrlLoaded(false);
        if (!StringsKt.startsWith(url, "http://", true) && !StringsKt.startsWith(url, "https://", true)) {
            return;
        }
        // pick a symbol when none is selected yet
        if (ChartRequests.symbolName.length() == 0) {
            // Selection order: the server's chart script if it has one, else the first saved
            // symbol id, else the first known symbol; the result is then checked against the list
            // below.
            ArrayList symbols = ChartRequests.getSymbols();
            if (ServerRepository.Companion.getCurrentServer().getChartScript().length() == 0) {
                SymbolRepository repository = SymbolRepository.INSTANCE;
                String savedIds = SymbolRepository.getSavedSymbolIds();
                // Splitting an empty string yields one empty element, so ids is never empty here;
                // the explicit check against "" is what sends an empty saved list to the
                // first-symbol branch. For saved ids "12|7" only id 12 is looked up.
                Object[] parts = ((Collection) StringsKt.split(savedIds, new String[]{"|"}, false, 0)).toArray(new String[0]);
                ArrayList ids = new ArrayList<>();
                ArraysKt.toCollection(parts, ids);
                if (!savedIds.equals("") && !ids.isEmpty()) {
                    Symbol saved = null;
                    for (Object item : symbols) {
                        // Integer.parseInt runs for each symbol on the first saved id, so a
                        // non-numeric entry throws NumberFormatException; if no symbol has that id
                        // the name stays empty and the check below is skipped.
                        if (((Symbol) item).getId() == Integer.parseInt((String) CollectionsKt.first((List) ids))) {
                            saved = (Symbol) item;
                            break;
                        }
                    }
                    if (saved != null) {
                        ChartRequests.setSymbolName(saved.getName());
                    }
                } else {
                    Symbol first = (Symbol) CollectionsKt.firstOrNull((List) symbols);
                    String name = first != null ? first.getName() : null;
                    ChartRequests.setSymbolName(name == null ? "" : name);
                }
            } else {
                ChartRequests.setSymbolName(ServerRepository.Companion.getCurrentServer().getChartScript());
            }
            // A name that matches no symbol case-insensitively, such as a chart script absent from
            // the list, is replaced by the first symbol's name, or by the empty string when the
            // list is empty.
            if (ChartRequests.symbolName.length() > 0) {
                boolean known = false;
                for (Object item : symbols) {
                    if (StringsKt.equals(((Symbol) item).getName(), ChartRequests.symbolName, true)) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    Symbol first = (Symbol) CollectionsKt.firstOrNull((List) symbols);
                    String name = first != null ? first.getName() : null;
                    ChartRequests.setSymbolName(name != null ? name : "");
                }
            }
        }
        // Locale.ROOT keeps the upper-casing independent of the device language; this upper-case
        // form is both the script's symbol argument and the lookup key below.
        String upperCase = ChartRequests.symbolName.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        ChartFragment chartFragment = this.fragment;
        ATraderApp aTraderApp = ATraderApp.instance;
        String str = AppUtils.isDarkModeEnabled() ? "dark" : "light";
        // The account settings as PricesChartController reads them: the zone key nearest the
        // offset, and the account as "server##login".
        String nearestZone = ZoneOffsetUtil.findNearestZone(AppContext.AppSession.getAccountSettings().offset);
        String format = AppContext.AppSession.getAccountSettings().server + "##" + AppContext.AppSession.getAccountSettings().login;
        Object obj = null;
        // Fresh symbol list; the first case-insensitive name match gives the id the fragment
        // loads, and no match loads nothing while the script still runs.
        Iterator it = ChartRequests.getSymbols().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (StringsKt.equals(((Symbol) next).getName(), upperCase, true)) {
                obj = next;
                break;
            }
        }
        Symbol symbol = (Symbol) obj;
        if (symbol != null) {
            chartFragment.loadSymbol(symbol.getId());
        }
        String jSONObject = this.params.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
        ChartFragment chartFragment2 = this.fragment;
        // Without a binding the script is skipped, while the interval step below reads binding
        // without this guard and throws when it is null.
        if (chartFragment2.binding != null) {
            // retries until the page defines InitParams, then passes the chart parameters
            String script = "(function(){var tries=0;var gmtOffset=" + AppContext.AppSession.getAccountSettings().gmtOffset
                    + ";function call(){try{if(typeof InitParams==='function'){InitParams("
                    + TextUtils.join(",", new String[]{JSONObject.quote(upperCase),
                    JSONObject.quote(jSONObject), JSONObject.quote(str), JSONObject.quote(nearestZone),
                    JSONObject.quote("3"), JSONObject.quote(format)})
                    + ");if(window.datafeedVar){datafeedVar._svrGMT=gmtOffset;}setTimeout(function(){try{if(window.tvWidget){tvWidget.onChartReady(function(){try{var c=tvWidget.activeChart();if(c&&c.resetData)c.resetData();}catch(e1){console.log('resetData',e1);}});}}catch(e2){}},400);return;}if(tries++<50){setTimeout(call,100);}else{console.log('InitParams missing after retries');}}catch(e){console.log('InitParams error',e);}}call();})();";
            ChartViewBinding binding = chartFragment2.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((WebView) binding.webView).evaluateJavascript(script, null);
        }
        ATraderApp aTraderApp2 = ATraderApp.instance;
        if (AppUtils.getPrefs().exists("chartSelectedInterval")) {
            // Maps the stored choice to an interval code: "1" to "1", "2" to "5", "3" to "15", "4"
            // to "30", "5" to "60", "6" to "240", "7" to "1D", "8" to "1W", "9" to "1M", and
            // anything else to "240".
            String pull = AppUtils.getPrefs().pull("chartSelectedInterval", "6");
            String str3 = "5";
            // A one-character string hashes to its character code, so "1" to "9" land on 49 to 57;
            // the equals test in each case sends a longer string sharing that hash to "240". For
            // "2" the case keeps the initial "5".
            switch (pull.hashCode()) {
                case 49:
                    if (!pull.equals("1")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "1";
                        break;
                    }
                case 50:
                    if (!pull.equals("2")) {
                        str3 = "240";
                        break;
                    } else {
                        break;
                    }
                case 51:
                    if (!pull.equals("3")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "15";
                        break;
                    }
                case 52:
                    if (!pull.equals("4")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "30";
                        break;
                    }
                case 53:
                    if (!pull.equals("5")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "60";
                        break;
                    }
                case 54:
                    if (!pull.equals("6")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "240";
                        break;
                    }
                case 55:
                    if (!pull.equals("7")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "1D";
                        break;
                    }
                case 56:
                    if (!pull.equals("8")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "1W";
                        break;
                    }
                case 57:
                    if (!pull.equals("9")) {
                        str3 = "240";
                        break;
                    } else {
                        str3 = "1M";
                        break;
                    }
                default:
                    str3 = "240";
                    break;
            }
            ChartViewBinding binding2 = this.fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Runs 500 ms later on the WebView's message queue rather than immediately.
            ChartIntervalSetter intervalSetter = new ChartIntervalSetter(this.fragment, str3, 1);
            ((WebView) binding2.webView).postDelayed(intervalSetter, 500L);
        }
        // Runs for every http or https load, whether or not a binding or a saved interval existed.
        Activity currentActivity = AppUtils.getCurrentActivity();
        if (currentActivity != null) {
            AppContainerCompanion.refresh(currentActivity);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // Main-frame failures log at error level and sub-resource failures at warning level; both
        // then reach the base handler.
        if (request.isForMainFrame()) {
            Log.e("CHART >>> ", "onReceivedError: main-frame load failed url=" + ((Object) request.getUrl()) + " code=" + error.getErrorCode() + " desc=" + ((Object) error.getDescription()));
        } else {
            Log.w("CHART >>> ", "onReceivedError: sub-resource failed url=" + ((Object) request.getUrl()) + " code=" + error.getErrorCode() + " desc=" + ((Object) error.getDescription()));
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        Log.w("CHART >>> ", "onReceivedHttpError: url=" + ((Object) request.getUrl()) + " status=" + errorResponse.getStatusCode() + " reason=" + errorResponse.getReasonPhrase());
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("CHART >>> ", "onReceivedSslError: " + error);
        // Only logs the error; whether the load proceeds is left to the base class's handling of
        // the handler.
        super.onReceivedSslError(view, handler, error);
    }
}
