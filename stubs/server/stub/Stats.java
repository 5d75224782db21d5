/*
 * Part of the server stand-in (see Server): the statistics, computed from the stored tasks and
 * posts. A team's day: its team tasks running that day with their progress as of that day (see
 * Tasks.progress); a judged day (one with sub-tasks, not after today) is done when all are done;
 * the day's ranking puts the teams with the larger share done first.
 * Also the posts per team and category of a day, the staff hours of a month (relPeople workPower
 * in half days: "1" 0.5 day, "2" 1 day) and each member's last position from their posts.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Stats {

    static void register(Server server) {
        server.route("GET", "/sta/teamDayRank", req -> {
            Store store = req.server.store;
            String day = LocalDate.parse(req.rest(0), DateTimeFormatter.BASIC_ISO_DATE).toString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject team : Teams.of(store, req.user)) {
                JsonObject row = count(store, team.get("id").getAsString(), day, null);
                row.add("teamId", team.get("id"));
                row.add("teamName", team.get("name"));
                row.add("avatar", team.get("avatar"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble(row -> -rate(row)));
            return rows;
        });
        server.route("GET", "/sta/monthData", req -> {
            Store store = req.server.store;
            YearMonth month = month(req);
            JsonArray answer = new JsonArray();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                JsonObject row = count(store, req.rest(0), month.atDay(d).toString(), null);
                row.addProperty("calYear", month.getYear());
                row.addProperty("calMonth", month.getMonthValue());
                row.addProperty("calDay", d);
                row.addProperty("statu", judged(month.atDay(d), row) ? row.get("taskDone").equals(row.get("taskTotal")) ? "1" : "0" : null);
                answer.add(row);
            }
            return answer;
        });
        server.route("GET", "/sta/monthSummary", req -> {
            Store store = req.server.store;
            YearMonth month = month(req);
            int doneDays = 0, totalDays = 0;
            Map<String, JsonObject> cats = new LinkedHashMap<>();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                JsonObject row = count(store, req.rest(0), month.atDay(d).toString(), cats);
                if (judged(month.atDay(d), row)) {
                    totalDays++;
                    doneDays += row.get("taskDone").equals(row.get("taskTotal")) ? 1 : 0;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("doneDays", doneDays);
            answer.addProperty("totalDays", totalDays);
            answer.add("catCal", Server.GSON.toJsonTree(cats.values()));
            return answer;
        });
        server.route("GET", "/sta/sum", req -> {
            Store store = req.server.store;
            String day = LocalDate.of(Integer.parseInt(req.rest(0)), Integer.parseInt(req.rest(1)), Integer.parseInt(req.rest(2))).toString();
            JsonArray answer = new JsonArray();
            for (JsonObject team : Teams.of(store, req.user)) {
                List<JsonObject> posts = posts(store, team.get("id").getAsString(), day);
                JsonArray cats = new JsonArray();
                for (JsonElement element : store.table("categories")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonObject cat = new JsonObject();
                    cat.add("id", category.get("id"));
                    cat.add("issueCatName", category.get("categoryName"));
                    cat.addProperty("issueCatSum", posts.stream().filter(post -> category.get("id").getAsString().equals(text(post.get("issueCat")))).count());
                    cats.add(cat);
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", team.get("id").getAsInt());
                row.add("circleTeam", team.get("name"));
                row.addProperty("issueSum", posts.size());
                row.add("categorySum", cats);
                answer.add(row);
            }
            return answer;
        });
        server.route("GET", "/sta/workTime", req -> {
            Store store = req.server.store;
            JsonObject team = Teams.team(store, req.rest(0));
            List<JsonObject> posts = posts(store, team.get("id").getAsString(), month(req).toString());
            JsonArray answer = new JsonArray();
            for (JsonObject user : Teams.users(store, team)) {
                int halves = 0;
                for (JsonObject post : posts) {
                    for (JsonElement person : post.has("relPeople") ? post.getAsJsonArray("relPeople") : new JsonArray()) {
                        if (user.get("userId").getAsString().equals(text(person.getAsJsonObject().get("userId")))) {
                            halves += person.getAsJsonObject().get("workPower").getAsInt();
                        }
                    }
                }
                user.addProperty("workPower", String.valueOf(halves));
                answer.add(user);
            }
            return answer;
        });
        server.route("GET", "/user/positionlist", req -> {
            Store store = req.server.store;
            List<JsonObject> teams = req.rest(0).equals("0") ? Teams.of(store, req.user) : List.of(Teams.team(store, req.rest(0)));
            Set<String> members = new LinkedHashSet<>();
            for (JsonObject team : teams) {
                for (JsonElement row : team.getAsJsonArray("users")) {
                    members.add(row.getAsJsonObject().get("userId").getAsString());
                }
            }
            JsonArray answer = new JsonArray();
            for (String userId : members) {
                JsonObject last = null;
                for (JsonObject post : Tasks.select(store, "posts", "userId", userId)) {
                    if (post.has("issuePosition") && post.get("issuePosition").isJsonObject()
                            && (last == null || post.get("createTime").getAsString().compareTo(last.get("createTime").getAsString()) >= 0)) {
                        last = post;
                    }
                }
                if (last != null) {
                    JsonObject position = last.getAsJsonObject("issuePosition");
                    JsonObject row = new JsonObject();
                    row.add("name", store.byId("users", userId).get("name"));
                    row.addProperty("lat", position.get("lat").getAsDouble());
                    row.addProperty("lon", position.get("lon").getAsDouble());
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    /**
     * taskDone/taskTotal of the team's tasks running on the day; cats, when given, gathers the
     * same per category (CatCalBean: catId, catName, done, total) for judged days.
     */
    private static JsonObject count(Store store, String teamId, String day, Map<String, JsonObject> cats) {
        int done = 0, total = 0;
        List<JsonObject> parts = new ArrayList<>();
        for (JsonObject task : Tasks.select(store, "teamtasks", "teamId", teamId)) {
            JsonObject template = store.byId("templates", task.get("templateId").getAsString());
            if (day.compareTo(template.get("startTime").getAsString()) >= 0 && day.compareTo(template.get("endTime").getAsString()) <= 0) {
                JsonObject part = Tasks.progress(store, task, day, new JsonObject());
                part.add("issueCat", template.get("issueCat"));
                parts.add(part);
                done += part.get("taskDone").getAsInt();
                total += part.get("taskTotal").getAsInt();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("taskDone", done);
        answer.addProperty("taskTotal", total);
        if (cats != null && judged(LocalDate.parse(day), answer)) {
            for (JsonObject part : parts) {
                JsonObject cat = cats.computeIfAbsent(part.get("issueCat").getAsString(), id -> {
                    JsonObject row = new JsonObject();
                    JsonObject category = store.byId("categories", id);
                    row.addProperty("catId", Integer.parseInt(id));
                    row.add("catName", category == null ? null : category.get("categoryName"));
                    row.addProperty("done", 0);
                    row.addProperty("total", 0);
                    return row;
                });
                cat.addProperty("done", cat.get("done").getAsInt() + part.get("taskDone").getAsInt());
                cat.addProperty("total", cat.get("total").getAsInt() + part.get("taskTotal").getAsInt());
            }
        }
        return answer;
    }

    /** A day with sub-tasks, not after today. */
    private static boolean judged(LocalDate day, JsonObject count) {
        return count.get("taskTotal").getAsInt() > 0 && !day.isAfter(LocalDate.now());
    }

    private static double rate(JsonObject row) {
        int total = row.get("taskTotal").getAsInt();
        return total == 0 ? -1 : row.get("taskDone").getAsDouble() / total;
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The path's {teamId}/{year}/{month}. */
    private static YearMonth month(Server.Req req) {
        return YearMonth.of(Integer.parseInt(req.rest(1)), Integer.parseInt(req.rest(2)));
    }

    /** The team's posts made in the period ("yyyy-MM-dd" or "yyyy-MM"). */
    private static List<JsonObject> posts(Store store, String teamId, String period) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : Tasks.select(store, "posts", "teamId", teamId)) {
            if (post.get("createTime").getAsString().startsWith(period)) {
                posts.add(post);
            }
        }
        return posts;
    }
}
