/*
 * Drives the OkHttp request builder through real OkHttp calls to the server replacement. It checks
 * that server error envelopes reach the error callback with the server's message, and how the
 * authorization header is sent or left out. It also checks how form, JSON and query parameters
 * travel, and the token endpoint's password and refresh grants. The static block adds an /echo
 * route for GET and POST that answers with what arrived. The call helper runs a request and turns
 * its callback into a prefixed string, and data parses a successful one.
 */
package com.galbetor.huaandao.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.util.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** OkHttp's rules, each through OkHttp against the server replacement. */
public class OkHttpTest extends AppTest {

    static {
        // Answers with what arrived: the query or form parameters, the JSON body and the header.
        for (String method : new String[]{"GET", "POST"}) {
            // Registered for both methods so the same route shows how GET and POST carry their
            // parameters.
            server.routeOpen(method, "/echo", req -> {
                JsonObject echo = new JsonObject();
                echo.add("params", new Gson().toJsonTree(req.params));
                echo.add("body", req.body);
                echo.addProperty("authorization", req.authorization);
                return echo;
            });
        }
    }

    /** Runs the request and gives "success:<text>" or "error:<text>", checking it came on the main thread. */
    private static String call(OkHttp request, boolean json) {
        // A one-element array lets the anonymous callback hand its result out of the inner class.
        final String[] answer = new String[1];
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void success(String text) {
                // A callback that runs off the main thread is prefixed "off main:", which makes
                // data's assertion fail.
                answer[0] = (Looper.myLooper() == Looper.getMainLooper() ? "success:" : "off main:") + text;
            }

            @Override
            public void error(String msg) {
                answer[0] = (Looper.myLooper() == Looper.getMainLooper() ? "error:" : "off main:") + msg;
            }
        };
        if (json) {
            request.buildByJson(callBack);
        } else {
            request.buildParm(callBack);
        }
        // settle lets the response arrive and its callback run before the result is read; with no
        // callback the result is null.
        settle();
        return answer[0];
    }

    private static JsonObject data(String answer) {
        assertTrue(answer, answer.startsWith("success:"));
        // substring(8) drops the eight characters of "success:" before parsing the JSON.
        return JsonParser.parseString(answer.substring(8)).getAsJsonObject();
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException, and null
        // values are allowed.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void envelopeErrorsAndAuthorization() throws Exception {
        String bearer = "Bearer " + login("admin", "admin123").get("access_token").getAsString();
        JsonObject user = data(call(OkHttp.get(Config.userDetail).add(map()).add(bearer), false));
        assertEquals("王建国", user.get("name").getAsString());
        assertEquals("error:没有这份文件", call(OkHttp.get(Config.SERVER + "/doc/none").add(map()).add(bearer), false));
        // A null header and an empty one both end in the not-logged-in error; the echo below shows
        // an empty one is not sent at all.
        assertEquals("error:未登录或登录已过期", call(OkHttp.get(Config.userDetail).add(map()).add((String) null), false));
        assertEquals("error:未登录或登录已过期", call(OkHttp.get(Config.userDetail).add(map()).add(""), false));
        assertFalse(data(call(OkHttp.get(Config.SERVER + "/echo").add(""), false)).has("authorization"));
        assertEquals(bearer, data(call(OkHttp.get(Config.SERVER + "/echo").add(bearer), false)).get("authorization").getAsString());
    }

    @Test
    public void formJsonAndQueryBodies() {
        // The null-valued "gone" must be dropped, so the form arrives as {"a":"1"} with an empty
        // body.
        JsonObject form = data(call(OkHttp.post(Config.SERVER + "/echo").add(map("a", "1", "gone", null)), false));
        assertEquals("{\"a\":\"1\"}", form.get("params").toString());
        assertEquals("{}", form.get("body").toString());

        Map<String, Object> values = new HashMap<>();
        values.put("a", "1");
        values.put("list", Arrays.asList("x", "y"));
        // With json set, the list is sent as a JSON array in the body and no form parameters
        // arrive.
        JsonObject json = data(call(OkHttp.post(Config.SERVER + "/echo").add(values), true));
        assertEquals("{}", json.get("params").toString());
        assertEquals("[\"x\",\"y\"]", json.getAsJsonObject("body").get("list").toString());

        // A GET sent with the JSON flag still carries its values as query parameters with an empty
        // body.
        JsonObject get = data(call(OkHttp.get(Config.SERVER + "/echo").add(map("a", "1")), true));
        assertEquals("{\"a\":\"1\"}", get.get("params").toString());
        assertEquals("{}", get.get("body").toString());
    }

    @Test
    public void tokenGrants() {
        Map<String, String> password = map("username", "leader", "password", "leader123", "grant_type", "password", "scope", "server");
        // Config.key is sent as the header that authenticates the client to the token endpoint.
        JsonObject token = data(call(OkHttp.post(Config.token).add(password).add(Config.key), false));
        assertEquals("李工", token.get("name").getAsString());
        assertTrue(data(call(OkHttp.get(Config.menu).add(map()).add("Bearer " + token.get("access_token").getAsString()), true))
                .get("roles").toString().contains("ROLE_CIRCLE_TADM"));

        password.put("password", "wrong");
        assertEquals("error:用户名或密码错误", call(OkHttp.post(Config.token).add(password).add(Config.key), false));
        password.put("password", "leader123");
        // Any client credential other than Config.key is rejected with the client authentication
        // error, even with the right password.
        assertEquals("error:客户端认证失败", call(OkHttp.post(Config.token).add(password).add("Basic bm9ib2R5Om5vbmU="), false));

        Map<String, String> refresh = map("refresh_token", token.get("refresh_token").getAsString(), "grant_type", "refresh_token", "scope", "server");
        JsonObject renewed = data(call(OkHttp.post(Config.token).add(refresh).add(Config.key), false));
        // A refresh grant must issue a different access token that the user-detail call accepts.
        assertNotEquals(token.get("access_token"), renewed.get("access_token"));
        assertTrue(call(OkHttp.get(Config.userDetail).add(map()).add("Bearer " + renewed.get("access_token").getAsString()), false)
                .startsWith("success:"));
        refresh.put("refresh_token", "unknown");
        // An unknown refresh token gives the expired-login error.
        assertEquals("error:登录已过期，请重新登录", call(OkHttp.post(Config.token).add(refresh).add(Config.key), false));
    }
}
