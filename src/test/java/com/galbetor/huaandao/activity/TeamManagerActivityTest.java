/*
 * Checks that the manager list, opened with type "1", shows only teams the logged-in leader leads,
 * along with their leaders' names. It also checks that a tap passes the team id on and that the
 * title-bar button opens team creation.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TeamManagerActivityTest extends TeamTest {

    @Test
    public void listsTheTeamsTheUserLeadsAndOpensThemOrTeamCreation() throws Exception {
        login("leader", "leader123");
        String team = seedTeam("一号班组", "2:2", "1:2", "3:0");
        // User 3 leads this team and the logged-in leader is not in it, so it stays off the list.
        seedTeam("二号班组", "3:2");
        TeamManagerActivity manager = open(TeamManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamManagerActivity.class).putExtra("type", "1"));

        ListView list = manager.findViewById(R.id.xListView);
        assertEquals(1, rows(list));
        assertEquals("一号班组", ((TextView) item(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Both role-2 members are named, separated by a comma.
        assertEquals("负责人：李工,王建国", ((TextView) item(list, 0).findViewById(R.id.tv_content)).getText().toString());

        tap(list, 0);
        // The tapped team's id is passed on in the "id" extra.
        assertEquals(team, shadowOf(manager).getNextStartedActivity().getStringExtra("id"));
        click(manager, R.id.ll_right);
        follow(manager, TeamCreateActivity.class);
    }
}
