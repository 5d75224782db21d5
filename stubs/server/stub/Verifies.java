/*
 * Part of the server stand-in (see Server): the change and deletion requests of team posts that
 * Posts keeps in verifies, as the author's list and as the list waiting for a team's managers (its
 * leaders and the site administrators), their approval, and a site administrator's deletion of a post.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Verifies {

    static void register(Server server) {
        server.route("DELETE", "/issue/adminDel", req -> {
            if (!Teams.isSiteAdmin(req.user)) {
                throw new Server.Fail("无权删除动态");
            }
            JsonObject post = req.server.store.need("posts", req.rest(0), "动态不存在");
            req.server.store.table("posts").remove(post);
            return "1";
        });
        server.route("GET", "/verify/personalList", req -> page(req, false));
        server.route("GET", "/verify/adminList", req -> page(req, true));
        server.route("POST", "/verify/approval", Verifies::approval);
    }

    /** Newest first: the user's own requests, or those waiting for the user as a manager of the post's team. */
    private static Object page(Server.Req req, boolean waiting) {
        Store store = req.server.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table("verifies")) {
            JsonObject verify = row.getAsJsonObject();
            if (waiting ? verify.get("verifyStatu").getAsString().equals("1") && manages(store, req.user, verify)
                    : verify.get("userId").getAsString().equals(req.userId())) {
                rows.add(0, verify);
            }
        }
        int size = Integer.parseInt(req.param("size"));
        int from = (Integer.parseInt(req.param("current")) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            JsonObject verify = rows.get(i);
            JsonObject answer = new JsonObject();
            answer.add("id", verify.get("id"));
            answer.add("sourceIssue", verify.get("issueId"));
            answer.add("targetIssue", verify.get("id"));
            answer.addProperty("menuType", verify.get("kind").getAsString().equals("edit") ? "1" : "2");
            answer.add("verifyDesc", verify.get("reason"));
            answer.add("verifyStatu", verify.get("verifyStatu"));
            answer.add("verfiryComment", verify.get("verfiryComment"));
            answer.add("fromUserName", store.byId("users", verify.get("userId").getAsString()).get("name"));
            answer.add("createTime", verify.get("createTime"));
            records.add(answer);
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        return page;
    }

    private static boolean manages(Store store, JsonObject user, JsonObject verify) {
        JsonObject team = store.byId("teams", verify.get("teamId").getAsString());
        return Teams.isSiteAdmin(user) || team != null && Teams.manages(user, team);
    }

    /** "2" applies the change or the deletion to the post, "3" refuses it with the reviewer's comment. */
    private static Object approval(Server.Req req) {
        Store store = req.server.store;
        JsonObject verify = store.byId("verifies", String.valueOf(req.param("verifyId")));
        if (verify == null) {
            throw new Server.Fail("申请不存在");
        }
        if (!manages(store, req.user, verify)) {
            throw new Server.Fail("无权审核该申请");
        }
        if (!verify.get("verifyStatu").getAsString().equals("1")) {
            throw new Server.Fail("该申请已审核");
        }
        String statu = req.need("verifyStatu", "请选择审核结果");
        String comment = req.param("verfiryComment") == null ? "" : req.param("verfiryComment");
        if (statu.equals("2")) {
            JsonObject post = store.byId("posts", verify.get("issueId").getAsString());
            if (post == null) {
                throw new Server.Fail("动态不存在");
            }
            if (verify.get("kind").getAsString().equals("edit")) {
                Posts.apply(post, verify.getAsJsonObject("target"));
            } else {
                store.table("posts").remove(post);
            }
        } else if (!statu.equals("3")) {
            throw new Server.Fail("审核结果不正确");
        } else if (comment.isEmpty()) {
            throw new Server.Fail("请输入你拒绝的理由");
        }
        verify.addProperty("verifyStatu", statu);
        verify.addProperty("verfiryComment", comment);
        verify.addProperty("reviewerId", req.userId());
        return "1";
    }
}
