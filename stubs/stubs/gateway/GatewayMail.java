/*
 * Stand-in for the broker's internal mail, written from the app's callers (ArkTraderApi's email
 * calls, Mail, MailBody, GetMailResponse, the DataModel mail forms and MailRepository,
 * ReadMailActivity and the composer that use them); it is not the broker's server.
 *
 * The mails are kept per user: each recipient of a sent mail gets a copy of its own, with its own
 * mailId and read flag, so reading or deleting a mail touches only that user's copy. The seed,
 * seed-mail.json beside this file, gives mails by recipient user name, each dated a number of days
 * before the gateway starts.
 */
package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class GatewayMail implements GatewayServer.Part {

    /** One user's copy of a mail, in the keys of the app's Mail (the body under "body"). */
    private static final class Mail {
        int mailId;
        String senderUsername;
        String mailSubject;
        String body;
        /** "yyyy-MM-dd HH:mm:ss.SSS", as ReadMailActivity parses it. */
        String mailDate;
        boolean mailRead;
    }

    /** A mail of the seed: to a user, from a sender, daysAgo days before the start. */
    private static final class SeedMail {
        String to;
        String from;
        String subject;
        String body;
        int daysAgo;
        boolean read;
    }

    private static final class Seed {
        List<SeedMail> mails = new ArrayList<>();
    }

    /** The dates of getMails' period, as MailsViewModel sends them. */
    private static final String PERIOD = "yyyy-MM-dd HH:mm:ss";
    private static final String MAIL_DATE = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final GatewayServer server;
    /** Each user's mails by user id, newest last. */
    private final Map<Integer, List<Mail>> boxes = new HashMap<>();
    private int nextMailId;

    GatewayMail(GatewayServer server) {
        this.server = server;
        Seed seed;
        try (InputStream in = GatewayMail.class.getResourceAsStream("seed-mail.json")) {
            if (in == null) throw new IOException("stubs/gateway/seed-mail.json is not on the class path");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        long now = System.currentTimeMillis();
        // oldest first, so that each box stays in date order
        seed.mails.sort((a, b) -> Integer.compare(b.daysAgo, a.daysAgo));
        for (SeedMail m : seed.mails) {
            GatewayState.User to = server.state.findUser(m.to);
            if (to == null) throw new IllegalStateException("seed-mail.json: no user " + m.to);
            deliver(to.id, m.from, m.subject, m.body, new Date(now - m.daysAgo * DAY)).mailRead = m.read;
        }
    }

    @Override
    public JsonElement route(HttpExchange ex, String method, String service, String[] r) throws GatewayServer.Refusal {
        if (!service.equals("admin/v1") || r.length == 0 || !r[0].equals("email")) return null;
        if (r.length == 2 && method.equals("GET")) return body(server.auth(ex), r[1]);
        if (r.length != 1) return null;
        switch (method) {
            case "GET": {
                GatewayState.Session s = server.auth(ex);
                Map<String, String> q = GatewayServer.query(ex);
                return list(s, date(q.get("fromDate")), date(q.get("toDate")));
            }
            case "POST":
                return send(server.auth(ex), GatewayServer.readBody(ex));
            case "PUT": {
                GatewayState.Session s = server.auth(ex);
                JsonObject form = GatewayServer.readBody(ex);
                return markRead(s, ids(form), form.get("read").getAsBoolean());
            }
            case "DELETE": {
                GatewayState.Session s = server.auth(ex);
                return delete(s, ids(GatewayServer.readBody(ex)));
            }
            default:
                return null;
        }
    }

    private static Date date(String text) throws GatewayServer.Refusal {
        if (text == null || text.isEmpty()) throw new GatewayServer.Refusal(400, "fromDate and toDate are required");
        try {
            return new SimpleDateFormat(PERIOD, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            throw new GatewayServer.Refusal(400, "Invalid date " + text);
        }
    }

    private static List<Integer> ids(JsonObject form) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : form.getAsJsonArray("mailIds")) ids.add(e.getAsInt());
        return ids;
    }

    private List<Mail> box(int userId) {
        return boxes.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private Mail deliver(int userId, String sender, String subject, String body, Date date) {
        Mail m = new Mail();
        m.mailId = ++nextMailId;
        m.senderUsername = sender;
        m.mailSubject = subject;
        m.body = body;
        m.mailDate = new SimpleDateFormat(MAIL_DATE, Locale.ENGLISH).format(date);
        box(userId).add(m);
        return m;
    }

    /** The signed-in user's mail of that id; another user's mail is not found. */
    private Mail mail(GatewayState.Session s, int mailId) throws GatewayServer.Refusal {
        for (Mail m : box(s.userId)) if (m.mailId == mailId) return m;
        throw new GatewayServer.Refusal(404, "Mail not found");
    }

    /** getMails: the user's mails dated from fromDate to toDate (both included), newest first. */
    private synchronized JsonArray list(GatewayState.Session s, Date from, Date to) throws GatewayServer.Refusal {
        JsonArray out = new JsonArray();
        List<Mail> box = box(s.userId);
        for (int i = box.size() - 1; i >= 0; i--) {
            Mail m = box.get(i);
            Date date;
            try {
                date = new SimpleDateFormat(MAIL_DATE, Locale.ENGLISH).parse(m.mailDate);
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            if (date.before(from) || date.after(to)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("mailId", m.mailId);
            o.addProperty("mailSubject", m.mailSubject);
            o.addProperty("senderUsername", m.senderUsername);
            o.addProperty("mailDate", m.mailDate);
            o.addProperty("mailRead", m.mailRead);
            o.addProperty("body", m.body);
            out.add(o);
        }
        return out;
    }

    /** getMailBody: a MailBody of the user's mail; reading the body leaves the read flag as it is. */
    private synchronized JsonObject body(GatewayState.Session s, String mailId) throws GatewayServer.Refusal {
        Mail m;
        try {
            m = mail(s, Integer.parseInt(mailId));
        } catch (NumberFormatException e) {
            throw new GatewayServer.Refusal(404, "Mail not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("mailId", m.mailId);
        o.addProperty("mailBody", m.body);
        return o;
    }

    /**
     * sendMail (a NewMailForm): every recipient (user names, trimmed; blanks and repeats dropped)
     * gets a copy from the signed-in user, dated now. Nothing is sent when any recipient is unknown.
     */
    private synchronized JsonElement send(GatewayState.Session s, JsonObject form) throws GatewayServer.Refusal {
        String subject = GatewayServer.str(form, "subject");
        String content = GatewayServer.str(form, "content");
        if (subject.isEmpty() || content.isEmpty()) throw new GatewayServer.Refusal(400, "Subject and content are required");
        Set<GatewayState.User> recipients = new LinkedHashSet<>();
        JsonArray names = form.has("recipients") ? form.getAsJsonArray("recipients") : new JsonArray();
        for (JsonElement e : names) {
            String name = e.getAsString().trim();
            if (name.isEmpty()) continue;
            GatewayState.User u = server.state.findUser(name);
            if (u == null) throw new GatewayServer.Refusal(404, "Recipient " + name + " not found");
            recipients.add(u);
        }
        if (recipients.isEmpty()) throw new GatewayServer.Refusal(400, "No recipients");
        String sender = server.state.user(s.userId).userName;
        Date now = new Date();
        for (GatewayState.User u : recipients) deliver(u.id, sender, subject, content, now);
        return JsonNull.INSTANCE;
    }

    /** updateMail (an UpdateMailFrom): the user's listed mails become read or unread. */
    private synchronized JsonElement markRead(GatewayState.Session s, List<Integer> mailIds, boolean read) throws GatewayServer.Refusal {
        List<Mail> found = new ArrayList<>();
        for (int id : mailIds) found.add(mail(s, id));
        for (Mail m : found) m.mailRead = read;
        return JsonNull.INSTANCE;
    }

    /** deleteMail (a DeleteMailRequestForm): the user's listed mails leave the user's box. */
    private synchronized JsonElement delete(GatewayState.Session s, List<Integer> mailIds) throws GatewayServer.Refusal {
        List<Mail> found = new ArrayList<>();
        for (int id : mailIds) found.add(mail(s, id));
        box(s.userId).removeAll(found);
        return JsonNull.INSTANCE;
    }
}
