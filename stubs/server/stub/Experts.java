/*
 * Part of the server stand-in (see Server): the expert pool, {id, name, phone, briefInfo}, and the
 * experts' service records for a team's project, answered with the team and project names and the
 * score (the five scores added up).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Experts {

    private static final String[] RECORD = {"expertId", "teamId", "projectId", "major", "singleCost", "serviceStart",
            "serviceEnd", "serviceDays", "totalCost", "scoreTechnology", "scoreEfficiency", "scoreDepth", "scoreConnect",
            "scoreAttitude", "remake"};

    static void register(Server server) {
        server.route("GET", "/expert/page", req -> {
            String item = req.param("item");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : req.server.store.table("experts")) {
                JsonObject expert = row.getAsJsonObject();
                if (item == null || expert.get("name").getAsString().contains(item) || expert.get("phone").getAsString().contains(item)) {
                    rows.add(expert);
                }
            }
            return page(req, rows);
        });
        server.route("GET", "/expert/count", req -> req.server.store.table("experts").size());
        server.route("GET", "/expert/recordpage", req -> {
            String expertId = req.need("expertId", "缺少专家");
            String teamId = req.param("teamId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : req.server.store.table("records")) {
                JsonObject record = row.getAsJsonObject();
                if (record.get("expertId").getAsString().equals(expertId)
                        && (teamId == null || teamId.isEmpty() || record.get("teamId").getAsString().equals(teamId))) {
                    rows.add(answer(req.server.store, record));
                }
            }
            return page(req, rows);
        });
        server.route("POST", "/expert/record", req -> {
            Teams.team(req.server.store, req.need("teamId", "请选择团队"));
            save(req, "records", RECORD);
            return true;
        });
        server.route("DELETE", "/expert/record", req -> req.server.store.table("records").remove(row(req.server.store, "records", req.rest(0))));
        server.route("POST", "/expert", req -> {
            save(req, "experts", new String[]{"name", "phone", "briefInfo"});
            return true;
        });
        server.route("DELETE", "/expert", req -> {
            JsonArray records = req.server.store.table("records");
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).getAsJsonObject().get("expertId").getAsString().equals(req.rest(0))) {
                    records.remove(i);
                }
            }
            return req.server.store.table("experts").remove(row(req.server.store, "experts", req.rest(0)));
        });
    }

    /** Creates the row, or updates it when the request names an id, with the given fields. */
    private static void save(Server.Req req, String table, String[] fields) {
        String id = req.param("id");
        JsonObject row = id == null ? new JsonObject() : row(req.server.store, table, id);
        if (id == null) {
            row.addProperty("id", req.server.store.nextId());
            req.server.store.table(table).add(row);
        }
        for (String field : fields) {
            row.addProperty(field, req.param(field));
        }
    }

    private static JsonObject row(Store store, String table, String id) {
        return store.need(table, id, "记录不存在");
    }

    /** The page "current" (from 1) of "size" rows, newest first, as {records}. */
    private static JsonObject page(Server.Req req, List<JsonObject> rows) {
        int size = Integer.parseInt(req.need("size", "缺少参数"));
        int from = (Integer.parseInt(req.need("current", "缺少参数")) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = rows.size() - 1 - from; i >= 0 && records.size() < size; i--) {
            records.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        return page;
    }

    private static JsonObject answer(Store store, JsonObject record) {
        JsonObject answer = record.deepCopy();
        JsonObject team = Teams.team(store, record.get("teamId").getAsString());
        answer.add("teamName", team.get("name"));
        for (JsonElement project : team.getAsJsonArray("projects")) {
            if (project.getAsJsonObject().get("id").getAsString().equals(record.get("projectId").getAsString())) {
                answer.add("projectName", project.getAsJsonObject().get("projectName"));
            }
        }
        int score = 0;
        for (int i = 9; i < 14; i++) {
            String value = record.get(RECORD[i]).getAsString();
            score += value.matches("\\d+") ? Integer.parseInt(value) : 0;
        }
        answer.addProperty("score", score);
        return answer;
    }
}
