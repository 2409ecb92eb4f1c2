/*
 * Stand-in for the app maker's festival-data server (the code's https://www.festival-data.example/festival/),
 * which cannot be had. A JDK HttpServer on the loopback address, free port; every answer is
 * computed per request from stubs/data/festivals.json (dates there are day offsets from the load day).
 *
 * URLs, all under baseUrl() = http://localhost:<port>/festival/ :
 *   GET  list/<bs|cf|mb>?p=8[&m=<since>]        {"events":[...]}: the festivals of that type, only mod > since.
 *   GET  get/<bs|cf|mb>/<id,id,...>[?m=<since>|?import=1]
 *                                               {"events":[...],"stages":[...],"options":[...]} of those
 *        festivals, only rows with mod > since; import=1 gives every row. An id is the event's id or its
 *        shortname (the Clashfinder / MusicBrainz key the app sends as remote id). Unknown ids: empty arrays.
 *   GET  view/<key>                             {"event":<event id>,"gigs":[gig ids]}: the highlighted gigs
 *        of a saved view; 404 for an unknown key.
 *   POST contact  form fields (application/x-www-form-urlencoded, or a JSON object) festival, name, email,
 *        content -> 200 {"success":true}; refused (blank content, or setRefuseContact(true)) -> 400
 *        {"success":false}. lastContact() holds the last accepted message.
 * Anything else: 404. setFailing(true): every request answers 500.
 * Answer keys, as the app reads them: event columns in lower case, mod/lat/lon/core; stage
 * id/event/name/desc/prio/color (RRGGBB, no '#')/mod; gig id/stage/band/note/day/start/end/deleted/mod.
 */
