// Part of the maintenance-server stand-in (see MtsServer): an answer — the app's wrapper {"code","message","data"},
// raw JSON (filter API), or a bare HTTP status.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;

public final class Reply {
    final int status;
    final byte[] body;
    final Headers headers = new Headers();

    private Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        if (contentType != null) {
            headers.set("Content-Type", contentType);
        }
    }

    /** Business outcomes are HTTP 200 with the app's code; "200" is success. */
    public static Reply of(String code, String message, Object data) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("code", code);
        wrapper.addProperty("message", message);
        wrapper.add("data", MtsServer.GSON.toJsonTree(data));
        return raw(wrapper);
    }

    public static Reply ok(String message, Object data) {
        return of("200", message, data);
    }

    /** Any JSON as the body. */
    public static Reply raw(Object json) {
        return new Reply(200, MtsServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    /** A file to download: its bytes, named in Content-Disposition. */
    public static Reply file(String fileName, byte[] content) {
        Reply reply = new Reply(200, content, "application/octet-stream");
        reply.headers.set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        return reply;
    }

    public static Reply status(int status) {
        return new Reply(status, new byte[0], null);
    }
}
