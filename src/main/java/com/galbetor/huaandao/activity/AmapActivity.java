/*
 * Shows team members' reported positions as labelled markers on an AMap 2D map. onCreate binds the
 * views, forwards the map lifecycle, wires the clicks and then calls loadTeams. loadTeams fetches
 * the team list, puts an all-teams entry first and calls getList for it. getList fetches positions
 * for teamId, keeps them in buMenBeans and passes them to addMarkersToMap, which redraws every
 * marker with an icon built by getBitmapView. Picking a team in the dialog changes teamId and
 * calls getList again, while the name toggle flips each bean's vis flag and redraws buMenBeans
 * without a new request.
 */
package com.galbetor.huaandao.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.AmapBean;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmapActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView mapView;
    // 显示地图需要的变量
    AMap aMap;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    CApplication cApplication;

    /**
     * Path segment used by getList. Once loadTeams succeeds, the default is replaced by the first
     * team's id, "0" for the all-teams entry, and later by the dialog pick.
     */
    String teamId = "1";

    Marker marker;
    MarkerOptions markerOption;
    /**
     * Last non-empty position list from getList, kept so the name toggle can redraw the markers
     * without refetching.
     */
    List<AmapBean> buMenBeans = new ArrayList<>();
    /**
     * Markers currently on the map, in the order of the list last drawn; cleared together with
     * aMap.
     */
    List<Marker> markerList = new ArrayList<>();
    /**
     * Team choices for the dialog, starting with the all-teams entry that loadTeams inserts once
     * the teams have loaded.
     */
    List<TeamMBean> list = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_amap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplicationContext();
        ButterKnife.bind(this);
        // MapView needs the activity's lifecycle calls forwarded to it. This must follow
        // ButterKnife.bind, since mapView is null until bound, and getMap is read only after the
        // view is created.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        tv_title.setText("人员分布");
        tv_clear.setVisibility(View.VISIBLE);
        // The label names what the next tap does. The click handler compares it with the
        // simplified-Chinese show text, which this initial hide text is not, so the first tap
        // takes the hide branch.
        tv_clear.setText("隱藏姓名");
        initEvent();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void addMarkersToMap(List<AmapBean> listAmap) {
        // aMap.clear removes all markers and lines from earlier calls, so each call replaces the
        // drawing rather than adding to it.
        aMap.clear();
        markerList.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < listAmap.size(); i++) {
            AmapBean mAmap = listAmap.get(i);
            LatLng latLng = new LatLng(mAmap.getLat(), mAmap.getLon());
            builder.include(latLng);//把所有点都include进去（LatLng类型）
            // The icon is a rendered view, so the name label's visibility is fixed into it; a
            // changed vis flag shows only after this method runs again.
            markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(getBitmapView(AmapActivity.this, mAmap)))
                    .draggable(true);
            markerOption.position(latLng);
            marker = aMap.addMarker(markerOption);
            // The camera is fitted to the bounds of the points included so far, with 70 pixels of
            // padding. For three positions it moves three times, and the last move frames all
            // three.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 70));
            // Each marker carries its bean as its object and is kept in markerList.
            marker.setObject(mAmap);
            markerList.add(marker);
            aMap.addPolyline((new PolylineOptions())
                    .add(latLng)
                    .geodesic(true)
                    .color(Color.RED));
        }
        // With an empty list the loop does nothing and only the loading overlay is hidden.
        ll_loading.setVisibility(View.GONE);
    }

    public View getBitmapView(Context context, AmapBean mapBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_window, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        // A false vis shows the name and a true vis hides it, which is what the toggle sets when
        // it switches to hiding names.
        if (!mapBean.isVis()) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // Appending an empty string turns a null name into the text "null" rather than failing.
        titleTv.setText(mapBean.getName() + "");
        return view;
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from list, so before loadTeams succeeds it receives an empty
                // list.
                DialogUitl.showTeamDialog(mContext, list, new DialogUitl.StringArrayDialogCallback4() {
                    @Override
                    public void onItemClick(String btnText, int index, String id, String s4, String s5) {
                        // The dialog hands back the team's id as index ("全部" is 0).
                        teamId = index + "";
                        tv_project.setText(btnText);
                        getList();
                    }
                });
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after a hide tap the label reads the show text, so this tap sets every
                // vis to false, relabels the button to hide, and redraws with names visible.
                boolean isTrue = tv_clear.getText().toString().equals("显示姓名");
                if (isTrue) {
                    tv_clear.setText("隱藏姓名");
                    for (int i = 0; i < buMenBeans.size(); i++) {
                        buMenBeans.get(i).setVis(false);
                    }
                } else {
                    tv_clear.setText("显示姓名");
                    for (int i = 0; i < buMenBeans.size(); i++) {
                        buMenBeans.get(i).setVis(true);
                    }
                }
                // Redraws from the stored buMenBeans, so no request is made.
                addMarkersToMap(buMenBeans);
            }
        });
    }

    @Override
    public void initDatas() {
        loadTeams();
    }

    /**
     * 获取班组信息
     */
    public void loadTeams() {
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttp.get(Config.userWorkTeams).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                List<TeamMBean> teams = JSON.parseArray(response, TeamMBean.class);
                list.clear();
                // A synthetic all-teams entry with id "0" is put first, so list is never empty
                // here. The else branch therefore runs every time, requesting positions for team
                // "0" right after the teams load.
                TeamMBean all = new TeamMBean();
                all.setName("全部");
                all.setId("0");
                list.add(all);
                if (teams.size() > 0) {
                    list.addAll(teams);
                }
                if (list == null || list.size() <= 0) {
                } else {
                    teamId = list.get(0).getId();
                    tv_project.setText(list.get(0).getName());
                    getList();
                }
            }

            @Override
            public void error(String msg) {
                // On failure only a toast is shown; no positions are requested and teamId keeps
                // its earlier value.
                showTextToast(msg);
            }
        });
    }

    /**
     * 获取人员位置
     */
    public void getList() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The team id is appended as a path segment, for example /0 for all teams; the map
        // argument is empty and adds no parameters.
        OkHttp.get(Config.userPositionlist + "/" + teamId).add(cApplication.getAuthorization()).add(map).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                List<AmapBean> listAmap = JSON.parseArray(response, AmapBean.class);
                // With no positions the old markers and buMenBeans are cleared, so a later name
                // toggle draws nobody.
                if (listAmap == null || listAmap.size() <= 0) {
                    aMap.clear();
                    markerList.clear();
                    buMenBeans.clear();
                    ll_loading.setVisibility(View.GONE);
                } else {
                    // Clearing before addAll keeps buMenBeans equal to this reply alone, so the
                    // toggle redraws only current positions.
                    buMenBeans.clear();
                    buMenBeans.addAll(listAmap);
                    addMarkersToMap(listAmap);
                }
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

}
