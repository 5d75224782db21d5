/*
 * Checks the editable project list from both of its callers. From team creation, the list lives on
 * the create screen, and the projects reach the store only when the new team is saved. From an
 * existing team's detail, confirming saves them straight under that team's id, and an empty list
 * is refused.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.ZFlowLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProjectListActivityTest extends TeamTest {

    @Test
    public void addsEditsAndDeletesTheProjectsOfANewTeam() throws Exception {
        login("admin", "admin123");
        TeamCreateActivity create = open(TeamCreateActivity.class);
        click(create, R.id.tv_project);
        ProjectListActivity projects = follow(create, ProjectListActivity.class);
        // Three projects are added in order, so after renaming row 1 and removing row 2, only 主体结构
        // and 装饰装修 remain.
        for (String name : new String[]{"主体结构", "装修", "临时工程"}) {
            click(projects, R.id.img_add);
            project(name, true);
        }
        ListView list = projects.findViewById(R.id.xListView);
        item(list, 1).findViewById(R.id.tv_edit).performClick();
        project("装饰装修", false);
        item(list, 2).findViewById(R.id.tv_remove).performClick();
        assertEquals(2, list.getAdapter().getCount());
        click(projects, R.id.ll_right);
        // The chosen projects come back as chips on the create screen, with the renamed one
        // second.
        back(create, projects);
        ZFlowLayout chips = create.findViewById(R.id.history_fl);
        assertEquals("装饰装修", ((TextView) chips.getChildAt(1)).getText().toString());

        type(create, R.id.et_content, "三号班组");
        click(create, R.id.tv_fuzeren);
        RenYuanlistActivity people = follow(create, RenYuanlistActivity.class);
        search(people, "李");
        tap(people.findViewById(R.id.list_view), 0);
        click(people, R.id.ll_right);
        back(create, people);
        // Only this save writes the team, and its stored projects are the two left after the edit
        // and the removal.
        click(create, R.id.ll_right);
        JsonArray saved = row("teams", "三号班组").getAsJsonArray("projects");
        assertEquals(2, saved.size());
        JsonObject second = saved.get(1).getAsJsonObject();
        assertEquals("装饰装修", second.get("projectName").getAsString());
        // A project added on the create screen is stored with statu 0 and is given an id when
        // saved.
        assertEquals("0", second.get("statu").getAsString());
        assertTrue(second.has("id"));
    }

    @Test
    public void savesTheProjectsOfAnExistingTeamUnderItsId() throws Exception {
        login("leader", "leader123");
        String id = seedTeam("一号班组", "2:2");
        TeamManagerDetailActivity detail = open(TeamManagerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamManagerDetailActivity.class).putExtra("id", id));
        click(detail, R.id.ll_project);
        ProjectListActivity projects = follow(detail, ProjectListActivity.class);
        click(projects, R.id.ll_right);
        // With no projects yet, confirming is refused with a toast.
        assertEquals("需先新增一个项目", toast());
        click(projects, R.id.img_add);
        project("主体结构", true);
        click(projects, R.id.ll_right);
        // Here confirming goes straight to the existing team, so the store holds the project at
        // once.
        assertEquals("修改成功", toast());
        assertEquals("主体结构", server.store.byId("teams", id).getAsJsonArray("projects")
                .get(0).getAsJsonObject().get("projectName").getAsString());
    }
}
