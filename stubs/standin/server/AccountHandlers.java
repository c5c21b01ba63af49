// Part of the maintenance-server stand-in (see MtsServer): log in, version check, function authorities, fault-code
// table, Bluetooth white list and the operation log.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(MtsServer server) {
        server.open("POST", MtsServer.MTS + "User/appLogin", call -> {
            JsonObject param = call.json().getAsJsonObject();
            JsonObject user = server.user(param.get("account").getAsString());
            if (user == null || !user.get("password").getAsString().equals(param.get("password").getAsString())) {
                return Reply.of("401", "账号或密码错误", null);
            }
            JsonObject managerInfo = new JsonObject();
            managerInfo.add("userId", user.get("account"));
            managerInfo.add("userName", user.get("userName"));
            JsonObject data = new JsonObject();
            data.addProperty("token", server.issueToken(user.get("account").getAsString()));
            data.add("role", user.get("role"));
            data.add("managerInfo", managerInfo);
            data.add("jurisdictionInfo", jurisdictions(server, user));
            return Reply.ok("登录成功", data);
        });
        server.secured("POST", MtsServer.MTS + "appVersion/updateVersion", call -> {
            JsonObject version = server.state().getAsJsonObject("appVersion");
            JsonObject data = new JsonObject();
            data.add("versionId", version.get("versionId"));
            data.add("isUpdate", version.get("isUpdate"));
            data.addProperty("downloadUrl", server.base() + "/files/app/" + version.get("file").getAsString());
            data.add("versionNumber", version.get("versionNumber"));
            return Reply.ok("查询成功", data);
        });
        server.secured("POST", MtsServer.MTS + "whiteList/queryWhiteOne", call -> {
            if (!call.jobNo().equals(call.json().getAsJsonObject().get("jobNo").getAsString())) {
                return Reply.of("403", "无权查询其他工号的功能权限", null);
            }
            JsonObject data = new JsonObject();
            data.add("userRole", call.user.get("role"));
            data.add("userRoleMeaning", call.user.get("roleMeaning"));
            data.add("userName", call.user.get("userName"));
            data.add("jobNo", call.user.get("account"));
            data.add("jurisdictionLabel", call.user.get("jurisdictionLabel"));
            data.add("jurisdictionList", jurisdictions(server, call.user));
            return Reply.ok("查询成功", data);
        });
        server.secured("GET", MtsServer.MTS + "MtsFaultCode/querySynchronizationFaultCode",
                call -> Reply.ok("故障代码表同步成功", server.state().get("faultCodes")));
        server.secured("GET", MtsServer.MTS + "whiteList/querySynchronizationWhiteList",
                call -> Reply.ok("白名单同步成功", server.state().get("whiteList")));
        server.secured("POST", MtsServer.MTS + "operationLog/addOperationLog", call -> {
            server.state().getAsJsonArray("operationLog").addAll(call.json().getAsJsonArray());
            return Reply.ok("上传成功", "ok");
        });
    }

    /** The user's function authorities as [{jurisdictionCode, jurisdictionName}]. */
    private static JsonArray jurisdictions(MtsServer server, JsonObject user) {
        JsonObject names = server.state().getAsJsonObject("functions");
        JsonArray list = new JsonArray();
        for (JsonElement code : user.getAsJsonArray("functions")) {
            JsonObject item = new JsonObject();
            item.add("jurisdictionCode", code);
            item.add("jurisdictionName", names.get(code.getAsString()));
            list.add(item);
        }
        return list;
    }
}
