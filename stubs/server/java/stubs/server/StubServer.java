// Stand-in for the servers the app talks to and that can't be reached here: its own web API (search,
// detail, ranking, media, saved conditions, push token, notices...), the bookmark API behind the AWS API
// Gateway SDK, Street View metadata, and the back ends of the SDK stand-ins in stubs/sdk. Every answer
// is computed from the sample data (Catalog) and from what clients stored in this run.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static stubs.server.Catalog.JST;

public final class StubServer {
    /** System property holding the base URL of the running server (read by StubRouting and stubs/sdk). */
    public static final String URL_PROPERTY = "stub.server.url";
    /** Request header naming the host a routed request was meant for (set by StubRouting and stubs/sdk). */
    public static final String HOST_HEADER = "X-Stub-Host";
    private static StubServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Catalog data;
    private final HttpServer http;
    private final String base;
    private final Map<String, Map<String, JsonObject>> conditions = new HashMap<>(); // device -> id -> condition
    private final Map<String, Map<String, JsonObject>> bookmarks = new HashMap<>(); // user -> psid -> bookmark
    private final Map<String, JsonObject> tokens = new HashMap<>(); // uuid -> registration
    private final Map<String, Integer> tdEvents = new HashMap<>(); // db.table -> events received
    private int nextId = 1;

