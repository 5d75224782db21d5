/*
 * Part of the server stand-in (see Server): the app's releases, kept in data.json; the update check
 * gets the newest, with its download address under this server.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class App {

    static void register(Server server) {
        server.route("GET", "/app/version", req -> {
            JsonObject newest = null;
            for (JsonElement row : req.server.store.table("versions")) {
                if (newest == null || row.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = row.getAsJsonObject();
                }
            }
            JsonObject answer = newest.deepCopy();
            answer.addProperty("url", req.server.address() + newest.get("url").getAsString());
            return answer;
        });
    }
}
