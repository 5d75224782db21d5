/*
 * Part of the server stand-in (see Server): everything it keeps, in memory. Tables are JSON
 * arrays by name, first filled from data.json; uploaded files are kept by name.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Store {

    private final File file;
    JsonObject data;
    public final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    Store(File file) throws IOException {
        this.file = file;
        reset();
    }

    /** Back to the data file's contents, forgetting everything stored since. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        lastId = 1000;
    }

    /** The rows of a table, made empty when the data file has none. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject byId(String table, String id) {
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row with the id, or a refusal with the message. */
    public JsonObject need(String table, String id, String msg) {
        JsonObject row = byId(table, id);
        if (row == null) {
            throw new Server.Fail(msg);
        }
        return row;
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }
}
