package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;

import org.junit.Test;

/** The copy of the feed that nothing opens: it opens with the posts. */
public class ZoneActivityTest extends FeedScreens {

    @Test
    public void opensWithTheNewestPosts() throws Exception {
        login("worker", "worker123");
        seedPost("2", "1", "4", "北侧外墙完成", null);
        ListView list = open(ZoneActivity.class).findViewById(R.id.listView);
        assertEquals(1, rows(list));
        assertEquals("北侧外墙完成", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
    }
}
