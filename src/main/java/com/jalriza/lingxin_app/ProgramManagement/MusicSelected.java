/*
 * Shows the songs stored for one area and its music on/off switch, in the same half-width,
 * nine-tenths-height window as the picker. onCreate reads area_id and program_id, sets the switch
 * from the first matching AreaBasic row, and loads the area's MusicBasic rows into list, which the
 * adapter renders. Tapping a row's delete frame removes that row, then queries again and
 * refreshes. Toggling the switch writes music_click back for the area. The select entry reopens
 * Music for the same area and closes this screen.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.MusicBasic;
import com.jalriza.lingxin_app.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MusicSelected extends Activity implements View.OnClickListener {

    private FrameLayout fl_delete;
    private List<MusicBasic> list;
    private TextView TV_name;
    private TextView TV_width;
    private TextView TV_time;
    private CheckBox CB_list;
    private ImageView IV_delet;
    private ListView lv_music;
    private LinearLayout LL_select;
    private Button bt_music;
    /**
     * Holds the area's music_click flag; it picks the switch drawable and is the value written
     * back on toggle.
     */
    private boolean music_click;

    private static final String TAG = "MusicSelected";
    private String area_id;
    private String program_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_selected);
        //查找area_id
        Intent intent = this.getIntent();
        area_id = intent.getStringExtra("area_id");
        program_id = intent.getStringExtra("program_id");


        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // Same sizing as the picker: 1920x1080 gives a 960x972 window.
        params.width=MathWidth/2;
        params.height=MathHeight*9/10;
        window.setAttributes(params);
        // initView runs first because setMusicClick inside it needs bt_music and area_id, which
        // are already set at this point.
        initView();
        initData();
        // list is still null if the first query threw, and getCount dereferences list, so the
        // adapter is only attached when a list was loaded.
        if (list != null) {
            lv_music.setAdapter(baseAdapter);
        }
    }


    private void initData() {
        //根据area_id查数据库
        DbManager db = x.getDb(((MyApplication) getApplication()).getDaoConfig());
        try {
            Log.i("area_id", area_id + "@");
            // Replaces list with every MusicBasic row whose area_id matches; if the query throws,
            // the previous list is kept.
            list = db.selector(MusicBasic.class).where("area_id", "=", area_id).findAll();
            if (list != null) {
                int i = list.size();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        lv_music = (ListView) findViewById(R.id.lv_music);
        bt_music = (Button) findViewById(R.id.bt_music);
        bt_music.setOnClickListener(this);
        LL_select = (LinearLayout) findViewById(R.id.LL_select);
        LL_select.setOnClickListener(this);
        setMusicClick();
    }

    private void setMusicClick() {
        AreaBasic areaBasic = new AreaBasic();
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
        try {
            // If this query throws, areaBasic remains the fresh instance created above, and its
            // getMusic_click value is used.
            areaBasic = db.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();

        } catch (DbException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "setMusicClick: "+areaBasic );
        // A null result means no AreaBasic row matches, and the switch then starts off.
        if(areaBasic!=null){
            music_click = areaBasic.getMusic_click();
        }else {
            music_click = false;
        }
        if (music_click == true) {
            bt_music.setBackgroundResource(R.drawable.icon_switch_on);
        } else {
            bt_music.setBackgroundResource(R.drawable.icon_switch_off);
        }
    }

    BaseAdapter baseAdapter = new BaseAdapter() {
        private LayoutInflater layoutInflater;

        @Override
        public int getCount() {
            // Relies on list being non-null, which the check in onCreate guarantees before the
            // adapter is attached.
            return list.size();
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
            LayoutInflater inflater = layoutInflater = LayoutInflater.from(MusicSelected.this);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.music_list_item, null);
            }

            // Views are looked up on every bind and kept in activity fields, so those fields only
            // ever refer to the most recently bound row.
            fl_delete = (FrameLayout) convertView.findViewById(R.id.fl_delete);
            TV_name = (TextView) convertView.findViewById(R.id.TV_name);
            TV_width = (TextView) convertView.findViewById(R.id.TV_width);
            TV_time = (TextView) convertView.findViewById(R.id.TV_time);
            CB_list = (CheckBox) convertView.findViewById(R.id.CB_list);
            IV_delet = (ImageView) convertView.findViewById(R.id.IV_delet);

            /**
             * 删除逻辑
             */
            fl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the tap happens, from whatever list holds then, at this
                    // row's position.
                    int music_id = list.get(position).getId();
                    DbManager db = x.getDb(((MyApplication) getApplication()).getDaoConfig());
                    try {
                        //删除
                        WhereBuilder b = WhereBuilder.b();
                        // The delete requires both the area and the id to match, so only this
                        // area's row is removed.
                        b.and("area_id", "=", area_id).and("id", "=", music_id);
                        db.delete(MusicBasic.class, b);
                        ToastUtils.showTextToast(MusicSelected.this, getResources().getString(R.string.DeleteSuccess));

                        //重新查询，删除后刷新列表
                        initData();
                        baseAdapter.notifyDataSetChanged();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The row layout is shared with the picker, so each bind shows the delete icon and
            // hides the checkbox.
            IV_delet.setVisibility(View.VISIBLE);
            CB_list.setVisibility(View.GONE);
            TV_name.setText(list.get(position).getMusic_neme());
            TV_width.setText(Formatter.formatFileSize(MusicSelected.this, list.get(position).getSize()));
            long duration = list.get(position).getTime();
            String musictime = String.format(Locale.ROOT, "%02d:%02d", duration / 60000, (duration / 1000) % 60);
            TV_time.setText(musictime);
            return convertView;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_music:
                // Flips the flag, updates the drawable and saves the new value in one step, so
                // screen and database stay in agreement.
                if (music_click == true) {
                    music_click = false;
                    bt_music.setBackgroundResource(R.drawable.icon_switch_off);
                    updateAreaMusicId(music_click);
                } else {
                    music_click = true;
                    bt_music.setBackgroundResource(R.drawable.icon_switch_on);
                    updateAreaMusicId(music_click);
                    Log.i("lkw", "1");
                }
                break;
            // Opens the picker for the same area; finish() closes this screen, and the picker
            // opens a new one after confirming.
            case R.id.LL_select: //选择音频
                Intent intent = new Intent(this, Music.class);
                intent.putExtra("area_id", area_id);
                startActivity(intent);
                finish();
                Log.i("lkw", "1");
                break;
        }
    }

    /**
     * Builds a fresh AreaBasic only to carry the new flag. The update writes just the music_click
     * column, on every row whose area_id matches.
     */
    public void updateAreaMusicId(boolean areaMusic_id) {
        AreaBasic areaBasic = new AreaBasic();
        areaBasic.setMusic_click(areaMusic_id);
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        try {
            db.update(areaBasic, WhereBuilder.b("area_id", "=", area_id), "music_click");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    protected int MathWidth;
    protected int MathHeight;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows from the current list without querying again, so the rows shown are
        // unchanged.
        baseAdapter.notifyDataSetChanged();
    }
}
