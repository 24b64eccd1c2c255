/*
 * Reads and writes ClockBasic and ClockList rows through an xUtils DbManager, each method opening
 * the manager from the DaoConfig held by the application object. The two insert methods build a
 * fresh entity and save it; updateclockinfo rewrites only the clockcontent column of rows matching
 * a tag; the two delete methods first load the matching rows and then delete that list. No state
 * is kept between calls.
 */
package com.jalriza.lingxin_app.MySql;

import android.content.Context;
import android.util.Log;

import com.jalriza.lingxin_app.MyApplication;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Static helpers over the ClockBasic and ClockList tables. Every database error is printed and
 * not rethrown, so callers cannot tell whether a write happened.
 */
public class ClockOperatingSql {
    //添加clock基本信息
    public static void addClockInfo(Context context, String area_id, String clock_id, int type){
        ClockBasic data=new ClockBasic();
        data.setArea_id(area_id);
        data.setClock_id(clock_id);
        data.setType(type);
        // Casting the application context to MyApplication throws ClassCastException if the app
        // runs under another Application class; every method here does the same cast.
        DbManager db=x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            db.save(data);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     * Stores one ClockList row holding tag and clockcontent; the tag is the value updateclockinfo
     * later matches on.
     */
    public static void addclockinfo(Context context, int tag, int clockcontent){
        ClockList data=new ClockList();
        data.setTag(tag);
        data.setClockcontent(clockcontent);
        DbManager db=x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            db.save(data);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    public static void queryClockinfo(Context context){
        DbManager db=x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        List<ClockList> data = null;
        try {
            // On a read failure data stays null, so the code below takes the null branch instead
            // of throwing.
            data = db.selector(ClockList.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuilder buffer = new StringBuilder();
        if(data != null){
            for(ClockList clockList : data){
                buffer.append(clockList.toString());
                buffer.append("\r\n");
            }
        }else{
            buffer.append("null");
        }

        if(data!=null&&data.size()>=0){
            Log.e("时钟数据",data+"");
        }

    }

    /**
     * Only choiceid values 1 to 10 write anything; each branch updates the clockcontent column,
     * the only one named, in every row whose tag equals choiceid. For example appers 7 with
     * choiceid 3 sets clockcontent to 7 where tag is 3, while choiceid 0 or 11 returns with no
     * write.
     */
    public static void updateclockinfo(Context context, int  appers, int choiceid){
        DbManager db=x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        // This blank entity only carries the new clockcontent value; its other fields play no part
        // because the update names just that column.
        ClockList clockList=new ClockList();
        try {
            clockList.setClockcontent(appers);
            if(choiceid==1){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList, WhereBuilder.b("tag", "=", 1),"clockcontent");
            }
            if(choiceid==2){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 2),"clockcontent");
            }
            if(choiceid==3){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 3),"clockcontent");
            }
            if(choiceid==4){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 4),"clockcontent");
            }
            if(choiceid==5){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 5),"clockcontent");
            }
            if(choiceid==6){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 6),"clockcontent");
            }
            if(choiceid==7){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 7),"clockcontent");
            }
            if(choiceid==8){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 8),"clockcontent");
            }
            if(choiceid==9){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 9),"clockcontent");
            }
            if(choiceid==10){
                //第一个参数为where子句中匹配的字段名，第二个参数为＇＝＇，第三个参数为字段的值
                db.update(clockList,WhereBuilder.b("tag", "=", 10),"clockcontent");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //删除全部时钟数据
    public static void deletclockinfo(Context context){
        DbManager db=x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        Selector clockList=null;
        List<ClockList> clocklist=null;
        try {
            // If the selector cannot be built there is nothing to load, so the method stops here.
            clockList=db.selector(ClockList.class);
        } catch (DbException e) {
            e.printStackTrace();
            return;
        }
        try {
            // A failed load leaves clocklist null, which the guard below treats as nothing to
            // delete.
            clocklist=clockList.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            // Deleting the loaded list removes just those entities, so rows added between the load
            // and the delete remain.
            if(clocklist!=null&&clocklist.size()>0){
                db.delete(clocklist);//可以传一个实体，也可以传集合
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    //删除bottom为0的数据
    public static void deletinvalidclockinfo(Context context){
        Log.e("执行删除无效信息的方法","**********");
        DbManager db=x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        Selector clockList=null;
        List<ClockList> clocklist=null;
        try {
            // Only rows whose bottom column equals 0 are selected; the load-then-delete steps
            // after it work as in deletclockinfo.
            clockList=db.selector(ClockList.class).where("bottom","=",0);
        } catch (DbException e) {
            e.printStackTrace();
            return;
        }
        try {
            clocklist=clockList.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            if(clocklist!=null&&clocklist.size()>0){
                db.delete(clocklist);//可以传一个实体，也可以传集合
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
