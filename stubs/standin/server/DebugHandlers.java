// Part of the maintenance-server stand-in (see MtsServer): elevators to commission with their debug items, the
// results the app uploads for them (an item with decideResult OK or NG is done) and the raw frames it collected.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DebugHandlers {
    static final String BASE = "/simp/mts/debugcontrol/ele-debug/";

    private DebugHandlers() {
    }

    static void register(MtsServer server) {
        // {searchString} -> [{contractEleNo, count}] of the elevators whose number contains it
        server.secured("POST", BASE + "count-debugging-ele", call -> {
            String search = call.json().getAsJsonObject().get("searchString").getAsString().toUpperCase();
            JsonArray counts = new JsonArray();
            for (JsonElement elevator : server.state().getAsJsonArray("debugging")) {
                String contractEleNo = elevator.getAsJsonObject().get("contractEleNo").getAsString();
                if (contractEleNo.toUpperCase().contains(search)) {
                    JsonObject count = new JsonObject();
                    count.addProperty("contractEleNo", contractEleNo);
                    count.addProperty("count", String.valueOf(elevator.getAsJsonObject().getAsJsonArray("items").size()));
                    counts.add(count);
                }
            }
            return Reply.ok("查询成功", counts);
        });
        // {} -> every debug item, each with its elevator's number
        server.secured("POST", BASE + "list-debugging-ele", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement elevator : server.state().getAsJsonArray("debugging")) {
                for (JsonElement item : elevator.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject row = item.getAsJsonObject().deepCopy();
                    row.add("contractEleNo", elevator.getAsJsonObject().get("contractEleNo"));
                    list.add(row);
                }
            }
            return Reply.ok("查询成功", list);
        });
        // [LocalDebuggingBean...] -> each result stored on its item
        server.secured("POST", BASE + "upload-cache-data", call -> {
            JsonArray results = call.json().getAsJsonArray();
            for (JsonElement result : results) {
                if (item(server, result.getAsJsonObject()) == null) {
                    return Reply.of("404", "调试项不存在：" + result.getAsJsonObject().get("id"), null);
                }
            }
            for (JsonElement result : results) {
                JsonObject item = item(server, result.getAsJsonObject());
                for (String field : new String[]{"decideResult", "operationTime", "debugContent", "softwareStreamNum"}) {
                    item.add(field, result.getAsJsonObject().get(field));
                }
                item.add("uploadedBy", call.user.get("account"));
            }
            return Reply.ok("上传成功", null);
        });
        // [OriginalDataBean...] -> kept with the uploader's job number
        server.secured("POST", BASE + "upload-primeval-data", call -> {
            for (JsonElement batch : call.json().getAsJsonArray()) {
                JsonObject kept = new JsonObject();
                for (String field : new String[]{"contractEleNo", "batchNumber", "primevalData"}) {
                    kept.add(field, batch.getAsJsonObject().get(field));
                }
                kept.add("jobNo", call.user.get("account"));
                server.state().getAsJsonArray("primevalData").add(kept);
            }
            return Reply.ok("上传成功", null);
        });
    }

    /** The debug item of the result's elevator and id, or null. */
    private static JsonObject item(MtsServer server, JsonObject result) {
        for (JsonElement elevator : server.state().getAsJsonArray("debugging")) {
            if (elevator.getAsJsonObject().get("contractEleNo").equals(result.get("contractEleNo"))) {
                for (JsonElement item : elevator.getAsJsonObject().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("id").equals(result.get("id"))) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
