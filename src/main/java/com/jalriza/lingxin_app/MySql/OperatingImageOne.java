/*
 * Static helpers for the image tables, using the same DbManager lookup through MyApplication's
 * DaoConfig. addpathone inserts an ImageList row with a tag and path. addPicture builds a
 * PictureBasic with default effect, timing and picStyle values and saves it. DeletImageone reads
 * all ImageList rows and deletes them. DbExceptions are printed or ignored and never reach the
 * caller.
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

/**
 * 操作数据库(图片)
 * */

public class OperatingImageOne {
    //增加图片
    public static void addpathone(Context mContext,int tag,String path){
        // One ImageList row per call, with the tag and path given; nothing stops two rows with the
        // same tag.
        ImageList list=new ImageList();
        list.setImagetag(tag);
        list.setImagePath(path);
        DbManager dbManager = x.getDb(((MyApplication)mContext.getApplicationContext()).getDaoConfig());
        try {
            dbManager.save(list);
            Log.e("添加的数据",list.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 新建图片记录并保存
     */
    public static void addPicture(Context mContext, String pictureAreaId, String pictureId, String orgFilePath, String bmpPath){
        // The two ids and the two paths come from the caller; bmpPath goes into picture_path, not
        // into a field named after bmp.
        PictureBasic pictureBasic = new PictureBasic();
        pictureBasic.setArea_id(pictureAreaId);
        pictureBasic.setPicture_id(pictureId);
        pictureBasic.setOrgFilePath(orgFilePath);
        pictureBasic.setPicture_path(bmpPath);
        pictureBasic.setEffect_in("0");
        pictureBasic.setEffect_out("0");
        pictureBasic.setMovespeed_in("5");
        pictureBasic.setMovespeed_out("5");
        pictureBasic.setRemain("5");
        // Unlike the string timings above, dwell time is passed as the int 5.
        pictureBasic.setDwellTime(5);
        /*图片特效动画*/
    pictureBasic.setPicStyleIn("0");//入场特效
    pictureBasic.setPicStyleOut("0");//出场特效
    pictureBasic.setPicStyleInTime("5");//入场速度
    pictureBasic.setPicStyleOutTime("5");//出场速度
    DbManager dbManager = x.getDb(((MyApplication)mContext.getApplicationContext()).getDaoConfig());
        try {
            dbManager.save(pictureBasic);
            Log.e("tester", pictureBasic.toString());
        } catch (DbException e) {
        e.printStackTrace();
    }
    }
    //删除数据
    public static void DeletImageone(Context context){
        // Lists every ImageList row and then deletes that list in one call, clearing the table
        // when every step succeeds.
        List<ImageList>  pathList1 = null;
        DbManager dbManager = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        Selector selector = null;
        try {
            selector = dbManager.selector(ImageList.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            pathList1 = selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            // A null list (findAll failed) or an empty table skips the delete; an exception from
            // delete is dropped without logging.
            if (pathList1 != null && pathList1.size() > 0) {
                dbManager.delete(pathList1);
            }
        } catch (DbException e) {

        }
    }
}
