/*
 * Drives the post edit screen through Robolectric, reaching it the way a user does through the
 * post's detail screen. For a personal post it checks that the form comes back filled and that
 * saving writes the change straight into the stored post, keeping fields the form did not touch.
 * For a team post it checks that a reason in et_content1 is required. The change then becomes a
 * verify record of kind "edit" carrying the edited post as its target, while the stored post stays
 * as it was. Further tests check that turning a team post personal drops relPeople from that
 * target, and that destroying the screen stops its location client.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galbetor.huaandao.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FaBuEditActivityTest extends PostScreens {

    /**
     * Opens the post's detail screen, taps img_del and then tv_edit there, and follow returns the
     * FaBuEditActivity that the detail screen started.
     */
    static FaBuEditActivity edit(JsonObject post) {
        ZoneDetailActivity detail = detail(post);
        click(detail, R.id.img_del);
        click(detail, R.id.tv_edit);
        return follow(detail, FaBuEditActivity.class);
    }

    @Test
    public void aPersonalPostComesBackFilledAndChangesAtOnce() throws Exception {
        login("worker", "worker123");
        JsonObject post = seedPost("3", "1", "4", "北侧外墙完成", "{issueImgs:[{id:'11',fileName:'1.jpg',sourceUrl:'/files/1.jpg',"
                + "fileDesc:'北立面'}], issueFiles:[{id:'13',fileName:'验收单.xlsx',sourceUrl:'/files/13.xlsx'}], issuePosition:{city:'上海市'}}");
        FaBuEditActivity edit = edit(post);
        assertEquals("北侧外墙完成", text(edit, R.id.et_content));
        assertEquals("个人动态", text(edit, R.id.tv_laiyuan));
        assertEquals("所有人可见", text(edit, R.id.tv_look));
        // The ll_edit block holding the reason field stays hidden for this personal post; the
        // team-post test expects it shown.
        assertFalse(shown(edit.findViewById(R.id.ll_edit)));
        // One file row, matching the single issueFiles entry seeded above.
        assertEquals(1, ((LinearLayout) edit.findViewById(R.id.ll_files)).getChildCount());

        ((EditText) edit.findViewById(R.id.et_content)).setText("北侧外墙完成，已验收");
        // Adds a picked photo through the grid's add cell, so the grid holds the seeded 1.jpg at
        // index 0 and new.jpg at index 1.
        tapAddCell(edit, R.id.gvImage);
        pickPhotos(edit, file("new.jpg"));
        GridView grid = edit.findViewById(R.id.gvImage);
        // Taps the description button of grid index 1, the new photo, and answers its prompt,
        // leaving the seeded photo's description alone.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_addcom).performClick();
        answer("验收照片");
        // The count is taken before publishing so the check below can require exactly one new
        // toast, even though publishTappingAgain taps publish more than once.
        int toasts = ShadowToast.shownToastCount();
        publishTappingAgain(edit);
        assertEquals("编辑成功", toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(edit.isFinishing());
        // The stored post itself changed, with no approval step for a personal post.
        assertEquals("北侧外墙完成，已验收", post.get("issueText").getAsString());
        JsonArray photos = post.getAsJsonArray("issueImgs");
        // Photo 0 keeps its seeded description while photo 1 gets the one just typed, so the save
        // merges into the existing list rather than rebuilding it.
        assertEquals("北立面", photos.get(0).getAsJsonObject().get("fileDesc").getAsString());
        assertEquals("验收照片", photos.get(1).getAsJsonObject().get("fileDesc").getAsString());
        // Files and position were never edited, yet they must survive the save unchanged.
        assertEquals(1, post.getAsJsonArray("issueFiles").size());
        assertEquals("上海市", post.getAsJsonObject("issuePosition").get("city").getAsString());
    }

    @Test
    public void aTeamPostsChangeNeedsAReasonAndWaitsForApproval() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("钢筋一班", "2:2", "3:0");
        String project = addProject(team, "一号楼");
        String cat = seedCategory("安全检查", "1", "2");
        JsonObject post = seedPost("3", "2", "2", "脚手架检查完成", "{teamId:'" + team + "', projectIds:['" + project + "'], issueCat:'"
                + cat + "', relPeople:[{userId:'3',name:'张三',workPower:'2'}]}");
        FaBuEditActivity edit = edit(post);
        assertTrue(shown(edit.findViewById(R.id.ll_edit)));
        // Four fields are joined with spaces into one assertion; "1人" comes from the single
        // relPeople entry.
        assertEquals("钢筋一班 一号楼 安全检查 1人", text(edit, R.id.tv_team) + " " + text(edit, R.id.tv_project) + " "
                + text(edit, R.id.tv_type) + " " + text(edit, R.id.tv_gongshi));
        ((EditText) edit.findViewById(R.id.et_content)).setText("脚手架检查完成，东侧需加固");
        // The first save, made without a reason, must be refused with the reason toast.
        click(edit, R.id.ll_right);
        assertEquals("请输入修改的理由", toast());
        ((EditText) edit.findViewById(R.id.et_content1)).setText("补充检查结论");
        click(edit, R.id.ll_right);
        assertEquals("提交编辑审批成功", toast());
        // The post text is still the old one, because a team change waits for approval.
        assertEquals("脚手架检查完成", post.get("issueText").getAsString());
        JsonObject verify = server.store.table("verifies").get(0).getAsJsonObject();
        // The verify record's kind, reason and team are checked together as one space-joined
        // string.
        assertEquals("edit 补充检查结论 " + team, verify.get("kind").getAsString() + " " + verify.get("reason").getAsString() + " " + verify.get("teamId").getAsString());
        JsonObject target = verify.getAsJsonObject("target");
        assertEquals("脚手架检查完成，东侧需加固", target.get("issueText").getAsString());
        // projectIds reaches the target as a JSON array holding the one project id.
        assertEquals("[\"" + project + "\"]", target.get("projectIds").toString());
        assertEquals(1, target.getAsJsonArray("relPeople").size());
    }

    @Test
    public void aTeamPostMadePersonalSendsNoStaffHours() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("钢筋一班", "2:2", "3:0");
        String cat = seedCategory("安全检查", "1", "2");
        JsonObject post = seedPost("3", "2", "2", "脚手架检查完成", "{teamId:'" + team + "', issueCat:'" + cat
                + "', relPeople:[{userId:'3',name:'张三',workPower:'2'}]}");
        FaBuEditActivity edit = edit(post);
        // choose(0) picks the first entry of the source list, which the next assertion shows to be
        // the personal source.
        click(edit, R.id.ll_laiyuan);
        choose(0);
        assertEquals("个人动态", text(edit, R.id.tv_laiyuan));
        ((EditText) edit.findViewById(R.id.et_content1)).setText("改为个人动态");
        click(edit, R.id.ll_right);
        assertEquals("提交编辑审批成功", toast());
        JsonObject target = server.store.table("verifies").get(0).getAsJsonObject().getAsJsonObject("target");
        // The target carries issueOwnType "1" and has no relPeople key at all, not even an empty
        // one.
        assertEquals("1", target.get("issueOwnType").getAsString());
        assertFalse(target.has("relPeople"));
    }

    @Test
    public void closingTheScreenBeforeAFixStopsLocating() throws Exception {
        login("worker", "worker123");
        grantLocation();
        JsonObject post = seedPost("3", "1", "4", "北侧外墙完成", null);
        // Builds the screen directly with the post's id as the "id" extra, so that the controller
        // can drive its lifecycle.
        ActivityController<FaBuEditActivity> screen = Robolectric.buildActivity(FaBuEditActivity.class,
                new Intent(app, FaBuEditActivity.class).putExtra("id", post.get("id").getAsString())).setup();
        // settle lets the screen start locating, after grantLocation above has allowed it.
        settle();
        assertTrue(screen.get().mlocationClient.isStarted());
        // Tears the screen down before any location fix is reported; the client must end up
        // stopped.
        screen.pause().stop().destroy();
        settle();
        assertFalse(screen.get().mlocationClient.isStarted());
    }
}
