/*
 * Stand-in for the broker gateway's eSouq (the gold shop), written from the app's callers
 * (ArkTraderApi getSoukItems, getBranches and checkout; SoukItem, Branch, DataModel.CheckoutForm,
 * CheckoutResponse and the cart screens that read the refusals); it is not the broker's server.
 * Its records (items with their stock, branches, checkouts) are seeded from seed-souk.json.
 */
package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The eSouq routes under admin/v1: GET SoukItem (the enabled items, without their stock), GET
 * branch (every branch; the app keeps the enabled ones) and POST checkout (a CheckoutMultiForm).
 *
 * A checkout is taken whole or refused whole. Each line needs an enabled item, a count above 0,
 * an enabled branch among the item's availableBranchesId, and stock for the count (lines of one
 * item add up). Its charges are the app's (SoukItem.totalCharges): making, premium and delivery
 * per unit, plus itemVAT percent of them. Payment type 1 (fund balance) pays the metal at the
 * user's ask (ask × lots per unit, lots per unit being itemPriceFactor, or itemWeight when the
 * factor is 0) and the charges from the balance, refused with "Insufficient fund" when the free
 * margin does not cover it. Payment type 2 (opened deals) delivers metal the user bought, as the
 * cart's summary shows it (SoukCartAdapter.bindSummary, mode 1: the charges alone): the lots of
 * each symbol must be covered by the user's open buy positions of it (less what earlier checkouts
 * delivered from them), else it is refused with "Insufficient opened deals" (the message the cart
 * page, ModeController, looks for); the metal costs nothing and the charges are paid in full. A
 * taken checkout lowers the stock and is kept with its total.
 */
final class GatewaySouk implements GatewayServer.Part {

    private final GatewayServer server;
    private final JsonArray branches;
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    /** Checkouts taken, in order: id, userId, date, paymentType, lines, metal, charges, total. */
    private final List<JsonObject> checkouts = new ArrayList<>();
    /** Lots per user and symbol already delivered against opened deals (payment type 2). */
    private final Map<String, Double> delivered = new HashMap<>();

