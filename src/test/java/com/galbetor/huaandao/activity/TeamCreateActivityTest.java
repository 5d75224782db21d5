/*
 * Creates a team from the manager screen. It enters a name, picks an avatar, and picks leaders
 * through RenYuanlistActivity, whose result back() hands to the create screen. It then checks the
 * stored team, the leader's role, and that the team shows in the manager list and in the leader's
 * own team list. A second test checks that the name is checked first, then the leader, then the
 * picker's own selection rule.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class TeamCreateActivityTest extends TeamTest {

    @Test
    public void createsATeamWithAvatarAndLeaders() throws Exception {
        login("admin", "admin123");
        TeamManagerActivity manager = open(TeamManagerActivity.class);
        click(manager, R.id.ll_right);
        TeamCreateActivity create = follow(manager, TeamCreateActivity.class);
        type(create, R.id.et_content, "三号班组");
        click(create, R.id.ll_head);
        avatar(create, 1);

        click(create, R.id.tv_fuzeren);
        RenYuanlistActivity people = follow(create, RenYuanlistActivity.class);
        search(people, "李");
        ListView list = people.findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        // A person without an avatar is drawn with the placeholder colour.
        assertEquals(placeholder(), colour(item(list, 0).findViewById(R.id.img_head)));
        tap(list, 0);
        click(people, R.id.ll_right);
        // The picker's chosen people reach the create screen only through back, which then shows
        // one leader in its grid.
        back(create, people);
        assertEquals(1, ((GridView) create.findViewById(R.id.my_grid)).getCount());

        click(create, R.id.ll_right);
        assertEquals("创建成功", toast());
        assertTrue(create.isFinishing());
        JsonObject team = row("teams", "三号班组");
        // The avatar was uploaded, so the team stores a URL under the server's /files/ path.
        assertTrue(team.get("avatar").getAsString().startsWith(server.address() + "/files/"));
        // The picked person, user 2, holds role 2 in the new team.
        assertEquals("2", role(team.get("id").getAsString(), "2"));

        // The manager screen does not refresh by itself, so initDatas and settle reload it before
        // counting.
        manager.initDatas();
        settle();
        assertEquals(1, rows(manager.findViewById(R.id.xListView)));
        login("leader", "leader123");
        assertEquals(1, rows(open(TeamListActivity.class).findViewById(R.id.xListView)));
    }

    @Test
    public void refusesWithoutNameOrLeader() throws Exception {
        login("admin", "admin123");
        TeamCreateActivity create = open(TeamCreateActivity.class);
        click(create, R.id.ll_right);
        assertEquals("团队名称不能为空", toast());
        type(create, R.id.et_content, "三号班组");
        click(create, R.id.ll_right);
        // The name check comes first. With a name typed in, the missing leader is reported next.
        assertEquals("请选择团队负责人", toast());
        click(create, R.id.tv_fuzeren);
        RenYuanlistActivity people = follow(create, RenYuanlistActivity.class);
        click(people, R.id.ll_right);
        // Confirming the picker with nobody selected is refused. No team is stored in either case.
        assertEquals("请至少选择一位", toast());
        assertEquals(0, server.store.table("teams").size());
    }
}
