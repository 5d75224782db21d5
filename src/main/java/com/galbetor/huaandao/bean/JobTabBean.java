/*
 * Holds a type and a name as strings. The type field has only a setter, so this class gives no way
 * to read it back, while the name can be both written and read.
 */
package com.galbetor.huaandao.bean;

public class JobTabBean {

    private String type;
    private String name;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
