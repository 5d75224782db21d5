/*
 * Lets the user edit a list of staff and their work time, then returns the edited list to the
 * activity that started it. initView reads a JSON array of people from the "json" extra and builds
 * one row per person inside ll_view. tv_add appends blank rows, and each row's img_select removes
 * that row. Tapping a row's time opens a two-choice dialog that sets the time text. On ll_right
 * the rows are read back in order, each time text becomes workPower "1" or "2", and the rebuilt
 * list is returned as JSON under the same "json" key.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.dialog.DialogUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetGongshiActivity extends BaseActivity {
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
     * Raw JSON from the incoming intent; when the extra is absent this stays null and the screen
     * starts with no rows.
     */
    String json;

    CApplication cApplication;

    /**
     * Holds the parsed people while the rows are built, then is cleared and refilled from the rows
     * on confirm; in between, the rows in ll_view rather than this list hold the current state.
     */
    List<ZoneBean.RecordsBean.RelPeopleBean> list=new ArrayList();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setgongshi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();
        cApplication.addActivity1(this);
        // Binding must come before initView and initEvent, which use the bound views; the
        // generated binder assigns them all in this call.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        tv_title.setText("查看员工工时");

        tv_step.setText("确定");
        ll_right.setVisibility(View.VISIBLE);
        if (intent != null){
            json=intent.getStringExtra("json");
            if (json!=null){
                // fastjson maps each array element onto RelPeopleBean, so the incoming array must
                // use that class's field names, the same class Gson serializes for the result.
                list.addAll(JSON.parseArray(json, ZoneBean.RecordsBean.RelPeopleBean.class));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // The row view is captured by the listeners below, so each remove button deletes its
            // own row and each dialog writes to its own time text.
            View view=getLayoutInflater().inflate(R.layout.adapter_setgongshi, null);
            ImageView img_select=view.findViewById(R.id.img_select);
            TextView tv_name=view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getName());
            img_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_view.removeView(view);
                }
            });
            TextView tv_time=view.findViewById(R.id.tv_time);
            // Only workPower "2" presets "1天". For any other value, including null, the time text
            // keeps whatever the row layout gives it, and confirm then maps that text to "2"
            // unless it reads "0.5天".
            if (list.get(i).getWorkPower()!=null&&list.get(i).getWorkPower().equals("2")){
                tv_time.setText("1天");
            }

            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.renyuan, R.string.renyuan1}, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String msg, int pos) {
                            // The pick is compared with the string resource id R.string.renyuan,
                            // not with an index: a match sets "0.5天", and any other pos sets "1天".
                            if (pos==R.string.renyuan){
                                tv_time.setText("0.5天");
                            }else {
                                tv_time.setText("1天");
                            }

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

    @Override
    public void initDatas() {
        inviteCode();
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;

                case R.id.tv_add:
                    // A row added here gets no name, so unless tv_name has text in its layout,
                    // confirm stops at this row with the empty-name toast.
                    View view=getLayoutInflater().inflate(R.layout.adapter_setgongshi, null);
                    ImageView img_select=view.findViewById(R.id.img_select);
                    img_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll_view.removeView(view);
                        }
                    });
                    TextView tv_time=view.findViewById(R.id.tv_time);
                    tv_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.renyuan, R.string.renyuan1}, new DialogUitl.StringArrayDialogCallback() {
                                @Override
                                public void onItemClick(String msg, int pos) {
                                    if (pos==R.string.renyuan){
                                        tv_time.setText("0.5天");
                                    }else {
                                        tv_time.setText("1天");
                                    }

                                }
                            });
                        }
                    });
                    ll_view.addView(view);
                    break;

                case R.id.ll_right:

                    list.clear();
                    // Rows are read in their current order in ll_view, so the returned list
                    // follows screen order after any removals and additions.
                    for (int i = 0; i < ll_view.getChildCount(); i++) {
                        ZoneBean.RecordsBean.RelPeopleBean bean=new ZoneBean.RecordsBean.RelPeopleBean();
                        TextView tv_name=ll_view.getChildAt(i).findViewById(R.id.tv_name);
                        String name=tv_name.getText().toString();
                        if (name!=null&&name.length()>0){
                            bean.setName(name);
                        }else {
                            // The first row with an empty name aborts the confirm: a toast is
                            // shown, the screen stays open and no result is set.
                            showTextToast("姓名不能为空");
                            return;
                        }
                        TextView tv_time2=ll_view.getChildAt(i).findViewById(R.id.tv_time);
                        String time=tv_time2.getText().toString();
                        // This must stay the inverse of the mapping in initView: "0.5天" gives "1"
                        // and any other text gives "2".
                        if (time.equals("0.5天")){
                            bean.setWorkPower("1");
                        }else {
                            bean.setWorkPower("2");
                        }
                        list.add(bean);
                    }

                    // With no rows left, "json" is an empty list, so the caller learns that
                    // everyone was removed.
                    Intent intent=new Intent();
                    intent.putExtra("json",new Gson().toJson(list));
                    // The result code is RESULT_CANCELED, so the caller has to check the
                    // extra, not the code.
                    setResult(RESULT_CANCELED,intent);
                    finish();
                    break;
            }
        }
    };

    public void inviteCode(){
        Map<String, String> map = new HashMap<>();
        map.put("userId",cApplication.getCId());
        map.put("isAccessFilter","true");
        map.put("isAccessOrgFilter","true");
    }

}
