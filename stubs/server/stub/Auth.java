/*
 * Part of the server stand-in (see Server): the token address (password and refresh-token
 * grants, for the client key of data.json), the user's menus and details, and the two documents.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

class Auth {

    static void register(Server server) {
        server.routeOpen("POST", "/auth/token", Auth::token);
        server.route("GET", "/doc", req -> doc(req.server.store.data.getAsJsonObject("docs"), req.rest(0)));
        server.route("GET", "/user/menu", Auth::menu);
        server.route("GET", "/user/detail", req -> user(req.user));
    }

    private static Object token(Server.Req req) {
        Store store = req.server.store;
        if (!store.data.get("clientKey").getAsString().equals(req.authorization)) {
            throw new Server.Fail("客户端认证失败");
        }
        JsonObject account;
        String grant = String.valueOf(req.param("grant_type"));
        if (grant.equals("password")) {
            account = null;
            for (JsonElement row : store.table("users")) {
                JsonObject user = row.getAsJsonObject();
                if (user.get("username").getAsString().equals(req.param("username"))
                        && user.get("password").getAsString().equals(req.param("password"))) {
                    account = user;
                }
            }
            if (account == null) {
                throw new Server.Fail("用户名或密码错误");
            }
        } else if (grant.equals("refresh_token")) {
            account = find(store, "refreshTokens", req.param("refresh_token"));
            if (account == null) {
                throw new Server.Fail("登录已过期，请重新登录");
            }
        } else {
            throw new Server.Fail("不支持的授权方式");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", issue(store, "tokens", account));
        answer.addProperty("refresh_token", issue(store, "refreshTokens", account));
        answer.addProperty("token_type", "bearer");
        answer.addProperty("name", account.get("name").getAsString());
        answer.addProperty("userId", account.get("id").getAsString());
        answer.add("avatar", account.get("avatar"));
        return new Server.Raw(answer);
    }

    private static String issue(Store store, String table, JsonObject account) {
        String token = UUID.randomUUID().toString();
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("userId", account.get("id").getAsString());
        store.table(table).add(row);
        return token;
    }

    private static JsonObject find(Store store, String table, String token) {
        for (JsonElement row : store.table(table)) {
            if (row.getAsJsonObject().get("token").getAsString().equals(token)) {
                return store.byId("users", row.getAsJsonObject().get("userId").getAsString());
            }
        }
        return null;
    }

    /** The account of a "Bearer ..." header, or null. */
    static JsonObject user(Server server, String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return find(server.store, "tokens", authorization.substring(7));
    }

    private static Object doc(JsonObject docs, String name) {
        if (!docs.has(name)) {
            throw new Server.Fail("没有这份文件");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("content", docs.get(name).getAsString());
        return answer;
    }

    /** The menus of the user's roles, and the roles. */
    private static Object menu(Server.Req req) {
        JsonObject roleMenus = req.server.store.data.getAsJsonObject("roleMenus");
        Set<String> menus = new LinkedHashSet<>();
        for (JsonElement role : req.user.getAsJsonArray("roles")) {
            for (JsonElement menu : roleMenus.getAsJsonArray(role.getAsString())) {
                menus.add(menu.getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("menus", Server.GSON.toJsonTree(menus));
        answer.add("roles", req.user.getAsJsonArray("roles"));
        return answer;
    }

    /** A user as the app reads one: userId, name, avatar (null, so left out, when there is none), phone. */
    static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.get("id").getAsString());
        user.addProperty("name", account.get("name").getAsString());
        user.add("avatar", account.get("avatar"));
        user.addProperty("phone", account.get("phone").getAsString());
        return user;
    }
}
