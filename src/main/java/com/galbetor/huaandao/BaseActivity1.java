package com.galbetor.huaandao;

/**
 * BaseActivity with the application at hand, for the main tab screen.
 */
public abstract class BaseActivity1 extends BaseActivity {

    protected CApplication cApplication;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Assigned before super.onCreate, so getLayoutResId and every later step can already use
        // it.
        cApplication = (CApplication) getApplication();
        super.onCreate(savedInstanceState);
    }
}
