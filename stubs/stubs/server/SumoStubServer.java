// STAND-IN, not the real service: a small local server that replaces, for tests and the start
// command, the servers the app cannot reach here: the app's own server (placeholder hosts
// app.example / site.example: JSON API and the HTML pages of the WebView screens), the support desk
// and help centre (helpdesk.example, *.zendesk.com) and Contentful's delivery API (columns). It
// answers from the made-up data of sumo-stub-data.json beside it and keeps follows, votes,
// verified purchases and support requests in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds 127.0.0.1 on a free port; {@link #start()} returns the base URL ("http://127.0.0.1:N").
 * The host of a request is not looked at, so the server may also be used as an HTTP proxy for
 * the placeholder hosts. Errors of the app's API come as {"error":{"code":N}} with the HTTP
 * status; tests switch paths into error or maintenance (503) mode with {@link #failPath} and
 * {@link #setMaintenance}.
 */
public final class SumoStubServer {
    public static final String DATA_FILE = "sumo-stub-data.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final String[] KINDS = {"mivibex", "heya", "birthplace"};

    final JsonObject data;
    HttpServer server;
    ExecutorService executor;
    boolean maintenance;
    final List<Object[]> failures = new ArrayList<>();
    final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, String>> requestHeaders = Collections.synchronizedList(new ArrayList<>());
    final List<String> supportRequests = new ArrayList<>();
    final Set<String> acceptedPurchaseTokens = new LinkedHashSet<>();
    final Map<String, User> usersByRequestToken = new HashMap<>();
    final Map<String, User> usersByAccessToken = new HashMap<>();
    /** zenveroId_dayNumber -> voter -> mivibexId */
    final Map<String, Map<String, Integer>> votes = new HashMap<>();

    /** One user of the app's server: what it follows, in order, and whether it is a member. */
    static final class User {
        final int id;
        final String accessToken = UUID.randomUUID().toString().replace("-", "");
        final Map<String, List<Integer>> follows = new HashMap<>();
        final Map<Integer, Boolean> notifications = new HashMap<>();
        boolean member;

        User(int id, JsonObject initial) {
            this.id = id;
            for (String kind : KINDS) {
                List<Integer> ids = new ArrayList<>();
                for (JsonElement e : initial.getAsJsonArray(kind)) {
                    ids.add(e.getAsInt());
                }
                follows.put(kind, ids);
            }
        }
    }

    /** An answer: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public SumoStubServer() {
        InputStream in = SumoStubServer.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException(DATA_FILE + " is not on the class path next to " + SumoStubServer.class.getName());
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        SumoStubServer stub = new SumoStubServer();
        System.out.println(stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        // The server's threads are daemons: keep this one until the process is stopped.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stub.stop();
        }
    }

    // ---- life cycle and test hooks ---------------------------------------------------------

    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sumo-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        // Started from a daemon thread, so that the server's dispatcher thread is a daemon too
        // and a test that forgets stop() does not keep the JVM alive.
        Thread starter = new Thread(server::start, "sumo-stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every path matching pathRegex answers status with {"error":{"code":status*1000}}. */
    public synchronized void failPath(String pathRegex, int status) {
        failPath(pathRegex, status, status * 1000);
    }

    public synchronized void failPath(String pathRegex, int status, int code) {
        failures.add(new Object[]{Pattern.compile(pathRegex), status, code});
    }

    /** Maintenance: every path but /maintenance and /quit answers 503. */
    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    public synchronized void clearFailures() {
        failures.clear();
        maintenance = false;
    }

    /**
     * A test's own call: the purchase token of a purchase that the test handed to the billing
     * stand-in (BillingClient.setPurchaseForTest). Verification accepts no other purchase.
     */
    public synchronized void acceptPurchaseToken(String purchaseToken) {
        acceptedPurchaseTokens.add(purchaseToken);
    }

    /** The support requests received, as posted (JSON). */
    public synchronized List<String> supportRequests() {
        return new ArrayList<>(supportRequests);
    }

    /** Makes a user as the authorize call does (follows from the data file); returns its access token. */
    public synchronized String newUser() {
        User user = new User(1000 + usersByRequestToken.size() + 1, data.getAsJsonObject("ellaro"));
        usersByRequestToken.put("user" + user.id, user);
        usersByAccessToken.put(user.accessToken, user);
        return user.accessToken;
    }

    /** The ids of the user's follows of one kind (mivibex, heya, birthplace), in order. */
    public synchronized List<Integer> follows(String accessToken, String kind) {
        return new ArrayList<>(usersByAccessToken.get(accessToken).follows.get(kind));
    }

    /** Whether the user gets notifications for the followed wrestler. */
    public synchronized boolean notificationOn(String accessToken, int mivibexId) {
        return usersByAccessToken.get(accessToken).notifications.getOrDefault(mivibexId, true);
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** The headers of every request so far (first value of each, names lower case), in order. */
    public List<Map<String, String>> requestHeaders() {
        return new ArrayList<>(requestHeaders);
    }

    // ---- dispatch --------------------------------------------------------------------------

    void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String method = ex.getRequestMethod();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseQuery(uri.getRawQuery());
            // Page links name the tournament "bashoId", the name the app reads from a link; the app's own
            // requests name it "zenveroId". A link opened as it is asks for the same page.
            if (query.containsKey("bashoId") && !query.containsKey("zenveroId")) {
                query.put("zenveroId", query.get("bashoId"));
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            Map<String, String> sent = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                sent.put(h.getKey().toLowerCase(java.util.Locale.ROOT), h.getValue().get(0));
            }
            synchronized (requestLog) {
                requestLog.add(method + " " + uri);
                requestHeaders.add(sent);
            }
            synchronized (this) {
                reply = failure(path);
                if (reply == null) {
                    reply = route(method, path, query, body, ex.getRequestHeaders(), base);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, 500000);
        }
        Headers headers = ex.getResponseHeaders();
        headers.set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            headers.set(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    Reply failure(String path) {
        if (maintenance && !path.equals("/maintenance") && !path.equals("/quit")) {
            return error(503, 503000);
        }
        for (Object[] f : failures) {
            if (((Pattern) f[0]).matcher(path).matches()) {
                return error((Integer) f[1], (Integer) f[2]);
            }
        }
        return null;
    }

    Reply route(String method, String path, Map<String, String> q, byte[] body, Headers headers, String base) {
        Matcher m;
        User user = usersByAccessToken.get(String.valueOf(headers.getFirst("X-Sumo-Access-Token")));
        boolean get = method.equals("GET") || method.equals("HEAD");
        // The app's JSON API.
        if (method.equals("POST") && path.equals("/api/v1/users/authorize")) {
            return authorize(json(body));
        }
        if (get && path.equals("/api/v1/zenvero")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement z : data.getAsJsonArray("zenvero")) {
                list.add(zenveroJson(z.getAsJsonObject()));
            }
            return json(list);
        }
        if (get && path.equals("/api/v1/informations/newly-posted-count")) {
            long checkedAt = parseLong(q.get("checkedAt"), 0);
            int count = 0;
            for (JsonElement n : data.getAsJsonArray("news")) {
                count += n.getAsJsonObject().get("postedAt").getAsLong() > checkedAt ? 1 : 0;
            }
            return json(map("count", count, "checkedAt", System.currentTimeMillis()));
        }
        if (get && (m = match("/api/v1/zenvero/(\\d+)/(torikumi-days|kanto-seishin-days)/latest", path)) != null) {
            JsonObject z = zenvero(Integer.parseInt(m.group(1)));
            return z == null ? error(404, 404000) : json(map("dayNumber", latestDay(z)));
        }
        if (get && (m = match("/api/v1/zenvero/(\\d+)/geo-location", path)) != null) {
            JsonObject z = zenvero(Integer.parseInt(m.group(1)));
            if (z == null) {
                return error(404, 404000);
            }
            JsonObject venue = z.getAsJsonObject("venue");
            return json(map("zenveroId", id(z), "latitude", venue.get("latitude").getAsDouble(),
                    "longitude", venue.get("longitude").getAsDouble(),
                    "rangeToleranceToVote", venue.get("rangeToleranceToVote").getAsInt()));
        }
        if (get && path.equals("/api/v1/glossary")) {
            return json(data.getAsJsonArray("glossary"));
        }
        if (get && (m = match("/api/v2/features/(\\d+)/videos/(\\d+)/info", path)) != null) {
            return featureVideoInfo(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), base);
        }
        if (get && (m = match("/api/v2/torikumi/([0-9_]+)/info", path)) != null) {
            return torikumiVideoInfo(m.group(1), base);
        }
        if (get && (m = match("/api/v1/selections/(mivibex|heya|birthplace)", path)) != null) {
            return selections(m.group(1), base);
        }
        if ((m = match("/api/v1/ellaro/(mivibex|heya|birthplace)(?:/(\\d+|orders)(/notification)?)?", path)) != null) {
            return user == null ? error(403, 403000) : ellaro(method, m.group(1), m.group(2), m.group(3) != null, json(body), user, base);
        }
        if (method.equals("POST") && path.equals("/api/v1/tanimachi/verify")) {
            return verify(json(body), user);
        }
        if (method.equals("POST") && path.equals("/api/v1/kanto-seishin/vote")) {
            return vote(q, user, base);
        }
        // The support desk and help centre.
        if (method.equals("POST") && path.equals("/api/v2/requests.json")) {
            return supportRequest(body);
        }
        if (get && (m = match("/hc(?:/(ja|en-us))?(?:/articles/(\\d+)(?:-[^/]*)?)?/?", path)) != null) {
            return helpCentre(m.group(1) == null ? "ja" : m.group(1), m.group(2));
        }
        // Contentful's delivery API.
        if (get && (m = match("/spaces/([^/]+)(?:/environments/([^/]+)/(entries|assets|content_types|locales))?", path)) != null) {
            // Any token passes: the check is only that an Authorization header or an access_token
            // parameter is present, whatever its value. Contentful's delivery API checks the token
            // itself and answers 401 AccessTokenInvalid when it does not know it.
            return headers.getFirst("Authorization") == null && q.get("access_token") == null
                    ? contentfulError(401, "AccessTokenInvalid")
                    : contentful(m.group(1), m.group(2), m.group(3), q, base);
        }
        // Files.
        if (get && (path.startsWith("/images/") || path.startsWith("/contentful-assets/"))) {
            return new Reply(200, "image/png", PNG);
        }
        if (get && (m = match("/videos/[A-Za-z0-9_]+\\.mp4", path)) != null) {
            return new Reply(200, "video/mp4", videoBytes());
        }
        // The pages of the WebView screens.
        if (get) {
            Reply page = page(path, q, user, base);
            if (page != null) {
                return page;
            }
        }
        return error(404, 404000);
    }

    // ---- the JSON API ----------------------------------------------------------------------

    Reply authorize(JsonObject body) {
        String requestToken = body == null || !body.has("requestToken") ? "" : body.get("requestToken").getAsString();
        if (!requestToken.matches("[0-9a-fA-F]{8,}")) {
            return error(400, 400000);
        }
        User user = usersByRequestToken.get(requestToken);
        if (user == null) {
            user = new User(1000 + usersByRequestToken.size() + 1, data.getAsJsonObject("ellaro"));
            usersByRequestToken.put(requestToken, user);
            usersByAccessToken.put(user.accessToken, user);
        }
        return json(map("userId", user.id, "accessToken", user.accessToken));
    }

    Map<String, Object> zenveroJson(JsonObject z) {
        return map("zenveroId", id(z), "startAt", str(z, "startAt"), "endAt", str(z, "endAt"),
                "yearName", str(z, "yearName"), "name", str(z, "name"),
                "quabefenAnnouncedAt", z.get("quabefenAnnouncedAt").getAsLong());
    }

    Reply featureVideoInfo(int featureId, int videoId, String base) {
        JsonObject feature = byId(data.getAsJsonArray("features"), featureId);
        JsonObject video = feature == null ? null : byId(feature.getAsJsonArray("videos"), videoId);
        if (video == null) {
            return error(404, 404000);
        }
        byte[] file = videoBytes();
        return json(map("id", videoId, "title", str(video, "title"), "subtitle", str(video, "subtitle"),
                "description", str(video, "description"),
                "thumbnailUrl", base + "/images/features/" + videoId + ".png",
                "url", base + "/videos/feature_" + videoId + ".mp4",
                "playableLimitation", video.get("free").getAsBoolean() ? null : limitation(),
                // FeatureDetailFragment reads the limit (endAt) as epoch milliseconds.
                "startAt", epochMillis(str(currentZenvero(), "startAt")), "endAt", epochMillis(str(currentZenvero(), "endAt")),
                "feature", map("id", featureId, "title", str(feature, "title")),
                "duration", video.get("duration").getAsFloat(), "contentLength", file.length,
                "share", map("message", str(video, "title") + " " + base + "/features/" + featureId + "/videos/" + videoId)));
    }

    static long epochMillis(String isoTime) {
        return java.time.OffsetDateTime.parse(isoTime).toInstant().toEpochMilli();
    }

    /** A bout's video: live (free) on the latest day of a running tournament, else members only. */
    Reply torikumiVideoInfo(String torikumiId, String base) {
        JsonObject bout = null;
        for (JsonElement e : data.getAsJsonArray("torikumi")) {
            if (str(e.getAsJsonObject(), "id").equals(torikumiId)) {
                bout = e.getAsJsonObject();
            }
        }
        if (bout == null) {
            return error(404, 404000);
        }
        JsonObject z = zenvero(bout.get("zenveroId").getAsInt());
        int day = bout.get("dayNumber").getAsInt();
        boolean live = !z.get("finished").getAsBoolean() && day == latestDay(z);
        String title = shikona(bout.get("east").getAsInt()) + " 対 " + shikona(bout.get("west").getAsInt());
        String subtitle = str(z, "yearName") + str(z, "name") + " " + dayName(day) + " " + kakuzukeName(bout.get("kakuzukeId").getAsInt());
        byte[] file = videoBytes();
        return json(map("id", torikumiId, "zenveroId", id(z), "dayNumber", day, "title", title, "subtitle", subtitle,
                "description", shikona(bout.get("winner").getAsInt()) + "の勝ち(" + str(bout, "kimarite") + ")",
                "thumbnailUrl", base + "/images/torikumi/" + torikumiId + ".png",
                "url", base + "/videos/torikumi_" + torikumiId + ".mp4",
                "live", live, "playableLimitation", live ? null : limitation(),
                "startAt", str(z, "startAt"), "endAt", str(z, "endAt"),
                "duration", 30.0f, "contentLength", file.length,
                "share", map("message", title + " " + base + "/api/v1/torikumi/" + torikumiId),
                "notification", null));
    }

    static Map<String, Object> limitation() {
        return map("code", 1, "message", "タニマチ会員限定の動画です");
    }

    Reply selections(String kind, String base) {
        List<Object> list = new ArrayList<>();
        if (kind.equals("mivibex")) {
            for (JsonElement e : data.getAsJsonArray("mivibex")) {
                list.add(mivibexJson(e.getAsJsonObject(), currentZenvero(), base));
            }
        } else {
            for (JsonElement e : data.getAsJsonArray(kind.equals("heya") ? "heya" : "birthplaces")) {
                list.add(e);
            }
        }
        return json(list);
    }

    Reply ellaro(String method, String kind, String idOrOrders, boolean notification, JsonObject body, User user, String base) {
        List<Integer> follows = user.follows.get(kind);
        int limit = data.getAsJsonObject("limits").get(kind).getAsInt();
        if (method.equals("GET") && idOrOrders == null) {
            return json(ellaroList(kind, user, limit, base));
        }
        if (method.equals("POST") && idOrOrders == null) {
            String key = kind + "Id";
            int id = body != null && body.has(key) ? body.get(key).getAsInt() : -1;
            JsonObject target = byId(data.getAsJsonArray(kind.equals("birthplace") ? "birthplaces" : kind), id);
            if (target == null) {
                return error(404, 404000);
            }
            if (target.has("retiredAt") && target.get("retiredAt").getAsInt() <= id(currentZenvero())) {
                return error(422, 422003);
            }
            if (follows.contains(id)) {
                return error(422, 422002);
            }
            if (follows.size() >= limit) {
                return error(422, 422001);
            }
            follows.add(id);
            user.notifications.put(id, true);
            return new Reply(201, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
        }
        if (method.equals("PUT") && "orders".equals(idOrOrders)) {
            List<Integer> orders = new ArrayList<>();
            if (body != null && body.has("orders")) {
                for (JsonElement e : body.getAsJsonArray("orders")) {
                    orders.add(e.getAsInt());
                }
            }
            if (orders.size() != follows.size() || !orders.containsAll(follows)) {
                return error(400, 400000);
            }
            follows.clear();
            follows.addAll(orders);
            return empty();
        }
        if (idOrOrders == null || idOrOrders.equals("orders")) {
            return error(405, 405000);
        }
        int id = Integer.parseInt(idOrOrders);
        if (!follows.contains(id)) {
            return error(404, 404000);
        }
        if (method.equals("DELETE") && !notification) {
            follows.remove(Integer.valueOf(id));
            return empty();
        }
        if (method.equals("PUT") && notification && kind.equals("mivibex")) {
            if (body == null || !body.has("enabledNotification")) {
                return error(400, 400000);
            }
            user.notifications.put(id, body.get("enabledNotification").getAsBoolean());
            return empty();
        }
        return error(405, 405000);
    }

    Map<String, Object> ellaroList(String kind, User user, int limit, String base) {
        JsonObject z = currentZenvero();
        List<Object> items = new ArrayList<>();
        for (int id : user.follows.get(kind)) {
            if (kind.equals("mivibex")) {
                items.add(map("id", id, "enabledNotification", user.notifications.getOrDefault(id, true),
                        "mivibex", mivibexJson(mivibex(id), z, base), "stats", stats(id, z, base)));
            } else {
                JsonObject info = byId(data.getAsJsonArray(kind.equals("heya") ? "heya" : "birthplaces"), id);
                items.add(map("id", id, kind, map("id", id, "name", str(info, "name")), "statsByKakuzuke", groupStats(kind, id, z)));
            }
        }
        String listKey = kind.equals("mivibex") ? "ellaroMivibexList" : kind.equals("heya") ? "ellaroHeyaList" : "ellaroBirthplaceList";
        return map("zenvero", zenveroJson(z), listKey, items, "limit", limit);
    }

    /**
     * The stats of a followed wrestler in the latest tournament z: the champion label once z has
     * ended, the records, and always two recent days (latest first), each a bout or an empty reason.
     */
    Map<String, Object> stats(int mivibexId, JsonObject z, String base) {
        Object label = null;
        JsonArray rank = rankOf(mivibex(mivibexId), z);
        Integer champion = rank == null ? null : champion(z, rank.get(0).getAsInt());
        if (z.get("finished").getAsBoolean() && champion != null && champion == mivibexId) {
            label = map("category", "1", "name", "優勝");
        }
        List<Object> recent = new ArrayList<>();
        for (int day = latestDay(z); recent.size() < 2; day--) {
            JsonObject bout = null;
            for (JsonObject b : bouts(z, mivibexId)) {
                bout = b.get("dayNumber").getAsInt() == day ? b : bout;
            }
            if (bout == null) {
                String reason = day < 1 ? "取組前" : contains(z.getAsJsonArray("kyujo"), mivibexId) ? "休場" : "取組なし";
                recent.add(map("dayName", day < 1 ? "" : dayName(day), "emptyReason", reason));
                continue;
            }
            int opponent = bout.get("east").getAsInt() == mivibexId ? bout.get("west").getAsInt() : bout.get("east").getAsInt();
            recent.add(map("dayName", dayName(day),
                    "opponent", map("records", recordsJson(z, opponent), "mivibex", mivibexJson(mivibex(opponent), z, base)),
                    "thumbnailUrl", base + "/images/torikumi/" + str(bout, "id") + ".png", "torikumi", map("id", str(bout, "id"))));
        }
        return map("dalrenoLabel", label, "lastZenveroRecords", recordsJson(z, mivibexId), "recentTorikumi", recent);
    }

    List<Object> groupStats(String kind, int groupId, JsonObject z) {
        List<Object> list = new ArrayList<>();
        for (JsonElement k : data.getAsJsonArray("kakuzuke")) {
            int kakuzuke = id(k.getAsJsonObject());
            int win = 0, lose = 0, rest = 0, count = 0, winning = 0;
            for (JsonObject m : members(kind, groupId, z)) {
                JsonArray rank = rankOf(m, z);
                if (rank != null && rank.get(0).getAsInt() == kakuzuke) {
                    int[] r = records(z, id(m));
                    win += r[0];
                    lose += r[1];
                    rest += r[2];
                    count++;
                    winning += r[0] > r[1] ? 1 : 0;
                }
            }
            if (count > 0) {
                list.add(map("kakuzukeId", kakuzuke, "records", map("win", win, "lose", lose, "rest", rest),
                        "mivibexCount", count, "winningMivibexCount", winning));
            }
        }
        return list;
    }

    Reply verify(JsonObject body, User user) {
        if (user == null) {
            return error(403, 403000);
        }
        JsonObject purchase;
        if (str(body, "purchaseData").isEmpty()) {
            user.member = false; // no purchase: nothing to verify, the user is not a member
            return empty();
        }
        try {
            purchase = JsonParser.parseString(body.get("purchaseData").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(422, 422010);
        }
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString()
                : purchase.has("token") ? purchase.get("token").getAsString() : "";
        String sku = str(data, "membershipSku");
        boolean product = purchase.has("productId") ? sku.equals(purchase.get("productId").getAsString())
                : purchase.has("productIds") && purchase.getAsJsonArray("productIds").toString().contains("\"" + sku + "\"");
        boolean purchased = !purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() == 0;
        if (!product || !purchased || !acceptedPurchaseTokens.contains(token)) {
            return error(422, 422010);
        }
        user.member = true;
        return empty();
    }

    Reply vote(Map<String, String> q, User user, String base) {
        JsonObject z = zenvero((int) parseLong(q.get("zenveroId"), id(currentZenvero())));
        int mivibexId = (int) parseLong(q.get("mivibexId"), -1);
        if (z == null || z.get("finished").getAsBoolean() || mivibex(mivibexId) == null) {
            return error(422, 422000);
        }
        String key = id(z) + "_" + latestDay(z);
        Map<String, Integer> dayVotes = votes.computeIfAbsent(key, k -> new LinkedHashMap<>());
        String voter = user == null ? "anonymous-" + dayVotes.size() : String.valueOf(user.id);
        if (dayVotes.containsKey(voter)) {
            return error(422, 422000);
        }
        dayVotes.put(voter, mivibexId);
        // As a form post is answered: back to the vote page, which now says the user has voted.
        Reply reply = new Reply(303, "text/plain; charset=utf-8", new byte[0]);
        reply.headers.put("Location", base + "/api/v1/kanto-seishin/vote?zenveroId=" + id(z));
        return reply;
    }

    Reply supportRequest(byte[] body) {
        JsonObject request = json(body);
        JsonObject r = request == null || !request.has("request") ? null : request.getAsJsonObject("request");
        String email = r == null || !r.has("requester") ? "" : str(r.getAsJsonObject("requester"), "email");
        String comment = r == null || !r.has("comment") ? "" : str(r.getAsJsonObject("comment"), "body");
        if (!email.matches("[^@\\s]+@[^@\\s]+") || comment.isEmpty()) {
            return new Reply(422, "application/json; charset=utf-8",
                    GSON.toJson(map("error", "RecordInvalid", "description", "Record validation errors")).getBytes(StandardCharsets.UTF_8));
        }
        supportRequests.add(new String(body, StandardCharsets.UTF_8));
        int id = 5000 + supportRequests.size();
        Reply reply = new Reply(201, "application/json; charset=utf-8", GSON.toJson(map("request", map("id", id,
                "status", "new", "subject", str(r, "subject"), "description", comment))).getBytes(StandardCharsets.UTF_8));
        reply.headers.put("Location", "/api/v2/requests/" + id + ".json");
        return reply;
    }

    // ---- help centre -----------------------------------------------------------------------

    Reply helpCentre(String lang, String articleId) {
        StringBuilder body = new StringBuilder();
        if (articleId == null) {
            body.append("<ul>");
            for (JsonElement e : data.getAsJsonArray("helpArticles")) {
                JsonObject a = e.getAsJsonObject();
                body.append("<li><a href=\"/hc/").append(lang).append("/articles/").append(id(a)).append("\">")
                        .append(esc(str(a.getAsJsonObject("title"), lang))).append("</a></li>");
            }
            body.append("</ul><p><a href=\"/contact\">").append(lang.equals("ja") ? "お問い合わせ" : "Contact us").append("</a></p>");
            return html(lang.equals("ja") ? "ヘルプセンター" : "Help Center", "help_center", "/hc/" + lang, body.toString());
        }
        JsonObject a = byId(data.getAsJsonArray("helpArticles"), Integer.parseInt(articleId));
        if (a == null) {
            Reply missing = html("404", "help_center", "/hc/" + lang, "<p>The page you were looking for doesn't exist.</p>");
            return new Reply(404, missing.type, missing.body);
        }
        body.append("<article><p>").append(esc(str(a.getAsJsonObject("body"), lang))).append("</p></article><p><a href=\"/hc/")
                .append(lang).append("\">").append(lang.equals("ja") ? "ヘルプセンター" : "Help Center").append("</a></p>");
        return html(esc(str(a.getAsJsonObject("title"), lang)), "help_center_article", "/hc/" + lang + "/articles/" + articleId, body.toString());
    }

    // ---- Contentful ------------------------------------------------------------------------

    Reply contentful(String space, String environment, String type, Map<String, String> q, String base) {
        JsonObject cf = data.getAsJsonObject("contentful");
        String locale = str(cf, "locale");
        Map<String, Object> localeJson = map("sys", map("type", "Locale", "id", "locale-" + locale, "version", 1),
                "code", locale, "name", "Japanese", "default", true, "fallbackCode", null);
        if (type == null) {
            return json(map("sys", map("type", "Space", "id", space), "name", "stand-in space", "locales", list(localeJson)));
        }
        List<Object> items = new ArrayList<>();
        if (type.equals("locales")) {
            items.add(localeJson);
        } else if (type.equals("content_types")) {
            items.add(map("sys", sys("ContentType", "blog", space, environment, null), "name", "Blog", "displayField", "title",
                    "description", "", "fields", list(field("title", "Symbol", null), field("description", "Text", null),
                            field("thumbnail", "Link", "Asset"))));
            items.add(map("sys", sys("ContentType", "blogPost", space, environment, null), "name", "Blog Post", "displayField", "title",
                    "description", "", "fields", list(field("blogContent", "Link", "Entry"), field("title", "Symbol", null),
                            field("summary", "Text", null), field("content", "Text", null), field("thumbnail", "Link", "Asset"),
                            field("datetime", "Date", null), field("isDocomoSugotoku", "Boolean", null),
                            field("isAuSmartpass", "Boolean", null), field("isGooglePlay", "Boolean", null), field("isIos", "Boolean", null))));
            items = filterContentful(items, q, null);
        } else {
            Map<String, Map<String, Object>> entries = new LinkedHashMap<>();
            Map<String, Map<String, Object>> assets = new LinkedHashMap<>();
            contentfulResources(space, environment, locale, base, entries, assets);
            String contentType = q.get("content_type");
            if (type.equals("entries") && contentType != null && !contentType.equals("blog") && !contentType.equals("blogPost")) {
                return contentfulError(400, "InvalidQuery");
            }
            items = filterContentful(new ArrayList<>(type.equals("entries") ? entries.values() : assets.values()), q, contentType);
            int total = items.size();
            int skip = (int) parseLong(q.get("skip"), 0);
            // As in Contentful, limit defaults to 100. No upper bound is enforced here, though: a
            // limit of 5000 returns every item, where Contentful refuses a limit above 1000.
            int limit = (int) parseLong(q.get("limit"), 100);
            items = new ArrayList<>(items.subList(Math.min(skip, total), Math.min(total, skip + limit)));
            Map<String, Object> includes = map("Entry", new ArrayList<>(), "Asset", new ArrayList<>());
            if (type.equals("entries")) {
                Set<String> seen = new LinkedHashSet<>();
                List<Object> pending = new ArrayList<>(items);
                // The include query parameter is never read. Linked entries and assets are always
                // collected two levels deep (links of the page's items, then links of those).
                // Contentful follows the include parameter instead: 0 gives no includes, and it
                // allows up to 10 levels.
                for (int level = 0; level < 2; level++) {
                    List<Object> next = new ArrayList<>();
                    for (Object item : pending) {
                        for (Object value : fieldsOf(item).values()) {
                            if (value instanceof Map && ((Map<?, ?>) value).get("sys") instanceof Map) {
                                Map<?, ?> link = (Map<?, ?>) ((Map<?, ?>) value).get("sys");
                                String linkId = (String) link.get("id");
                                boolean asset = "Asset".equals(link.get("linkType"));
                                Object target = asset ? assets.get(linkId) : entries.get(linkId);
                                if (target != null && seen.add(link.get("linkType") + linkId) && !items.contains(target)) {
                                    ((List<Object>) includes.get(asset ? "Asset" : "Entry")).add(target);
                                    next.add(target);
                                }
                            }
                        }
                    }
                    pending = next;
                }
            }
            return json(map("sys", map("type", "Array"), "total", total, "skip", skip, "limit", limit, "items", items, "includes", includes));
        }
        return json(map("sys", map("type", "Array"), "total", items.size(), "skip", 0, "limit", 1000, "items", items));
    }

    void contentfulResources(String space, String env, String locale, String base,
                             Map<String, Map<String, Object>> entries, Map<String, Map<String, Object>> assets) {
        JsonObject cf = data.getAsJsonObject("contentful");
        for (JsonElement e : cf.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            String url = base.replaceFirst("^https?:", "") + "/contentful-assets/" + str(a, "id") + "/" + str(a, "fileName");
            assets.put(str(a, "id"), map("sys", sys("Asset", str(a, "id"), space, env, locale), "metadata", map("tags", list()),
                    "fields", map("title", str(a, "title"), "file", map("url", url, "fileName", str(a, "fileName"),
                            "contentType", "image/png", "details", map("size", PNG.length, "image", map("width", 1, "height", 1))))));
        }
        for (JsonElement e : cf.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> fields = map("title", str(c, "title"), "description", str(c, "description"));
            if (c.has("thumbnail")) {
                fields.put("thumbnail", link("Asset", str(c, "thumbnail")));
            }
            entries.put(str(c, "id"), map("sys", sys("Entry", str(c, "id"), space, env, locale), "metadata", map("tags", list()), "fields", fields));
            for (JsonElement pe : c.getAsJsonArray("posts")) {
                JsonObject p = pe.getAsJsonObject();
                Map<String, Object> pf = map("blogContent", link("Entry", str(c, "id")), "title", str(p, "title"),
                        "summary", str(p, "summary"), "content", str(p, "content"), "datetime", str(p, "datetime"),
                        "isDocomoSugotoku", flag(p, "isDocomoSugotoku", false), "isAuSmartpass", flag(p, "isAuSmartpass", false),
                        "isGooglePlay", flag(p, "isGooglePlay", true), "isIos", flag(p, "isIos", true));
                if (p.has("thumbnail")) {
                    pf.put("thumbnail", link("Asset", str(p, "thumbnail")));
                }
                Map<String, Object> sys = sys("Entry", str(p, "id"), space, env, locale);
                sys.put("contentType", link("ContentType", "blogPost"));
                entries.put(str(p, "id"), map("sys", sys, "metadata", map("tags", list()), "fields", pf));
            }
        }
        for (Map<String, Object> entry : entries.values()) {
            ((Map<String, Object>) entry.get("sys")).putIfAbsent("contentType", link("ContentType", "blog"));
        }
    }

    /** content_type, sys.id, links_to_entry, fields.X / sys.X with [ne] [in] [nin] [exists], order. */
    List<Object> filterContentful(List<Object> items, Map<String, String> q, String contentType) {
        List<Object> out = new ArrayList<>();
        for (Object item : items) {
            Map<?, ?> sys = (Map<?, ?>) ((Map<?, ?>) item).get("sys");
            if (contentType != null && !contentType.equals(((Map<?, ?>) ((Map<?, ?>) sys.get("contentType")).get("sys")).get("id"))) {
                continue;
            }
            boolean keep = true;
            for (Map.Entry<String, String> p : q.entrySet()) {
                String key = p.getKey();
                // Only links held directly in a field count, and links_to_entry and links_to_asset
                // both accept a link of either type with that id. Contentful also finds links held
                // inside array fields, and it tells entry links from asset links.
                if (key.equals("links_to_entry") || key.equals("links_to_asset")) {
                    boolean links = false;
                    for (Object value : fieldsOf(item).values()) {
                        links |= value instanceof Map && ((Map<?, ?>) value).get("sys") instanceof Map
                                && p.getValue().equals(((Map<?, ?>) ((Map<?, ?>) value).get("sys")).get("id"));
                    }
                    keep &= links;
                    continue;
                }
                // Contentful requires content_type with a fields.X filter and rejects the query
                // without it. This stub applies a fields.X filter whether or not content_type is
                // given.
                Matcher m = Pattern.compile("(fields|sys)\\.([A-Za-z0-9_]+)(?:\\[(ne|in|nin|exists)])?").matcher(key);
                if (!m.matches()) {
                    // Any key outside the pattern is skipped and filters nothing. That covers
                    // operators such as [gt], [lt], [lte], [match] or [all], and parameters such
                    // as locale or select. So fields.datetime[gt]=... keeps every item here, where
                    // Contentful would apply the comparison, and locale and select do not change
                    // the answer.
                    continue;
                }
                Object raw = m.group(1).equals("sys") ? sys.get(m.group(2)) : fieldsOf(item).get(m.group(2));
                String value = raw == null ? null : String.valueOf(raw);
                String op = m.group(3) == null ? "" : m.group(3);
                List<String> wanted = java.util.Arrays.asList(p.getValue().split(","));
                switch (op) {
                    case "ne": keep &= !p.getValue().equals(value); break;
                    case "in": keep &= wanted.contains(value); break;
                    case "nin": keep &= !wanted.contains(value); break;
                    case "exists": keep &= (value != null) == Boolean.parseBoolean(p.getValue()); break;
                    default: keep &= p.getValue().equals(value);
                }
            }
            if (keep) {
                out.add(item);
            }
        }
        String order = q.get("order");
        if (order != null) {
            Comparator<Object> comparator = null;
            for (String key : order.split(",")) {
                boolean reverse = key.startsWith("-");
                String[] part = (reverse ? key.substring(1) : key).split("\\.", 2);
                // Values are compared as their String.valueOf text, so numbers sort as text: "10"
                // comes before "9". A missing field becomes "null" and sorts among the letters.
                // Contentful orders numbers numerically and dates by time.
                Comparator<Object> c = Comparator.comparing(item -> String.valueOf(part[0].equals("sys")
                        ? ((Map<?, ?>) ((Map<?, ?>) item).get("sys")).get(part[1]) : fieldsOf(item).get(part[1])));
                c = reverse ? c.reversed() : c;
                comparator = comparator == null ? c : comparator.thenComparing(c);
            }
            out.sort(comparator);
        }
        return out;
    }

    static Map<?, ?> fieldsOf(Object item) {
        Object fields = ((Map<?, ?>) item).get("fields");
        return fields instanceof Map ? (Map<?, ?>) fields : Collections.emptyMap();
    }

    static Map<String, Object> sys(String type, String id, String space, String env, String locale) {
        Map<String, Object> sys = map("type", type, "id", id, "createdAt", "2026-01-01T00:00:00.000Z",
                "updatedAt", "2026-01-01T00:00:00.000Z", "revision", 1, "space", link("Space", space));
        if (env != null) {
            sys.put("environment", link("Environment", env));
        }
        if (locale != null) {
            sys.put("locale", locale);
        }
        return sys;
    }

    static Map<String, Object> link(String linkType, String id) {
        return map("sys", map("type", "Link", "linkType", linkType, "id", id));
    }

    static Map<String, Object> field(String id, String type, String linkType) {
        Map<String, Object> f = map("id", id, "name", id, "type", type, "localized", false, "required", false, "disabled", false);
        if (linkType != null) {
            f.put("linkType", linkType);
        }
        return f;
    }

    static boolean flag(JsonObject o, String key, boolean fallback) {
        return o.has(key) ? o.get(key).getAsBoolean() : fallback;
    }

    static Reply contentfulError(int status, String id) {
        return new Reply(status, "application/vnd.contentful.delivery.v1+json", GSON.toJson(map("sys", map("type", "Error", "id", id),
                "message", id, "requestId", UUID.randomUUID().toString())).getBytes(StandardCharsets.UTF_8));
    }

    // ---- pages -----------------------------------------------------------------------------

    static final String[][] LISTS = {
            {"champion-mivibex", "優勝力士"}, {"sansho-mivibex", "三賞受賞力士"}, {"kyujo-mivibex", "休場力士"},
            {"sinjuryo-saijuryo-mivibex", "新十両・再十両"}, {"kaimei-mivibex", "改名力士"}, {"shindeshi", "新弟子"},
            {"retired-mivibex", "引退力士"}, {"high-achievement-mivibex", "記録達成力士"}};

    Reply page(String path, Map<String, String> q, User user, String base) {
        Matcher m;
        JsonObject z = zenvero((int) parseLong(q.get("zenveroId"), id(currentZenvero())));
        if (z == null) {
            return error(404, 404000);
        }
        String zName = esc(str(z, "yearName") + str(z, "name"));
        int kakuzuke = (int) parseLong(q.get("kakuzukeId"), 1);
        if ((m = match("/api/v1/zenvero/(\\d+)/summary", path)) != null) {
            z = zenvero(Integer.parseInt(m.group(1)));
            return z == null ? error(404, 404000) : summary(z);
        }
        if (path.equals("/api/v1/banzukehyo")) {
            StringBuilder b = new StringBuilder(zenveroLinks(path, z, kakuzuke)).append("<table class=\"banzuke\">");
            for (JsonObject mv : division(z, kakuzuke)) {
                b.append("<tr><td>").append(esc(rankOf(mv, z).get(1).getAsString())).append("</td><td>").append(profileLink(mv, z))
                        .append("</td><td>").append(esc(str(heyaOf(mv), "name"))).append("</td><td>").append(esc(str(birthplaceOf(mv), "name")))
                        .append("</td></tr>");
            }
            return html(zName + " " + kakuzukeName(kakuzuke) + " 番付表", "banzukehyo", path, b.append("</table>").toString());
        }
        if (path.equals("/api/v1/hoshitorihyo")) {
            String groupBy = q.getOrDefault("groupBy", "quabefen");
            List<JsonObject> rows;
            String title;
            if (groupBy.equals("heya") || groupBy.equals("birthplace")) {
                int groupId = (int) parseLong(q.get(groupBy + "Id"), -1);
                JsonObject group = byId(data.getAsJsonArray(groupBy.equals("heya") ? "heya" : "birthplaces"), groupId);
                if (group == null) {
                    return error(404, 404000);
                }
                rows = members(groupBy, groupId, z);
                title = zName + " " + esc(str(group, "name")) + " 星取表";
                groupBy += "&amp;" + groupBy + "Id=" + groupId;
            } else {
                rows = division(z, kakuzuke);
                title = zName + " " + kakuzukeName(kakuzuke) + " 星取表";
            }
            return html(title, "hoshitorihyo_" + q.getOrDefault("groupBy", "quabefen"), path,
                    zenveroLinks(path + "?groupBy=" + groupBy, z, groupBy.contains("Id=") ? 0 : kakuzuke) + starTable(z, rows));
        }
        if ((m = match("/api/v1/hoshitorihyo/(\\d+)", path)) != null) {
            JsonObject mv = mivibex(Integer.parseInt(m.group(1)));
            if (mv == null || rankOf(mv, z) == null) {
                return error(404, 404000);
            }
            StringBuilder b = new StringBuilder("<ol class=\"days\">");
            for (JsonObject bout : bouts(z, id(mv))) {
                int opponent = bout.get("east").getAsInt() == id(mv) ? bout.get("west").getAsInt() : bout.get("east").getAsInt();
                b.append("<li>").append(dayName(bout.get("dayNumber").getAsInt())).append(" ")
                        .append(bout.get("winner").getAsInt() == id(mv) ? "○" : "●").append(" ").append(profileLink(mivibex(opponent), z))
                        .append(" ").append(esc(str(bout, "kimarite"))).append(" <a href=\"/api/v1/torikumi/").append(str(bout, "id"))
                        .append("\">動画</a></li>");
            }
            return html(zName + " " + esc(str(mv, "shikona")) + " 星取", "hoshitorihyo_mivibex", path,
                    "<p>" + recordText(z, id(mv)) + "</p>" + b.append("</ol>"));
        }
        if ((m = match("/api/v1/kyokaiin/mivibex/(\\d+)", path)) != null) {
            JsonObject mv = mivibex(Integer.parseInt(m.group(1)));
            if (mv == null) {
                return error(404, 404000);
            }
            JsonArray rank = rankOf(mv, z);
            String b = "<img src=\"" + base + "/images/mivibex/" + id(mv) + ".png\"/><dl><dt>しこ名</dt><dd>" + esc(str(mv, "shikona"))
                    + "(" + esc(str(mv, "shikonaYomi")) + ")</dd><dt>番付</dt><dd>" + (rank == null ? "-" : esc(rank.get(1).getAsString()))
                    + "</dd><dt>所属部屋</dt><dd><a href=\"/api/v1/hoshitorihyo?groupBy=heya&amp;heyaId=" + str(mv, "heyaId") + "&amp;bashoId="
                    + id(z) + "\">" + esc(str(heyaOf(mv), "name")) + "</a></dd><dt>出身地</dt><dd>" + esc(str(birthplaceOf(mv), "name"))
                    + "</dd><dt>成績</dt><dd>" + recordText(z, id(mv)) + "</dd></dl><p><a href=\"/api/v1/hoshitorihyo/" + id(mv)
                    + "?bashoId=" + id(z) + "\">星取表</a></p>";
            return html(esc(str(mv, "shikona")) + " プロフィール", "mivibex_profile", path, b);
        }
        if (path.equals("/api/v1/kyokaiin/search")) {
            String keyword = q.getOrDefault("keyword", q.getOrDefault("q", q.getOrDefault("name", ""))).trim();
            StringBuilder b = new StringBuilder("<form action=\"/api/v1/kyokaiin/search\" method=\"get\"><input type=\"text\" name=\"keyword\" value=\"")
                    .append(esc(keyword)).append("\"/><button type=\"submit\">検索</button></form><ul class=\"results\">");
            if (!keyword.isEmpty()) {
                for (JsonElement e : data.getAsJsonArray("mivibex")) {
                    JsonObject mv = e.getAsJsonObject();
                    if ((str(mv, "shikona") + str(mv, "shikonaYomi") + str(heyaOf(mv), "name")).contains(keyword)) {
                        b.append("<li>").append(profileLink(mv, currentZenvero())).append("</li>");
                    }
                }
            }
            return html("力士検索", "mivibex_search", path, b.append("</ul>").toString());
        }
        if (path.equals("/api/v1/torikumi")) {
            int day = (int) parseLong(q.get("dayNumber"), latestDay(z));
            StringBuilder b = new StringBuilder("<p class=\"days\">");
            for (int d = 1; d <= latestDay(z); d++) {
                b.append("<a href=\"/api/v1/torikumi?bashoId=").append(id(z)).append("&amp;dayNumber=").append(d).append("&amp;kakuzukeId=")
                        .append(kakuzuke).append("\">").append(dayName(d)).append("</a> ");
            }
            b.append("</p><table class=\"torikumi\">");
            for (JsonElement e : data.getAsJsonArray("torikumi")) {
                JsonObject bout = e.getAsJsonObject();
                if (bout.get("zenveroId").getAsInt() == id(z) && bout.get("dayNumber").getAsInt() == day && bout.get("kakuzukeId").getAsInt() == kakuzuke) {
                    int east = bout.get("east").getAsInt(), west = bout.get("west").getAsInt(), winner = bout.get("winner").getAsInt();
                    b.append("<tr><td>").append(winner == east ? "○" : "●").append(profileLink(mivibex(east), z)).append("</td><td>")
                            .append(esc(str(bout, "kimarite"))).append("</td><td>").append(profileLink(mivibex(west), z)).append(winner == west ? "○" : "●")
                            .append("</td><td><a href=\"/api/v1/torikumi/").append(str(bout, "id")).append("\">動画</a></td></tr>");
                }
            }
            return html(zName + " " + dayName(day) + " " + kakuzukeName(kakuzuke) + " 取組", "torikumi", path, b.append("</table>").toString());
        }
        if ((m = match("/api/v1/torikumi/([0-9_]+)", path)) != null) {
            for (JsonObject bout : objects(data.getAsJsonArray("torikumi"))) {
                if (str(bout, "id").equals(m.group(1))) {
                    JsonObject bz = zenvero(bout.get("zenveroId").getAsInt());
                    return html(esc(shikona(bout.get("east").getAsInt()) + " 対 " + shikona(bout.get("west").getAsInt())), "torikumi_detail", path,
                            "<p>" + esc(str(bz, "yearName") + str(bz, "name")) + " " + dayName(bout.get("dayNumber").getAsInt()) + " "
                                    + kakuzukeName(bout.get("kakuzukeId").getAsInt()) + "</p><p>" + profileLink(mivibex(bout.get("winner").getAsInt()), bz)
                                    + "の勝ち(" + esc(str(bout, "kimarite")) + ")</p>");
                }
            }
            return error(404, 404000);
        }
        for (String[] list : LISTS) {
            if (path.equals("/api/v1/" + list[0])) {
                return html(zName + " " + list[1], list[0].replace('-', '_'), path, zenveroLinks(path + "?", z, 0) + listBody(list[0], z));
            }
        }
        if (path.equals("/api/v1/informations")) {
            StringBuilder b = new StringBuilder("<ul class=\"news\">");
            List<JsonObject> news = objects(data.getAsJsonArray("news"));
            news.sort(Comparator.comparingLong((JsonObject n) -> n.get("postedAt").getAsLong()).reversed());
            for (JsonObject n : news) {
                b.append("<li><a href=\"/api/v1/informations/").append(id(n)).append("\">").append(esc(str(n, "title"))).append("</a></li>");
            }
            return html("お知らせ", "informations", path, b.append("</ul>").toString());
        }
        if ((m = match("/api/v1/informations/(\\d+)", path)) != null) {
            JsonObject n = byId(data.getAsJsonArray("news"), Integer.parseInt(m.group(1)));
            return n == null ? error(404, 404000) : html(esc(str(n, "title")), "information", path, "<p>" + esc(str(n, "body")) + "</p>");
        }
        if (path.equals("/api/v1/kyokai-official-links")) {
            StringBuilder b = new StringBuilder("<ul class=\"tickets\">");
            for (JsonElement e : data.getAsJsonArray("ticketLinks")) {
                b.append("<li><a href=\"").append(esc(str(e.getAsJsonObject(), "url"))).append("\">").append(esc(str(e.getAsJsonObject(), "title"))).append("</a></li>");
            }
            return html("チケット", "tickets", path, b.append("</ul>").toString());
        }
        if (path.equals("/api/v1/tanimachi")) {
            JsonObject t = data.getAsJsonObject("tanimachi");
            StringBuilder b = new StringBuilder("<p class=\"price\">").append(esc(str(t, "price"))).append("</p><ul>");
            for (JsonElement e : t.getAsJsonArray("benefits")) {
                b.append("<li>").append(esc(e.getAsString())).append("</li>");
            }
            b.append("</ul>").append(user != null && user.member
                    ? "<p class=\"member\">会員登録済みです。</p><p><a href=\"https://play.google.com/store/account/subscriptions\">定期購入の管理</a></p>"
                    : "<p><a class=\"purchase\" href=\"/tanimachi/purchase\">会員になる</a></p>");
            return html(esc(str(t, "title")), "tanimachi", path, b.toString());
        }
        if (path.equals("/api/v1/kanto-seishin/vote")) {
            if (z.get("finished").getAsBoolean()) {
                return html("敢闘精神あふれる力士 投票", "kanto_seishin_vote", path, "<p>投票期間外です。</p>");
            }
            Map<String, Integer> dayVotes = votes.getOrDefault(id(z) + "_" + latestDay(z), Collections.emptyMap());
            boolean voted = user != null && dayVotes.containsKey(String.valueOf(user.id));
            StringBuilder b = new StringBuilder("<p>").append(zName).append(" ").append(dayName(latestDay(z))).append("</p>");
            if (voted) {
                b.append("<p class=\"voted\">本日は投票済みです。</p>");
            } else {
                b.append("<form class=\"vote\" action=\"/api/v1/kanto-seishin/vote\" method=\"post\"><input type=\"hidden\" name=\"zenveroId\" value=\"")
                        .append(id(z)).append("\"/>");
                for (JsonObject mv : division(z, 1)) {
                    if (!bouts(z, id(mv)).isEmpty()) {
                        b.append("<label><input type=\"radio\" name=\"mivibexId\" value=\"").append(id(mv)).append("\"/>")
                                .append(esc(str(mv, "shikona"))).append("</label>");
                    }
                }
                b.append("<button type=\"submit\">投票する</button></form>");
            }
            b.append("<p><a href=\"/api/v1/kanto-seishin/rankings?bashoId=").append(id(z)).append("\">ランキング</a></p>");
            return html("敢闘精神あふれる力士 投票", "kanto_seishin_vote", path, b.toString());
        }
        if (path.equals("/api/v1/kanto-seishin/vote-disabled")) {
            return html("敢闘精神あふれる力士 投票", "kanto_seishin_vote_disabled", path,
                    "<p>投票は会場の近くでのみ、またはタニマチ会員のみご利用いただけます。</p><p><a href=\"/api/v1/tanimachi\">タニマチ会員について</a></p>");
        }
        if (path.equals("/api/v1/kanto-seishin/rankings")) {
            int day = (int) parseLong(q.get("dayNumber"), latestDay(z));
            Map<Integer, Integer> counts = new HashMap<>();
            for (int vote : votes.getOrDefault(id(z) + "_" + day, Collections.emptyMap()).values()) {
                counts.merge(vote, 1, Integer::sum);
            }
            List<Map.Entry<Integer, Integer>> ranking = new ArrayList<>(counts.entrySet());
            ranking.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.<Integer, Integer>comparingByKey()));
            StringBuilder b = new StringBuilder("<ol class=\"ranking\">");
            for (Map.Entry<Integer, Integer> r : ranking) {
                b.append("<li>").append(profileLink(mivibex(r.getKey()), z)).append(" ").append(r.getValue()).append("票</li>");
            }
            return html(zName + " " + dayName(day) + " 敢闘精神ランキング", "kanto_seishin_rankings", path,
                    (ranking.isEmpty() ? "<p>まだ投票はありません。</p>" : "") + b.append("</ol>"));
        }
        if ((m = match("/api/v1/features/(\\d+)", path)) != null) {
            JsonObject f = byId(data.getAsJsonArray("features"), Integer.parseInt(m.group(1)));
            if (f == null) {
                return error(404, 404000);
            }
            StringBuilder b = new StringBuilder("<ul class=\"videos\">");
            for (JsonObject v : objects(f.getAsJsonArray("videos"))) {
                b.append("<li><a href=\"/features/").append(id(f)).append("/videos/").append(id(v)).append("\">").append(esc(str(v, "title")))
                        .append("</a>").append(v.get("free").getAsBoolean() ? "" : "(会員限定)").append("</li>");
            }
            return html(esc(str(f, "title")), "feature", path, b.append("</ul>").toString());
        }
        if ((m = match("/api/v2/features/(\\d+)/videos/(\\d+)", path)) != null) {
            JsonObject f = byId(data.getAsJsonArray("features"), Integer.parseInt(m.group(1)));
            JsonObject v = f == null ? null : byId(f.getAsJsonArray("videos"), Integer.parseInt(m.group(2)));
            return v == null ? error(404, 404000) : html(esc(str(v, "title")), "feature_video", path,
                    "<h2>" + esc(str(v, "subtitle")) + "</h2><p>" + esc(str(v, "description")) + "</p>");
        }
        if ((m = match("/photo-gallery/(?:(\\d+)\\.html)?", path)) != null) {
            StringBuilder b = new StringBuilder();
            for (JsonObject g : objects(data.getAsJsonArray("gallery"))) {
                if (m.group(1) == null || m.group(1).equals(str(g, "id"))) {
                    b.append("<figure><a href=\"/photo-gallery/").append(str(g, "id")).append(".html\"><img src=\"").append(base)
                            .append("/images/gallery/").append(str(g, "id")).append(".png\"/></a><figcaption>").append(esc(str(g, "caption")))
                            .append("</figcaption></figure>");
                }
            }
            return b.length() == 0 ? error(404, 404000) : html("フォトギャラリー", "photo_gallery", path, b.toString());
        }
        if (path.equals("/maintenance")) {
            return html("メンテナンス中", "maintenance", path,
                    "<p>ただいまメンテナンス中です。しばらくしてから再度お試しください。</p><p><a href=\"/quit\">アプリを終了する</a></p>");
        }
        if (path.equals("/quit")) {
            return html("終了", "quit", path, "<p>アプリを終了します。</p>");
        }
        return null;
    }

    Reply summary(JsonObject z) {
        int day = latestDay(z);
        StringBuilder b = new StringBuilder("<p class=\"period\">").append(str(z, "startAt"), 0, 10).append(" 〜 ").append(str(z, "endAt"), 0, 10)
                .append(" ").append(esc(str(z.getAsJsonObject("venue"), "name"))).append("</p><p class=\"state\">")
                .append(z.get("finished").getAsBoolean() ? "千秋楽 終了" : dayName(day) + " 終了時点").append("</p><ul class=\"leaders\">");
        for (int k = 1; k <= 2; k++) {
            Integer leader = champion(z, k);
            if (leader != null) {
                b.append("<li>").append(kakuzukeName(k)).append(z.get("finished").getAsBoolean() ? " 優勝 " : " トップ ")
                        .append(profileLink(mivibex(leader), z)).append(" ").append(recordText(z, leader)).append("</li>");
            }
        }
        String q = "?bashoId=" + id(z);
        b.append("</ul><ul class=\"menu\"><li><a href=\"/api/v1/banzukehyo").append(q).append("&amp;kakuzukeId=1\">番付表</a></li>")
                .append("<li><a href=\"/api/v1/hoshitorihyo").append(q).append("&amp;kakuzukeId=1&amp;groupBy=quabefen\">星取表</a></li>")
                .append("<li><a href=\"/api/v1/torikumi").append(q).append("&amp;dayNumber=").append(day).append("\">取組</a></li>");
        for (String[] list : LISTS) {
            b.append("<li><a href=\"/api/v1/").append(list[0]).append(q).append("\">").append(list[1]).append("</a></li>");
        }
        b.append("<li><a href=\"/api/v1/kanto-seishin/rankings").append(q).append("\">敢闘精神ランキング</a></li>")
                .append("<li><a href=\"/api/v1/informations\">お知らせ</a></li></ul>");
        return html(esc(str(z, "yearName") + str(z, "name")), "zenvero_summary", "/api/v1/zenvero/" + id(z) + "/summary", b.toString());
    }

    String listBody(String list, JsonObject z) {
        StringBuilder b = new StringBuilder("<ul class=\"list\">");
        switch (list) {
            case "champion-mivibex":
                for (JsonElement k : data.getAsJsonArray("kakuzuke")) {
                    Integer c = champion(z, id(k.getAsJsonObject()));
                    if (c != null) {
                        b.append("<li>").append(esc(str(k.getAsJsonObject(), "name"))).append(" ").append(profileLink(mivibex(c), z))
                                .append(" ").append(recordText(z, c)).append("</li>");
                    }
                }
                break;
            case "sansho-mivibex":
                for (JsonObject s : objects(z.getAsJsonArray("sansho"))) {
                    b.append("<li>").append(esc(str(s, "prize"))).append(" ").append(profileLink(mivibex(s.get("mivibexId").getAsInt()), z)).append("</li>");
                }
                break;
            case "kyujo-mivibex":
                for (JsonElement e : z.getAsJsonArray("kyujo")) {
                    b.append("<li>").append(profileLink(mivibex(e.getAsInt()), z)).append("</li>");
                }
                break;
            case "sinjuryo-saijuryo-mivibex":
                JsonObject previous = previousZenvero(z);
                for (JsonObject mv : division(z, 2)) {
                    JsonArray before = previous == null ? null : rankOf(mv, previous);
                    if (before == null || before.get(0).getAsInt() > 2) {
                        b.append("<li>新十両 ").append(profileLink(mv, z)).append("</li>");
                    }
                }
                break;
            case "kaimei-mivibex":
                for (JsonObject mv : objects(data.getAsJsonArray("mivibex"))) {
                    if (mv.has("formerShikona") && mv.getAsJsonObject("formerShikona").has(String.valueOf(id(z)))) {
                        b.append("<li>").append(esc(mv.getAsJsonObject("formerShikona").get(String.valueOf(id(z))).getAsString()))
                                .append(" → ").append(profileLink(mv, z)).append("</li>");
                    }
                }
                break;
            case "shindeshi":
                for (JsonObject s : objects(z.getAsJsonArray("shindeshi"))) {
                    b.append("<li>").append(esc(str(s, "name"))).append(" ")
                            .append(esc(str(byId(data.getAsJsonArray("heya"), s.get("heyaId").getAsInt()), "name"))).append(" ")
                            .append(esc(str(byId(data.getAsJsonArray("birthplaces"), s.get("birthplaceId").getAsInt()), "name"))).append("</li>");
                }
                break;
            case "retired-mivibex":
                for (JsonObject mv : objects(data.getAsJsonArray("mivibex"))) {
                    if (mv.has("retiredAt") && mv.get("retiredAt").getAsInt() == id(z)) {
                        b.append("<li>").append(profileLink(mv, z)).append("</li>");
                    }
                }
                break;
            default:
                for (JsonObject a : objects(z.getAsJsonArray("achievements"))) {
                    b.append("<li>").append(profileLink(mivibex(a.get("mivibexId").getAsInt()), z)).append(" ").append(esc(str(a, "text"))).append("</li>");
                }
        }
        return b.append("</ul>").toString();
    }

    String starTable(JsonObject z, List<JsonObject> rows) {
        StringBuilder b = new StringBuilder("<table class=\"hoshitori\"><tr><th></th><th></th>");
        for (int d = 1; d <= 15; d++) {
            b.append("<th>").append(d).append("</th>");
        }
        b.append("<th></th></tr>");
        for (JsonObject mv : rows) {
            b.append("<tr><td>").append(esc(rankOf(mv, z).get(1).getAsString())).append("</td><td>").append(profileLink(mv, z)).append("</td>");
            boolean kyujo = contains(z.getAsJsonArray("kyujo"), id(mv));
            for (int d = 1; d <= 15; d++) {
                String mark = d <= latestDay(z) && kyujo ? "や" : "";
                for (JsonObject bout : bouts(z, id(mv))) {
                    if (bout.get("dayNumber").getAsInt() == d) {
                        mark = bout.get("winner").getAsInt() == id(mv) ? "○" : "●";
                    }
                }
                b.append("<td>").append(mark).append("</td>");
            }
            b.append("<td>").append(recordText(z, id(mv))).append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    String zenveroLinks(String path, JsonObject z, int kakuzuke) {
        StringBuilder b = new StringBuilder("<nav class=\"zenvero\">");
        String sep = path.contains("?") ? (path.endsWith("?") ? "" : "&amp;") : "?";
        for (JsonObject other : objects(data.getAsJsonArray("zenvero"))) {
            b.append("<a href=\"").append(path).append(sep).append("bashoId=").append(id(other))
                    .append(kakuzuke > 0 ? "&amp;kakuzukeId=" + kakuzuke : "").append("\"").append(id(other) == id(z) ? " class=\"selected\"" : "")
                    .append(">").append(esc(str(other, "yearName") + str(other, "name"))).append("</a> ");
        }
        return b.append("</nav>").toString();
    }

    /** A page with the title the toolbar shows and the tracking meta tag the app reads. */
    static Reply html(String title, String screenName, String path, String body) {
        String page = "<!DOCTYPE html>\n<html lang=\"ja\"><head><meta charset=\"utf-8\"/><title>" + title + "</title>\n"
                + "<meta name=\"application-name\" content=\"sumo\" data-google-analytics-custom-dimensions-screen-name=\"" + screenName
                + "\" data-google-analytics-custom-dimensions-path=\"" + esc(path) + "\" data-google-analytics-custom-dimensions-title=\"" + title
                + "\"/>\n</head><body><h1>" + title + "</h1>\n" + body + "\n</body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    String profileLink(JsonObject mv, JsonObject z) {
        return "<a href=\"/api/v1/kyokaiin/mivibex/" + id(mv) + "?bashoId=" + id(z) + "\">" + esc(str(mv, "shikona")) + "</a>";
    }

    String recordText(JsonObject z, int mivibexId) {
        int[] r = records(z, mivibexId);
        return r[0] + "勝" + r[1] + "敗" + (r[2] > 0 ? r[2] + "休" : "");
    }

    // ---- the data --------------------------------------------------------------------------

    JsonObject currentZenvero() {
        JsonObject current = null;
        for (JsonObject z : objects(data.getAsJsonArray("zenvero"))) {
            current = current == null || id(z) > id(current) ? z : current;
        }
        return current;
    }

    JsonObject previousZenvero(JsonObject z) {
        JsonObject previous = null;
        for (JsonObject other : objects(data.getAsJsonArray("zenvero"))) {
            if (id(other) < id(z) && (previous == null || id(other) > id(previous))) {
                previous = other;
            }
        }
        return previous;
    }

    JsonObject zenvero(int zenveroId) {
        for (JsonObject z : objects(data.getAsJsonArray("zenvero"))) {
            if (id(z) == zenveroId) {
                return z;
            }
        }
        return null;
    }

    int latestDay(JsonObject z) {
        int day = 0;
        for (JsonObject b : objects(data.getAsJsonArray("torikumi"))) {
            if (b.get("zenveroId").getAsInt() == id(z)) {
                day = Math.max(day, b.get("dayNumber").getAsInt());
            }
        }
        return day;
    }

    JsonObject mivibex(int mivibexId) {
        return byId(data.getAsJsonArray("mivibex"), mivibexId);
    }

    String shikona(int mivibexId) {
        return str(mivibex(mivibexId), "shikona");
    }

    /** [kakuzukeId, full rank name] in tournament z, or null when not ranked there. */
    static JsonArray rankOf(JsonObject mv, JsonObject z) {
        JsonObject ranks = mv.getAsJsonObject("rank");
        return ranks.has(String.valueOf(id(z))) ? ranks.getAsJsonArray(String.valueOf(id(z))) : null;
    }

    /** The rank of the wrestler's latest tournament, for the API's quabefen. */
    Map<String, Object> mivibexJson(JsonObject mv, JsonObject z, String base) {
        JsonArray rank = rankOf(mv, z);
        for (JsonObject other = previousZenvero(z); rank == null && other != null; other = previousZenvero(other)) {
            rank = rankOf(mv, other);
        }
        return map("id", id(mv), "shikona", str(mv, "shikona"), "shikonaYomi", str(mv, "shikonaYomi"),
                "thumbnailUrl", base + "/images/mivibex/" + id(mv) + ".png",
                "quabefen", rank == null ? null : map("fullName", rank.get(1).getAsString(), "kakuzuke", map("id", rank.get(0).getAsInt())),
                "heya", heyaOf(mv));
    }

    JsonObject heyaOf(JsonObject mv) {
        return byId(data.getAsJsonArray("heya"), mv.get("heyaId").getAsInt());
    }

    JsonObject birthplaceOf(JsonObject mv) {
        return byId(data.getAsJsonArray("birthplaces"), mv.get("birthplaceId").getAsInt());
    }

    /** The wrestlers of one division in z, in the order of the data (the ranking order). */
    List<JsonObject> division(JsonObject z, int kakuzuke) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mv : objects(data.getAsJsonArray("mivibex"))) {
            JsonArray rank = rankOf(mv, z);
            if (rank != null && rank.get(0).getAsInt() == kakuzuke) {
                list.add(mv);
            }
        }
        return list;
    }

    /** The wrestlers ranked in z of one stable or birthplace. */
    List<JsonObject> members(String kind, int groupId, JsonObject z) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mv : objects(data.getAsJsonArray("mivibex"))) {
            if (mv.get(kind + "Id").getAsInt() == groupId && rankOf(mv, z) != null) {
                list.add(mv);
            }
        }
        return list;
    }

    List<JsonObject> bouts(JsonObject z, int mivibexId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : objects(data.getAsJsonArray("torikumi"))) {
            if (b.get("zenveroId").getAsInt() == id(z) && (b.get("east").getAsInt() == mivibexId || b.get("west").getAsInt() == mivibexId)) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingInt(b -> b.get("dayNumber").getAsInt()));
        return list;
    }

    /** {wins, losses, days absent} of a wrestler in z, from the bouts. */
    int[] records(JsonObject z, int mivibexId) {
        int win = 0, lose = 0;
        List<JsonObject> bouts = bouts(z, mivibexId);
        for (JsonObject b : bouts) {
            if (b.get("winner").getAsInt() == mivibexId) {
                win++;
            } else {
                lose++;
            }
        }
        int rest = contains(z.getAsJsonArray("kyujo"), mivibexId) ? latestDay(z) - bouts.size() : 0;
        return new int[]{win, lose, rest};
    }

    Map<String, Object> recordsJson(JsonObject z, int mivibexId) {
        int[] r = records(z, mivibexId);
        return map("win", r[0], "lose", r[1], "rest", r[2]);
    }

    /** The wrestler of a division with the most wins in z (fewer losses, then rank order, break ties). */
    Integer champion(JsonObject z, int kakuzuke) {
        Integer best = null;
        int[] bestRecord = null;
        for (JsonObject mv : division(z, kakuzuke)) {
            int[] r = records(z, id(mv));
            if (r[0] + r[1] > 0 && (bestRecord == null || r[0] > bestRecord[0] || r[0] == bestRecord[0] && r[1] < bestRecord[1])) {
                best = id(mv);
                bestRecord = r;
            }
        }
        return best;
    }

    String kakuzukeName(int kakuzuke) {
        JsonObject k = byId(data.getAsJsonArray("kakuzuke"), kakuzuke);
        return k == null ? "" : str(k, "name");
    }

    static String dayName(int day) {
        return day == 1 ? "初日" : day == 15 ? "千秋楽" : day + "日目";
    }

    /** Placeholder bytes of an MP4 file (the ftyp box and an empty media box). */
    static byte[] videoBytes() {
        byte[] bytes = new byte[1024];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'i', 's', 'o', '2',
                0, 0, 3, (byte) 0xe8, 'm', 'd', 'a', 't'};
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }

    // ---- helpers ---------------------------------------------------------------------------

    static Reply error(int status, int code) {
        return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(map("error", map("code", code))).getBytes(StandardCharsets.UTF_8));
    }

    static Reply empty() {
        return new Reply(200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A map that keeps its order; a null value is left out. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    static List<Object> list(Object... values) {
        return new ArrayList<>(java.util.Arrays.asList(values));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    static int id(JsonObject o) {
        return o.has("zenveroId") ? o.get("zenveroId").getAsInt() : o.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
