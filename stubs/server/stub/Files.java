/*
 * Part of the server stand-in (see Server): uploads. Each file is kept and served back at its
 * publicUrl.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

class Files {

    static void register(Server server) {
        server.route("POST", "/file/upload", req -> keep(req, parts(req).get(0)));
        server.route("POST", "/file/uploads", req -> {
            JsonArray answer = new JsonArray();
            for (Server.Part part : parts(req)) {
                answer.add(keep(req, part));
            }
            return answer;
        });
    }

    private static List<Server.Part> parts(Server.Req req) {
        List<Server.Part> parts = req.files.get("file");
        if (parts == null || parts.isEmpty()) {
            throw new Server.Fail("请选择文件");
        }
        return parts;
    }

    /** {fileId, fileName, publicUrl} of a kept file; the app sends names URL-encoded. */
    private static JsonObject keep(Server.Req req, Server.Part part) {
        String id = req.server.store.nextId();
        String name = id + "_" + Server.decode(part.fileName);
        req.server.store.files.put(name, part.data);
        JsonObject file = new JsonObject();
        file.addProperty("fileId", id);
        file.addProperty("fileName", Server.decode(part.fileName));
        file.addProperty("publicUrl", req.server.address() + "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
        return file;
    }
}