package net.dorvirel.festivalknifte.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FestivalDataServer {

    public static final Path DEFAULT_DATA = Paths.get("stubs", "data", "festivals.json");

    private final List<Festival> festivals = new ArrayList<>();
    private final Map<String, JsonObject> views = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean failing;
    private volatile boolean refuseContact;
    private volatile Map<String, String> lastContact;
    private HttpServer server;

    private static final class Festival {
        String type;
        String key;
        JsonObject event;
        final List<JsonObject> stages = new ArrayList<>();
        final List<JsonObject> gigs = new ArrayList<>();
    }

    public FestivalDataServer() throws IOException {
        this(DEFAULT_DATA);
    }

    /** Reads the data file and resolves its relative days against today. */
    public FestivalDataServer(Path data) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (JsonElement element : root.getAsJsonArray("events")) {
            JsonObject in = element.getAsJsonObject();
            Festival f = new Festival();
            int provider = in.get("provider").getAsInt();
            f.type = provider >= 20 ? "mb" : provider >= 10 ? "cf" : "bs";
            f.key = in.has("shortname") ? in.get("shortname").getAsString() : null;
            LocalDate start = today.plusDays(in.get("start").getAsInt());
            JsonObject ev = in.deepCopy();
            ev.remove("stages");
            ev.addProperty("start", start.toString());
            ev.addProperty("end", today.plusDays(in.get("end").getAsInt()).toString());
            defaults(ev, "tipp", false, "cancelled", false, "lat", 0, "lon", 0, "quality", 0, "core", 0);
            long eventMod = ev.get("mod").getAsLong();
            int acts = 0;
            JsonArray stages = in.getAsJsonArray("stages");
            for (int i = 0; i < stages.size(); i++) {
                JsonObject st = stages.get(i).getAsJsonObject().deepCopy();
                JsonArray gigs = (JsonArray) st.remove("gigs");
                st.addProperty("event", ev.get("id").getAsInt());
                defaults(st, "desc", "", "prio", i + 1, "mod", eventMod);
                f.stages.add(st);
                for (JsonElement g : gigs) {
                    JsonObject gig = g.getAsJsonObject().deepCopy();
                    gig.addProperty("stage", st.get("id").getAsInt());
                    gig.addProperty("day", start.plusDays(gig.get("day").getAsInt()).toString());
                    defaults(gig, "note", "", "deleted", false, "mod", st.get("mod").getAsLong());
                    if (!gig.get("deleted").getAsBoolean()) {
                        acts++;
                    }
                    f.gigs.add(gig);
                }
            }
            ev.addProperty("stages", stages.size());
            ev.addProperty("acts", acts);
            f.event = ev;
            festivals.add(f);
        }
        for (JsonElement element : root.getAsJsonArray("views")) {
            views.put(element.getAsJsonObject().get("key").getAsString(), element.getAsJsonObject());
        }
    }

    private static void defaults(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            if (!o.has(name)) {
                Object v = pairs[i + 1];
                if (v instanceof Boolean) {
                    o.addProperty(name, (Boolean) v);
                } else if (v instanceof Number) {
                    o.addProperty(name, (Number) v);
                } else {
                    o.addProperty(name, (String) v);
                }
            }
        }
    }

    public void start() throws IOException {
        start(0);
    }

    /** Binds the loopback address; port 0 takes a free port. */
    public void start(int port) throws IOException {
        // Binding the loopback address means only processes on this machine can reach the server,
        // unlike the public festival-data server it replaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/festival/";
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void setRefuseContact(boolean refuse) {
        this.refuseContact = refuse;
    }

    /** The fields of the last accepted contact message, null if none came. */
    public Map<String, String> lastContact() {
        return lastContact;
    }

    /** Every request so far as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query != null ? "?" + query : ""));
            if (failing) {
                send(exchange, 500, "{\"error\":\"failing\"}");
                return;
            }
            String[] parts = path.startsWith("/festival/") ? path.substring(10).split("/", -1) : new String[0];
            Map<String, String> params = form(query);
            boolean get = method.equals("GET");
            if (get && parts.length == 2 && parts[0].equals("list") && isType(parts[1])) {
                send(exchange, 200, answer(parts[1], null, since(params), false));
            } else if (get && parts.length == 3 && parts[0].equals("get") && isType(parts[1])) {
                boolean all = "1".equals(params.get("import"));
                send(exchange, 200, answer(parts[1], decode(parts[2]).split(","), all ? null : since(params), true));
            } else if (get && parts.length == 2 && parts[0].equals("view") && views.containsKey(decode(parts[1]))) {
                JsonObject view = views.get(decode(parts[1]));
                JsonObject out = new JsonObject();
                out.add("event", view.get("event"));
                out.add("gigs", view.get("gigs"));
                send(exchange, 200, out.toString());
            } else if (method.equals("POST") && parts.length == 1 && parts[0].equals("contact")) {
                contact(exchange);
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"error\":\"bad number\"}");
        } finally {
            exchange.close();
        }
    }

    private static boolean isType(String type) {
        return type.equals("bs") || type.equals("cf") || type.equals("mb");
    }

    private static Long since(Map<String, String> params) {
        String m = params.get("m");
        return m == null ? null : Long.valueOf(m);
    }

    /** ids null: every festival of the type (a list answer, events only). */
    private String answer(String type, String[] ids, Long since, boolean withRows) {
        JsonArray events = new JsonArray();
        JsonArray stages = new JsonArray();
        JsonArray gigs = new JsonArray();
        for (Festival f : festivals) {
            if (!f.type.equals(type) || (ids != null && !asked(f, ids))) {
                continue;
            }
            addNewer(events, Collections.singletonList(f.event), since);
            if (withRows) {
                addNewer(stages, f.stages, since);
                addNewer(gigs, f.gigs, since);
            }
        }
        JsonObject out = new JsonObject();
        out.add("events", events);
        if (withRows) {
            out.add("stages", stages);
            out.add("options", gigs);
        }
        return out.toString();
    }

    private static boolean asked(Festival f, String[] ids) {
        for (String id : ids) {
            if (id.equals(f.event.get("id").getAsString()) || id.equals(f.key)) {
                return true;
            }
        }
        return false;
    }

    private static void addNewer(JsonArray to, List<JsonObject> rows, Long since) {
        for (JsonObject row : rows) {
            if (since == null || row.get("mod").getAsLong() > since) {
                to.add(row);
            }
        }
    }

    private void contact(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields;
        if (type != null && type.contains("json")) {
            fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } else {
            fields = form(body);
        }
        String content = fields.get("content");
        if (refuseContact || content == null || content.trim().isEmpty()) {
            send(exchange, 400, "{\"success\":false}");
            return;
        }
        lastContact = Collections.unmodifiableMap(fields);
        send(exchange, 200, "{\"success\":true}");
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: [port] [data file]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        FestivalDataServer s = new FestivalDataServer(args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