    GatewaySouk(GatewayServer server) {
        this.server = server;
        try (InputStream in = GatewaySouk.class.getResourceAsStream("seed-souk.json")) {
            if (in == null) throw new IOException("stubs/gateway/seed-souk.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            branches = seed.getAsJsonArray("branches");
            for (JsonElement e : seed.getAsJsonArray("items")) items.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JsonElement route(HttpExchange ex, String method, String service, String[] r) throws GatewayServer.Refusal {
        if (!service.equals("admin/v1") || r.length != 1) return null;
        switch (method + " " + r[0]) {
            case "GET SoukItem":
                server.auth(ex);
                return soukItems();
            case "GET branch":
                server.auth(ex);
                synchronized (this) {
                    return branches.deepCopy();
                }
            case "POST checkout":
                return checkout(server.auth(ex), GatewayServer.readBody(ex));
            default:
                return null;
        }
    }

    private synchronized JsonArray soukItems() {
        JsonArray out = new JsonArray();
        for (JsonObject item : items.values()) {
            if (!item.get("itemIsEnabled").getAsBoolean()) continue;
            JsonObject o = item.deepCopy();
            o.remove("stock");
            out.add(o);
        }
        return out;
    }

    private boolean branchEnabled(int id) {
        for (JsonElement e : branches) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() == id) return b.get("enable").getAsBoolean();
        }
        return false;
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    /** What the app shows as an item's charges for count units (SoukItem.totalCharges). */
    static double charges(JsonObject item, int count) {
        double before = (num(item, "itemMakingCharges") + num(item, "itemPremium") + num(item, "itemDeliveryCharges")) * count;
        return before + before * num(item, "itemVAT") / 100.0;
    }

    /** Lots of metal per unit: the price factor, or the weight when the factor is 0. */
    static double lotsPerUnit(JsonObject item) {
        double factor = num(item, "itemPriceFactor");
        return factor == 0.0 ? num(item, "itemWeight") : factor;
    }

    private synchronized JsonElement checkout(GatewayState.Session s, JsonObject body) throws GatewayServer.Refusal {
        GatewayState.User me = server.state.user(s.userId);
        if (me.guest) throw new GatewayServer.Refusal(403, "Checkout not allowed");
        JsonArray lines = body.getAsJsonArray("checkoutList");
        if (lines == null || lines.size() == 0) throw new GatewayServer.Refusal(400, "Empty cart");
        int paymentType = -1;
        Map<Integer, Integer> counts = new HashMap<>();
        Map<Integer, Double> lots = new HashMap<>();
        double metal = 0;
        double charges = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = items.get(line.get("itemId").getAsInt());
            if (item == null || !item.get("itemIsEnabled").getAsBoolean()) throw new GatewayServer.Refusal(404, "Item not found");
            int count = line.get("itemCount").getAsInt();
            if (count <= 0) throw new GatewayServer.Refusal(400, "Invalid item count");
            int branchId = line.get("branchId").getAsInt();
            boolean offered = false;
            for (JsonElement b : item.getAsJsonArray("availableBranchesId")) offered |= b.getAsInt() == branchId;
            if (!offered || !branchEnabled(branchId)) throw new GatewayServer.Refusal(400, "Branch not available for " + GatewayServer.str(item, "itemName"));
            int type = line.get("paymentType").getAsInt();
            if (type != 1 && type != 2 || paymentType != -1 && type != paymentType) throw new GatewayServer.Refusal(400, "Invalid payment type");
            paymentType = type;
            int id = item.get("id").getAsInt();
            int wanted = counts.merge(id, count, Integer::sum);
            if (wanted > item.get("stock").getAsInt()) throw new GatewayServer.Refusal(400, "Out of stock: " + GatewayServer.str(item, "itemName"));
            int symbolId = item.get("currencyId").getAsInt();
            double ask = server.state.askPrice(s.userId, symbolId);
            if (ask <= 0) throw new GatewayServer.Refusal(404, "Symbol not found");
            double itemLots = lotsPerUnit(item) * count;
            lots.merge(symbolId, itemLots, Double::sum);
            metal += ask * itemLots;
            charges += charges(item, count);
        }
        Map<Integer, Double> covered = new HashMap<>();
        if (paymentType == 2) {
            for (Map.Entry<Integer, Double> e : lots.entrySet()) {
                double free = openBuyLots(s.userId, e.getKey()) - delivered.getOrDefault(s.userId + "/" + e.getKey(), 0.0);
                if (free < e.getValue() - 1e-9) throw new GatewayServer.Refusal(400, "Insufficient opened deals");
                covered.put(e.getKey(), e.getValue());
            }
            metal = 0;
        }
        charges = GatewayState.round(charges, 2);
        metal = GatewayState.round(metal, 2);
        double total = GatewayState.round(metal + charges, 2);
        String refused = server.state.payFromBalance(s.userId, total);
        if (!refused.isEmpty()) throw new GatewayServer.Refusal(400, refused);
        for (Map.Entry<Integer, Double> e : covered.entrySet()) delivered.merge(s.userId + "/" + e.getKey(), e.getValue(), Double::sum);
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject item = items.get(e.getKey());
            item.addProperty("stock", item.get("stock").getAsInt() - e.getValue());
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", checkouts.size() + 1);
        record.addProperty("userId", s.userId);
        record.addProperty("date", GatewayState.now(GatewayState.DATE));
        record.addProperty("paymentType", paymentType);
        record.add("checkoutList", lines.deepCopy());
        record.addProperty("metal", metal);
        record.addProperty("charges", charges);
        record.addProperty("total", total);
        checkouts.add(record);
        return record.deepCopy();
    }

    /** The open amount of the user's buy positions of a symbol. */
    private double openBuyLots(int userId, int symbolId) {
        double sum = 0;
        for (GatewayState.Position p : server.state.positions(userId)) {
            if (p.posCurrencyId == symbolId && p.posType == 1) sum += p.posAmount - p.posClosedAmount;
        }
        return sum;
    }
}
