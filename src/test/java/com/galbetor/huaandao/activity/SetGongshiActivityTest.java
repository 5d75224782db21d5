/*
 * Checks the view-only hours screen. It lists one row per person from the json extra and shows
 * each workPower as days. When confirmed, it returns the people still listed as json.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;

import org.junit.Test;

public class SetGongshiActivityTest extends AppTest {

    @Test
    public void opensWithARowPerPersonAndGivesBackNoneWhenAllAreRemoved() throws Exception {
        login("admin", "admin123");
        SetGongshiActivity screen = open(SetGongshiActivity.class, new Intent(app, SetGongshiActivity.class)
                .putExtra("json", "[{\"userId\":\"3\",\"name\":\"张三\",\"workPower\":\"2\"},{\"userId\":\"2\",\"name\":\"李工\",\"workPower\":\"1\"}]"));
        assertEquals("查看员工工时", text(screen, R.id.tv_title));
        LinearLayout rows = screen.findViewById(R.id.ll_view);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // workPower 2 shows as 1天.
        assertEquals("1天", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());

        first.findViewById(R.id.img_select).performClick();
        // Removing the first row moves the second up to index 0, so the same index is tapped
        // again, and with both gone the result is an empty array.
        rows.getChildAt(0).findViewById(R.id.img_select).performClick();
        click(screen, R.id.ll_right);
        assertEquals("[]", shadowOf(screen).getResultIntent().getStringExtra("json"));
    }
}
