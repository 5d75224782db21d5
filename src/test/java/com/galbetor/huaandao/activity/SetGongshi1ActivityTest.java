/*
 * Checks the hours screen for a subtask's team, opened from the publish form. Each member gets a
 * row, a choice per row sets a day fraction, and confirming hands back only the members whose
 * hours are not zero. The setHours helper passes the screen's result back to the form by hand,
 * because Robolectric does not deliver activity results on its own. Calling it with no choices
 * reopens the screen to read what it kept.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.List;

import org.junit.Test;

public class SetGongshi1ActivityTest extends PostScreens {

    /** Opens the staff hours from the form, sets each member's row (0 = 0天, 1 = 0.5天, 2 = 1天) and confirms. */
    static SetGongshi1Activity setHours(Activity form, int... choices) {
        click(form, R.id.ll_gongshi);
        SetGongshi1Activity hours = follow(form, SetGongshi1Activity.class);
        LinearLayout rows = hours.findViewById(R.id.ll_view);
        for (int i = 0; i < choices.length; i++) {
            rows.getChildAt(i).findViewById(R.id.ll_click).performClick();
            choose(choices[i]);
        }
        click(hours, R.id.ll_right);
        shadowOf(form).receiveResult(hours.getIntent(), shadowOf(hours).getResultCode(), shadowOf(hours).getResultIntent());
        settle();
        return hours;
    }

    /**
     * Gives a row's name and time joined by a space, for example 李工 0.5天.
     */
    static String row(SetGongshi1Activity hours, int i) {
        LinearLayout rows = hours.findViewById(R.id.ll_view);
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_time)).getText();
    }

    @Test
    public void setsEachMemberOfTheTeamAndComesBackWithTheHoursThatAreNotZero() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("钢筋一班", "2:2", "3:0", "1:1");
        String cat = seedCategory("安全检查", "1", "2");
        FaBuActivity fabu = open(FaBuActivity.class, FaBuActivityTest.forSubTask("9001", team, "钢筋一班", cat, "安全检查", "1"));
        SetGongshi1Activity hours = setHours(fabu, 1, 2, 0);
        assertEquals("李工 0.5天", row(hours, 0));
        // Two of the three hours are not zero, so the form shows 2人.
        assertEquals("2人", text(fabu, R.id.tv_gongshi));

        hours = setHours(fabu);
        // Reopened with no choices, every row keeps what was chosen before.
        assertEquals("李工 0.5天|张三 1天|王建国 0天", row(hours, 0) + "|" + row(hours, 1) + "|" + row(hours, 2));
        List<ZoneBean.RecordsBean.RelPeopleBean> chosen = JSON.parseArray(shadowOf(hours).getResultIntent().getStringExtra("json"),
                ZoneBean.RecordsBean.RelPeopleBean.class);
        // Only the two non-zero members come back: choice 1 is stored as workPower 1 (0.5天) and
        // choice 2 as 2 (1天), while 王建国 at 0天 is left out.
        assertEquals("2:1 3:2", chosen.get(0).getUserId() + ":" + chosen.get(0).getWorkPower() + " "
                + chosen.get(1).getUserId() + ":" + chosen.get(1).getWorkPower());
    }
}
