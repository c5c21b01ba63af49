// Part of the maintenance-server stand-in (see MtsServer): the countermeasures of a fault (explanation, solution,
// attachments) by fault-code id or by diagnosis code, and the attachment files (/files/attachments/<name>.<type>).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class FaultHandlers {
    private static final String FILES = "/files/attachments/";

    private FaultHandlers() {
    }

    static void register(MtsServer server) {
        server.secured("POST", MtsServer.MTS + "faultCode/queryFaultCodeByIdSolution",
                call -> countermeasures(server, "codeId", call.json().getAsJsonObject().get("id").getAsString()));
        server.secured("POST", MtsServer.MTS + "DiagCode/queryDiagCodeByCodeSolution",
                call -> countermeasures(server, "diagCode", call.json().getAsJsonObject().get("code").getAsString()));
        server.secured("GET", FILES, call -> {
            for (JsonElement solution : server.state().getAsJsonArray("solutions")) {
                for (JsonElement file : solution.getAsJsonObject().getAsJsonArray("attachments")) {
                    String name = file.getAsJsonObject().get("fileName").getAsString() + "." + file.getAsJsonObject().get("fileType").getAsString();
                    if (call.path.equals(FILES + name)) {
                        return Reply.file(name, content(solution.getAsJsonObject(), file.getAsJsonObject()));
                    }
                }
            }
            return Reply.status(404);
        });
    }

    /** The countermeasures of the fault codes whose field (codeId, or diagCode with or without "0x") is the value. */
    private static Reply countermeasures(MtsServer server, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement code : server.state().getAsJsonArray("faultCodes")) {
            String key = code.getAsJsonObject().get(field).getAsString();
            if (!key.equalsIgnoreCase(value) && !key.equalsIgnoreCase("0x" + value)) {
                continue;
            }
            for (JsonElement solution : server.state().getAsJsonArray("solutions")) {
                if (solution.getAsJsonObject().get("codeId").equals(code.getAsJsonObject().get("codeId"))) {
                    found.add(countermeasure(server, solution.getAsJsonObject()));
                }
            }
        }
        return found.size() == 0 ? Reply.of("404", "暂无该故障的排故对策", null) : Reply.ok("查询成功", found);
    }

    private static JsonObject countermeasure(MtsServer server, JsonObject solution) {
        JsonObject bean = new JsonObject();
        bean.add("faultExplain", solution.get("faultExplain"));
        bean.add("faultSolution", solution.get("faultSolution"));
        JsonArray files = new JsonArray();
        for (JsonElement attachment : solution.getAsJsonArray("attachments")) {
            JsonObject file = attachment.getAsJsonObject().deepCopy();
            file.addProperty("downloadAddress", server.base() + FILES + file.get("fileName").getAsString() + "." + file.get("fileType").getAsString());
            files.add(file);
        }
        bean.add("fileRelations", files);
        return bean;
    }

    /** An attachment is a text sheet made from its countermeasure. */
    private static byte[] content(JsonObject solution, JsonObject file) {
        return (file.get("fileRealName").getAsString() + "\n\n" + solution.get("faultExplain").getAsString() + "\n\n"
                + solution.get("faultSolution").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
