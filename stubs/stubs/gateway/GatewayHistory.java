/*
 * Stand-in for the broker's trading gateway, written from the app's callers (ArkTraderApi, the
 * response and model classes and the code that reads them); it is not the broker's server.
 *
 * The history and report routes, built from GatewayState's records: the open
 * positions, the pending entry and SL/TP orders, the closed deals that trading booked, and each
 * sign-in. A period is fromDate and toDate, "yyyy-MM-dd HH:mm:ss" in the gateway's clock, both
 * included; an entry belongs to it by the time it happened (opened, placed, closed, signed in).
 */
package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GatewayHistory implements GatewayServer.Part {

    /** History types of the app's History.historyType. */
    private static final int OPEN = 1;
    private static final int CLOSE = 2;
    private static final int ENTRY = 4;
    private static final int SLTP = 5;
    private static final String[] ORDER_TYPES = {"", "Buy Limit", "Buy Stop", "Sell Limit", "Sell Stop", "SL/TP"};

    private final GatewayServer server;

    GatewayHistory(GatewayServer server) {
        this.server = server;
    }

    @Override
    public JsonElement route(HttpExchange ex, String method, String service, String[] r) throws GatewayServer.Refusal {
        if (!method.equals("GET")) return null;
        // trading/api/v1/user/{userId}/history?fromDate&toDate&withOpen
        if (service.equals("trading/v1") && r.length == 3 && r[0].equals("user") && r[2].equals("history")) {
            GatewayState.Session s = server.auth(ex);
            int userId = server.account(s, r[1]);
            String[] period = period(GatewayServer.query(ex));
            String withOpen = GatewayServer.query(ex).get("withOpen");
            if (withOpen == null) throw new GatewayServer.Refusal(400, "withOpen is required");
            return history(userId, period[0], period[1], Boolean.parseBoolean(withOpen));
        }
        if (!service.equals("admin/v1") || r.length < 4 || !r[0].equals("report")) return null;
        // admin/api/v1/report/login/history/{userId}
        if (r.length == 4 && r[1].equals("login") && r[2].equals("history")) {
            int userId = server.account(server.auth(ex), r[3]);
            String[] period = period(GatewayServer.query(ex));
            return logins(userId, period[0], period[1]);
        }
        // admin/api/v1/report/closed/positions/{userId}
        if (r.length == 4 && r[1].equals("closed") && r[2].equals("positions")) {
            int userId = server.account(server.auth(ex), r[3]);
            String[] period = period(GatewayServer.query(ex));
            return closedPositions(userId, period[0], period[1]);
        }
        // admin/api/v1/report/open/history/report/{userId}/{posType}: posType 0 both sides, 1 buy, 2 sell
        if (r.length == 6 && r[1].equals("open") && r[2].equals("history") && r[3].equals("report")) {
            int userId = server.account(server.auth(ex), r[4]);
            if (!r[5].equals("0") && !r[5].equals("1") && !r[5].equals("2")) {
                throw new GatewayServer.Refusal(400, "Invalid position type");
            }
            String[] period = period(GatewayServer.query(ex));
            return openPositions(userId, Integer.parseInt(r[5]), period[0], period[1]);
        }
        return null;
    }

    /** fromDate and toDate of a query, both required in the form "yyyy-MM-dd HH:mm:ss". */
    private static String[] period(Map<String, String> q) throws GatewayServer.Refusal {
        String from = q.get("fromDate");
        String to = q.get("toDate");
        if (from == null || to == null) throw new GatewayServer.Refusal(400, "fromDate and toDate are required");
        SimpleDateFormat format = new SimpleDateFormat(GatewayState.DATE, Locale.ENGLISH);
        format.setLenient(false);
        try {
            format.parse(from);
            format.parse(to);
        } catch (ParseException e) {
            throw new GatewayServer.Refusal(400, "Invalid date: use yyyy-MM-dd HH:mm:ss");
        }
        return new String[]{from, to};
    }

    private static boolean within(String date, String from, String to) {
        return date != null && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    private static String side(int posType) {
        return posType == 1 ? "Buy" : "Sell";
    }

    /** A History entry's time, with the milliseconds the app's History parses. */
    private static String historyTime(String date) {
        return date == null || date.isEmpty() ? "" : date + ".000";
    }

    /**
     * The positions a user opened, still open or not: each open position, and each closed one
     * rebuilt from its deals (its amount opened, the sum closed). Keyed by ticket, in ticket order.
     */
    private static Map<Long, JsonObject> openings(GatewayState state, int userId) {
        Map<Long, JsonObject> byTicket = new LinkedHashMap<>();
        for (GatewayState.Deal d : state.deals(userId)) {
            JsonObject o = byTicket.get(d.openTicketID);
            if (o == null) {
                o = new JsonObject();
                o.addProperty("ticketID", d.openTicketID);
                o.addProperty("posCurrencyID", d.posCurrencyID);
                o.addProperty("currencyName", d.currencyName);
                o.addProperty("posType", d.posType);
                o.addProperty("openAmount", d.openPosAmount);
                o.addProperty("closeAmount", 0.0);
                o.addProperty("posPrice", d.openPrice);
                o.addProperty("posDate", d.openDate);
                o.addProperty("posComment", "");
                o.addProperty("open", false);
                byTicket.put(d.openTicketID, o);
            }
            o.addProperty("closeAmount", o.get("closeAmount").getAsDouble() + d.closeAmount);
        }
        for (GatewayState.Position p : state.positions(userId)) {
            JsonObject o = new JsonObject();
            o.addProperty("ticketID", p.ticketID);
            o.addProperty("posCurrencyID", p.posCurrencyId);
            o.addProperty("currencyName", state.symbolName(p.posCurrencyId));
            o.addProperty("posType", p.posType);
            o.addProperty("openAmount", p.posAmount);
            o.addProperty("closeAmount", p.posClosedAmount);
            o.addProperty("posPrice", p.posPrice);
            o.addProperty("posDate", p.posDate);
            o.addProperty("posComment", p.posComment);
            o.addProperty("openCommission", p.commission);
            o.addProperty("open", true);
            byTicket.put(p.ticketID, o);
        }
        return byTicket;
    }

    /**
     * The account history (GetHistoryResponse's History list) of the period: the opening of each
     * position (without the ones still open unless withOpen), each closed deal, and the entry and
     * SL/TP orders placed and still pending.
     */
    private JsonArray history(int userId, String from, String to, boolean withOpen) {
        GatewayState state = server.state;
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonObject o : openings(state, userId).values()) {
                if (!within(o.get("posDate").getAsString(), from, to)) continue;
                if (o.get("open").getAsBoolean() && !withOpen) continue;
                JsonObject h = new JsonObject();
                h.addProperty("id", o.get("ticketID").getAsLong());
                h.addProperty("historyType", OPEN);
                h.addProperty("type", side(o.get("posType").getAsInt()));
                h.addProperty("currencyId", o.get("posCurrencyID").getAsInt());
                h.addProperty("currencyName", o.get("currencyName").getAsString());
                h.addProperty("amount", o.get("openAmount").getAsDouble());
                h.addProperty("closeAmount", o.get("closeAmount").getAsDouble());
                h.addProperty("openPrice", o.get("posPrice").getAsDouble());
                h.addProperty("commission", o.has("openCommission") ? o.get("openCommission").getAsDouble() : 0.0);
                h.addProperty("comment", o.get("posComment").getAsString());
                h.addProperty("dateTime", historyTime(o.get("posDate").getAsString()));
                h.addProperty("openDate", historyTime(o.get("posDate").getAsString()));
                out.add(h);
            }
            for (GatewayState.Deal d : state.deals(userId)) {
                if (!within(d.closeDate, from, to)) continue;
                JsonObject h = new JsonObject();
                h.addProperty("id", d.ticketID);
                h.addProperty("historyType", CLOSE);
                h.addProperty("type", side(d.posType));
                h.addProperty("currencyId", d.posCurrencyID);
                h.addProperty("currencyName", d.currencyName);
                h.addProperty("amount", d.closeAmount);
                h.addProperty("closeAmount", d.closeAmount);
                h.addProperty("openPrice", d.openPrice);
                h.addProperty("closePrice", d.closePrice);
                h.addProperty("netClosePrice", d.closePrice);
                h.addProperty("closeProfit", d.closeProfit);
                h.addProperty("netProfit", d.closeProfit);
                h.addProperty("openPositionId", d.openTicketID);
                h.addProperty("comment", d.closeComment);
                h.addProperty("dateTime", historyTime(d.closeDate));
                h.addProperty("openDate", historyTime(d.openDate));
                out.add(h);
            }
            List<GatewayState.Order> orders = new ArrayList<>(state.entryOrders(userId));
            orders.addAll(state.sltps(userId));
            for (GatewayState.Order o : orders) {
                if (!within(o.orderDate, from, to)) continue;
                JsonObject h = new JsonObject();
                h.addProperty("id", o.orderId);
                h.addProperty("historyType", o.orderType == 5 ? SLTP : ENTRY);
                h.addProperty("type", o.orderType >= 1 && o.orderType <= 5 ? ORDER_TYPES[o.orderType] : "");
                h.addProperty("currencyId", o.orderCurrencyId);
                h.addProperty("currencyName", state.symbolName(o.orderCurrencyId));
                h.addProperty("amount", o.orderAmount);
                h.addProperty("openPrice", o.orderPrice);
                h.addProperty("orderSLPrice", o.orderSLPrice);
                h.addProperty("orderTPPrice", o.orderTPPrice);
                if (o.posTicketID != 0) h.addProperty("openPositionId", o.posTicketID);
                h.addProperty("comment", o.orderComment);
                h.addProperty("dateTime", historyTime(o.orderDate));
                out.add(h);
            }
        }
        return out;
    }

    /** The sign-ins of the period (LoginReportData), newest first. */
    private JsonArray logins(int userId, String from, String to) {
        JsonArray out = new JsonArray();
        synchronized (server.state) {
            List<GatewayState.Login> list = server.state.logins(userId);
            for (int i = list.size() - 1; i >= 0; i--) {
                GatewayState.Login l = list.get(i);
                if (!within(l.loginDate, from, to)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userID", l.userID);
                o.addProperty("loginDate", l.loginDate);
                o.addProperty("logoutDate", l.logoutDate);
                o.addProperty("isSuccess", l.isSuccess);
                o.addProperty("isInvestor", l.isInvestor);
                o.addProperty("reason", l.reason);
                o.add("deviceType", null);
                o.add("userIP", null);
                out.add(o);
            }
        }
        return out;
    }

    /** The deals closed in the period (ClosePositionData), in the order they were booked. */
    private JsonArray closedPositions(int userId, String from, String to) {
        JsonArray out = new JsonArray();
        synchronized (server.state) {
            for (GatewayState.Deal d : server.state.deals(userId)) {
                if (!within(d.closeDate, from, to)) continue;
                JsonObject o = GatewayServer.GSON.toJsonTree(d).getAsJsonObject();
                o.addProperty("closeCommission", 0.0);
                o.addProperty("openCommission", 0.0);
                out.add(o);
            }
        }
        return out;
    }

    /** The positions opened in the period (OpenHistoryData) on the side asked for, 0 for both. */
    private JsonArray openPositions(int userId, int posType, String from, String to) {
        JsonArray out = new JsonArray();
        synchronized (server.state) {
            for (JsonObject o : openings(server.state, userId).values()) {
                if (!within(o.get("posDate").getAsString(), from, to)) continue;
                if (posType != 0 && o.get("posType").getAsInt() != posType) continue;
                o.remove("open");
                o.addProperty("userID", userId);
                if (!o.has("openCommission")) o.addProperty("openCommission", 0.0);
                out.add(o);
            }
        }
        return out;
    }
}
