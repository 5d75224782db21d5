/*
 * Follows a comment from the feed to its detail screen. The test opens the feed through ll_tab4,
 * finds the row that shows the seeded comment, and clicks the clickable span in the comment's name
 * line. It checks the author, the reply text and the two comment photos. Tapping photo 1 must then
 * open the image viewer already on page 1.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;

import org.junit.Test;

public class ImageDetailActivityTest extends PostScreens {

    @Test
    public void opensFromTheFeedWithTheCommentsAuthorTextAndPhotos() throws Exception {
        login("worker", "worker123");
        seedPost("2", "1", "4", "北侧外墙完成", "{comments:[{id:'14',commentType:'2',commentContent:'裂缝在这里',commentImgs:['/files/c1.jpg',"
                + "'/files/c2.jpg'],fromUserId:'1',fromUserName:'王建国',toUserName:'李工',fromUserAvatar:'',createTime:'2026-03-01 10:00:00'}]}");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab4);
        ListView feed = main.findViewById(R.id.listView);
        View row = null;
        // Walks the feed adapter's views from position 0 and stops at the first one that has an
        // ll_comment block, which the seeded post's comment supplies.
        for (int i = 0; row == null; i++) {
            View view = feed.getAdapter().getView(i, null, feed);
            row = view.findViewById(R.id.ll_comment) != null ? view : null;
        }
        TextView comment = (TextView) ((LinearLayout) row.findViewById(R.id.ll_comment)).getChildAt(0).findViewById(R.id.tv_name);
        Spanned text = (Spanned) comment.getText();
        // The name line's text is Spanned; clicking its first ClickableSpan is what starts
        // ImageDetailActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(comment);
        ImageDetailActivity detail = follow(main, ImageDetailActivity.class);
        assertEquals("王建国", text(detail, R.id.tv_name));
        // The content is prefixed with the reply target's name.
        assertEquals("回复李工：裂缝在这里", text(detail, R.id.tv_content));
        GridView photos = detail.findViewById(R.id.gvImage);
        assertEquals(2, photos.getAdapter().getCount());
        // Item position 1 must carry over to the viewer as ViewPager page 1.
        photos.performItemClick(null, 1, 1);
        ImageLoad1Activity viewer = follow(detail, ImageLoad1Activity.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
