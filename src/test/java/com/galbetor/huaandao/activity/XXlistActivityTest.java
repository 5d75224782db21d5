/*
 * Opens the message list, taps its first row and checks the message detail it starts, including
 * its like button.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class XXlistActivityTest extends PostScreens {

    @Test
    public void opensAndARowOpensMessageDetail() throws Exception {
        login("worker", "worker123");
        XXlistActivity messages = open(XXlistActivity.class);
        ListView list = messages.findViewById(R.id.list_view);
        // The click passes no view, only position 0, which the screen uses to pick the message.
        list.performItemClick(null, 0, 0);
        MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
        assertEquals("详情", text(detail, R.id.tv_title));
        click(detail, R.id.tv_like);
        assertEquals("点赞", text(detail, R.id.tv_like));
    }
}
