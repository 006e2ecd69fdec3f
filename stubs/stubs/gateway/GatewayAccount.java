/*
 * Stand-in for the broker's trading gateway, written from the app's callers (ArkTraderApi, the
 * request forms in DataModel and the code that reads the replies); it is not the broker's server.
 *
 * The account routes: sign-up and its e-mail and phone verification, OTP resend, forgotten
 * password by e-mail or user name and its confirmation, password and profile changes, two-factor
 * authentication with an authenticator (time-based) code, deleting one's own user and accepting
 * the terms. The users themselves live in GatewayState; this part keeps the codes it sends.
 */
package stubs.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class GatewayAccount implements GatewayServer.Part {

    /**
     * What the gateway sent (an e-mail token or a text-message code), by address (e-mail, phone or
     * user name): the last one sent to each. It stands for the user's mailbox and phone.
     */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final GatewayServer server;
    private final SecureRandom random = new SecureRandom();
    /** The reset token of each user who asked for one. */
    private final Map<Integer, String> resetTokens = new HashMap<>();
    /** The e-mail verification token of each user whose address waits for it. */
    private final Map<Integer, String> emailTokens = new HashMap<>();
    /** The phone verification code sent to each address (phone or user name). */
    private final Map<String, String> otpCodes = new HashMap<>();
    /** The authenticator key offered to each user by update2FA, until a code from it is verified. */
    private final Map<Integer, String> pendingKeys = new HashMap<>();
    /** The investor and second passwords changed by each user ("investor:id", "second:id"). */
    private final Map<String, String> otherPasswords = new HashMap<>();

    GatewayAccount(GatewayServer server) {
        this.server = server;
    }

    /** The last code or token the gateway sent to this address, or null. */
    public static String lastSent(String address) {
        return OUTBOX.get(address);
    }

    @Override
    public synchronized JsonElement route(HttpExchange ex, String method, String service, String[] r)
            throws GatewayServer.Refusal {
        String path = method + " " + service + "/" + String.join("/", r);
        switch (path) {
            case "POST login/v1/signup":
                return signUp(GatewayServer.readBody(ex));
            case "PUT login/v1/verify/email":
                return verifyEmail(GatewayServer.readBody(ex));
            case "PUT login/v2/verify/user":
                return verifyUser(GatewayServer.readBody(ex));
            case "GET admin/v1/user/forgotPassword":
                return forgotPassword(server.state.findByEmail(GatewayServer.query(ex).getOrDefault("email", "")), true);
            case "GET admin/v2/user/forgotPassword/username":
                return forgotPassword(server.state.findUser(GatewayServer.query(ex).getOrDefault("username", "")), false);
            case "PUT admin/v2/user/resetPassword":
                return resetPassword(GatewayServer.readBody(ex));
            case "PUT admin/v1/user/profile":
                return updateProfile(server.auth(ex), GatewayServer.readBody(ex));
            case "PUT admin/v1/user/update2FA":
                return update2FA(server.auth(ex), Boolean.parseBoolean(GatewayServer.query(ex).get("twoFactorAuthenticationEnabled")));
            case "POST admin/v1/user/api/v1/enabled2FA":
                return enable2FA(server.auth(ex), GatewayServer.query(ex).getOrDefault("code", ""));
            case "DELETE admin/v1/user/deleteMyUser":
                return deleteMyUser(server.auth(ex), GatewayServer.readBody(ex));
            case "PUT admin/v1/user/acceptTerms":
                server.state.acceptTerms(server.auth(ex).userId);
                return done("");
            default:
                break;
        }
        // messageProvider/resend/{username}/{otpType}: 1 verifies the phone, 2 resends a reset code
        if (method.equals("POST") && service.equals("trading/v2") && r.length == 4 && r[0].equals("messageProvider")
                && r[1].equals("resend")) {
            return resendOtp(r[2], r[3]);
        }
        // resend/verify/email/{email}
        if (method.equals("PUT") && service.equals("login/v1") && r.length == 4 && r[0].equals("resend")) {
            GatewayState.User u = server.state.findByEmail(r[3]);
            if (u == null) throw new GatewayServer.Refusal(404, "Email not found");
            if (u.emailVerified) throw new GatewayServer.Refusal(400, "Email already verified");
            mailToken(u);
            return done("");
        }
        return null;
    }

    /** A reply with no data and the given message ("" or the word the app waits for). */
    private static JsonElement done(String message) {
        GatewayServer.MESSAGE.set(message);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- sign-up and verification

    /**
     * SignUpForm: a free user name, a password that keeps the public password rules and, when
     * given, an e-mail address, which then must be verified (its token is mailed) before sign-in.
     */
    private JsonElement signUp(JsonObject form) throws GatewayServer.Refusal {
        String userName = GatewayServer.str(form, "userName").trim();
        String email = GatewayServer.str(form, "email").trim();
        if (userName.isEmpty()) throw new GatewayServer.Refusal(400, "Username is required");
        if (server.state.findUser(userName) != null) throw new GatewayServer.Refusal(400, "Username already exists");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new GatewayServer.Refusal(400, "Email is not valid");
        if (!email.isEmpty() && server.state.findByEmail(email) != null) throw new GatewayServer.Refusal(400, "Email already exists");
        checkPassword(GatewayServer.str(form, "password"));
        int parentId = form.has("parentId") && !form.get("parentId").isJsonNull() ? form.get("parentId").getAsInt() : 0;
        GatewayState.User u = server.state.addUser(userName, GatewayServer.str(form, "password"), email,
                GatewayServer.str(form, "mobile"), GatewayServer.str(form, "firstName"), GatewayServer.str(form, "lastName"), parentId);
        if (!u.emailVerified) mailToken(u);
        return done("");
    }

    private void mailToken(GatewayState.User u) {
        String token = UUID.randomUUID().toString();
        emailTokens.put(u.id, token);
        OUTBOX.put(u.email, token);
    }

    /** EmailVerificationForm: the token last mailed to the address verifies it. */
    private JsonElement verifyEmail(JsonObject form) throws GatewayServer.Refusal {
        GatewayState.User u = server.state.findByEmail(GatewayServer.str(form, "email"));
        if (u == null) throw new GatewayServer.Refusal(404, "Email not found");
        if (!GatewayServer.str(form, "token").equals(emailTokens.get(u.id))) throw new GatewayServer.Refusal(400, "Invalid token");
        emailTokens.remove(u.id);
        server.state.setVerified(u.id, true, false);
        return done("");
    }

    /** Sends a new six-digit code to the address: for phone verification, or as a reset code. */
    private JsonElement resendOtp(String address, String otpType) throws GatewayServer.Refusal {
        String code = String.format("%06d", random.nextInt(1_000_000));
        if (otpType.equals("2")) {
            GatewayState.User u = server.state.findUser(address);
            if (u == null) u = server.state.findByEmail(address);
            if (u == null || !resetTokens.containsKey(u.id)) throw new GatewayServer.Refusal(400, "No password reset was asked for");
            // an e-mail reset keeps its 36-character token; a new one is mailed
            String token = address.contains("@") ? UUID.randomUUID().toString() : code;
            resetTokens.put(u.id, token);
            OUTBOX.put(address, token);
            return done("");
        }
        if (!otpType.equals("1")) throw new GatewayServer.Refusal(400, "Unknown OTP type");
        otpCodes.put(address, code);
        OUTBOX.put(address, code);
        return done("");
    }

    /** VerifyUserRequest: the code last sent to the user's phone (or name) verifies its phone. */
    private JsonElement verifyUser(JsonObject form) throws GatewayServer.Refusal {
        String username = GatewayServer.str(form, "username");
        GatewayState.User u = server.state.findUser(username);
        if (u == null) throw new GatewayServer.Refusal(404, "User not found");
        String code = GatewayServer.str(form, "code");
        if (!code.equals(otpCodes.get(username)) && !code.equals(otpCodes.get(u.mobile))) {
            throw new GatewayServer.Refusal(400, "Invalid OTP");
        }
        otpCodes.remove(username);
        otpCodes.remove(u.mobile);
        server.state.setVerified(u.id, false, true);
        return done("");
    }

    // ---------------------------------------------------------------- passwords

    /**
     * The token request of a forgotten password: a 36-character token mailed to the address, or
     * by user name a six-digit code sent to the user. "succeed" is the app's word for sent.
     */
    private JsonElement forgotPassword(GatewayState.User u, boolean byEmail) throws GatewayServer.Refusal {
        if (u == null || u.guest) throw new GatewayServer.Refusal(404, byEmail ? "Email not found" : "User not found");
        String token = byEmail ? UUID.randomUUID().toString() : String.format("%06d", random.nextInt(1_000_000));
        resetTokens.put(u.id, token);
        OUTBOX.put(byEmail ? u.email : u.userName, token);
        return done("succeed");
    }

    /** ConfirmPasswordData: the account's last token sets a new password that keeps the rules. */
    private JsonElement resetPassword(JsonObject form) throws GatewayServer.Refusal {
        String account = GatewayServer.str(form, "account");
        GatewayState.User u = server.state.findUser(account);
        if (u == null) u = server.state.findByEmail(account);
        if (u == null || !GatewayServer.str(form, "token").equals(resetTokens.get(u.id))) {
            throw new GatewayServer.Refusal(400, "Invalid token");
        }
        String password = GatewayServer.str(form, "password");
        if (!password.equals(GatewayServer.str(form, "confirmPassword"))) throw new GatewayServer.Refusal(400, "Passwords do not match");
        checkPassword(password);
        resetTokens.remove(u.id);
        server.state.setPassword(u.id, password);
        return done("succeed");
    }

    /** Refuses a password that breaks a rule of the public settings (length and kinds of characters). */
    private void checkPassword(String password) throws GatewayServer.Refusal {
        Map<String, String> rules = new HashMap<>();
        for (JsonElement e : server.state.publicSettings()) {
            JsonObject o = e.getAsJsonObject();
            rules.put(GatewayServer.str(o, "key"), GatewayServer.str(o, "value"));
        }
        int min = Integer.parseInt(rules.getOrDefault("passwordMinLength", "0"));
        if (password.length() < Math.max(min, 1)) throw new GatewayServer.Refusal(400, "Password must have at least " + min + " characters");
        if (on(rules, "passwordlowerchar") && !password.matches(".*[a-z].*")) throw new GatewayServer.Refusal(400, "Password must have a lower-case letter");
        if (on(rules, "passwordupperchar") && !password.matches(".*[A-Z].*")) throw new GatewayServer.Refusal(400, "Password must have an upper-case letter");
        if ((on(rules, "passwordnumericchar") || on(rules, "passworddigit")) && !password.matches(".*[0-9].*")) {
            throw new GatewayServer.Refusal(400, "Password must have a digit");
        }
        if (on(rules, "passwordspecialchar") && password.matches("[A-Za-z0-9]*")) throw new GatewayServer.Refusal(400, "Password must have a special character");
    }

    private static boolean on(Map<String, String> rules, String key) {
        return Boolean.parseBoolean(rules.get(key));
    }

    /**
     * The one profile resource: a UserProfileForm changes the login, investor or second password
     * (the current one must match; investor and second start as the login password); an
     * UpdateUserProfileRequest changes the profile fields it carries.
     */
    private JsonElement updateProfile(GatewayState.Session s, JsonObject form) throws GatewayServer.Refusal {
        GatewayState.User u = server.state.user(s.userId);
        if (u.guest) throw new GatewayServer.Refusal(403, "Guest profile change not allowed");
        for (String kind : new String[]{"", "Investor", "Second"}) {
            String newKey = "new" + (kind.isEmpty() ? "Password" : kind + "Password");
            if (!form.has(newKey) || form.get(newKey).isJsonNull()) continue;
            String current = kind.isEmpty() ? u.password : otherPasswords.getOrDefault(kind + ":" + u.id, u.password);
            if (!current.equals(GatewayServer.str(form, "current" + (kind.isEmpty() ? "Password" : kind + "Password")))) {
                throw new GatewayServer.Refusal(400, "Current password is wrong");
            }
            String password = GatewayServer.str(form, newKey);
            if (!password.equals(GatewayServer.str(form, "confirm" + (kind.isEmpty() ? "Password" : kind + "Password")))) {
                throw new GatewayServer.Refusal(400, "Passwords do not match");
            }
            checkPassword(password);
            if (kind.isEmpty()) server.state.setPassword(u.id, password);
            else otherPasswords.put(kind + ":" + u.id, password);
            return done("");
        }
        String userName = form.has("username") && !form.get("username").isJsonNull() ? GatewayServer.str(form, "username") : null;
        if (userName != null) {
            GatewayState.User other = server.state.findUser(userName);
            if (userName.isEmpty() || other != null && other.id != u.id) throw new GatewayServer.Refusal(400, "Username already exists");
        }
        String email = form.has("email") && !form.get("email").isJsonNull() ? GatewayServer.str(form, "email") : null;
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new GatewayServer.Refusal(400, "Email is not valid");
        server.state.setProfile(u.id, field(form, "firstName"), field(form, "lastName"), userName, field(form, "mobile"), email);
        return done("");
    }

    private static String field(JsonObject form, String key) {
        return form.has(key) && !form.get(key).isJsonNull() ? GatewayServer.str(form, key) : null;
    }

    // ---------------------------------------------------------------- 2FA, delete

    /**
     * update2FA: true offers a new authenticator key (TwoFactorAuthData: secretCode, the key in
     * base32, and qrCodeImage, left empty: the stand-in draws no QR code); false switches 2FA off.
     */
    private JsonElement update2FA(GatewayState.Session s, boolean enable) {
        JsonObject data = new JsonObject();
        if (enable) {
            byte[] key = new byte[20];
            random.nextBytes(key);
            String secret = base32(key);
            pendingKeys.put(s.userId, secret);
            data.addProperty("secretCode", secret);
        } else {
            pendingKeys.remove(s.userId);
            server.state.setTwoFactor(s.userId, null);
            data.addProperty("secretCode", "");
        }
        data.addProperty("qrCodeImage", "");
        GatewayServer.MESSAGE.set("");
        return data;
    }

    /** enabled2FA: a current code of the offered key switches 2FA on; sign-in then asks for one. */
    private JsonElement enable2FA(GatewayState.Session s, String code) throws GatewayServer.Refusal {
        String key = pendingKeys.get(s.userId);
        if (key == null) throw new GatewayServer.Refusal(400, "Two-factor setup was not started");
        if (!totpMatches(key, code)) throw new GatewayServer.Refusal(400, "Invalid code");
        pendingKeys.remove(s.userId);
        server.state.setTwoFactor(s.userId, key);
        return done("");
    }

    /** DeleteUserModel: the user's own password deletes it; its sessions end. */
    private JsonElement deleteMyUser(GatewayState.Session s, JsonObject form) throws GatewayServer.Refusal {
        GatewayState.User u = server.state.user(s.userId);
        if (u.guest) throw new GatewayServer.Refusal(403, "Guest delete not allowed");
        if (!u.password.equals(GatewayServer.str(form, "password"))) throw new GatewayServer.Refusal(400, "Password is wrong");
        server.state.deleteUser(u.id);
        return done("");
    }

    // ---------------------------------------------------------------- time-based codes (RFC 6238)

    /** Whether code is the key's code for now or for the 30-second step either side. */
    static boolean totpMatches(String base32Key, String code) {
        long step = System.currentTimeMillis() / 30_000L;
        for (long s = step - 1; s <= step + 1; s++) {
            if (totp(base32Key, s).equals(code)) return true;
        }
        return false;
    }

    /** The key's code now, as an authenticator app shows it. */
    public static String totpNow(String base32Key) {
        return totp(base32Key, System.currentTimeMillis() / 30_000L);
    }

    /** The six-digit HMAC-SHA1 code of the key for the given 30-second step. */
    static String totp(String base32Key, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(base32Key), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base32(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    private static byte[] unbase32(String text) {
        ByteBuffer out = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase().toCharArray()) {
            int v = BASE32.indexOf(c);
            if (v < 0) continue;
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return java.util.Arrays.copyOf(out.array(), out.position());
    }
}
