/*
 * Holds a user's avatar, name and id as strings with getters only, so they come solely from the
 * parsed data.
 */
package com.galbetor.huaandao.bean;

/** Reply of Config.userDetail. */
public class UserBean {

    private String avatar;
    private String name;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }
}
