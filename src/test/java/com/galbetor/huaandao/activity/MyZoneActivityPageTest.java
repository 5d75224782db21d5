package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import org.junit.Test;

/** The page's other form: by current page, only the user's own posts (MyZoneActivity). */
public class MyZoneActivityPageTest extends PostScreens {

    @Test
    public void pagesThroughOnlyTheUsersOwnPostsNewestFirst() throws Exception {
        login("worker", "worker123");
        for (int i = 0; i < 12; i++) {
            seedPost("3", "1", i % 2 == 0 ? "1" : "4", "我的动态" + i, null);
            seedPost("2", "1", "4", "李工的动态" + i, null);
        }
        MyZoneActivity mine = open(MyZoneActivity.class);
        ListView list = mine.findViewById(R.id.listView);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(10, rows.getWrappedAdapter().getCount());
        mine.onLoadMore();
        settle();
        assertEquals(12, rows.getWrappedAdapter().getCount());
        assertEquals("我的动态11", ((ZoneBean.RecordsBean) rows.getWrappedAdapter().getItem(0)).getIssueText());
        assertEquals("我的动态0", ((ZoneBean.RecordsBean) rows.getWrappedAdapter().getItem(11)).getIssueText());
    }
}
