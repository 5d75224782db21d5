/*
 * Checks the user's own post list. It must hide another user's posts, show ten at a time from the
 * newest, load the rest on drag, open a post's detail, and hold only the first page again when the
 * screen comes back.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My posts (from my page): only the user's own, newest first, by current page. */
public class MyZoneActivityTest extends FeedScreens {

    @Test
    public void pagesThroughOnlyTheUsersOwnPostsByMonthAndOpensOne() throws Exception {
        login("worker", "worker123");
        for (int i = 0; i < 12; i++) {
            // Even and odd own posts differ in scope type, so both kinds must be listed, while all
            // twelve of user 2's posts must stay out.
            seedPost("3", "1", i % 2 == 0 ? "1" : "4", "我的动态" + i, null);
            seedPost("2", "1", "4", "李工的动态" + i, null);
        }
        ActivityController<MyZoneActivity> controller = Robolectric.buildActivity(MyZoneActivity.class).setup();
        settle();
        MyZoneActivity mine = controller.get();
        assertTrue((mine.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        ListView list = mine.findViewById(R.id.listView);
        assertEquals(10, rows(list));
        View first = row(list, 0);
        // Every seeded post has the same create time, 2026-03-01, so the row shows day 01 and
        // month 3月, and the last one seeded comes first.
        assertEquals("我的动态11 01 3月", ((TextView) first.findViewById(R.id.tv_content)).getText() + " "
                + ((TextView) first.findViewById(R.id.tv_date)).getText() + " " + ((TextView) first.findViewById(R.id.tv_mon)).getText());

        // Each upward drag may load a page, and the loop stops at 12 rows or after ten drags, so a
        // load that never comes fails the assertion instead of hanging.
        for (int i = 0; i < 10 && rows(list) < 12; i++) {
            drag(list, -300);
        }
        assertEquals(12, rows(list));
        // Posts start at list position 3, after the leading views, so 3 + 11 is the twelfth post,
        // which is the first one seeded.
        assertEquals("我的动态0", ((ZoneBean.RecordsBean) list.getItemAtPosition(3 + 11)).getIssueText());

        row(list, 11).findViewById(R.id.ll_view).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ZoneDetailActivity.class.getName(), next.getComponent().getClassName());
        // The oldest own post is the first row stored in the posts table, and it opens with type
        // 1, as one's own post.
        assertEquals("1 " + server.store.table("posts").get(0).getAsJsonObject().get("id").getAsString(),
                next.getStringExtra("type") + " " + next.getStringExtra("id"));
        // Pausing and resuming drops the second page: the list is back to ten rows, starting with
        // the newest.
        controller.pause().resume();
        settle();
        assertEquals(10, rows(list));
        assertEquals("我的动态11", ((ZoneBean.RecordsBean) list.getItemAtPosition(3)).getIssueText());

        // Adapter position 2 comes just before the first post at 3, and tapping its logo only
        // answers with a toast.
        list.getAdapter().getView(2, null, list).findViewById(R.id.img_logo).performClick();
        assertEquals("动态发布功能请从任务中心进入", toast());
    }
}
