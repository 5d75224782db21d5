/*
 * Shows a loading dialog on a screen that closes itself five seconds after it is created. onCreate
 * registers the activity with the application, shows the dialog, and through initView posts a
 * delayed message whose handler calls finish. The dialog is dismissed in onDestroy. The back key
 * is swallowed, so pressing it does not close the screen.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.dialog.DialogUitl;

public class LoadingActivity extends BaseActivity implements View.OnClickListener{
    CApplication cApplication;
    Dialog dialog;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();
        cApplication.addActivityLoading(this);
        dialog=DialogUitl.loadingDialog(this);
        dialog.show();
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        // The message's what value of 0 carries no meaning: handleMessage finishes on any message
        // it receives.
        handler.sendEmptyMessageDelayed(0,5000);
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };


    @Override
    public void initDatas() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; repeat events from a held key fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0){

            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
