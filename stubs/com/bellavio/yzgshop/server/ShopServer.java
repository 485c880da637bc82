package com.bellavio.yzgshop.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Replacement for the shop's backend, which can't be had: a small HTTP server on loopback that
 * keeps the shop's state in memory (seeded from shop-seed.json beside it) and answers the app's
 * POST calls in the envelope its parsers read: {"code","isSuccess","resData","description"}.
 * Calls that send a userToken header need a signed-in session (code 3001 otherwise).
 * Start it alone with: java -cp CLASSPATH com.bellavio.yzgshop.server.ShopServer [port]
 */
public class ShopServer {
    /** One API call: the form fields and, for a signed-in call, the session's user. */
    static class Call {
        final Map<String, String> form;
        final JsonObject user;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Call(Map<String, String> form, JsonObject user) {
            this.form = form;
            this.user = user;
        }

        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }
    }

    /** A refused call: its code and reason go back in the envelope. */
    static class ApiError extends Exception {
        final String code;

        ApiError(String code, String description) {
            super(description);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Call call) throws ApiError;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> publicRoutes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    public final JsonObject db;
    final KeyPair keyPair;

    public ShopServer(int port) throws Exception {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        new AccountRoutes(this).register();
        new OrderRoutes(this).register();
        new OutletRoutes(this).register();
        new GoodsRoutes(this).register();
        new MoneyRoutes(this).register();
        new RechargeRoutes(this).register();
        new MessageRoutes(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/download/", this::download);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server at " + server.url());
    }

    /** The base URL the app takes as AppConfig.apiUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The payment service's answer for a recharge order, which only a test sets: it is paid. */
    public void markPaid(String salesOrderCode) {
        synchronized (db) {
            find("rechargeOrders", "salesOrderCode", salesOrderCode).addProperty("paid", true);
        }
    }

    /** The bytes of the app's update package (the seed's app.size of them, made from its version). */
    public byte[] packageBytes() {
        JsonObject app = db.getAsJsonObject("app");
        byte[] bytes = new byte[app.get("size").getAsInt()];
        // The bytes are pseudo-random, seeded from the hash of the version string, so one version
        // always gives the same bytes (a test can compare a download with packageBytes()). They
        // are not a valid APK archive, though, so unlike a real update package they cannot be
        // installed.
        new java.util.Random(app.get("version").getAsString().hashCode()).nextBytes(bytes);
        return bytes;
    }

    /** Serves the update package by GET, whole or the byte range asked for ("bytes=a-b"). */
    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes = packageBytes();
        int start = 0;
        int end = bytes.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-");
            start = Integer.parseInt(bounds[0]);
            end = bounds.length > 1 && !bounds[1].isEmpty() ? Math.min(end, Integer.parseInt(bounds[1])) : end;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, start, end - start + 1);
        }
    }

    /** A call that needs a session when it sends a userToken header. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A call that never needs a session. */
    void publicRoute(String path, Route route) {
        publicRoutes.put(path, route);
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Decrypts an RSA-encrypted login field (Base64); a plain field comes back as it is. */
    String decryptLoginInfo(String loginInfo) throws ApiError {
        if (loginInfo.contains("\t")) {
            return loginInfo;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(loginInfo)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("2001", "Unreadable login data");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        JsonObject envelope = new JsonObject();
        Call call = null;
        try {
            Map<String, String> form = parseForm(exchange);
            Route route = publicRoutes.get(path);
            JsonObject user = null;
            if (route == null) {
                route = routes.get(path);
                if (route == null) {
                    throw new ApiError("404", "No such call: " + path);
                }
                String token = exchange.getRequestHeaders().getFirst("userToken");
                if (token != null) {
                    user = sessions.get(token);
                    if (user == null) {
                        throw new ApiError("3001", "Please sign in again");
                    }
                }
            }
            call = new Call(form, user);
            Object data;
            synchronized (db) {
                data = route.handle(call);
            }
            envelope.addProperty("code", "1000");
            envelope.addProperty("isSuccess", 1);
            envelope.add("resData", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
            envelope.addProperty("description", "OK");
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("isSuccess", 0);
            envelope.add("resData", JsonNull.INSTANCE);
            envelope.addProperty("description", e.getMessage());
        }
        if (call != null) {
            for (Map.Entry<String, String> header : call.responseHeaders.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String body = bytes.toString("UTF-8");
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                form.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return form;
        }
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
