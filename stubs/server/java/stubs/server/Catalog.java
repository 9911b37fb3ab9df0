// Sample data of the stand-in server: the area masters in the app's assets (City.txt, Station.txt, CV.txt) and
// sample/homes.json, with the search (filter, sort) and the JSON shapes that the app's parsers read.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Catalog {
    static final ZoneOffset JST = ZoneOffset.ofHours(9);
    static final String WEB = "https://rent-app.example";
    private static final String[] TYPES = {"", "マンション", "アパート", "一戸建"};
    private static final Map<String, String> LAYOUTS = new HashMap<>();
    static {
        String[] l = {"10", "1R", "11", "1K", "12", "1DK", "14", "1LDK", "21", "2K", "22", "2DK", "24", "2LDK",
                "31", "3K", "32", "3DK", "34", "3LDK", "41", "4K", "42", "4DK", "44", "4LDK"};
        for (int i = 0; i < l.length; i += 2) LAYOUTS.put(l[i], l[i + 1]);
    }

    static final class Station {
        String code, name, line, lineName, navitime, pref;
        double lat, lng;
    }

    static final class City {
        String code, name, en, pref, prefName, prefEn, group;
        boolean designated;
    }

    static final class Group {
        String key, id, name, struct, city, town, addr, client, dealer;
        int type, story;
        LocalDate built;
        double lat, lng;
        List<String[]> access = new ArrayList<>(); // [station code, walk minutes]
        List<String> feat;
        List<Room> rooms = new ArrayList<>();

        int walk() { return access.stream().mapToInt(a -> Integer.parseInt(a[1])).min().orElse(0); }
    }

    static final class Room {
        Group g;
        String key, psid, layout;
        int floor, rent, fee, deposit, keyMoney, regDays;
        double area;
        List<String> feat;
        Set<Integer> ex = new HashSet<>();
        boolean expired;

        OffsetDateTime regDate() {
            return LocalDate.now(JST).minusDays(regDays).atTime(10, 0).atOffset(JST);
        }
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<String, List<String>> cvUrls = new LinkedHashMap<>();
    final Map<String, String> clients = new HashMap<>();
    final Map<String, String[]> dealers = new HashMap<>();
    final List<Group> groups = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final JsonObject config;

    Catalog() throws IOException {
        Path assets = Paths.get(System.getProperty("stub.assets.dir", "src/main/assets"));
        for (String[] c : tsv(assets.resolve("City.txt"))) {
            City city = new City();
            city.pref = c[3]; city.prefName = c[4]; city.prefEn = c[5];
            city.group = c[7]; city.code = c[8]; city.name = c[9]; city.en = c[10]; city.designated = "1".equals(c[11]);
            cities.put(city.code, city);
        }
        for (String[] s : tsv(assets.resolve("Station.txt"))) {
            Station st = new Station();
            st.pref = s[3]; st.code = s[6]; st.name = s[7]; st.line = s[9]; st.lineName = s[10];
            st.navitime = s[12]; st.lat = Double.parseDouble(s[14]); st.lng = Double.parseDouble(s[15]);
            stations.put(st.code, st);
        }
        for (String[] c : tsv(assets.resolve("CV.txt"))) {
            cvUrls.put(c[0], Arrays.asList(c).subList(1, c.length));
        }
        JsonObject homes = resource("homes.json");
        config = resource("config.json");
        homes.getAsJsonObject("clients").entrySet().forEach(e -> clients.put(e.getKey(), e.getValue().getAsString()));
        homes.getAsJsonObject("dealers").entrySet().forEach(e -> dealers.put(e.getKey(), new Gson().fromJson(e.getValue(), String[].class)));
        for (JsonElement ge : homes.getAsJsonArray("groups")) {
            JsonObject o = ge.getAsJsonObject();
            Group g = new Group();
            g.key = o.get("key").getAsString();
            g.id = hash("MD5", g.key);
            g.name = o.get("name").getAsString();
            g.type = o.get("type").getAsInt();
            g.struct = o.get("struct").getAsString();
            g.built = LocalDate.parse(o.get("built").getAsString() + "-01");
            g.story = o.get("story").getAsInt();
            g.city = o.get("city").getAsString();
            g.town = o.get("town").getAsString();
            g.addr = o.get("addr").getAsString();
            g.lat = o.get("lat").getAsDouble();
            g.lng = o.get("lng").getAsDouble();
            for (JsonElement a : o.getAsJsonArray("access")) {
                g.access.add(new String[]{a.getAsJsonArray().get(0).getAsString(), a.getAsJsonArray().get(1).getAsString()});
            }
            g.client = o.get("client").getAsString();
            g.dealer = o.get("dealer").getAsString();
            g.feat = strings(o.getAsJsonArray("feat"));
            int i = 0;
            for (JsonElement re : o.getAsJsonArray("rooms")) {
                JsonObject r = re.getAsJsonObject();
                Room room = new Room();
                room.g = g;
                room.key = g.key + "-" + (++i);
                room.psid = hash("SHA-256", room.key);
                room.floor = r.get("f").getAsInt();
                room.layout = r.get("l").getAsString();
                room.area = r.get("a").getAsDouble();
                room.rent = r.get("r").getAsInt();
                room.fee = r.get("m").getAsInt();
                room.deposit = r.get("d").getAsInt();
                room.keyMoney = r.get("k").getAsInt();
                room.regDays = r.get("reg").getAsInt();
                room.feat = strings(r.getAsJsonArray("ft"));
                if (r.has("ex")) r.getAsJsonArray("ex").forEach(e -> room.ex.add(e.getAsInt()));
                room.expired = r.has("x");
                g.rooms.add(room);
                rooms.put(room.psid, room);
            }
            groups.add(g);
        }
    }

    private static List<String[]> tsv(Path file) throws IOException {
        return Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                .filter(l -> !l.isEmpty()).map(l -> l.split("\t", -1)).collect(Collectors.toList());
    }

    private static JsonObject resource(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                Catalog.class.getResourceAsStream("/sample/" + name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static String hash(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- search ----

    List<Room> active() {
        return rooms.values().stream().filter(r -> !r.expired).collect(Collectors.toList());
    }

    /** The rooms matching the query keys the app sends (HomeSearchOptions / *SearchConditionModel). */
    List<Room> search(Map<String, String> q) {
        return active().stream().filter(r -> matches(r, q)).sorted(order(q)).collect(Collectors.toList());
    }

    private static List<String> list(String v) {
        return Arrays.asList(v.split(","));
    }

    private static double money(String v) {
        double d = Double.parseDouble(v);
        return d < 1000 ? d * 10000 : d; // 万円 or 円
    }

    private static int floorOf(String v) {
        int n = Integer.parseInt(v);
        return n >= 1000 ? (n - 1000) / 10 : n; // 1010 = 1st floor, 1020 = 2nd floor
    }

    private static boolean near(Group g, String v) {
        List<String> ids = list(v);
        return ids.contains(g.city) || g.access.stream().anyMatch(a -> ids.contains(a[0]));
    }

    /** An address as prefecture + city + town, or as the app writes towns: city group + city + town. */
    private boolean at(Group g, String v) {
        City c = cities.get(g.city);
        return list(v).stream().anyMatch(a -> address(g).startsWith(a) || (c.group + c.name + g.town).startsWith(a));
    }

    boolean matches(Room r, Map<String, String> q) {
        Group g = r.g;
        for (Map.Entry<String, String> e : q.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (v.isEmpty()) continue;
            boolean ok;
            switch (k) {
                case "groupID": ok = list(v).contains(g.id); break;
                case "prefID": ok = list(v).contains(g.city.substring(0, 2)); break;
                // Cities and stations by code and towns by address are one location condition: either one.
                case "cityIDstationIDs": ok = near(g, v) || q.containsKey("address") && at(g, q.get("address")); break;
                case "address": ok = at(g, v) || q.containsKey("cityIDstationIDs") && near(g, q.get("cityIDstationIDs")); break;
                case "s_money0": ok = r.rent + r.fee >= money(v); break;
                case "e_money0": ok = r.rent + r.fee <= money(v); break;
                case "s_money1": ok = r.rent >= money(v); break;
                case "e_money1": ok = r.rent <= money(v); break;
                case "layout1": ok = list(v).contains(r.layout); break;
                case "s_floorArea1": ok = r.area * 10000 >= Double.parseDouble(v); break;
                case "e_walk": case "e_bus": ok = g.walk() <= Integer.parseInt(v); break;
                case "buildingAge": ok = !g.built.plusYears(Integer.parseInt(v)).isBefore(LocalDate.now(JST)); break;
                case "typeID": ok = list(v).contains(String.valueOf(g.type)); break;
                case "struct": ok = list(v).contains(g.struct); break;
                case "feature": ok = Arrays.stream(v.trim().split("\\s+")).allMatch(f -> r.feat.contains(f) || g.feat.contains(f)); break;
                case "ex14": ok = r.deposit == 0 && r.keyMoney == 0; break;
                case "ex15": ok = r.deposit == 0; break;
                case "ex16": ok = r.keyMoney == 0; break;
                case "ex24": ok = r.floor == g.story; break;
                case "ex3": case "ex5": case "ex74": case "ex100": ok = r.ex.contains(Integer.parseInt(k.substring(2))); break;
                case "s_floor": ok = r.floor >= floorOf(v); break;
                case "e_floor": ok = r.floor <= floorOf(v); break;
                case "s_story": ok = g.story >= Integer.parseInt(v); break;
                case "worldCoordinates4DecimalPlaces":
                    ok = v.equals(String.format(Locale.US, "%.4f-%.4f", g.lat, g.lng).replace(".", "")); break;
                case "center_latitude": ok = Math.abs(g.lat - Double.parseDouble(v)) <= Double.parseDouble(q.getOrDefault("delta", "0.026")); break;
                case "center_longitude": ok = Math.abs(g.lng - Double.parseDouble(v)) <= Double.parseDouble(q.getOrDefault("delta", "0.026")); break;
                default: ok = true; // paging, sort and p_* keys
            }
            if (!ok) return false;
        }
        return true;
    }

    /** sf1..sfN / so1..soN, as HomeSearchParamMakeInteractor writes them. */
    Comparator<Room> order(Map<String, String> q) {
        Comparator<Room> c = (a, b) -> 0;
        for (int i = 1; q.containsKey("sf" + i); i++) {
            Comparator<Room> col = column(q.get("sf" + i));
            if (col == null) continue;
            c = c.thenComparing("desc".equals(q.get("so" + i)) ? col.reversed() : col);
        }
        return c.thenComparing(r -> r.key);
    }

    static Comparator<Room> column(String name) {
        switch (name) {
            case "money0": return Comparator.comparingInt(r -> r.rent + r.fee);
            case "money1": return Comparator.comparingInt(r -> r.rent);
            case "bus": return Comparator.comparingInt(r -> r.g.walk());
            case "floorArea1": return Comparator.comparingDouble(r -> r.area);
            case "layout1": return Comparator.comparing(r -> r.layout);
            case "buildDate": return Comparator.comparing(r -> r.g.built);
            case "regDate": case "upDate": case "defaultSort": return Comparator.comparingInt(r -> -r.regDays);
            default: return null;
        }
    }

    /** Groups the ordered rooms by building, each group keeping the order of its first room. */
    static Map<Group, List<Room>> byGroup(List<Room> rooms) {
        Map<Group, List<Room>> out = new LinkedHashMap<>();
        rooms.forEach(r -> out.computeIfAbsent(r.g, k -> new ArrayList<>()).add(r));
        return out;
    }

    // ---- JSON shapes ----

    String address(Group g) {
        City c = cities.get(g.city);
        return c.prefName + c.name + g.town + g.addr;
    }

    String access(String[] a) {
        Station s = stations.get(a[0]);
        return s.lineName + "/" + s.name + "駅 徒歩" + a[1] + "分";
    }

    static String yen(int v) {
        return v == 0 ? "-" : String.format("%,d", v);
    }

    static String man(int v) {
        return new java.math.BigDecimal(v).divide(new java.math.BigDecimal(10000)).stripTrailingZeros().toPlainString();
    }

    /** ISO date-time with seconds and offset, e.g. 2026-10-01T10:00:00+09:00. */
    static String iso(OffsetDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    static String now() {
        return iso(OffsetDateTime.now(JST));
    }

    static String cms(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE) + "000000";
    }

    String detailUrl(Room r) {
        City c = cities.get(r.g.city);
        return WEB + "/smp/rent/" + c.prefEn + "/" + c.en + "/" + r.psid + "/";
    }

    /** One room with its building, under the keys of a groups.jsp group / items.jsp item. */
    Map<String, Object> flat(Room r, String base) {
        Group g = r.g;
        String img = base + "/img/" + r.psid;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PSID", r.psid);
        m.put("groupID", g.id);
        m.put("clientID", g.client);
        m.put("clientLogoURL", base + "/img/logo_" + g.client + ".png");
        m.put("tabletUrl", detailUrl(r));
        m.put("smartphoneUrl", detailUrl(r) + "?format=json");
        m.put("housingImgURL", img + "_1.png");
        m.put("typeID", String.valueOf(g.type));
        m.put("cityID", g.city);
        m.put("v_client", clients.get(g.client));
        m.put("v_dealer", dealers.get(g.dealer)[0]);
        m.put("v_image", "1");
        Station first = stations.get(g.access.get(0)[0]);
        m.put("v_railway", first.lineName);
        m.put("v_station", first.name + "駅");
        m.put("v_address", address(g));
        m.put("v_walk", g.access.get(0)[1]);
        m.put("v_bus", "-");
        m.put("v_rent", man(r.rent));
        m.put("v_maintenanceFee", yen(r.fee));
        m.put("v_deposit", yen(r.rent * r.deposit));
        m.put("v_reward", yen(r.rent * r.keyMoney));
        m.put("v_layout1", LAYOUTS.get(r.layout));
        m.put("v_floor", g.type == 3 ? "-" : r.floor + "階");
        m.put("v_story", g.story + "階建");
        m.put("v_floorArea1", String.valueOf(r.area));
        m.put("v_buildDate", g.built.format(DateTimeFormatter.ofPattern("yyyy/MM")));
        m.put("v_type", TYPES[g.type]);
        m.put("v_access", g.access.stream().limit(3).map(this::access).collect(Collectors.joining(",")));
        m.put("expDate", r.expired ? cms(LocalDate.now(JST).minusDays(1)) : "20991231235959");
        m.put("buildDate", cms(g.built));
        m.put("floorArea1", String.valueOf(Math.round(r.area * 10000)));
        m.put("layout1", r.layout);
        m.put("stationAndWalks", g.access.stream().map(a -> a[1] + ":" + a[1] + ":" + a[0]).collect(Collectors.joining(",")));
        m.put("bus", String.valueOf(g.walk()));
        m.put("rentAndMaintenanceFee", String.valueOf(r.rent + r.fee));
        m.put("rent", String.valueOf(r.rent));
        m.put("isNewly", r.regDays <= 3 ? "1" : "0");
        m.put("stationIDs", g.access.stream().map(a -> a[0]).collect(Collectors.joining(" ")));
        m.put("housingImgUrl_plan", img + "_2.png");
        m.put("housingImgUrl_big", img + "_1.png");
        m.put("inquiryUrl", WEB + "/inquiry/" + r.psid + "/");
        m.put("regDate", iso(r.regDate()));
        Map<String, Object> pos = new LinkedHashMap<>();
        pos.put("latitude", g.lat);
        pos.put("longitude", g.lng);
        m.put("positionCoordinates", pos);
        for (int ex : new int[]{3, 5, 74, 100}) m.put("ex" + ex, r.ex.contains(ex) ? "1" : "0");
        return m;
    }

    private static final List<String> CHILD_KEYS = Arrays.asList("PSID", "groupID", "clientID", "clientLogoURL",
            "tabletUrl", "smartphoneUrl", "inquiryUrl", "housingImgURL", "v_client", "v_dealer", "v_image", "v_rent",
            "v_maintenanceFee", "v_deposit", "v_reward", "expDate", "buildDate", "layout1", "bus",
            "rentAndMaintenanceFee", "rent", "isNewly", "housingImgUrl_plan", "housingImgUrl_big", "stationAndWalks",
            "ex3", "ex5", "ex74", "ex100", "positionCoordinates");
    private static final List<String> GROUP_API_KEYS = Arrays.asList("PSID", "groupID", "clientID", "clientLogoURL",
            "tabletUrl", "smartphoneUrl", "v_client", "v_dealer", "v_railway", "v_station", "v_address", "v_walk",
            "v_bus", "v_floor", "v_story", "v_buildDate", "expDate", "buildDate", "layout1", "bus", "stationIDs",
            "housingImgURL", "typeID", "v_image", "v_rent", "v_maintenanceFee", "v_deposit", "v_reward", "v_layout1",
            "v_floorArea1", "v_type", "v_access", "floorArea1", "rentAndMaintenanceFee", "rent", "isNewly",
            "stationAndWalks", "housingImgUrl_plan", "housingImgUrl_big", "cityID");
    private static final List<String> RECOMMEND_KEYS = Arrays.asList("PSID", "groupID", "clientID", "housingImgURL",
            "housingImgUrl_plan", "housingImgUrl_big", "typeID", "v_type", "cityID", "v_address", "v_dealer",
            "v_access", "v_rent", "v_maintenanceFee", "v_deposit", "v_reward", "v_layout1", "v_floor", "v_story",
            "v_floorArea1", "v_buildDate", "expDate", "buildDate");

    private static final List<String> BOOKMARK_ITEM_KEYS = Arrays.asList("PSID", "groupID", "clientID",
            "clientLogoURL", "tabletUrl", "smartphoneUrl", "v_dealer", "v_address", "v_rent", "v_deposit", "v_reward",
            "v_layout1", "v_floor", "v_story", "v_floorArea1", "buildDate");

    static Map<String, Object> pick(Map<String, Object> m, List<String> keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        keys.forEach(k -> out.put(k, m.get(k)));
        return out;
    }

    /** groups.jsp key -> snake_case key of the group / recommend APIs ("clientLogoURL" -> "client_logo_url"). */
    static Map<String, Object> snake(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> out.put(k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT), v));
        return out;
    }

    /** snake_case -> the camelCase names of the bookmark models ("v_floor_area" -> "vFloorArea"). */
    static Map<String, Object> camel(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> {
            Matcher x = Pattern.compile("_([a-z0-9])").matcher(k);
            out.put(x.replaceAll(y -> y.group(1).toUpperCase(Locale.ROOT)), v);
        });
        return out;
    }

    /** groups.jsp group: the first room's keys plus the given rooms as items. */
    Map<String, Object> groupJson(List<Room> rs, String base) {
        Map<String, Object> m = flat(rs.get(0), base);
        for (int ex : new int[]{3, 5, 74, 100}) m.remove("ex" + ex);
        m.put("items", rs.stream().map(r -> pick(flat(r, base), CHILD_KEYS)).collect(Collectors.toList()));
        return m;
    }

    /** rent/app/v1 (ResponseGroupHomeEntity): the room, its building and the building's other rooms. */
    Map<String, Object> groupApiJson(Room r, String base) {
        Map<String, Object> m = snake(pick(flat(r, base), GROUP_API_KEYS));
        m.put("v_layout", m.remove("v_layout1"));
        m.put("v_floor_area", m.remove("v_floor_area1"));
        m.put("expired", r.expired);
        m.put("latitude", String.valueOf(r.g.lat));
        m.put("longitude", String.valueOf(r.g.lng));
        m.put("items", r.g.rooms.stream().filter(x -> !x.expired)
                .map(x -> snake(pick(flat(x, base), CHILD_KEYS))).collect(Collectors.toList()));
        return m;
    }

    Map<String, Object> recommendJson(Room r, int condition, String base) {
        Map<String, Object> m = snake(pick(flat(r, base), RECOMMEND_KEYS));
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("api", detailUrl(r) + "?format=json");
        urls.put("web", detailUrl(r));
        m.put("urls", urls);
        m.put("condition_no", condition);
        m.put("pref_id", r.g.city.substring(0, 2));
        m.put("shop_id", r.g.dealer);
        m.put("recommend_reason", condition == 1 ? "同じ駅の物件" : "同じ市区町村の物件");
        return m;
    }

    /** BookmarkWithPropertyModel: the group-API keys in camelCase plus the bookmark's own fields. */
    Map<String, Object> bookmarkJson(Room r, String createdAt, int count, String base) {
        Map<String, Object> m = groupApiJson(r, base);
        m.remove("items");
        m = camel(m);
        Map<String, Object> f = flat(r, base);
        for (int ex : new int[]{3, 5, 74, 100}) m.put("ex" + ex, f.get("ex" + ex));
        m.put("propertyExists", !r.expired);
        m.put("bookmarkCount", String.valueOf(count));
        m.put("createdAt", createdAt);
        m.put("owner", "mine");
        m.put("items", r.g.rooms.stream().filter(x -> !x.expired).map(x -> {
            Map<String, Object> it = snake(pick(flat(x, base), BOOKMARK_ITEM_KEYS));
            it.put("v_layout0", it.remove("v_layout1"));
            it.put("v_money0", it.remove("v_rent"));
            it.put("v_area0", it.remove("v_floor_area1"));
            return it;
        }).collect(Collectors.toList()));
        return m;
    }

    /** The native detail JSON ({"response": HomeDetailInfo}) read by model/home_detail_info with Gson. */
    Map<String, Object> detailJson(Room r, String base) {
        Group g = r.g;
        Map<String, Object> f = flat(r, base);
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("propertyProvider", g.client.replaceFirst("f$", "")); // the provider name is the client id without its "f"
        house.put("propertyType", TYPES[g.type]);
        house.put("propertyTitle", g.name + (g.type == 3 ? "" : " " + r.floor + "階"));
        house.put("newStock", String.valueOf(r.regDays <= 3));
        house.put("rent", man(r.rent) + "万円");
        house.put("managementCost", r.fee == 0 ? "－" : r.fee + "円");
        house.put("housePlan", LAYOUTS.get(r.layout));
        house.put("exclusiveArea", r.area + "㎡");
        house.put("depositMoney", r.deposit == 0 ? "無" : r.deposit + "ヶ月");
        house.put("keyMoney", r.keyMoney == 0 ? "無" : r.keyMoney + "ヶ月");
        house.put("propertyAddress", address(g));
        house.put("propertyPlotFlg", "true");
        house.put("propertyLatitude", String.valueOf(g.lat));
        house.put("propertyLongitude", String.valueOf(g.lng));
        house.put("buildingAge", g.built.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        house.put("newBuilding", String.valueOf(g.built.plusYears(1).isAfter(LocalDate.now(JST))));
        house.put("buildingStorey", f.get("v_floor") + "/" + f.get("v_story"));
        house.put("stationId", g.access.get(0)[0]);
        house.put("informationUrlSmp", f.get("inquiryUrl"));
        house.put("informationTelNo", dealers.get(g.dealer)[2]);
        house.put("propertyId", r.key);
        house.put("PSID", r.psid);
        house.put("disclosureDate", r.regDate().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        house.put("buildingConstruction", g.struct);
        house.put("facilities", String.join("、", concat(r.feat, g.feat)));
        house.put("currentStatus", "空家");
        house.put("residenceType", "居住用");
        house.put("residenceInsurance", "要加入（2年）");
        house.put("premium", "");
        house.put("pkey", r.key);
        house.put("groupId", g.id);
        String[] d = dealers.get(g.dealer);
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("companyCode", g.dealer);
        company.put("companyName", d[0]);
        company.put("companyAddress", d[1]);
        company.put("companyPhoneNumber", d[2]);
        company.put("companyBusinessHours", "10:00～19:00");
        company.put("companyRegularHoliday", "水曜日");
        company.put("companyRegularHolidayExt", "");
        List<Map<String, String>> images = new ArrayList<>();
        String[] titles = {"外観", "間取り", "室内"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, String> im = new LinkedHashMap<>();
            im.put("image", base + "/img/" + r.psid + "_" + (i + 1) + ".png");
            im.put("imageTitle", titles[i]);
            im.put("imageType", "");
            images.add(im);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("houseData", house);
        info.put("companyData", company);
        info.put("imageData", images);
        info.put("trafficData", g.access.stream().map(this::access).collect(Collectors.toList()));
        return Collections.singletonMap("response", info);
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }
}
