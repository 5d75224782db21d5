/*
 * Carries the access and refresh tokens, name, user id and avatar of a login reply as strings with
 * getters only. With no setters and no constructor, these fields can be filled only by reflection,
 * and otherwise they stay null.
 */
package com.galbetor.huaandao.bean;

/** Reply of Config.token. */
public class LoginBean {

    private String access_token;
    private String refresh_token;
    private String name;
    private String userId;
    private String avatar;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }
}
