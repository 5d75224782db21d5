/*
 * Part of the server stand-in (see Server): teams, their users (roleCode "2" a leader, "1" a member
 * who manages posts, "0" a member) and projects, the lists of them that the screens read, and the
 * changes the team screens make (only a team's leaders or a site administrator may make them); the
 * people search and registration.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class Teams {

    static void register(Server server) {
        server.route("GET", "/team/list", req -> answers(req, true));
        server.route("GET", "/user/workTeams", req -> answers(req, false));
        server.route("POST", "/team/add", Teams::add);
        server.route("POST", "/team/edit", req -> {
            JsonObject team = managed(req, req.param("id"));
            for (String key : new String[]{"name", "avatar"}) {
                if (req.param(key) != null && !req.param(key).isEmpty()) {
                    team.addProperty(key, req.param(key));
                }
            }
            if (req.body.has("administrators")) {
                leaders(team, req.body.getAsJsonArray("administrators"));
            }
            if (req.body.has("circleTeamProjects")) {
                projects(req.server.store, team, req.body.getAsJsonArray("circleTeamProjects"));
            }
            return true;
        });
        server.route("PUT", "/team/status", req -> {
            String status = req.need("status", "状态不能为空");
            if (!status.equals("0") && !status.equals("1")) {
                throw new Server.Fail("状态不正确");
            }
            managed(req, req.param("id")).addProperty("statu", status);
            return true;
        });
        server.route("POST", "/team/projectedit", req -> {
            projects(req.server.store, managed(req, req.param("id")), req.body.getAsJsonArray("circleTeamProjects"));
            return true;
        });
        server.route("GET", "/user/list", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword");
            JsonArray answer = new JsonArray();
            for (JsonElement row : req.server.store.table("users")) {
                JsonObject account = row.getAsJsonObject();
                if (account.get("name").getAsString().contains(keyword) || account.get("phone").getAsString().contains(keyword)) {
                    answer.add(Auth.user(account));
                }
            }
            return answer;
        });
        server.route("POST", "/user/edit", req -> {
            JsonObject team = managed(req, req.param("teamId"));
            JsonArray users = new JsonArray();
            for (JsonElement row : req.body.getAsJsonArray("circleTeamUsers")) {
                users.add(member(row.getAsJsonObject().get("userId").getAsString(), code(row.getAsJsonObject())));
            }
            team.add("users", users);
            return true;
        });
        server.route("POST", "/user/circleRegister", req -> {
            String name = req.need("name", "请输入姓名");
            String phone = req.need("phone", "请输入手机号");
            for (JsonElement row : req.server.store.table("users")) {
                if (row.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    throw new Server.Fail("该手机号已注册");
                }
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", req.server.store.nextId());
            account.addProperty("username", phone);
            account.addProperty("password", UUID.randomUUID().toString());
            account.addProperty("name", name);
            account.addProperty("phone", phone);
            account.addProperty("sex", req.param("gender"));
            account.add("avatar", JsonNull.INSTANCE);
            account.add("roles", Server.GSON.toJsonTree(new String[]{"ROLE_USER"}));
            account.add("companyId", req.user.get("companyId"));
            req.server.store.table("users").add(account);
            return Auth.user(account);
        });
        server.route("GET", "/team/adminDetail", req -> answer(req.server.store, team(req.server.store, req.rest(0))));
        server.route("GET", "/issue/availTeams", req -> {
            JsonArray answer = new JsonArray();
            for (JsonObject team : of(req.server.store, req.user)) {
                if (team.get("statu").getAsString().equals("1")) {
                    JsonObject type = new JsonObject();
                    type.addProperty("id", team.get("id").getAsString());
                    type.addProperty("name", team.get("name").getAsString());
                    answer.add(type);
                }
            }
            return answer;
        });
        server.route("GET", "/issue/availProjects", req -> {
            JsonArray answer = new JsonArray();
            for (JsonElement project : team(req.server.store, req.rest(0)).getAsJsonArray("projects")) {
                if (project.getAsJsonObject().get("statu").getAsString().equals("1")) {
                    answer.add(project);
                }
            }
            return answer;
        });
        server.route("GET", "/team/userlist", req -> {
            JsonObject team = team(req.server.store, req.rest(0));
            JsonArray answer = new JsonArray();
            for (JsonObject user : users(req.server.store, team)) {
                user.addProperty("teamId", team.get("id").getAsString());
                user.addProperty("teamName", team.get("name").getAsString());
                answer.add(user);
            }
            return answer;
        });
        server.route("GET", "/task/sonTaskteam", req -> {
            String keyword = req.param("keyword");
            JsonArray answer = new JsonArray();
            for (JsonObject user : users(req.server.store, team(req.server.store, req.rest(0)))) {
                if (keyword == null || user.get("name").getAsString().contains(keyword)) {
                    answer.add(user);
                }
            }
            return answer;
        });
    }

    static JsonObject team(Store store, String id) {
        return store.need("teams", id, "团队不存在");
    }

    static boolean isSiteAdmin(JsonObject user) {
        return user.getAsJsonArray("roles").toString().contains("\"ROLE_CIRCLE_ADM\"");
    }

    /** The roleCode of the user in the team, or null when not in it. */
    static String role(JsonObject team, String userId) {
        for (JsonElement row : team.getAsJsonArray("users")) {
            if (row.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return row.getAsJsonObject().get("roleCode").getAsString();
            }
        }
        return null;
    }

    /** The teams a user belongs to; a site administrator's are all teams. */
    static List<JsonObject> of(Store store, JsonObject user) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement row : store.table("teams")) {
            JsonObject team = row.getAsJsonObject();
            if (isSiteAdmin(user) || role(team, user.get("id").getAsString()) != null) {
                teams.add(team);
            }
        }
        return teams;
    }

    /** The team's users as the screens read them: userId, name, phone, avatar, roleCode. */
    static List<JsonObject> users(Store store, JsonObject team) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement row : team.getAsJsonArray("users")) {
            JsonObject account = store.byId("users", row.getAsJsonObject().get("userId").getAsString());
            JsonObject user = Auth.user(account);
            user.addProperty("roleCode", row.getAsJsonObject().get("roleCode").getAsString());
            users.add(user);
        }
        return users;
    }

    /** A team as TeamMBean reads it: the leaders' names in administrators, its users (ticked) in circelTeamUsers. */
    static JsonObject answer(Store store, JsonObject team) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "name", "avatar", "statu", "createTime"}) {
            answer.add(key, team.get(key));
        }
        JsonArray leaders = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonObject user : users(store, team)) {
            if (user.get("roleCode").getAsString().equals("2")) {
                leaders.add(user.get("name").getAsString());
            }
            user.addProperty("checked", true);
            users.add(user);
        }
        answer.add("administrators", leaders);
        answer.add("circelTeamUsers", users);
        answer.add("circleTeamProjects", team.get("projects"));
        return answer;
    }

    /** The teams of the user (managed: only those the user leads, all for a site administrator). */
    private static JsonArray answers(Server.Req req, boolean managed) {
        JsonArray answer = new JsonArray();
        for (JsonObject team : of(req.server.store, req.user)) {
            if (!managed || manages(req.user, team)) {
                answer.add(answer(req.server.store, team));
            }
        }
        return answer;
    }

    static boolean manages(JsonObject user, JsonObject team) {
        return isSiteAdmin(user) || "2".equals(role(team, user.get("id").getAsString()));
    }

    private static JsonObject managed(Server.Req req, String id) {
        JsonObject team = team(req.server.store, String.valueOf(id));
        if (!manages(req.user, team)) {
            throw new Server.Fail("无权管理该团队");
        }
        return team;
    }

    private static Object add(Server.Req req) {
        if (!isSiteAdmin(req.user) && !req.user.getAsJsonArray("roles").toString().contains("\"ROLE_CIRCLE_TADM\"")) {
            throw new Server.Fail("无权创建团队");
        }
        JsonObject team = new JsonObject();
        team.addProperty("id", req.server.store.nextId());
        team.addProperty("name", req.need("name", "团队名称不能为空"));
        team.addProperty("avatar", req.param("avatar"));
        team.addProperty("statu", "1");
        team.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        team.add("users", new JsonArray());
        team.add("projects", new JsonArray());
        JsonArray leaders = req.body.getAsJsonArray("administrators");
        if (leaders == null || leaders.isEmpty()) {
            throw new Server.Fail("请选择团队负责人");
        }
        leaders(team, leaders);
        if (req.body.has("circleTeamProjects")) {
            projects(req.server.store, team, req.body.getAsJsonArray("circleTeamProjects"));
        }
        req.server.store.table("teams").add(team);
        return true;
    }

    private static JsonObject member(String userId, String roleCode) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("roleCode", roleCode);
        return row;
    }

    private static String code(JsonObject user) {
        return user.has("roleCode") && !user.get("roleCode").isJsonNull() ? user.get("roleCode").getAsString() : "0";
    }

    /** The given users become the leaders; former leaders stay as plain members. */
    private static void leaders(JsonObject team, JsonArray leaders) {
        JsonArray users = team.getAsJsonArray("users");
        for (JsonElement row : users) {
            if (row.getAsJsonObject().get("roleCode").getAsString().equals("2")) {
                row.getAsJsonObject().addProperty("roleCode", "0");
            }
        }
        for (JsonElement leader : leaders) {
            String userId = leader.getAsJsonObject().get("userId").getAsString();
            JsonObject row = null;
            for (JsonElement user : users) {
                if (user.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    row = user.getAsJsonObject();
                }
            }
            if (row == null) {
                users.add(member(userId, "2"));
            } else {
                row.addProperty("roleCode", "2");
            }
        }
    }

    /** Projects with an id are changed, those without one added; none is removed (the app can only disable them). */
    private static void projects(Store store, JsonObject team, JsonArray projects) {
        for (JsonElement row : projects) {
            JsonObject project = row.getAsJsonObject();
            JsonObject kept = null;
            if (project.has("id") && !project.get("id").isJsonNull()) {
                for (JsonElement old : team.getAsJsonArray("projects")) {
                    if (old.getAsJsonObject().get("id").getAsString().equals(project.get("id").getAsString())) {
                        kept = old.getAsJsonObject();
                    }
                }
            }
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("id", store.nextId());
                team.getAsJsonArray("projects").add(kept);
            }
            kept.addProperty("projectName", project.get("projectName").getAsString());
            kept.addProperty("statu", project.get("statu").getAsString());
        }
    }
}
