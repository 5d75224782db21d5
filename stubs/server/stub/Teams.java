/*
 * Part of the server stand-in (see Server): teams, their users (roleCode "2" a leader, "1" a member
 * who manages posts, "0" a member) and projects, and the lists of them that the screens read.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Teams {

    static void register(Server server) {
        server.route("GET", "/team/list", req -> answers(req));
        server.route("GET", "/user/workTeams", req -> answers(req));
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
        JsonObject team = store.byId("teams", id);
        if (team == null) {
            throw new Server.Fail("团队不存在");
        }
        return team;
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

    /** A team as TeamMBean reads it: the leaders' names in administrators, its users in circelTeamUsers. */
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
            users.add(user);
        }
        answer.add("administrators", leaders);
        answer.add("circelTeamUsers", users);
        answer.add("circleTeamProjects", team.get("projects"));
        return answer;
    }

    private static JsonArray answers(Server.Req req) {
        JsonArray answer = new JsonArray();
        for (JsonObject team : of(req.server.store, req.user)) {
            answer.add(answer(req.server.store, team));
        }
        return answer;
    }
}
