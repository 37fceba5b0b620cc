/*
 * Stand-in for the book server, the app's backend, which can't be had here: a small working
 * replacement on the JDK's HTTP server and gson, over its own data file (data.json beside this file).
 * It keeps accounts, sessions (the cookie "sid") and SMS codes; a code that it "sends" is printed to
 * its log. Paths are matched without their "/api/" or "/api/api/" prefix and ".html" suffix.
 * A refusal of an endpoint whose reply has no code of its own is an HTTP error with {"code":-1,"msg"}.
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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BookServer {
    /** A refused request: its HTTP status and message. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Route {
        Object handle(Req req) throws Refusal;
    }

    /** One request: its query, form or JSON parameters and its session. */
    class Req {
        final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        JsonObject body;

        Req(HttpExchange exchange) {
            this.exchange = exchange;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String sid() {
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";\\s*")) {
                    if (c.startsWith("sid=")) {
                        return c.substring(4);
                    }
                }
            }
            return null;
        }

        /** The signed-in user, or a refusal. */
        JsonObject user() throws Refusal {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new Refusal(401, "请登录");
            }
            return user;
        }

        JsonObject userOrNull() {
            String sid = sid();
            Integer uid = sid == null ? null : sessions.get(sid);
            try {
                return uid == null ? null : userById(uid);
            } catch (Refusal r) {
                return null;
            }
        }

        int uid() {
            JsonObject user = userOrNull();
            return user == null ? 0 : user.get("uid").getAsInt();
        }

        void signIn(JsonObject user) {
            String sid = UUID.randomUUID().toString();
            sessions.put(sid, user.get("uid").getAsInt());
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    final JsonObject data;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();

    private BookServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Accounts.register(this);
        Catalogue.register(this);
        Reading.register(this);
        Wallet.register(this);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static BookServer start(int port) throws IOException {
        BookServer server = new BookServer(port, new File(System.getProperty("server.data", "stubs/server/data.json")));
        server.http.start();
        return server;
    }

    /** The address that the app's setting app.base.url takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a phone (the log line that a user would read). */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    String newCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return code;
    }

    JsonObject userById(int uid) throws Refusal {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(404, "用户不存在");
    }

    JsonArray arr(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static void add(JsonObject o, String name, int delta) {
        o.addProperty(name, num(o, name) + delta);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** A book by id, or a refusal. */
    JsonObject book(String id) throws Refusal {
        for (JsonElement e : arr("books")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(404, "书籍不存在");
    }

    List<JsonObject> books() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("books")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    String cover(JsonObject book) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/img/" + book.get("id").getAsInt() + ".png";
    }

    /** A book as the app's lists read it (read.model.Book); uid is the signed-in user's. */
    JsonObject bookJson(JsonObject b, int uid) {
        JsonObject o = new JsonObject();
        JsonArray chapters = b.getAsJsonArray("chapters");
        JsonObject last = chapters.get(chapters.size() - 1).getAsJsonObject();
        int words = 0;
        for (JsonElement c : chapters) {
            for (JsonElement line : c.getAsJsonObject().getAsJsonArray("content")) {
                words += line.getAsString().length();
            }
        }
        o.addProperty("id", b.get("id").getAsInt());
        o.addProperty("album_id", b.get("id").getAsString());
        o.addProperty("album_name", b.get("album_name").getAsString());
        o.addProperty("author", b.get("author").getAsString());
        o.addProperty("img", cover(b));
        o.addProperty("album_info", b.get("album_info").getAsString());
        o.addProperty("words_num", words + "字");
        o.addProperty("cate_id", num(b, "cate_id"));
        o.addProperty("cate_name", cateName(num(b, "cate_id")));
        o.addProperty("state_id", num(b, "state_id"));
        o.addProperty("state_name", num(b, "state_id") == 2 ? "已完结" : "连载中");
        o.addProperty("new_chapter", last.get("title").getAsString());
        o.addProperty("new_chapter_id", last.get("id").getAsInt());
        o.addProperty("clicks_all", num(b, "clicks_all"));
        o.addProperty("fans_yp", num(b, "month_tickets"));
        o.addProperty("uid", uid);
        return o;
    }

    JsonArray bookList(List<JsonObject> books, int uid) {
        JsonArray list = new JsonArray();
        for (JsonObject b : books) {
            list.add(bookJson(b, uid));
        }
        return list;
    }

    String cateName(int id) {
        for (JsonElement e : arr("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("cate_name").getAsString();
            }
        }
        return "";
    }

    /** The user's tasks of today, new each day. */
    static JsonObject day(JsonObject user) {
        JsonObject day = user.has("day") ? user.getAsJsonObject("day") : null;
        if (day == null || !today().equals(day.get("date").getAsString())) {
            day = new JsonObject();
            day.addProperty("date", today());
            user.add("day", day);
        }
        return day;
    }

    /** Adds gold to the user with a line in its earnings. */
    static void earn(JsonObject user, int gold, String why) {
        add(user, "gold", gold);
        add(day(user), "gold", gold);
        add(user, "gold_history", gold);
        JsonObject line = new JsonObject();
        line.addProperty("gold_content", why);
        line.addProperty("time", now());
        line.addProperty("gold", gold);
        arr(user, "gold_log").add(line);
    }

    static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject reply(int code, String msg, Object data) {
        JsonObject o = reply(code, msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange);
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/)*", "").replaceFirst("\\.html$", "");
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] in = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (in.length > 0 && type != null && type.contains("json")) {
            req.body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    req.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (in.length > 0) {
            parseForm(new String(in, StandardCharsets.UTF_8), req.params);
        }
        int status = 200;
        Object out;
        if (path.startsWith("img/")) {
            cover(exchange, path);
            return;
        }
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Refusal(404, "no such endpoint: " + path);
            }
            out = route.handle(req);
        } catch (Refusal r) {
            status = r.status;
            out = reply(-1, r.getMessage());
        }
        byte[] bytes = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A book's cover: a plain coloured placeholder. */
    private void cover(HttpExchange exchange, String path) throws IOException {
        int id = Integer.parseInt(path.replaceAll("\\D", ""));
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id % 17) / 17f, 0.45f, 0.8f));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream os = exchange.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }


    /** Starts the server: java server.BookServer [port]. */
    public static void main(String[] args) throws IOException {
        BookServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("book server at " + server.baseUrl());
    }
}
