/*
 * Part of the server stand-in (see Server): posts with their photos, files, staff hours, position,
 * likes and comments, the pages of the posts a user may see, and the change and deletion requests
 * of team posts, which wait in verifies for approval.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Posts {

    /** What the author sets, as FaBuActivity sends it; lat and lon are copied from issuePosition. */
    static final String[] FIELDS = {"issueText", "scopeType", "issueOwnType", "teamId", "projectIds", "companyId",
            "issueCat", "relPeople", "issueImgs", "issueFiles", "issuePosition", "lat", "lon"};

    static void register(Server server) {
        server.route("POST", "/issue/pub", Posts::pub);
        server.route("POST", "/issue/verifyedit", Posts::edit);
        server.route("GET", "/issue/detail", Posts::detail);
        server.route("GET", "/issue/page", Posts::page);
        server.route("POST", "/issue/append", Posts::comment);
        server.route("POST", "/issue/delete", Posts::delete);
        server.route("POST", "/issue/complete", Posts::complete);
        server.route("POST", "/issue/clickLike", req -> like(req, true));
        server.route("POST", "/issue/cancelLike", req -> like(req, false));
        server.route("GET", "/issue/availCats", req -> {
            JsonArray answer = new JsonArray();
            for (JsonElement row : req.server.store.table("categories")) {
                JsonObject cat = row.getAsJsonObject();
                if (cat.get("statu").getAsInt() == 1 && (!cat.has("teamId") || cat.get("teamId").getAsString().equals(req.rest(0)))) {
                    answer.add(cat);
                }
            }
            return answer;
        });
    }

    private static Object pub(Server.Req req) {
        Store store = req.server.store;
        JsonObject post = fields(req, new JsonObject());
        post.addProperty("id", store.nextId());
        post.addProperty("userId", req.userId());
        if (req.param("taskId") != null) {
            post.addProperty("taskId", req.param("taskId"));
        }
        post.addProperty("createTime", now());
        post.add("likes", new JsonArray());
        post.add("comments", new JsonArray());
        store.table("posts").add(post);
        return post.get("id").getAsString();
    }

    /** A personal or company post changes at once ("1"); a team post's change waits for approval. */
    private static Object edit(Server.Req req) {
        JsonObject post = own(req, req.param("sourceIssue"));
        JsonObject target = fields(req, post);
        if (post.get("issueOwnType").getAsString().equals("2")) {
            return verify(req, post, "edit", target);
        }
        apply(post, target);
        return "1";
    }

    private static Object delete(Server.Req req) {
        JsonObject post = own(req, req.param("sourceIssue"));
        if (post.get("issueOwnType").getAsString().equals("2")) {
            return verify(req, post, "delete", null);
        }
        req.server.store.table("posts").remove(post);
        return "1";
    }

    /** The author's additions (追加): more photos and files. */
    private static Object complete(Server.Req req) {
        JsonObject post = own(req, req.param("id"));
        if (!req.body.has("issueImgs") && !req.body.has("issueFiles")) {
            throw new Server.Fail("请选择要追加的图片或附件");
        }
        for (String key : new String[]{"issueImgs", "issueFiles"}) {
            if (req.body.has(key)) {
                if (!post.has(key)) {
                    post.add(key, new JsonArray());
                }
                post.getAsJsonArray(key).addAll(req.body.getAsJsonArray(key));
            }
        }
        return "1";
    }

    /** A comment, or with toId a reply to one; answers the post's comments. */
    private static Object comment(Server.Req req) {
        Store store = req.server.store;
        JsonObject post = post(store, req.param("issueId"));
        String text = req.param("commentContent");
        JsonArray imgs = req.body.has("commentImgs") ? req.body.getAsJsonArray("commentImgs") : new JsonArray();
        if ((text == null || text.isEmpty()) && imgs.size() == 0) {
            throw new Server.Fail("请输入评论内容或图片");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId());
        comment.addProperty("commentType", "1");
        String toId = req.param("toId");
        if (toId != null && !toId.isEmpty()) {
            JsonObject to = null;
            for (JsonElement row : post.getAsJsonArray("comments")) {
                if (row.getAsJsonObject().get("id").getAsString().equals(toId)) {
                    to = row.getAsJsonObject();
                }
            }
            if (to == null) {
                throw new Server.Fail("评论不存在");
            }
            comment.addProperty("commentType", "2");
            comment.add("toUserName", to.get("fromUserName"));
        }
        comment.addProperty("commentContent", text == null ? "" : text);
        comment.add("commentImgs", imgs);
        comment.addProperty("fromUserId", req.userId());
        comment.add("fromUserName", req.user.get("name"));
        comment.add("fromUserAvatar", req.user.get("avatar"));
        comment.addProperty("createTime", now());
        post.getAsJsonArray("comments").add(comment);
        return post.get("comments");
    }

    private static Object like(Server.Req req, boolean on) {
        JsonObject post = post(req.server.store, req.rest(0));
        JsonPrimitive me = new JsonPrimitive(req.userId());
        post.getAsJsonArray("likes").remove(me);
        if (on) {
            post.getAsJsonArray("likes").add(me);
        }
        JsonObject answer = answer(req.server.store, post, req.user);
        JsonObject like = new JsonObject();
        for (String key : new String[]{"likeNum", "isMyLike", "issueLikes"}) {
            like.add(key, answer.get(key));
        }
        return like;
    }

    /** A post; or, by a change request's id, the post as that request would leave it. */
    private static Object detail(Server.Req req) {
        Store store = req.server.store;
        JsonObject verify = store.byId("verifies", req.rest(0));
        JsonObject post = verify == null ? post(store, req.rest(0)) : post(store, verify.get("issueId").getAsString());
        if (verify != null && verify.has("target")) {
            post = post.deepCopy();
            apply(post, verify.getAsJsonObject("target"));
        }
        return answer(store, post, req.user);
    }

    /** Newest first, the posts the user may see (onlyMine: the user's own); by lastId or by current page. */
    private static Object page(Server.Req req) {
        Store store = req.server.store;
        int size = req.param("size") == null ? 10 : Integer.parseInt(req.param("size"));
        int from = req.param("current") == null ? 0 : (Integer.parseInt(req.param("current")) - 1) * size;
        String lastId = req.param("lastId");
        boolean mine = "1".equals(req.param("onlyMine"));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement row : store.table("posts")) {
            JsonObject post = row.getAsJsonObject();
            if ((mine ? post.get("userId").getAsString().equals(req.userId()) : visible(store, post, req.user))
                    && (lastId == null || id(post) < Long.parseLong(lastId))) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(id(b), id(a)));
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(from + size, posts.size()); i++) {
            records.add(answer(store, posts.get(i), req.user));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", posts.size());
        return page;
    }

    /** Whether the user may see the post, by its scopeType: 1 the author, 2 its team, 3 the author's company, 4 all, 5 its company. */
    static boolean visible(Store store, JsonObject post, JsonObject user) {
        JsonObject author = store.byId("users", post.get("userId").getAsString());
        if (author.get("id").equals(user.get("id"))) {
            return true;
        }
        String scope = post.has("scopeType") ? post.get("scopeType").getAsString() : post.has("teamId") ? "2" : "1";
        switch (scope) {
            case "2":
                JsonObject team = store.byId("teams", post.get("teamId").getAsString());
                return team != null && (Teams.isSiteAdmin(user) || Teams.role(team, user.get("id").getAsString()) != null);
            case "3":
                return String.valueOf(str(author, "companyId")).equals(str(user, "companyId"));
            case "4":
                return true;
            case "5":
                return String.valueOf(str(post, "companyId")).equals(str(user, "companyId"));
            default:
                return false;
        }
    }

    /** A stored post as ZoneBean.RecordsBean reads it, with the user's own like and the counts. */
    static JsonObject answer(Store store, JsonObject post, JsonObject user) {
        JsonObject answer = post.deepCopy();
        answer.remove("likes");
        answer.remove("comments");
        JsonObject author = store.byId("users", post.get("userId").getAsString());
        String type = post.get("issueOwnType").getAsString();
        JsonObject team = post.has("teamId") ? store.byId("teams", post.get("teamId").getAsString()) : null;
        String companyName = name(store.data.get("scopeCompanys"), "companyId", str(author, "companyId"), "companyName");
        answer.add("ownerName", type.equals("2") && team != null ? team.get("name") : type.equals("3") && companyName != null
                ? new JsonPrimitive(companyName) : author.get("name"));
        answer.add("ownerAvatar", type.equals("2") && team != null ? team.get("avatar") : author.get("avatar"));
        answer.add("createUserName", author.get("name"));
        JsonArray projects = new JsonArray();
        if (team != null) {
            answer.add("teamName", team.get("name"));
            for (JsonElement project : team.getAsJsonArray("projects")) {
                if (post.has("projectIds") && post.get("projectIds").toString().contains("\"" + str(project.getAsJsonObject(), "id") + "\"")) {
                    JsonObject row = new JsonObject();
                    row.add("id", project.getAsJsonObject().get("id"));
                    row.add("projectName", project.getAsJsonObject().get("projectName"));
                    projects.add(row);
                }
            }
        }
        answer.add("projects", projects);
        if (projects.size() > 0) {
            StringBuilder names = new StringBuilder();
            for (JsonElement project : projects) {
                names.append(names.length() > 0 ? "," : "").append(project.getAsJsonObject().get("projectName").getAsString());
            }
            answer.add("projectId", projects.get(0).getAsJsonObject().get("id"));
            answer.addProperty("projectName", names.toString());
        }
        JsonObject cat = post.has("issueCat") ? store.byId("categories", post.get("issueCat").getAsString()) : null;
        if (cat != null) {
            answer.add("issueCatName", cat.get("categoryName"));
            answer.add("needWorkPower", cat.get("needWorkPower"));
        }
        if (post.has("scopeType")) {
            answer.addProperty("scopeTypeName", name(store.data.getAsJsonObject("scopes").get(type), "code", post.get("scopeType").getAsString(), "desc"));
        }
        if (post.has("companyId")) {
            answer.addProperty("companyName", name(store.data.get("scopeCompanys"), "companyId", post.get("companyId").getAsString(), "companyName"));
        }
        if (!post.has("relPeople")) {
            answer.add("relPeople", new JsonArray());
        }
        JsonArray likes = new JsonArray();
        for (JsonElement userId : post.getAsJsonArray("likes")) {
            JsonObject like = new JsonObject();
            like.add("name", store.byId("users", userId.getAsString()).get("name"));
            likes.add(like);
        }
        answer.add("issueLikes", likes);
        answer.addProperty("likeNum", String.valueOf(likes.size()));
        answer.addProperty("isMyLike", post.getAsJsonArray("likes").contains(user.get("id")) ? "1" : "0");
        answer.add("issueComments", post.get("comments"));
        answer.addProperty("commentNum", String.valueOf(post.getAsJsonArray("comments").size()));
        return answer;
    }

    /** Sets the post's own fields to those of a change (FaBuEditActivity's, or a waiting request's target). */
    static void apply(JsonObject post, JsonObject target) {
        for (String key : FIELDS) {
            post.remove(key);
            if (target.has(key)) {
                post.add(key, target.get(key));
            }
        }
    }

    /** The post's own fields from what the form sends, checked as the form checks them; position and company stay when not sent. */
    private static JsonObject fields(Server.Req req, JsonObject old) {
        String type = req.need("issueOwnType", "请先输入动态来源");
        req.need("issueText", "请输入您要说的话，不少于5个字");
        if (type.equals("2")) {
            JsonObject team = Teams.team(req.server.store, req.need("teamId", "请选择关联团队"));
            if (!Teams.isSiteAdmin(req.user) && Teams.role(team, req.userId()) == null) {
                throw new Server.Fail("您不是该团队的成员");
            }
            req.need("issueCat", "请选择类型");
        } else {
            req.need("scopeType", "请选择谁可以看");
        }
        JsonObject post = new JsonObject();
        for (String key : FIELDS) {
            JsonElement value = req.body.has(key) ? req.body.get(key) : key.equals("issuePosition") || key.equals("companyId") ? old.get(key) : null;
            if (value != null) {
                post.add(key, value);
            }
        }
        if (req.param("projectId") != null) {
            JsonArray ids = new JsonArray();
            ids.add(req.param("projectId"));
            post.add("projectIds", ids);
        }
        if (post.has("issuePosition")) {
            post.add("lat", post.getAsJsonObject("issuePosition").get("lat"));
            post.add("lon", post.getAsJsonObject("issuePosition").get("lon"));
        }
        return post;
    }

    /** A change or deletion request of a team post, waiting for the team's managers. */
    private static Object verify(Server.Req req, JsonObject post, String kind, JsonObject target) {
        JsonObject row = new JsonObject();
        row.addProperty("id", req.server.store.nextId());
        row.add("issueId", post.get("id"));
        row.addProperty("kind", kind);
        row.addProperty("userId", req.userId());
        row.add("teamId", post.get("teamId"));
        row.addProperty("reason", req.need("verifyDesc", kind.equals("edit") ? "请输入修改的理由" : "请输入删除理由"));
        if (target != null) {
            row.add("target", target);
        }
        row.addProperty("verifyStatu", "1");
        row.addProperty("verfiryComment", "");
        row.addProperty("createTime", now());
        req.server.store.table("verifies").add(row);
        return "0";
    }

    private static JsonObject post(Store store, String id) {
        return store.need("posts", id, "动态不存在");
    }

    /** The user's own post. */
    private static JsonObject own(Server.Req req, String id) {
        JsonObject post = post(req.server.store, id);
        if (!post.get("userId").getAsString().equals(req.userId())) {
            throw new Server.Fail("只能操作自己的动态");
        }
        return post;
    }

    /** The label of the row whose key has the value, in a list of reference rows. */
    private static String name(JsonElement rows, String key, String value, String label) {
        if (rows != null) {
            for (JsonElement row : rows.getAsJsonArray()) {
                if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return row.getAsJsonObject().get(label).getAsString();
                }
            }
        }
        return null;
    }

    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    private static long id(JsonObject post) {
        return Long.parseLong(post.get("id").getAsString());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
