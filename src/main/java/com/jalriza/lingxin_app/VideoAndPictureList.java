/*
 * Shows picture and video names fetched from a server, lets the user pick some in the order they
 * are tapped, and sends the picked names back in that order. Requests are JSON built from
 * BasesBean and sent through SocketUtils. Replies arrive as broadcasts whose action ends in the
 * request type, with the reply JSON in the "backTaskType" extra. The selection lives in treeMap,
 * which VideoPictureAdapter also reads: each key is a list position and each value is the 1-based
 * order in which it was picked. sortData turns that map into listSendPicture for sending.
 */
package com.jalriza.lingxin_app;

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
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.adapter.VideoPictureAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ImageVideoPlay;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideoAndPictureList extends Activity implements View.OnClickListener {

    private static final String TAG = "VideoAndPictureList";
    /**
     * isSelectAll is true after the select-all button has chosen every row. A second press or a
     * refresh sets it back to false.
     */
    private boolean isSelectAll = false;
    /**
     * mProgressDialog holds the latest spinner. It is replaced on every request and closed by
     * dismissDialog when a reply arrives, or by scheduleDismiss.
     */
    private KProgressHUD mProgressDialog;
    TextView tv_select_all;
    TextView tv_fasong;
    LinearLayout back_home;
    /**
     * The constants are 0x32b = 811 and 812. They form the broadcast actions
     * "com.jalriza.x3manage.811" and "...812" and are also sent as the request type.
     */
    public static final int GET_VIDEO_PICTURE = 0x32b;
    public static final int SEND_VIDEO_PICTURE = GET_VIDEO_PICTURE + 1;
    Gson mGson;
    /**
     * i is the next pick-order number to give out. It is kept one above the number of selected
     * rows, so it is 1 when nothing is selected.
     */
    int i = 1;
    int j = 1;
    /**
     * pictureData holds the names in list order. Its indexes are the keys of treeMap, and the
     * adapter shares this same list.
     */
    List<String> pictureData;
    TreeMap<Integer, Integer> treeMap;
    /**
     * sortData fills this list, sendPictureVideoList serializes it, and the send click then clears
     * it.
     */
    List<String> listSendPicture = new ArrayList<>();
    ListView lv_picture;
    VideoPictureAdapter videoPictureAdapter;
    ImageView refresh_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_picture_list);
        pictureData = new ArrayList<>();
        SecurityUtils.checkDebug(this);
        treeMap = new TreeMap<Integer, Integer>();
        // The receiver is registered before initData sends the first request, so the reply
        // broadcast is not missed.
        registerReceiver();
        mGson = new Gson();
        initData();
        initview();
        initEvent();
    }

    /**
     * 先向服务器要图片和视频
     */
    private void initData() {
        i = 1;
        j = 1;
        getVideoPicture();
    }

    private void initEvent() {
        lv_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (treeMap.get(position) != null) {
                    // 取消选中：排在它后面的序号都前移一位
                    Iterator<Integer> iterator = treeMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        if (treeMap.get(position) < treeMap.get(key)) {
                            treeMap.put(key, treeMap.get(key) - 1);
                        }
                    }
                    treeMap.remove(position);
                    if (i > 1)
                        i--;
                } else {
                    // A new pick takes order i, and then i moves on. With i=3, tapping position 4
                    // stores 4→3 and i becomes 4.
                    treeMap.put(position, i);
                    i++;
                }
                // The adapter reads treeMap, so this redraw shows the renumbered order marks.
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
            // The extra holds the reply JSON for both actions.
            String backTaskType = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            if (action.equals("com.jalriza.x3manage." + GET_VIDEO_PICTURE)) {
                resolveVideoPicture(backTaskType);
                videoPictureAdapter.notifyDataSetChanged();
            } else if (action.equals("com.jalriza.x3manage." + SEND_VIDEO_PICTURE)) {
                resolveSendVideoPicture(backTaskType);
            }
        }
    };

    //向服务器发送图片列表后收到的消息
    private void resolveSendVideoPicture(String temp) {
        dismissDialog();
        // Both kinds of reply share the BackTypeBean shape, with result, type and response.
        BackTypeBean backTypeBean = mGson.fromJson(temp, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        // Success requires result "ok" and a type equal to the send request's type. Any other
        // reply, including one for a different type, shows the failure toast.
        if ("ok".equals(result) && String.valueOf(SEND_VIDEO_PICTURE).equals(type)) {
            MyToast.showToast(VideoAndPictureList.this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(VideoAndPictureList.this, getResources().getString(R.string.Step_Fail));
        }
    }

    //向服务器请求图片视频列表后收到的消息
    private void resolveVideoPicture(String temp) {
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(temp, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(GET_VIDEO_PICTURE).equals(type)) {
            Object content = backTypeBean.getResponse();

            // getResponse is typed Object, so the value is written back to JSON and parsed again
            // as ImageVideoPlay to get typed fields.
            String content1 = mGson.toJson(content);
            ImageVideoPlay imageVideoPlay = mGson.fromJson(content1, ImageVideoPlay.class);
            List<String> imageVideoPlayList = imageVideoPlay.getContent();//图片视频列表

            for (String string : imageVideoPlayList)
                Log.i(TAG, "resolveVideoPicture: the name is " + string);

            // Names are appended, not replaced. The refresh button clears pictureData before
            // asking again, so the list does not double.
            pictureData.addAll(imageVideoPlayList);
        } else {
            MyToast.showToast(VideoAndPictureList.this, getString(R.string.get_usb_fail));
        }
    }

    private void sortData() {
        // treeMap is ordered by position, so its entries are copied into a list that can be sorted
        // by pick order instead.
        List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(treeMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });
        for (Map.Entry<Integer, Integer> mapping : list) {
            // For example, {0:2, 3:1} adds pictureData.get(3) and then pictureData.get(0). The
            // keys stay valid indexes because treeMap is cleared wherever pictureData is cleared.
            listSendPicture.add(pictureData.get(mapping.getKey()));
        }
    }

    private void initview() {
        lv_picture = (ListView) findViewById(R.id.lv_picture);
        // The adapter gets the same list and map objects, so changes made to them here show up
        // after notifyDataSetChanged.
        videoPictureAdapter = new VideoPictureAdapter(pictureData, treeMap, VideoAndPictureList.this);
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
     * 向服务器要图片和视频
     */
    private void getVideoPicture() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_VIDEO_PICTURE));
        ArrayList<ScreenFzBean> list = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean();
        // The fetch request has the type of GET_VIDEO_PICTURE, an empty opFlag, and a single
        // default ScreenFzBean as its content.
        list.add(screenFzBean);
        basesBean.setContent(list);
        SocketUtils mSockect = new SocketUtils(this);
        // The JSON goes through GetLength.getLengthAddJson before connect is given it; the send
        // request does the same.
        String json = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        mSockect.connect(json);
        Log.d(TAG, "生成的json \r\n = " + json);
        sendProgressDialog();
    }

    /**
     * 向服务器发送图片列表
     */
    private void sendPictureVideoList() {
        BasesBean baseBean = new BasesBean();
        baseBean.setType(String.valueOf(SEND_VIDEO_PICTURE));
        baseBean.setOpFlag("");
        // The content is the picked names, already in pick order from sortData.
        baseBean.setContent(listSendPicture);
        String json = GetLength.getLengthAddJson(mGson.toJson(baseBean));
        SocketUtils mSockect = new SocketUtils(this);
        mSockect.connect(json);
        Log.d(TAG, "生成的json \r\n = " + json);
        sendProgressDialog();
    }

    private void sendProgressDialog() {
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    private void scheduleDismiss(final KProgressHUD pd) {
        // The Handler is built on the calling main thread. After 10000 ms it closes the dialog it
        // was given even if no reply came, not whichever dialog is current by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pd != null) {
                    pd.dismiss();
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
        // This pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                if (!isSelectAll) {
                    isSelectAll = true;
                    treeMap.clear();
                    // The field i doubles as the loop index. With 3 items this yields {0:1, 1:2,
                    // 2:3}, and i is then set to 4.
                    for (i = 0; i < pictureData.size(); i++) {
                        treeMap.put(i, i + 1);
                    }
                    i = pictureData.size() + 1;
                    videoPictureAdapter.notifyDataSetChanged();
                } else {
                    isSelectAll = false;
                    treeMap.clear();
                    // The second press clears every pick and restarts numbering at 1.
                    i = 1;
                    videoPictureAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_fasong:
                // sortData appends to listSendPicture, so an empty list here means nothing was
                // selected.
                sortData();
                if (listSendPicture.isEmpty()) {
                    ToastUtils.showTextToast(this, getString(R.string.select_program));
                } else {
                    sendPictureVideoList();
                }
                // The list was already serialized inside sendPictureVideoList. Clearing it only
                // stops the next press from sending these names again.
                listSendPicture.clear();
                break;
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
                // The now-empty list is redrawn at once; new names appear when the reply broadcast
                // arrives.
                videoPictureAdapter.notifyDataSetChanged();
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.refresh);
                refresh_img.startAnimation(anim);
                break;
        }
    }
}
