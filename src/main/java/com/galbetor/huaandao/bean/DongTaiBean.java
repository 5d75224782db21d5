/*
 * Plain data holder for a category: id, name, scope code and label, a work-power setting and a
 * status, all read and written through getters and setters with no checks.
 */
package com.galbetor.huaandao.bean;

/** A post category from Config.categorylist and Config.category. */
public class DongTaiBean {

    private String id;
    private String categoryName;
    private String scopeType;
    private String scopeTypeName;
    private String needWorkPower;
    /**
     * DongtailistView_Adapter compares this with 1 to set its switch, so the int default 0 falls
     * in the same case as every other value that is not 1.
     */
    private int statu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeTypeName() {
        return scopeTypeName;
    }

    public void setScopeTypeName(String scopeTypeName) {
        this.scopeTypeName = scopeTypeName;
    }

    public String getNeedWorkPower() {
        return needWorkPower;
    }

    public void setNeedWorkPower(String needWorkPower) {
        this.needWorkPower = needWorkPower;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
