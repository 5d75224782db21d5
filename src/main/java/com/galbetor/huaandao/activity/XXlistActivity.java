/*
 * Shows a list of people with check states and saves the checked ones as administrators. initDatas
 * calls loadUsers, which GETs Config.list, parses the response as an array, and appends only users
 * whose userId is not already in beans. It then refreshes the adapter built over beans in
 * initView. Pressing ll_right ("确定") rebuilds checkbeans from the checked rows, sets their role
 * code to "2", and editTeam POSTs them. On success the screen closes. Tapping a row opens
 * MessageDetailActivity.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.MessagelistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XXlistActivity extends BaseActivity{
	@BindView(R.id.ll_back)
	LinearLayout ll_back;
	@BindView(R.id.ll_right)
	LinearLayout ll_right;
	@BindView(R.id.tv_step)
	TextView tv_step;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_submit)
	TextView tv_submit;
	@BindView(R.id.list_view)
	ListView list_view;
	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.tv_search)
	TextView tv_search;
	CApplication cApplication;
	MessagelistView_Adapter adapter;
	/**
	 * Rows shown by the adapter. They are only appended to, never removed, and userIds stay unique
	 * because of the check in loadUsers.
	 */
	List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();
	/**
	 * The selection sent by editTeam. It is rebuilt from beans on every confirm press.
	 */
	List<TeamMBean.CircleTeamUsersBean> checkbeans = new ArrayList<>();
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_messagelist;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cApplication = (CApplication) getApplication();
		cApplication.addActivity1(this);
		ButterKnife.bind(this);
		initView();
		initEvent();
		initDatas();
	}

	@Override
	public void initView() {
		ll_right.setVisibility(View.VISIBLE);
		tv_step.setText("确定");
		tv_title.setText("消息");
		adapter = new MessagelistView_Adapter(XXlistActivity.this,beans);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(XXlistActivity.this,MessageDetailActivity.class));
			}
		});
	}
	
	@Override
	public void initEvent() {
		ll_back.setOnClickListener(listener);
		ll_right.setOnClickListener(listener);
		tv_search.setOnClickListener(listener);
	}
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_back:
					finish();
					break;
				case R.id.ll_right:
					// Clearing first stops repeated presses from adding the same rows twice.
					checkbeans.clear();
					for(int i=0;i<beans.size();i++){
						if(beans.get(i).isChecked()){
							// The role code is written onto the row object itself, so it stays set
							// on that entry in beans whether or not the save succeeds.
							beans.get(i).setRoleCode("2");
							checkbeans.add(beans.get(i));
						}
					}
					// With nothing checked, a toast appears and no request is sent.
					if(checkbeans.size()<=0){
						showTextToast("请至少选择一位");
					}else {
						editTeam();
					}
					break;
			}
		}
	};
	@Override
	public void initDatas() {
		loadUsers();
	}
	public void editTeam() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The administrators key is added only for a non-empty selection. The confirm handler only
		// calls this when at least one row is checked.
		if(checkbeans!=null&&checkbeans.size()>0) {
			map.put("administrators", checkbeans);
		}
		// Sends the map as a JSON body together with the stored authorization. Success shows a
		// toast and closes the screen, and an error shows the server message.
		OkHttp.post(Config.edit).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
			@Override
			public void success(String json) {
				showTextToast("修改成功");
				finish();
			}

			@Override
			public void error(String message) {
				showTextToast(message);
			}
		});
	}
	public void loadUsers() {
		Map<String, String> params = new HashMap<String, String>();
		OkHttp.get(Config.list).add(params).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
			@Override
			public void success(String json) {
				// A very short body, such as "[]" at 2 characters, triggers the "no people" toast.
				// Parsing still continues below.
				if(json!=null&&json.length()<5){
					showTextToast("暂无相关人员");
				}
				List<TeamMBean.CircleTeamUsersBean> results = JSON.parseArray(json, TeamMBean.CircleTeamUsersBean.class);
				if(results!=null&&results.size()>0){
					// Each result is compared with every existing row by userId, so a user already
					// listed is skipped. For example, results A, B merged into existing B adds
					// only A.
					for(int i=0;i<results.size();i++){
						// 跳过列表中已存在的用户
						boolean isHave = false;
						for(int j=0;j<beans.size();j++){
							if(results.get(i).getUserId().equals(beans.get(j).getUserId())){
								isHave = true;
								break;
							}
						}
						if(!isHave){
							beans.add(results.get(i));
						}
					}

				}
				// The adapter is refreshed even when nothing new was added.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void error(String message) {
				showTextToast(message);
			}
		});
	}
}
