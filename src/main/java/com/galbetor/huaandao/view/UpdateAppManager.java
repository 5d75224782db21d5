/*
 * Asks the version endpoint for the latest release, authorised with the app's stored token. When
 * the reply's versionCode exceeds the installed one, it offers a dialog whose positive button
 * opens the reply's url. Failures of the request, the parse or the lookup leave the user with no
 * message.
 */
package com.galbetor.huaandao.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 检查更新：服务器版本号大于本机时提示，立即更新用浏览器打开下载地址
 */
public class UpdateAppManager {
    /**
     * The activity provides the application for the token, the package manager for the installed
     * version and the window for the dialog.
     */
    Activity activity;

    public UpdateAppManager(Activity activity) {
        this.activity = activity;
    }

    public void getUpdateMsg() {
        // The request carries an empty parameter map and the Authorization value kept by
        // CApplication.
        OkHttp.get(Config.version)
                .add(new HashMap<String, String>())
                .add(((CApplication) activity.getApplication()).getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            // json is final so the click listener below can still read url from it
                            // after success returns.
                            final JSONObject json = new JSONObject(result);
                            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                            // For example, server 12 against installed 11 shows the dialog, while
                            // an equal number shows nothing. getInt throws when versionCode is
                            // missing or not a number, which lands in the catch. A finishing
                            // activity gets no dialog, since showing one on a closing window
                            // fails.
                            if (json.getInt("versionCode") > versionCode && !activity.isFinishing()) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("发现新版本")
                                        .setMessage(json.optString("content"))
                                        .setNegativeButton("以后再说", null)
                                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // ACTION_VIEW hands the url to whatever app handles
                                                // it, usually a browser; the app itself does no
                                                // download.
                                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url"))));
                                            }
                                        })
                                        .show();
                            }
                        } catch (Exception e) {
                            // Parse errors, a missing versionCode and a failed package lookup all
                            // stop here with only a stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }
}
