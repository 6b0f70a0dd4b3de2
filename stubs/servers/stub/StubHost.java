package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in host for the servers and devices the app talks to: one HTTP server on 127.0.0.1 at the
 * port of the app's host setting (system property nordelin.host, or "host" in the class-path
 * nordelin-net.properties). Each stand-in (backend, storage, camera, card, scanner) registers the
 * paths it serves; the app reaches them only over HTTP, through that setting.
 */
public final class StubHost implements AutoCloseable {
    /** Serialises with nulls left out, as the app's servers answer. */
    public static final Gson GSON = new GsonBuilder().create();

    /** Serves one request. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private final HttpServer server;
    /** Serves requests side by side, so a long answer (a device's live stream) blocks no other. */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubHost(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the host on the port that the host setting names. */
    public static StubHost start() throws IOException {
        return new StubHost(port());
    }

    /** The port of the host setting, 80 when it names none. */
    public static int port() throws IOException {
        String host = System.getProperty("nordelin.host");
        if (host == null) {
            Properties settings = new Properties();
            try (InputStream in = StubHost.class.getClassLoader().getResourceAsStream("nordelin-net.properties")) {
                settings.load(in);
            }
            host = settings.getProperty("host");
        }
        int colon = host.indexOf(':');
        return colon < 0 ? 80 : Integer.parseInt(host.substring(colon + 1).trim());
    }

    /** Serves every path that starts with prefix; the longest matching prefix wins. */
    public void handle(String prefix, Handler handler) {
        server.createContext(prefix, exchange -> {
            Call call = new Call(exchange);
            try {
                handler.handle(call);
                if (!call.answered) {
                    call.reply(404, "text/plain", ("no such path " + call.path()).getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                if (!call.answered) {
                    call.reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            } finally {
                exchange.close();
            }
        });
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** One request and its answer. */
    public static final class Call {
        public final HttpExchange exchange;
        private byte[] body;
        private Map<String, String> form;
        private boolean answered;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String method() {
            return exchange.getRequestMethod();
        }

        public String path() {
            return exchange.getRequestURI().getPath();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter, else a url-encoded form field; null when neither is there. */
        public String param(String name) {
            String value = decode(exchange.getRequestURI().getRawQuery()).get(name);
            if (value == null && String.valueOf(header("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                if (form == null) {
                    form = decode(text());
                }
                value = form.get(name);
            }
            return value;
        }

        public byte[] bytes() throws IOException {
            if (body == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            return body;
        }

        public String text() {
            try {
                return new String(bytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The JSON body read as type. */
        public <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }

        public void json(Object value) throws IOException {
            reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public void reply(int status, String contentType, byte[] content) throws IOException {
            answered = true;
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
            if (content.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
            }
        }

        private static Map<String, String> decode(String raw) {
            Map<String, String> values = new LinkedHashMap<>();
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    try {
                        values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return values;
        }
    }
}
