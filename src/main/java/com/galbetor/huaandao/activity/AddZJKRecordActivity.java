/*
 * Lets a user create or edit one expert service record and post it to the server. Extras in the
 * starting Intent prefill the form and the id fields. Clicks then update that state: the team list
 * screen returns the chosen teams, a server call lists the projects available for that team, and
 * two date pickers set the start and end strings. Submitting reads the text boxes, checks the
 * required values in a fixed order and posts them all to Config.expertrecord, closing the screen
 * on a reply of true. A team must be chosen before a project, and changing the team clears the
 * project.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddZJKRecordActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_ri)
    TextView tv_ri;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_jieduan)
    TextView tv_jieduan;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.et_day)
    EditText et_day;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_price1)
    EditText et_price1;
    @BindView(R.id.et_zy)
    EditText et_zy;
    @BindView(R.id.et_pingjia)
    EditText et_pingjia;
    @BindView(R.id.et_1)
    EditText et_1;
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.et_3)
    EditText et_3;
    @BindView(R.id.et_4)
    EditText et_4;
    @BindView(R.id.et_5)
    EditText et_5;

    /**
     * Set in onCreate before any request can start, because both server calls add
     * cApplication.getAuthorization().
     */
    CApplication cApplication;
    /**
     * Non-null only when editing an existing record. It decides the title, and create adds it to
     * the request only when it is present.
     */
    String id;
    String serviceDays;
    String major;
    String singleCost;
    String totalCost;

    /**
     * These ids and the two service dates have no box of their own, so create reads them from
     * these fields. Each one must be kept in step with the label that shows it.
     */
    String expertId;
    String teamId;
    String projectId;
    String serviceStart;
    String serviceEnd;
    /**
     * Teams last returned by the team list screen. They are sent back to that screen as JSON on
     * each visit and replaced whenever a result carries a beans extra.
     */
    List<TeamMBean>beans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();
        // Binding must come before initView, which writes to the bound views and would hit null
        // fields otherwise.
        ButterKnife.bind(this);

        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("提交");
        // Every extra is optional. A missing one leaves its view empty and its field null, and
        // create later reports it where that value is required.
        id = getIntent().getStringExtra("id");
        if (id != null) {
            tv_title.setText("编辑");
        } else {
            tv_title.setText("新增");
        }
        serviceDays = getIntent().getStringExtra("serviceDays");
        if (serviceDays != null) {
            et_day.setText(serviceDays);
        }
        major = getIntent().getStringExtra("major");
        // The exact text null is treated like an absent value, so the box stays empty instead of
        // showing the word. The scores and the remark below use the same guard.
        if (major != null&&!major.equals("null")) {
            et_zy.setText(major);
        }
        singleCost = getIntent().getStringExtra("singleCost");
        if (singleCost != null) {
            et_price.setText(singleCost);
        }
        totalCost = getIntent().getStringExtra("totalCost");
        if (totalCost != null) {
            et_price1.setText(totalCost);
        }
        // Only the names are shown, so an id can arrive without a name and still be submitted.
        expertId = getIntent().getStringExtra("expertId");
        teamId = getIntent().getStringExtra("teamId");
        String teamName = getIntent().getStringExtra("teamName");
        if (teamName != null) {
            tv_team.setText(teamName);
        }
        projectId = getIntent().getStringExtra("projectId");
        String projectName = getIntent().getStringExtra("projectName");
        if (projectName != null) {
            tv_type.setText(projectName);
        }
        serviceStart = getIntent().getStringExtra("serviceStart");
        if (serviceStart != null) {
            tv_starttime.setText(serviceStart);
        }
        serviceEnd = getIntent().getStringExtra("serviceEnd");
        if (serviceEnd != null) {
            tv_endtime.setText(serviceEnd);
        }
        String scoreTechnology=getIntent().getStringExtra("scoreTechnology");
        if(scoreTechnology!=null&&!scoreTechnology.equals("null")){
            et_1.setText(scoreTechnology);
        }
        String scoreEfficiency=getIntent().getStringExtra("scoreEfficiency");
        if(scoreEfficiency!=null&&!scoreEfficiency.equals("null")){
            et_2.setText(scoreEfficiency);
        }
        String scoreDepth=getIntent().getStringExtra("scoreDepth");
        if(scoreDepth!=null&&!scoreDepth.equals("null")){
            et_3.setText(scoreDepth);
        }
        String scoreConnect=getIntent().getStringExtra("scoreConnect");
        if(scoreConnect!=null&&!scoreConnect.equals("null")){
            et_4.setText(scoreConnect);
        }
        String scoreAttitude=getIntent().getStringExtra("scoreAttitude");
        if(scoreAttitude!=null&&!scoreAttitude.equals("null")){
            et_5.setText(scoreAttitude);
        }
        String remake=getIntent().getStringExtra("remake");
        if(remake!=null&&!remake.equals("null")){
            et_pingjia.setText(remake);
        }
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_type.setOnClickListener(listener);
        tv_ri.setOnClickListener(listener);
        tv_jieduan.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        tv_starttime.setOnClickListener(listener);
        tv_endtime.setOnClickListener(listener);
        tv_team.setOnClickListener(listener);
    }

    /**
     * This field has an initializer, so the listener exists before onCreate runs and initEvent can
     * attach it to each clickable view.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both date cases use this variable. It stays null when no date has been chosen yet or
            // the stored text fails to parse, and in that case it goes to the picker as null.
            Date date = null;
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_team:
                    String json = "";
                    // With no teams picked, the extra is an empty string rather than a JSON array.
                    if(beans!=null&&beans.size()>0){
                        json = new Gson().toJson(beans);
                    }
                    // onActivityResult checks for request code 11 to read the chosen teams back.
                    startActivityForResult(new Intent(AddZJKRecordActivity.this, TeamTeskList1Activity.class).putExtra("json",json), 11);
                    break;
                case R.id.tv_type:
                    // Projects are loaded per team, so a team must be chosen first.
                    if (teamId == null) {
                        showTextToast("请先选择团队");
                        return;
                    }
                    laiyuan(tv_type);
                    break;
                case R.id.ll_right:
                    create();
                    break;
                case R.id.tv_starttime:
                    SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // The stored string is parsed with the year-month-day pattern. A value in
                        // another form only logs the ParseException and opens the picker with no
                        // preset date.
                        if (serviceStart != null) {
                            date = sdfs.parse(serviceStart);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DialogUitl.showDatePickerDialog(AddZJKRecordActivity.this, date, new DialogUitl.DataPickerCallback() {
                        @Override
                        public void onConfirmClick(String str) {
                            tv_starttime.setText(str);
                            // The field and the label are updated together, because create checks
                            // the field, not the label.
                            serviceStart = str;
                        }
                    });
                    break;
                case R.id.tv_endtime:
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        if (serviceEnd != null) {
                            date = sdf.parse(serviceEnd);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DialogUitl.showDatePickerDialog(AddZJKRecordActivity.this, date, new DialogUitl.DataPickerCallback() {
                        @Override
                        public void onConfirmClick(String str) {
                            tv_endtime.setText(str);
                            serviceEnd = str;
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 加载所选团队可用的项目并弹出选择框
     */
    public void laiyuan(final TextView tv_view){
        // The map stays empty because the team id travels in the path.
        HashMap<String, Object> prm = new HashMap<>();

        OkHttp.get(Config.availProjects+"/"+teamId).add(prm).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                // Replies of four characters or fewer are treated as empty, the same as a list
                // that parses to nothing. In either case only a toast is shown.
                if(data!=null&&data.length()>4){
                    List<TypeBean> dataBeen = JSON.parseArray(data, TypeBean.class);
                    if(dataBeen!=null&&dataBeen.size()>0){
                        DialogUitl.showTypeDialog(mContext, dataBeen, new DialogUitl.StringArrayDialogCallback4() {
                            @Override
                            public void onItemClick(String text, int index, String extra, String scopeType,String scopeTypeName) {
                                tv_view.setText(text);
                                projectId = index + "";
                            }
                        });
                    }else{
                        showTextToast("暂无内容");
                    }
                }else{
                    showTextToast("暂无内容");
                }

            }

            // A failure shows its message instead of the dialog.
            @Override
            public void error(String msg) {
                showTextToast(msg);
            }

        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for any result code; the project below is cleared only when the team changed.
        if (requestCode == 11) {
            // Kept so that the project is cleared only when the team really changed.
            String oldTeamId = teamId;
            if(data!=null){
                // A null Intent, or one without a beans extra, keeps the earlier list, so the loop
                // below derives the same team again.
                if(data.getStringExtra("beans")!=null){
                    beans.clear();
                    List<TeamMBean> selected = JSON.parseArray(data.getStringExtra("beans"), TeamMBean.class);
                    beans.addAll(selected);
                }
            }
            StringBuffer names=new StringBuffer();
            // Names are joined with no separator, and teamId ends up as the id of the last team.
            // With teams A (id 3) and B (id 7), the label reads AB and teamId is 7.
            for(int i=0;i<beans.size();i++){
                names.append(beans.get(i).getName());
                teamId=beans.get(i).getId();
            }
            // An empty list keeps the old label rather than blanking it.
            if(names.length()>0){
                tv_team.setText(""+names.toString());
            }
            // Projects are fetched per team, so a project picked for the old team is dropped.
            // Choosing the same team again keeps it.
            if (teamId != null && !teamId.equals(oldTeamId)) {
                tv_type.setText("");
                projectId=null;
            }
         }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交专家服务记录
     */
    public void create() {

        // The checks run in a fixed order and stop at the first gap with a single toast. Nothing
        // is sent until all of them pass.
        HashMap<String, Object> prm = new HashMap<>();
        // expertId is put without a check and is null when the Intent lacked it.
        prm.put("expertId", expertId);
        if (teamId==null) {
            showTextToast("请选择团队");
            return;
        }
        prm.put("teamId", teamId);
        if (projectId == null) {
            showTextToast("请选择项目");
            return;
        }

        prm.put("projectId", projectId);
        // The text boxes are read at submit time and written back to the fields, replacing the
        // values taken from the Intent.
        major = et_zy.getText().toString();
        if (major.length() <= 0) {
            showTextToast("请输入专业");
            return;
        }
        prm.put("major", major);
        singleCost = et_price.getText().toString();
        if (singleCost.length() <= 0) {
            showTextToast("请输入单价");
            return;
        }
        prm.put("singleCost", singleCost);
        // The dates are checked on the fields, which the picker or the Intent sets, not on the
        // label text.
        if (serviceStart == null) {
            showTextToast("请选择开始时间");
            return;
        }
        prm.put("serviceStart", serviceStart);
        if (serviceEnd == null) {
            showTextToast("请选择结束时间");
            return;
        }
        serviceDays = et_day.getText().toString();
        if (serviceDays.length() <= 0) {
            showTextToast("请输入服务天数");
            return;
        }
        prm.put("serviceDays", serviceDays);
        prm.put("serviceEnd", serviceEnd);
        totalCost = et_price1.getText().toString();
        if (totalCost.length() <= 0) {
            showTextToast("请输入结算价格");
            return;
        }
        prm.put("totalCost", totalCost);
        // The scores and the remark are optional, and an empty box is sent as an empty string.
        prm.put("scoreTechnology", ""+et_1.getText().toString());
        prm.put("scoreEfficiency", ""+et_2.getText().toString());
        prm.put("scoreDepth", ""+et_3.getText().toString());
        prm.put("scoreConnect", ""+et_4.getText().toString());
        prm.put("scoreAttitude", ""+et_5.getText().toString());
        prm.put("remake",et_pingjia.getText().toString() );
        // Only an edit carries id.
        if (id != null) {
            prm.put("id", id);
        }
        // The button is disabled during the request so repeated taps cannot post twice. Both
        // callbacks turn it back on.
        ll_right.setClickable(false);
        OkHttp.post(Config.expertrecord).add(prm).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String show_msg) {
                ll_right.setClickable(true);
                // Any reply other than true re-enables the button and leaves the screen open with
                // no message.
                if(show_msg.equals("true")){
                    showTextToast("操作成功");
                    finish();
                }
            }

            @Override
            public void error(String msg) {
                // On failure the form stays filled and the screen stays open.
                showTextToast(msg);
                ll_right.setClickable(true);
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addzjkrecord;
    }
}
