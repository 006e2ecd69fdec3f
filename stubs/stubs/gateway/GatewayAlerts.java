package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the gateway's price alerts (trading/api/v1/priceAlerts), written from the app's
 * callers (DataModel.PriceAlertForm, the Alert rows of the alerts screen):
 *  - GET priceAlerts/{userId}: the user's alerts, newest first, each {id, currency (the symbol),
 *    symbolType, alertConditionType, price, frequency 0, enable, hitDate};
 *  - POST priceAlerts {forms}: creates an alert per form for its userId; the reply echoes the
 *    forms with their new ids;
 *  - PUT priceAlerts {forms}: changes the alerts of the forms' ids to the forms' values;
 *  - DELETE priceAlerts {ids}: deletes those alerts.
 * Alerts are kept per user in memory; a session may use its own and its accounts' alerts only.
 * Each tick of the feed checks the enabled alerts: an alert fires when the user's watched price
 * (symbolType 1 the bid, 2 the ask, with the user's spread) crosses its price the way its
 * condition says (1 rising above it, 2 falling below it): its hitDate becomes the tick's time
 * ("yyyy-MM-dd HH:mm:ss.SSS"), which the app shows in the alert's row ("Last hit date") when it
 * lists the alerts. The recovered app has no other receiver of a fired alert.
 */
final class GatewayAlerts implements GatewayServer.Part {

    private static final DateTimeFormatter HIT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    /** One user's price alert; met is whether its condition held at the last price seen. */
    private static final class PriceAlert {
        int id;
        int userId;
        int currencyId;
        int symbolType;
        int alertConditionType;
        double price;
        boolean enable;
        String hitDate;
        boolean met;
    }

    private final GatewayServer server;
    private final List<PriceAlert> alerts = new ArrayList<>();
    private int nextId = 1;

    GatewayAlerts(GatewayServer server) {
        this.server = server;
        server.state.onTick(this::check);
    }

    @Override
    public JsonElement route(HttpExchange ex, String method, String service, String[] r) throws GatewayServer.Refusal {
        if (!service.equals("trading/v1") || r.length < 1 || !r[0].equals("priceAlerts")) return null;
        GatewayState.Session s = server.auth(ex);
        // every record is read and changed under the state's lock, which the ticks hold too
        synchronized (server.state) {
            if (method.equals("GET") && r.length == 2) return list(server.account(s, r[1]));
            if (r.length != 1) return null;
            JsonObject body = GatewayServer.readBody(ex);
            switch (method) {
                case "POST": return forms(s, body.getAsJsonArray("forms"), false);
                case "PUT": return forms(s, body.getAsJsonArray("forms"), true);
                case "DELETE": return delete(s, body.getAsJsonArray("ids"));
                default: return null;
            }
        }
    }

    private JsonArray list(int userId) {
        JsonArray out = new JsonArray();
        for (int i = alerts.size() - 1; i >= 0; i--) {
            PriceAlert a = alerts.get(i);
            if (a.userId != userId) continue;
            JsonArray symbol = server.state.symbols(a.currencyId);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.add("currency", symbol.size() > 0 ? symbol.get(0) : new JsonObject());
            o.addProperty("symbolType", a.symbolType);
            o.addProperty("alertConditionType", a.alertConditionType);
            o.addProperty("price", a.price);
            o.addProperty("frequency", 0);
            o.addProperty("enable", a.enable);
            if (a.hitDate != null) o.addProperty("hitDate", a.hitDate);
            out.add(o);
        }
        return out;
    }

    /**
     * Creates (or with update changes) an alert per form after checking them all: a refusal of
     * any form refuses the request. The reply echoes the forms, each with its alert's id.
     */
    private JsonArray forms(GatewayState.Session s, JsonArray forms, boolean update) throws GatewayServer.Refusal {
        if (forms == null || forms.size() == 0) throw new GatewayServer.Refusal(400, "No alert given");
        List<PriceAlert> found = new ArrayList<>();
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            PriceAlert a = update ? owned(s, f.get("id").getAsInt()) : null;
            int userId = update ? a.userId : server.account(s, GatewayServer.str(f, "userId"));
            int currencyId = f.get("currencyId").getAsInt();
            if (server.state.userPrices(userId, currencyId) == null) throw new GatewayServer.Refusal(404, "Symbol not found");
            int symbolType = f.get("symbolType").getAsInt();
            int condition = f.get("alertConditionType").getAsInt();
            if (symbolType != 1 && symbolType != 2) throw new GatewayServer.Refusal(400, "Unknown price type");
            if (condition != 1 && condition != 2) throw new GatewayServer.Refusal(400, "Unknown condition");
            if (!(f.get("price").getAsDouble() > 0)) throw new GatewayServer.Refusal(400, "The price must be above zero");
            found.add(a);
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < forms.size(); i++) {
            JsonObject f = forms.get(i).getAsJsonObject().deepCopy();
            PriceAlert a = found.get(i);
            if (a == null) {
                a = new PriceAlert();
                a.id = nextId++;
                a.userId = f.get("userId").getAsInt();
                alerts.add(a);
            }
            a.currencyId = f.get("currencyId").getAsInt();
            a.symbolType = f.get("symbolType").getAsInt();
            a.alertConditionType = f.get("alertConditionType").getAsInt();
            a.price = f.get("price").getAsDouble();
            a.enable = !f.has("enable") || f.get("enable").getAsBoolean();
            // a condition that holds already has not been crossed: the alert waits for a crossing
            a.met = met(a);
            f.addProperty("id", a.id);
            f.addProperty("userId", a.userId);
            f.addProperty("message", "");
            out.add(f);
        }
        return out;
    }

    private JsonArray delete(GatewayState.Session s, JsonArray ids) throws GatewayServer.Refusal {
        if (ids == null || ids.size() == 0) throw new GatewayServer.Refusal(400, "No alert given");
        List<PriceAlert> gone = new ArrayList<>();
        for (JsonElement id : ids) gone.add(owned(s, id.getAsInt()));
        alerts.removeAll(gone);
        return ids;
    }

    /** The alert with this id, which must be one of the session's users' alerts. */
    private PriceAlert owned(GatewayState.Session s, int id) throws GatewayServer.Refusal {
        for (PriceAlert a : alerts) {
            if (a.id != id) continue;
            if (!server.state.mayAct(s, a.userId)) throw new GatewayServer.Refusal(403, "Alert not allowed");
            return a;
        }
        throw new GatewayServer.Refusal(404, "Alert not found");
    }

    /** Whether the alert's condition holds at the user's current price. */
    private boolean met(PriceAlert a) {
        double[] prices = server.state.userPrices(a.userId, a.currencyId);
        if (prices == null) return false;
        double watched = a.symbolType == 1 ? prices[0] : prices[1];
        return a.alertConditionType == 1 ? watched > a.price : watched < a.price;
    }

    /** After a tick: each enabled alert whose condition now holds and did not before fires. */
    private void check() {
        String now = LocalDateTime.now().format(HIT_DATE);
        for (PriceAlert a : alerts) {
            boolean met = met(a);
            if (met && !a.met && a.enable) a.hitDate = now;
            a.met = met;
        }
    }
}
