/*
 * Holds two string lists, menus and roles, with getters only. Each list is null, not empty, unless
 * the parsed data supplies it.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Reply of Config.menu. */
public class MeanBean {

    private List<String> menus;
    private List<String> roles;

    public List<String> getMenus() {
        return menus;
    }

    public List<String> getRoles() {
        return roles;
    }
}
