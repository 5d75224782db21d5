/*
 * Hosts the main tabbed screen, where tab clicks swap fragments into the frg_view container and
 * recolor the tab labels and check boxes. onCreate binds the views, initView shows the home list,
 * initEvent wires the tab clicks, and initDatas requests storage permission before asking
 * UpdateAppManager for update information. Fragments live in fields and are switched by hiding and
 * showing, so each keeps its state across tab changes. A count fetched over HTTP appears as a
 * badge on tv_num. The back key needs two presses within two seconds to close the screen.
 */
package com.galbetor.huaandao;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetor.huaandao.fragment.HomeFragment;
import com.galbetor.huaandao.fragment.HomeListFragment;
import com.galbetor.huaandao.fragment.TeamListFragment;
import com.galbetor.huaandao.fragment.ZoneFragment;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.UpdateAppManager;

import java.util.Calendar;
import java.util.HashMap;

public class MainActivity extends BaseActivity1 {
    /**
     * Each tab fragment is created once with the activity; showFragment adds it on first display
     * and afterwards only hides or shows it.
     */
    TeamListFragment teamListFragment = new TeamListFragment();

    HomeListFragment homeListFragment = new HomeListFragment();
    ZoneFragment zoneFragment = new ZoneFragment();
    HomeFragment myfragment = new HomeFragment();

