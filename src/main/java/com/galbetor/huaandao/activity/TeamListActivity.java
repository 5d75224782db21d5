/*
 * A titled screen that hosts a TeamListFragment under the 人力管理 title. Its back button closes the
 * activity, and the screen starts no data load of its own.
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
import com.galbetor.huaandao.fragment.TeamListFragment;

/**
 * 人力管理：显示 TeamListFragment
 */
public class TeamListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamlist2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        tv_title.setText("人力管理");
        // The fragment goes into R.id.frg_view of the activity_teamlist2 layout, which
        // TeamManagerActivity also uses.
        getSupportFragmentManager().beginTransaction().add(R.id.frg_view, new TeamListFragment()).commit();
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
    }
}
