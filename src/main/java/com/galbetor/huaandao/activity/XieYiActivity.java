/*
 * Shows one of two agreement texts loaded from the server. initView reads the "type" intent extra:
 * "1" selects Config.server with the title "使用协议", and any other value selects Config.yinsi with
 * "隐私协议". initDatas runs after initView and uses the url chosen there. loadContent GETs that
 * address and renders the response's "content" field as HTML. The back button only closes the
 * screen.
 */
package com.galbetor.huaandao.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XieYiActivity extends BaseActivity{
	@BindView(R.id.ll_back)
	LinearLayout ll_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_content)
	TextView tv_content;
	/**
	 * Address chosen in initView and read by loadContent, so initView must run first.
	 */
	String url;
	CApplication cApplication;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_xieyi;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cApplication = (CApplication) getApplication();
		cApplication.setIsShow();
		ButterKnife.bind(this);
		initView();
		initEvent();
		initDatas();
	}

	@Override
	public void initView() {
		// Only the exact string "1" picks the usage agreement. Every other value falls through to
		// the privacy agreement.
		if(getIntent().getStringExtra("type").equals("1")){
			url = Config.server;
			tv_title.setText("使用协议");
		}else{
			url = Config.yinsi;
			tv_title.setText("隐私协议");
		}
	}
	
	@Override
	public void initEvent() {
		ll_back.setOnClickListener(listener);
	}
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.ll_back:
					finish();
					break;
			}
		}
	};
	@Override
	public void initDatas() {
		loadContent();
	}
	public void loadContent() {
		Map<String, String> params = new HashMap<String, String>();
		OkHttp.get(url).add(params).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
			@Override
			public void success(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// getString throws JSONException when "content" is absent, which the catch
					// below handles.
					String content = jsonObject.getString("content");
					// Html.fromHtml turns the markup into styled text, so tags in the content
					// render instead of showing as text.
					tv_content.setText(Html.fromHtml(content));
				} catch (JSONException e) {
					// A malformed body is only logged, and tv_content keeps whatever it showed
					// before.
					e.printStackTrace();
				}
			}

			@Override
			public void error(String message) {
				showTextToast(message);
			}
		});

	}
}
