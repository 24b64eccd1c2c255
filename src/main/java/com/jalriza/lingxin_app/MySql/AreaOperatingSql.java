/*
 * Keeps the arealist and area_basic tables in step with the area editor through static methods,
 * and each method opens the database from the application's DaoConfig. The add methods insert
 * arealist rows that mark one kind of area, and addArea inserts a fully defaulted area_basic row.
 * The update methods each rewrite one area_basic column by area_id. queryAreaList fills a GridView
 * of icons from arealist and lets a long press delete a row after confirmation, then rebuilds the
 * grid and removes the matching text component view. Database errors are printed and swallowed, so
 * callers get no failure signal.
 */
package com.jalriza.lingxin_app.MySql;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.R;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 节目列表增删操作
 */
public class AreaOperatingSql {
    //添加文字区域
    public static void addWordList(Context context,int wordtag) {
        // Only wordtag is set, so the row saves 0 in the other tags and all bounds; the
        // application context must be a MyApplication or the cast below throws ClassCastException.
        AreaList arealist = new AreaList();
        arealist.setWordtag(wordtag);
        //获取db数据库，保存数据
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            db.save(arealist);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //添加时钟区域
    public static void addClockList(Context context,int Clocktag) {
        // Same pattern as addWordList, with only clocktag set.
        AreaList arealist = new AreaList();
        arealist.setClocktag(Clocktag);
        //获取db数据库，保存数据
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            db.save(arealist);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //添加图片区域
    public static void addImageList(Context context,int imagetag) {
        // Same pattern as addWordList, with only imagetag set.
        AreaList arealist = new AreaList();
        arealist.setImagetag(imagetag);
        //获取db数据库，保存数据
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            db.save(arealist);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //更新节目区域排序ID
    public static void updateAreaTopId(Context context, String area_id,String area_top_id){

        // The fresh AreaBasic carries only area_top_id, and because the update names that one
        // column, its other blank fields are not written; if no row has this area_id, nothing
        // changes.
        AreaBasic arealist = new AreaBasic();
        arealist.setArea_top_id(area_top_id);
        DbManager db= x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            // 只更新指定区域的area_top_id列
            db.update(arealist, WhereBuilder.b("area_id", "=", area_id),"area_top_id");

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //更新节目区域类型
    public static void updateAreaType(Context context, String area_id,int area_type){
        // Same single-column update applied to area_type; defaults that addArea chose from the old
        // type, such as area_sidertype, stay as saved.
        AreaBasic arealist = new AreaBasic();
        arealist.setArea_type(area_type);
        DbManager db= x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            // 只更新指定区域的area_type列
            db.update(arealist, WhereBuilder.b("area_id", "=", area_id),"area_type");

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //往数据库添加区域基础数据
    public static void addArea(Context context, String program_id, String area_id,int type){


        // Builds a complete area_basic row with fixed defaults; only program_id, area_id and type
        // come from the caller.
        AreaBasic areaBasic =new AreaBasic();
        areaBasic.setProgram_id(program_id);
        areaBasic.setArea_id(area_id);
        //区域类型
        areaBasic.setArea_type(type);

        //区域旋转角度
        areaBasic.setArea_degree(0);
        //区域颜色
        areaBasic.setArea_color("0");
        //区域背景颜色
        areaBasic.setArea_background_color("000000");

        //区域背景图片路径
        areaBasic.setArea_background_picture("");
        //区域背景填充模式
        areaBasic.setArea_background_mode(0);
        //区域播放完暂停
        areaBasic.setArea_pause_time(5);
        //区域旋转角度
        areaBasic.setRotation(0);

        areaBasic.setMusic_click(true);
        //图片高级效果编号
        areaBasic.setPic_animotion(6);

        //针对不同类型设置不同属性
        switch (type){
            // Types 4 and 7 get "6" and most others get "0", but type 5 only reassigns the "1"
            // that videoVolumeSW already holds, so addArea(ctx, p, a, 5) saves area_sidertype as
            // null.
            case 4:
                areaBasic.setArea_sidertype("6");
                break;
            case 7:
                areaBasic.setArea_sidertype("6");
                break;
            case 5:
                //视频区域音量设置
                areaBasic.setVideoVolumeSW("1");
                break;
            default:
                areaBasic.setArea_sidertype("0");
                break;
        }

        areaBasic.setBorderEffect("0");
        areaBasic.setBorderSpeed("1");
        areaBasic.setBorderType("0");
        areaBasic.setBorderSW("0");
        areaBasic.setPicScaleType(0);
        areaBasic.setArea_switch(true);

        //获取db数据库，保存数据
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            // The row is logged only after a successful save; on failure the stack trace is
            // printed and nothing is stored.
            db.save(areaBasic);
            LogUtil.e("vincent",areaBasic.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //添加视频区域
    public static void addVideoList(Context context,int videotag) {
        AreaList arealist = new AreaList();
        arealist.setVideotag(videotag);
        //获取db数据库，保存数据
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            db.save(arealist);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //删除所有区域
    public static void DeletAllArea(Context context) {

        // Clears arealist only; area_basic rows are not touched.
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        Selector<AreaList> selector = null;
        try {
            selector = db.selector(AreaList.class);
        } catch (DbException e) {
            e.printStackTrace();
            return;
        }
        List<AreaList> DeleteAreas = null;
        // 查询对应数据对象
        try {
            // If findAll throws, DeleteAreas stays null and the delete below is skipped, as it is
            // for an empty list.
            DeleteAreas = selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            if (DeleteAreas!=null&&DeleteAreas.size()>0){
                db.delete(DeleteAreas);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds GV_gram_list to a new adapter over all arealist rows and installs the long-press
     * handler; it calls itself after each deletion to rebuild the grid. textshow_center and
     * child_container are used only by that handler.
     */
    public static void queryAreaList(final Context context,final GridView GV_gram_list, final DragScaleView2 textshow_center, final ViewGroup child_container) {
        //获取db数据库
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        List<AreaList> listAll;  // 查询对应数据对象
        try {
            listAll = db.selector(AreaList.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            // A null list skips the rebinding below, so the grid keeps its current adapter and
            // listener.
            listAll = null;
        }
        StringBuilder sb = new StringBuilder();

        if (listAll != null) {
            for (AreaList region : listAll) {
                sb.append(region.toString());
                sb.append("\r\n");
            }
        } else {
            sb.append("null");
        }
        if (listAll != null && listAll.size() >= 0) {
            LogUtil.e("区域数据",""+listAll);
            //区域预览界面
            final List<AreaList> finalListAll1 = listAll;
            // The adapter reads finalListAll1, the list from this query, so rows added later
            // appear only after queryAreaList runs again.
            GV_gram_list.setAdapter(new BaseAdapter() {
                private LayoutInflater mInflater;
                @Override
                public int getCount( ) {
                    return finalListAll1.size();
                }//数据集值
                @Override
                public Object getItem(int i) {
                    return null;
                }//取出一个项
                @Override
                public long getItemId(int i) {
                    return i;
                }//取出一个项的id
                @Override
                public View getView(int paramInt, View paramView, ViewGroup parent) {
                    //按区域类型显示对应图标
                    if (mInflater == null) {
                        mInflater = LayoutInflater.from(context);
                    }
                    paramView =  mInflater.inflate(R.layout.delet_gram_item, null);
                    ImageView imageView=paramView.findViewById(R.id.ImageIcon);
                    // Tags are checked word, clock, image, video, and each match overwrites the
                    // icon, so the last one wins: wordtag 2 with videotag 1 shows the video icon;
                    // all tags 0 leaves what the layout gives ImageIcon.
                    if (finalListAll1.get(paramInt).getWordtag()>=1){
                        imageView.setImageResource(R.drawable.text_area);
                    }
                    if (finalListAll1.get(paramInt).getClocktag()>=1){
                        imageView.setImageResource(R.drawable.clock_area);
                    }
                    if (finalListAll1.get(paramInt).getImagetag()>=1){
                       imageView.setImageResource(R.drawable.imageone);
                    }
                    if (finalListAll1.get(paramInt).getVideotag()>=1){
                        imageView.setImageResource(R.drawable.videoone);
                    }

                    return paramView;
                }
            });

            GV_gram_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {

                    // Copied into locals because onClick's own int parameter is also named i and
                    // would hide the clicked position inside the callback.
                    int id1 =finalListAll1.get(i).getId();
                    int wordtag =finalListAll1.get(i).getWordtag();
                    int clocktag =finalListAll1.get(i).getClocktag();
                    int imagetag =finalListAll1.get(i).getImagetag();
                    int videotag =finalListAll1.get(i).getVideotag();

                    //删除确认对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.Whethertoprogram));
                    builder.setPositiveButton(context.getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
                            // An AreaList holding only the id deletes the row with that primary
                            // key; the tags and bounds of this object play no part.
                            AreaList place = new AreaList();
                            place.setId(id1);
                            try {
                                db.delete(place);
                            } catch (DbException e) {
                                e.printStackTrace();
                                // Returning here skips the refresh and view removal, so the grid
                                // and layout still show the row that was not deleted.
                                return;
                            }
                            //刷新区域列表
                            queryAreaList(context,GV_gram_list,textshow_center, child_container);
                            //判断区域编号，根据编号移除区域
                            if (wordtag==1){
                                // wordtag 1 to 10 selects Component_one to Component_ten, found
                                // inside textshow_center and removed from child_container; rows
                                // from the clock, image or video methods have wordtag 0 and remove
                                // no view.
                                child_container.removeView(textshow_center.findViewById(R.id.Component_one));
                            }
                            if (wordtag==2){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_two));
                            }
                            if (wordtag==3){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_three));
                            }
                            if (wordtag==4){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_four));
                            }
                            if (wordtag==5){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_five));
                            }
                            if (wordtag==6){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_six));
                            }
                            if (wordtag==7){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_seven));
                            }
                            if (wordtag==8){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_eight));
                            }
                            if (wordtag==9){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_nine));
                            }
                            if (wordtag==10){
                                child_container.removeView(textshow_center.findViewById(R.id.Component_ten));
                            }
                        }
                    });
                    builder.show();
                    // Returning false reports the long press as not consumed; the dialog only acts
                    // when the confirm button is pressed.
                    return false;
                }
            });

        }
    }


}