    private StubServer() throws IOException {
        data = new Catalog();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on a free port (once per JVM until stop()), sets stub.server.url and returns it. */
    public static synchronized String start() throws IOException {
        if (running == null) running = new StubServer();
        System.setProperty(URL_PROPERTY, running.base);
        return running.base;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running = null;
        System.clearProperty(URL_PROPERTY);
    }

    // ---- plumbing ----

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply status(int code) {
        return new Reply(code, "text/plain", new byte[0]);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8);
            q.merge(k, v, (a, b) -> a + "," + b);
        }
        return q;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), body);
            if (reply == null) {
                String host = ex.getRequestHeaders().getFirst(HOST_HEADER);
                reply = new Reply(404, "text/plain", ("no stand-in for " + host + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One dispatcher for every host (null: no route): the paths of the app's APIs don't overlap, so the path decides. */
    private Reply route(String method, String path, Map<String, String> q, String body) {
        Matcher m;
        if (path.endsWith("/apps/json/rent/v3/groups.jsp")) return groups(q);
        if (path.endsWith("/apps/json/rent/v3/items.jsp")) return items(q);
        if (path.endsWith("/apps/json/rent/v3/coordinates.jsp")) return coordinates(q);
        if (path.endsWith("/rent/app/v1/")) return groupApi(q);
        if (path.endsWith("/rent/api/recommend/app/detail/")) return recommend(q);
        if ((m = Pattern.compile("/smp/rent/.*/([0-9a-f]{64})/?$").matcher(path)).find()) return detail(m.group(1));
        if (path.endsWith("/banner/android/searchResult.json")) return campaign();
        if (path.endsWith("/cv2urls.json")) return cvUrls();
        if (path.endsWith("/get_notice_rent_android.json")) return notices();
        if (path.endsWith("/apps/json/app_control_rent.json")) return json(data.config.get("control"));
        if (path.endsWith("/navitime/linespot/")) return linespot(q);
        if (path.endsWith("/navitime/reachable/")) return reachable(q);
        if ((m = Pattern.compile("/v1/city/rent/(\\w+)\\.json$").matcher(path)).find()) return cityRanking(m.group(1));
        if ((m = Pattern.compile("/v1/station/rent/(\\w+)\\.json$").matcher(path)).find()) return stationRanking(m.group(1));
        if (path.endsWith("/v1/media/categories/")) return categories();
        if (path.endsWith("/v1/media/")) return media(q);
        if ((m = Pattern.compile("/users/([^/]+)/conditions(?:/([^/]+))?/?$").matcher(path)).find()) {
            return conditions(method, m.group(1), m.group(2), q, body);
        }
        if (path.endsWith("/v1/token")) return token(body);
        if (path.endsWith("/v1/property/bookmark/stats/")) return bookmarkStats(q);
        if ((m = Pattern.compile("/user/bookmark(/list|/attention_bookmark_setting)?$").matcher(path)).find()) {
            return bookmark(method, m.group(1), q, body);
        }
        if (path.contains("streetview")) return streetView(q);
        if (path.endsWith("/firebase/remote-config")) return json(data.config.get("remoteConfig"));
        if (path.endsWith("/places/autocomplete")) return placesAutocomplete(q);
        if (path.endsWith("/spot/list")) return spotList(q);
        if (path.endsWith("/places/details")) return placeDetails(q);
        if ((m = Pattern.compile("/td/([^/]+)$").matcher(path)).find()) return treasureData(m.group(1), body);
        if ((m = Pattern.compile("/img/([\\w.]+)\\.png$").matcher(path)).find()) return image(m.group(1));
        return null;
    }

    // ---- property search ----

    private Reply groups(Map<String, String> q) {
        List<Catalog.Room> found = data.search(q);
        // A map marker's point search lists each room there as its own group: the map's sheet counts the groups as the building's rooms.
        List<List<Catalog.Room>> all = q.containsKey("worldCoordinates4DecimalPlaces") ? found.stream().map(Collections::singletonList).collect(Collectors.toList())
                : new ArrayList<>(Catalog.byGroup(found).values());
        int n = Integer.parseInt(q.getOrDefault("n", "20")), sn = Integer.parseInt(q.getOrDefault("sn", "0"));
        List<List<Catalog.Room>> page = all.subList(Math.min(sn, all.size()), Math.min(sn + n, all.size()));
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("errorFlg", 0);
        results.put("firstIndex", sn);
        results.put("lastIndex", sn + page.size() - 1);
        results.put("nextIndex", sn + n < all.size() ? sn + n : -1);
        results.put("pageNumber", sn / Math.max(n, 1) + 1);
        results.put("pagesAvailable", (all.size() + n - 1) / Math.max(n, 1));
        results.put("targets", found.size());
        results.put("total", all.size());
        results.put("childrenCounts", found.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("results", Collections.singletonList(results));
        out.put("groups", page.stream().map(g -> data.groupJson(g, base)).collect(Collectors.toList()));
        return json(Collections.singletonList(out));
    }

    /** The asked rooms by PSID, ended ones too (their expDate has passed: the app judges them ended). */
    private Reply items(Map<String, String> q) {
        List<String> psids = Arrays.asList(q.getOrDefault("PSID", "").split(","));
        List<Object> items = data.rooms.values().stream().filter(r -> psids.contains(r.psid)).sorted(data.order(q))
                .map(r -> data.flat(r, base)).collect(Collectors.toList());
        return json(Collections.singletonList(Collections.singletonMap("items", items)));
    }

    private Reply coordinates(Map<String, String> q) {
        int digit = Integer.parseInt(q.getOrDefault("digit", "4"));
        double scale = Math.pow(10, digit);
        List<Object> items = Catalog.byGroup(data.search(q)).keySet().stream().map(g -> {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("groupId", g.id);
            i.put("latitude", Math.round(g.lat * scale) / scale);
            i.put("longitude", Math.round(g.lng * scale) / scale);
            return i;
        }).collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("digit", digit);
        out.put("items", items);
        return json(out);
    }

    private Reply groupApi(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        for (String psid : q.getOrDefault("psids", "").split(",")) {
            Catalog.Room r = data.rooms.get(psid);
            if (r != null) out.add(data.groupApiJson(r, base));
        }
        return json(out);
    }

    /** Other buildings near the given room: condition 1 = a shared station, 2 = the same city. */
    private Reply recommend(Map<String, String> q) {
        Catalog.Room origin = data.rooms.get(q.getOrDefault("recommend_psid", ""));
        if (origin == null) {
            origin = data.rooms.values().stream().filter(r -> r.g.id.equals(q.get("recommend_group_id"))).findFirst().orElse(null);
        }
        if (origin == null) return status(400);
        Set<String> excluded = new HashSet<>(Arrays.asList((q.getOrDefault("exclude_psids", "") + ","
                + q.getOrDefault("exclude_property_ids", "")).split(",")));
        Set<String> stationsOfOrigin = origin.g.access.stream().map(a -> a[0]).collect(Collectors.toSet());
        int[] totals = new int[3];
        List<Map<String, Object>> found = new ArrayList<>();
        for (List<Catalog.Room> rs : Catalog.byGroup(data.search(Collections.singletonMap("sf1", "money1"))).values()) {
            Catalog.Room r = rs.get(0);
            if (r.g == origin.g || excluded.contains(r.psid) || excluded.contains(r.g.id)) continue;
            int condition = r.g.access.stream().anyMatch(a -> stationsOfOrigin.contains(a[0])) ? 1
                    : r.g.city.equals(origin.g.city) ? 2 : 0;
            if (condition == 0) continue;
            totals[condition]++;
            found.add(data.recommendJson(r, condition, base));
        }
        found.sort(Comparator.comparingInt(o -> (Integer) o.get("condition_no")));
        List<Map<String, Object>> shown = found.subList(0, Math.min(found.size(), Integer.parseInt(q.getOrDefault("n", "10"))));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", shown.size());
        result.put("conditions", Arrays.asList(Collections.singletonMap("total", totals[1]), Collections.singletonMap("total", totals[2])));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("groups", shown);
        return json(out);
    }

    private Reply detail(String psid) {
        Catalog.Room r = data.rooms.get(psid);
        if (r == null || r.expired) {
            return json(Collections.singletonMap("error", Collections.singletonMap("message", "NotFoundError")));
        }
        return json(data.detailJson(r, base));
    }

    // ---- static feeds ----

    private Reply campaign() {
        JsonObject c = data.config.getAsJsonObject("campaign");
        OffsetDateTime now = OffsetDateTime.now(JST);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("image_url", base + "/img/" + c.get("image").getAsString());
        out.put("destination_url", c.get("destination_url").getAsString());
        out.put("should_display", !now.isBefore(OffsetDateTime.parse(c.get("from").getAsString()))
                && !now.isAfter(OffsetDateTime.parse(c.get("to").getAsString())));
        return json(out);
    }

    private Reply cvUrls() {
        List<Object> items = data.cvUrls.entrySet().stream().map(e -> {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("clientID", e.getKey());
            i.put("urls", e.getValue());
            return i;
        }).collect(Collectors.toList());
        return json(Collections.singletonList(Collections.singletonMap("items", items)));
    }

    /** Notices still open (closed empty or later than now), newest first. */
    private Reply notices() {
        String now = OffsetDateTime.now(JST).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.config.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String closed = n.get("closed").getAsString();
            if (!closed.isEmpty() && closed.compareTo(now) < 0) continue;
            n.addProperty("imageUrl", base + "/img/notice_" + n.get("id").getAsString() + ".png");
            items.add(n);
        }
        items.sort(Comparator.comparing((JsonObject n) -> n.get("published").getAsString()).reversed());
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", "rent_android");
        group.put("title", "お知らせ");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groups", Collections.singletonList(group));
        out.put("items", items);
        return json(Collections.singletonList(out));
    }

    // ---- stations ----

    private Reply linespot(Map<String, String> q) {
        List<String> ids = Arrays.asList(q.getOrDefault("navitime_id", "").split(","));
        List<Object> items = data.stations.values().stream().filter(s -> ids.contains(s.navitime)).map(s -> {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("station_id", s.code);
            i.put("station_name", s.name);
            i.put("nt_station_id", s.navitime);
            return i;
        }).collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", items.size());
        out.put("items", items);
        return json(out);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2)), y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    /**
     * Stations reachable from every start point s1, s2...: 5 min to board at the start's nearest station,
     * 2 min per km by train, 5 min more for a change when that station's lines don't include the target's.
     */
    private Reply reachable(Map<String, String> q) {
        List<Object> items = new ArrayList<>();
        for (Catalog.Station st : data.stations.values()) {
            List<Object> terms = new ArrayList<>();
            for (int i = 1; q.containsKey("s" + i + "_start"); i++) {
                String[] ll = q.get("s" + i + "_start").split(",");
                double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
                Catalog.Station near = data.stations.values().stream()
                        .min(Comparator.comparingDouble(s -> km(lat, lng, s.lat, s.lng))).get();
                boolean sameLine = data.stations.values().stream()
                        .anyMatch(s -> s.navitime.equals(near.navitime) && s.line.equals(st.line));
                int changes = sameLine ? 0 : 1;
                int time = 5 + (int) Math.round(2 * km(near.lat, near.lng, st.lat, st.lng)) + 5 * changes;
                String limit = q.getOrDefault("s" + i + "_transit_limit", "");
                if (time > Integer.parseInt(q.getOrDefault("s" + i + "_term", "0"))
                        || (!limit.isEmpty() && changes > Integer.parseInt(limit))) {
                    terms = null;
                    break;
                }
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("name", q.getOrDefault("s" + i + "_name", ""));
                t.put("time", time);
                t.put("transitCount", changes);
                terms.add(t);
            }
            if (terms == null || terms.isEmpty()) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("station_id", st.code);
            item.put("station_name", st.name);
            item.put("term", terms);
            items.add(item);
        }
        return json(Collections.singletonMap("items", items));
    }

    /** Popularity = listed rooms; ranking 1.. by popularity. */
    private Reply cityRanking(String pref) {
        List<Catalog.City> cities = data.cities.values().stream().filter(c -> c.pref.equals(pref) && !c.designated)
                .collect(Collectors.toList());
        Map<String, Long> count = data.active().stream().collect(Collectors.groupingBy(r -> r.g.city, Collectors.counting()));
        cities.sort(Comparator.comparingLong((Catalog.City c) -> -count.getOrDefault(c.code, 0L)));
        List<Object> ranking = new ArrayList<>();
        for (Catalog.City c : cities) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("city_id", c.code);
            i.put("city_name", c.name);
            i.put("pref_id", c.pref);
            i.put("popularity", count.getOrDefault(c.code, 0L).intValue());
            i.put("ranking", ranking.size() + 1);
            ranking.add(i);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ranking", ranking);
        out.put("pref_id", pref);
        out.put("created_at", Catalog.now());
        out.put("available", !ranking.isEmpty());
        return json(out);
    }

    private int popularity(String station) {
        return (int) data.active().stream().filter(r -> r.g.access.stream().anyMatch(a -> a[0].equals(station))).count();
    }

    private Reply stationRanking(String line) {
        List<Catalog.Station> stations = data.stations.values().stream().filter(s -> s.line.equals(line))
                .sorted(Comparator.comparingInt(s -> -popularity(s.code))).collect(Collectors.toList());
        List<Object> ranking = new ArrayList<>();
        for (Catalog.Station s : stations) {
            List<Catalog.Station> same = data.stations.values().stream().filter(o -> o.navitime.equals(s.navitime))
                    .collect(Collectors.toList());
            int sum = same.stream().mapToInt(o -> popularity(o.code)).sum();
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("station_id", s.code);
            i.put("station_name", s.name);
            i.put("line_id", s.line);
            i.put("line_name", s.lineName);
            i.put("pref_id", s.pref);
            i.put("popularity", popularity(s.code));
            i.put("popularity_sum_of_lines", sum);
            i.put("popularity_average_of_lines", (double) sum / same.size());
            i.put("lines", same.size());
            i.put("ranking", ranking.size() + 1);
            ranking.add(i);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ranking", ranking);
        out.put("line_id", line);
        out.put("created_at", Catalog.now());
        out.put("available", !ranking.isEmpty());
        return json(out);
    }

    // ---- media ----

    private Reply categories() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.config.getAsJsonArray("mediaCategories")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", e.getAsJsonArray().get(0).getAsString());
            c.put("name", e.getAsJsonArray().get(1).getAsString());
            c.put("order_index", e.getAsJsonArray().get(2).getAsInt());
            out.add(c);
        }
        return json(out);
    }

    /** The images of a building's rooms (or of the given psids), one page of rooms at a time. */
    private Reply media(Map<String, String> q) {
        List<String> psids = Arrays.asList(q.getOrDefault("psids", "").split(","));
        List<Catalog.Room> rooms = data.rooms.values().stream()
                .filter(r -> r.g.id.equals(q.get("group_id")) || psids.contains(r.psid)).collect(Collectors.toList());
        int limit = Integer.parseInt(q.getOrDefault("limit", "20")), page = Integer.parseInt(q.getOrDefault("page", "1"));
        List<Catalog.Room> shown = rooms.subList(Math.min((page - 1) * limit, rooms.size()), Math.min(page * limit, rooms.size()));
        JsonElement cats = data.config.get("mediaCategories");
        List<Object> groups = new ArrayList<>();
        Catalog.byGroup(shown).forEach((g, rs) -> {
            List<Object> props = new ArrayList<>();
            for (Catalog.Room r : rs) {
                Map<String, Object> f = data.flat(r, base);
                List<Object> images = new ArrayList<>();
                for (JsonElement c : cats.getAsJsonArray()) {
                    Map<String, Object> im = new LinkedHashMap<>();
                    String id = c.getAsJsonArray().get(0).getAsString();
                    im.put("url", base + "/img/" + r.psid + "_" + id + ".png");
                    im.put("category_id", id);
                    im.put("category_name", c.getAsJsonArray().get(1).getAsString());
                    im.put("client_category_name", c.getAsJsonArray().get(1).getAsString());
                    images.add(im);
                }
                Map<String, Object> urls = new LinkedHashMap<>();
                urls.put("api", f.get("smartphoneUrl"));
                urls.put("web", f.get("tabletUrl"));
                Map<String, Object> client = new LinkedHashMap<>();
                client.put("id", g.client);
                client.put("name", f.get("v_client"));
                client.put("client_logo_url", f.get("clientLogoURL"));
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("psid", r.psid);
                p.put("expired", r.expired);
                p.put("urls", urls);
                p.put("inquiry_url", f.get("inquiryUrl"));
                p.put("images", images);
                p.put("panoramas", Collections.emptyList());
                p.put("videos", Collections.emptyList());
                p.put("client", client);
                p.put("dealer", Collections.singletonMap("name", f.get("v_dealer")));
                props.add(p);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("group_id", g.id);
            group.put("properties", props);
            groups.add(group);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("limit", limit);
        out.put("total_pages", (rooms.size() + limit - 1) / limit);
        out.put("current_page", page);
        out.put("groups", groups);
        return json(out);
    }

    // ---- saved search conditions (per device) ----

    private synchronized Reply conditions(String method, String device, String id, Map<String, String> q, String body) {
        Map<String, JsonObject> mine = conditions.computeIfAbsent(device, k -> new LinkedHashMap<>());
        String now = Catalog.now();
        if ("POST".equals(method)) {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : gson.fromJson(body, JsonElement.class).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("condition_id", String.valueOf(nextId++));
                c.addProperty("created_at", now);
                c.addProperty("updated_at", now);
                mine.put(c.get("condition_id").getAsString(), c);
                out.add(withCounts(c));
            }
            return json(out);
        }
        if ("GET".equals(method)) {
            List<JsonObject> out = mine.values().stream().filter(c -> !q.containsKey("service")
                    || q.get("service").equals(c.get("service").getAsString())).map(this::withCounts).collect(Collectors.toList());
            String sort = q.getOrDefault("sort", "created_at");
            String key = sort.replaceFirst("^-", "");
            Comparator<JsonObject> by = Comparator.comparing(c -> c.has(key) && !c.get(key).isJsonNull() ? c.get(key).getAsString() : "",
                    key.equals("new_arrivals_count") ? Comparator.comparingInt(s -> s.isEmpty() ? 0 : Integer.parseInt(s)) : Comparator.naturalOrder());
            out.sort(sort.startsWith("-") ? by.reversed() : by);
            return json(out);
        }
        JsonObject c = mine.get(id);
        if (c == null) return status(404);
        if ("DELETE".equals(method)) {
            mine.remove(id);
            return status(204);
        }
        gson.fromJson(body, JsonObject.class).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        c.addProperty("condition_id", id);
        c.addProperty("updated_at", now);
        return json(withCounts(c));
    }

    /** New arrivals: rooms matching the saved query that were listed in the last 7 days. */
    private JsonObject withCounts(JsonObject c) {
        JsonObject out = c.deepCopy();
        List<Catalog.Room> found = data.search(query(c.get("search_condition").getAsString()));
        out.addProperty("new_arrivals_count", found.stream().filter(r -> r.regDays <= 7).count());
        out.addProperty("new_arrivals_count_updated_at", Catalog.now());
        out.addProperty("newest_property_registered_at", found.stream().min(Comparator.comparingInt(r -> r.regDays))
                .map(r -> Catalog.iso(r.regDate())).orElse(""));
        return out;
    }

    /** Register ({uuid, fcm_token, version, ...}) keeps the registration; unregister ({uuid, app}) drops it. */
    private synchronized Reply token(String body) {
        JsonObject t = gson.fromJson(body, JsonObject.class);
        if (t == null || !t.has("uuid")) return status(400);
        if (t.has("version")) tokens.put(t.get("uuid").getAsString(), t);
        else tokens.remove(t.get("uuid").getAsString());
        return status(200);
    }

    // ---- bookmarks (bookmark API of UserapiClient) ----

    private synchronized int bookmarkCount(String groupId) {
        return (int) bookmarks.values().stream().filter(b -> b.values().stream()
                .anyMatch(x -> groupId.equals(x.get("groupId").getAsString()))).count();
    }

    private Reply bookmarkStats(Map<String, String> q) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bookmark_count", bookmarkCount(q.getOrDefault("group_id", "")));
        out.put("group_id", q.getOrDefault("group_id", ""));
        return json(out);
    }

    private synchronized Reply bookmark(String method, String sub, Map<String, String> q, String body) {
        String user = q.getOrDefault("user", "");
        Map<String, JsonObject> mine = bookmarks.computeIfAbsent(user, k -> new LinkedHashMap<>());
        if ("/attention_bookmark_setting".equals(sub)) {
            JsonObject s = gson.fromJson(body, JsonObject.class);
            mine.values().stream().filter(b -> b.get("groupId").getAsString().equals(s.get("groupId").getAsString()))
                    .forEach(b -> b.add("suppressAttentionBookmark", s.get("suppressAttentionBookmark")));
            return status(200);
        }
        if ("/list".equals(sub)) return bookmarkList(mine, q);
        switch (method) {
            case "POST": {
                JsonObject b = gson.fromJson(body, JsonObject.class);
                JsonObject before = mine.get(b.get("psid").getAsString());
                if (!b.has("createdAt") || b.get("createdAt").isJsonNull()) {
                    b.addProperty("createdAt", before != null ? before.get("createdAt").getAsString() : Catalog.now());
                }
                mine.put(b.get("psid").getAsString(), b);
                return status(200);
            }
            case "DELETE":
                return status(mine.remove(q.getOrDefault("psid", "")) == null ? 404 : 200);
            default: {
                List<Object> list = mine.values().stream().map(b -> {
                    Map<String, Object> i = new LinkedHashMap<>();
                    i.put("psid", b.get("psid").getAsString());
                    i.put("groupId", b.get("groupId").getAsString());
                    i.put("createdAt", b.get("createdAt").getAsString());
                    return i;
                }).collect(Collectors.toList());
                return json(Collections.singletonMap("bookmarks", list));
            }
        }
    }

    /** The user's bookmarks joined with the sample homes, sorted by "column-order,..." and paged. */
    private Reply bookmarkList(Map<String, JsonObject> mine, Map<String, String> q) {
        List<JsonObject> list = mine.values().stream().filter(b -> data.rooms.containsKey(b.get("psid").getAsString()))
                .collect(Collectors.toList());
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String s : q.getOrDefault("sort", "created_at-desc").split(",")) {
            if (s.isEmpty()) continue;
            String[] p = s.split("-");
            Comparator<Catalog.Room> col = Catalog.column(p[0]);
            Comparator<JsonObject> c = col != null
                    ? Comparator.comparing(b -> data.rooms.get(b.get("psid").getAsString()), col)
                    : Comparator.comparing(b -> b.get("createdAt").getAsString());
            order = order.thenComparing(p.length > 1 && p[1].equals("desc") ? c.reversed() : c);
        }
        list.sort(order);
        int limit = Integer.parseInt(q.getOrDefault("limit", "20")), page = Integer.parseInt(q.getOrDefault("page", "1"));
        List<Object> shown = list.subList(Math.min((page - 1) * limit, list.size()), Math.min(page * limit, list.size()))
                .stream().map(b -> {
                    Catalog.Room r = data.rooms.get(b.get("psid").getAsString());
                    return data.bookmarkJson(r, b.get("createdAt").getAsString(), bookmarkCount(r.g.id), base);
                }).collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bookmarks", shown);
        out.put("limit", limit);
        out.put("totalPages", (list.size() + limit - 1) / limit);
        out.put("currentPage", page);
        return json(out);
    }

    // ---- Street View metadata and the SDK stand-ins' back ends ----

    /** OK when a sample building stands within 50 m of location=lat,lng. */
    private Reply streetView(Map<String, String> q) {
        String[] ll = q.getOrDefault("location", "").split(",");
        String status;
        if (ll.length != 2) {
            status = "INVALID_REQUEST";
        } else {
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            status = data.groups.stream().anyMatch(g -> km(lat, lng, g.lat, g.lng) <= 0.05) ? "OK" : "ZERO_RESULTS";
        }
        return json(Collections.singletonMap("status", status));
    }

    /** Stations and cities whose name contains input=..., for the Places stand-in. */
    private Reply placesAutocomplete(Map<String, String> q) {
        String input = q.getOrDefault("input", "").trim();
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Catalog.Station s : data.stations.values()) {
            if (input.isEmpty() || !s.name.contains(input.replaceFirst("駅$", "")) || !seen.add(s.navitime)) continue;
            out.add(prediction("station_" + s.code, s.name + "駅", data.cities.values().stream()
                    .filter(c -> c.pref.equals(s.pref)).findFirst().get().prefName));
        }
        for (Catalog.City c : data.cities.values()) {
            if (!input.isEmpty() && !c.designated && (c.name.contains(input) || input.contains(c.name))) {
                out.add(prediction("city_" + c.code, c.name, c.prefName));
            }
        }
        return json(out);
    }

    /**
     * Navitime spot list: stations (category 0802001) and cities whose name contains word=...,
     * within the prefecture address=... when given; a city lies at the centre of its buildings.
     */
    private Reply spotList(Map<String, String> q) {
        String word = q.getOrDefault("word", "").trim().replaceFirst("駅$", "");
        String pref = q.get("address");
        List<Object> items = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Catalog.Station s : data.stations.values()) {
            if (word.isEmpty() || !s.name.contains(word) || (pref != null && !pref.equals(s.pref)) || !seen.add(s.navitime)) continue;
            Catalog.City c = data.cities.values().stream().filter(x -> x.pref.equals(s.pref)).findFirst().get();
            items.add(spot(s.name + "駅", s.lat, s.lng, "0802001", c.prefName, s.pref));
        }
        for (Catalog.City c : data.cities.values()) {
            if (word.isEmpty() || c.designated || !c.name.contains(word) || (pref != null && !pref.equals(c.pref))) continue;
            List<Catalog.Group> in = data.groups.stream().filter(g -> g.city.equals(c.code)).collect(Collectors.toList());
            if (in.isEmpty()) continue;
            items.add(spot(c.name, in.stream().mapToDouble(g -> g.lat).average().getAsDouble(),
                    in.stream().mapToDouble(g -> g.lng).average().getAsDouble(), null, c.prefName + c.name, c.code));
        }
        return json(Collections.singletonMap("items", items));
    }

    private static Map<String, Object> spot(String name, double lat, double lon, String category, String address, String addressCode) {
        Map<String, Object> spot = new LinkedHashMap<>();
        spot.put("name", name);
        Map<String, Object> coord = new LinkedHashMap<>();
        coord.put("lat", lat);
        coord.put("lon", lon);
        spot.put("coord", coord);
        spot.put("categories", category == null ? Collections.emptyList()
                : Collections.singletonList(Collections.singletonMap("code", category)));
        spot.put("address_name", address);
        spot.put("address_code", addressCode);
        return spot;
    }

    private static Map<String, Object> prediction(String id, String primary, String secondary) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("placeId", id);
        p.put("primaryText", primary);
        p.put("secondaryText", secondary);
        return p;
    }

    /** A station's coordinates, or a city's as the centre of its sample buildings. */
    private Reply placeDetails(Map<String, String> q) {
        String id = q.getOrDefault("placeId", "");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        if (id.startsWith("station_") && data.stations.containsKey(id.substring(8))) {
            Catalog.Station s = data.stations.get(id.substring(8));
            p.put("name", s.name + "駅");
            p.put("latitude", s.lat);
            p.put("longitude", s.lng);
            return json(p);
        }
        Catalog.City c = data.cities.get(id.replaceFirst("^city_", ""));
        List<Catalog.Group> in = data.groups.stream().filter(g -> c != null && g.city.equals(c.code)).collect(Collectors.toList());
        if (in.isEmpty()) return status(404);
        p.put("name", c.name);
        p.put("latitude", in.stream().mapToDouble(g -> g.lat).average().getAsDouble());
        p.put("longitude", in.stream().mapToDouble(g -> g.lng).average().getAsDouble());
        return json(p);
    }

    /** Uploads of the TreasureData stand-in: {table: [events]}; answers the running count per table. */
    private synchronized Reply treasureData(String db, String body) {
        Map<String, Object> out = new LinkedHashMap<>();
        gson.fromJson(body, JsonObject.class).entrySet().forEach(e ->
                out.put(e.getKey(), tdEvents.merge(db + "." + e.getKey(), e.getValue().getAsJsonArray().size(), Integer::sum)));
        return json(out);
    }

    /** A small solid PNG whose colour is derived from its name. */
    private static Reply image(String name) {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }
}
