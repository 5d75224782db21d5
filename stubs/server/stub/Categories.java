/*
 * Part of the server stand-in (see Server): the post categories (statu 1 in use, 0 stopped), which
 * also serve as the task categories of the templates.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Categories {

    static void register(Server server) {
        server.route("GET", "/category/list", req -> req.server.store.table("categories"));
        server.route("GET", "/category/detail", req -> category(req.server.store, req.rest(0)));
        server.route("POST", "/category/saveOrUpdate", Categories::save);
        server.route("GET", "/task/category", req -> {
            JsonArray answer = new JsonArray();
            for (JsonElement row : req.server.store.table("categories")) {
                if (row.getAsJsonObject().get("statu").getAsInt() == 1) {
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    static JsonObject category(Store store, String id) {
        return store.need("categories", id, "分类不存在");
    }

    /** A new category (no id) or the given fields of an existing one. */
    private static Object save(Server.Req req) {
        Store store = req.server.store;
        String id = req.param("id");
        String name = req.need("categoryName", "请输入名称");
        JsonObject row;
        if (id == null || id.isEmpty()) {
            req.need("scopeType", "请选择范围");
            row = new JsonObject();
            row.addProperty("id", store.nextId());
            row.addProperty("needWorkPower", "0");
            row.addProperty("statu", 1);
            store.table("categories").add(row);
        } else {
            row = category(store, id);
        }
        row.addProperty("categoryName", name);
        for (String key : new String[]{"needWorkPower", "scopeType"}) {
            if (req.param(key) != null) {
                row.addProperty(key, req.param(key));
            }
        }
        if (req.param("statu") != null) {
            row.addProperty("statu", Integer.parseInt(req.param("statu")));
        }
        for (Map.Entry<String, JsonElement> scopes : store.data.getAsJsonObject("scopes").entrySet()) {
            for (JsonElement scope : scopes.getValue().getAsJsonArray()) {
                if (scope.getAsJsonObject().get("code").getAsString().equals(row.get("scopeType").getAsString())) {
                    row.add("scopeTypeName", scope.getAsJsonObject().get("desc"));
                }
            }
        }
        return true;
    }
}
