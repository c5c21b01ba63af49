// Part of the maintenance-server stand-in (see MtsServer): countermeasures for a fault code (by its codeId) or a
// diagnosis code, from the seed's "solutions".
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class FaultHandlers {
    private FaultHandlers() {
    }

    static void register(MtsServer server) {
        server.secured("POST", MtsServer.MTS + "faultCode/queryFaultCodeByIdSolution",
                call -> solutions(server, "faultCodeIds", call.json().getAsJsonObject().get("id")));
        server.secured("POST", MtsServer.MTS + "DiagCode/queryDiagCodeByCodeSolution",
                call -> solutions(server, "diagCodeIds", call.json().getAsJsonObject().get("code")));
    }

    /** The solutions whose list under key names the code; none is a business failure with a message. */
    private static Reply solutions(MtsServer server, String key, JsonElement code) {
        JsonArray found = new JsonArray();
        for (JsonElement solution : server.state().getAsJsonArray("solutions")) {
            if (solution.getAsJsonObject().getAsJsonArray(key).contains(code)) {
                found.add(solution);
            }
        }
        return found.size() == 0 ? Reply.of("404", "暂无排故对策", null) : Reply.ok("查询成功", found);
    }
}
