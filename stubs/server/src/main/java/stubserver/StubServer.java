/*
 * STAND-IN SERVER FOR LOCAL RUNS AND TESTS - NOT THE REAL SERVICE.
 *
 * It answers, on 127.0.0.1, for the hosts the cashback app talks to and that cannot be reached
 * here:
 *  - the cashback portal's API (InternalApi: /api/json/1.0/..., /api/upload_file, /api/avatar,
 *    /check_ali_affiliate) and its web pages (help, agreement, social sign-in, e-mail links);
 *  - the analytics event endpoint (EvdenixAnalyticApi: POST /api/v1/event);
 *  - the shop redirect URL that the app's "go to shop" call requests through ExternalApi (the
 *    goto answer points it at /_stub/redirect/... on this server).
 * State is kept in memory, seeded from stub-data.json. SMS codes and e-mail letters are printed
 * to stdout and listed at GET /_stub/messages?to=...; see AppRoutes for the other /_stub/ pages.
 *
 * Use: StubServer server = StubServer.start(0); server.baseUrl(); ... server.stop();
 * or:  mvn -q -f stubs/server/pom.xml compile exec:java [-Dexec.args=PORT]
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();

    private StubServer(HttpServer http, String seedText) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort(), seedText);
        AppRoutes.register(router, store);
        AuthRoutes.register(router, store);
        CatalogueRoutes.register(router, store);
        AccountRoutes.register(router, store);
        RequestRoutes.register(router, store);
        PayoutRoutes.register(router, store);
        PersonalRoutes.register(router, store);
        SupportRoutes.register(router, store);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, loadSeed());
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return store.base;
    }

    /** Forgets every user but the seeded ones and all that was sent, as on a fresh start. */
    public void reset() {
        synchronized (store) {
            store.resetUsers();
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server (not the real service) at " + server.baseUrl());
        System.out.println("Messages: " + server.baseUrl() + "/_stub/messages   Index: " + server.baseUrl() + "/_stub");
    }

    /** stub-data.json: -Dstub.data=FILE, else the classpath, else the source tree. */
    static String loadSeed() throws IOException {
        String file = System.getProperty("stub.data");
        if (file != null) return Files.readString(Path.of(file));
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String p : List.of("src/main/resources/stub-data.json", "stubs/server/src/main/resources/stub-data.json")) {
            if (Files.exists(Path.of(p))) return Files.readString(Path.of(p));
        }
        throw new IOException("stub-data.json not found (classpath, -Dstub.data, or stubs/server/src/main/resources)");
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Router.Match match = router.find(method, path);
            if (match == null) throw ApiError.notFound("Адрес " + path + " не найден");
            if (match.route() == null) throw new ApiError(405, "method_not_allowed", "Ошибка", "Метод " + method + " не поддерживается для " + path);
            Req req = new Req(method, path, query, ex.getRequestHeaders(), body, match.params(), store);
            Object result;
            synchronized (store) {
                result = match.route().handler().handle(req);
            }
            reply = result instanceof Reply r ? r : Reply.json(200, (JsonElement) result);
        } catch (ApiError e) {
            reply = Reply.json(e.status, e.body());
        } catch (JsonParseException e) {
            reply = Reply.json(400, ApiError.badRequest("Некорректный JSON: " + e.getMessage()).body());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, new ApiError(500, "internal", "Ошибка", "Что-то пошло не так: " + e).body());
        }
        System.out.println("[stub] " + reply.status + " " + method + " " + ex.getRequestURI());
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.status == 204 || reply.status == 304) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }
}
