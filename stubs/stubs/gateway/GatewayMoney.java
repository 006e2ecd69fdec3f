/*
 * Stand-in for the broker gateway's money routes, written from the app's callers (ArkTraderApi,
 * DataModel's money forms and the request models CashRequest, DepositRequest and CreditLoan); it
 * is not the broker's server. Branches and banks come from seed-money.json beside this class,
 * each account's loan limit from its user record; the requests live in memory.
 */
package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cash (withdraw) requests, deposit requests and credit loans (each listed, added, changed while
 * pending and deleted while pending), the branches and banks they name, money and position
 * transfers, and the withdraw OTP resend.
 * <p>
 * Rules: the second password of a cash request or a transfer is the account's password
 * ("second password is invalid" otherwise); a cash request asks no more than the account may
 * withdraw (balance and credit less used margin and open loss) less its other pending cash
 * requests; an account with two-factor sign-in must send a cash request through the v2 path with
 * its OTP code (the v1 path refuses with "require.otp.verification"); a deposit request names an
 * enabled bank, a cash request or loan an enabled branch; the pending and approved loans of an
 * account stay within its loan limit.
 */
final class GatewayMoney implements GatewayServer.Part {

    /** A request as the app's CashRequest, DepositRequest and CreditLoan read it. */
    static final class Request {
        long requestId;
        int userId;
        String requestDate;
        String comment = "";
        /** 1 pending, 2 approved, 3 rejected. */
        int status = 1;
        double amount;
        int branchId;
        int bankId;
        String adminComment = "";
    }

    /** seed-money.json's shape. */
    private static final class Seed {
        JsonArray branches = new JsonArray();
        JsonArray banks = new JsonArray();
    }

    private final GatewayServer server;
    private final Seed seed;
    private final List<Request> cash = new ArrayList<>();
    private final List<Request> deposits = new ArrayList<>();
    private final List<Request> loans = new ArrayList<>();
    private long nextId = 500;
    /** How often each user asked for the withdraw OTP again. */
    final Map<String, Integer> otpResends = new HashMap<>();

