package ru.renteno.stat.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the stats server, for tests and the start command. Only the JDK: an HttpServer on
 * 127.0.0.1 at a free port. The app's hard-coded hosts (stat.example, stats.example,
 * stat.brainstats.example) reach it through the JVM proxy setting, which start() sets and stop()
 * clears (http.proxyHost=127.0.0.1, http.proxyPort=its port). Requests are told apart by path
 * only, whatever the host:
 * - /ip.php: the caller's address as plain text, or the reply given to setIpReply;
 * - /stat/inituser: a new user id as {"user_id": "<n>"}, or the reply given to setInitUserReply;
 * - /stat/inputevent, /stat/input, /braintest/input: "true", or the reply given to setStoreReply.
 * Every request's form (application/x-www-form-urlencoded, UTF-8; empty for a GET) is kept per
 * path, for forms() and awaitForms().
 */
public final class StatsServer {

    public static final String IP = "/ip.php";
    public static final String INIT_USER = "/stat/inituser";
    public static final String INPUT_EVENT = "/stat/inputevent";
    public static final String INPUT = "/stat/input";
    public static final String BRAINTEST_INPUT = "/braintest/input";

    private final Map<String, List<Map<String, String>>> forms = new ConcurrentHashMap<>();
    private final AtomicInteger lastUserId = new AtomicInteger();
    private volatile String ipReply;
    private volatile String initUserReply;
    private volatile String storeReply = "true";
    private HttpServer server;

    public StatsServer() {
        for (String path : List.of(IP, INIT_USER, INPUT_EVENT, INPUT, BRAINTEST_INPUT)) {
            forms.put(path, new CopyOnWriteArrayList<>());
        }
    }

    /** Starts on a free port and points the JVM's http proxy at it. */
    public synchronized StatsServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    /** Stops the server and clears the JVM's http proxy setting. */
    public synchronized void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What /ip.php answers; null (the default) answers the caller's address. */
    public void setIpReply(String reply) {
        ipReply = reply;
    }

    /** What /stat/inituser answers, e.g. "{}"; null (the default) answers a new user id. */
    public void setInitUserReply(String reply) {
        initUserReply = reply;
    }

    /** What /stat/inputevent, /stat/input and /braintest/input answer; "true" by default. */
    public void setStoreReply(String reply) {
        storeReply = reply;
    }

    /** The forms received so far on the path, oldest first. */
    public List<Map<String, String>> forms(String path) {
        return new ArrayList<>(forms.get(path));
    }

    /** The last form received on the path, or null. */
    public Map<String, String> lastForm(String path) {
        List<Map<String, String>> received = forms(path);
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    /**
     * Waits up to timeoutMillis until at least count forms have arrived on the path, and returns
     * those received by then (fewer than count on a timeout).
     */
    public List<Map<String, String>> awaitForms(String path, int count, long timeoutMillis)
            throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (forms.get(path).size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return forms(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        switch (path) {
            case IP:
                reply = ipReply != null ? ipReply
                        : exchange.getRemoteAddress().getAddress().getHostAddress();
                break;
            case INIT_USER:
                reply = initUserReply != null ? initUserReply
                        : "{\"user_id\": \"" + lastUserId.incrementAndGet() + "\"}";
                break;
            case INPUT_EVENT:
            case INPUT:
            case BRAINTEST_INPUT:
                reply = storeReply;
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        forms.get(path).add(parseForm(body));
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        String type = path.equals(INIT_USER) ? "application/json" : "text/plain";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return Collections.unmodifiableMap(form);
    }
}
