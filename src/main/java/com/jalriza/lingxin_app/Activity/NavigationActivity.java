/*
 * Hosts three tab fragments under a bottom navigation bar and opens on the device-scan tab. A tab
 * switch hides the other fragments that exist and creates the chosen one on its first visit, so
 * all three stay attached to R.id.content once shown. onCreate registers this activity with
 * EventBus and a "fail" broadcast receiver, reads the user-guide flag, and starts an update check
 * whose dialog starts a download on confirm. An UpdatePackInfo event later received on the main
 * thread is passed to AppUtils.installApp. Other screens can reopen a chosen tab through the
 * "show_program" extra handled in onNewIntent, and onDestroy undoes both registrations.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.appupdate.callback.UpdateCallback;
import com.jalriza.appupdate.entity.StrVersionListBean;
import com.jalriza.appupdate.entity.db.UpdatePackInfo;
import com.jalriza.appupdate.update.AndroidUpdateControlServiceImpl;
import com.jalriza.appupdate.update.IAndroidUpdateControl;
import com.jalriza.appupdate.utils.AppUtils;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.Fragment.AboutMyFragment;
import com.jalriza.lingxin_app.Fragment.DeviceScanFragment;
import com.jalriza.lingxin_app.Fragment.Equipment_navigation;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.dialog.CustomDialog;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends AppCompatActivity{

    private BottomNavigationView mNavigation;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always count as more than 2000 ms after it.
     */
    long firstTime = 0;
    private static final String TAG = "NavigationActivity";
    /**
     * The three tab fragments stay null until their tab is first shown, then the same instances
     * are reused by hide/show instead of being replaced.
     */
    private DeviceScanFragment mDeviceScanFragment;
    private Equipment_navigation mEquipment_navigation;
    private AboutMyFragment mAboutMyFragment;
    //版本检测升级控制
    private  IAndroidUpdateControl mUpdate;
    /**
     * Static so other classes can read it through isUser_guide without a reference to this
     * activity; it is set only in onCreate, and until then it holds false.
     */
    public static boolean mUser_guide;

    public static boolean isUser_guide() {
        return mUser_guide;
    }

    // 使用BottomNavigationView来实现导航
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("9909", "App 启动。。。");
        setContentView(R.layout.activity_navigation);
        //注册广播
        EventBus.getDefault().register(this);
        // Registered here and unregistered in onDestroy; both registrations must stay paired or
        // the system reports a leaked receiver or EventBus keeps a stale subscriber.
        registerReceiver();

        SecurityUtils.checkDebug(NavigationActivity.this);

        mNavigation = findViewById(R.id.navigation);
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Adds and shows the scan fragment, which also sets mDeviceScanFragment, the field the
        // receiver and the click handlers below dereference.
        setDefaultFragment();

        SharedPreferences sharedPreferences = getSharedPreferences("getIp", Context.MODE_PRIVATE);
        //默认值true,是否显示用户引导
        mUser_guide = sharedPreferences.getBoolean("user_guide", true);
        //设置版本检测升级类
        mUpdate = new AndroidUpdateControlServiceImpl();

        //设置升级回调，实现自定义Dialog
        mUpdate.checkUpdate(this, new UpdateCallback() {
            @Override

            public int update(final StrVersionListBean strVersionListBean) {
                // The close listener acts only when confirm is true, starting the download for
                // this version and dismissing the dialog; with confirm false it does nothing.
                CustomDialog dialog = new CustomDialog(
                        NavigationActivity.this
                        ,R.style.dialog, new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            mUpdate.downloadFile(NavigationActivity.this ,strVersionListBean);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTitle(getString(R.string.found_new_version));
                dialog.show();
                // Called after show, and it stops a tap outside the dialog from closing it.
                dialog.setCanceledOnTouchOutside(false);
                return 0;
            }
        });

    }

    //这是一个与远端终端的连接不成功透出的广播，当且远端终端断开后，在其他的界面以去除loading的方式提醒用户连接失败。
    private BroadcastReceiver mTerminalConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KProgressHUD kProgressHUD = mDeviceScanFragment.getKProgressHUD();
            if (kProgressHUD != null){
                kProgressHUD.dismiss();
            }
            KProgressHUD kProgressHUD1 = mDeviceScanFragment.getKProgressHUD1();
            if (kProgressHUD1 != null){
                kProgressHUD1.dismiss();
            }
        }
    };

    /**
     * Listens only for intents whose action is the literal "fail".
     */
    private void registerReceiver(){
        //注册广播
        IntentFilter filter = new IntentFilter("fail");
        registerReceiver(mTerminalConnectionReceiver, filter);
    }

    /**
     * Menu index 0 is the scan tab, 1 the program tab (Equipment_navigation) and 2 the about tab.
     * Each case checks its own item, hides and unchecks the other fragments that exist, and adds
     * its fragment on first use. commitAllowingStateLoss lets a switch made after state is saved
     * go through without throwing. Returning true lets the bar mark the item selected, and false
     * leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                switch (item.getItemId()) {
                    case R.id.navigation_program:
                        //判断底部按钮的选择状态
                        mNavigation.getMenu().getItem(1).setChecked(true);
                        if (mDeviceScanFragment != null) {
                            transaction.hide(mDeviceScanFragment);
                            mNavigation.getMenu().getItem(0).setChecked(false);
                        }
                        if (mAboutMyFragment != null) {
                            transaction.hide(mAboutMyFragment);
                            mNavigation.getMenu().getItem(2).setChecked(false);
                        }
                        if (mEquipment_navigation == null) {
                            mEquipment_navigation = new Equipment_navigation();
                            transaction.add(R.id.content, mEquipment_navigation);
                        }
                        transaction.show(mEquipment_navigation);
                        // 事务提交
                        transaction.commitAllowingStateLoss();
                        return true;
                    case R.id.navigation_screen:
                        mNavigation.getMenu().getItem(0).setChecked(true);
                        if (mEquipment_navigation != null) {
                            transaction.hide(mEquipment_navigation);
                            mNavigation.getMenu().getItem(1).setChecked(false);
                        }
                        if (mAboutMyFragment != null) {
                            transaction.hide(mAboutMyFragment);
                            mNavigation.getMenu().getItem(2).setChecked(false);
                        }
                        if (mDeviceScanFragment == null) {
                            mDeviceScanFragment = new DeviceScanFragment();
                            transaction.add(R.id.content, mDeviceScanFragment);
                        }
                        transaction.show(mDeviceScanFragment);
                        transaction.commitAllowingStateLoss();
                        return true;
                    case R.id.navigation_about_my:
                        mNavigation.getMenu().getItem(2).setChecked(true);
                        if (mDeviceScanFragment != null) {
                            transaction.hide(mDeviceScanFragment);
                            mNavigation.getMenu().getItem(0).setChecked(false);
                        }
                        if (mEquipment_navigation != null) {
                            transaction.hide(mEquipment_navigation);
                            mNavigation.getMenu().getItem(1).setChecked(false);
                        }
                        if (mAboutMyFragment == null) {
                            mAboutMyFragment = new AboutMyFragment();
                            transaction.add(R.id.content, mAboutMyFragment);
                        }
                        transaction.show(mAboutMyFragment);
                        transaction.commitAllowingStateLoss();
                        return true;
                    default:
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }

    };

    /**
     * Switches to the program tab without touching the menu checks, so callers set them first. It
     * hides only fragments that are currently visible. commit() throws IllegalStateException if it
     * is called after the activity's state has been saved.
     */
    private void cutProgramFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mEquipment_navigation == null) {
            mEquipment_navigation = new Equipment_navigation();
            transaction.add(R.id.content, mEquipment_navigation);
        }
        if (mDeviceScanFragment != null && mDeviceScanFragment.isVisible()) {
            transaction.hide(mDeviceScanFragment);
        }
        if (mAboutMyFragment != null && mAboutMyFragment.isVisible()) {
            transaction.hide(mAboutMyFragment);
        }
        transaction.show(mEquipment_navigation);
        // 事务提交
        transaction.commit();
    }

    /**
     * These public handlers take a View, matching the signature for click handlers named in a
     * layout. Each one advances the scan fragment's highlight guide by one step.
     */
    public void clickKnown(View view) {
        mDeviceScanFragment.getHightLight().next();
    }

    /**
     * Advances the guide, marks the program item checked and the scan item unchecked, then shows
     * the program fragment.
     */
    public void clickScan(View view) {
        mDeviceScanFragment.getHightLight().next();
        mNavigation.getMenu().getItem(1).setChecked(true);
        mNavigation.getMenu().getItem(0).setChecked(false);
        cutProgramFragment();
    }

    /**
     * Opens MyProgram with width "480" and height "320" passed as strings, then finish() removes
     * this activity, so going back from MyProgram does not return here.
     */
    public void clickNewProgram(View view) {
        mDeviceScanFragment.getHightLight().next();
        Intent loadprogramintent = new Intent(this, MyProgram.class);
        loadprogramintent.putExtra("Fwidth","480");
        loadprogramintent.putExtra("Fheight","320");
        startActivity(loadprogramintent);
        finish();

    }

    /**
     * Runs from onCreate, when all three fields are null and only the scan fragment is added and
     * shown, and again from onNewIntent, when visible siblings are hidden first.
     */
    private void setDefaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mDeviceScanFragment == null) {
            mDeviceScanFragment = new DeviceScanFragment();
            transaction.add(R.id.content, mDeviceScanFragment);
        }
        //隐藏当前可见的其他片段
        if (mEquipment_navigation != null && mEquipment_navigation.isVisible()) {
            transaction.hide(mEquipment_navigation);
        }
        if (mAboutMyFragment != null && mAboutMyFragment.isVisible()) {
            transaction.hide(mAboutMyFragment);
        }
        transaction.show(mDeviceScanFragment);
        // 事务提交
        transaction.commit();
    }

    //返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, getString(R.string.Pressagain), Toast.LENGTH_SHORT).show();
                    //提示之后更新keydown事件的计算时间
                    firstTime = secondTime;
                    //返回true因2秒内不处理back键时间，所以不回到back之前的fragment
                    return true;
                }
                //关闭虚拟机
                System.gc();
                // Ends the process and never returns, so the back case cannot fall through to the
                // superclass call.
                System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs when an existing instance receives a new intent. show_program 2 opens the program tab,
     * 3 opens the about tab, and any other value, including the default 0 when the extra is
     * missing, returns to the scan tab with only item 0 checked.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int show_program = intent.getIntExtra("show_program", 0);
        if (show_program == 2) {
            mNavigation.getMenu().getItem(1).setChecked(true);
            mNavigation.getMenu().getItem(0).setChecked(false);
            cutProgramFragment();
        } else if(show_program == 3) {
            String username = intent.getStringExtra("username");
            cutAboutFragment(username);
        } else {
            mNavigation.getMenu().getItem(1).setChecked(false);
            mNavigation.getMenu().getItem(2).setChecked(false);
            mNavigation.getMenu().getItem(0).setChecked(true);
            setDefaultFragment();
        }
    }

    /**
     * Checks the about item, adds the about fragment on first use, hides whichever other fragment
     * is visible and shows it with commit().
     */
    private void cutAboutFragment(String username) {
        mNavigation.getMenu().getItem(0).setChecked(false);
        mNavigation.getMenu().getItem(0).setChecked(false);
        mNavigation.getMenu().getItem(2).setChecked(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mAboutMyFragment == null) {
            mAboutMyFragment = new AboutMyFragment();
            transaction.add(R.id.content, mAboutMyFragment);
        }
        if (mDeviceScanFragment != null && mDeviceScanFragment.isVisible()) {
            transaction.hide(mDeviceScanFragment);
        }
        if (mEquipment_navigation != null && mEquipment_navigation.isVisible()) {
            transaction.hide(mEquipment_navigation);
        }
        transaction.show(mAboutMyFragment);
        // 事务提交
        transaction.commit();
    }

    /**
     * Unregisters the receiver and the EventBus subscription that were registered in onCreate,
     * before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        //反注册广播
        unregisterReceiver(mTerminalConnectionReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass writes fragment and view state into a throwaway Bundle, so outState stays
        // empty. On re-creation no fragments are restored, and onCreate adds fresh ones instead.
        super.onSaveInstanceState(new Bundle());
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread. Events reach this method only between
     * the register call in onCreate and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationInstall(UpdatePackInfo updatePackInfo) {
            AppUtils.installApp(this, updatePackInfo);
    }
}
