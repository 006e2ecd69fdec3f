/*
 * Stand-in for the broker's trading gateway, written from the app's callers (ArkTraderApi, the
 * response and model classes and the code that reads them); it is not the broker's server.
 *
 * The REST side: the paths of ArkTraderApi under a base path (default "/api/", so a Retrofit base
 * URL of http://127.0.0.1:8089/api/), and the licence directory's two paths under the root, which
 * always refuse. The broker's web pages that the stored companies point at (LocalServerEntry: real
 * account, terms, help, privacy, CRM, support, custom buttons, online deposit and withdraw) are small
 * HTML pages under /pages/, beside the build an update offers. Replies use the app's envelope {data, httpStatus, success, message}; refusals
 * carry a non-2xx status and {message, errorCode}, which is what the app's callbacks read from an
 * error body. Every call but login, verifyOTP and publicSettings must carry the session token from
 * login in the header "Authorization: Bearer <token>".
 */
package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GatewayServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refusal: the HTTP status and the message the app shows. */
    static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }

        /** The gateway state's reason: 404 for what is not found, 403 for what is not allowed, else 400. */
        Refusal(String message) {
            this(message.endsWith("not found") ? 404 : message.endsWith("not allowed") ? 403 : 400, message);
        }
    }

    /** One rule of a request of forms: checks a form and, with apply, carries it out; "" or why not. */
    private interface FormRule {
        String apply(GatewayState.Session s, JsonObject form, boolean apply);
    }

    /**
     * A further group of routes, kept in its own file with its own records: its reply to the
     * service and the rest of a path, or null when the path is not its.
     */
    interface Part {
        JsonElement route(HttpExchange ex, String method, String service, String[] r) throws Refusal;
    }

    final GatewayState state;
    /** The message of the reply being built ("" unless a part sets one, e.g. "succeed"). */
    static final ThreadLocal<String> MESSAGE = ThreadLocal.withInitial(() -> "");
    private final List<Part> parts = new ArrayList<>();
    private final String basePath;
    private HttpServer server;
    private ExecutorService executor;

    public GatewayServer(GatewayState state, String basePath) {
        this.state = state;
        this.basePath = basePath.endsWith("/") ? basePath : basePath + "/";
        parts.add(new GatewayMail(this));
        parts.add(new GatewayHistory(this));
        parts.add(new GatewayNews(this));
        parts.add(new GatewayMoney(this));
        parts.add(new GatewayAlerts(this));
        parts.add(new GatewayAccount(this));
        parts.add(new GatewaySouk(this));
    }

    public void start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The port actually bound (useful when started on port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange ex) throws IOException {
        MESSAGE.remove();
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api/v2/companies")) {
                refuseLicence(ex);
                return;
            }
            if (path.startsWith("/pages/")) {
                page(ex, path.substring("/pages/".length()));
                return;
            }
            if (!path.startsWith(basePath)) throw new Refusal(404, "Not found");
            JsonElement data = route(ex, ex.getRequestMethod(), path.substring(basePath.length()).split("/"));
            // A part that answered with a page or a feed of its own has completed the exchange.
            if (ex.getResponseCode() != -1) return;
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.addProperty("httpStatus", 200);
            body.addProperty("success", true);
            body.addProperty("message", MESSAGE.get());
            if (path.endsWith("/amountUnit")) body.addProperty("timestamp", System.currentTimeMillis());
            send(ex, 200, body);
        } catch (Refusal r) {
            send(ex, r.status, error(r.status, r.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 400, error(400, "Bad request: " + e.getMessage()));
        }
    }

    private static JsonObject error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("errorCode", String.valueOf(status));
        body.addProperty("httpStatus", status);
        body.addProperty("success", false);
        return body;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The licence directory (getCompaniesMinified, getCompany): a licence server, so its stand-in
     * always refuses. The body is the LicensePublicV2EncryptedResponse envelope with no payload.
     */
    private static void refuseLicence(HttpExchange ex) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", "No licence: this directory is a stand-in and lists no companies");
        body.add("data", null);
        body.addProperty("statusCode", 403);
        body.addProperty("timestamp", System.currentTimeMillis());
        send(ex, 403, body);
    }

    /** The pages under /pages/: file name to title. */
    private static final Map<String, String> PAGES = Map.ofEntries(
            Map.entry("home.html", "Local Gateway"), Map.entry("real-account.html", "Open a real account"),
            Map.entry("eula.html", "Terms and conditions"), Map.entry("help.html", "Help"),
            Map.entry("privacy.html", "Privacy policy"), Map.entry("crm.html", "Client area"),
            Map.entry("support.html", "Support"), Map.entry("promotions.html", "Promotions"),
            Map.entry("academy.html", "Academy"), Map.entry("deposit.html", "Online deposit"),
            Map.entry("withdraw.html", "Online withdrawal"));

    /**
     * One of the broker's pages, a heading and a line; or the Android build an update offers, which
     * is a few placeholder bytes under the APK type, not an installable package.
     */
    private static void page(HttpExchange ex, String name) throws IOException, Refusal {
        if (name.equals("arktrader.apk")) {
            byte[] bytes = "stand-in build".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        String title = PAGES.get(name);
        if (title == null) throw new Refusal(404, "Page not found");
        byte[] bytes = ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>A page of the broker's site, served by the gateway stand-in.</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject readBody(HttpExchange ex) {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new IllegalArgumentException("a JSON object body is required");
        return e.getAsJsonObject();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    GatewayState.Session auth(HttpExchange ex) throws Refusal {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) header = header.substring(7).trim();
        GatewayState.Session s = state.session(header);
        if (s == null) throw new Refusal(401, "Unauthorized");
        return s;
    }

    /** The userId of a path, which the session must own (itself or an account under it). */
    int account(GatewayState.Session s, String segment) throws Refusal {
        int userId;
        try {
            userId = Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            throw new Refusal(404, "User not found");
        }
        if (!state.mayAct(s, userId)) throw new Refusal(403, "User not allowed");
        return userId;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- routes

    private JsonElement route(HttpExchange ex, String method, String[] p) throws Refusal {
        // p[0] is "apigateway", p[1] the service, then "api", the version and the rest
        if (p.length < 5 || !p[0].equals("apigateway")) throw new Refusal(404, "Not found");
        String service = p[1] + "/" + p[3];
        String[] r = Arrays.copyOfRange(p, 4, p.length);
        switch (method + " " + service + "/" + String.join("/", r)) {
            case "POST login/v1/login":
                return login(readBody(ex), null);
            case "POST login/v1/verifyOTP":
                return login(readBody(ex), query(ex).getOrDefault("code", ""));
            case "DELETE login/v1/logout":
                return logout(ex);
            case "GET login/v1/heartbeat":
                auth(ex);
                return null;
            case "GET admin/v1/user":
                return users(auth(ex));
            case "GET admin/v1/user/profileInfo":
                return profile(state.user(auth(ex).userId));
            case "GET admin/v1/publicSettings":
                return state.publicSettings();
            case "GET admin/v1/currency": {
                auth(ex);
                String scriptId = query(ex).get("scriptId");
                return state.symbols(scriptId == null ? null : Integer.valueOf(scriptId));
            }
            case "GET admin/v1/currencyType":
                auth(ex);
                return state.currencyTypes();
            case "GET admin/v1/amountUnit":
                auth(ex);
                return state.amountUnits();
            case "POST trading/v1/client/trading/new/market":
                return newMarket(auth(ex), readBody(ex));
            case "POST trading/v1/client/trading/close/market":
                return closeMarket(auth(ex), readBody(ex));
            case "POST trading/v1/client/trading/close/market/hedge":
                return forms(auth(ex), readBody(ex).getAsJsonArray("positions"), state::closeByHedge);
            case "POST trading/v1/entryOrder":
                return forms(auth(ex), readBody(ex).getAsJsonArray("forms"), state::entryOrder);
            case "DELETE trading/v1/entryOrder":
                return cancel(auth(ex), readBody(ex), false);
            case "POST trading/v1/sltp":
                return forms(auth(ex), readBody(ex).getAsJsonArray("slTpForms"), state::sltpOrder);
            case "PUT trading/v1/sltp": {
                GatewayState.Session s = auth(ex);
                JsonObject form = readBody(ex);
                return update(s, true, form.get("orderId").getAsLong(), form);
            }
            case "DELETE trading/v1/sltp":
                return cancel(auth(ex), readBody(ex), true);
            default:
                break;
        }
        // entryOrder/{entryOrderId} with an UpdateEntryForm
        if (method.equals("PUT") && r.length == 2 && service.equals("trading/v1") && r[0].equals("entryOrder")) {
            return update(auth(ex), false, Long.parseLong(r[1]), readBody(ex));
        }
        // the parts' routes come before the GET group, which asks every GET for a session
        for (Part part : parts) {
            JsonElement out = part.route(ex, method, service, r);
            if (out != null) return out;
        }
        if (method.equals("GET")) {
            GatewayState.Session s = auth(ex);
            GatewayState.User me = state.user(s.userId);
            // dealer/policy/{userType}/{policyId} and currency/policy/{policyId}/{userType}
            if (service.equals("admin/v1") && r.length == 4 && r[1].equals("policy")) {
                if (r[0].equals("dealer")) {
                    checkPolicy(me, r[2], r[3], true);
                    JsonObject policy = state.dealerPolicy(r[3]);
                    if (policy == null) throw new Refusal(404, "Policy not found");
                    return policy;
                }
                if (r[0].equals("currency")) {
                    checkPolicy(me, r[3], r[2], false);
                    JsonArray policy = state.currencyPolicy(r[2]);
                    if (policy == null) throw new Refusal(404, "Policy not found");
                    return policy;
                }
            }
            // chart/chartData/{currencyId}?type&period&offsetDate&limit&includeCurrentCandle
            if (r.length == 3 && service.equals("chart/v1") && r[0].equals("chart") && r[1].equals("chartData")) {
                Map<String, String> q = query(ex);
                JsonArray candles = state.candles(s.userId, Integer.parseInt(r[2]), q.getOrDefault("type", "BID"),
                        q.get("period"), q.getOrDefault("offsetDate", ""), Integer.parseInt(q.get("limit")),
                        Boolean.parseBoolean(q.get("includeCurrentCandle")));
                if (candles == null) throw new Refusal(404, "Symbol not found");
                return candles;
            }
            if (r.length == 2 && service.equals("financialStandings/v1") && r[0].equals("userFinancials")) {
                return state.standing(account(s, r[1]));
            }
            if (r.length == 2 && service.equals("trading/v1")) {
                switch (r[0]) {
                    case "trading":
                        return GSON.toJsonTree(state.positions(account(s, r[1])));
                    case "entryOrder":
                        return GSON.toJsonTree(state.entryOrders(account(s, r[1])));
                    case "sltp":
                        return GSON.toJsonTree(state.sltps(account(s, r[1])));
                    default:
                        break;
                }
            }
            // The stand-in's dealer deals each market order as it comes, so none waits for it.
            if (r.length == 4 && service.equals("trading/v1") && r[2].equals("getClientPendingOrders")) {
                account(s, r[3]);
                return new JsonArray();
            }
        }
        throw new Refusal(404, "Not found");
    }

    /**
     * A policy may be read by a user whose own policy it is, or whose accounts hold it, and only
     * for that user type.
     */
    private void checkPolicy(GatewayState.User me, String userType, String policyId, boolean dealer) throws Refusal {
        for (GatewayState.User u : state.accountsOf(me.id)) {
            int id = dealer ? u.genericPolicyId : u.currencyPolicyId;
            if (String.valueOf(id).equals(policyId) && String.valueOf(u.userType).equals(userType)) return;
        }
        throw new Refusal(403, "Policy not allowed");
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * Login and its OTP step. The body is LoginInRequestModel; code is null for the plain login.
     * The refusal messages are the ones the app's login screen tells apart.
     */
    private JsonElement login(JsonObject body, String code) throws Refusal {
        GatewayState.User u = state.findUser(str(body, "username"));
        if (u == null) throw new Refusal(401, "username is not registered");
        if (!u.password.equals(str(body, "password"))) throw new Refusal(401, "Invalid username or password");
        if (!u.emailVerified) throw new Refusal(401, "Email not verified");
        if (!u.mobileVerified) throw new Refusal(401, "Mobile not verified");
        if (u.twoFactorAuthenticationEnabled) {
            if (code == null) throw new Refusal(401, "Required OTP verification");
            if (!state.otpMatches(u, code)) throw new Refusal(401, "Invalid OTP");
        }
        GatewayState.Session s = state.openSession(u);
        JsonObject data = new JsonObject();
        data.addProperty("token", s.token);
        data.addProperty("userId", u.id);
        data.addProperty("userName", u.userName);
        data.addProperty("userType", u.userType);
        data.addProperty("currencyPolicyId", u.currencyPolicyId);
        data.addProperty("genericPolicyId", u.genericPolicyId);
        data.addProperty("guest", u.guest);
        data.addProperty("redisKey", s.redisKey);
        data.addProperty("moneyTransferEnabled", u.moneyTransferEnabled);
        data.addProperty("positionTransferEnabled", u.positionTransferEnabled);
        data.addProperty("enableCashDelivery", u.enableCashDelivery);
        data.addProperty("enableDepositRequest", u.enableDepositRequest);
        data.addProperty("loanLimit", u.loanLimit);
        data.addProperty("termsAccepted", state.termsAccepted(u.id));
        data.addProperty("changePassword", u.changePassword);
        return data;
    }

    private JsonElement logout(HttpExchange ex) throws Refusal {
        GatewayState.Session s = auth(ex);
        state.closeSession(s.token);
        JsonObject data = new JsonObject();
        data.addProperty("userId", s.userId);
        return data;
    }

    private static JsonObject userJson(GatewayState.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userName", u.userName);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("userType", u.userType);
        o.addProperty("parentId", u.parentId);
        o.addProperty("currencyPolicyId", u.currencyPolicyId);
        o.addProperty("genericPolicyId", u.genericPolicyId);
        o.addProperty("guest", u.guest);
        o.addProperty("twoFactorAuthenticationEnabled", u.twoFactorAuthenticationEnabled);
        return o;
    }

    private JsonElement users(GatewayState.Session s) {
        JsonArray list = new JsonArray();
        for (GatewayState.User u : state.accountsOf(s.userId)) list.add(userJson(u));
        return list;
    }

    /** The profile fields, in the keys of the app's profile form (UpdateUserProfileRequest). */
    private static JsonElement profile(GatewayState.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("username", u.userName);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        return o;
    }

    // ---------------------------------------------------------------- trading

    /**
     * NewMarketRequestModel{forms}: each MarketForm is echoed with the price dealt and a message.
     * A stop loss or take profit in the form is placed on the new position as its SL/TP order.
     */
    private JsonElement newMarket(GatewayState.Session s, JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("forms")) {
            JsonObject form = e.getAsJsonObject().deepCopy();
            double[] dealt = {form.get("posPrice").getAsDouble()};
            String message;
            synchronized (state) {
                int userId = form.get("userId").getAsInt();
                message = state.openMarket(s, userId, form.get("posCurrencyId").getAsInt(),
                        form.get("posType").getAsInt(), form.get("posAmount").getAsDouble(), str(form, "posComment"), dealt);
                double sl = form.has("stopLoss") ? form.get("stopLoss").getAsDouble() : 0;
                double tp = form.has("takeProfit") ? form.get("takeProfit").getAsDouble() : 0;
                if (message.isEmpty() && sl + tp > 0) {
                    List<GatewayState.Position> opened = state.positions(userId);
                    JsonObject sltp = new JsonObject();
                    sltp.addProperty("posTicketID", opened.get(opened.size() - 1).ticketID);
                    sltp.addProperty("orderSLPrice", sl);
                    sltp.addProperty("orderTPPrice", tp);
                    message = state.sltpOrder(s, sltp, true);
                }
            }
            form.addProperty("posPrice", dealt[0]);
            form.addProperty("message", message);
            out.add(form);
        }
        return out;
    }

    /**
     * CloseMarketRequest{positions} or CloseMarketRequest2{marketForms}, both sent to this path:
     * each CloseMarketForm is echoed with the price dealt and a message.
     */
    private JsonElement closeMarket(GatewayState.Session s, JsonObject body) {
        JsonArray forms = body.has("positions") ? body.getAsJsonArray("positions") : body.getAsJsonArray("marketForms");
        JsonArray out = new JsonArray();
        for (JsonElement e : forms) {
            JsonObject form = e.getAsJsonObject().deepCopy();
            double[] dealt = {form.get("price").getAsDouble()};
            String message = state.closeMarket(s, form.get("ticketID").getAsLong(), form.get("amount").getAsDouble(),
                    str(form, "comment"), dealt);
            form.addProperty("price", dealt[0]);
            form.addProperty("message", message);
            out.add(form);
        }
        return out;
    }

    /**
     * A request of forms (NewEntryOrderRequest{forms}, SlTpOrderRequest{slTpForms},
     * CloseByHedgeRequest{positions}), all or nothing: when the rule refuses one form, the request
     * is refused with its reason and nothing is done. Else each form is carried out and echoed,
     * with what the rule wrote into it (an orderId) and its message, which is empty unless an
     * earlier form of the same request used up what this one needed.
     */
    private JsonElement forms(GatewayState.Session s, JsonArray forms, FormRule rule) throws Refusal {
        synchronized (state) {
            for (JsonElement e : forms) {
                String message = rule.apply(s, e.getAsJsonObject().deepCopy(), false);
                if (!message.isEmpty()) throw new Refusal(message);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : forms) {
                JsonObject form = e.getAsJsonObject().deepCopy();
                form.addProperty("message", rule.apply(s, form, true));
                out.add(form);
            }
            return out;
        }
    }

    /** An UpdateEntryForm (the id in the path) or UpdateSltpForm (its orderId): the changed order. */
    private JsonElement update(GatewayState.Session s, boolean sltp, long orderId, JsonObject form) throws Refusal {
        GatewayState.Order[] changed = {null};
        String message = state.updateOrder(s, sltp, orderId, form, changed);
        if (!message.isEmpty()) throw new Refusal(message);
        return GSON.toJsonTree(changed[0]);
    }

    /** A CancelEntryForm or CancelSltpForm {orderIds}: all of them or none; the ids cancelled. */
    private JsonElement cancel(GatewayState.Session s, JsonObject body, boolean sltp) throws Refusal {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("orderIds")) ids.add(e.getAsLong());
        String message = state.cancelOrders(s, sltp, ids);
        if (!message.isEmpty()) throw new Refusal(message);
        return body.get("orderIds");
    }
}
