/*
 * Lets the user set a work time for each member of a team and returns the people whose time is not
 * zero. initView reads earlier choices from the "json" extra into list. initDatas then loads the
 * team from teamuserlist plus teamId and copies earlier workPower values onto members with
 * matching userIds. setData then adds one row per member to ll_view. Tapping a row picks a label
 * in a dialog; confirming turns the labels back into workPower codes and returns the nonzero ones
 * in "json".
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetGongshi1Activity extends BaseActivity {
    /**
     * json holds the caller's earlier choices; teamId becomes the last path segment of the member
     * request.
     */
    String json,teamId;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    /**
     * The whole team as loaded. Row i of ll_view shows entry i, and the confirm handler relies on
     * that order.
     */
    List<ZoneBean.RecordsBean.RelPeopleBean> listall = new ArrayList<>();

    /**
     * Holds the incoming choices at first; on confirm it is refilled with the people to return.
     */
    List<ZoneBean.RecordsBean.RelPeopleBean> list = new ArrayList<>();

    CApplication cApplication;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setgongshi1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.addActivity1(this);
        ButterKnife.bind(this);
        initView();
        initEvent();
        // initDatas runs after initView so that teamId and list are set before the request is
        // built.
        initDatas();
    }


    @Override
    public void initView() {

        Intent intent = getIntent();
        tv_title.setText("员工工时");
        tv_step.setText("确定");
        ll_right.setVisibility(View.VISIBLE);

        if (intent != null) {
            json = intent.getStringExtra("json");
            teamId=intent.getStringExtra("teamId");
            if (json != null) {
                list.addAll(JSON.parseArray(json, ZoneBean.RecordsBean.RelPeopleBean.class));
            }
        }
    }

    public void setData() {
        for (int i = 0; i < listall.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.adapter_setgongshi, null);

            RoundedImageView iv = view.findViewById(R.id.img_select);
            TextView tv = view.findViewById(R.id.tv_name);
            LinearLayout ll_click = view.findViewById(R.id.ll_click);

            tv.setText(listall.get(i).getName());
            if (listall.get(i).getAvatar() != null)
                Glide.with(this).load(listall.get(i).getAvatar()).into(iv);
            TextView tv_time = view.findViewById(R.id.tv_time);
            // workPower codes map to labels: "2" to "1天", "1" to "0.5天", and anything else, null
            // included, to "0天".
            if (listall.get(i).getWorkPower() != null && listall.get(i).getWorkPower().equals("2"))
                tv_time.setText("1天");
            else if (listall.get(i).getWorkPower() != null && listall.get(i).getWorkPower().equals("1"))
                tv_time.setText("0.5天");
            else
                tv_time.setText("0天");

            ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dialog positions 0, 1 and 2 match "0天", "0.5天" and "1天". A choice changes
                    // only this row's label; the bean is updated on confirm.
                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.renyuan0, R.string.renyuan, R.string.renyuan1}, new DialogUitl.StringArrayDialogCallback() {

                        @Override
                        public void onItemClick(String msg, int position) {
                            if (position == 0)
                                tv_time.setText("0天");
                            else if (position == 1)
                                tv_time.setText("0.5天");
                            else
                                tv_time.setText("1天");
                        }
                    });
                }
            });
            ll_view.addView(view);
        }
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_add.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    list.clear();
                    for (int i = 0; i < listall.size(); i++) {
                        // Reads row i of ll_view and assumes setData added exactly one row per
                        // listall entry, in the same order.
                        TextView tv = ll_view.getChildAt(i).findViewById(R.id.tv_time);
                        String time = tv.getText().toString();
                        // For example, a row labelled "0.5天" sets workPower "1" and is kept; a row
                        // labelled "0天" sets "0" and is left out of list.
                        if (time.equals("0天"))
                            listall.get(i).setWorkPower("0");
                        else if (time.equals("0.5天"))
                            listall.get(i).setWorkPower("1");
                        else
                            listall.get(i).setWorkPower("2");

                        if (listall.get(i).getWorkPower() != null && !listall.get(i).getWorkPower().equals("0"))
                            list.add(listall.get(i));
                    }
                    // When nobody has time, "json" is an empty list, so the caller clears its
                    // hours.
                    Intent intent = new Intent();
                    intent.putExtra("json", new Gson().toJson(list));
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initDatas() {
        loadTeamUsers();
    }

    public void loadTeamUsers() {
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(Config.teamuserlist+"/"+teamId).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // Bodies of three characters or fewer, such as "[]", leave listall and the rows
                // unchanged.
                if (response != null && response.length() > 3) {
                    listall.clear();
                    listall.addAll(JSON.parseArray(response, ZoneBean.RecordsBean.RelPeopleBean.class));
                    for (int i = 0; i < listall.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            // Earlier choices override the workPower sent by the server. For
                            // example, a list entry with workPower "1" makes that member's row
                            // show "0.5天".
                            if (listall.get(i).getUserId().equals(list.get(j).getUserId()))
                                listall.get(i).setWorkPower(list.get(j).getWorkPower());
                        }
                    }
                    // Rows are built only after the merge, so each label reflects the earlier
                    // choice.
                    setData();

                }
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

}
