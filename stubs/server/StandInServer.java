/*
 * Stand-in for the app's backend, which can't be had: answers the /elearnning/... paths the app calls from
 * its own store, seeded from data.json and the parts' data files beside this file (their top-level objects
 * and arrays merge). Runs in-process on a free loopback port; the app
 * reaches it when the system property "elearnning.server" holds url() (see com.lzy.okgo.OkGo).
 * Answers have the backend's shape: {"rcode": "0000" on success, "desc": message, "data": ...}; the app's update
 * packages (the fileUrl of "appVersions") are served as stand-in files. The pictures the data names (png, jpg,
 * gif or webp URLs) are named in the answers by a path on this server, /pictures/HOST/PATH, which answers each
 * with a plain image of one colour, told apart by its name. Started with a file, the server keeps its store and
 * its logins there between starts (written when it stops).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One path's work: reads the call, changes or reads the store, returns the whole answer. */
    public interface Route {
        JsonObject answer(Call call);
    }

    /** A request as the routes see it: its params (query and form), JSON body and logged-in account. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final JsonElement json;
        public final JsonObject account;

        Call(String method, String path, Map<String, String> params, JsonElement json, JsonObject account) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.json = json;
            this.account = account;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    private final HttpServer http;
    /** The store: data.json as read at start (or as kept), changed by the calls. */
    private final JsonObject store;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Where the store and the sessions are kept between starts, or null. */
    private final File kept;
    private final Map<String, Route> routes = new HashMap<>();

    /** A picture's URL in an answer, its host and path taken. */
    private static final Pattern PICTURE = Pattern.compile("https?://([\\w.-]+/[\\w./-]*\\.(?:png|jpe?g|gif|webp))\\b");

    /** The data files, one per part of the app. */
    private static final String[] DATA = {"data.json", "home.json", "study.json", "mall.json", "taxi.json",
            "train.json", "extra.json"};

    private StandInServer(File kept) throws IOException {
        this.kept = kept;
        store = new JsonObject();
        if (kept != null && kept.exists()) {
            JsonObject saved = JsonParser.parseString(new String(Files.readAllBytes(kept.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            merge(saved.getAsJsonObject("store"));
            for (Map.Entry<String, JsonElement> session : saved.getAsJsonObject("sessions").entrySet()) {
                for (JsonElement account : array(this, "accounts")) {
                    if (personId(account.getAsJsonObject()).equals(session.getValue().getAsString())) {
                        sessions.put(session.getKey(), account.getAsJsonObject());
                    }
                }
            }
        } else {
            for (String file : DATA) {
                try (InputStream in = StandInServer.class.getResourceAsStream(file)) {
                    merge(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/elearnning/", this::handle);
        http.createContext("/pictures/", this::picture);
        route("/elearnning/auth/getToken", this::login);
        route("/elearnning/dict/dictEntry", this::dict);
        route("/elearnning/dict/dictEntryDeep", this::dict);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        StudyRoutes.register(this);
        MallRoutes.register(this);
        TaxiRoutes.register(this);
        TrainRoutes.register(this);
        ExtraRoutes.register(this);
    }

    private void merge(JsonObject part) {
        for (Map.Entry<String, JsonElement> e : part.entrySet()) {
            JsonElement old = store.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
                    old.getAsJsonObject().add(m.getKey(), m.getValue());
                }
            } else if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else {
                store.add(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Adds the work of a path; a path ending in "/" takes every longer path under it (path variables).
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private Route find(String path) {
        for (String p = path; !p.isEmpty(); p = p.substring(0, p.lastIndexOf('/', p.length() - 2) + 1)) {
            Route route = routes.get(p);
            if (route != null && (p.equals(path) || p.endsWith("/"))) {
                return route;
            }
        }
        return null;
    }

    /** Starts a server with a fresh store on a free loopback port. */
    public static StandInServer start() throws IOException {
        return start(null);
    }

    /**
     * Starts a server on a free loopback port that keeps its store and its sessions in the given file: read from
     * it when it is there (else from the seed data), written to it when the server stops.
     */
    public static StandInServer start(File kept) throws IOException {
        StandInServer server = new StandInServer(kept);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        synchronized (this) {
            try {
                keep();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public JsonObject store() {
        return store;
    }

    /** A new token for the account, as the login gives. */
    public String openSession(JsonObject account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        return token;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject answer = fail("0000", "成功");
        answer.add("data", data);
        return answer;
    }

    /**
     * The answer to a call whose token no session holds. The app shows its desc or nothing; only the home modules'
     * password check (HomeFragment2) goes back to the login on it.
     */
    public static JsonObject expired() {
        return fail("9976", "登录已失效，请重新登录");
    }

    public static JsonObject fail(String rcode, String desc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rcode", rcode);
        answer.addProperty("desc", desc);
        return answer;
    }

    // ---------------------------------------------------------------- helpers the parts' routes share

    /** The work's answer for a logged-in call; without a session, the answer that sends the app to the login. */
    static JsonObject loggedIn(Call call, Supplier<JsonObject> work) {
        return call.account == null ? expired() : work.get();
    }

    /** The account whose user has this userName, or null. */
    static JsonObject findAccount(StandInServer server, String userName) {
        for (JsonElement e : array(server, "accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (userName.equals(str(account.getAsJsonObject("user"), "userName"))) {
                return account;
            }
        }
        return null;
    }

    static String personId(JsonObject account) {
        return account.getAsJsonObject("person").get("personId").getAsString();
    }

    /** The store's object under key (made when missing). */
    static JsonObject object(StandInServer server, String key) {
        if (!server.store().has(key) || !server.store().get(key).isJsonObject()) {
            server.store().add(key, new JsonObject());
        }
        return server.store().getAsJsonObject(key);
    }

    /** The store's list under key (an empty, unstored one when the store has none). */
    static JsonArray array(StandInServer server, String key) {
        JsonElement e = server.store().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A member as text ("" when missing, null or the object itself is null). */
    static String str(JsonObject object, String name) {
        if (object == null) {
            return "";
        }
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A flag as the store keeps it: true, or "1". */
    static boolean isTrue(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return false;
        }
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString());
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An amount of money as the app sends it ("20", "19.8", "19.80"), or null when it is none. */
    static BigDecimal amount(String s) {
        if (isBlank(s)) {
            return null;
        }
        try {
            BigDecimal amount = new BigDecimal(s.trim());
            return amount.stripTrailingZeros().scale() > 2 ? null : amount;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** POST /elearnning/auth/getToken {userName, passWord}: checks the account's password and opens a session. */
    private JsonObject login(Call call) {
        for (JsonElement e : store.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.getAsJsonObject("user").get("userName").getAsString().equals(call.param("userName"))) {
                if (!account.get("passWord").getAsString().equals(call.param("passWord"))) {
                    break;
                }
                JsonObject data = new JsonObject();
                data.addProperty("token", openSession(account));
                data.add("person", account.get("person"));
                data.add("user", account.get("user"));
                data.add("creditMailsUrl", store.get("creditMailsUrl"));
                return ok(data);
            }
        }
        return fail("9999", "账号或密码错误");
    }

    /** /elearnning/dict/dictEntry(Deep) {dictTypeId}: the entries of a dictionary, from "dict" in the data files. */
    private JsonObject dict(Call call) {
        JsonElement entries = store.getAsJsonObject("dict").get(call.param("dictTypeId"));
        return ok(entries == null ? new com.google.gson.JsonArray() : entries);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Route route = find(exchange.getRequestURI().getPath());
        byte[] out;
        int status = 200;
        byte[] apk = route == null ? appPackage(exchange.getRequestURI().getPath()) : null;
        if (apk != null) {
            out = apk;
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        } else if (route == null) {
            status = 404;
            out = new byte[0];
        } else {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            JsonElement json = null;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                json = JsonParser.parseString(body);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(body));
            }
            JsonObject account = sessions.get(exchange.getRequestHeaders().getFirst("Authorization"));
            String answer = new Gson().toJson(route.answer(new Call(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath(), params, json, account)));
            out = PICTURE.matcher(answer).replaceAll(url() + "/pictures/$1").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Writes the store and the sessions (each token with its account's personId) to the file they are kept in. */
    private void keep() throws IOException {
        if (kept == null) {
            return;
        }
        JsonObject tokens = new JsonObject();
        sessions.forEach((token, account) -> tokens.addProperty(token, personId(account)));
        JsonObject saved = new JsonObject();
        saved.add("store", store);
        saved.add("sessions", tokens);
        Files.write(kept.toPath(), new Gson().toJson(saved).getBytes(StandardCharsets.UTF_8));
    }

    /** GET /pictures/HOST/PATH: a plain PNG of one colour, which the picture's name gives. */
    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream os = exchange.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /**
     * The update package of a version in "appVersions" (by the path of its fileUrl): a stand-in file of 64 KB
     * that names the version, as the app only downloads it and hands it to the installer.
     */
    private byte[] appPackage(String path) {
        if (!store.has("appVersions")) {
            return null;
        }
        for (JsonElement e : store.getAsJsonArray("appVersions")) {
            JsonObject version = e.getAsJsonObject();
            if (version.has("fileUrl") && path.equals(java.net.URI.create(version.get("fileUrl").getAsString()).getPath())) {
                byte[] name = ("stand-in package " + version.get("versionName").getAsString() + "\n")
                        .getBytes(StandardCharsets.UTF_8);
                byte[] apk = new byte[64 * 1024];
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = name[i % name.length];
                }
                return apk;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
