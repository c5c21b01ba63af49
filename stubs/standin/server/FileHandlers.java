// Part of the maintenance-server stand-in (see MtsServer): each user's cloud disk — a tree of folders and files under
// the user's root folder (list, search, sort, new folder, rename, delete, move, upload) and the files themselves.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * State "cloud": {nextId, nodes: [{id, jobNo, pfileId (0 for a root), fileType ("pkg" = folder, else the extension),
 * fileName, repeatNo ("(n)" when the name is taken in its folder), creationDate, and for files bytes and storage (the
 * key of the download address)}], blobs: {storage: base64 of an uploaded file}}. A seeded file has no blob: its
 * content is its name repeated up to its size.
 */
final class FileHandlers {
    private static final String FILES = "/files/cloud/";

    private FileHandlers() {
    }

    static void register(MtsServer server) {
        server.secured("POST", MtsServer.MTS + "file/queryByData", call -> {
            JsonObject param = call.json().getAsJsonObject();
            if (!call.jobNo().equals(text(param, "jobNo"))) {
                return Reply.of("403", "无权查看其他工号的云盘", null);
            }
            JsonObject folder = text(param, "pfileId").isEmpty() ? root(server, call) : folder(server, call, text(param, "pfileId"));
            if (folder == null) {
                return Reply.of("404", "文件夹不存在", null);
            }
            String search = text(param, "fileName").toUpperCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject node : children(server, folder)) {
                if (shown(node).toUpperCase().contains(search)) {
                    rows.add(node);
                }
            }
            rows.sort(order(text(param, "orderColumn"), text(param, "orderBy")));
            JsonArray relations = new JsonArray();
            rows.forEach(node -> relations.add(relation(node)));
            long used = 0;
            for (JsonElement node : nodes(server)) {
                if (own(call, node.getAsJsonObject()) && !isFolder(node.getAsJsonObject())) {
                    used += node.getAsJsonObject().get("bytes").getAsLong();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", folder.get("id").getAsString());
            data.addProperty("jobNo", call.jobNo());
            data.addProperty("total", rows.size());
            data.addProperty("cloudSize", mb(used));
            data.add("fileRelations", relations);
            return Reply.ok("查询成功", data);
        });
        server.secured("POST", MtsServer.MTS + "file/addEmployeeFolder", call -> {
            JsonObject param = call.json().getAsJsonObject();
            if (!call.jobNo().equals(text(param, "jobNo"))) {
                return Reply.of("403", "无权修改其他工号的云盘", null);
            }
            JsonObject folder = folder(server, call, text(param, "pfileId"));
            if (folder == null) {
                return Reply.of("404", "上级文件夹不存在", null);
            }
            if (text(param, "fileName").trim().isEmpty()) {
                return Reply.of("400", "文件夹名称不能为空", null);
            }
            add(server, call, folder, text(param, "fileName").trim(), "pkg");
            return Reply.ok("新建成功", null);
        });
        server.secured("POST", MtsServer.MTS + "file/updateFileName", call -> {
            JsonObject param = call.json().getAsJsonObject();
            JsonObject node = item(server, call, text(param, "id"));
            if (node == null) {
                return Reply.of("404", "文件不存在", null);
            }
            if (text(param, "fileName").trim().isEmpty()) {
                return Reply.of("400", "名称不能为空", null);
            }
            node.addProperty("fileName", text(param, "fileName").trim());
            place(server, node, node.get("pfileId").getAsInt());
            return Reply.ok("重命名成功", null);
        });
        server.secured("POST", MtsServer.MTS + "file/deleteMtsFileRelation", call -> {
            List<JsonObject> items = items(server, call);
            if (items == null) {
                return Reply.of("404", "文件不存在", null);
            }
            items.forEach(node -> delete(server, node));
            return Reply.ok("删除成功", null);
        });
        server.secured("POST", MtsServer.MTS + "file/moveFile", call -> {
            JsonObject target = folder(server, call, text(call.json().getAsJsonObject(), "pfileId"));
            List<JsonObject> items = items(server, call);
            if (target == null || items == null) {
                return Reply.of("404", "文件或目标文件夹不存在", null);
            }
            for (JsonObject node : items) {
                for (JsonObject up = target; up != null; up = find(server, up.get("pfileId").getAsString())) {
                    if (up == node) {
                        return Reply.of("400", "不能将文件夹移动到自身或其子文件夹中", null);
                    }
                }
            }
            items.forEach(node -> place(server, node, target.get("id").getAsInt()));
            return Reply.ok("移动成功", null);
        });
        server.secured("POST", MtsServer.MTS + "file/downloadFileRelation", call -> {
            List<JsonObject> items = items(server, call);
            if (items == null) {
                return Reply.of("404", "文件不存在", null);
            }
            JsonArray data = new JsonArray();
            for (JsonObject node : items) {
                if (!isFolder(node)) {
                    JsonObject bean = relation(node);
                    bean.addProperty("downloadAddress", server.base() + FILES + node.get("storage").getAsString());
                    data.add(bean);
                }
            }
            return data.size() == 0 ? Reply.of("400", "所选项中没有可下载的文件", null) : Reply.ok("获取下载地址成功", data);
        });
        server.secured("POST", MtsServer.MTS + "file/uploadFileByJobNo", call -> {
            String jobNo = "";
            String pfileId = "";
            Call.Part file = null;
            for (Call.Part part : call.parts()) {
                if (part.filename != null) {
                    file = part;
                } else if (part.name.equals("jobNo")) {
                    jobNo = part.text();
                } else if (part.name.equals("pfileId")) {
                    pfileId = part.text();
                }
            }
            if (!call.jobNo().equals(jobNo)) {
                return Reply.of("403", "无权上传到其他工号的云盘", null);
            }
            JsonObject folder = folder(server, call, pfileId);
            if (folder == null || file == null) {
                return Reply.of("404", "没有收到文件或目标文件夹不存在", null);
            }
            String name = Call.decode(file.filename);
            int dot = name.lastIndexOf('.');
            JsonObject node = add(server, call, folder, dot > 0 ? name.substring(0, dot) : name, dot > 0 ? name.substring(dot + 1) : "");
            node.addProperty("bytes", file.content.length);
            node.addProperty("storage", UUID.randomUUID().toString());
            cloud(server).getAsJsonObject("blobs").addProperty(node.get("storage").getAsString(), Base64.getEncoder().encodeToString(file.content));
            return Reply.ok("上传成功", null);
        });
        // download addresses hold the file's storage key, as stored objects are fetched; the app sends no token here
        server.open("GET", FILES, call -> {
            String storage = call.path.substring(FILES.length());
            for (JsonElement element : nodes(server)) {
                JsonObject node = element.getAsJsonObject();
                if (!isFolder(node) && storage.equals(node.get("storage").getAsString())) {
                    return Reply.file(shown(node), content(server, node));
                }
            }
            return Reply.status(404);
        });
    }

    private static JsonObject cloud(MtsServer server) {
        return server.state().getAsJsonObject("cloud");
    }

    private static JsonArray nodes(MtsServer server) {
        return cloud(server).getAsJsonArray("nodes");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isFolder(JsonObject node) {
        return node.get("fileType").getAsString().equals("pkg");
    }

    private static boolean own(Call call, JsonObject node) {
        return node.get("jobNo").getAsString().equals(call.jobNo());
    }

    private static JsonObject find(MtsServer server, String id) {
        for (JsonElement node : nodes(server)) {
            if (node.getAsJsonObject().get("id").getAsString().equals(id)) {
                return node.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject root(MtsServer server, Call call) {
        for (JsonElement node : nodes(server)) {
            if (own(call, node.getAsJsonObject()) && node.getAsJsonObject().get("pfileId").getAsInt() == 0) {
                return node.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's folder with this id, or null. */
    private static JsonObject folder(MtsServer server, Call call, String id) {
        JsonObject node = find(server, id);
        return node != null && own(call, node) && isFolder(node) ? node : null;
    }

    /** The user's folder or file with this id, not the root; or null. */
    private static JsonObject item(MtsServer server, Call call, String id) {
        JsonObject node = find(server, id);
        return node != null && own(call, node) && node.get("pfileId").getAsInt() != 0 ? node : null;
    }

    /** The items of the request's idList; null if one of them is not the user's. */
    private static List<JsonObject> items(MtsServer server, Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : call.json().getAsJsonObject().getAsJsonArray("idList")) {
            JsonObject node = item(server, call, id.getAsString());
            if (node == null) {
                return null;
            }
            items.add(node);
        }
        return items;
    }

    private static List<JsonObject> children(MtsServer server, JsonObject folder) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement node : nodes(server)) {
            if (node.getAsJsonObject().get("pfileId").getAsInt() == folder.get("id").getAsInt()) {
                children.add(node.getAsJsonObject());
            }
        }
        return children;
    }

    /** The name as the app shows it: name, repeat number, extension. */
    private static String shown(JsonObject node) {
        return node.get("fileName").getAsString() + text(node, "repeatNo") + (isFolder(node) ? "" : "." + node.get("fileType").getAsString());
    }

    private static String mb(long bytes) {
        return String.format(Locale.ROOT, "%.2f", bytes / 1048576.0);
    }

    private static Comparator<JsonObject> order(String column, String by) {
        Comparator<JsonObject> order;
        if (column.equals("fileName")) {
            order = Comparator.comparing(FileHandlers::shown);
        } else if (column.equals("fileSize")) {
            order = Comparator.comparingLong(node -> isFolder(node) ? 0 : node.get("bytes").getAsLong());
        } else if (column.equals("creationDate")) {
            order = Comparator.comparing(node -> node.get("creationDate").getAsString());
        } else {
            order = Comparator.comparing(node -> !isFolder(node)); // folders first
        }
        order = order.thenComparingInt(node -> node.get("id").getAsInt());
        return "desc".equals(by) ? order.reversed() : order;
    }

    /** A row as the app reads it (FileRelationsBean, DownloadBean). */
    private static JsonObject relation(JsonObject node) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "pfileId", "jobNo", "fileType", "fileName", "repeatNo", "creationDate"}) {
            row.add(field, node.get(field));
        }
        row.add("fileRealName", node.get("fileName"));
        row.addProperty("createdBy", node.get("jobNo").getAsString());
        if (!isFolder(node)) {
            row.addProperty("fileSize", mb(node.get("bytes").getAsLong()));
        }
        return row;
    }

    /** A new folder or file of the user in the folder. */
    private static JsonObject add(MtsServer server, Call call, JsonObject folder, String fileName, String fileType) {
        JsonObject node = new JsonObject();
        int id = cloud(server).get("nextId").getAsInt();
        cloud(server).addProperty("nextId", id + 1);
        node.addProperty("id", id);
        node.addProperty("jobNo", call.jobNo());
        node.addProperty("fileType", fileType);
        node.addProperty("fileName", fileName);
        node.addProperty("creationDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        place(server, node, folder.get("id").getAsInt());
        nodes(server).add(node);
        return node;
    }

    /** Puts the node into the folder; a name taken there by another item of the same type gets the next "(n)". */
    private static void place(MtsServer server, JsonObject node, int folderId) {
        node.addProperty("pfileId", folderId);
        node.remove("repeatNo");
        int taken = -1;
        for (JsonElement element : nodes(server)) {
            JsonObject other = element.getAsJsonObject();
            if (other != node && other.get("pfileId").getAsInt() == folderId && other.get("fileType").equals(node.get("fileType"))
                    && other.get("fileName").equals(node.get("fileName"))) {
                String repeatNo = text(other, "repeatNo");
                taken = Math.max(taken, repeatNo.isEmpty() ? 0 : Integer.parseInt(repeatNo.replaceAll("\\D", "")));
            }
        }
        if (taken >= 0) {
            node.addProperty("repeatNo", "(" + (taken + 1) + ")");
        }
    }

    /** Removes the node, a folder with everything in it, and the stored files. */
    private static void delete(MtsServer server, JsonObject node) {
        if (isFolder(node)) {
            children(server, node).forEach(child -> delete(server, child));
        } else {
            cloud(server).getAsJsonObject("blobs").remove(node.get("storage").getAsString());
        }
        nodes(server).remove(node);
    }

    private static byte[] content(MtsServer server, JsonObject node) {
        JsonElement blob = cloud(server).getAsJsonObject("blobs").get(node.get("storage").getAsString());
        if (blob != null) {
            return Base64.getDecoder().decode(blob.getAsString());
        }
        byte[] line = (shown(node) + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] content = new byte[node.get("bytes").getAsInt()];
        for (int i = 0; i < content.length; i++) {
            content[i] = line[i % line.length];
        }
        return content;
    }
}
