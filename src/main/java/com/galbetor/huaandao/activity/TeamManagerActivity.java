/*
 * Same layout as TeamListActivity, plus a visible 新建 action that opens TeamCreateActivity. The
 * fragment is kept in a field so initDatas can ask it to reload.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.fragment.TeamListFragment;

/**
 * 团队管理：团队及负责人列表（TeamListFragment），点击进入团队信息，新建团队
 */
public class TeamManagerActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    /**
     * Created with the activity and kept so initDatas reaches the same instance that was added to
     * frg_view.
     */
    TeamListFragment teamListFragment = new TeamListFragment();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamlist2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // initDatas is not called here; when it is called, it forwards to the fragment's
        // initDatas.
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("团队管理");
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("新建");
        getSupportFragmentManager().beginTransaction().add(R.id.frg_view, teamListFragment).commit();
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        teamListFragment.initDatas();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    startActivity(new Intent(TeamManagerActivity.this, TeamCreateActivity.class));
                    break;
            }
        }
    };
}