    GatewayMoney(GatewayServer server) {
        this.server = server;
        try (InputStream in = GatewayMoney.class.getResourceAsStream("seed-money.json")) {
            if (in == null) throw new IOException("stubs/gateway/seed-money.json is not on the class path");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JsonElement route(HttpExchange ex, String method, String service, String[] r) throws GatewayServer.Refusal {
        String path = String.join("/", r);
        switch (method + " " + service + "/" + path) {
            case "GET admin/v1/branch":
                server.auth(ex);
                return seed.branches.deepCopy();
            case "GET admin/v1/bank":
                server.auth(ex);
                return seed.banks.deepCopy();
            case "POST trading/v1/cashRequest":
                return newCash(server.auth(ex), GatewayServer.readBody(ex), null);
            case "POST trading/v2/cashRequest":
                return newCash(server.auth(ex), GatewayServer.readBody(ex), "");
            case "PUT trading/v1/cashRequest":
                return updateCash(server.auth(ex), GatewayServer.readBody(ex));
            case "DELETE trading/v1/cashRequest":
                return delete(server.auth(ex), cash, GatewayServer.readBody(ex));
            case "POST trading/v1/depositRequest":
                return newDeposit(server.auth(ex), GatewayServer.readBody(ex));
            case "PUT trading/v1/depositRequest":
                return updateDeposit(server.auth(ex), GatewayServer.readBody(ex));
            case "DELETE trading/v1/depositRequest":
                return delete(server.auth(ex), deposits, GatewayServer.readBody(ex));
            case "POST admin/v1/creditLoan":
                return newLoan(server.auth(ex), GatewayServer.readBody(ex));
            case "PUT admin/v1/creditLoan":
                return updateLoan(server.auth(ex), GatewayServer.readBody(ex));
            case "DELETE admin/v1/creditLoan":
                return delete(server.auth(ex), loans, GatewayServer.readBody(ex));
            case "PUT admin/v1/money/transaction":
                return transferMoney(server.auth(ex), GatewayServer.readBody(ex));
            case "PUT trading/v1/trading/transfer/position":
                return transferPosition(server.auth(ex), GatewayServer.readBody(ex));
            default:
                break;
        }
        if (r.length == 2 && method.equals("GET")) {
            List<Request> list = service.equals("trading/v1") && r[0].equals("cashRequest") ? cash
                    : service.equals("trading/v1") && r[0].equals("depositRequest") ? deposits
                    : service.equals("admin/v1") && r[0].equals("creditLoan") ? loans : null;
            if (list != null) return listOf(list, server.account(server.auth(ex), r[1]));
        }
        // messageProvider/resendWithdraw/{username}: the session's own user (by name or mobile) only
        if (method.equals("POST") && service.equals("trading/v2") && r.length == 3
                && r[0].equals("messageProvider") && r[1].equals("resendWithdraw")) {
            GatewayState.User me = server.state.user(server.auth(ex).userId);
            if (!me.userName.equals(r[2]) && !me.mobile.equals(r[2])) throw new GatewayServer.Refusal(403, "User not allowed");
            synchronized (this) {
                otpResends.merge(me.userName, 1, Integer::sum);
            }
            return new JsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- records

    private synchronized JsonArray listOf(List<Request> list, int userId) {
        JsonArray out = new JsonArray();
        for (Request q : list) if (q.userId == userId) out.add(GatewayServer.GSON.toJsonTree(q));
        return out;
    }

    /** The session's pending request id of list, or a refusal. */
    private Request pending(GatewayState.Session s, List<Request> list, long requestId) throws GatewayServer.Refusal {
        for (Request q : list) {
            if (q.requestId != requestId || !server.state.mayAct(s, q.userId)) continue;
            if (q.status != 1) throw new GatewayServer.Refusal(400, "Only pending requests may change");
            return q;
        }
        throw new GatewayServer.Refusal(404, "Request not found");
    }

    private Request add(List<Request> list, int userId, double amount, String comment) {
        Request q = new Request();
        q.requestId = ++nextId;
        q.userId = userId;
        q.requestDate = GatewayState.now(GatewayState.TICK_TIME);
        q.amount = amount;
        q.comment = comment;
        list.add(q);
        return q;
    }

    /** DeleteCashRequestForm and its deposit and loan twins: requestIds, all pending and the session's. */
    private synchronized JsonElement delete(GatewayState.Session s, List<Request> list, JsonObject body) throws GatewayServer.Refusal {
        List<Request> gone = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("requestIds")) gone.add(pending(s, list, id.getAsLong()));
        list.removeAll(gone);
        JsonArray out = new JsonArray();
        for (Request q : gone) out.add(q.requestId);
        return out;
    }

    private static void checkBranchOrBank(JsonArray records, int id, String what) throws GatewayServer.Refusal {
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.get("enable").getAsBoolean()) return;
        }
        throw new GatewayServer.Refusal(400, what + " not available");
    }

    private void checkSecondPassword(int userId, String secondPassword) throws GatewayServer.Refusal {
        if (!server.state.user(userId).password.equals(secondPassword)) {
            throw new GatewayServer.Refusal(400, "second password is invalid");
        }
    }

    private static double amount(JsonObject form) throws GatewayServer.Refusal {
        double amount = form.get("amount").getAsDouble();
        if (amount <= 0) throw new GatewayServer.Refusal(400, "Invalid amount");
        return amount;
    }

    // ---------------------------------------------------------------- cash requests

    /** What userId may still ask in cash, leaving out the pending request except. */
    private double cashLeft(int userId, Request except) {
        double left = server.state.withdrawable(userId);
        for (Request q : cash) if (q.userId == userId && q.status == 1 && q != except) left -= q.amount;
        return left;
    }

    /**
     * NewCashRequestModel: forms of CashRequestForm. code is null on the v1 path; on the v2 path
     * each form's own code is checked against the account's OTP.
     */
    private synchronized JsonElement newCash(GatewayState.Session s, JsonObject body, String code) throws GatewayServer.Refusal {
        JsonArray forms = body.getAsJsonArray("forms");
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            int userId = server.account(s, GatewayServer.str(f, "userId"));
            GatewayState.User u = server.state.user(userId);
            if (u.twoFactorAuthenticationEnabled) {
                if (code == null) throw new GatewayServer.Refusal(400, "require.otp.verification");
                if (!GatewayServer.str(f, "code").equals(u.otpCode)) throw new GatewayServer.Refusal(400, "Invalid OTP");
            }
            checkSecondPassword(userId, GatewayServer.str(f, "secondPassword"));
            checkBranchOrBank(seed.branches, f.get("branchId").getAsInt(), "Branch");
            if (amount(f) > cashLeft(userId, null) + 1e-9) {
                throw new GatewayServer.Refusal(400, "Amount exceeds the withdrawable balance");
            }
        }
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            add(cash, f.get("userId").getAsInt(), amount(f), GatewayServer.str(f, "comment")).branchId = f.get("branchId").getAsInt();
        }
        return forms;
    }

    /** UpdateCashRequestModel: forms of UpdateCashRequestForm, each of a pending request. */
    private synchronized JsonElement updateCash(GatewayState.Session s, JsonObject body) throws GatewayServer.Refusal {
        JsonArray forms = body.getAsJsonArray("forms");
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            Request q = pending(s, cash, f.get("requestId").getAsLong());
            checkSecondPassword(q.userId, GatewayServer.str(f, "secondPassword"));
            checkBranchOrBank(seed.branches, f.get("branchId").getAsInt(), "Branch");
            if (amount(f) > cashLeft(q.userId, q) + 1e-9) {
                throw new GatewayServer.Refusal(400, "Amount exceeds the withdrawable balance");
            }
        }
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            Request q = pending(s, cash, f.get("requestId").getAsLong());
            q.amount = amount(f);
            q.branchId = f.get("branchId").getAsInt();
            q.comment = GatewayServer.str(f, "comment");
        }
        return forms;
    }

    // ---------------------------------------------------------------- deposit requests

    /** NewDepositRequestModel: forms of DepositRequestForm (amount, userId, bankId, comment). */
    private synchronized JsonElement newDeposit(GatewayState.Session s, JsonObject body) throws GatewayServer.Refusal {
        JsonArray forms = body.getAsJsonArray("forms");
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            server.account(s, GatewayServer.str(f, "userId"));
            checkBranchOrBank(seed.banks, f.get("bankId").getAsInt(), "Bank");
            amount(f);
        }
        for (JsonElement e : forms) {
            JsonObject f = e.getAsJsonObject();
            add(deposits, f.get("userId").getAsInt(), amount(f), GatewayServer.str(f, "comment")).bankId = f.get("bankId").getAsInt();
        }
        return forms;
    }

    /** UpdateDepositRequestModel (requestId, amount, bankId, comment) of a pending request. */
    private synchronized JsonElement updateDeposit(GatewayState.Session s, JsonObject f) throws GatewayServer.Refusal {
        Request q = pending(s, deposits, f.get("requestId").getAsLong());
        checkBranchOrBank(seed.banks, f.get("bankId").getAsInt(), "Bank");
        q.amount = amount(f);
        q.bankId = f.get("bankId").getAsInt();
        q.comment = GatewayServer.str(f, "comment");
        return GatewayServer.GSON.toJsonTree(q);
    }

    // ---------------------------------------------------------------- credit loans

    /** What userId may still borrow: its loan limit less its pending and approved loans but except. */
    private double loanLeft(int userId, Request except) {
        GatewayState.User u = server.state.user(userId);
        double left = u == null ? 0.0 : u.loanLimit;
        for (Request q : loans) if (q.userId == userId && q.status != 3 && q != except) left -= q.amount;
        return left;
    }

    /** NewCreditLoanModel (amount, userId, branchId, comment). */
    private synchronized JsonElement newLoan(GatewayState.Session s, JsonObject f) throws GatewayServer.Refusal {
        int userId = server.account(s, GatewayServer.str(f, "userId"));
        checkBranchOrBank(seed.branches, f.get("branchId").getAsInt(), "Branch");
        if (amount(f) > loanLeft(userId, null) + 1e-9) throw new GatewayServer.Refusal(400, "Amount exceeds the loan limit");
        Request q = add(loans, userId, amount(f), GatewayServer.str(f, "comment"));
        q.branchId = f.get("branchId").getAsInt();
        return GatewayServer.GSON.toJsonTree(q);
    }

    /** UpdateLoanModel (requestId, amount, branchId, comment) of a pending loan. */
    private synchronized JsonElement updateLoan(GatewayState.Session s, JsonObject f) throws GatewayServer.Refusal {
        Request q = pending(s, loans, f.get("requestId").getAsLong());
        checkBranchOrBank(seed.branches, f.get("branchId").getAsInt(), "Branch");
        if (amount(f) > loanLeft(q.userId, q) + 1e-9) throw new GatewayServer.Refusal(400, "Amount exceeds the loan limit");
        q.amount = amount(f);
        q.branchId = f.get("branchId").getAsInt();
        q.comment = GatewayServer.str(f, "comment");
        return GatewayServer.GSON.toJsonTree(q);
    }

    // ---------------------------------------------------------------- transfers

    /** TransferMoneyForm: receiverId, senderId, secondPassword, transferType, amount, comment. */
    private JsonElement transferMoney(GatewayState.Session s, JsonObject f) throws GatewayServer.Refusal {
        int senderId = server.account(s, GatewayServer.str(f, "senderId"));
        checkSecondPassword(senderId, GatewayServer.str(f, "secondPassword"));
        String why = server.state.transferMoney(s, senderId, f.get("receiverId").getAsInt(),
                f.get("transferType").getAsInt(), f.get("amount").getAsDouble());
        if (!why.isEmpty()) throw new GatewayServer.Refusal(why);
        GatewayServer.MESSAGE.set("Transfer done successfully");
        return f;
    }

    /**
     * TransferPositionRequest: transferList of TransferPositionForm (receiverId, secondPassword,
     * ticketID, amount). All are checked before any is moved.
     */
    private JsonElement transferPosition(GatewayState.Session s, JsonObject body) throws GatewayServer.Refusal {
        JsonArray list = body.getAsJsonArray("transferList");
        if (list.isEmpty()) throw new GatewayServer.Refusal(400, "Invalid amount");
        synchronized (server.state) {
            for (int pass = 0; pass < 2; pass++) {
                for (JsonElement e : list) {
                    JsonObject f = e.getAsJsonObject();
                    if (pass == 0) checkSecondPassword(s.userId, GatewayServer.str(f, "secondPassword"));
                    String why = server.state.transferPosition(s, f.get("receiverId").getAsInt(),
                            f.get("ticketID").getAsLong(), f.get("amount").getAsDouble(), pass == 1);
                    if (!why.isEmpty()) throw new GatewayServer.Refusal(why);
                }
            }
        }
        GatewayServer.MESSAGE.set("Transfer done successfully");
        return list;
    }
}
