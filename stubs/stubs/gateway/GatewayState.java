/*
 * Stand-in for the broker's trading gateway, written from the app's callers (ArkTraderApi, the
 * response and model classes and the code that reads them); it is not the broker's server.
 *
 * The gateway's state, held in memory and seeded from seed.json beside this file: users, symbols
 * with their prices, currency and dealer policies, amount units, currency types, public settings,
 * positions, entry orders, SL/TP orders and history; and each symbol's price history, from which
 * the chart candles are built: a walk seeded at start that ends at the seeded prices, and then
 * every tick the feed publishes. Every method that reads or changes it is synchronized on this
 * object; the price feed moves the prices through the same lock, and at each tick the entry
 * orders its prices cross fill and the stop losses and take profits they reach close.
 */
package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class GatewayState {

    /** A user as seeded; password and otpCode never leave the gateway. */
    public static final class User {
        int id;
        String userName;
        String password;
        String otpCode;
        String firstName;
        String lastName;
        String email;
        String mobile;
        int userType;
        int parentId;
        int currencyPolicyId;
        int genericPolicyId;
        double balance;
        double credit;
        double bonus;
        boolean guest;
        boolean twoFactorAuthenticationEnabled;
        boolean emailVerified = true;
        boolean mobileVerified = true;
        /** What the account's settings allow (sent with the login): transfers, cash and deposit requests, loans. */
        boolean moneyTransferEnabled;
        boolean positionTransferEnabled;
        boolean enableCashDelivery;
        boolean enableDepositRequest;
        double loanLimit;
        /** Set once the user accepted the broker's terms (acceptTerms); the login reply tells it. */
        boolean termsAccepted;
        /** Set for a password the user must change at the next sign-in; a new password clears it. */
        boolean changePassword;
    }

    /** A symbol and its raw prices, as the feed publishes them. */
    public static final class Quote {
        int id;
        String name;
        String description;
        int decimalDigits;
        int tickDigits;
        double contractSize;
        int amountUnitId;
        int currencyTypeId;
        int referenceCurrencyId;
        boolean spreadFromBid = true;
        double bid;
        double ask;
        double high;
        double low;
        double open;
        double close;
        double lastPrice;
        String tickTime = "";
    }

    /** An open position, in the keys the app's Trade reads. */
    public static final class Position {
        long ticketID;
        int userId;
        int posCurrencyId;
        int posType;
        double posAmount;
        double posOpenAmount;
        double posClosedAmount;
        double posPrice;
        String posComment = "";
        String posDate;
        double commission;
    }

    /**
     * A pending order, in the keys the app's Trade reads: an entry order (orderType 1 buy limit,
     * 2 buy stop, 3 sell limit, 4 sell stop, at orderPrice, until expiryDate "yyyy-MM-dd HH:mm:ss"
     * or "" for none) or an SL/TP order (orderType 5, on the position posTicketID, closing
     * orderAmount of it at orderSLPrice or orderTPPrice, 0 for none).
     */
    public static final class Order {
        long orderId;
        int userId;
        long posTicketID;
        int orderCurrencyId;
        int orderType;
        double orderAmount;
        double orderPrice;
        double orderSLPrice;
        double orderTPPrice;
        String orderComment = "";
        String orderDate;
        String expiryDate = "";
    }

    /** A closed deal, in the keys of the app's ClosePositionData. */
    public static final class Deal {
        long ticketID;
        long openTicketID;
        int userID;
        int posCurrencyID;
        String currencyName;
        int posType;
        double openPosAmount;
        double openPrice;
        String openDate;
        double closeAmount;
        double closePrice;
        String closeDate;
        double closeProfit;
        String closeComment = "";
    }

    /** One price of a symbol's history: its time (epoch ms), bid and ask. */
    private static final class Price {
        final long time;
        final double bid;
        final double ask;

        Price(long time, double bid, double ask) {
            this.time = time;
            this.bid = bid;
            this.ask = ask;
        }
    }

    /** A signed-in session, found by its token. */
    public static final class Session {
        final String token;
        final int userId;
        final String redisKey;

        Session(String token, int userId, String redisKey) {
            this.token = token;
            this.userId = userId;
            this.redisKey = redisKey;
        }
    }

    /** The seed file's shape. */
    private static final class Seed {
        List<User> users = new ArrayList<>();
        List<Quote> symbols = new ArrayList<>();
        Map<String, JsonArray> currencyPolicies = new HashMap<>();
        Map<String, JsonObject> dealerPolicies = new HashMap<>();
        JsonArray amountUnits = new JsonArray();
        JsonArray currencyTypes = new JsonArray();
        JsonArray publicSettings = new JsonArray();
        List<Position> positions = new ArrayList<>();
        List<Order> entryOrders = new ArrayList<>();
        List<Order> sltps = new ArrayList<>();
        List<Deal> history = new ArrayList<>();
    }

    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final String TICK_TIME = "yyyy-MM-dd HH:mm:ss.SSS";
    /** The history walk seeded at start: 30 days of prices 30 s apart. */
    static final long HISTORY_STEP = 30_000L;
    static final int HISTORY_STEPS = 30 * 24 * 120;
    /** The keys of Trade that an update form may change: of an entry order, of an SL/TP order. */
    private static final String[] ENTRY_KEYS = {"orderPrice", "orderAmount", "orderComment", "expiryDate"};
    private static final String[] SLTP_KEYS = {"orderSLPrice", "orderTPPrice", "orderAmount", "orderComment"};
    private static final Gson GSON = new Gson();

    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Quote> quotes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, List<Price>> histories = new HashMap<>();
    private final Random random = new Random();
    private long nextTicket;
    private long nextOrder;

    /** Told of every change the gateway makes to a balance. */
    public interface BalanceListener {
        void balanceChanged(int userId, double amount);
    }

    volatile BalanceListener balanceListener = (userId, amount) -> { };

    private GatewayState(Seed seed) {
        this.seed = seed;
        for (User u : seed.users) users.put(u.id, u);
        for (Quote q : seed.symbols) {
            if (q.lastPrice == 0) q.lastPrice = q.bid;
            quotes.put(q.id, q);
        }
        long end = System.currentTimeMillis() / HISTORY_STEP * HISTORY_STEP;
        for (Quote q : quotes.values()) histories.put(q.id, walk(q, end));
        for (Position p : seed.positions) nextTicket = Math.max(nextTicket, p.ticketID);
        for (Deal d : seed.history) nextTicket = Math.max(nextTicket, d.ticketID);
        for (Order o : seed.entryOrders) nextOrder = Math.max(nextOrder, o.orderId);
        for (Order o : seed.sltps) nextOrder = Math.max(nextOrder, o.orderId);
    }

    /** Reads seed.json from beside this class on the class path. */
    public static GatewayState fromSeed() throws IOException {
        try (InputStream in = GatewayState.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubs/gateway/seed.json is not on the class path");
            return new GatewayState(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    static double round(double value, int digits) {
        double f = Math.pow(10, digits);
        return Math.rint(value * f) / f;
    }

    // ---------------------------------------------------------------- sign-in

    public synchronized User findUser(String userName) {
        for (User u : users.values()) {
            if (u.userName.equalsIgnoreCase(userName)) return u;
        }
        return null;
    }

    public synchronized Session openSession(User user) {
        Session s = new Session(UUID.randomUUID().toString(), user.id, UUID.randomUUID().toString());
        sessions.put(s.token, s);
        recordLogin(s);
        return s;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void closeSession(String token) {
        recordLogout(token);
        sessions.remove(token);
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user and the accounts under it: what a session may read and trade. */
    public synchronized List<User> accountsOf(int userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id == userId || u.parentId == userId) list.add(u);
        }
        return list;
    }

    public synchronized boolean mayAct(Session s, int userId) {
        User u = users.get(userId);
        return u != null && (u.id == s.userId || u.parentId == s.userId);
    }

    // ---------------------------------------------------------------- catalogue

    public synchronized JsonArray symbols(Integer scriptId) {
        JsonArray out = new JsonArray();
        for (Quote q : quotes.values()) {
            if (scriptId != null && q.id != scriptId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("name", q.name);
            o.addProperty("description", q.description);
            o.addProperty("used", true);
            o.addProperty("closed", false);
            // the app reads these as "may sell" and "may buy"
            o.addProperty("sellOnly", true);
            o.addProperty("buyOnly", true);
            o.addProperty("decimalDigits", q.decimalDigits);
            o.addProperty("tickDigits", q.tickDigits);
            o.addProperty("contractSize", q.contractSize);
            o.addProperty("amountUnitId", q.amountUnitId);
            o.addProperty("currencyTypeId", q.currencyTypeId);
            o.addProperty("referenceCurrencyId", q.referenceCurrencyId);
            o.addProperty("spreadFromBid", q.spreadFromBid);
            o.addProperty("bid", q.bid);
            o.addProperty("ask", q.ask);
            o.addProperty("high", q.high);
            o.addProperty("low", q.low);
            o.addProperty("open", q.open);
            o.addProperty("close", q.close);
            o.addProperty("lastPrice", q.lastPrice);
            o.addProperty("serverTime", q.tickTime);
            out.add(o);
        }
        return out;
    }

    public synchronized JsonArray currencyPolicy(String policyId) {
        JsonArray list = seed.currencyPolicies.get(policyId);
        return list == null ? null : list.deepCopy();
    }

    public synchronized JsonObject dealerPolicy(String policyId) {
        JsonObject policy = seed.dealerPolicies.get(policyId);
        return policy == null ? null : policy.deepCopy();
    }

    public synchronized JsonArray amountUnits() {
        return seed.amountUnits.deepCopy();
    }

    public synchronized JsonArray currencyTypes() {
        return seed.currencyTypes.deepCopy();
    }

    public synchronized JsonArray publicSettings() {
        return seed.publicSettings.deepCopy();
    }

    // ---------------------------------------------------------------- prices

    private JsonObject policyFor(User u, int symbolId) {
        JsonArray list = seed.currencyPolicies.get(String.valueOf(u.currencyPolicyId));
        if (list == null) return null;
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("currencyId").getAsInt() == symbolId) return p;
        }
        return null;
    }

    private static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    /**
     * The user's dealing prices {bid, ask}: the raw prices with the user's currency-policy spread,
     * worked out the way Symbol.refreshBidAskValues shows them in the app.
     */
    private double[] dealingPrices(User u, Quote q) {
        JsonObject p = policyFor(u, q.id);
        if (p == null) return new double[] {q.bid, q.ask};
        double scale = Math.pow(10, -q.decimalDigits);
        double balance = num(p, "spreadBalance", 0) * scale;
        double spread = num(p, "spread", 0) * scale;
        double bid = q.spreadFromBid ? q.bid : (q.bid + q.ask) / 2;
        double ask = q.spreadFromBid ? q.ask : (q.bid + q.ask) / 2;
        double lBid = bid + balance;
        double lAsk = ((int) num(p, "spreadTypeId", 0)) == 1 ? lBid + spread : ask + spread + balance;
        return new double[] {round(lBid, q.decimalDigits), round(lAsk, q.decimalDigits)};
    }

    /** Moves every price by a small random step (see tick(bids)) and returns the feed's tick array. */
    public synchronized JsonArray tick() {
        Map<Integer, Double> bids = new HashMap<>();
        for (Quote q : quotes.values()) bids.put(q.id, q.bid + (random.nextInt(7) - 3) * Math.pow(10, -q.decimalDigits));
        return tick(bids);
    }

    /**
     * Moves the bid of each symbol in bids to its bid there (the ask keeps its spread; a symbol
     * not in bids keeps its prices), then works the orders at the new prices (workOrders), and
     * returns the feed's tick array, one tick per symbol.
     */
    synchronized JsonArray tick(Map<Integer, Double> bids) {
        String time = now(TICK_TIME);
        JsonArray ticks = new JsonArray();
        for (Quote q : quotes.values()) {
            double spread = q.ask - q.bid;
            q.bid = round(Math.max(bids.getOrDefault(q.id, q.bid), Math.pow(10, -q.decimalDigits)), q.decimalDigits);
            q.ask = round(q.bid + spread, q.decimalDigits);
            q.high = Math.max(q.high, q.ask);
            q.low = q.low == 0 ? q.bid : Math.min(q.low, q.bid);
            q.lastPrice = q.bid;
            q.tickTime = time;
            histories.get(q.id).add(new Price(System.currentTimeMillis(), q.bid, q.ask));
            JsonObject t = new JsonObject();
            t.addProperty("ID", q.id);
            t.addProperty("Ask", q.ask);
            t.addProperty("Bid", q.bid);
            t.addProperty("High", q.high);
            t.addProperty("Low", q.low);
            t.addProperty("Open", q.open);
            t.addProperty("Close", q.close);
            t.addProperty("LastPrice", q.lastPrice);
            t.addProperty("TickTime", time);
            ticks.add(t);
        }
        workOrders();
        ticked();
        return ticks;
    }

    /**
     * The history a symbol has at start: HISTORY_STEPS prices HISTORY_STEP apart, the last at end
     * with the seeded prices, walked back from them by the feed's steps (up to 3 points) drawn from
     * a Random seeded with the symbol id, so that every start has the same history.
     */
    private static List<Price> walk(Quote q, long end) {
        Random steps = new Random(q.id);
        double unit = Math.pow(10, -q.decimalDigits);
        double spread = q.ask - q.bid;
        Price[] prices = new Price[HISTORY_STEPS];
        double bid = q.bid;
        for (int i = HISTORY_STEPS - 1; i >= 0; i--) {
            prices[i] = new Price(end - (HISTORY_STEPS - 1 - i) * HISTORY_STEP, bid, round(bid + spread, q.decimalDigits));
            bid = round(Math.max(bid + (steps.nextInt(7) - 3) * unit, unit), q.decimalDigits);
        }
        return new ArrayList<>(Arrays.asList(prices));
    }

    /**
     * Where the candle of period that t falls in starts: periods are n minutes ("1MIN" … "30MIN")
     * or n hours ("1HR", "4HR") from the hour or day, or one day, one week (from Monday) or one
     * month ("1DAY", "1WEEK", "1MON").
     */
    static LocalDateTime candleStart(LocalDateTime t, String period) {
        int n = Integer.parseInt(period.replaceAll("\\D", ""));
        switch (period.replaceAll("\\d", "")) {
            case "MIN": return t.truncatedTo(ChronoUnit.HOURS).plusMinutes(t.getMinute() / n * n);
            case "HR": return t.truncatedTo(ChronoUnit.DAYS).plusHours(t.getHour() / n * n);
            case "DAY": return t.truncatedTo(ChronoUnit.DAYS);
            case "WEEK": return t.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "MON": return t.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
            default: throw new IllegalArgumentException("unknown period " + period);
        }
    }

    /**
     * A symbol's candles (getChartData) from its history, in the time of the user's dealer policy
     * (its gmtOffset): of the bid, or of the ask for type "ASK"; the last limit candles of period
     * that start before offsetDate ("yyyy-MM-dd HH:mm:ss" in that time; "" for no bound), oldest
     * first, the candle in progress only when includeCurrent. Each is {localDateTime (its start),
     * openPrice, highPrice, lowPrice, closePrice}. Null for an unknown symbol.
     */
    public synchronized JsonArray candles(int userId, int symbolId, String type, String period, String offsetDate,
                                          int limit, boolean includeCurrent) {
        List<Price> prices = histories.get(symbolId);
        if (prices == null) return null;
        JsonObject policy = seed.dealerPolicies.get(String.valueOf(users.get(userId).genericPolicyId));
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) Math.round(num(policy, "gmtOffset", 0) * 3600));
        DateTimeFormatter format = DateTimeFormatter.ofPattern(DATE, Locale.ENGLISH);
        LocalDateTime before = offsetDate.isEmpty() ? LocalDateTime.MAX : LocalDateTime.parse(offsetDate, format);
        LocalDateTime current = candleStart(LocalDateTime.now(zone), period);
        boolean ask = "ASK".equalsIgnoreCase(type);
        // candle start -> {open, high, low, close}, in time order as the history is
        Map<LocalDateTime, double[]> candles = new LinkedHashMap<>();
        for (Price p : prices) {
            LocalDateTime start = candleStart(LocalDateTime.ofEpochSecond(Math.floorDiv(p.time, 1000L), 0, zone), period);
            if (!start.isBefore(before) || (!includeCurrent && start.equals(current))) break;
            double v = ask ? p.ask : p.bid;
            double[] c = candles.computeIfAbsent(start, k -> new double[] {v, v, v, v});
            c[1] = Math.max(c[1], v);
            c[2] = Math.min(c[2], v);
            c[3] = v;
        }
        JsonArray out = new JsonArray();
        int skip = candles.size() - limit;
        for (Map.Entry<LocalDateTime, double[]> e : candles.entrySet()) {
            if (skip-- > 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("localDateTime", e.getKey().format(format));
            o.addProperty("openPrice", e.getValue()[0]);
            o.addProperty("highPrice", e.getValue()[1]);
            o.addProperty("lowPrice", e.getValue()[2]);
            o.addProperty("closePrice", e.getValue()[3]);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- account

    private double profit(Position p, double closePrice, double amount) {
        Quote q = quotes.get(p.posCurrencyId);
        double diff = p.posType == 1 ? closePrice - p.posPrice : p.posPrice - closePrice;
        return round(diff * amount * q.contractSize, 2);
    }

    /** Buy positions close at the dealing bid, sell positions at the dealing ask. */
    private double closingPrice(User u, Position p) {
        double[] prices = dealingPrices(u, quotes.get(p.posCurrencyId));
        return p.posType == 1 ? prices[0] : prices[1];
    }

    private double margin(User u, int symbolId, double amount, double price) {
        JsonObject p = policyFor(u, symbolId);
        double value = num(p, "requiredMargin", 0);
        if (((int) num(p, "requiredMarginTypeId", 1)) == 1) return round(amount * value, 2);
        return round(amount * price * quotes.get(symbolId).contractSize * value / 100, 2);
    }

    /**
     * balance, credit, bonus, usedMargin, currentPL, equity (balance, credit and currentPL),
     * freeMargin and marginLevel of one user, at the current prices.
     */
    public synchronized JsonObject standing(int userId) {
        User u = users.get(userId);
        double pl = 0;
        double used = 0;
        for (Position p : seed.positions) {
            if (p.userId != userId) continue;
            double open = p.posAmount - p.posClosedAmount;
            pl += profit(p, closingPrice(u, p), open);
            used += margin(u, p.posCurrencyId, open, p.posPrice);
        }
        JsonObject o = new JsonObject();
        o.addProperty("balance", round(u.balance, 2));
        o.addProperty("credit", round(u.credit, 2));
        o.addProperty("bonus", round(u.bonus, 2));
        o.addProperty("usedMargin", round(used, 2));
        o.addProperty("currentPL", round(pl, 2));
        double equity = u.balance + u.credit + pl;
        o.addProperty("equity", round(equity, 2));
        o.addProperty("freeMargin", round(equity - used, 2));
        o.addProperty("marginLevel", used > 0 ? round(equity / used * 100, 2) : 0.0);
        return o;
    }

    public synchronized List<Position> positions(int userId) {
        List<Position> list = new ArrayList<>();
        for (Position p : seed.positions) if (p.userId == userId) list.add(p);
        return list;
    }

    public synchronized List<Order> entryOrders(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : seed.entryOrders) if (o.userId == userId) list.add(o);
        return list;
    }

    public synchronized List<Order> sltps(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : seed.sltps) if (o.userId == userId) list.add(o);
        return list;
    }

    // ---------------------------------------------------------------- trading

    /**
     * Opens one market position at the user's current dealing price (buy at the ask, sell at the
     * bid). Returns the empty message on success, else why it was refused; the price dealt is
     * written into dealt[0].
     */
    public synchronized String openMarket(Session s, int userId, int symbolId, int posType, double amount,
                                          String comment, double[] dealt) {
        if (!mayAct(s, userId)) return "User not allowed";
        User u = users.get(userId);
        Quote q = quotes.get(symbolId);
        if (q == null) return "Symbol not found";
        if (posType != 1 && posType != 2) return "Invalid position type";
        String refused = checkAmount(u, symbolId, amount);
        if (!refused.isEmpty()) return refused;
        double[] prices = dealingPrices(u, q);
        double price = posType == 1 ? prices[1] : prices[0];
        if (margin(u, symbolId, amount, price) > freeMargin(u)) return "Not enough margin";
        openPosition(u, symbolId, posType, amount, price, comment);
        dealt[0] = price;
        return "";
    }

    /** Why amount of the symbol may not be dealt under the user's currency policy, or "". */
    private String checkAmount(User u, int symbolId, double amount) {
        JsonObject policy = policyFor(u, symbolId);
        if (policy == null) return "Symbol not allowed";
        if (amount <= 0 || amount < num(policy, "minimumAmountPerDeal", 0)
                || amount > num(policy, "maximumAmountPerDeal", Double.MAX_VALUE)) {
            return "Invalid amount";
        }
        return "";
    }

    /** Balance and credit with the open profit, less the margin the open positions hold. */
    private double freeMargin(User u) {
        JsonObject fs = standing(u.id);
        return u.balance + u.credit + fs.get("currentPL").getAsDouble() - fs.get("usedMargin").getAsDouble();
    }

    private void openPosition(User u, int symbolId, int posType, double amount, double price, String comment) {
        Position p = new Position();
        p.ticketID = ++nextTicket;
        p.userId = u.id;
        p.posCurrencyId = symbolId;
        p.posType = posType;
        p.posAmount = amount;
        p.posOpenAmount = amount;
        p.posPrice = price;
        p.posComment = comment == null ? "" : comment;
        p.posDate = now(DATE);
        seed.positions.add(p);
    }

    private Position position(long ticketID) {
        for (Position p : seed.positions) if (p.ticketID == ticketID) return p;
        return null;
    }

    /** What is left open of a position. */
    private static double left(Position p) {
        return p.posAmount - p.posClosedAmount;
    }

    /**
     * Closes amount of the position ticketID at the current dealing price and books its profit
     * into the balance. Returns the empty message on success, else why it was refused; the price
     * dealt is written into dealt[0].
     */
    public synchronized String closeMarket(Session s, long ticketID, double amount, String comment, double[] dealt) {
        Position p = position(ticketID);
        if (p == null || !mayAct(s, p.userId)) return "Position not found";
        if (amount <= 0 || amount > left(p) + 1e-9) return "Invalid amount";
        double price = closingPrice(users.get(p.userId), p);
        book(p, amount, price, comment);
        dealt[0] = price;
        return "";
    }

    /**
     * Books the close of amount of position p at price: the profit goes into the balance (and to
     * the balanceListener), a deal into the history, and what is left into posOpenAmount; a
     * position closed in full leaves with its SL/TP orders.
     */
    private void book(Position p, double amount, double price, String comment) {
        User u = users.get(p.userId);
        double profit = profit(p, price, amount);
        u.balance = round(u.balance + profit, 2);
        p.posClosedAmount += amount;
        p.posOpenAmount = left(p);
        Deal d = new Deal();
        d.ticketID = ++nextTicket;
        d.openTicketID = p.ticketID;
        d.userID = p.userId;
        d.posCurrencyID = p.posCurrencyId;
        d.currencyName = quotes.get(p.posCurrencyId).name;
        d.posType = p.posType;
        d.openPosAmount = p.posAmount;
        d.openPrice = p.posPrice;
        d.openDate = p.posDate;
        d.closeAmount = amount;
        d.closePrice = price;
        d.closeDate = now(DATE);
        d.closeProfit = profit;
        d.closeComment = comment == null ? "" : comment;
        seed.history.add(d);
        if (left(p) <= 1e-9) {
            seed.positions.remove(p);
            long ticket = p.ticketID;
            seed.sltps.removeIf(o -> o.posTicketID == ticket);
        }
        if (profit != 0) balanceListener.balanceChanged(u.id, profit);
    }

    /**
     * Closes a sell position against a buy position by a CloseByHedgeForm (amount, sellTicketID,
     * buyTicketID, comment): both of one account and symbol, the account's dealer policy enabling
     * hedging, amount no more than either has left. Both close at one price, the buy's closing
     * price, so that the two deals book the difference of their open prices. Returns the empty
     * message when it may be done (and with apply, is done), else why not.
     */
    public synchronized String closeByHedge(Session s, JsonObject form, boolean apply) {
        Position sell = position(form.get("sellTicketID").getAsLong());
        Position buy = position(form.get("buyTicketID").getAsLong());
        if (sell == null || buy == null || !mayAct(s, sell.userId) || !mayAct(s, buy.userId)) return "Position not found";
        if (sell.posType != 2 || buy.posType != 1 || sell.userId != buy.userId || sell.posCurrencyId != buy.posCurrencyId) {
            return "Invalid hedge pair";
        }
        User u = users.get(buy.userId);
        JsonObject policy = seed.dealerPolicies.get(String.valueOf(u.genericPolicyId));
        if (policy == null || !policy.has("enableHedging") || !policy.get("enableHedging").getAsBoolean()) {
            return "Hedging not allowed";
        }
        double amount = num(form, "amount", 0);
        if (amount <= 0 || amount > Math.min(left(sell), left(buy)) + 1e-9) return "Invalid amount";
        if (!apply) return "";
        double price = closingPrice(u, buy);
        book(buy, amount, price, text(form, "comment"));
        book(sell, amount, price, text(form, "comment"));
        return "";
    }

    // ---------------------------------------------------------------- orders

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Order order(List<Order> list, long orderId) {
        for (Order o : list) if (o.orderId == orderId) return o;
        return null;
    }

    /** A copy of order o with the values that form holds for keys (Trade's keys). */
    private static Order changed(Order o, JsonObject form, String... keys) {
        JsonObject tree = GSON.toJsonTree(o).getAsJsonObject();
        for (String key : keys) if (form.has(key) && !form.get(key).isJsonNull()) tree.add(key, form.get(key));
        return GSON.fromJson(tree, Order.class);
    }

    /**
     * Whether the dealing prices {bid, ask} cross the entry order's price: a buy (1 limit, 2 stop)
     * watches the ask and a sell (3 limit, 4 stop) the bid; a limit is crossed at its price or
     * better (a buy's ask at or below it, a sell's bid at or above it), a stop at its price or worse.
     */
    private static boolean crossed(Order o, double[] prices) {
        double price = o.orderType <= 2 ? prices[1] : prices[0];
        return o.orderType == 1 || o.orderType == 4 ? price <= o.orderPrice : price >= o.orderPrice;
    }

    /**
     * Whether the closing price of position p reaches level (0 is none): a stop loss is below a
     * buy and above a sell, a take profit above a buy and below a sell.
     */
    private static boolean reached(Position p, double price, double level, boolean stopLoss) {
        if (level <= 0) return false;
        return (p.posType == 1) == stopLoss ? price <= level : price >= level;
    }

    /** Why the entry order may not stand at the current prices (it would fill at once), or "". */
    private String checkEntry(Order o) {
        User u = users.get(o.userId);
        Quote q = quotes.get(o.orderCurrencyId);
        if (q == null) return "Symbol not found";
        String refused = checkAmount(u, q.id, o.orderAmount);
        if (!refused.isEmpty()) return refused;
        if (o.orderType < 1 || o.orderType > 4) return "Invalid order type";
        if (o.orderPrice <= 0 || crossed(o, dealingPrices(u, q))) return "Invalid price";
        return "";
    }

    /** Why the SL/TP order may not stand on position p at the current prices, or "". */
    private String checkSltp(Order o, Position p) {
        if (o.orderAmount <= 0 || o.orderAmount > left(p) + 1e-9) return "Invalid amount";
        if (o.orderSLPrice < 0 || o.orderTPPrice < 0 || o.orderSLPrice + o.orderTPPrice == 0) return "Invalid price";
        double price = closingPrice(users.get(p.userId), p);
        if (reached(p, price, o.orderSLPrice, true)) return "Invalid stop loss";
        if (reached(p, price, o.orderTPPrice, false)) return "Invalid take profit";
        return "";
    }

    /**
     * An entry order by an EntryOrderForm: userId, currencyId and orderAmount (the app's form
     * holds these), and in Trade's keys orderType (1 to 4), orderPrice, and optionally
     * orderComment and expiryDate. Returns the empty message when it may be placed (and with
     * apply, is placed: its orderId is written into form), else why not.
     */
    public synchronized String entryOrder(Session s, JsonObject form, boolean apply) {
        Order o = changed(new Order(), form, "userId", "orderType", "orderAmount", "orderPrice", "orderComment", "expiryDate");
        o.orderCurrencyId = (int) num(form, "currencyId", 0);
        if (!mayAct(s, o.userId)) return "User not allowed";
        String refused = checkEntry(o);
        if (!refused.isEmpty() || !apply) return refused;
        o.orderId = ++nextOrder;
        o.orderDate = now(DATE);
        seed.entryOrders.add(o);
        form.addProperty("orderId", o.orderId);
        return "";
    }

    /**
     * An SL/TP order by an SL/TP form, in Trade's keys (the app's SltpOrderForm holds only its
     * message): posTicketID, orderSLPrice and orderTPPrice (0 for none; not both), and optionally
     * orderAmount (what is left of the position when absent) and orderComment. Returns the empty
     * message when it may be placed (and with apply, is placed: its orderId is written into form),
     * else why not.
     */
    public synchronized String sltpOrder(Session s, JsonObject form, boolean apply) {
        Order o = changed(new Order(), form, "posTicketID", "orderSLPrice", "orderTPPrice", "orderAmount", "orderComment");
        Position p = position(o.posTicketID);
        if (p == null || !mayAct(s, p.userId)) return "Position not found";
        if (o.orderAmount == 0) o.orderAmount = left(p);
        String refused = checkSltp(o, p);
        if (!refused.isEmpty() || !apply) return refused;
        o.orderId = ++nextOrder;
        o.userId = p.userId;
        o.orderCurrencyId = p.posCurrencyId;
        o.orderType = 5;
        o.orderDate = now(DATE);
        seed.sltps.add(o);
        form.addProperty("orderId", o.orderId);
        return "";
    }

    /**
     * Changes the entry order (or, with sltp, the SL/TP order) orderId by the values the form
     * holds for ENTRY_KEYS (SLTP_KEYS); the changed order must stand as a new one would. Returns
     * the empty message when done (the order is written into changed[0]), else why not, the order
     * left as it was.
     */
    public synchronized String updateOrder(Session s, boolean sltp, long orderId, JsonObject form, Order[] changed) {
        List<Order> list = sltp ? seed.sltps : seed.entryOrders;
        Order o = order(list, orderId);
        if (o == null || !mayAct(s, o.userId)) return "Order not found";
        Order c = changed(o, form, sltp ? SLTP_KEYS : ENTRY_KEYS);
        String refused = sltp ? checkSltp(c, position(c.posTicketID)) : checkEntry(c);
        if (!refused.isEmpty()) return refused;
        list.set(list.indexOf(o), c);
        changed[0] = c;
        return "";
    }

    /**
     * Cancels the entry orders (or, with sltp, the SL/TP orders) orderIds: all of them, or none
     * when one is not an order of the session's accounts. Returns the empty message or why not.
     */
    public synchronized String cancelOrders(Session s, boolean sltp, List<Long> orderIds) {
        List<Order> list = sltp ? seed.sltps : seed.entryOrders;
        for (long id : orderIds) {
            Order o = order(list, id);
            if (o == null || !mayAct(s, o.userId)) return "Order not found";
        }
        list.removeIf(o -> orderIds.contains(o.orderId));
        return "";
    }

    /**
     * Works the orders at the current prices, as each tick moves them. An entry order past its
     * expiryDate leaves; one whose price is crossed fills into a position at the dealing price
     * (a buy at the ask, a sell at the bid) when the account's free margin holds it, and waits
     * otherwise. Then each SL/TP order whose stop loss or take profit the position's closing price
     * reaches closes its amount (no more than is left) at that price and leaves.
     */
    private void workOrders() {
        String now = now(DATE);
        for (Order o : new ArrayList<>(seed.entryOrders)) {
            User u = users.get(o.userId);
            double[] prices = dealingPrices(u, quotes.get(o.orderCurrencyId));
            int posType = o.orderType <= 2 ? 1 : 2;
            double price = posType == 1 ? prices[1] : prices[0];
            if (!o.expiryDate.isEmpty() && o.expiryDate.compareTo(now) < 0) {
                seed.entryOrders.remove(o);
            } else if (crossed(o, prices) && margin(u, o.orderCurrencyId, o.orderAmount, price) <= freeMargin(u)) {
                seed.entryOrders.remove(o);
                openPosition(u, o.orderCurrencyId, posType, o.orderAmount, price, o.orderComment);
            }
        }
        for (Order o : new ArrayList<>(seed.sltps)) {
            Position p = position(o.posTicketID);
            if (p == null) continue;
            double price = closingPrice(users.get(p.userId), p);
            boolean stopLoss = reached(p, price, o.orderSLPrice, true);
            if (stopLoss || reached(p, price, o.orderTPPrice, false)) {
                seed.sltps.remove(o);
                book(p, Math.min(o.orderAmount, left(p)), price, stopLoss ? "stop loss" : "take profit");
            }
        }
    }

    // ---------------------------------------------------------------- history and reports

    /** One sign-in, in the keys of the app's LoginReportData; logoutDate stays null while it lasts. */
    public static final class Login {
        int userID;
        String loginDate;
        String logoutDate;
        boolean isSuccess = true;
        boolean isInvestor;
        String reason;
    }

    private final List<Login> logins = new ArrayList<>();
    private final Map<String, Login> loginOfSession = new HashMap<>();

    /** Records the sign-in that opened session s. */
    private void recordLogin(Session s) {
        Login l = new Login();
        l.userID = s.userId;
        l.loginDate = now(DATE);
        logins.add(l);
        loginOfSession.put(s.token, l);
    }

    /** Stamps the end of the sign-in of the session token, when there is one. */
    private void recordLogout(String token) {
        Login l = loginOfSession.remove(token);
        if (l != null) {
            l.logoutDate = now(DATE);
            l.reason = "Logout";
        }
    }

    /** The sign-ins of a user, oldest first. */
    public synchronized List<Login> logins(int userId) {
        List<Login> list = new ArrayList<>();
        for (Login l : logins) if (l.userID == userId) list.add(l);
        return list;
    }

    /** The closed deals of a user, in the order they were booked. */
    public synchronized List<Deal> deals(int userId) {
        List<Deal> list = new ArrayList<>();
        for (Deal d : seed.history) if (d.userID == userId) list.add(d);
        return list;
    }

    /** The name of a symbol, or "" for an unknown one. */
    public synchronized String symbolName(int symbolId) {
        Quote q = quotes.get(symbolId);
        return q == null ? "" : q.name;
    }

    // ---------------------------------------------------------------- push tokens (GatewayNews)

    private final Map<Integer, String> deviceTokens = new HashMap<>();

    /** Keeps the push token a user's device sent last. */
    public synchronized void saveDeviceToken(int userId, String token) {
        deviceTokens.put(userId, token);
    }

    /** The push token a user's device sent last, or null. */
    public synchronized String deviceToken(int userId) {
        return deviceTokens.get(userId);
    }

    // ---------------------------------------------------------------- money (GatewayMoney)

    /**
     * What an account may take out in money: balance and credit less the used margin and any
     * loss open in its positions (the withdrawable amount the app's withdraw screen shows).
     */
    public synchronized double withdrawable(int userId) {
        JsonObject fs = standing(userId);
        double pl = Math.min(0, fs.get("currentPL").getAsDouble());
        return round(fs.get("balance").getAsDouble() + fs.get("credit").getAsDouble() + pl
                - fs.get("usedMargin").getAsDouble(), 2);
    }

    /**
     * Moves amount of the sender's balance (transferType 1) or credit (2) to the receiver's.
     * The sender must be the session's account and keep its used margin covered. Returns the
     * empty message when done, else why not.
     */
    public synchronized String transferMoney(Session s, int senderId, int receiverId, int transferType, double amount) {
        if (!mayAct(s, senderId)) return "User not allowed";
        User from = users.get(senderId);
        User to = users.get(receiverId);
        if (to == null || to.guest) return "Receiver not found";
        if (senderId == receiverId) return "Sender and receiver must differ";
        if (amount <= 0) return "Invalid amount";
        if (transferType == 2) {
            if (amount > from.credit + 1e-9) return "Insufficient credit";
            from.credit = round(from.credit - amount, 2);
            to.credit = round(to.credit + amount, 2);
        } else {
            if (amount > withdrawable(senderId) + 1e-9 || amount > from.balance + 1e-9) return "Insufficient balance";
            from.balance = round(from.balance - amount, 2);
            to.balance = round(to.balance + amount, 2);
            balanceListener.balanceChanged(senderId, -amount);
            balanceListener.balanceChanged(receiverId, amount);
        }
        return "";
    }

    /**
     * Moves amount of the open position ticketID to the receiver's account at its open price: the
     * whole position when all that is left of it goes, else a new position of amount split off.
     * Returns the empty message when it may be done (and with apply, is done), else why not.
     */
    public synchronized String transferPosition(Session s, int receiverId, long ticketID, double amount, boolean apply) {
        Position p = position(ticketID);
        if (p == null || !mayAct(s, p.userId)) return "Position not found";
        User to = users.get(receiverId);
        if (to == null || to.guest) return "Receiver not found";
        if (receiverId == p.userId) return "Sender and receiver must differ";
        if (amount <= 0 || amount > left(p) + 1e-9) return "Invalid amount";
        if (!apply) return "";
        if (amount >= left(p) - 1e-9) {
            p.userId = receiverId;
            seed.sltps.removeIf(o -> o.posTicketID == ticketID);
            return "";
        }
        Position q = new Position();
        q.ticketID = ++nextTicket;
        q.userId = receiverId;
        q.posCurrencyId = p.posCurrencyId;
        q.posType = p.posType;
        q.posAmount = amount;
        q.posOpenAmount = amount;
        q.posPrice = p.posPrice;
        q.posComment = "Transfer Position";
        q.posDate = now(DATE);
        seed.positions.add(q);
        p.posAmount -= amount;
        p.posOpenAmount = left(p);
        return "";
    }

    // ---------------------------------------------------------------- tick listeners

    private final List<Runnable> tickListeners = new ArrayList<>();

    /** Runs listener after each tick has moved the prices (under this state's lock). */
    public synchronized void onTick(Runnable listener) {
        tickListeners.add(listener);
    }

    private void ticked() {
        for (Runnable listener : tickListeners) listener.run();
    }

    /** The user's dealing prices {bid, ask} of a symbol (see dealingPrices); null if either is unknown. */
    public synchronized double[] userPrices(int userId, int symbolId) {
        User u = users.get(userId);
        Quote q = quotes.get(symbolId);
        return u == null || q == null ? null : dealingPrices(u, q);
    }

    // ---------------------------------------------------------------- account (GatewayAccount)

    /** Each user's authenticator key (base32), set when 2FA is switched on with one. */
    private final Map<Integer, String> totpKeys = new HashMap<>();

    /** A new user under parentId, signed up with these details; its e-mail waits for verification. */
    public synchronized User addUser(String userName, String password, String email, String mobile,
                                     String firstName, String lastName, int parentId) {
        User u = new User();
        u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(1000) + 1;
        u.userName = userName;
        u.password = password;
        u.email = email;
        u.mobile = mobile;
        u.firstName = firstName;
        u.lastName = lastName;
        u.parentId = parentId;
        u.userType = 1;
        User parent = users.get(parentId);
        u.currencyPolicyId = parent != null ? parent.currencyPolicyId : 1;
        u.genericPolicyId = parent != null ? parent.genericPolicyId : 1;
        u.emailVerified = email.isEmpty();
        users.put(u.id, u);
        return u;
    }

    /** The user with this e-mail address (case ignored), or null. */
    public synchronized User findByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && !u.email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    /** A new login password; the user's sessions end, as the app marks itself logged out after a change. */
    public synchronized void setPassword(int userId, String password) {
        users.get(userId).password = password;
        users.get(userId).changePassword = false;
        sessions.values().removeIf(s -> s.userId == userId);
    }

    public synchronized void setVerified(int userId, boolean email, boolean mobile) {
        User u = users.get(userId);
        u.emailVerified |= email;
        u.mobileVerified |= mobile;
    }

    /** Sets the profile fields given (null leaves a field as it is). */
    public synchronized void setProfile(int userId, String firstName, String lastName, String userName,
                                        String mobile, String email) {
        User u = users.get(userId);
        if (firstName != null) u.firstName = firstName;
        if (lastName != null) u.lastName = lastName;
        if (userName != null) u.userName = userName;
        if (mobile != null) u.mobile = mobile;
        if (email != null) u.email = email;
    }

    /** Switches 2FA on with an authenticator key, or off (key null). */
    public synchronized void setTwoFactor(int userId, String key) {
        users.get(userId).twoFactorAuthenticationEnabled = key != null;
        if (key == null) totpKeys.remove(userId);
        else totpKeys.put(userId, key);
    }

    /** Whether code is the user's login OTP: the authenticator's code when it has a key, else its seeded code. */
    public synchronized boolean otpMatches(User u, String code) {
        String key = totpKeys.get(u.id);
        return key != null ? GatewayAccount.totpMatches(key, code) : code.equals(u.otpCode);
    }

    /**
     * Deletes the user: its name and password go (so no sign-in finds it) and its sessions end;
     * its record stays for the positions and history that name it.
     */
    public synchronized void deleteUser(int userId) {
        User u = users.get(userId);
        u.userName = "deleted:" + userId;
        u.password = UUID.randomUUID().toString();
        sessions.values().removeIf(s -> s.userId == userId);
    }

    public synchronized void acceptTerms(int userId) {
        users.get(userId).termsAccepted = true;
    }

    public synchronized boolean termsAccepted(int userId) {
        return users.get(userId).termsAccepted;
    }
    // ---------------------------------------------------------------- eSouq (GatewaySouk)

    /** The user's buying price (the ask with the policy's spread) of a symbol, or 0 when there is no such symbol. */
    public synchronized double askPrice(int userId, int symbolId) {
        Quote q = quotes.get(symbolId);
        User u = users.get(userId);
        return q == null || u == null ? 0 : dealingPrices(u, q)[1];
    }

    /**
     * Pays amount from the user's balance: "" when paid, "Insufficient fund" when the free margin
     * does not cover it. The balance listener hears the change.
     */
    public synchronized String payFromBalance(int userId, double amount) {
        User u = users.get(userId);
        if (u == null) return "User not found";
        if (amount > freeMargin(u) + 1e-9) return "Insufficient fund";
        u.balance = round(u.balance - amount, 2);
        if (amount != 0) balanceListener.balanceChanged(u.id, -amount);
        return "";
    }
}
