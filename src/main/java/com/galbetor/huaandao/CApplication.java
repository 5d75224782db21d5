/*
 * Serves as the process-wide Application object. onCreate publishes this instance through a static
 * field, creates three activity lists, and starts crash reporting and the date/time backport.
 * Screens register in one of the three lists so a whole group can later be finished with one call,
 * and adding skips an activity that is already present. Most of the class is get/set pairs over
 * the default SharedPreferences, one key per value. Each getter supplies its own default, and each
 * setter saves through commit(), which writes synchronously on the calling thread before
 * returning.
 */
package com.galbetor.huaandao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.galbetor.huaandao.http.OkHttp;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class CApplication extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created; sInstance() returns
     * the same object typed as Context.
     */
    public static CApplication sInstance;
    /**
     * Each list is filled only by its own add method and read only by the matching removeALL
     * method, so the three groups never affect one another.
     */
    private List<Activity> oList;
    private List<Activity> oList1;
    private List<Activity> oListLoading;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The lists are built here, not at declaration. Android runs Application.onCreate before
        // any activity is created, so the lists exist by the time a screen calls an add method.
        oList = new ArrayList<Activity>();
        oList1 = new ArrayList<Activity>();
        oListLoading = new ArrayList<Activity>();
        //闪退
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Loads the time-zone data for the java.time backport; classes from that library rely on
        // it, so it is initialised once here at startup.
        AndroidThreeTen.init(this);//时间日期
    }

    public static Context sInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // contains compares with equals, which for Activity is identity, so adding the same screen
        // twice keeps a single entry.
        if (!oList.contains(activity)) {
            oList.add(activity);
        }
    }
    public void setIsShow() {
        OkHttp.isShow=true;
    }

    public void removeALLActivity_() {
        for (Activity activity : oList
                ) {
            // finish() only asks each activity to close; this loop itself removes nothing from the
            // list.
            activity.finish();
        }
    }
    public void addActivity1(Activity activity) {
        if (!oList1.contains(activity)) {
            oList1.add(activity);
        }
    }

    public void removeALLActivity1() {
        for (Activity activity : oList1
                ) {
            activity.finish();
        }
    }
    public void addActivityLoading(Activity activity) {
        if (!oListLoading.contains(activity)) {
            oListLoading.add(activity);
        }
    }
    public void removeALLActivityLoading() {
        for (Activity activity : oListLoading
                ) {
            activity.finish();
        }
    }
    public static void setWifi(boolean flag) {
    }

    //判断是否登录过
    public boolean isLogin() {
        // Returns false when the key has never been written, so a fresh install counts as not
        // logged in.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("USER_ISLOGIN", false);
    }
    //记录是否登录过
    public void setLogin(boolean login) {
        // commit() saves synchronously, so the value is on disk once this returns.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("USER_ISLOGIN", login).commit();
    }

    public boolean isFirst() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("LOGIN_FIRST", false);
    }

    public void setFirst(boolean first) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("LOGIN_FIRST", first).commit();
    }

    public boolean isJG1() {
        // Unlike the other flags this one defaults to true, so isJG1() reports true until
        // setISJG1(false) has been stored.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("ISJG1", true);
    }

    public void setISJG1(boolean isJG1) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("ISJG1", isJG1).commit();
    }


    //是否开启语音
    public boolean isVoice() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("ISVOICE", false);
    }

    //记录是否开启语音
    public void setVoice(boolean voice) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("ISVOICE", voice).commit();
    }



    //性别
    public String getSex() {
        // Defaults to the empty string, whereas the other String getters here return null when
        // their key is unset, so callers must test the two cases differently.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("SEX", "");
    }

    public void setSex(String sex) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("SEX", sex).commit();
    }

    //发布权限
    public String getFabu() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("FABU", null);
    }

    public void setFabu(String fabu) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("FABU", fabu).commit();
    }

    //Authorization
    public String getAuthorization() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Authorization", null);
    }

    public void setAuthorization(String authorization) {
        // Passing null to putString removes the key, so a later getter call falls back to its
        // default again; the same holds for every String setter here.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Authorization", authorization).commit();
    }

    //字体大小
    public int getTextSize() {
        // Returns 14 when no size has been saved.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("TEXTSIZE", 14);
    }

    public void setTextSize(int size) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("TEXTSIZE", size).commit();
    }

    //userName
    public String getName() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("NAME", null);
    }

    public void setName(String name) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("NAME", name).commit();
    }


    //最近搜索列表
    public String getKeyList() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("KEYLIST", null);
    }

    public void setKeyList(String keyList) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("KEYLIST", keyList).commit();
    }

    //手机号
    public String getPhone() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("PHONE", null);
    }

    public void setPhone(String phone) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("PHONE", phone).commit();
    }




//头像
    public String getHead() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Head", null);
    }

    public void setHead(String head) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Head", head).commit();
    }


    //用户信息
    public String getData() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("DATA", null);
    }

    //用户信息
    public void setData(String userData) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("DATA", userData).commit();
    }

    //用户信息
    public String getData1() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("DATA1", null);
    }

    //用户信息
    public void setData1(String userData) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("DATA1", userData).commit();
    }

    //缓存数据 getHomeNew
    public String getHomeNew() {
        // Each cached string sits under a key equal to its getter's name, so getHomeNew,
        // getHomeNew1 and getHomeNew2 are separate entries that never overwrite one another.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("getHomeNew", null);
    }

    //缓存数据 getHomeNew
    public void setHomeNew(String userData) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("getHomeNew", userData).commit();
    }
    //缓存数据 getHomeNew1
    public String getHomeNew1() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("getHomeNew1", null);
    }

    //缓存数据 getHomeNew1
    public void setHomeNew1(String userData) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("getHomeNew1", userData).commit();
    }
    //缓存数据 getHomeNew2
    public String getHomeNew2() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("getHomeNew2", null);
    }

    //缓存数据 getHomeNew2
    public void setHomeNew2(String userData) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("getHomeNew2", userData).commit();
    }

    //用户Id
    public String getCId() {
        // The stored key is "AuthId", not a name taken from the method, so any code reading the
        // raw preferences must use that string.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("AuthId", null);
    }

    public void setCId(String cId) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("AuthId", cId).commit();
    }

    //Refresh_Token
    public String getRefresh_Token() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Refresh_Token", null);
    }

    public void setRefresh_Token(String refreshToken) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("Refresh_Token", refreshToken).commit();
    }

}
