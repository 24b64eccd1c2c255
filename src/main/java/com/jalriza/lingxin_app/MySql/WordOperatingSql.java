/*
 * Static helpers that write text data through the xUtils DbManager from MyApplication's DaoConfig,
 * for two entities: TextBasic rows keyed by area_id or text_id, and WordList rows keyed by tag.
 * addText inserts a full TextBasic. updateText, updateTextEffect and updateTextinfo each build a
 * throwaway TextBasic holding only the new values and write the named columns into every row that
 * matches the where clause. addwordinfo, updatewordinfo, queryWordinfo and deletwordinfo insert,
 * rewrite, log and clear WordList rows. Database errors are printed and swallowed, and no method
 * returns a result.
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

public class WordOperatingSql {
    /**
     * The int settings are stored as text made by concatenation, so roll_rate 3 is saved as "3";
     * framr_rate goes to pauseTime, SlideShow_id to siderType, roll_rate to scrollSpeed and
     * ThreeD_id to colorful.
     */
    public static void addText(Context context, String area_id, String text_id, String content, int SlideShow_id, int ThreeD_id, int roll_rate, String framr_rate, String Screen_Curtain_Info, String textSize, String fontMode, String pathStringGb) {

        TextBasic textBasic = new TextBasic();
        textBasic.setArea_id(area_id);
        textBasic.setText_id(text_id);
        textBasic.setPauseTime(framr_rate);
        textBasic.setText(content);
        textBasic.setSiderType("" + SlideShow_id);
        textBasic.setScrollSpeed("" + roll_rate);
        textBasic.setColorful("" + ThreeD_id);
        textBasic.setTextShow(Screen_Curtain_Info);
        textBasic.setFontSize(textSize);
        textBasic.setFontFamily(fontMode);
        textBasic.setFontPath(pathStringGb);

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try {
            // A plain insert, so a second call with the same area_id adds another row, and the
            // area_id updates below then change both rows.
            dbManager.save(textBasic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据区域ID修改文本字符串
     * @param context
     * @param area_id
     * @param SlideShow_id
     * @param ThreeD_id
     * @param roll_rate
     * @param framr_rate
     */
    public static void updateText(Context context, String area_id, String content, int SlideShow_id, int ThreeD_id, int roll_rate, String framr_rate, String Screen_Curtain_Info) {

        // Only the columns listed in the update call are written, so the unset fields of this
        // object do not overwrite stored values.
        TextBasic textBasic = new TextBasic();
        textBasic.setPauseTime(framr_rate);
        textBasic.setText(content);
        textBasic.setScrollSpeed("" + roll_rate);
        textBasic.setColorful("" + ThreeD_id);
        textBasic.setSiderType("" + SlideShow_id);
        textBasic.setTextShow(Screen_Curtain_Info);

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try {
            // Writes pauseTime, text, scrollSpeed, siderType and textShow into every row whose
            // area_id matches; colorful is not in the list, so the stored value of that column
            // stays as it was.
            dbManager.update(textBasic, WhereBuilder.b("area_id", "=", area_id), "pauseTime", "text", "scrollSpeed", "siderType", "textShow");

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据区域ID修改文本字符串特效
     * @param context
     * @param area_id
     * @param SlideShow_id
     * @param ThreeD_id
     * @param roll_rate
     * @param framr_rate
     */
    public static void updateTextEffect( Context context, String area_id, int SlideShow_id, int ThreeD_id, int roll_rate, String framr_rate){
        // Same pattern as updateText, but text and textShow are left out, so only the effect
        // settings change.
        TextBasic textBasic = new TextBasic();
        textBasic.setPauseTime(framr_rate);
        textBasic.setSiderType("" + SlideShow_id);
        textBasic.setScrollSpeed("" + roll_rate);
        textBasic.setColorful("" + ThreeD_id);

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try {
            // Writes the four effect columns into every row with this area_id; if no row matches,
            // nothing changes and no error is raised.
            dbManager.update(textBasic, WhereBuilder.b("area_id", "=", area_id), "pauseTime", "siderType","scrollSpeed", "colorful");

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建文本操作
     * @param context
     * @param tag
     * @param wordcontent
     */
    public static void addwordinfo(Context context, int tag, String wordcontent) {
        WordList wordList = new WordList();
        wordList.setTag(tag);
        wordList.setWordcontent(wordcontent);

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        try {
            // A plain insert, so calling it twice with the same tag leaves two rows, both of which
            // updatewordinfo later rewrites.
            dbManager.save(wordList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the WordList rows; nothing is returned to the caller.
     */
    public static void queryWordinfo(Context context){
            MyApplication myApplication = (MyApplication) context.getApplicationContext();
            DbManager dbManager = x.getDb(myApplication.getDaoConfig());
            List<WordList> findAll = null;
            try {
                // On a database error findAll stays null, and the log call below is skipped.
                findAll = dbManager.selector(WordList.class).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            StringBuffer sb = new StringBuffer();
            if (findAll != null) {
                for (WordList wordList : findAll) {
                    sb.append(wordList.toString()).append("\r\n");
                }
            } else {
                sb.append("null");
            }

            // The log line prints the list itself, so the output comes from each WordList
            // element's toString.
            if (findAll != null&&findAll.size()>=0)
            Log.e("文本数据", ""+findAll);
    }

    /**
     * 根据text_id更新对应文本
     * @param context
     * @param text_id
     * @param wordcontent
     */
    public static void updateTextinfo(Context context, String text_id, String wordcontent) {

        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());

        TextBasic textBasic = new TextBasic();
        try {
            textBasic.setText(wordcontent);
            // Only the text column is written, into every row with this text_id; when no row
            // matches, nothing is inserted.
            dbManager.update(textBasic,WhereBuilder.b("text_id","=",text_id),"text");

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据tag修改对应文本
     * @param context
     * @param tag
     * @param wordcontent
     */
    public static void updatewordinfo(Context context, String wordcontent, int tag) {
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        WordList wordList = new WordList();
        try {
            wordList.setWordcontent(wordcontent);
            // Only tags 1 to 10 reach an update; any other tag leaves the table unchanged and
            // raises no error. For example, tag 4 runs only the fourth branch and sets wordcontent
            // on every row whose tag is 4.
            if (tag == 1) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 1), "wordcontent");
            }
            if (tag == 2) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 2), "wordcontent");
            }
            if (tag == 3) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 3), "wordcontent");
            }
            if (tag == 4) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 4), "wordcontent");
            }
            if (tag == 5) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 5), "wordcontent");
            }
            if (tag == 6) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 6), "wordcontent");
            }
            if (tag == 7) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 7), "wordcontent");
            }
            if (tag == 8) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 8), "wordcontent");
            }
            if (tag == 9) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 9), "wordcontent");
            }
            if (tag == 10) {
                dbManager.update(wordList, WhereBuilder.b("tag", "=", 10), "wordcontent");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文本
     * @param context
     */
    public static void deletwordinfo(Context context){
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());
        Selector selector= null;
        List findAll = null;
        try {
            selector = dbManager.selector(WordList.class);
        } catch (DbException e) {
            e.printStackTrace();
            // Without this return the null selector would be used in the next block.
            return;
        }
        try {
            findAll = selector.findAll();
        } catch (DbException e) {
            // A failed query leaves findAll null, so the delete block below is skipped.
            e.printStackTrace();
        }
        try {
            if(findAll!=null) {
                if (findAll.size() > 0) {
                    // Deletes exactly the WordList rows that were just loaded; an empty table
                    // gives an empty list, and nothing is deleted.
                    dbManager.delete(findAll);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
