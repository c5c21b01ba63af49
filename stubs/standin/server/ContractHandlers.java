// Part of the maintenance-server stand-in (see MtsServer): an elevator chosen by contract number — its lookup in the
// filter API, its related (remade) contract numbers and the employee's authority for it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ContractHandlers {
    static final String FILTER = "/msis/mnt/mnt-filter-api/";

    private ContractHandlers() {
    }

    static void register(MtsServer server) {
        // raw {"data":{...}} without the app's wrapper, data null for an unknown number
        server.open("GET", FILTER + "ele/eleContractNo/", call -> {
            JsonObject elevator = elevator(server, call.path.substring(call.path.lastIndexOf('/') + 1));
            JsonObject info = null;
            if (elevator != null) {
                info = new JsonObject();
                for (String field : new String[]{"branchOrgName", "projectName", "contractNo", "activeStatusCode", "eleId"}) {
                    info.add(field, elevator.get(field));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("data", info == null ? JsonNull.INSTANCE : info);
            return Reply.raw(reply);
        });
        server.secured("POST", MtsServer.MTS + "module/getRemakingHistory", call -> {
            JsonObject elevator = elevator(server, field(call, "eleContractNo"));
            return Reply.ok("查询成功", elevator == null ? new JsonArray() : elevator.get("related"));
        });
        server.secured("POST", MtsServer.MTS + "authority/elevator", call -> {
            JsonObject elevator = elevator(server, field(call, "eleContractNo"));
            if (elevator == null) {
                return Reply.of("404", "合同号梯号不存在", null);
            }
            if (!call.jobNo().equals(field(call, "employeeCode")) || !authorised(elevator, call.jobNo())) {
                return Reply.of("403", "您没有该电梯的权限", null);
            }
            return Reply.of("ok", "有权限", null);
        });
    }

    /** The body's field, null when the app sent none. */
    static String field(Call call, String name) {
        JsonElement value = call.json().getAsJsonObject().get(name);
        return value == null ? null : value.getAsString();
    }

    /** The seed's elevator with this contract number, or null. */
    static JsonObject elevator(MtsServer server, String contractNo) {
        for (JsonElement elevator : server.state().getAsJsonArray("elevators")) {
            if (elevator.getAsJsonObject().get("contractNo").getAsString().equals(contractNo)) {
                return elevator.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean authorised(JsonObject elevator, String account) {
        return elevator.getAsJsonArray("employees").contains(new JsonPrimitive(account));
    }
}
