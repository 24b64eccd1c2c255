package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BmgNotify;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;
import com.jalriza.lingxin_app.utils.ImageDecodeUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener,View.OnFocusChangeListener,TextWatcher,RadioGroup.OnCheckedChangeListener{
    public static int Fheight;
    public static int Fwidth;
    public static int logo=1;

    LinearLayout LL_gram_show;
    ListView LV_gram_list;
    ImageView area_biankuan;
    ViewGroup child_container;
    EditText et_x,et_y,et_width,et_height,et_v_x,et_v_y,et_v_width,et_v_height;
    EditText et_x_mixplay,et_y_mixplay,et_width_mixplay,et_height_mixplay;

    private View focusView;
    private LinearLayout mLlFullScreen;

    HashMap<String,EnterAnimLayout> pic_map;
    String program_id;
    String screen_id;

    Handler mHandler;

    void saveTimeInfo() {
        // Only the "time" column of the row whose screen_id matches is updated, set to today's
        // date in yyyy/MM/dd form. A database error is printed and otherwise ignored.
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());

        DataMessage dataMessage = new DataMessage();

        Date myDate = new Date();
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        String date_str = sdf_date.format(myDate);
        dataMessage.setTime(date_str);
        try {
            db.update(dataMessage, WhereBuilder.b("screen_id", "=", screen_id),"time");
        } catch (DbException e1) {
            e1.printStackTrace();
        }

    }

    //对view的坐标取整
    void saveAreaInfo() {
        LogUtil.d("vincent", "saveAreaInfo");
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
        if (ViewController.AllViewList != null) {
            // Every view in AllViewList must implement ViewInterface, or the cast throws.
            for(View view : ViewController.AllViewList ) {

                AreaBasic areaBasic = new AreaBasic();
                String area_id = ((ViewInterface)view).getAreaId();
                //以下矫正，四舍五入
                int x = (int) Math.rint(view.getX() / logo);
                int y = (int) Math.rint(view.getY() / logo);
                // Width and height use integer division, which truncates. With logo=2, a width of
                // 301 stores 150.
                int width = view.getWidth()/logo;
                int height = view.getHeight()/logo;

                areaBasic.setArea_top(y);
                areaBasic.setArea_left(x);
                areaBasic.setArea_width(width);
                areaBasic.setArea_height(height);

                LogUtil.d("vincent","saveAreaInfo area_id:"+area_id + areaBasic.toString());

                try {
                    // Only the four geometry columns of the row with the matching area_id are
                    // written. Other stored fields keep their values, and a database error is only
                    // printed.
                    db.update(areaBasic, WhereBuilder.b("area_id", "=", area_id),"area_top","area_left","area_width","area_height");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the area list for program_id and leaves out rows whose area_type is 10. It is
     * called again after a delete so the list shows the removed row gone. On DbException the list
     * stays null and the current adapter is kept.
     */
    public void queryAreaList(){
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
        List<AreaBasic> list=null;
        try {
            list = db.selector(AreaBasic.class)
                    .where("program_id","=",program_id)
                    .and("area_type", "!=", 10)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        final StringBuilder sb=new StringBuilder();
        if(list!=null && list.size()>=0){
            LogUtil.e("区域数据", "listAll.size():"+list.size()+","+list);

            final List<AreaBasic> listAll=list;
            // The adapter keeps the list fetched here. Each queryAreaList call replaces the whole
            // adapter instead of updating it.
            final BaseAdapter adapter = new BaseAdapter() {
                private LayoutInflater mInflater;
                @Override
                public int getCount() {
                    // 返回需要显示的条目数量
                    return listAll.size();
                }
                @Override
                public Object getItem(int position) {
                    return null;
                }
                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // 添加布局,此处未复用convertView
                    if(mInflater == null) {
                        mInflater = LayoutInflater.from(MyProgram.this);
                    }
                    View view = mInflater.inflate(R.layout.delet_gram_item, null);

                    ImageView imageIcon = (ImageView) view.findViewById(R.id.ImageIcon);
                    TextView text = (TextView) view.findViewById(R.id.show_name);
                    // 判断添加什么类型的布局文件
                    if(listAll.get(position).getArea_type()==8) {
                        imageIcon.setImageResource(R.drawable.textone);
                        text.setText(getApplication().getResources().getString(R.string.Text));

                    }
                    if(listAll.get(position).getArea_type()==18 || listAll.get(position).getArea_type()==13){
                        imageIcon.setImageResource(R.drawable.clockone);
                        text.setText(getApplication().getResources().getString(R.string.Clock));

                    }
                    if(listAll.get(position).getArea_type()==4){
                        imageIcon.setImageResource(R.drawable.imageone);
                        text.setText(getApplication().getResources().getString(R.string.Image));

                    }
                    if(listAll.get(position).getArea_type()==5){
                        imageIcon.setImageResource(R.drawable.videoone);
                        text.setText(getApplication().getResources().getString(R.string.Video));

                    }
                    if(listAll.get(position).getArea_type()==6){
                        imageIcon.setImageResource(R.drawable.webone);
                        text.setText(getString(R.string.web_page));
                    }
                    if(listAll.get(position).getArea_type()==7){
                        imageIcon.setImageResource(R.drawable.mixplay);
                        text.setText(getString(R.string.mixplay));

                    }

                    ImageView editS = (ImageView) view.findViewById(R.id.ImageIcontwo);
                    editS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击后跳出带控件的小框，删除功能
                            final String str_id=(listAll.get(position)).getArea_id();
                            // chNum is set to the tapped row before the dialog opens. removeArea
                            // later reads it to drop the in-memory entry.
                            ViewController.chNum = position;
                            final int type=((AreaBasic)listAll.get(position)).getArea_type();
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyProgram.this);
                            builder.setMessage(getApplication().getResources().getString(R.string.Whethertodeletethisarea));
                            builder.setPositiveButton(getApplication().getResources().getString(R.string.determine),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            //停止动画
                                            stopAnimaion(str_id,type);
                                            DBOperatingSql.deleteAreaByAreaId(getBaseContext(),str_id);
                                            area_biankuan.setVisibility(View.GONE);
                                            mLlFullScreen.setVisibility(View.GONE);
                                            queryAreaList();
                                            // Both the current view and the view stored in pic_map
                                            // under this area id are removed from child_container.
                                            child_container.removeView(ViewController.getCurView());
                                            child_container.removeView(pic_map.get(str_id));
                                            // When there is no current interface, only the views
                                            // and the database row are removed.
                                            if (ViewController.getCurInterface() != null) {
                                                //同时删除内存
                                                ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
                                            }
                                            LL_gram_show.setVisibility(View.GONE);;
                                        } });
                            builder.setNegativeButton(getApplication().getResources().getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            builder.show();
                        }
                    });
                    //将带删除控件的行布局返回给ListView作为列表项
                    return view;
                }
            };
            //绑定适配器
            LV_gram_list.setAdapter(adapter);
            //为listview中的item增加点击监听
            LV_gram_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Selecting a row sets chNum and brings the current view to the front. If
                        // either throws, the exception is printed and LL_gram_show stays visible.
                        ViewController.chNum = position;
                        ViewController.getCurView().bringToFront();
                        LL_gram_show.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Only types 4, 5 and 8 stop an animator, and other types are left untouched. The cast expects
     * the view registered for the area id to have the class that matches its type.
     */
    private void stopAnimaion(String str_id, int type) {
        if(type==4){
            ImageScaleView imageScaleView = (ImageScaleView) ViewController.getViewByAreaid(str_id);
            imageScaleView.stopAnimator();
        }else if(type==5){
            VideoScaleView videoScaleView = (VideoScaleView) ViewController.getViewByAreaid(str_id);
            videoScaleView.stopAnimator();
        }else if(type==8){
            DragScaleView2 dragScaleView2 = (DragScaleView2) ViewController.getViewByAreaid(str_id);
            dragScaleView2.stopAnimator();
        }
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(String filePath) {
        // Returns the frame from getFrameAtTime(), or null when the data source cannot be set. The
        // retriever is released in finally, and a failure while releasing is only printed.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns the width as a metadata string, or "0" when reading fails. extractMetadata returns
     * null for a missing key, so callers can get null as well.
     */
    public String getVideoWidth(String paths){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result="0";
        try {
            retriever.setDataSource(paths);
            result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;//宽
    }

    /**
     * Same as getVideoWidth, but returns the height.
     */
    public String getVideoHeight(String paths){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result="0";
        try {
            retriever.setDataSource(paths);
            result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;//高
    }

    /**
     * Returns the duration in milliseconds as a string, for example "90500" for 90.5 s, or "0"
     * when reading fails.
     */
    public String getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result="0";
        try {
            retriever.setDataSource(path);
            result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;//ms
    }


    /** 记录当前获得焦点的输入框 */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // onTextChanged uses this to decide which field to clamp.
        focusView=v;
    }

    /**
     * 输入的坐标与宽高之和超出屏幕范围时，修正当前输入框的值
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps position plus size inside the screen for the field being edited. With Fwidth 1920,
        // width 800 and x typed as 1500, x becomes 1120. Only the focused field is changed, and an
        // empty field counts as 0.
        if (focusView != null) {
            if (!TextUtils.isEmpty(s)) {
                int numX,numY,numW,numH,numVX,numVY,numVW,numVH,numX2,numY2,numW2,numH2;
                numX=TextUtils.isEmpty(et_x.getText().toString())
                        ?0:Integer.valueOf(et_x.getText().toString());
                numY=TextUtils.isEmpty(et_y.getText().toString())
                        ?0:Integer.valueOf(et_y.getText().toString());
                numW=TextUtils.isEmpty(et_width.getText().toString())
                        ?0:Integer.valueOf(et_width.getText().toString());
                numH=TextUtils.isEmpty(et_height.getText().toString())
                        ?0:Integer.valueOf(et_height.getText().toString());
                numVX=TextUtils.isEmpty(et_v_x.getText().toString())
                        ?0:Integer.valueOf(et_v_x.getText().toString());
                numVY=TextUtils.isEmpty(et_v_y.getText().toString())
                        ?0:Integer.valueOf(et_v_y.getText().toString());
                numVW=TextUtils.isEmpty(et_v_width.getText().toString())
                        ?0:Integer.valueOf(et_v_width.getText().toString());
                numVH=TextUtils.isEmpty(et_v_height.getText().toString())
                        ?0:Integer.valueOf(et_v_height.getText().toString());//输入框

                numX2=TextUtils.isEmpty(et_x_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_x_mixplay.getText().toString());
                numY2=TextUtils.isEmpty(et_y_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_y_mixplay.getText().toString());
                numW2=TextUtils.isEmpty(et_width_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_width_mixplay.getText().toString());
                numH2=TextUtils.isEmpty(et_height_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_height_mixplay.getText().toString());
                // The three groups (et_*, et_v_* and *_mixplay) are clamped the same way, each
                // against its own pair. setText fires onTextChanged again, but the new value sums
                // exactly to the limit, so the check fails and there is no further change.
                switch (focusView.getId()) {
                    case R.id.et_x:
                        if(numX+numW>Fwidth){
                            et_x.setText(String.valueOf(Fwidth-numW));
                            LogUtil.e("vincent", "设置坐标--2: ");
                        }
                        break;
                    case R.id.et_y:
                        if(numY+numH>Fheight){
                            et_y.setText(String.valueOf(Fheight-numH));
                        }
                        break;
                    case R.id.et_width:
                        if(numW+numX>Fwidth){
                            et_width.setText(String.valueOf(Fwidth-numX));
                        }
                        break;
                    case R.id.et_height:
                        if(numH+numY>Fheight){
                            et_height.setText(String.valueOf(Fheight-numY));
                        }
                        break;
                    case R.id.et_v_x:
                        if(numVX+numVW>Fwidth){
                            et_v_x.setText(String.valueOf(Fwidth-numVW));
                        }
                        break;
                    case R.id.et_v_y:
                        if(numVY+numVH>Fheight){
                            et_v_y.setText(String.valueOf(Fheight-numVH));
                        }
                        break;
                    case R.id.et_v_width:
                        if(numVW+numVX>Fwidth){
                            et_v_width.setText(String.valueOf(Fwidth-numVX));
                        }
                        break;
                    case R.id.et_v_height:
                        if(numVH+numVY>Fheight){
                            et_v_height.setText(String.valueOf(Fheight-numVY));
                        }
                        break;

                    case R.id.et_x_mixplay:
                        if(numX2+numW2>Fwidth){
                            et_x_mixplay.setText(String.valueOf(Fwidth-numW2));
                        }
                        break;
                    case R.id.et_y_mixplay:
                        if(numY2+numH2>Fheight){
                            et_y_mixplay.setText(String.valueOf(Fheight-numH2));
                        }
                        break;
                    case R.id.et_width_mixplay:
                        if(numW2+numX2>Fwidth){
                            et_width_mixplay.setText(String.valueOf(Fwidth-numX2));
                        }
                        break;
                    case R.id.et_height_mixplay:
                        if(numH2+numY2>Fheight){
                            et_height_mixplay.setText(String.valueOf(Fheight-numY2));
                        }
                        break;
                }
            }
        }
    }


    /**
     * Runs on an EventBus background thread. The background is set through runOnUiThread, and
     * colours are sent to mHandler as message 2005. A 2005 with #000000 is always posted first.
     * Without an image path, a second 2005 follows with the event's colour, or #000000 when that
     * is empty.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void bmgNotify(BmgNotify bmgNotify){
        mHandler.obtainMessage(2005,"#000000").sendToTarget();
        String imagePath = bmgNotify.getImagePath();
        if(!TextUtils.isEmpty(imagePath)){
            //设置图片
            Bitmap bitmap = ImageDecodeUtils.requestDecode(imagePath, null);
            final Drawable drawable=new BitmapDrawable(null,bitmap);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    child_container.setBackground(drawable);
                }
            });
        }else{
            String bmgColor = bmgNotify.getBmgColor();
            if(TextUtils.isEmpty(bmgColor)){
                bmgColor = "#000000";
            }
            mHandler.obtainMessage(2005,bmgColor).sendToTarget();
        }
    }
}
