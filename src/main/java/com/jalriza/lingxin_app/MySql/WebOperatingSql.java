/*
 * Static helpers for WebPageBasic rows in the xUtils database from MyApplication's DaoConfig.
 * addWeb inserts a new row, and updateWeb finds the first row with a given web_id and overwrites
 * its path and refresh settings. Database errors are printed and swallowed.
 */
package com.jalriza.lingxin_app.MySql;

import android.content.Context;
import android.util.Log;

import com.jalriza.lingxin_app.MyApplication;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class WebOperatingSql {

    public static void addWeb(Context context, String area_id, String web_id, String web_path, String refreshtime, int refreshType){

        WebPageBasic web = new WebPageBasic();
        web.setArea_id(area_id);
        web.setWeb_id(web_id);
        web.setWeb_path(web_path);
        web.setRefreshtime(refreshtime);
        web.setRefreshType(refreshType);

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try{
            // A plain insert; a second call with the same web_id adds another row, and updateWeb
            // then changes only the first one it finds.
            dbManager.save(web);
            Log.e("vincent", web.toString());
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * If no row has this web_id it returns without inserting, so addWeb must have stored the row
     * first.
     */
    public static void updateWeb(Context context, String webId, String webPath, String refreshtime, int refreshType){

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try {
            WebPageBasic webPageBasic = dbManager.selector(WebPageBasic.class)
                    .where("web_id", "=", webId)
                    .findFirst();
            if (webPageBasic == null) return;
            webPageBasic.setWeb_path(webPath);
            webPageBasic.setRefreshtime(refreshtime);
            webPageBasic.setRefreshType(refreshType);
            // The row is matched by the id loaded with it, which is why the object is read with
            // findFirst rather than built new; area_id keeps the value that was read.
            dbManager.update(webPageBasic);
        }catch (DbException e){
            e.printStackTrace();
        }
    }

}
