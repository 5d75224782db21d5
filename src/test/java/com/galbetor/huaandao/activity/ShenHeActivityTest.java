/*
 * Checks the list of the user's change requests, newest first, where each row gives its kind and,
 * from its icon, its state. Opening one shows the request's reason, the post's current text and
 * the reviewer's verdict. One of the worker's requests is refused by the leader through the server
 * before the list is opened.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** My change requests (from my page), each opened with the post as it stands. */
public class ShenHeActivityTest extends FeedScreens {

    /**
     * Maps the row's icon back to a state label, and any other icon gives ?, so an unexpected
     * state fails the comparison.
     */
    static String line(ListView list, int i) {
        View row = row(list, i);
        int icon = shadowOf(((ImageView) row.findViewById(R.id.img_logo)).getDrawable()).getCreatedFromResId();
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + (icon == R.mipmap.yz_shz ? "审核中" : icon == R.mipmap.yz_tg ? "通过" : icon == R.mipmap.yz_btg ? "未通过" : "?");
    }

    static ZoneDetailShActivity openRequest(ShenHeActivity screen, int i) {
        ListView list = screen.findViewById(R.id.xListView);
        // The click position is the row index plus one, for the list's leading view, and the id
        // passed is the row index itself.
        list.performItemClick(row(list, i), i + 1, i);
        return follow(screen, ZoneDetailShActivity.class);
    }

    @Test
    public void listsTheUsersRequestsWithTheirStateAndOpensOne() throws Exception {
        String team = seedTeam("钢筋一班", "2:2", "3:0");
        String cat = seedCategory("安全检查", "0", "2");
        JsonObject scaffold = teamPost(team, cat, "脚手架检查完成");
        JsonObject record = teamPost(team, cat, "班组记录一则");
        login("worker", "worker123");
        ask(scaffold, "脚手架检查完成，已整改", "补充结论");
        // Passing no new text makes this a delete request rather than a change.
        String refused = ask(record, null, "内容重复");
        login("leader", "leader123");
        // verifyStatu 3 refuses the request, and its comment is the reason shown later on the
        // detail screen.
        send("POST", "/verify/approval", "{verifyId:'" + refused + "',verifyStatu:'3',verfiryComment:'记录需保留'}");
        login("worker", "worker123");
        ShenHeActivity screen = open(ShenHeActivity.class);
        ListView list = screen.findViewById(R.id.xListView);
        assertEquals(2, rows(list));
        // The delete request was made last, so it is listed first.
        assertEquals("我提交了一条删除申请 未通过", line(list, 0));
        assertEquals("我提交了一条修改申请 审核中", line(list, 1));

        ZoneDetailShActivity request = openRequest(screen, 0);
        assertEquals("审核未通过 记录需保留", text(request, R.id.tv_shenhe) + " " + text(request, R.id.tv_yuanyin));
        assertTrue(shown(request.findViewById(R.id.ll_yuanyin)));
        assertEquals("删除理由 内容重复 班组记录一则", text(request, R.id.tv_liyou) + " " + text(request, R.id.tv_desc) + " " + text(request, R.id.tv_content));
        // The requester sees only the verdict, and the approve and reject buttons stay hidden.
        assertFalse(request.findViewById(R.id.tv_submit).isShown());
        assertFalse(request.findViewById(R.id.tv_jujue).isShown());

        request = openRequest(screen, 1);
        assertEquals("正在审核中，请耐心等待", text(request, R.id.tv_shenhe));
        assertEquals("修改理由 补充结论 脚手架检查完成", text(request, R.id.tv_liyou) + " " + text(request, R.id.tv_desc) + " " + text(request, R.id.tv_content));
    }
}
