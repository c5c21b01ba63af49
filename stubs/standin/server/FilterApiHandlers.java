// Part of the maintenance-server stand-in (see MtsServer): the filter API (mnt-filter-api) — elevator info by contract
// number, the elevator list with its masked state, temporary shields and their durations. Answers are raw JSON.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class FilterApiHandlers {
    static final String FILTER = "/msis/mnt/mnt-filter-api/";
    /** The platform the app's shields are recorded under (the app sends platform 1007). */
    private static final String APP = "联梯APP";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private FilterApiHandlers() {
    }

    static void register(MtsServer server) {
        server.open("GET", FILTER + "ele/eleContractNo/", call -> {
            JsonObject elevator = ContractHandlers.elevator(server, call.path.substring(call.path.lastIndexOf('/') + 1));
            JsonObject info = null;
            if (elevator != null) {
                info = new JsonObject();
                for (String field : new String[]{"branchOrgName", "projectName", "contractNo", "activeStatusCode", "eleId"}) {
                    info.add(field, elevator.get(field));
                }
            }
            return data(info == null ? JsonNull.INSTANCE : info);
        });
        server.open("GET", FILTER + "mnt/filter/time/query", call -> {
            JsonArray durations = new JsonArray();
            for (JsonElement duration : server.state().getAsJsonArray("shieldDurations")) {
                if (duration.getAsJsonObject().get("filterCode").getAsString().startsWith(call.query.get("filterCode"))) {
                    JsonObject item = new JsonObject();
                    item.add("time", duration.getAsJsonObject().get("time"));
                    item.add("filterCode", duration.getAsJsonObject().get("filterCode"));
                    durations.add(item);
                }
            }
            return data(durations);
        });
        server.open("GET", FILTER + "mnt/elevator/query", call -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : server.state().getAsJsonArray("elevators")) {
                JsonObject elevator = element.getAsJsonObject();
                boolean shielded = shield(server, elevator.get("contractNo").getAsString()) != null;
                String state = call.query.get("maskedState");
                if (ContractHandlers.authorised(elevator, call.header("userCode"))
                        && (state.isEmpty() || state.equals(shielded ? "shield" : "normal"))
                        && matches(call, "condition", elevator, "contractNo", "customerName", "eleLocalName", "buildingName", "mntContractNo", "locAddress")
                        && matches(call, "eleContractNo", elevator, "contractNo") && matches(call, "customerName", elevator, "customerName")
                        && matches(call, "eleLocalName", elevator, "eleLocalName") && matches(call, "mntContractNo", elevator, "mntContractNo")
                        && matches(call, "buildingName", elevator, "buildingName")) {
                    JsonObject row = new JsonObject();
                    row.add("eleId", elevator.get("eleId"));
                    row.add("eleContractNo", elevator.get("contractNo"));
                    for (String field : new String[]{"mntContractNo", "customerName", "locAddress", "buildingName", "eleLocalName", "branchOrgName"}) {
                        row.add(field, elevator.get(field));
                    }
                    row.addProperty("maskedState", shielded ? "shield" : "normal");
                    row.addProperty("maskedStateMeaning", shielded ? "屏蔽" : "正常");
                    found.add(row);
                }
            }
            JsonObject answer = answer("ok", "查询成功");
            answer.addProperty("requestid", UUID.randomUUID().toString());
            answer.add("data", page(call, found));
            return Reply.raw(answer);
        });
        server.open("POST", FILTER + "mnt/filter/open/shield", call -> {
            String contractNo = call.query.get("eleContractNo");
            JsonObject elevator = ContractHandlers.elevator(server, contractNo);
            JsonObject duration = null;
            for (JsonElement item : server.state().getAsJsonArray("shieldDurations")) {
                duration = item.getAsJsonObject().get("filterCode").getAsString().equals(call.query.get("filterCode")) ? item.getAsJsonObject() : duration;
            }
            if (elevator == null || duration == null) {
                return Reply.raw(answer("error", "电梯或屏蔽时长不存在"));
            }
            if (!ContractHandlers.authorised(elevator, call.query.get("userCode"))) {
                return Reply.raw(answer("error", "您没有该电梯的权限"));
            }
            if (shield(server, contractNo) != null) {
                return Reply.raw(answer("error", "该电梯已在屏蔽中"));
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject shield = new JsonObject();
            shield.addProperty("eleContractNo", contractNo);
            shield.add("filterCode", duration.get("filterCode"));
            shield.addProperty("startTime", now.format(TIME));
            shield.addProperty("endTime", now.plusMinutes(duration.get("minutes").getAsLong()).format(TIME));
            shield.addProperty("platformMeaning", APP);
            shield.addProperty("userCode", call.query.get("userCode"));
            server.state().getAsJsonArray("shields").add(shield);
            return Reply.raw(answer("ok", "开启成功"));
        });
        server.open("POST", FILTER + "mnt/filter/close/shield", call -> {
            String contractNo = call.query.get("eleContractNo");
            JsonObject shield = shield(server, contractNo);
            if (shield == null) {
                return Reply.raw(answer("error", "该电梯未屏蔽"));
            }
            if (!ContractHandlers.authorised(ContractHandlers.elevator(server, contractNo), call.query.get("userCode"))) {
                return Reply.raw(answer("error", "您没有该电梯的权限"));
            }
            if (!APP.equals(shield.get("platformMeaning").getAsString())) {
                return Reply.raw(answer("error", "该屏蔽由" + shield.get("platformMeaning").getAsString() + "设置，不能在此关闭"));
            }
            server.state().getAsJsonArray("shields").remove(shield);
            return Reply.raw(answer("ok", "关闭成功"));
        });
        server.open("GET", FILTER + "mnt/elevator/filter/query", call -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : shields(server)) {
                JsonObject shield = element.getAsJsonObject();
                JsonObject elevator = ContractHandlers.elevator(server, shield.get("eleContractNo").getAsString());
                if (elevator != null && ContractHandlers.authorised(elevator, call.query.get("userCode"))
                        && matches(call, "condition", shield, "eleContractNo") && matches(call, "eleContractNo", shield, "eleContractNo")
                        && matches(call, "platformMeaning", shield, "platformMeaning")
                        && within(shield.get("startTime").getAsString(), call.query.get("startTime1"), call.query.get("startTime2"))
                        && within(shield.get("endTime").getAsString(), call.query.get("endTime1"), call.query.get("endTime2"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"eleContractNo", "startTime", "endTime", "platformMeaning"}) {
                        row.add(field, shield.get(field));
                    }
                    found.add(row);
                }
            }
            return data(page(call, found));
        });
    }

    /** The shields still running; those past their end are dropped. */
    private static JsonArray shields(MtsServer server) {
        String now = LocalDateTime.now().format(TIME);
        JsonArray shields = server.state().getAsJsonArray("shields");
        for (int i = shields.size() - 1; i >= 0; i--) {
            if (shields.get(i).getAsJsonObject().get("endTime").getAsString().compareTo(now) <= 0) {
                shields.remove(i);
            }
        }
        return shields;
    }

    private static JsonObject shield(MtsServer server, String contractNo) {
        for (JsonElement shield : shields(server)) {
            if (shield.getAsJsonObject().get("eleContractNo").getAsString().equals(contractNo)) {
                return shield.getAsJsonObject();
            }
        }
        return null;
    }

    /** True when the query parameter is empty or found in one of the fields. */
    private static boolean matches(Call call, String parameter, JsonObject item, String... fields) {
        String text = call.query.getOrDefault(parameter, "");
        for (String field : fields) {
            if (item.get(field).getAsString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A time "yyyy-MM-dd HH:mm:ss" between two bounds given to the minute or second; an empty bound is open. */
    private static boolean within(String time, String from, String to) {
        return (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.substring(0, Math.min(to.length(), time.length())).compareTo(to) <= 0);
    }

    private static JsonArray page(Call call, List<JsonElement> all) {
        int size = Integer.parseInt(call.query.get("pageSize"));
        int from = (Integer.parseInt(call.query.get("pageIndex")) - 1) * size;
        JsonArray page = new JsonArray();
        all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())).forEach(page::add);
        return page;
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static Reply data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Reply.raw(answer);
    }
}
