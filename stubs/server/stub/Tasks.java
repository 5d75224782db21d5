/*
 * Part of the server stand-in (see Server): task templates, the team task each target team gets
 * from a template, the sub-tasks that give a team task its owners, and the task centre. A sub-task
 * is done when a post was made for it (the post's taskId): today for a day task (cycleType 1),
 * within the start and end dates for a stage task (cycleType 2).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class Tasks {

    static void register(Server server) {
        server.route("GET", "/task/template", Tasks::templates);
        server.route("POST", "/task/template", req -> saveTemplate(req, new JsonObject()));
        server.route("PUT", "/task/template", req -> saveTemplate(req, row(req.server.store, "templates", req.need("id", "缺少参数"))));
        server.route("DELETE", "/task/template", req -> {
            Store store = req.server.store;
            JsonObject template = row(store, "templates", req.rest(0));
            for (JsonObject task : select(store, "teamtasks", "templateId", template.get("id").getAsString())) {
                drop(store, task);
            }
            store.table("templates").remove(template);
            return true;
        });
        server.route("GET", "/task/analyze", req -> {
            Store store = req.server.store;
            JsonArray items = new JsonArray();
            int done = 0, total = 0;
            for (JsonObject task : select(store, "teamtasks", "templateId", row(store, "templates", req.rest(0)).get("id").getAsString())) {
                JsonObject item = progress(store, task, new JsonObject());
                item.add("teamName", Teams.team(store, task.get("teamId").getAsString()).get("name"));
                done += item.get("taskDone").getAsInt();
                total += item.get("taskTotal").getAsInt();
                item.add("done", item.remove("taskDone"));
                item.add("total", item.remove("taskTotal"));
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("done", done);
            answer.addProperty("total", total);
            answer.add("items", items);
            return answer;
        });
        server.route("GET", "/task/center", req -> {
            JsonArray groups = groups(req, false);
            int joined = 0;
            for (JsonElement group : groups) {
                for (JsonElement task : group.getAsJsonObject().getAsJsonArray("taskList")) {
                    joined += task.getAsJsonObject().remove("owned").getAsInt();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("sonJoinCount", joined);
            answer.add("taskList", groups);
            return answer;
        });
        server.route("GET", "/task/teamtask", req -> groups(req, true));
        server.route("GET", "/task/centerdetail", req -> detail(req.server.store, req.rest(0)));
        server.route("GET", "/task/teamtaskdetail", req -> detail(req.server.store, req.rest(0)));
        server.route("POST", "/task/sonTask", req -> {
            JsonObject son = new JsonObject();
            son.addProperty("id", req.server.store.nextId());
            son.addProperty("teamTaskId", row(req.server.store, "teamtasks", req.need("templateTaskId", "缺少参数")).get("id").getAsString());
            saveSon(req, son);
            req.server.store.table("sontasks").add(son);
            return true;
        });
        server.route("PUT", "/task/sonTask", req -> saveSon(req, row(req.server.store, "sontasks", req.need("id", "缺少参数"))));
        server.route("DELETE", "/task/sonTask", req -> req.server.store.table("sontasks").remove(row(req.server.store, "sontasks", req.rest(0))));
    }

    private static Object templates(Server.Req req) {
        Store store = req.server.store;
        String cycleType = req.param("cycleType");
        JsonArray records = new JsonArray();
        for (JsonElement element : store.table("templates")) {
            JsonObject template = element.getAsJsonObject();
            if (cycleType != null && !cycleType.equals(template.get("cycleType").getAsString())) {
                continue;
            }
            JsonObject record = describe(store, template, new JsonObject());
            record.add("id", num(template.get("id")));
            JsonArray ids = new JsonArray();
            JsonArray names = new JsonArray();
            for (JsonElement team : template.getAsJsonArray("targetTeams")) {
                ids.add(num(team));
                names.add(Teams.team(store, team.getAsString()).get("name"));
            }
            record.add("targetTeams", ids);
            record.add("targetTeamsName", names);
            records.add(record);
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        return page;
    }

    /** Stores the template's fields and gives each target team its task, dropping those of teams no longer targeted. */
    private static Object saveTemplate(Server.Req req, JsonObject template) {
        Store store = req.server.store;
        JsonArray teams = req.body.getAsJsonArray("targetTeams");
        if (teams == null || teams.isEmpty()) {
            throw new Server.Fail("请选择团队");
        }
        for (JsonElement team : teams) {
            Teams.team(store, team.getAsString());
        }
        Categories.category(store, req.need("issueCat", "请选择任务类型"));
        for (String key : new String[]{"taskDesc", "issueCat", "cycleType", "startTime", "endTime"}) {
            template.addProperty(key, req.need(key, "缺少参数"));
        }
        if (!template.has("id")) {
            template.addProperty("id", store.nextId());
            store.table("templates").add(template);
        }
        template.add("targetTeams", teams);
        String id = template.get("id").getAsString();
        List<String> tasked = new ArrayList<>();
        for (JsonObject task : select(store, "teamtasks", "templateId", id)) {
            if (teams.contains(task.get("teamId"))) {
                tasked.add(task.get("teamId").getAsString());
            } else {
                drop(store, task);
            }
        }
        for (JsonElement team : teams) {
            if (!tasked.contains(team.getAsString())) {
                JsonObject task = new JsonObject();
                task.addProperty("id", store.nextId());
                task.addProperty("templateId", id);
                task.add("teamId", team);
                store.table("teamtasks").add(task);
            }
        }
        return true;
    }

    private static Object saveSon(Server.Req req, JsonObject son) {
        JsonObject task = row(req.server.store, "teamtasks", son.get("teamTaskId").getAsString());
        son.addProperty("taskDesc", req.need("taskDesc", "请输入描述"));
        JsonArray users = req.body.getAsJsonArray("userList");
        if (users == null || users.isEmpty()) {
            throw new Server.Fail("请选择负责人");
        }
        for (JsonElement user : users) {
            if (Teams.role(Teams.team(req.server.store, task.get("teamId").getAsString()), user.getAsString()) == null) {
                throw new Server.Fail("负责人不在该团队");
            }
        }
        son.add("userList", users);
        return true;
    }

    /** The teams of the user (with leaders only: the teams the user leads) that have tasks, each with its tasks. */
    private static JsonArray groups(Server.Req req, boolean leaders) {
        Store store = req.server.store;
        String userId = req.userId();
        JsonArray groups = new JsonArray();
        for (JsonObject team : Teams.of(store, req.user)) {
            if (leaders && !Teams.isSiteAdmin(req.user) && !"2".equals(Teams.role(team, userId))) {
                continue;
            }
            JsonArray tasks = new JsonArray();
            for (JsonObject task : select(store, "teamtasks", "teamId", team.get("id").getAsString())) {
                JsonObject row = describe(store, row(store, "templates", task.get("templateId").getAsString()), progress(store, task, new JsonObject()));
                row.add("id", num(task.get("id")));
                int owned = 0;
                for (JsonObject son : select(store, "sontasks", "teamTaskId", task.get("id").getAsString())) {
                    owned += son.getAsJsonArray("userList").contains(new JsonPrimitive(userId)) ? 1 : 0;
                }
                row.addProperty("join", owned > 0);
                if (!leaders) {
                    row.addProperty("owned", owned);
                }
                tasks.add(row);
            }
            if (!tasks.isEmpty()) {
                JsonObject group = new JsonObject();
                group.add("teamId", num(team.get("id")));
                group.add("teamName", team.get("name"));
                group.add("taskList", tasks);
                groups.add(group);
            }
        }
        return groups;
    }

    /** A team task as TeskDetaiBean reads it: the template's fields, its category's, progress and sub-tasks with their owners. */
    private static JsonObject detail(Store store, String id) {
        JsonObject task = row(store, "teamtasks", id);
        JsonObject template = row(store, "templates", task.get("templateId").getAsString());
        JsonObject answer = describe(store, template, progress(store, task, new JsonObject()));
        JsonObject category = store.byId("categories", template.get("issueCat").getAsString());
        if (category != null) {
            answer.add("scopeType", category.get("scopeType"));
            answer.add("needWorkPower", category.get("needWorkPower"));
        }
        JsonArray sons = new JsonArray();
        for (JsonObject son : select(store, "sontasks", "teamTaskId", id)) {
            JsonObject row = new JsonObject();
            row.add("id", num(son.get("id")));
            row.add("taskDesc", son.get("taskDesc"));
            JsonArray users = new JsonArray();
            for (JsonElement userId : son.getAsJsonArray("userList")) {
                JsonObject account = store.byId("users", userId.getAsString());
                JsonObject user = new JsonObject();
                user.add("id", num(userId));
                user.add("name", account.get("name"));
                user.add("avatar", account.get("avatar"));
                users.add(user);
            }
            row.add("userList", users);
            sons.add(row);
        }
        answer.add("sonTask", sons);
        return answer;
    }

    /** Adds the template's own fields and its category's name to the answer. */
    private static JsonObject describe(Store store, JsonObject template, JsonObject answer) {
        for (String key : new String[]{"taskDesc", "startTime", "endTime"}) {
            answer.add(key, template.get(key));
        }
        answer.add("cycleType", num(template.get("cycleType")));
        answer.add("issueCat", num(template.get("issueCat")));
        JsonObject category = store.byId("categories", template.get("issueCat").getAsString());
        answer.add("issueCatName", category == null ? null : category.get("categoryName"));
        return answer;
    }

    private static JsonObject progress(Store store, JsonObject task, JsonObject answer) {
        return progress(store, task, LocalDate.now().toString(), answer);
    }

    /** taskTotal: the team task's sub-tasks; taskDone: those with a post made for them in the period as of the day (a day task: that day; a stage task: from its start to the day). */
    static JsonObject progress(Store store, JsonObject task, String asOf, JsonObject answer) {
        JsonObject template = row(store, "templates", task.get("templateId").getAsString());
        String from = template.get("startTime").getAsString(), to = template.get("endTime").getAsString();
        if (template.get("cycleType").getAsString().equals("1")) {
            from = to = asOf;
        } else if (asOf.compareTo(to) < 0) {
            to = asOf;
        }
        List<JsonObject> sons = select(store, "sontasks", "teamTaskId", task.get("id").getAsString());
        int done = 0;
        for (JsonObject son : sons) {
            for (JsonObject post : select(store, "posts", "taskId", son.get("id").getAsString())) {
                String day = post.get("createTime").getAsString().substring(0, 10);
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    done++;
                    break;
                }
            }
        }
        answer.addProperty("taskTotal", sons.size());
        answer.addProperty("taskDone", done);
        return answer;
    }

    /** Drops a team task with its sub-tasks. */
    private static void drop(Store store, JsonObject task) {
        for (JsonObject son : select(store, "sontasks", "teamTaskId", task.get("id").getAsString())) {
            store.table("sontasks").remove(son);
        }
        store.table("teamtasks").remove(task);
    }

    static List<JsonObject> select(Store store, String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject row(Store store, String table, String id) {
        return store.need(table, id, "任务不存在");
    }

    private static JsonPrimitive num(JsonElement id) {
        return new JsonPrimitive(Long.parseLong(id.getAsString()));
    }
}
