/*
 * Tests the feed fragment that MainActivity shows on tab 4, run against the server replacement.
 * The first test covers paging of the newest posts, the title bar fading in while scrolling,
 * loading older posts at the end, reloading after returning and pulling to refresh. The second
 * covers the detail, photo, file and work-hour screens a post opens, and likes, comments, replies
 * and photo comments. The third covers deletion by a site administrator, and the server refusing
 * it to a worker. openFeed fills the shared fields main, feed and list, so it must run before any
 * helper that reads them.
 */
package com.galbetor.huaandao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.FeedScreens;
import com.galbetor.huaandao.activity.GongshilistActivity;
import com.galbetor.huaandao.activity.ImageLoadActivity;
import com.galbetor.huaandao.activity.WebX5Activity;
import com.galbetor.huaandao.activity.ZoneDetailActivity;
import com.galbetor.huaandao.bean.ZoneBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The feed: MainActivity's tab 4. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneFragmentTest extends FeedScreens {

    /**
     * A post body with two images, one file, one related person, one like by user 2 and one
     * comment from user 2, giving the counts "1" and "1" and the two grid images asserted later.
     */
    static final String RICH = "{issueImgs:[{id:'11',fileName:'1.jpg',sourceUrl:'/files/1.jpg'},{id:'12',fileName:'2.jpg',sourceUrl:'/files/2.jpg'}],"
            + "issueFiles:[{id:'13',fileName:'验收单.xlsx',sourceUrl:'/files/13.xlsx'}],relPeople:[{userId:'3',name:'张三',workPower:'2'}],likes:['2'],"
            + "comments:[{id:'14',commentType:'1',commentContent:'注意安全',commentImgs:[],fromUserId:'2',fromUserName:'李工',fromUserAvatar:'',createTime:'2026-03-01 10:00:00'}]}";

    private ActivityController<MainActivity> main;
    private View feed;
    private ListView list;

    /** Starts the app on its main screen and taps tab 4. */
    private void openFeed() {
        // setup takes the activity through create, start and resume; settle then lets the first
        // page of posts arrive before tab 4 is tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(main.get(), R.id.ll_tab4);
        feed = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZoneFragment).findFirst().get().getView();
        list = feed.findViewById(R.id.listView);
    }

    private String shows(int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private String item(int row) {
        // Rows sit two positions below list positions because the list has two views above them;
        // item(0) reads position 2.
        return ((ZoneBean.RecordsBean) list.getItemAtPosition(row + 2)).getIssueText();
    }

    private void tap(View view) {
        view.performClick();
        settle();
    }

    private String opened(String extra) {
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Keeps only the simple class name after the last dot and adds the extra, giving strings
        // like "ImageLoadActivity 1".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra(extra);
    }

    @Test
    public void showsTheNewestPostsFadesInItsTitleLoadsOlderPostsAtTheEndAndRefreshes() throws Exception {
        login("worker", "worker123");
        app.setHead(file("head.jpg").getPath());
        // Eleven plain posts plus the rich one make 12, more than the first page of 10 asserted
        // below, so a second page is needed.
        for (int i = 0; i < 11; i++) {
            seedPost("2", "1", "4", "动态" + i, null);
        }
        seedPost("3", "1", "4", "北侧外墙完成", RICH);
        openFeed();
        View banner = list.getAdapter().getView(1, null, list);
        assertEquals("张三", ((TextView) banner.findViewById(R.id.tv_name)).getText().toString());
        ImageView head = banner.findViewById(R.id.img_head);
        // Waits until the banner's avatar is no longer the resource placeholder, up to 20 settles.
        for (int i = 0; i < 20 && shadowOf(head.getDrawable()).getCreatedFromResId() != -1; i++) {
            settle(); // Glide decodes on its own threads
        }
        assertEquals(-1, shadowOf(head.getDrawable()).getCreatedFromResId());

        // Newest first: the rich post, seeded last, is row 0, and only 10 of the 12 rows are
        // loaded.
        assertEquals(10, rows(list));
        assertEquals("北侧外墙完成", shows(0, R.id.tv_content));
        assertEquals(2, ((GridView) row(list, 0).findViewById(R.id.img_grid)).getAdapter().getCount());
        assertEquals("验收单.xlsx", ((TextView) ((LinearLayout) row(list, 0).findViewById(R.id.ll_files)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 李工 1", shows(0, R.id.tv_like) + " " + shows(0, R.id.tv_like1) + " " + shows(0, R.id.tv_pinglun));
        assertEquals("李工：注意安全", ((TextView) ((LinearLayout) row(list, 0).findViewById(R.id.ll_comment)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(shown(row(list, 0).findViewById(R.id.tv_gongshi)));
        assertFalse(shown(row(list, 1).findViewById(R.id.tv_gongshi)));
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // A footer of height 0 means the load-more footer is collapsed while idle.
        assertEquals(0, footer.getHeight());

        View bar = feed.findViewById(R.id.ll_title);
        // A 60-pixel drag gives a partly transparent bar with no title yet; the 300-pixel drag
        // below makes it the full mybg colour and shows "动态".
        drag(list, -60);
        int colour = ((ColorDrawable) bar.getBackground()).getColor();
        assertTrue(Color.alpha(colour) > 0 && Color.alpha(colour) < 255);
        assertEquals("", ((TextView) feed.findViewById(R.id.tv_title)).getText().toString());
        drag(list, -300);
        assertEquals(ContextCompat.getColor(app, R.color.mybg), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals("动态", ((TextView) feed.findViewById(R.id.tv_title)).getText().toString());

        // Drags up to 10 more times until the second page arrives, ending with the oldest post
        // "动态0" as row 11.
        for (int i = 0; i < 10 && rows(list) < 12; i++) {
            drag(list, -300);
        }
        assertEquals(12, rows(list));
        assertEquals("动态0", item(11));
        // After the load the footer must collapse back to height 0.
        later();
        assertEquals(0, footer.getHeight());

        tap(row(list, 11).findViewById(R.id.ll_view));
        // Index 0 of the posts table is the first seeded post, the same one shown as row 11.
        JsonObject oldest = server.store.table("posts").get(0).getAsJsonObject();
        assertEquals("ZoneDetailActivity " + oldest.get("id").getAsString(), opened("id"));
        oldest.addProperty("issueText", "动态0（已改）");
        // The stored text is changed directly, and pause and resume must reload it while keeping
        // all 12 rows loaded.
        main.pause().resume();
        settle();
        assertEquals(12, rows(list));
        assertEquals("动态0（已改）", item(11));

        // A post added after loading appears only after scrolling back to the top and pulling down
        // to refresh.
        seedPost("2", "1", "4", "刚发的动态", null);
        for (int i = 0; i < 10 && list.getFirstVisiblePosition() > 0; i++) {
            drag(list, 300);
        }
        later();
        drag(list, 300);
        later();
        assertEquals("刚发的动态", item(0));
    }

    @Test
    public void aPostOpensItsDetailPhotosFileAndHoursAndTakesLikesCommentsWithPhotosAndReplies() throws Exception {
        login("worker", "worker123");
        JsonObject older = seedPost("2", "1", "4", "南侧地基完成", null);
        JsonObject post = seedPost("2", "1", "4", "北侧外墙完成", RICH);
        openFeed();
        tap(row(list, 0).findViewById(R.id.ll_view));
        assertEquals("ZoneDetailActivity " + post.get("id").getAsString(), opened("id"));
        ((GridView) row(list, 0).findViewById(R.id.img_grid)).performItemClick(null, 1, 1);
        // Grid position 1, the second image, is passed as the "possion" extra.
        assertEquals("ImageLoadActivity 1", opened("possion"));
        tap(((LinearLayout) row(list, 0).findViewById(R.id.ll_files)).getChildAt(0).findViewById(R.id.tv_name));
        assertEquals("WebX5Activity /files/13.xlsx", opened("url"));
        tap(row(list, 0).findViewById(R.id.tv_gongshi));
        assertTrue(opened("json").startsWith("GongshilistActivity [{\"userId\":\"3\",\"name\":\"张三\""));
        tap(feed.findViewById(R.id.img_jubao1));
        assertEquals("动态发布功能请从任务中心进入", toast());
        // A worker who did not write the post gets no delete button.
        assertFalse(shown(row(list, 0).findViewById(R.id.tv_del)));

        // Liking adds the worker to the one existing like, giving "2" and both names; a second tap
        // removes it, and the stored likes are back to ["2"].
        tap(row(list, 0).findViewById(R.id.tv_like));
        assertEquals("2 李工，张三", shows(0, R.id.tv_like) + " " + shows(0, R.id.tv_like1));
        tap(row(list, 0).findViewById(R.id.tv_like));
        assertEquals("1 李工", shows(0, R.id.tv_like) + " " + shows(0, R.id.tv_like1));
        assertEquals("[\"2\"]", post.get("likes").toString());

        tap(row(list, 0).findViewById(R.id.tv_pinglun));
        assertTrue(shown(feed.findViewById(R.id.ll_pinglun)));
        tap(feed.findViewById(R.id.tv_send));
        assertEquals("请输入评论内容或图片", toast());
        EditText input = feed.findViewById(R.id.et_pinglun);
        // Liking the other post while this post's comment box is open must not move the comment:
        // afterwards this post has 2 comments, the other has the worker's like ["3"] and 0
        // comments.
        tap(row(list, 1).findViewById(R.id.tv_like));
        input.setText("收到");
        tap(feed.findViewById(R.id.tv_send));
        assertEquals("评论成功", toast());
        assertEquals("2 [\"3\"] 0", post.getAsJsonArray("comments").size() + " " + older.get("likes") + " " + older.getAsJsonArray("comments").size());
        // The comment box closes after a successful send.
        assertFalse(shown(feed.findViewById(R.id.ll_pinglun)));

        // Tapping an existing comment turns the next send into a reply to its author, shown in the
        // hint; the reply lands as child 2, after the original and "收到".
        tap(((LinearLayout) row(list, 0).findViewById(R.id.ll_comment)).getChildAt(0).findViewById(R.id.tv_name));
        assertEquals("回复李工:", input.getHint().toString());
        input.setText("好的");
        tap(feed.findViewById(R.id.tv_send));
        assertEquals("张三回复李工：好的", ((TextView) ((LinearLayout) row(list, 0).findViewById(R.id.ll_comment)).getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

        tap(row(list, 0).findViewById(R.id.tv_pinglun));
        tap(feed.findViewById(R.id.img_up));
        // Three picked photos sent with no text become the fourth stored comment, index 3, holding
        // 3 images and shown with a label in place of text.
        pickPhotos(main.get(), file("1.jpg"), file("2.jpg"), file("3.jpg"));
        tap(feed.findViewById(R.id.tv_send));
        JsonObject comment = post.getAsJsonArray("comments").get(3).getAsJsonObject();
        assertEquals(3, comment.getAsJsonArray("commentImgs").size());
        assertEquals("张三：  [点击查看图片]", ((TextView) ((LinearLayout) row(list, 0).findViewById(R.id.ll_comment)).getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aSiteAdministratorDeletesAPostAfterConfirming() throws Exception {
        // Both posts belong to user 3 and are seeded before the admin logs in, so the delete
        // button is the admin's and not the author's.
        JsonObject other = seedPost("3", "1", "4", "保留的动态", null);
        JsonObject post = seedPost("3", "1", "4", "重复的动态", null);
        login("admin", "admin123");
        openFeed();
        tap(row(list, 0).findViewById(R.id.tv_del));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗？", shadowOf(confirm).getMessage().toString());
        // The negative button must keep both rows; the positive one below deletes the newest post,
        // row 0, on the server as well.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, rows(list));
        tap(row(list, 0).findViewById(R.id.tv_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, rows(list));
        assertEquals("保留的动态", item(0));
        assertNull(post(post.get("id").getAsString()));

        login("worker", "worker123");
        // A worker calling the admin delete route directly is refused with a message and the post
        // stays as stored.
        assertEquals("无权删除动态", send("DELETE", "/issue/adminDel/" + other.get("id").getAsString(), null).get("msg").getAsString());
        assertEquals(other, post(other.get("id").getAsString()));
    }
}