    /**
     * Starts as an empty Fragment that is never added to the container, so the first showFragment
     * call hides nothing that is on screen.
     */
    private Fragment currentFragment = new Fragment();
    FragmentManager fragmentManager;
    @BindView(R.id.ll_tab1)
    RelativeLayout ll_tab1;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.ll_tab3)
    LinearLayout ll_tab3;
    @BindView(R.id.ll_tab4)
    LinearLayout ll_tab4;
    @BindView(R.id.ll_tab5)
    LinearLayout ll_tab5;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.tv_tab4)
    TextView tv_tab4;
    @BindView(R.id.tv_tab5)
    TextView tv_tab5;
    @BindView(R.id.check_cai)
    CheckBox check_cai;
    @BindView(R.id.check_jie)
    CheckBox check_jie;
    @BindView(R.id.check_about)
    CheckBox check_about;
    @BindView(R.id.check_game)
    CheckBox check_game;
    @BindView(R.id.check_my)
    CheckBox check_my;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Both storage permissions are requested together under request code 111.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    UpdateAppManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and initEvent, which read bound views such as ll_tab1;
        // reversing the order leaves those fields null.
        ButterKnife.bind(this);
        // Created before initDatas because the update check reached from there calls
        // manager.getUpdateMsg().
        manager = new UpdateAppManager(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_maintab;
    }

    @Override
    public void initView() {
        // Finishes every activity registered with the application through addActivity1, so that
        // group of screens closes once this screen starts.
        cApplication.removeALLActivity1();
        fragmentManager = getSupportFragmentManager();
        showFragment(homeListFragment);
    }

    @Override
    public void initEvent() {
        ll_tab1.setOnClickListener(listener);
        ll_tab2.setOnClickListener(listener);
        ll_tab3.setOnClickListener(listener);
        ll_tab4.setOnClickListener(listener);
        ll_tab5.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        // 请求存储权限，已授权则检查更新
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int checkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous; its outcome arrives in onRequestPermissionsResult
                // with the same code 111.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 111);
            } else {
                checkIsAndroidO();
            }
        }

        companyStatus();
    }

    public void setNum(String count) {
        if (count == null || count.equals("0")) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
            // Counts of three or more characters are capped: "5" and "42" show as they are, while
            // "100" or "1250" show "99+".
            if (count.length()>=3){
                tv_num.setText("99+");
            }else {
                tv_num.setText(count);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The update check runs for code 111 without inspecting grantResults.
        if (requestCode == 111) {
            checkIsAndroidO();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void getNum() {
        HashMap<String, String> params = new HashMap<>();
        // GETs Config.count with an empty parameter map plus the stored authorization value. The
        // raw response body goes straight to setNum as the badge text, and an error leaves the
        // badge as it was.
        OkHttp.get(Config.count).add(params).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String content) {
                setNum(content);
            }

            @Override
            public void error(String content) {


            }
        });
    }

    public void getBanner(String context) {
        HashMap<String, String> params = new HashMap<>();


    }


    public String get_Week() {
        Calendar c = Calendar.getInstance();
        // A Monday start with a four-day minimum first week gives ISO 8601 week numbers. For
        // example, if January 1 is a Friday it falls in the previous year's last week. Only the
        // week number is returned, as a string.
        c.setFirstDayOfWeek(Calendar.MONDAY); //以周一为首日
        c.setMinimalDaysInFirstWeek(4);//这儿以四天为准, 即: 如果januaryone这天是周一,二,三,四,则计入第一周, 否则计入第52或53周.

        int year = c.get(Calendar.YEAR);
        int weekindex = c.get(Calendar.WEEK_OF_YEAR);
        System.out.println("第几年：" + year);
        System.out.println("第几周：" + weekindex);
        return weekindex + "";
    }


    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                manager.getUpdateMsg();
            } else {
                manager.getUpdateMsg();
            }
        } else {
            manager.getUpdateMsg();
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_tab1:
                    setColor(1);
                    // The home list reloads on every tab-1 click, even when it is already visible,
                    // because this runs before showFragment's identity check.
                    homeListFragment.initDatas();
                    showFragment(homeListFragment);

                    break;
                case R.id.ll_tab4:
                        setColor(4);
                        showFragment(zoneFragment);


                    break;
                case R.id.ll_tab5:

                    setColor(5);
                    showFragment(myfragment);


                    break;
            }
        }
    };

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views. Any message recolors the bar for tab 4 but does not switch the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setColor(4);

        }
    };

    public void setHis() {
        setColor(4);
    }

    /**
     * Flags 1 to 5 map in order to tv_tab1..tv_tab5 and to check_cai, check_jie, check_about,
     * check_game and check_my. The chosen tab gets color mainco and a checked box, and the rest
     * get b333 and an unchecked box. Any other value changes nothing.
     */
    public void setColor(int flag) {
        if (flag == 1) {
            tv_tab1.setTextColor(getResources().getColor(R.color.mainco));
            tv_tab2.setTextColor(getResources().getColor(R.color.b333));
            tv_tab3.setTextColor(getResources().getColor(R.color.b333));
            tv_tab4.setTextColor(getResources().getColor(R.color.b333));
            tv_tab5.setTextColor(getResources().getColor(R.color.b333));

            check_cai.setChecked(true);
            check_jie.setChecked(false);
            check_about.setChecked(false);
            check_game.setChecked(false);
            check_my.setChecked(false);
        } else if (flag == 2) {
            tv_tab1.setTextColor(getResources().getColor(R.color.b333));
            tv_tab2.setTextColor(getResources().getColor(R.color.mainco));
            tv_tab3.setTextColor(getResources().getColor(R.color.b333));
            tv_tab4.setTextColor(getResources().getColor(R.color.b333));
            tv_tab5.setTextColor(getResources().getColor(R.color.b333));

            check_cai.setChecked(false);
            check_jie.setChecked(true);
            check_about.setChecked(false);
            check_game.setChecked(false);
            check_my.setChecked(false);
        } else if (flag == 3) {
            tv_tab1.setTextColor(getResources().getColor(R.color.b333));
            tv_tab2.setTextColor(getResources().getColor(R.color.b333));
            tv_tab3.setTextColor(getResources().getColor(R.color.mainco));
            tv_tab4.setTextColor(getResources().getColor(R.color.b333));
            tv_tab5.setTextColor(getResources().getColor(R.color.b333));
            check_cai.setChecked(false);
            check_jie.setChecked(false);
            check_about.setChecked(true);
            check_game.setChecked(false);
            check_my.setChecked(false);

        } else if (flag == 4) {
            tv_tab1.setTextColor(getResources().getColor(R.color.b333));
            tv_tab2.setTextColor(getResources().getColor(R.color.b333));
            tv_tab3.setTextColor(getResources().getColor(R.color.b333));
            tv_tab4.setTextColor(getResources().getColor(R.color.mainco));
            tv_tab5.setTextColor(getResources().getColor(R.color.b333));
            check_cai.setChecked(false);
            check_jie.setChecked(false);
            check_about.setChecked(false);
            check_game.setChecked(true);
            check_my.setChecked(false);
        } else if (flag == 5) {
            tv_tab1.setTextColor(getResources().getColor(R.color.b333));
            tv_tab2.setTextColor(getResources().getColor(R.color.b333));
            tv_tab3.setTextColor(getResources().getColor(R.color.b333));
            tv_tab4.setTextColor(getResources().getColor(R.color.b333));
            tv_tab5.setTextColor(getResources().getColor(R.color.mainco));
            check_cai.setChecked(false);
            check_jie.setChecked(false);
            check_about.setChecked(false);
            check_game.setChecked(false);
            check_my.setChecked(true);
        }
    }

    public void showDialogNotice(String cId, String type, String state, String rid, String rNumber, String flag_Token) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the initial press, so holding the key does not call
        // exit repeatedly; returning true keeps the default back handling from closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast. A press at time t
        // stores t. A second press at t+1500 ms falls inside the 2000 ms window and finishes,
        // while one at t+2500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showTextToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();

        }
    }


    private void showFragment(Fragment fragment) {
        // The comparison is by reference, so reselecting the visible fragment does nothing.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The old fragment is hidden, not removed, so its views and state remain for when its
            // tab is chosen again.
            transaction.hide(currentFragment);
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                // add happens only on first display, since adding an already added fragment
                // throws. commitAllowingStateLoss lets the switch go through even after state has
                // been saved, but the change may then not survive a restore.
                transaction.add(R.id.frg_view, fragment).show(fragment).commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }


    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Posts message 0, so the handler recolors the tab bar on the main thread.
                handler.sendEmptyMessage(0);

            }

        }
    }

    public void companyStatus() {
    }
}
