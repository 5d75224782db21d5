/*
 * Covers the team detail screen for its leader and for a plain member. The tests change the avatar
 * and view it large, rename the team through NameEditActivity, change the leaders through
 * RenYuanlistActivity, and toggle the enabled switch. Each action is checked in the stored team
 * row. The detail screen is reloaded with initDatas to show the changes.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.OnOffView1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class TeamManagerDetailActivityTest extends TeamTest {

    /**
     * Opens the detail for a team id directly, without going through the manager list.
     */
    private static TeamManagerDetailActivity detail(String id) {
        return open(TeamManagerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamManagerDetailActivity.class).putExtra("id", id));
    }

    @Test
    public void showsTheTeamSavesANewAvatarAndShowsItLarge() throws Exception {
        login("leader", "leader123");
        String id = seedTeam("一号班组", "2:2", "3:0");
        TeamManagerActivity manager = open(TeamManagerActivity.class);
        tap(manager.findViewById(R.id.xListView), 0);
        TeamManagerDetailActivity detail = follow(manager, TeamManagerDetailActivity.class);
        assertEquals("一号班组", text(detail, R.id.tv_name));
        // The grid shows leaders only: user 2 is counted and member user 3 (role 0) is not.
        assertEquals(1, ((GridView) detail.findViewById(R.id.my_grid)).getCount());

        click(detail, R.id.ll_head);
        avatar(detail, 0);
        assertEquals("修改成功", toast());
        String avatar = server.store.byId("teams", id).get("avatar").getAsString();
        // The new avatar is uploaded and saved at once, under the server's /files/ path.
        assertTrue(avatar.startsWith(server.address() + "/files/"));

        click(detail, R.id.img_head);
        ImageLoad2Activity large = follow(detail, ImageLoad2Activity.class);
        assertEquals(avatar, large.getIntent().getStringExtra("img"));
        // The large view gets the stored avatar URL and shows it as a single page.
        assertEquals(1, ((ViewPager) large.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void renamesTheTeamAndChangesItsLeaders() throws Exception {
        login("leader", "leader123");
        String id = seedTeam("一号班组", "2:2", "3:0");
        TeamManagerDetailActivity detail = detail(id);
        click(detail, R.id.tv_name);
        NameEditActivity name = follow(detail, NameEditActivity.class);
        type(name, R.id.et_search, "");
        click(name, R.id.ll_right);
        // An empty name is refused with a toast before anything is sent.
        assertEquals("请输入姓名", toast());
        type(name, R.id.et_search, "一号突击队");
        click(name, R.id.ll_right);
        assertEquals("一号突击队", server.store.byId("teams", id).get("name").getAsString());

        click(detail, R.id.ll_renyuan);
        RenYuanlistActivity people = follow(detail, RenYuanlistActivity.class);
        search(people, "张");
        ListView list = people.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        tap(list, 1);
        click(people, R.id.ll_right);
        // After confirming the picker, user 2 keeps role 2 and user 3 also gets role 2.
        assertEquals("2", role(id, "2"));
        assertEquals("2", role(id, "3"));

        // The detail does not refresh by itself. Reloading it shows the new name and both leaders.
        detail.initDatas();
        settle();
        assertEquals("一号突击队", text(detail, R.id.tv_name));
        assertEquals(2, ((GridView) detail.findViewById(R.id.my_grid)).getCount());
    }

    @Test
    public void disablesTheTeamOnlyAfterConfirmingAndEnablesItAgain() throws Exception {
        login("leader", "leader123");
        String id = seedTeam("一号班组", "2:2");
        TeamManagerDetailActivity detail = detail(id);
        touch(detail.findViewById(R.id.onOffView));
        // Disabling asks first. Cancelling leaves the team's statu at "1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("1", server.store.byId("teams", id).get("statu").getAsString());
        touch(detail.findViewById(R.id.onOffView));
        // Confirming the dialog sets statu to "0", meaning disabled.
        confirm();
        assertEquals("0", server.store.byId("teams", id).get("statu").getAsString());
        OnOffView1 onOff = detail.findViewById(R.id.onOffView);
        onOff.setClick(false);
        touch(onOff);
        // With setClick(false) the switch ignores touches and the status stays "0".
        assertEquals("0", server.store.byId("teams", id).get("statu").getAsString());
        onOff.setClick(true);
        touch(detail.findViewById(R.id.onOffView));
        // Re-enabling needs no confirmation. A single touch sets statu back to "1".
        assertEquals("1", server.store.byId("teams", id).get("statu").getAsString());
    }

    @Test
    public void refusesChangesByAMemberWhoDoesNotLeadTheTeam() throws Exception {
        login("worker", "worker123");
        // User 3 has role 1 in this team, not leader role 2.
        String id = seedTeam("一号班组", "2:2", "3:1");
        TeamManagerDetailActivity detail = detail(id);
        click(detail, R.id.tv_name);
        NameEditActivity name = follow(detail, NameEditActivity.class);
        click(name, R.id.ll_right);
        // The screen lets the member try, but the server refuses with 无权管理该团队 and the name is
        // unchanged.
        assertEquals("无权管理该团队", toast());
        assertEquals("一号班组", server.store.byId("teams", id).get("name").getAsString());
    }
}
