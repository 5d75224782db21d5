/*
 * Tests the post screen FaBuActivity: publishing a sub-task post with projects, hours, a photo and
 * a file; a personal post carrying location and company; the toasts for each missing field;
 * stopping location on close; and the saved draft. Uploads and the stored post are checked against
 * the local server. app.getFabu() holds the draft between openings and is null once the post is
 * published or the draft is discarded. Leaving by back asks before closing and keeps the draft if
 * the positive button is chosen.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class FaBuActivityTest extends PostScreens {

    /** As TeskDetialListActivity opens it for a sub-task. */
    static Intent forSubTask(String taskId, String teamId, String teamName, String cat, String catName, String needWorkPower) {
        // The extras mirror the task detail screen's; scopeType is fixed at "2", matching the
        // scope the category is seeded with below.
        return new Intent(RuntimeEnvironment.getApplication(), FaBuActivity.class).putExtra("teamname", teamName)
                .putExtra("teamid", teamId).putExtra("needWorkPower", needWorkPower).putExtra("scopeType", "2")
                .putExtra("taskid", taskId).putExtra("issue_cat", cat).putExtra("issueCatName", catName);
    }

    @Test
    public void publishesForASubTaskWithPhotosFilesAndStaffHours() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("钢筋一班", "2:2", "3:0");
        String one = addProject(team, "一号楼");
        String second = addProject(team, "二号楼");
        String cat = seedCategory("安全检查", "1", "2");
        FaBuActivity first = open(FaBuActivity.class, forSubTask("9001", team, "钢筋一班", cat, "安全检查", "1"));
        // A sub-task post has no origin choice, and its team is fixed by the extras.
        assertFalse(shown(first.findViewById(R.id.ll_laiyuan)));
        assertEquals("钢筋一班", text(first, R.id.tv_team));
        assertEquals("安全检查", text(first, R.id.tv_type));

        click(first, R.id.ll_team);
        assertEquals("团队不可更改", toast());
        click(first, R.id.ll_project);
        // The project dialog allows several choices and keeps them only when its positive button
        // is pressed.
        choose(0);
        choose(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("已选择2个项目", text(first, R.id.tv_project));
        click(first, R.id.ll_back);
        // Confirming the leave dialog keeps a draft, so reopening with the same task restores both
        // chosen projects.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        FaBuActivity fabu = open(FaBuActivity.class, forSubTask("9001", team, "钢筋一班", cat, "安全检查", "1"));
        assertEquals("已选择2个项目", text(fabu, R.id.tv_project));
        ((EditText) fabu.findViewById(R.id.et_content)).setText("今日完成二号楼脚手架检查");

        // With needWorkPower "1" the hours must be given before anything else is sent.
        click(fabu, R.id.ll_right);
        assertEquals("请填写员工工时", toast());
        // Gives the first member two hours; the label counts people, here one.
        SetGongshi1ActivityTest.setHours(fabu, 0, 2);
        assertEquals("1人", text(fabu, R.id.tv_gongshi));

        tapAddCell(fabu, R.id.gvImage);
        pickPhotos(fabu, file("east.jpg"));
        GridView grid = fabu.findViewById(R.id.gvImage);
        // The caption button sits in each photo cell; answer types the text into the dialog it
        // opens.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_addcom).performClick();
        answer("东侧脚手架");

        click(fabu, R.id.tv_name);
        pickFile(fabu, file("检查表.pdf"));
        LinearLayout files = fabu.findViewById(R.id.ll_files);
        assertEquals("检查表.pdf", ((TextView) files.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The publish tap is repeated; exactly one stored post shows the second tap did not
        // publish again.
        publishTappingAgain(fabu);
        assertEquals("发布成功", toast());
        assertTrue(fabu.isFinishing());
        assertEquals(1, server.store.table("posts").size());
        JsonObject post = server.store.table("posts").get(0).getAsJsonObject();
        assertEquals("9001", post.get("taskId").getAsString());
        assertEquals("3", post.get("userId").getAsString());
        assertEquals(team, post.get("teamId").getAsString());
        assertEquals(cat, post.get("issueCat").getAsString());
        // Project ids are saved in the order they were chosen.
        assertEquals("[\"" + one + "\",\"" + second + "\"]", post.get("projectIds").toString());
        JsonObject hours = post.getAsJsonArray("relPeople").get(0).getAsJsonObject();
        assertEquals("张三 2", hours.get("name").getAsString() + " " + hours.get("workPower").getAsString());
        JsonObject photo = post.getAsJsonArray("issueImgs").get(0).getAsJsonObject();
        assertEquals("东侧脚手架", photo.get("fileDesc").getAsString());
        // Photos are uploaded first and referenced by their server file address.
        assertTrue(photo.get("sourceUrl").getAsString().startsWith(server.address() + "/files/"));
        assertEquals("检查表.pdf", post.getAsJsonArray("issueFiles").get(0).getAsJsonObject().get("fileName").getAsString());
        // A published post clears the draft.
        assertEquals(null, app.getFabu());
    }

    @Test
    public void publishesAPersonalPostForAChosenCompanyWithThePosition() throws Exception {
        login("worker", "worker123");
        grantLocation();
        FaBuActivity fabu = open(FaBuActivity.class);
        assertEquals("个人动态", text(fabu, R.id.tv_laiyuan));
        assertEquals("仅自己可见", text(fabu, R.id.tv_look));
        // locate supplies a position fix and waits until the screen's lat field is set.
        locate(31.2304, 121.4737, () -> fabu.lat);
        click(fabu, R.id.ll_look);
        // Visibility index 2 reveals the company row, preset to the first company; choosing index
        // 1 stores companyId 2.
        choose(2);
        assertEquals("第一工程公司", text(fabu, R.id.tv_gongsi));
        click(fabu, R.id.ll_gongsi);
        choose(1);
        ((EditText) fabu.findViewById(R.id.et_content)).setText("今天的安全交底记录");
        click(fabu, R.id.ll_right);
        assertEquals("发布成功", toast());
        JsonObject post = server.store.table("posts").get(0).getAsJsonObject();
        // A personal post is stored with issueOwnType 1 and scopeType 5.
        assertEquals("1 5 2", post.get("issueOwnType").getAsString() + " " + post.get("scopeType").getAsString() + " " + post.get("companyId").getAsString());
        JsonObject position = post.getAsJsonObject("issuePosition");
        assertEquals(31.23, Double.parseDouble(position.get("lat").getAsString()), 0.01);
        assertEquals(121.47, Double.parseDouble(position.get("lon").getAsString()), 0.01);
        // The top-level lat is the same value as the one nested in issuePosition.
        assertEquals(position.get("lat"), post.get("lat"));
    }

    @Test
    public void eachMissingFieldHasItsToastAndATeamPostTakesTheChosenTeam() throws Exception {
        login("worker", "worker123");
        FaBuActivity fabu = open(FaBuActivity.class);
        EditText content = fabu.findViewById(R.id.et_content);
        content.setText("太短");
        click(fabu, R.id.ll_right);
        // Content under five characters is refused before any other field is checked.
        assertEquals("请输入您要说的话，不少于5个字", toast());
        content.setText("班组例会纪要已整理");
        click(fabu, R.id.ll_laiyuan);
        // Switching the origin to a team post shows the team row and hides the visibility row.
        choose(1);
        assertTrue(shown(fabu.findViewById(R.id.ll_team)));
        assertFalse(shown(fabu.findViewById(R.id.ll_look)));
        click(fabu, R.id.ll_right);
        assertEquals("请选择关联团队", toast());

        // Teams and the category are seeded after the screen opened, so each picker loads its list
        // when tapped.
        seedTeam("木工班", "3:0");
        String team = seedTeam("钢筋二班", "3:1");
        click(fabu, R.id.ll_team);
        choose(1);
        assertEquals("钢筋二班", text(fabu, R.id.tv_team));
        click(fabu, R.id.ll_right);
        assertEquals("请选择类型", toast());
        String cat = seedCategory("例会", "0", "4");
        click(fabu, R.id.ll_type);
        choose(0);
        assertEquals("例会", text(fabu, R.id.tv_type));
        click(fabu, R.id.ll_right);
        assertEquals("发布成功", toast());
        JsonObject post = server.store.table("posts").get(0).getAsJsonObject();
        // The scope comes along with the chosen category, here "4"; a post made without a task has
        // no taskId.
        assertEquals(team + " " + cat + " 4", post.get("teamId").getAsString() + " " + post.get("issueCat").getAsString() + " " + post.get("scopeType").getAsString());
        assertFalse(post.has("taskId"));
    }

    @Test
    public void closingTheScreenBeforeAFixStopsLocating() throws Exception {
        login("worker", "worker123");
        grantLocation();
        ActivityController<FaBuActivity> screen = Robolectric.buildActivity(FaBuActivity.class).setup();
        settle();
        // Location starts as soon as the screen is set up when permission is granted.
        assertTrue(screen.get().mlocationClient.isStarted());
        screen.pause().stop().destroy();
        settle();
        // Destroying the screen before any fix arrives still stops the client.
        assertFalse(screen.get().mlocationClient.isStarted());
    }

    @Test
    public void leavingKeepsADraftThatComesBackNextTime() throws Exception {
        login("worker", "worker123");
        FaBuActivity fabu = open(FaBuActivity.class);
        ((EditText) fabu.findViewById(R.id.et_content)).setText("还没写完的动态");
        click(fabu, R.id.ll_look);
        choose(1);
        tapAddCell(fabu, R.id.gvImage);
        // Two photos give a grid count of three, the photos plus the add cell.
        pickPhotos(fabu, file("a.jpg"), file("b.jpg"));
        click(fabu, R.id.tv_name);
        pickFile(fabu, file("方案.docx"));
        click(fabu, R.id.ll_back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(fabu.isFinishing());

        FaBuActivity again = open(FaBuActivity.class);
        assertEquals("还没写完的动态", text(again, R.id.et_content));
        assertEquals("所有人可见", text(again, R.id.tv_look));
        assertEquals(3, ((GridView) again.findViewById(R.id.gvImage)).getAdapter().getCount());
        LinearLayout files = again.findViewById(R.id.ll_files);
        assertEquals("方案.docx", ((TextView) files.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Keeping a draft publishes nothing.
        assertTrue(server.store.table("posts").isEmpty());

        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The negative button on the leave dialog discards the draft.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(null, app.getFabu());
    }
}
