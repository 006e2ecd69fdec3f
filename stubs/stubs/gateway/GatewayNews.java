/*
 * Stand-in for the broker's news, economic calendar, education playlist and push-token routes,
 * written from the app's callers (ArkTraderApi.getPlaylist and updateDeviceToken, NewsFragment's
 * and CalendarFragment's feed addresses); it is not the broker's server.
 *
 * Its records come from seed-news.json beside this file: the RSS feeds by name, the calendar's
 * events and the playlist. The feeds and the calendar are web resources, so they are answered as
 * RSS XML and as an HTML page rather than in the gateway's JSON envelope. The device tokens the
 * app sends are kept in GatewayState.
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
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class GatewayNews implements GatewayServer.Part {
    private final GatewayServer gateway;
    private final JsonObject seed;

    GatewayNews(GatewayServer gateway) {
        this.gateway = gateway;
        try (InputStream in = GatewayNews.class.getResourceAsStream("seed-news.json")) {
            if (in == null) throw new IOException("stubs/gateway/seed-news.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JsonElement route(HttpExchange ex, String method, String service, String[] r) throws GatewayServer.Refusal {
        String path = method + " " + service + "/" + String.join("/", r);
        switch (path) {
            case "GET admin/v2/playlist":
                gateway.auth(ex);
                return seed.getAsJsonArray("playlist");
            case "PUT login/v2/user/deviceTokenNew": {
                GatewayState.Session s = gateway.auth(ex);
                JsonObject form = GatewayServer.readBody(ex);
                String token = GatewayServer.str(form, "deviceToken");
                if (token.isBlank()) throw new GatewayServer.Refusal(400, "Device token is required");
                gateway.state.saveDeviceToken(s.userId, token);
                return form;
            }
            case "GET news/v1/calendar":
                gateway.auth(ex);
                return raw(ex, "text/html", calendarPage(GatewayServer.query(ex)));
            default:
                break;
        }
        // news/v1/rss/{feed}: the named feed as RSS 2.0
        if (method.equals("GET") && service.equals("news/v1") && r.length == 2 && r[0].equals("rss")) {
            gateway.auth(ex);
            JsonObject feed = seed.getAsJsonObject("feeds").getAsJsonObject(r[1]);
            if (feed == null) throw new GatewayServer.Refusal(404, "Feed not found");
            return raw(ex, "application/rss+xml", rss(feed));
        }
        return null;
    }

    private static String rss(JsonObject feed) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
        xml.append("<title>").append(esc(GatewayServer.str(feed, "title"))).append("</title>");
        xml.append("<link>").append(esc(GatewayServer.str(feed, "link"))).append("</link>");
        xml.append("<description>").append(esc(GatewayServer.str(feed, "description"))).append("</description>");
        for (JsonElement e : feed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            xml.append("<item>");
            for (String tag : new String[]{"title", "link", "description", "pubDate"}) {
                xml.append('<').append(tag).append('>').append(esc(GatewayServer.str(item, tag))).append("</").append(tag).append('>');
            }
            xml.append("</item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    /**
     * The events from the "from" date to the "to" date ("yyyy-MM-dd", either may be left out),
     * as a table; the seeded dates are "yyyy-MM-dd HH:mm:ss", so they compare as text.
     */
    private String calendarPage(Map<String, String> q) {
        String from = q.getOrDefault("from", "");
        String to = q.getOrDefault("to", "");
        StringBuilder html = new StringBuilder("<html><body><table>");
        html.append("<tr><th>Date</th><th>Country</th><th>Event</th><th>Impact</th><th>Actual</th><th>Forecast</th><th>Previous</th></tr>");
        JsonArray events = seed.getAsJsonArray("calendar");
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            String date = GatewayServer.str(ev, "date");
            if (!from.isEmpty() && date.compareTo(from) < 0) continue;
            if (!to.isEmpty() && date.substring(0, Math.min(10, date.length())).compareTo(to) > 0) continue;
            html.append("<tr>");
            for (String key : new String[]{"date", "country", "event", "impact", "actual", "forecast", "previous"}) {
                html.append("<td>").append(esc(GatewayServer.str(ev, key))).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Answers with the text itself; the exchange is then complete and the gateway adds no JSON reply. */
    private static JsonElement raw(HttpExchange ex, String type, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        try {
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new JsonObject();
    }
}
