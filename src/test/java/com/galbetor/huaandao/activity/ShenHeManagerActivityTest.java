/*
 * Drives the manager's approval queue against the in-process server. A worker logs in and files
 * change or deletion requests through ask. A leader or the admin then opens the queue, opens one
 * request in ZoneDetailSh2Activity, and approves or refuses it. Each step is checked on the screen
 * and in the stored verifies and posts. Logins must come in this order because each screen lists
 * requests for whoever is logged in: the leader sees one request and the worker sees none.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Approvals (from my page and the workbench): the requests waiting for this manager, each judged beside the post. */
public class ShenHeManagerActivityTest extends FeedScreens {

    /**
     * Opens the i-th data row and returns the screen that the click started.
     */
    static ZoneDetailSh2Activity openRequest(ShenHeManagerActivity screen, int i) {
        ListView list = screen.findViewById(R.id.xListView);
        // The view comes from row(), which already skips header views. The click position is i +
        // 1, so it lands one place after the header.
        list.performItemClick(row(list, i), i + 1, i);
        return follow(screen, ZoneDetailSh2Activity.class);
    }

    @Test
    public void aLeaderApprovesAChangeOfHisTeamsPostAndTheAuthorSeesItPassed() throws Exception {
        // User 2 leads this team with role 2, and user 3 is a plain member with role 0.
        String team = seedTeam("钢筋一班", "2:2", "3:0");
        String cat = seedCategory("安全检查", "0", "2");
        JsonObject post = teamPost(team, cat, "脚手架检查完成");
        // This team has no member with role 2, so its deletion request must stay off the leader's
        // queue. That is why exactly one row is expected below.
        JsonObject elsewhere = teamPost(seedTeam("木工班", "3:0"), cat, "模板验收");
        login("worker", "worker123");
        // With new text, ask files a change request and returns its verify id. With null, as on
        // the next line, it files a deletion request.
        String change = ask(post, "脚手架检查完成，已整改", "补充结论");
        ask(elsewhere, null, "内容重复");

        login("leader", "leader123");
        ShenHeManagerActivity screen = open(ShenHeManagerActivity.class);
        ListView list = screen.findViewById(R.id.xListView);
        assertEquals(1, rows(list));
        assertEquals("我提交了一条修改申请 审核中", ShenHeActivityTest.line(list, 0));
        ZoneDetailSh2Activity request = openRequest(screen, 0);
        assertEquals("修改理由 补充结论", text(request, R.id.tv_liyou) + " " + text(request, R.id.tv_desc));
        // The detail shows the post's current text beside the proposed text.
        assertEquals("脚手架检查完成 → 脚手架检查完成，已整改", text(request, R.id.tv_content11) + " → " + text(request, R.id.tv_content));
        click(request, R.id.tv_submit);
        assertEquals("操作成功", toast());
        assertTrue(request.isFinishing());
        // The seeded post object is the stored row, so approving rewrites its issueText in place.
        assertEquals("脚手架检查完成，已整改", post.get("issueText").getAsString());
        // Status "2" marks an approved request. A pending one reads "1" and a refused one reads
        // "3".
        assertEquals("2", server.store.byId("verifies", change).get("verifyStatu").getAsString());
        screen = open(ShenHeManagerActivity.class);
        // With nothing left pending, the reopened queue shows its no-data view instead of rows.
        assertTrue(shown(screen.findViewById(R.id.view_nodata)));

        login("worker", "worker123");
        ListView mine = open(ShenHeActivity.class).findViewById(R.id.xListView);
        // The worker's change request sits at index 1 of their own list and now reads 通过.
        assertEquals("我提交了一条修改申请 通过", ShenHeActivityTest.line(mine, 1));
    }

    @Test
    public void aRefusalNeedsAReasonAndKeepsThePostAnApprovedDeletionRemovesIt() throws Exception {
        String team = seedTeam("钢筋一班", "2:2", "3:0");
        String cat = seedCategory("安全检查", "0", "2");
        JsonObject kept = teamPost(team, cat, "脚手架检查完成");
        JsonObject gone = teamPost(team, cat, "班组记录一则");
        login("worker", "worker123");
        String change = ask(kept, "脚手架已拆除", "写错了");
        String deletion = ask(gone, null, "内容重复");
        // The requester cannot approve their own request through the endpoint. Their manager queue
        // is also empty.
        assertEquals("无权审核该申请", send("POST", "/verify/approval", "{verifyId:'" + change + "',verifyStatu:'2'}").get("msg").getAsString());
        assertEquals(0, rows(open(ShenHeManagerActivity.class).findViewById(R.id.xListView)));

        login("admin", "admin123");
        ShenHeManagerActivity screen = open(ShenHeManagerActivity.class);
        // The admin sees both requests of the team. The change sits at index 1 and the deletion at
        // index 0.
        assertEquals(2, rows(screen.findViewById(R.id.xListView)));
        ZoneDetailSh2Activity request = openRequest(screen, 1);
        click(request, R.id.tv_jujue);
        // Refusing with an empty 意见 field only shows a toast. The status stays pending ("1").
        assertEquals("请输入你拒绝的理由", toast());
        assertEquals("1", server.store.byId("verifies", change).get("verifyStatu").getAsString());
        ((EditText) request.findViewById(R.id.et_yijian)).setText("与现场不符");
        click(request, R.id.tv_jujue);
        assertEquals("操作成功", toast());
        JsonObject refused = server.store.byId("verifies", change);
        // A refusal stores status "3" and copies the 意见 text into verfiryComment.
        assertEquals("3 与现场不符", refused.get("verifyStatu").getAsString() + " " + refused.get("verfiryComment").getAsString());
        // The refused change leaves the post's text as it was.
        assertEquals("脚手架检查完成", kept.get("issueText").getAsString());

        // The same queue screen is reused without reopening, and row 0 is the deletion request.
        request = openRequest(screen, 0);
        assertEquals("删除理由 内容重复", text(request, R.id.tv_liyou) + " " + text(request, R.id.tv_desc));
        // A deletion carries no new text, so the rl1 block is hidden and only the current text
        // shows.
        assertFalse(shown(request.findViewById(R.id.rl1)));
        assertEquals("班组记录一则", text(request, R.id.tv_content11));
        click(request, R.id.tv_submit);
        // Approving a deletion removes the post, so looking it up by id gives null.
        assertNull(post(gone.get("id").getAsString()));
        // A second approval of an already decided request is rejected with 该申请已审核.
        assertEquals("该申请已审核", send("POST", "/verify/approval", "{verifyId:'" + deletion + "',verifyStatu:'2'}").get("msg").getAsString());
    }
}
