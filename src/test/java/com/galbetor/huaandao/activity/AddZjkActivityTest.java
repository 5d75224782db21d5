/*
 * Tests the add-expert form, reached from the expert list's add button. A full entry saves name,
 * phone and brief info and finishes the screen. Missing fields are refused one at a time, name
 * before phone, and nothing is stored.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class AddZjkActivityTest extends ZJKTest {

    @Test
    public void addsAnExpert() throws Exception {
        login("admin", "admin123");
        ZJKListActivity experts = open(ZJKListActivity.class);
        click(experts, R.id.img_add);
        AddZjkActivity add = follow(experts, AddZjkActivity.class);
        add.et_name.setText("王工");
        add.et_phone.setText("13800001111");
        add.et_content.setText("结构加固");
        // ll_right is the save action.
        click(add, R.id.ll_right);
        assertEquals("新增成功", toast());
        assertTrue(add.isFinishing());
        JsonObject stored = server.store.table("experts").get(0).getAsJsonObject();
        assertEquals("王工", stored.get("name").getAsString());
        assertEquals("13800001111", stored.get("phone").getAsString());
        assertEquals("结构加固", stored.get("briefInfo").getAsString());
    }

    @Test
    public void needsNameAndPhone() throws Exception {
        login("admin", "admin123");
        AddZjkActivity add = open(AddZjkActivity.class);
        add.et_phone.setText("13800001111");
        click(add, R.id.ll_right);
        assertEquals("请输入姓名", toast());
        add.et_name.setText("王工");
        // Clearing the phone after the name is set shows that the phone check comes second.
        add.et_phone.setText("");
        click(add, R.id.ll_right);
        assertEquals("请输入手机号", toast());
        assertEquals(0, server.store.table("experts").size());
    }
}
