// Stand-in: the app's backend, for tests and local runs. One HTTP server on 127.0.0.1 serves the real-estate
// REST API (Estate), the forum GraphQL API (Forum) and the image upload (upload, images), from the made-up data
// of seed.json beside this file; the member services (stubs/server/member) mount their handlers on it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import server.member.MemberServer;

/**
 * Base URLs of a server on port P: serverUrl and cmoneyServer http://127.0.0.1:P/, forumUrl
 * http://127.0.0.1:P/graphql, imageServer http://127.0.0.1:P/upload.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8765;

    static final Gson gson = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final Estate estate;
    final Forum forum;

    private BackendServer(int port, Seed seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        estate = new Estate(seed);
        forum = new Forum(seed, estate);
        http.createContext("/api/", exchange -> handle(exchange, estate::route));
        http.createContext("/graphql", exchange -> handle(exchange, forum::execute));
        http.createContext("/upload", exchange -> handle(exchange, this::upload));
        http.createContext("/images/", this::image);
        http.start();
    }

    /** Starts a server seeded from seed.json on 127.0.0.1 (port 0: a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Seed.load());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/, the base of every other URL. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Adds a handler at the path, for services that share this server (the member services). */
    public BackendServer mount(String path, HttpHandler handler) {
        http.createContext(path, handler);
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        MemberServer.mount(server);
        System.out.println("Backend stand-in at " + server.url() + " (forum " + server.url() + "graphql, images "
                + server.url() + "upload)");
    }

    /** A request as the handlers read it. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String member;
        private final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            member = Tokens.memberOf(exchange);
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        byte[] bytes() {
            return body;
        }

        /** The JSON body as the type; 400 when it is missing or does not parse. */
        <T> T body(Class<T> type) throws ApiError {
            try {
                T value = gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
                if (value == null) throw new ApiError(400, 400, "缺少資料");
                return value;
            } catch (JsonParseException e) {
                throw new ApiError(400, 400, "資料格式錯誤");
            }
        }

        /** The member of the Bearer token; 401 without a valid one. */
        String requireMember() throws ApiError {
            if (member == null) throw new ApiError(401, 401, "請先登入");
            return member;
        }

        /** The scheme and host the client used, for the URLs handed back. */
        String base() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : exchange.getLocalAddress().getHostString() + ":"
                    + exchange.getLocalAddress().getPort()) + "/";
        }
    }

    /** An error answer: HTTP status and a {code, msg} body. */
    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    interface Route {
        Object answer(Call call) throws ApiError;
    }

    private static void handle(HttpExchange exchange, Route route) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = route.answer(new Call(exchange));
        } catch (ApiError e) {
            status = e.status;
            answer = Map.of("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = Map.of("code", 500, "msg", String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** PUT multipart with a "file" part: keeps the file and answers {sourceUrl} where GET serves it back. */
    private Object upload(Call call) throws ApiError {
        if (!call.method.equals("PUT")) throw new ApiError(405, 405, "PUT only");
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, 400, "需要 multipart 資料");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(call.bytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = "img" + (images.size() + 1) + "-" + Long.toHexString(System.nanoTime()) + ".jpg";
            images.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            return Map.of("sourceUrl", call.base() + "images/" + name);
        }
        throw new ApiError(400, 400, "缺少 file 欄位");
    }

    private void image(HttpExchange exchange) throws IOException {
        byte[] bytes = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        exchange.getRequestBody().close();
        if (bytes == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, "image/jpeg", bytes);
    }

    /** The data file: read from stubs/server/seed.json under the working directory or the build's project. */
    static final class Seed {
        java.util.List<Estate.Place> places;
        java.util.List<Estate.Community> communities;
        java.util.List<Estate.Trade> trades;
        java.util.List<Forum.SeedPost> posts;

        static Seed load() throws IOException {
            Path file = Paths.get("stubs", "server", "seed.json");
            if (!Files.exists(file)) {
                try {
                    // target/classes -> the project root
                    Path classes = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                    file = classes.getParent().getParent().resolve(file);
                } catch (java.net.URISyntaxException | RuntimeException e) {
                    throw new IOException("seed.json not found", e);
                }
            }
            return gson.fromJson(Files.readString(file, StandardCharsets.UTF_8), Seed.class);
        }
    }
}
