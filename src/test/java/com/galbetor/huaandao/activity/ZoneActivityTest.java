/*
 * Checks the feed screen ZoneActivity against seeded posts. It opens with the newest post, sends a
 * comment to the post its comment button was tapped on, and saves a like. Dragging at the end of
 * the list loads one more page.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The copy of the feed that nothing opens: it opens with the posts, takes comments and likes, and loads older posts at the end. */
public class ZoneActivityTest extends FeedScreens {

    @Test
    public void opensWithTheNewestPosts() throws Exception {
        login("worker", "worker123");
        seedPost("2", "1", "4", "北侧外墙完成", null);
        ListView list = open(ZoneActivity.class).findViewById(R.id.listView);
        assertEquals(1, rows(list));
        assertEquals("北侧外墙完成", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aCommentGoesToThePostOpenedForItAndTheEndLoadsOnePage() throws Exception {
        login("worker", "worker123");
        // Twenty-five posts in all; the last two seeded are the newest and end up in rows 0 and 1.
        for (int i = 0; i < 23; i++) {
            seedPost("2", "1", "4", "动态" + i, null);
        }
        JsonObject liked = seedPost("2", "1", "4", "南侧地基完成", null);
        JsonObject post = seedPost("2", "1", "4", "北侧外墙完成", null);
        ZoneActivity zone = open(ZoneActivity.class);
        ListView list = zone.findViewById(R.id.listView);
        // The comment is opened on row 0 (北侧外墙完成), and the like is tapped on row 1 (南侧地基完成) before
        // sending.
        row(list, 0).findViewById(R.id.tv_pinglun).performClick();
        row(list, 1).findViewById(R.id.tv_like).performClick();
        settle();
        ((EditText) zone.findViewById(R.id.et_pinglun)).setText("收到");
        click(zone, R.id.tv_send);
        // One comment on the opened post, the like stored as user "3", and no comment on the liked
        // post.
        assertEquals("1 [\"3\"] 0", post.getAsJsonArray("comments").size() + " " + liked.get("likes") + " " + liked.getAsJsonArray("comments").size());

        // The screen starts with 10 rows, and dragging repeats until that changes. Loading one
        // more page gives 20 rows, not all 25.
        for (int i = 0; i < 10 && rows(list) == 10; i++) {
            drag(list, -300);
        }
        assertEquals(20, rows(list));
    }
}
