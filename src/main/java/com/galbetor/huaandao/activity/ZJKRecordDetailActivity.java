/*
 * Read-only detail screen: onCreate binds the views and initView fills fourteen text fields, one
 * per intent extra, through show, while initEvent only wires the back button to finish. initDatas
 * is empty, so no request is made and everything shown comes from the extras.
 */
package com.galbetor.huaandao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.R;

/**
 * 专家服务记录详情（只读），数据来自列表传入的 extras
 */
public class ZJKRecordDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_zy)
    TextView tv_zy;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding before initView is required because show writes into the bound TextViews.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zjkrecorddetail;
    }

    @Override
    public void initView() {
        tv_title.setText("服务记录");
        show(tv_team, "teamName");
        show(tv_type, "projectName");
        show(tv_zy, "major");
        // Values arrive as strings, so prices, days and scores are shown exactly as sent, with no
        // formatting.
        show(tv_price, "singleCost");
        show(tv_starttime, "serviceStart");
        show(tv_endtime, "serviceEnd");
        show(tv_day, "serviceDays");
        show(tv_price1, "totalCost");
        show(tv_1, "scoreTechnology");
        show(tv_2, "scoreEfficiency");
        show(tv_3, "scoreDepth");
        show(tv_4, "scoreConnect");
        show(tv_5, "scoreAttitude");
        // The extra key is spelled "remake" and must match the key the sender puts in.
        show(tv_pingjia, "remake");
    }

    /**
     * 列表把空值以 "null" 文本传来，这里不显示
     */
    private void show(TextView tv, String key) {
        // A missing extra gives null, and both that and the literal text are skipped, so the view
        // keeps whatever text it already had.
        String s = getIntent().getStringExtra(key);
        if (s != null && !s.equals("null")) {
            tv.setText(s);
        }
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initDatas() {
    }
}
