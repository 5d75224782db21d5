/*
 * Checks the post detail screen. It shows a post's photos, files, likers, comments and work hours
 * and opens viewers for each. It also likes, comments and replies, and adds photos and files to
 * the user's own post. Deletion is direct for a personal post and goes to approval for a team
 * post.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galbetor.huaandao.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneDetailActivityTest extends PostScreens {

    /**
     * Extra post fields: two photos, one file, two related people with workPower, one like by user
     * "2", and one comment with a photo.
     */
    static final String MORE = "{issueImgs:[{id:'11',fileName:'1.jpg',sourceUrl:'/files/1.jpg',fileDesc:'北立面'},"
            + "{id:'12',fileName:'2.jpg',sourceUrl:'/files/2.jpg',fileDesc:'南立面'}],"
            + "issueFiles:[{id:'13',fileName:'验收单.xlsx',sourceUrl:'/files/13.xlsx'}],"
            + "relPeople:[{userId:'3',name:'张三',workPower:'2'},{userId:'2',name:'李工',workPower:'1'}], likes:['2'],"
            + "comments:[{id:'14',commentType:'1',commentContent:'注意安全',commentImgs:['/files/c.jpg'],fromUserId:'2',"
            + "fromUserName:'李工',fromUserAvatar:'',createTime:'2026-03-01 10:00:00'}]}";

    /**
     * The comment list has no header, so adapter position i is comment i.
     */
    static View comment(ZoneDetailActivity detail, int i) {
        ListView list = detail.findViewById(R.id.list_view);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void showsThePostAndOpensItsPhotosFileCommentPhotosAndHours() throws Exception {
        login("worker", "worker123");
        ZoneDetailActivity detail = detail(seedPost("3", "1", "4", "北侧外墙完成", MORE));
        assertEquals("北侧外墙完成", text(detail, R.id.tv_content));
        assertEquals("张三", text(detail, R.id.tv_name));
        assertEquals("[ 个人动态 ]", text(detail, R.id.tv_statu));
        assertEquals("李工", text(detail, R.id.tv_like1));
        assertEquals("1 1", text(detail, R.id.tv_like) + " " + text(detail, R.id.tv_pinglun));

        GridView photos = detail.findViewById(R.id.img_grid);
        // Tapping photo 1 opens the viewer on page index 1, shown as "2/2".
        photos.performItemClick(null, 1, 1);
        ImageLoadActivity viewer = follow(detail, ImageLoadActivity.class);
        assertEquals("2/2", text(viewer, R.id.tv_num));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());

        LinearLayout files = detail.findViewById(R.id.ll_files);
        files.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebX5Activity.class.getName(), preview.getComponent().getClassName());
        // The file's sourceUrl is passed to the preview unchanged.
        assertEquals("/files/13.xlsx", preview.getStringExtra("url"));

        assertEquals("注意安全", ((TextView) comment(detail, 0).findViewById(R.id.tv_content)).getText().toString());
        ((GridView) comment(detail, 0).findViewById(R.id.gvImage)).performItemClick(null, 0, 0);
        ImageLoad1Activity commentPhotos = follow(detail, ImageLoad1Activity.class);
        assertEquals(1, ((ViewPager) commentPhotos.findViewById(R.id.viewPager)).getAdapter().getCount());

        click(detail, R.id.tv_gongshi);
        GongshilistActivity hours = follow(detail, GongshilistActivity.class);
        ListView rows = hours.findViewById(R.id.xListView);
        // workPower '2' shows as 1天 and '1' as 0.5天, so days are workPower divided by two.
        assertEquals("1天", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("0.5天", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void likesUnlikesCommentsRepliesAndCommentsWithAPhoto() throws Exception {
        login("worker", "worker123");
        JsonObject gone = seedPost("2", "1", "4", "已删除的动态", null);
        server.store.table("posts").remove(gone);
        // A like on a post already removed from the table leaves the label at 点赞.
        ZoneDetailActivity missing = detail(gone);
        click(missing, R.id.tv_like);
        assertEquals("点赞", text(missing, R.id.tv_like));

        JsonObject post = seedPost("3", "1", "4", "北侧外墙完成", MORE);
        ZoneDetailActivity detail = detail(post);
        click(detail, R.id.tv_like);
        assertEquals("2", text(detail, R.id.tv_like));
        // The worker's like is added after user "2"; names are joined with "，". A second tap
        // removes it, leaving likes at ["2"].
        assertEquals("李工，张三", text(detail, R.id.tv_like1));
        click(detail, R.id.tv_like);
        assertEquals("1", text(detail, R.id.tv_like));
        assertEquals("[\"2\"]", post.get("likes").toString());

        click(detail, R.id.tv_pinglun);
        click(detail, R.id.tv_send);
        // Sending with neither text nor photos is refused with a toast.
        assertEquals("请输入评论内容或图片", toast());
        EditText input = detail.findViewById(R.id.et_pinglun);
        input.setText("收到");
        click(detail, R.id.tv_send);
        assertEquals("评论成功", toast());
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount());

        comment(detail, 0).findViewById(R.id.ll_click).performClick();
        // Tapping a comment sets the reply hint, and the reply is stored with the "回复李工：" prefix
        // as comment 2.
        assertEquals("回复李工:", input.getHint().toString());
        input.setText("好的");
        click(detail, R.id.tv_send);
        assertEquals("回复李工：好的", ((TextView) comment(detail, 2).findViewById(R.id.tv_content)).getText().toString());

        click(detail, R.id.tv_pinglun);
        click(detail, R.id.img_up);
        pickPhotos(detail, file("crack.jpg"));
        click(detail, R.id.img_up);
        pickPhotos(detail, file("crack2.jpg"));
        int toasts = ShadowToast.shownToastCount();
        int files = server.store.files.size();
        // Photo uploads finish after the tap, so send is tapped again until a new toast appears.
        // Two files are then stored, and comment 3 holds both photo URLs on the server's address.
        tapAgainUntil(detail.findViewById(R.id.tv_send), () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(files + 2, server.store.files.size());
        JsonArray comments = post.getAsJsonArray("comments");
        assertEquals(4, comments.size());
        // Comment 2, the reply, has commentType "2".
        assertEquals("2 张三", comments.get(2).getAsJsonObject().get("commentType").getAsString() + " " + comments.get(2).getAsJsonObject().get("fromUserName").getAsString());
        JsonArray photos = comments.get(3).getAsJsonObject().getAsJsonArray("commentImgs");
        assertEquals(2, photos.size());
        assertTrue(photos.get(0).getAsString().startsWith(server.address()));
    }

    @Test
    public void addsPhotosAndFilesToOwnPostAndShowsAnUploadRefusal() throws Exception {
        login("worker", "worker123");
        JsonObject post = seedPost("3", "1", "4", "北侧外墙完成", MORE);
        ZoneDetailActivity detail = detail(post);
        // img_del shows the post's actions; tv_add opens the panel for adding photos and files.
        click(detail, R.id.img_del);
        click(detail, R.id.tv_add);
        assertTrue(shown(detail.findViewById(R.id.ll_add)));
        tapAddCell(detail, R.id.gvImage1);
        pickPhotos(detail, file("west.jpg"));
        GridView grid = detail.findViewById(R.id.gvImage1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_addcom).performClick();
        // The caption typed for the new photo is saved as its fileDesc.
        answer("西立面");
        click(detail, R.id.tv_name1);
        pickFile(detail, file("整改通知.pdf"));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_files1)).getChildCount());
        click(detail, R.id.tv_send1);
        assertFalse(shown(detail.findViewById(R.id.ll_add)));
        // Sending appends the new photo and file after the post's existing two photos and one
        // file, and closes the panel.
        assertEquals(3, post.getAsJsonArray("issueImgs").size());
        assertEquals("西立面", post.getAsJsonArray("issueImgs").get(2).getAsJsonObject().get("fileDesc").getAsString());
        assertEquals("整改通知.pdf", post.getAsJsonArray("issueFiles").get(1).getAsJsonObject().get("fileName").getAsString());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_files)).getChildCount());

        // Removing the first stored token makes the next upload fail with the login-expired toast.
        // No dialog is left showing.
        server.store.table("tokens").remove(0);
        click(detail, R.id.tv_name1);
        pickFile(detail, file("过期.pdf"));
        assertEquals("未登录或登录已过期", toast());
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAddGridOfAPostWithAFileShowsEveryPhotoUpToItsLimit() throws Exception {
        login("worker", "worker123");
        ZoneDetailActivity detail = detail(seedPost("3", "1", "4", "北侧外墙完成", "{issueFiles:[{id:'13',fileName:'验收单.xlsx',sourceUrl:'/files/13.xlsx'}]}"));
        click(detail, R.id.img_del);
        click(detail, R.id.tv_add);
        tapAddCell(detail, R.id.gvImage1);
        File[] photos = new File[8];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = file("p" + i + ".jpg");
        }
        pickPhotos(detail, photos);
        GridView grid = detail.findViewById(R.id.gvImage1);
        // With eight photos the grid has exactly eight cells, and the eighth shows a photo instead
        // of an add cell.
        assertEquals(8, grid.getAdapter().getCount());
        assertTrue(shown(grid.getAdapter().getView(7, null, grid).findViewById(R.id.rlItemShow)));
    }

    @Test
    public void deletesAPersonalPostAtOnceAndSendsATeamPostsDeletionForApproval() throws Exception {
        login("worker", "worker123");
        // A personal post is deleted at once: the screen finishes and the post is gone from the
        // server.
        JsonObject mine = seedPost("3", "1", "4", "个人记录一则", null);
        ZoneDetailActivity detail = detail(mine);
        click(detail, R.id.img_del);
        click(detail, R.id.tv_del);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals(null, post(mine.get("id").getAsString()));

        String team = seedTeam("钢筋一班", "3:0");
        // A post with a teamId asks for a reason instead. An empty reason is refused, and a given
        // one creates a "delete" verify record with status "1". The post stays and the screen
        // stays open.
        JsonObject teamPost = seedPost("3", "2", "2", "班组记录一则", "{teamId:'" + team + "'}");
        detail = detail(teamPost);
        click(detail, R.id.img_del);
        click(detail, R.id.tv_del);
        answer("");
        assertEquals("请输入删除理由", toast());
        answer("内容重复");
        assertEquals("提交删除审批成功", toast());
        assertFalse(detail.isFinishing());
        JsonObject verify = server.store.table("verifies").get(0).getAsJsonObject();
        assertEquals(teamPost.get("id"), verify.get("issueId"));
        assertEquals("delete 内容重复 1", verify.get("kind").getAsString() + " " + verify.get("reason").getAsString() + " " + verify.get("verifyStatu").getAsString());
        assertEquals(teamPost, post(teamPost.get("id").getAsString()));
    }
}
