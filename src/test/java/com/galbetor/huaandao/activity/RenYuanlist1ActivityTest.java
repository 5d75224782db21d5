/*
 * Checks the staff screen of a team: listing members with their avatars, granting rights by a
 * switch, adding found or newly registered people to the selection, and saving the roles to the
 * team. Also checks that a new person needs a name and an unused phone, and that saving needs at
 * least one person selected.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RenYuanlist1ActivityTest extends TeamTest {

    @Test
    public void grantsRightsAddsAndRegistersPeopleAndSavesTheMembers() throws Exception {
        login("leader", "leader123");
        String id = seedTeam("一号班组", "2:2", "3:0");
        server.store.byId("users", "3").addProperty("avatar", redPicture());
        TeamListActivity teams = open(TeamListActivity.class);
        ListView list = teams.findViewById(R.id.xListView);
        assertEquals("一号班组", ((TextView) item(list, 0).findViewById(R.id.tv_name)).getText().toString());
        tap(list, 0);
        RenYuanlist1Activity staff = follow(teams, RenYuanlist1Activity.class);
        ListView people = staff.findViewById(R.id.list_view);
        assertEquals(2, people.getCount());
        // User 2 has no avatar and shows the placeholder, while user 3 was given a red picture,
        // which shows in the second row.
        assertEquals(placeholder(), colour(item(people, 0).findViewById(R.id.img_head)));
        assertEquals(Color.RED, colour(item(people, 1).findViewById(R.id.img_head)));
        // Switching user 3 on here is what makes that user's saved role 1 below.
        touch(item(people, 1).findViewById(R.id.onOffView));

        search(staff, "王");
        // The search brings one more person, user 1, into the third row, and tapping that row
        // selects him.
        assertEquals(3, people.getCount());
        tap(people, 2);

        click(staff, R.id.tv_add);
        assertTrue(shown(staff.findViewById(R.id.ll_view)));
        type(staff, R.id.et_name, "赵六");
        type(staff, R.id.et_phone, "13900000009");
        // tv_nv sets the new person's sex, which is stored as 2.
        click(staff, R.id.tv_nv);
        click(staff, R.id.tv_submit);
        assertEquals("新增成功", toast());
        assertFalse(shown(staff.findViewById(R.id.ll_view)));
        assertEquals(4, people.getCount());
        search(staff, "赵");
        assertEquals(4, people.getCount());
        // The count stays at 4 after searching for 赵, and row 3, 赵六, is tapped to select him.
        tap(people, 3);

        click(staff, R.id.ll_right);
        assertEquals("修改成功", toast());
        JsonObject zhao = row("users", "赵六");
        assertEquals("2", zhao.get("sex").getAsString());
        // Saved roles: user 2 keeps 2, user 3 gets 1 from the switch, and both added people get 0.
        assertEquals("2", role(id, "2"));
        assertEquals("1", role(id, "3"));
        assertEquals("0", role(id, "1"));
        assertEquals("0", role(id, zhao.get("id").getAsString()));
    }

    @Test
    public void refusesIncompletePeopleAKnownPhoneAndAnEmptySelection() throws Exception {
        login("leader", "leader123");
        String id = seedTeam("一号班组", "2:2");
        // Opened with an empty json, so nobody starts out selected.
        RenYuanlist1Activity staff = open(RenYuanlist1Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                RenYuanlist1Activity.class).putExtra("json", "").putExtra("id", id));
        click(staff, R.id.tv_add);
        click(staff, R.id.tv_submit);
        assertEquals("请输入姓名", toast());
        type(staff, R.id.et_name, "赵六");
        click(staff, R.id.tv_submit);
        assertEquals("请输入手机号", toast());
        // This phone already belongs to a stored user, so registration is refused and the users
        // table keeps its 3 rows.
        type(staff, R.id.et_phone, "13800000003");
        click(staff, R.id.tv_submit);
        assertEquals("该手机号已注册", toast());
        assertEquals(3, server.store.table("users").size());
        click(staff, R.id.ll_right);
        assertEquals("请至少选择一位", toast());
        // The refused save leaves user 2's role as seeded.
        assertEquals("2", role(id, "2"));
    }
}
