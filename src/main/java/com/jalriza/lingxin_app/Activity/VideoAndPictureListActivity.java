/*
 * Lets the user pick pictures from a list fetched over the socket link and send them back in the
 * order they were tapped. onCreate registers for the 811 and 812 reply broadcasts and sends a
 * type-811 request. The names in the reply are appended to pictureData, which the adapter shows
 * together with treeMap. Taps and select-all keep treeMap as position → 1-based selection number,
 * with i as the next number. Send sorts those entries by number into listSendPicture and sends
 * them as a type-812 request, and each request shows a new HUD that a reply or a 10-second timer
 * dismisses.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.entities.ImageVideoPlay;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.VideoPictureAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 文件名: VideoAndPictureListActivity
 *    
 * 功能：  图片滚播发送
 */
public class VideoAndPictureListActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "VideoAndPictureList";
    private boolean isSelectAll = false;
    /**
     * Next selection number to hand out. The click listener, select-all and refresh keep it at one
     * more than the number of selected items.
     */
    int i = 1;
    int j = 1;
    private KProgressHUD mProgressDialog;
    List<String> pictureData;
    /**
     * Filled by sortData and cleared after each send attempt, so it holds names only between those
     * two steps.
     */
    List<String> listSendPicture = new ArrayList<>();
    ListView lv_picture;
    TextView tv_select_all, tv_fasong;
    VideoPictureAdapter videoPictureAdapter;
    LinearLayout back_home;
    /**
     * 实现 选中到刷新UI
     */
    TreeMap<Integer, Integer> treeMap;
    ImageView refresh_img;//刷新图标
    Gson mGson;
    /**
     * These codes are both the request type and the suffix of the reply broadcast action that
     * registerReceiver filters on.
     */
    public static final int GET_VIDEO_PICTURE = 811;//获取视频图片url 列表
    public static final int SEND_VIDEO_PICTURE = 812;//发送滚播图片列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_picture_list);
        SecurityUtils.checkDebug(this);
        pictureData = new ArrayList<>();
        // Keys are list positions and values are the 1-based order of selection. The adapter gets
        // this same map object, so changes show after notifyDataSetChanged.
        treeMap = new TreeMap<>();
        // Replies are delivered on the main thread after onCreate returns, by which time initview
        // has created the adapter that the receiver notifies.
        registerReceiver();
        mGson = new Gson();
        initData();
        initview();
        initEvent();
    }

    private void initData() {
        //初始化数据
        i = 1;
        j = 1;
        getVideoPicture();
    }

    /**
     * listview 选中ITEM的监听
     */
    private void initEvent() {
        lv_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On deselect, every item selected later has its number lowered by one to close
                // the gap. Example: positions 4, 2, 7 selected as 1, 2, 3; tapping 4 makes 2 → 1
                // and 7 → 2, and i drops from 4 to 3. The loop only replaces values of existing
                // keys, which leaves the map's structure unchanged, and the removal comes after
                // the loop.
                if (treeMap.get(position) != null) {
                    for (Integer key : treeMap.keySet()) {
                        if (treeMap.get(position) < treeMap.get(key)) {
                            treeMap.put(key, treeMap.get(key) - 1);
                        }
                    }

                    treeMap.remove(position);
                    if (i > 1) {
                        i--;
                    }
                } else {
                    // On select, the item takes the next number.
                    treeMap.put(position, i);
                    i++;
                }
                videoPictureAdapter.notifyDataSetChanged();
            }
        });
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage." + GET_VIDEO_PICTURE);
        intentFilter.addAction("com.jalriza.x3manage." + SEND_VIDEO_PICTURE);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String jsonReceive = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            // The adapter is notified after the names are appended, so the list shows them.
            if (action.equals("com.jalriza.x3manage." + GET_VIDEO_PICTURE)) {
                resolveVideoPicture(jsonReceive);
                videoPictureAdapter.notifyDataSetChanged();
            } else if (action.equals("com.jalriza.x3manage." + SEND_VIDEO_PICTURE)) {
                resolveSendVideoPicture(jsonReceive);
            }
        }
    };

    private void resolveSendVideoPicture(String jsonReceive) {
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(jsonReceive, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        // Success needs result exactly "ok" (case-sensitive) and type "812"; anything else shows
        // the failure toast.
        if ("ok".equals(result) && String.valueOf(SEND_VIDEO_PICTURE).equals(type)) {
            MyToast.showToast(this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(this, getResources().getString(R.string.Step_Fail));
        }
    }

    private void resolveVideoPicture(String jsonReceive) {
        //取消加载动画
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(jsonReceive, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();

        // The response object is serialised back to JSON and parsed as ImageVideoPlay to get its
        // name list. Names are appended rather than replaced, so refresh clears pictureData before
        // asking again.
        if ("ok".equals(result) && String.valueOf(GET_VIDEO_PICTURE).equals(type)) {
            Object response = backTypeBean.getResponse();
            String responseToString = mGson.toJson(response);
            ImageVideoPlay imageVideoPlay = mGson.fromJson(responseToString, ImageVideoPlay.class);
            List<String> content = imageVideoPlay.getContent();
            for (String str : content) {
                Log.i(TAG, "resolveVideoPicture: the name is " + str);
            }
            pictureData.addAll(content);
        } else {
            MyToast.showToast(this, getString(R.string.get_usb_fail));
        }
    }

    /**
     * Example: {2→2, 7→1} sorts to [7, 2], so listSendPicture gets pictureData[7] and then
     * pictureData[2]. Entries are appended, which is why onClick clears the list after each send.
     */
    private void sortData() {
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(treeMap.entrySet());
        //按选中顺序（value）排序
        Comparator<Map.Entry<Integer, Integer>> order;
        order = new Comparator<Map.Entry<Integer, Integer>>() {
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        };

        Collections.sort(list, order);

        for (Map.Entry<Integer, Integer> entry : list) {
            listSendPicture.add(pictureData.get(entry.getKey()));
        }
    }

    private void initview() {
        lv_picture = (ListView) findViewById(R.id.lv_picture);
        videoPictureAdapter = new VideoPictureAdapter(pictureData, treeMap, VideoAndPictureListActivity.this);
        lv_picture.setAdapter(videoPictureAdapter);
        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        tv_fasong = (TextView) findViewById(R.id.tv_fasong);
        tv_select_all.setOnClickListener(this);
        tv_fasong.setOnClickListener(this);
        back_home = (LinearLayout) findViewById(R.id.back_home);
        back_home.setOnClickListener(this);
        refresh_img = (ImageView) findViewById(R.id.refresh_img);
        refresh_img.setOnClickListener(this);
    }

    /**
     * 发送获取滚播图片
     */
    private void getVideoPicture() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        // Type "811" equals GET_VIDEO_PICTURE, so the reply comes on the action registerReceiver
        // listens for.
        basesBean.setType("811");
        List<Object> objects = new ArrayList<Object>();
        objects.add(new ScreenFzBean());
        basesBean.setContent(objects);
        SocketUtils socketUtils = new SocketUtils(this);
        String s = mGson.toJson(basesBean);
        String s1 = GetLength.getLengthAddJson(s);
        socketUtils.connect(s1);
        Log.d(TAG, "生成的json \r\n = " + s1);
        sendProgressDialog();
    }


    /**
     * 发送选中的滚播图片列表
     */
    private void sendPictureVideoList() {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(String.valueOf(SEND_VIDEO_PICTURE));
        basesBean.setOpFlag("");
        // The list is serialised on the next lines, before onClick clears it, so the sent JSON
        // keeps the names.
        basesBean.setContent(listSendPicture);
        SocketUtils socketUtils = new SocketUtils(VideoAndPictureListActivity.this);
        String jsonStr = mGson.toJson(basesBean);
        String lengthJsonStr = GetLength.getLengthAddJson(jsonStr);
        socketUtils.connect(lengthJsonStr);
        Log.d(TAG, "生成的json \r\n = " + lengthJsonStr);
        sendProgressDialog();
    }

    /**
     * Each call creates a new HUD and overwrites mProgressDialog, so dismissDialog only reaches
     * the latest one. The timer holds its own reference and closes that HUD after 10000 ms,
     * whether or not a reply came.
     */
    private void sendProgressDialog() {
        //使用kprogresshud库的进度条，设定标题，然后调用显示
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        mProgressDialog.show();
        //10秒后自动取消
        scheduleDismiss(mProgressDialog);
    }

    private void scheduleDismiss(final KProgressHUD progressDialog) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000);
    }

    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.refresh_img:
                pictureData.clear();
                treeMap.clear();
                isSelectAll = false;
                // pictureData was just cleared, so this sets i to 1.
                i = pictureData.size() + 1;
                getVideoPicture();
                videoPictureAdapter.notifyDataSetChanged();
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
                refresh_img.startAnimation(animation);
                break;

            case R.id.tv_select_all:
                // The flag, not the map, chooses the branch. So after select-all, the next tap
                // here clears every selection, even if some were already removed by hand.
                if (!isSelectAll) {
                    isSelectAll = true;
                    treeMap.clear();
                    // The loop variable shadows the field i, and items get numbers 1..n in list
                    // order. The assignment after the loop sets the field to n + 1.
                    for (int i = 0; i < pictureData.size(); i++) {
                        treeMap.put(i, i + 1);
                    }
                    i = pictureData.size() + 1;
                    videoPictureAdapter.notifyDataSetChanged();
                } else {
                    isSelectAll = false;
                    treeMap.clear();
                    i = 1;
                    videoPictureAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.tv_fasong:

                // The list is cleared afterwards whether or not anything was sent, so the next
                // sortData does not append to old names.
                sortData();
                if (listSendPicture.isEmpty()) {
                    ToastUtils.showTextToast(this, getString(R.string.select_program));
                } else {
                    sendPictureVideoList();
                }
                listSendPicture.clear();

                break;
        }
    }
}
