/*
 * Checks the file list screen. post() seeds a post whose text is a file name and whose issueFiles
 * holds that one file under /files/, and rows() picks the file rows out of the list. The first
 * test logs in as leader and seeds nine posts with different owners, types, scopes, teams and
 * companies. It expects only five of those files, newest first, and tapping one must start
 * WebX5Activity with the file's url. The second test seeds 25 files and checks that the list shows
 * 20 at first and all 25 after the last view is tapped.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FileListActivityTest extends PostScreens {

    /**
     * more is spliced in after a comma inside the outer braces: for more "teamId:'x'" the JSON
     * ends "...],teamId:'x'}", and null adds nothing.
     */
    static void post(String userId, String type, String scope, String file, String more) {
        seedPost(userId, type, scope, file, "{issueFiles:[{id:'" + file + "',fileName:'" + file
                + "',sourceUrl:'/files/" + file + "'}]" + (more == null ? "" : "," + more) + "}");
    }

    /** The positions of the file rows and their names, in the list's order. */
    static List<Integer> rows(ListView list, StringBuilder names) {
        List<Integer> rows = new ArrayList<>();
        // The adapter also holds rows that are not files, so the loop keeps each file row's
        // adapter position for clicking, not just its name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof ZoneBean.RecordsBean.IssueFilesBean) {
                rows.add(i);
                // Each name is followed by a space, so the joined names end with a trailing space.
                names.append(((ZoneBean.RecordsBean.IssueFilesBean) list.getItemAtPosition(i)).getFileName()).append(' ');
            }
        }
        return rows;
    }

    @Test
    public void listsTheFilesOfThePostsTheUserMaySeeNewestFirstAndOpensOne() throws Exception {
        login("leader", "leader123");
        String mine = seedTeam("钢筋一班", "2:2", "3:0");
        String other = seedTeam("木工班", "3:0");
        post("3", "1", "1", "a.pdf", null);
        post("3", "2", "2", "b.doc", "teamId:'" + mine + "'");
        post("3", "2", "2", "c.doc", "teamId:'" + other + "'");
        post("1", "3", "3", "d.xlsx", null);
        post("3", "3", "3", "e.xlsx", null);
        post("3", "1", "4", "f.ppt", null);
        post("1", "1", "5", "g.pdf", "companyId:'1'");
        post("1", "1", "5", "h.pdf", "companyId:'2'");
        post("2", "1", "1", "i.zip", null);
        FileListActivity files = open(FileListActivity.class);
        ListView list = files.findViewById(R.id.xListView);
        StringBuilder names = new StringBuilder();
        List<Integer> rows = rows(list, names);
        // The names run in the reverse of seeding order; a.pdf, c.doc, e.xlsx and h.pdf must be
        // left out for this user.
        assertEquals("i.zip g.pdf f.ppt d.xlsx b.doc ", names.toString());

        // rows.get(1) is the adapter position of g.pdf, the second file row.
        list.performItemClick(null, rows.get(1), 0);
        Intent preview = shadowOf(files).getNextStartedActivity();
        assertEquals(WebX5Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/files/g.pdf", preview.getStringExtra("url"));
    }

    @Test
    public void loadsOlderFilesPageByPage() throws Exception {
        login("worker", "worker123");
        for (int i = 0; i < 25; i++) {
            post("2", "1", "4", "f" + i + ".pdf", null);
        }
        FileListActivity files = open(FileListActivity.class);
        ListView list = files.findViewById(R.id.xListView);
        // The first page holds 20 of the 25 seeded files.
        assertEquals(20, rows(list, new StringBuilder()).size());
        // Taps a fresh copy of the adapter's last view; settle then lets the next page's request
        // finish.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        settle();
        StringBuilder names = new StringBuilder();
        assertEquals(25, rows(list, names).size());
        // Newest first: the names open with "f24.pdf" and end with "f0.pdf " plus its trailing
        // space, 7 characters in each case.
        assertEquals("f24.pdf", names.substring(0, 7));
        assertEquals("f0.pdf ", names.substring(names.length() - 7));
    }
}
