/*
 * Shows one team's monthly task figures on a calendar. Each day is coloured by its status, and the
 * chosen day's done/total count drives a progress view and a text label. initView reads the date,
 * title, team id and a JSON team list from the launching intent, then sets up the calendar and its
 * listeners. Every load goes through getData, which fetches the month for teamid, year and month
 * and rebuilds monthbeans and the calendar decorators. Day selection, month paging and picking a
 * team from the title dialog each change the shared day, year, month or teamid fields before the
 * next lookup or reload.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.Monthbean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.calendar.CalendarDay;
import com.galbetor.huaandao.calendar.DayViewDecorator;
import com.galbetor.huaandao.calendar.EventDecorator;
import com.galbetor.huaandao.calendar.MaterialCalendarView;
import com.galbetor.huaandao.calendar.OnDateSelectedListener;
import com.galbetor.huaandao.calendar.OnMonthChangedListener;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.SportProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class TeamTjActivity extends BaseActivity {

    CApplication cApplication;
    TextView tv_step;
    TextView tv_ls;
    TextView tv_day;
    TextView tv_month;
    MaterialCalendarView calendarView;
    LinearLayout ll_back;
    TextView tv_title;
    SportProgressView sportview;
    TextView tv_num;
    View view;
    /**
     * These fields are kept as strings. day is the day of month used to index monthbeans, month
     * has no leading zero once set, and year and month form the last two path segments of the
     * month request.
     */
    String day;
    String month;
    String year;
    String time;
    /**
     * teamid picks the team in getData's path. It comes from the intent and is replaced when a
     * team is picked in the title dialog.
     */
    String teamid;
    String teamName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object supplies the authorization added to each request.
        cApplication = (CApplication) getApplication();

        // Views must be bound before initView runs, because it writes to tv_title, tv_step and
        // calendarView at once.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // initDatas comes after initView because getData reads the teamid, year and month that
        // initView sets from the intent.
        initDatas();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamtj;
    }

    String json;
    int page = 1;

    @Override
    public void initView() {
        // time must be a yyyy-MM-dd date: it is split here into year, month and day, and parsed
        // again by LocalDate.parse below.
        time = getIntent().getStringExtra("time");
        teamid = getIntent().getStringExtra("teamid");
        String title = getIntent().getStringExtra("title");
        // Without a title the heading is hidden, which also removes the way into the team dialog,
        // and teamName stays null for the next screen.
        if (title != null) {
            tv_title.setText(title);
            teamName = title;
        } else {
            tv_title.setVisibility(View.GONE);
        }
        String[] result = time.split("-");

        if (result != null && result.length >= 3) {
            year = result[0];
            // Parsing drops a leading zero. A middle part of "05" gives month "5" and the label
            // "5月汇总", while a day part of "09" stays "09" until Integer.parseInt reads it as 9.
            month = Integer.parseInt(result[1]) + "";
            day = result[2];
            tv_step.setText(month + "月汇总");
        }
        json = getIntent().getStringExtra("json");
        // The length > 2 check skips null and an empty array "[]". The parsed teams fill list,
        // which the title dialog shows.
        if (json != null && json.length() > 2) {
            List<ZoneBean.RecordsBean.RelPeopleBean> teams = JSON.parseArray(json, ZoneBean.RecordsBean.RelPeopleBean.class);
            list.clear();
            if (teams != null && teams.size() > 0) {
                list.addAll(teams);
            }

        }

        // Selecting a day only reads the monthbeans already loaded and sends no request.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {


                day = date.getDay() + "";
                // Progress is reset first, so a day with no entry, or with a total of 0, does not
                // keep the previous day's bar.
                sportview.setProgress(0);
                if (day != null) {
                    int dayOfMonth = Integer.parseInt(day);
                    // The lookup treats monthbeans as one entry per day starting at the 1st. For
                    // day 12 it reads entry 11. If there are fewer entries than the day number,
                    // nothing is shown.
                    if (monthbeans.size() >= dayOfMonth) {
                        Monthbean monthbean = monthbeans.get(dayOfMonth - 1);
                        int taskDone = monthbean.getTaskDone();
                        int taskTotal = monthbean.getTaskTotal();


                        tv_num.setText(taskDone+"/"+taskTotal);
                        // A zero total skips the bar, so its max is never set to 0. The label
                        // still shows "0/0".
                        if (taskTotal>0){
                            sportview.setMaxProgress(taskTotal);
                            sportview.setProgress(taskDone);
                        }




                    }


                }


            }
        });
        // Paging takes year and month from the page now shown and reloads that month for the same
        // team. day is kept, so the same day number is looked up in the new month.
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                year = date.getYear() + "";
                month = date.getMonth() + "";
                tv_step.setText(month + "月汇总");
                initDatas();
            }
        });
        calendarView.isPagingEnabled();
        calendarView.setTileHeightDp(40);

         // The week day labels run Monday to Sunday.
         String weekDayLabels[] = {"一", "二", "三", "四", "五", "六", "日"};

        // Preselects the intent's date, which matches the day parsed from the same string above.
        LocalDate today = LocalDate.parse(time);
        calendarView.setSelectedDate(today);
        calendarView.setSelectionColor(getResources().getColor(R.color.white));
        calendarView.setShowOtherDates(7);
        calendarView.setWeekDayLabels(weekDayLabels);

    }


    @Override
    public void initEvent() {

        // All three views share one listener that branches on the view id.
        tv_step.setOnClickListener(listener);
        ll_back.setOnClickListener(listener);
        tv_title.setOnClickListener(listener);
    }

    List<ZoneBean.RecordsBean.RelPeopleBean> list = new ArrayList<>();


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.ll_back:

                    finish();
                    break;
                case R.id.tv_title:

                    // The dialog lists the teams parsed from the intent's JSON. Choosing one
                    // retitles the screen and reloads data.
                    DialogUitl.showStringBeanDialog(TeamTjActivity.this, list, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String teamName, int i) {
                            tv_title.setText(teamName);
                            TeamTjActivity.this.teamName = teamName;
                            // The dialog hands back the picked team's id (DialogUitl).
                            teamid = i + "";
                            // The reload keeps year, month and day, so the same month and day are
                            // shown for the new team.
                            initDatas();
                        }
                    });
                    break;

                case R.id.tv_step:

                    // The next screen receives the shown year and month and the current team id
                    // and name. The selected day is not passed.
                    startActivity(new Intent(TeamTjActivity.this, TJDaochueActivity.class).
                            putExtra("year", year).
                            putExtra("month", month).
                            putExtra("teamid", teamid).putExtra("teamName", teamName));
                    break;
            }
        }
    };

    /**
     * Holds one Monthbean per entry of the loaded month. Each successful getData replaces it, and
     * the date listener reads it.
     */
    List<Monthbean> monthbeans = new ArrayList<>();
    @Override
    public void initDatas() {
        getData();
    }


    public void getData() {
        Map<String, String> map = new HashMap<>();

        // The path is monthData/teamid/year/month. The map stays empty, so the path alone picks
        // the data, and the application's authorization is added to the request.
        OkHttp.get(Config.monthData + "/" + teamid + "/" + year + "/" + month).
                add(map).
                add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {

            @Override
            public void success(String json) {

                List<Monthbean> days = JSON.parseArray(json, Monthbean.class);
                monthbeans.clear();
                // parseArray returns null for a null body, which leaves monthbeans empty.
                if (days != null && days.size()>0){
                    monthbeans.addAll(days);
                }

                // A reload after a team or month change refreshes the label and bar for the
                // selected day, using the same index rule as the date listener.
                if (day != null) {
                    int dayOfMonth = Integer.parseInt(day);
                    if (monthbeans.size() >= dayOfMonth) {
                        Monthbean monthbean = monthbeans.get(dayOfMonth - 1);
                        int taskDone = monthbean.getTaskDone();
                        int taskTotal = monthbean.getTaskTotal();


                        tv_num.setText(taskDone+"/"+taskTotal);
                        if (taskTotal>0){
                            sportview.setMaxProgress(taskTotal);
                            sportview.setProgress(taskDone);
                        }




                    }


                }

                List<CalendarDay> calendarDays = new ArrayList<CalendarDay>();
                CalendarDay calendarDay;

                // Each entry becomes a CalendarDay that carries its status as text, so it can be
                // compared with "1" and "0" below.
                for (int i = 0; i < monthbeans.size(); i++) {
                    int calYear = monthbeans.get(i).getCalYear();
                    int calMonth = monthbeans.get(i).getCalMonth();
                    int calDay = monthbeans.get(i).getCalDay();
                    String statu = monthbeans.get(i).getStatu() + "";

                    calendarDay = CalendarDay.from(calYear, calMonth, calDay);
                    calendarDay.setType(statu);
                    //日期转换成日历
                    calendarDays.add(calendarDay);


                }
                List<DayViewDecorator> decorators = new ArrayList<DayViewDecorator>();
                for (int i = 0; i < calendarDays.size(); i++) {
                    // A new one-element list per day gives one decorator per decorated day. For
                    // example, 30 entries whose status is 0 or 1 produce 30 decorators.
                    List<CalendarDay> dayList = new ArrayList<CalendarDay>();
                    // Status "1" and "0" each get their own colour. Any other status gets no
                    // decorator, so the day is left undecorated.
                    if (calendarDays.get(i).getType().equals("1")) {
                        dayList.add(calendarDays.get(i));
                        decorators.add(new EventDecorator(Color.parseColor("#01D8AB"), dayList));

                    } else if (calendarDays.get(i).getType().equals("0")) {
                        dayList.add(calendarDays.get(i));
                        decorators.add(new EventDecorator(Color.parseColor("#FFB91F"), dayList));
                    }

                }

                // The earlier load's decorators are removed first, so no day keeps the colour of
                // another team or month.
                calendarView.removeDecorators();
                calendarView.addDecorators(decorators);


            }

            @Override
            public void error(String msg) {
                // On failure only a toast appears, and the previous monthbeans and decorators stay
                // in place.
                showTextToast(msg);
            }
        });


    }

}
