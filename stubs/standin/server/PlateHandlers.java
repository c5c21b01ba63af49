// Part of the maintenance-server stand-in (see MtsServer): the plate verification code of an elevator.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PlateHandlers {
    private PlateHandlers() {
    }

    static void register(MtsServer server) {
        // the app asks only after its authority check; the server checks again
        server.secured("POST", MtsServer.MTS + "module/getPrintingPlateCode", call -> {
            String contractNo = ContractHandlers.field(call, "eleContractNo");
            JsonObject elevator = ContractHandlers.elevator(server, contractNo);
            if (elevator == null || !ContractHandlers.authorised(elevator, call.jobNo())) {
                return Reply.of("403", "您没有该电梯的权限", null);
            }
            JsonObject data = new JsonObject();
            data.add("code", elevator.get("plateCode"));
            data.addProperty("eleContractNo", contractNo);
            data.addProperty("elenoInitNo", ContractHandlers.field(call, "elenoInitNo"));
            data.add("idList", new JsonArray());
            data.add("reformList", new JsonArray());
            return Reply.ok("验证码申请成功", data);
        });
    }
}
