/*
 * Opens the file whose address arrives in the "url" intent extra through an online document
 * preview page in a WebView, and adds a share sheet and a text-size panel. onCreate binds the
 * views, then initView configures and loads the WebView, and initEvent wires the buttons. The
 * img_search button opens the sheet rl_click. The img_right button toggles the size panel ll_size,
 * and isShow records whether that panel is open. The size field holds the text zoom percentage,
 * starting at 100. It moves in steps of 10 between 90 and 140, and setColor greys out whichever
 * button has reached its limit.
 */
package com.galbetor.huaandao.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.util.Config;

public class WebX5Activity extends BaseActivity{
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wb_bridge)
    WebView webview;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.rl_click)
    RelativeLayout rl_click;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_wx)
    LinearLayout tv_wx;
    @BindView(R.id.tv_wxpyq)
    LinearLayout tv_wxpyq;
    @BindView(R.id.ll_size)
    LinearLayout ll_size;
    @BindView(R.id.tv_size1)
    TextView tv_size1;
    @BindView(R.id.tv_size2)
    TextView tv_size2;
    @BindView(R.id.tv_size3)
    TextView tv_size3;
     /**
      * name and js are declared alongside url, but only url is assigned in this class.
      */
     String name,url,js;
    WebSettings webSettings;
    CApplication cApplication;
    /**
     * Tracks whether the size panel is open, so img_right can toggle it. img_search and the panel
     * itself reset it to false.
     */
    boolean isShow=false;
    /**
     * Current text zoom in percent, applied through setTextZoom and shown in tv_size3. It stays
     * within 90 to 140.
     */
    int size = 100;
    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_web1;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        cApplication = (CApplication) getApplication();
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        tv_title.setText("文件预览");
        img_search.setVisibility(View.VISIBLE);
        // Drawable alpha runs from 0 to 255, so 100 makes the sheet's backdrop roughly 39% opaque.
        rl_click.getBackground().setAlpha(100);
         // Must be read before the preview address is built below.
         url = getIntent().getStringExtra("url");

        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // 4194304 bytes is 4 × 1024 × 1024, a 4 MiB application cache, stored in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(4194304L);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true); // 调整到适合webview大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 通过在线文档预览服务打开文件
        webview.loadUrl("https://dcsapi.com/?k=" + Config.imgKey+"&url="+Uri.encode(url));
        // Installs the client that keeps link navigation inside this WebView.
        webview.setWebViewClient(new webViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.i("wefwe","url:"+url+"message:"+message);
                result.confirm();
                return true;
            }
        });
    }
    @Override
    public void initEvent() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the size panel before opening the sheet so the two overlays never show
                // together.
                isShow=false;
                ll_size.setVisibility(View.GONE);
                rl_click.setVisibility(View.VISIBLE);
            }
        });
        rl_click.setOnClickListener(listener);
        tv_center.setOnClickListener(listener);
        tv_wx.setOnClickListener(listener);
        tv_wxpyq.setOnClickListener(listener);
        img_right.setOnClickListener(listener);
        tv_size1.setOnClickListener(listener);
        tv_size2.setOnClickListener(listener);
        ll_size.setOnClickListener(listener);
    }
    /**
     * Shared click handler for the overlay controls. It dispatches on the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the dimmed backdrop or the centre item dismisses the sheet.
                case R.id.rl_click://取消
                case R.id.tv_center:
                    rl_click.setVisibility(View.GONE);
                    break;
                case R.id.img_right:
                    // Hides the sheet first, then flips the size panel between open and closed.
                    rl_click.setVisibility(View.GONE);
                    if(isShow){
                        isShow=false;
                        ll_size.setVisibility(View.GONE);
                    }else{
                        isShow=true;
                        ll_size.setVisibility(View.VISIBLE);
                    }
                    break;
                // Tapping the panel's container closes the panel.
                case R.id.ll_size:
                    isShow=false;
                    ll_size.setVisibility(View.GONE);
                    break;
                case R.id.tv_size1:
                    // Shrink step, for example 100 becomes 90. At 90 the press changes nothing,
                    // but setColor still runs to refresh the buttons.
                    if(size>90){
                        size-=10;
                        tv_size3.setText(size+"%");
                        webSettings.setTextZoom(size);
                    }
                    setColor();
                    break;
                case R.id.tv_size2:
                    // Grow step, for example 130 becomes 140. At 140 further presses are ignored.
                    if(size<140){
                        size+=10;
                        tv_size3.setText(size+"%");
                        webSettings.setTextZoom(size);
                    }
                    setColor();
                    break;
            }
        }
    };
    /**
     * Picks one of three button states from size. At 90 or below, the shrink button is grey.
     * Between 90 and 140, both buttons use the main colour. At 140 or above, the grow button is
     * grey.
     */
    public void setColor(){
        if(size<=90){
            tv_size1.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_line_hui_20));
            tv_size1.setTextColor(getResources().getColor(R.color.b99999));
            tv_size2.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_line_maincolor_20));
            tv_size2.setTextColor(getResources().getColor(R.color.mainco));
        }else if(size>90&&size<140){
            tv_size1.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_line_maincolor_20));
            tv_size1.setTextColor(getResources().getColor(R.color.mainco));
            tv_size2.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_line_maincolor_20));
            tv_size2.setTextColor(getResources().getColor(R.color.mainco));
        }else{
            tv_size2.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_line_hui_20));
            tv_size2.setTextColor(getResources().getColor(R.color.b99999));
            tv_size1.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_line_maincolor_20));
            tv_size1.setTextColor(getResources().getColor(R.color.mainco));
        }
    }
    @Override
    public void initDatas() {
    }
    /**
     * Client attached to the WebView in initView.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this view and returning true keeps navigation inside the
            // activity instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getTitle();
        }
    }
}
