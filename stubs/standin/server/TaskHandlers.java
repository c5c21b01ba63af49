// Part of the maintenance-server stand-in (see MtsServer): the task packages released to a job number.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TaskHandlers {
    private TaskHandlers() {
    }

    static void register(MtsServer server) {
        server.secured("POST", MtsServer.MTS + "taskProcedure/getTaskReleaseInfoByJobNo", call -> {
            JsonObject param = call.json().getAsJsonObject();
            if (!call.jobNo().equals(param.get("jobNo").getAsString())) {
                return Reply.of("403", "无权查询其他工号的任务", null);
            }
            String column = param.get("orderColumn").getAsString();
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement task : server.state().getAsJsonArray("tasks")) {
                if (task.getAsJsonObject().getAsJsonArray("jobNos").contains(call.user.get("account"))) {
                    JsonObject release = new JsonObject();
                    for (String field : new String[]{"taskNumber", "taskName", "releaseDate", "deadline", "zipName"}) {
                        release.add(field, task.getAsJsonObject().get(field));
                    }
                    release.addProperty("taskZipUrl", server.base() + "/files/tasks/" + release.get("zipName").getAsString() + ".zip");
                    tasks.add(release);
                }
            }
            Comparator<JsonObject> order = Comparator.comparing(task -> task.get(column).getAsString());
            tasks.sort("desc".equals(param.get("orderBy").getAsString()) ? order.reversed() : order);
            JsonArray data = new JsonArray();
            tasks.forEach(data::add);
            return Reply.ok("查询成功", data);
        });
    }
}
