/*
 * Lets the user write a task template and send it to the server, either as a new template or as an
 * edit of an existing one. initView fills the form from intent extras; an id extra means edit
 * mode. The click handler then updates the shared fields cycleType, startTime, endTime, issueCat
 * and beans from the date pickers, the category request and the team screen, whose result returns
 * through onActivityResult under request code 11. Submit calls create, which checks the fields in
 * a fixed order and sends them as JSON, by PUT when editing and by POST otherwise, and closes the
 * screen once the server answers "true".
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class MoBanCreateActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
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
    CApplication cApplication;
    String cycleType = "1";//1=日；2=阶段
    /**
     * Template id from the intent. When it is non-null, initView locks the cycle choice and create
     * sends a PUT that carries this id.
     */
    String id;
    /**
     * Kept as the strings shown or received. create needs all three to be non-null and sends them
     * unchanged.
     */
    String startTime, endTime, issueCat;
    /**
     * Selected teams, refilled in place from the intent json or the team screen's result. create
     * turns them into the targetTeams ids.
     */
    List<TeamMBean> beans = new ArrayList<>();
    Drawable drawableLeft;//选中的图片
    Drawable drawableLeft1;//没有选择的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        // Binding must come before initView and initEvent, because both use the bound fields; if
        // it ran later those fields would still be null.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mobancreate;
    }

    @Override
    public void initView() {
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("提交");
        drawableLeft = getResources().getDrawable(R.mipmap.btn_radioed);// 选中的图片
        drawableLeft1 = getResources().getDrawable(R.mipmap.brn_radio);// 没有选择的图片
        id = getIntent().getStringExtra("id");
        // In edit mode only the saved cycle option stays visible, so the cycle cannot be switched.
        // A new template shows both options and keeps the default cycleType "1".
        if (id != null) {
            cycleType = getIntent().getStringExtra("cycleType");
            if (cycleType.equals("1")) {
                tv_tishi.setText("注：有效期内每天需要完成一次；");
                tv_jieduan.setVisibility(View.GONE);
            } else {
                tv_ri.setVisibility(View.GONE);
                tv_tishi.setText("注：有效期内只需要完成一次；");
            }
        }
        String content = getIntent().getStringExtra("taskDesc");
        if (content != null) {
            et_content.setText(content);
        }
        // issueCat may stay null here; create then refuses to submit until a category is picked
        // through laiyuan.
        issueCat = getIntent().getStringExtra("issueCat");
        String issueCatName = getIntent().getStringExtra("issueCatName");
        if (issueCatName != null) {
            tv_type.setText(issueCatName);
        }
        // Gives the chosen cycle option the selected image and the other option the unselected
        // one. The click handler repeats the same pair of calls.
        if (cycleType != null) {
            if (cycleType.equals("1")) {
                tv_ri.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tv_jieduan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);
            } else {
                tv_ri.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);
                tv_jieduan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }
        }
        startTime = getIntent().getStringExtra("startTime");
        if (startTime != null) {
            tv_starttime.setText(startTime);
        }
        endTime = getIntent().getStringExtra("endTime");
        if (endTime != null) {
            tv_endtime.setText(endTime);
        }
        String json = getIntent().getStringExtra("json");
        // A value shorter than two characters is skipped, so an empty extra leaves beans empty.
        if (json != null && json.length() > 1) {
            beans.clear();
            beans.addAll(JSON.parseArray(json, TeamMBean.class));
            // The joined names serve only to test that the list is non-empty; the label shows the
            // count instead, so three beans put 3 into the text.
            StringBuffer getname = new StringBuffer();
            for (int i = 0; i < beans.size(); i++) {
                getname.append(beans.get(i).getName() + ",");
            }
            if (getname.length() > 0) {
                if (getname.length() > 0) {
                    tv_team.setText("已选择" + beans.size() + "个团队");
                }
            }
        }
    }

    @Override
    public void initEvent() {
        // One shared listener serves all eight clickable views and dispatches on the view id.
        ll_back.setOnClickListener(listener);
        tv_type.setOnClickListener(listener);
        tv_ri.setOnClickListener(listener);
        tv_jieduan.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        tv_starttime.setOnClickListener(listener);
        tv_endtime.setOnClickListener(listener);
        tv_team.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_type:
                    laiyuan(tv_type);
                    break;
                case R.id.ll_right:
                    // Only the description is checked here; create validates the other fields.
                    String content = et_content.getText().toString();
                    if (content == null || content.length() <= 0) {
                        showTextToast("任务描述不能为空");
                        return;
                    }
                    create(content);
                    break;
                case R.id.tv_team:
                    // The current selection goes to the team screen as a Gson JSON array, or as an
                    // empty string when there is none. The answer comes back in onActivityResult
                    // under the same code 11.
                    String json = "";
                    if (beans != null && beans.size() > 0) {
                        json = new Gson().toJson(beans);
                    }
                    startActivityForResult(new Intent(MoBanCreateActivity.this, TeamTeskListActivity.class).putExtra("json", json), 11);
                    break;
                case R.id.tv_ri:
                    // Picking a cycle only changes the images, the hint and cycleType; create
                    // reads the value when it builds the request.
                    cycleType = "1";
                    tv_ri.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tv_jieduan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);
                    tv_tishi.setText("注：有效期内每天需要完成一次；");
                    break;
                case R.id.tv_jieduan:
                    cycleType = "2";
                    tv_ri.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);
                    tv_jieduan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tv_tishi.setText("注：有效期内只需要完成一次；");
                    break;
                case R.id.tv_starttime:
                    Date startDate = null;
                    // Same yyyy-MM-dd pattern the picker result is expected to use; an unparsable
                    // stored value leaves startDate null so the dialog opens without a preset date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        if (startTime != null)
                            startDate = sdf.parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The chosen date replaces both the label and startTime, so the next time the
                    // picker opens it starts from that date.
                    DialogUitl.showDatePickerDialog(MoBanCreateActivity.this, startDate, new DialogUitl.DataPickerCallback() {
                        @Override
                        public void onConfirmClick(String date) {
                            tv_starttime.setText(date);
                            startTime = date;
                        }
                    });
                    break;
                case R.id.tv_endtime:
                    // Works like the start-date case, but for endTime, with its own formatter and
                    // callback.
                    Date endDate = null;
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        if (endTime != null)
                            endDate = sdf1.parse(endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DialogUitl.showDatePickerDialog(MoBanCreateActivity.this, endDate, new DialogUitl.DataPickerCallback() {
                        @Override
                        public void onConfirmClick(String date) {
                            tv_endtime.setText(date);
                            endTime = date;
                        }
                    });
                    break;
                case R.id.ll_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Loads task categories and shows them in a picker; the chosen name goes into tv and its id
     * becomes issueCat.
     */
    public void laiyuan(TextView tv) {
        // No query parameters are added; the request carries only the authorization from the
        // application object.
        HashMap<String, String> params = new HashMap<>();
        OkHttp.get(Config.taskcategory)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // A response of four characters or fewer counts as empty and shows the
                        // no-content toast instead of being parsed. For example, "[]" has length 2
                        // and "null" has length 4.
                        if (data != null && data.length() > 4) {
                            List<TypeBean> dictBeans = JSON.parseArray(data, TypeBean.class);
                            if (dictBeans != null && dictBeans.size() > 0) {
                                // Only the first two callback values are used: the visible name
                                // and the numeric category id.
                                DialogUitl.showTypeDialog(mContext, dictBeans, new DialogUitl.StringArrayDialogCallback4() {
                                    @Override
                                    public void onItemClick(final String dicValue, int categoryId, String s3, String s4, String s5) {
                                        tv.setText(dicValue);
                                        // issueCat stores the chosen category's id.
                                        issueCat = "" + categoryId;
                                    }
                                });
                            } else {
                                showTextToast("暂无内容");
                            }
                        } else {
                            showTextToast("暂无内容");
                        }
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so a cancelled team screen also reaches this block.
        // Without a beans extra the previous list is kept and the label is rebuilt from it.
        if (requestCode == 11) {
            if (data != null && data.getStringExtra("beans") != null) {
                beans.clear();
                beans.addAll(JSON.parseArray(data.getStringExtra("beans"), TeamMBean.class));
            }
            // With an empty list the label keeps its earlier text and is not reset.
            StringBuffer getname = new StringBuffer();
            for (int i = 0; i < beans.size(); i++) {
                getname.append(beans.get(i).getName() + ",");
            }
            if (getname.length() > 0) {
                if (getname.length() > 0) {
                    tv_team.setText("已选择" + beans.size() + "个团队");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in this order: category, start time, end time, teams. The first missing one shows
     * its toast and returns before any request is sent, and the partly filled map is dropped.
     */
    public void create(String taskDesc) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskDesc", taskDesc);
        if (issueCat == null) {
            showTextToast("请输入动态类型");
            return;
        }
        params.put("issueCat", issueCat);
        params.put("cycleType", cycleType);
        if (startTime == null) {
            showTextToast("请选择开始时间");
            return;
        }
        params.put("startTime", startTime);
        if (endTime == null) {
            showTextToast("请选择结束时间");
            return;
        }
        // An empty team list stops submission even when every other field is set.
        if (beans.size() <= 0) {
            showTextToast("请选择团队");
            return;
        }
        params.put("endTime", endTime);
        List<String> teamIds = new ArrayList<>();
        // Ids are sent as strings; beans with ids 4 and 9 give targetTeams ["4", "9"].
        for (int i = 0; i < beans.size(); i++) {
            teamIds.add("" + beans.get(i).getId());
        }
        params.put("targetTeams", teamIds);
        // Disabled until the answer comes; both callbacks enable it again.
        ll_right.setClickable(false);
        // Both branches send the same body to the same URL. An edit adds the template id and uses
        // PUT instead of POST.
        if (id != null) {
            params.put("id", id);
            OkHttp.put(Config.templatelist)
                    .add(params)
                    .add(cApplication.getAuthorization())
                    .buildByJson(new HttpCallBack<String>() {
                        @Override
                        public void success(String data) {
                            ll_right.setClickable(true);
                            // Only a literal "true" body shows the success toast and closes the
                            // screen. Any other answer just re-enables the button and leaves the
                            // form open.
                            if (data.equals("true")) {
                                showTextToast("更新成功");
                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            showTextToast(msg);
                            ll_right.setClickable(true);
                        }
                    });
        } else {
            OkHttp.post(Config.templatelist)
                    .add(params)
                    .add(cApplication.getAuthorization())
                    .buildByJson(new HttpCallBack<String>() {
                        @Override
                        public void success(String data) {
                            ll_right.setClickable(true);
                            // Follows the same success rule as the update branch, with its own
                            // toast text.
                            if (data.equals("true")) {
                                showTextToast("创建成功");
                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            showTextToast(msg);
                            ll_right.setClickable(true);
                        }
                    });
        }
    }

}
