/*
 * Static helpers that write video data through the xUtils DbManager built from MyApplication's
 * DaoConfig. addVideo inserts a VideoBasic row, addpath inserts a VideoList row, and deleteVideo
 * loads all VideoList rows and deletes them. Each method casts the application context to
 * MyApplication, so a context from an app with another application class throws
 * ClassCastException. Database errors are printed and swallowed, and no method returns a result.
 */
package com.jalriza.lingxin_app.MySql;

import android.content.Context;
import android.util.Log;

import com.jalriza.lingxin_app.MyApplication;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;

public class VideoOperatingSql {
    /**
     * Each call does a plain insert, so calling it twice with the same video_id stores two rows.
     */
    public static void addVideo(Context context, String area_id, String video_id, String video_path, int w, int h, int video_du){
        VideoBasic video=new VideoBasic();
        video.setArea_id(area_id);
        video.setVideo_id(video_id);
        video.setVideo_path(video_path);
        video.setVideo_org_w(w);
        video.setVideo_org_h(h);
        video.setVideo_duration(video_du);

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try{
            dbManager.save(video);
            Log.e("vincent", video.toString());
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * 添加路径
     * @param context
     * @param tag
     * @param videopath
     */
    public static void addpath(Context context,int tag, String videopath)  {
        VideoList videoList= new VideoList();
        //添加数据
        videoList.setTag(tag);
        videoList.setVideopath(videopath);
        MyApplication  myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try {
            // A plain insert, so repeated calls with the same tag add separate rows rather than
            // replacing one.
            dbManager.save(videoList);
            Log.e("添加的数据",videoList.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every VideoList row. If the table is empty or the query returned null, nothing is
     * deleted. Errors from delete are only printed, and the caller gets no signal.
     */
    public static void deleteVideo(Context context){

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        Selector selector= null;
        List findAll = null;
        try {
            selector = dbManager.selector(VideoList.class);
        } catch (DbException e) {
            e.printStackTrace();
            // The return is needed because selector would still be null in the next block.
            return;
        }
        try {
            findAll = selector.findAll();
        } catch (DbException e) {
            // A failed query leaves findAll null, which makes the delete block below do nothing.
            e.printStackTrace();
        }
        try {
            if(findAll!=null){
                if (findAll.size()>0){
                    // Deletes the entities that were just loaded, so rows inserted after findAll
                    // ran are kept.
                    dbManager.delete(findAll);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
