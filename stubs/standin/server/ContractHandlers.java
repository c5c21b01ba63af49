// Part of the maintenance-server stand-in (see MtsServer): the jobs on an elevator chosen by contract number —
// related numbers, applicable programs and their files, the elevator authority, the function list, remote switches.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

final class ContractHandlers {
    private ContractHandlers() {
    }

    static void register(MtsServer server) {
        server.secured("POST", MtsServer.MTS + "module/getRemakingHistory", call -> {
            JsonObject elevator = elevator(server, field(call, "eleContractNo"));
            return Reply.ok("查询成功", elevator == null ? new JsonArray() : elevator.get("related"));
        });
        server.secured("POST", MtsServer.MTS + "module/getApplicableProcedureList", call -> {
            JsonObject elevator = elevator(server, field(call, "smecnoEleno"));
            JsonArray modules = elevator == null ? new JsonArray() : elevator.getAsJsonArray("modules").deepCopy();
            for (JsonElement module : modules) {
                for (JsonElement item : module.getAsJsonObject().getAsJsonArray("checkList")) {
                    item.getAsJsonObject().addProperty("is", false);
                }
            }
            return Reply.ok("查询成功", modules);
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
        // the download bypasses the app's authority check, so the server makes it again
        server.secured("GET", MtsServer.MTS + "module/getProgramFileURL", call -> {
            JsonObject elevator = elevator(server, call.query.get("eleContractNo"));
            String id = call.query.get("id");
            if (elevator == null || !authorised(elevator, call.jobNo())) {
                return Reply.status(403);
            }
            for (JsonElement module : elevator.getAsJsonArray("modules")) {
                for (JsonElement item : module.getAsJsonObject().getAsJsonArray("checkList")) {
                    if (item.getAsJsonObject().get("value").getAsString().equals(id)) {
                        String name = server.state().getAsJsonObject("programs").get(id).getAsString();
                        String hex = "; " + name + " " + elevator.get("contractNo").getAsString() + "\n:00000001FF\n";
                        return Reply.file(name, hex.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            return Reply.status(404);
        });
        server.secured("POST", MtsServer.MTS + "ElevatorFunction/getElevatorFunction", call -> {
            JsonObject elevator = elevator(server, field(call, "eleContractNo"));
            if (elevator == null) {
                return Reply.of("404", "合同号梯号不存在", null);
            }
            int optional = 0;
            JsonArray functions = elevator.getAsJsonArray("functions");
            for (JsonElement function : functions) {
                optional += "1".equals(function.getAsJsonObject().get("funcType").getAsString()) ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("optionalNum", String.valueOf(optional));
            data.addProperty("standardNum", String.valueOf(functions.size() - optional));
            data.add("functionList", functions);
            return Reply.ok("查询成功", data);
        });
        // LEHY remote switches: the app reads only the HTTP status
        server.secured("POST", MtsServer.MTS + "lehy/openFilter", call -> alarmFilter(server, call, true));
        server.secured("POST", MtsServer.MTS + "lehy/shutFilter", call -> alarmFilter(server, call, false));
        server.secured("GET", MtsServer.MTS + "lehy/ProPermissions", call -> {
            JsonObject elevator = elevator(server, call.query.get("eleContractNo"));
            return remote(elevator, call.query.get("eleId"), call, "proPermission", "on".equals(call.query.get("req48H")));
        });
    }

    private static Reply alarmFilter(MtsServer server, Call call, boolean on) {
        JsonObject param = call.json().getAsJsonObject();
        if (!call.jobNo().equals(param.get("filterUser").getAsString())) {
            return Reply.status(403);
        }
        return remote(elevator(server, param.get("eleContractNo").getAsString()), param.get("eleId").getAsString(), call, "alarmFilter", on);
    }

    /** Switches the elevator's state key; switching to the state it has already is refused (409). */
    private static Reply remote(JsonObject elevator, String eleId, Call call, String key, boolean on) {
        if (elevator == null || !elevator.get("eleId").getAsString().equals(eleId)) {
            return Reply.status(404);
        }
        if (!authorised(elevator, call.jobNo())) {
            return Reply.status(403);
        }
        if (elevator.get(key).getAsBoolean() == on) {
            return Reply.status(409);
        }
        elevator.addProperty(key, on);
        return Reply.ok(on ? "已开启" : "已关闭", null);
    }

    /** A string field of the request's JSON body, or null if it has none. */
    static String field(Call call, String name) {
        JsonElement value = call.json().getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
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
