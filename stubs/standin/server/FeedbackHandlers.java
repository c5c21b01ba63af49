// Part of the maintenance-server stand-in (see MtsServer): feedback with pictures; each feedback is kept with its
// text and its image files.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class FeedbackHandlers {
    private FeedbackHandlers() {
    }

    static void register(MtsServer server) {
        // parts: content, then per picture uuids (text) and files (<uuid>.<ext>)
        server.secured("POST", MtsServer.MTS + "FeedBack/feedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.add("jobNo", call.user.get("account"));
            JsonArray pictures = new JsonArray();
            String uuid = null;
            for (Call.Part part : call.parts()) {
                if ("content".equals(part.name)) {
                    feedback.addProperty("content", part.text());
                } else if ("uuids".equals(part.name)) {
                    uuid = part.text();
                } else if ("files".equals(part.name)) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("uuid", uuid);
                    picture.addProperty("fileName", part.filename);
                    picture.addProperty("data", Base64.getEncoder().encodeToString(part.content));
                    pictures.add(picture);
                }
            }
            feedback.add("pictures", pictures);
            server.state().getAsJsonArray("feedback").add(feedback);
            return Reply.ok("反馈成功", null);
        });
    }
}
