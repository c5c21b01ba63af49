// Part of the maintenance-server stand-in (see MtsServer): the task packages released to a job number, a task's
// description, and the packages themselves as zip files built from the state (/files/tasks/<zipName>.zip).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * State "tasks": one entry per release {taskNumber, taskName, releaseDate, deadline, zipName, jobNos, taskDescribe,
 * lastUpdateDate, steps: [{nodeCode, parentCode, nodeSeq, stepCode, stepName, judgeValue, dataJSON (an object)}],
 * csv: {name: [[header...], [row...]...]}}. The package holds <zipName>/<zipName>.txt, the task as the app reads it
 * (each step with its taskNumber and dataJSON as a string), and <zipName>/<name>.csv for each CSV a step names in its
 * dataJSON (saveFile, floorPresetTable).
 */
final class TaskHandlers {
    private static final String FILES = "/files/tasks/";
    private static final String[] CSV_KEYS = {"saveFile", "floorPresetTable"};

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
            for (JsonObject task : released(server, call)) {
                JsonObject release = new JsonObject();
                for (String field : new String[]{"taskNumber", "taskName", "releaseDate", "deadline", "zipName"}) {
                    release.add(field, task.get(field));
                }
                release.addProperty("taskZipUrl", server.base() + FILES + release.get("zipName").getAsString() + ".zip");
                tasks.add(release);
            }
            Comparator<JsonObject> order = Comparator.comparing(task -> task.get(column).getAsString());
            tasks.sort("desc".equals(param.get("orderBy").getAsString()) ? order.reversed() : order);
            JsonArray data = new JsonArray();
            tasks.forEach(data::add);
            return Reply.ok("查询成功", data);
        });
        server.secured("POST", MtsServer.MTS + "taskProcedure/getTaskDescByNumber", call -> {
            String number = call.json().getAsJsonObject().get("taskNumber").getAsString();
            JsonObject newest = null;
            for (JsonObject task : released(server, call)) {
                if (task.get("taskNumber").getAsString().equals(number)
                        && (newest == null || task.get("releaseDate").getAsString().compareTo(newest.get("releaseDate").getAsString()) > 0)) {
                    newest = task;
                }
            }
            if (newest == null) {
                return Reply.of("404", "任务不存在或未发布给您", null);
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"taskNumber", "taskName", "taskDescribe", "lastUpdateDate"}) {
                data.add(field, newest.get(field));
            }
            return Reply.ok("查询成功", data);
        });
        server.secured("GET", FILES, call -> {
            for (JsonObject task : released(server, call)) {
                String name = task.get("zipName").getAsString() + ".zip";
                if (call.path.equals(FILES + name)) {
                    return Reply.file(name, zip(task));
                }
            }
            return Reply.status(404);
        });
    }

    /** The releases of the call's user. */
    private static List<JsonObject> released(MtsServer server, Call call) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement task : server.state().getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().getAsJsonArray("jobNos").contains(call.user.get("account"))) {
                tasks.add(task.getAsJsonObject());
            }
        }
        return tasks;
    }

    private static byte[] zip(JsonObject task) throws IOException {
        String folder = task.get("zipName").getAsString() + "/";
        JsonObject described = new JsonObject();
        described.add("taskName", task.get("taskName"));
        described.add("taskDescribe", task.get("taskDescribe"));
        JsonArray steps = new JsonArray();
        described.add("taskProcedureList", steps);
        Set<String> named = new LinkedHashSet<>();
        for (JsonElement element : task.getAsJsonArray("steps")) {
            JsonObject step = element.getAsJsonObject().deepCopy();
            JsonObject data = step.getAsJsonObject("dataJSON");
            step.add("taskNumber", task.get("taskNumber"));
            step.addProperty("dataJSON", MtsServer.GSON.toJson(data));
            steps.add(step);
            for (String key : CSV_KEYS) {
                if (data.has(key)) {
                    named.add(data.get(key).getAsString());
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, folder + task.get("zipName").getAsString() + ".txt", MtsServer.GSON.toJson(described));
            for (String name : named) {
                entry(zip, folder + name + ".csv", csv(task.getAsJsonObject("csv").getAsJsonArray(name)));
            }
        }
        return bytes.toByteArray();
    }

    private static String csv(JsonArray rows) {
        StringBuilder text = new StringBuilder();
        for (JsonElement row : rows) {
            List<String> cells = new ArrayList<>();
            row.getAsJsonArray().forEach(cell -> cells.add(cell.getAsString()));
            text.append(String.join(",", cells)).append("\r\n");
        }
        return text.toString();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
