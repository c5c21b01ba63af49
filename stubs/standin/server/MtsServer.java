// Stand-in for the app's maintenance server (MTSService, debugcontrol and the filter API): an HTTP server on this
// machine's loopback whose state comes from seed.json; each area of endpoints registers itself from its own class.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MtsServer {
    /** The app's setting that names the server, e.g. http://127.0.0.1:40651. */
    public static final String SETTING = "mts.server";
    public static final String MTS = "/simp/mts/MTSService/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Largest difference between the phone's requestTime and the server's clock (code 60600 beyond it). */
    private static final long CLOCK_SKEW = 5 * 60 * 1000;
    private static MtsServer running;

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean secured;

        Route(Handler handler, boolean secured) {
            this.handler = handler;
            this.secured = secured;
        }
    }

    private static final class Session {
        final String account;
        final long expires;

        Session(String account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private final HttpServer http;
    private final String base;
    /** "METHOD path"; a path ending in "/" also takes every path below it. */
    private final Map<String, Route> routes = new TreeMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private JsonObject state;

    private MtsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        reset();
        AccountHandlers.register(this);
        TaskHandlers.register(this);
        FeedbackHandlers.register(this);
        FileHandlers.register(this);
        FaultHandlers.register(this);
        ContractHandlers.register(this);
        FilterApiHandlers.register(this);
        PlateHandlers.register(this);
        DebugHandlers.register(this);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts the stand-in once per JVM on the port named by the setting mts.server. */
    public static MtsServer start() throws IOException {
        String setting = System.getProperty(SETTING);
        if (setting == null) {
            throw new IllegalStateException("set -D" + SETTING + "=http://127.0.0.1:<port>");
        }
        return start(URI.create(setting).getPort());
    }

    public static synchronized MtsServer start(int port) throws IOException {
        if (running == null) {
            running = new MtsServer(port);
        }
        return running;
    }

    /** Back to the seed: state reloaded, every token revoked. */
    public synchronized void reset() throws IOException {
        try (InputStreamReader seed = new InputStreamReader(MtsServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(seed).getAsJsonObject();
        }
        sessions.clear();
    }

    public synchronized JsonObject state() {
        return state;
    }

    /** Scheme, host and port of this server; download addresses it hands out start with it. */
    public String base() {
        return base;
    }

    /** An endpoint that needs a valid token (header "token"); the call carries the token's user. */
    public void secured(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, true));
    }

    /** An endpoint called without a token (login, filter API, downloads). */
    public void open(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, false));
    }

    /** Issues a token for the account, valid until the end of the day (the app asks for a new login daily). */
    String issueToken(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        sessions.put(token, new Session(account, midnight));
        return token;
    }

    /** The seed's user with this account, or null. */
    JsonObject user(String account) {
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("account").getAsString().equals(account)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private Route route(String method, String path) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        Route found = null;
        int length = 0;
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("/") && (method + " " + path).startsWith(key) && key.length() > length) {
                found = entry.getValue();
                length = key.length();
            }
        }
        return found;
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Route route = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            if (route == null) {
                reply = Reply.status(404);
            } else {
                JsonObject user = null;
                if (route.secured) {
                    Session session = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                    if (session == null || session.expires < System.currentTimeMillis()) {
                        sessions.values().removeIf(s -> s.expires < System.currentTimeMillis());
                        send(exchange, Reply.of("44003", "登录已失效，请重新登录", null));
                        return;
                    }
                    if (clockOff(exchange.getRequestHeaders().getFirst("requestTime"))) {
                        send(exchange, Reply.of("60600", "手机时间与服务器时间不一致", null));
                        return;
                    }
                    user = user(session.account);
                }
                reply = route.handler.handle(new Call(exchange, user));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500);
        }
        send(exchange, reply);
    }

    private static boolean clockOff(String requestTime) {
        if (requestTime == null) {
            return false;
        }
        try {
            long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(requestTime).getTime();
            return Math.abs(System.currentTimeMillis() - sent) > CLOCK_SKEW;
        } catch (ParseException e) {
            return true;
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().putAll(reply.headers);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
