/*
 * Static helpers that write mixed-play and video-path rows to the xUtils database. Each call gets
 * a DbManager from x.getDb, using the DaoConfig held by MyApplication. addResources inserts one
 * MixPlayBasic with default effect and timing values. addpath inserts one VideoList row, and
 * deleteVideo removes every VideoList row. A DbException is printed or dropped and never rethrown,
 * so callers are not told when a write fails.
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
 * 混播数据库操作
 */

public class MixPlayOperatingSql {
    /**
     * Builds a new MixPlayBasic from the arguments, adds the defaults (effects "0", speeds, remain
     * and dwellTime "5"), logs three of them and saves the row.
     */
    public static void addResources(Context mContext, String mixPlayId, String resources_id,String orgFilePath,
                                    String bmpPath,int video_org_w, int video_org_h,int video_duration) {
        MixPlayBasic mixPlayBasic = new MixPlayBasic();
        mixPlayBasic.setArea_id(mixPlayId);
        mixPlayBasic.setResources_id(resources_id);
        mixPlayBasic.setOrgpath(orgFilePath);
        mixPlayBasic.setBmppath(bmpPath);
        mixPlayBasic.setVideo_org_w(video_org_w);
        mixPlayBasic.setVideo_org_h(video_org_h);
        mixPlayBasic.setVideo_duration(video_duration);
        mixPlayBasic.setEffect_in("0");
        mixPlayBasic.setEffect_out("0");
        mixPlayBasic.setMovespeed_in("5");//入场速度
        mixPlayBasic.setMovespeed_out("5");//出场速度
        mixPlayBasic.setRemain("5");
        mixPlayBasic.setDwellTime("5");//节目停留时间
        Log.e(TAG, "addResources: " + mixPlayBasic.getEffect_in());
        Log.e(TAG, "addResources: " + mixPlayBasic.getRemain());
        Log.e(TAG, "addResources: " + mixPlayBasic.getDwellTime());
        // The cast needs the Context's application object to be MyApplication; any other
        // Application subclass makes this throw ClassCastException.
        DbManager dbManager = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
        try {
            dbManager.save(mixPlayBasic);
            Log.e(TAG, mixPlayBasic.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a VideoList whose tag is the given id and whose path is filepath; several calls with
     * the same id create several rows.
     */
    public static void addpath(Context mContext, int id, String filepath) {
        VideoList list = new VideoList();
        list.setTag(id);
        list.setVideopath(filepath);
        DbManager dbManager = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
        try {
            dbManager.save(list);
            Log.e("添加的数据", list.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole VideoList table and deletes the rows found, leaving the table empty when
     * every step succeeds.
     */
    public static void deleteVideo(Context mContext) {
        List<VideoList> pathList1 = null;
        DbManager dbManager = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
        Selector selector = null;
        try {
            selector = dbManager.selector(VideoList.class);
        } catch (DbException e) {
            e.printStackTrace();
            // Returning here skips findAll, since without a selector there is nothing to query.
            return;
        }
        try {
            pathList1 = selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            // When findAll failed, pathList1 is still null, and an empty table gives size 0;
            // either way no delete is attempted.
            if (pathList1 != null && pathList1.size() > 0) {
                dbManager.delete(pathList1);
            }
        } catch (DbException e) {
        }
    }

    /**
     * Tag for the Log.e calls in addResources.
     */
    private static final String TAG = "MixPlayOperatingSql";
}
