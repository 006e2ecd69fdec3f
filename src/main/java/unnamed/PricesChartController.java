/*
 * Drives a chart page hosted in a WebView. setup resolves the chart URL, configures the WebView,
 * registers a ChartBridge as the page's "Android" object and loads the page. Once pageLoaded is
 * true and an account login exists, showSymbol sends InitParams with the symbol list, theme, time
 * zone, account and line-drawing preferences, but only when the symbol id differs from
 * lastSymbolId. onSymbolUpdated pushes updates for that same symbol through the bridge without
 * reinitialising. Both methods do nothing further while pageLoaded is false, and bridge stays null
 * until setup runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.SymbolRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import retrofit2.Call;

public final class PricesChartController {

    public final WebView webView;

    /** Мост JS ↔ Android. */
    public ChartBridge bridge;

    /** Полный URL: {@code .html} или путь с {@code /} в конце (из настроек сервера или адрес по умолчанию). */
    public String chartUrl;

    /**
     * While false, showSymbol only records the symbol and its name, and onSymbolUpdated returns at
     * once.
     */
    public boolean pageLoaded;
    /** id символа, который был передан в InitParams. */
    public Integer lastSymbolId;

    // Текущий открытый символ
    public Symbol selectedSymbol;

    /**
     * The default address set here stays in use until setup replaces it with the current server's
     * chart URL.
     */
    public PricesChartController(WebView pricesChartWebView) {
        this.webView = pricesChartWebView;
        this.chartUrl = "https://chart.example/";
    }

    /**
     * Передаёт символ графику; если символ сменился, заново вызывает InitParams и сбрасывает данные графика.
     */
    public final void showSymbol(Symbol symbol) {
        // The symbol and its name are stored before the load and login checks, so they are kept
        // even when no script is sent.
        this.selectedSymbol = symbol;
        Call p = ChartRequests.chartCall;
        ChartRequests.setSymbolName(symbol.getName());
        if (!pageLoaded) return;
        // An empty login means no account key can be built, so lastSymbolId is left unchanged and
        // a later call can retry.
        if (com.lanredor.arktrader.data.AppContext.AppSession.getAccountSettings().login.length() == 0) {
            return;
        }
        Integer lastId = lastSymbolId;
        int id = symbol.getId();
        // Reinitialises only for the first symbol or a new id; with lastSymbolId 5 and an incoming
        // id of 5, nothing more happens.
        if (lastId == null || lastId.intValue() != id) {
            lastSymbolId = symbol.getId();
            JSONObject arr = new JSONObject();
            JSONArray symbolsArray = new JSONArray();
            ArrayList sym = new ArrayList(SymbolRepository.getSymbols());
            List symbols;
            // When the repository is empty, the list holds just the current symbol, so the chart
            // still receives one entry.
            if (!(!sym.isEmpty())) {
                symbols = CollectionsKt.listOf(symbol);
            } else {
                symbols = (List)sym;
            }
            try {
                for (Symbol item : (List<Symbol>) symbols) {
                    // Each entry pairs the upper-cased name with the symbol's decimal digits under
                    // "pipLocation".
                    symbolsArray.put(new JSONObject().put("symbol", item.getName().toUpperCase(Locale.ROOT)).put("pipLocation", item.getDecimalDigits()));
                }
                arr.put("symbols", symbolsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ATraderApp inst = ATraderApp.instance;
            String theme = AppUtils.isDarkModeEnabled() ? "dark" : "light";
            Object zoneOffsets = ZoneOffsetUtil.ZONE_OFFSETS;
            String zone = ZoneOffsetUtil.findNearestZone(com.lanredor.arktrader.data.AppContext.AppSession.getAccountSettings().offset);
            String account = com.lanredor.arktrader.data.AppContext.AppSession.getAccountSettings().server + "##" + com.lanredor.arktrader.data.AppContext.AppSession.getAccountSettings().login;
            String drawPositions = String.valueOf(AppUtils.getPrefs().pull("chartDrawPositionsLines", true).booleanValue());
            String drawOrders = String.valueOf(AppUtils.getPrefs().pull("chartDrawOrdersLines", true).booleanValue());
            double gmtOffset = com.lanredor.arktrader.data.AppContext.AppSession.getAccountSettings().gmtOffset;
            // InitParams takes these arguments by position, so their order matters. Each is passed
            // through JSONObject.quote to become a JavaScript string literal, and the symbols JSON
            // therefore arrives as a string.
            String[] params = new String[]{JSONObject.quote(symbol.getName().toUpperCase(Locale.ROOT)), JSONObject.quote(arr.toString()), JSONObject.quote(theme), JSONObject.quote(zone), JSONObject.quote("3"), JSONObject.quote(account), JSONObject.quote(drawPositions), JSONObject.quote(drawOrders)};
            List<String> mapped = Arrays.asList(params);
            // InitParams may not exist yet, so the script retries every 100 ms; with tries++<50
            // that gives 51 attempts, about 5 seconds. On success it sets the datafeed's server
            // GMT offset, then after 400 ms resets the active chart's data once the widget is
            // ready.
            String callInitResetAsync = "(function(){var tries=0;var gmtOffset=" + gmtOffset + ";function call(){try{if(typeof InitParams==='function'){InitParams(" + String.join(",", mapped) + ");if(window.datafeedVar){datafeedVar._svrGMT=gmtOffset;}setTimeout(function(){try{if(window.tvWidget){tvWidget.onChartReady(function(){try{var c=tvWidget.activeChart();if(c&&c.resetData)c.resetData();}catch(e1){console.log('resetData',e1);}});}}catch(e2){}},400);return;}if(tries++<50){setTimeout(call,100);}else{console.log('InitParams missing after retries');}}catch(e){console.log('InitParams error',e);}}call();})();";
            webView.evaluateJavascript(callInitResetAsync, null);
            Activity activity = AppUtils.getCurrentActivity();
            if (activity != null) {
                AppContainerCompanion.refresh(activity);
            }
        }
    }

    /**
     * Обновление выбранного символа без реинициализации графика.
     * Ничего не делает, если пришёл не тот символ, что сейчас открыт.
     */
    public final void onSymbolUpdated(Symbol symbol) {
        // Before loading, or before any InitParams call, there is no chart symbol to update.
        if (!pageLoaded || lastSymbolId == null) return;
        int id = symbol.getId();
        Integer lastId = lastSymbolId;
        // Updates for any symbol other than the one the chart was initialised with are ignored.
        if (lastId != null && lastId.intValue() == id) {
            Call p = ChartRequests.chartCall;
            ChartRequests.setSymbolName(symbol.getName());
            ChartBridge currentBridge = bridge;
            if (currentBridge != null) {
                currentBridge.pushBidToWeb(symbol);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setup() {
        String surl = ServerRepository.Companion.getCurrentServer().getPricesChartURL();
        // A blank server URL counts as missing, so the default address is used.
        if (StringsKt.isBlank(surl)) {
            surl = null;
        }
        chartUrl = surl != null ? surl : "https://chart.example/";
        String url = chartUrl;
        // Appends "/" unless the URL already ends with "/" or with ".html" in any case, so
        // "host/chart" becomes "host/chart/" and "x/Chart.HTML" stays as it is.
        if (!StringsKt.endsWith(url, "/", false) && !StringsKt.endsWith(chartUrl, ".html", true)) {
            chartUrl = chartUrl + "/";
        }
        // The bridge is created and registered before loadUrl because addJavascriptInterface
        // objects only appear in pages loaded afterwards.
        bridge = new ChartBridge(this.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Blocks any HTTP resource requested by an HTTPS chart page.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        WebView view = this.webView;
        ChartBridge chartBridge = bridge;
        view.addJavascriptInterface(chartBridge, "Android");
        this.webView.setWebViewClient(new DialogWebViewClient(this, 1));
        this.webView.loadUrl(chartUrl);
    }
}
