/*
 * Lists the device's music files in a half-width dialog-sized window and lets the user tick
 * several of them. The audio provider is read once into listall, the adapter shows listall by
 * position, and checkbox clicks record picks in mMap, keyed by that same position. Confirming
 * writes one MusicBasic row per pick, each tagged with the area_id received from the launching
 * intent. It then opens MusicSelected with area_id and program_id and closes itself.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.MusicBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.MusicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Music extends Activity implements View.OnClickListener{
    private final static String TAG="Music";
    ListView lv_music;
    LinearLayout LL_determine;
    /**
     * Comes from the launching intent; it is copied into every saved MusicBasic row and passed on
     * to MusicSelected.
     */
    String area_id;

    /**
     * Replaced by getInfo() in onCreate; the adapter and the selection map both address entries by
     * their index here.
     */
    List<MusicInfo> listall = new ArrayList<>();

    /**
     * ListView设置多选
     */
    public Map<Integer, MusicInfo> mMap = new HashMap<>();

    /**
     * Not used here except to be passed on to MusicSelected.
     */
    private String program_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music);
        // The window takes half the screen width and nine tenths of its height, so a 1920x1080
        // display gives 960x972.
        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width=MathWidth/2;
        params.height=MathHeight*9/10;
        window.setAttributes(params);


        Intent intent = getIntent();
        area_id = intent.getStringExtra("area_id");
        program_id = intent.getStringExtra("program_id");

        // Must run before setAdapter, because lv_music is only assigned inside setui().
        setui();
        //把自己的数据集，赋给list集合
        listall = getInfo();
        // listall is filled before the adapter is attached, so the first getCount already sees the
        // scanned songs.
        lv_music.setAdapter(baseAdapter);
    }


    private void setui() {
        lv_music = (ListView) findViewById(R.id.lv_music);
        LL_determine=(LinearLayout)findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
    }

    //搜索歌曲
    private List<MusicInfo> getInfo() {

        // All columns and all rows of external audio are requested, with no filter and no sort
        // order, so rows come in the provider's default order.
        Cursor cursor = getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                null);
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        // A new cursor sits before the first row, so the first moveToNext lands on row 0 and
        // getCount() calls visit every row once.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            MusicInfo info=new MusicInfo();
            long id=cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            String url=cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            int is_music=cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));

            // Only rows with a nonzero IS_MUSIC flag are kept, so 10 rows of which 3 have the flag
            // at 0 yield 7 entries; only size, duration, title and path are copied.
            if(is_music!=0){
                info.setSize(size);
                info.setTime(time);
                info.setTitle(title);
                info.setUrl(url);
                list.add(info);
            }
        }
        // The cursor is closed only after the loop ends; the returned list stays independent of
        // it.
        cursor.close();

        return list;
    }
    /**
     * Set at the start of onCreate, before any code reads them.
     */
    protected int MathWidth;
    protected  int MathHeight;

    //在BaseAdapter中使用Map把CheckBox的选择情况保存起来。
    BaseAdapter baseAdapter = new BaseAdapter() {

        // Set again whenever a new row view is inflated.
        private LayoutInflater mInflater;

        @Override
        public int getCount() {
            return listall.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item object; getView and the selection code read listall by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // New rows are inflated and given a ViewHolder as their tag; recycled rows reuse that
            // tag, so the views are looked up only once per row view.
            if (convertView == null)

            {
                viewHolder = new ViewHolder();
                mInflater = LayoutInflater.from(Music.this);

                view = mInflater.inflate(R.layout.music_list_item, null);
                viewHolder.TV_name = (TextView) view.findViewById(R.id.TV_name);
                viewHolder.TV_width = (TextView) view.findViewById(R.id.TV_width);
                viewHolder.TV_time = (TextView) view.findViewById(R.id.TV_time);
                viewHolder.CB_list = (CheckBox) view.findViewById(R.id.CB_list);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            viewHolder.TV_name.setText(listall.get(position).getTitle());
            viewHolder.TV_width.setText( Formatter.formatFileSize(Music.this,listall.get(position).getSize()));
            // DURATION is milliseconds shown as mm:ss, so 215000 shows "03:35" and 65 minutes
            // "65:00".
            long duration = listall.get(position).getTime();
            String musictime = String.format(Locale.ROOT, "%02d:%02d", duration / 60000, (duration / 1000) % 60);
            viewHolder.TV_time.setText(musictime);



            //获取CheckBox的选择情况
            if (mMap.containsKey(position)) {
                // Both branches are needed because a recycled row still shows the check state of
                // the position it held before; mMap is the only record of what is ticked.
                viewHolder.CB_list.setChecked(true);
            } else {
                viewHolder.CB_list.setChecked(false);
            }
            // A new listener is attached on every bind so that it captures the current position.
            // When onClick runs, the CheckBox has already toggled, so isChecked() gives the new
            // state.
            viewHolder.CB_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取当前的选择状态，并将它保存到集合中
                    if (viewHolder.CB_list.isChecked()) {
                        mMap.put(position, listall.get(position));
                    } else {
                        mMap.remove(position);
                    }

                }
            });
            return view;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.LL_determine:
                //获取CheckBox的选择情况
                if (mMap!=null){

                    // With nothing ticked the loop does not run, and the code goes straight on to
                    // open MusicSelected.
                    for ( Map.Entry<Integer, MusicInfo> map : mMap.entrySet() ) {
                        // A DbManager is fetched from the application's DaoConfig on each pass;
                        // every pick becomes a new MusicBasic row.
                        DbManager db=x.getDb(((MyApplication)getApplication()).getDaoConfig());
                        MusicBasic musicBasic=new MusicBasic();
                        musicBasic.setMusic_neme(map.getValue().getTitle());
                        String path= map.getValue().getUrl();
                        LogUtil.d(TAG,"audio path = "+path);
                        musicBasic.setPath(path);
                        musicBasic.setSize(map.getValue().getSize());
                        musicBasic.setTime(map.getValue().getTime());
                        musicBasic.setArea_id(area_id);
                        try {
                            // A failed save is only printed. Rows saved earlier in the loop stay,
                            // and the loop goes on with the next pick.
                            db.save(musicBasic);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Runs whether or not anything was saved. finish() removes this picker from the
                // back stack, so Back does not return to it.
                Intent intent1 =new Intent(this,MusicSelected.class);
                intent1.putExtra("area_id",area_id);
                intent1.putExtra("program_id",program_id);
                startActivity(intent1);
                finish();
                break;
        }
    }
    /**
     * Caches the four views of one inflated music_list_item so rebinding avoids findViewById.
     */
    static class ViewHolder {

        private TextView TV_name;
        private TextView TV_width;
        private TextView TV_time;
        private CheckBox CB_list;
    }
}
