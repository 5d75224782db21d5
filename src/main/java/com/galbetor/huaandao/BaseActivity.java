package com.galbetor.huaandao;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: shows the subclass's layout and registers the screen with
 * CApplication, so that logging out closes it. Subclasses bind their views and call
 * initView/initEvent/initDatas themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    /**
     * Sets the layout before registering, so a subclass can bind its views as soon as
     * super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResId());
        ((CApplication) getApplication()).addActivity(this);
    }

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    protected abstract int getLayoutResId();

    public abstract void initView();

    public abstract void initEvent();

    public abstract void initDatas();

    public void showTextToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
