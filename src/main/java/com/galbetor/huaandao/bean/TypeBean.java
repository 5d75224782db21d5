/*
 * Holds one selectable item with many string fields: id, code, desc, name, and project, category,
 * company, scope and work-power values. Any given data may fill only some of them, and the rest
 * stay null. All fields except checked have setters.
 */
package com.galbetor.huaandao.bean;

/** Picker item of the avail* lists and Config.taskcategory. */
public class TypeBean {

    /**
     * A String id, so compare ids with equals; == checks only whether two references are the same
     * object.
     */
    private String id;
    private String code;
    private String desc;
    private String name;
    private String projectName;
    private String categoryName;
    private String companyId;
    private String companyName;
    private String needWorkPower;
    private String scopeType;
    private String scopeTypeName;
    /**
     * Has a getter but no setter, so it stays false unless the parsed data sets it, and nothing in
     * this class can turn it true afterwards.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNeedWorkPower() {
        return needWorkPower;
    }

    public void setNeedWorkPower(String needWorkPower) {
        this.needWorkPower = needWorkPower;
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

    public boolean isChecked() {
        return checked;
    }
}
