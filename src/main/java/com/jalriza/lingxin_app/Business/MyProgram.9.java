package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import java.util.List;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    String imageshowid;
    List<MixPlayBasic> mixPlayBeanList;
    Context context;

    /**
     * Normalises a duration field: empty gives "5", dots are stripped rather than rounded, so
     * "2.5" becomes "25", and exactly "0" gives "5". The field is rewritten only in the dot and
     * "0" cases.
     */
    private String convert(CharSequence s, EditText view) {
        String s1=s.toString()+"";
        if (s1.length()<1) {
            s1="5";
        }

        if (s1.contains(".")) {
            s1=s1.replace(".",""); //去掉小数点
            view.setText(s1);
        }

        if (s1.equals("0")) {
            //防止出现0秒停留时间
            s1="5";
            view.setText("5");
        }

        return s1;
    }

//如果所有图片都是相同停留和效果，则将此图的停留时间等都改为一样(同步到其它几张图的设置里面去)
    private void sameAllMiximageEffect(boolean isChecked) {

        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
//获取当前图片--根据imageid
            AreaBasic area2 = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
            // The flag is saved even when unchecked; turning it off leaves the copied values on
            // every image.
            area2.setSameEffect(isChecked);
            db.saveOrUpdate(area2);//保存到本地数据库。
            if (isChecked) {
                sameMixImageWithInfo(area2,db);
            }


        } catch (Exception e) {
            // Any failure, including one partway through the sync, is only printed, so entries
            // already saved keep the new values.
            e.printStackTrace();
        }

    }

    private void sameMixImageWithInfo(AreaBasic area2,DbManager db) throws DbException {
        if (area2.isSameEffect()) {//如果是相同的，则将此图的停留时间等都改为一样.

            // Icon position must be a valid index into mixPlayBeanList; the source entry is also
            // rewritten with its own values and saved.
            int i = area2.getIcon_position();
            MixPlayBasic mixplaybean=mixPlayBeanList.get(i);

            for (int j=0;j<mixPlayBeanList.size();j++) {
                MixPlayBasic mixplaybean2=mixPlayBeanList.get(j);
                mixplaybean2.setPicStyleInTime(mixplaybean.getPicStyleInTime());
                mixplaybean2.setPicStyleIn(mixplaybean.getPicStyleIn());
                mixplaybean2.setPicStyleOut(mixplaybean.getPicStyleOut());
                mixplaybean2.setPicStyleOutTime(mixplaybean.getPicStyleOutTime());
                mixplaybean2.setDwellTime(mixplaybean.getDwellTime());
                db.saveOrUpdate(mixplaybean2);
            }
        }
    }

}
