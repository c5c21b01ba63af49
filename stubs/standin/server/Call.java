// Part of the maintenance-server stand-in (see MtsServer): one request as the endpoints read it — path, query,
// headers, body as JSON or as multipart/form-data parts — and the user of its token.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final byte[] body;
    /** The seed's user of the request's token; null on open endpoints. */
    public final JsonObject user;
    private final HttpExchange exchange;

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        /** Null for a text field. */
        public final String filename;
        public final byte[] content;

        Part(String name, String filename, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    Call(HttpExchange exchange, JsonObject user) throws IOException {
        this.exchange = exchange;
        this.user = user;
        path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        body = bytes.toByteArray();
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The body as JSON (JsonNull when empty). */
    public JsonElement json() {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
    }

    /** The user's job number (the login's userId). */
    public String jobNo() {
        return user.get("account").getAsString();
    }

    /** The parts of a multipart/form-data body, in order. */
    public List<Part> parts() {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
        List<Part> parts = new ArrayList<>();
        if (!boundary.find()) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte: offsets stay byte offsets
        String delimiter = "--" + boundary.group(1);
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int head = at + delimiter.length() + 2;
            int content = text.indexOf("\r\n\r\n", head) + 4;
            int next = text.indexOf("\r\n" + delimiter, content);
            if (content < 4 || next < 0) {
                break;
            }
            String headers = new String(text.substring(head, content).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = text.substring(content, next).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(new Part(name.find() ? name.group(1) : "", filename.find() ? filename.group(1) : null, bytes));
            at = next + 2;
        }
        return parts;
    }
}
