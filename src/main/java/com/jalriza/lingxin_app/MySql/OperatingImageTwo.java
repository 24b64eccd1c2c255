/*
 * Connects the ImageListTwo table to an editing screen. The constructor only stores a path, a
 * GridView, three spinners, a SeekBar, a centre view and a counter TextView. addpathtwo inserts
 * the stored path as a new row. querypathtwo loads all rows, shows their images in the grid and
 * installs click handlers. Tapping an image shows it in the centre view, enables the controls and
 * writes each control's value into that row. The field imageshowid carries the tapped row's id to
 * those handlers. A long press asks for confirmation, deletes the row and calls querypathtwo again
 * to rebuild the grid, and DeletImagetwo empties the table.
 */
package com.jalriza.lingxin_app.MySql;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.R;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 图片列表(二)的数据库操作
 */

public class OperatingImageTwo {
    /**
     * Stores references only; no query runs until addpathtwo or querypathtwo is called.
     */
    public OperatingImageTwo(Context mContext, String path, GridView gridview, int imageshowid, Spinner spinner1, Spinner spinner2, Spinner spinner3, SeekBar SB_SET_time, ClockScaleView imageCenter, TextView txt_num) {
        this.context=mContext;
        this.imagePath=path;
        this.GV_list_two=gridview;
        this.imageshowid=imageshowid;
        this.spinner1=spinner1;
        this.spinner2=spinner2;
        this.spinner3=spinner3;
        this.SB_SET_time=SB_SET_time;
        this.image_center=imageCenter;
        this.TV_show=txt_num;
    }
    Context context;
    String imagePath;
    GridView GV_list_two;
    /**
     * Id of the row the spinner and SeekBar listeners update; each tap in the grid overwrites it
     * before the listeners are attached.
     */
    int imageshowid;
    Spinner spinner1,spinner2,spinner3;
    SeekBar SB_SET_time;
    ClockScaleView image_center;
    TextView TV_show;
    /**
     * The new row gets only the path given to the constructor, so calling this twice inserts the
     * same path twice.
     */
    public void addpathtwo() {
        ImageListTwo imageListTwo = new ImageListTwo();
        imageListTwo.setImagePath(imagePath);
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            dbManager.save(imageListTwo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //查询数据库的数据
    public void querypathtwo() {
        // Stays null if the query throws, and the grid is then left untouched.
        List<ImageListTwo> pathList2 = null;
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            pathList2 = dbManager.selector(ImageListTwo.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        if (pathList2 != null) {
            for (ImageListTwo user : pathList2) {
                builder.append(user.toString());
                builder.append("\r\n");
            }
        } else {
            builder.append("null");
        }
        // size() is never negative, so any non-null list gets an adapter, including an empty one,
        // which shows an empty grid.
        if (pathList2 != null && pathList2.size() >= 0) {
            Log.e("图片数据22222", "" + pathList2);
            // The adapter and listeners read this snapshot; rows added later appear only after
            // querypathtwo runs again.
            final List<ImageListTwo> listAll = pathList2;
            BaseAdapter adapter = new BaseAdapter() {
                private LayoutInflater mInflater;
                @Override
                public int getCount() {
                    return listAll.size();
                }

                @Override
                public Object getItem(int position) {
                    // Returns null for every position, so the listeners below read rows from
                    // listAll by position instead.
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (mInflater == null) {
                        mInflater = LayoutInflater.from(context);
                    }
                    // A new item view is inflated each time, ignoring convertView, and the image
                    // file is decoded again for every call.
                    convertView = mInflater.inflate(R.layout.girdview_list_item, null);
                    ImageView iamgeView = convertView.findViewById(R.id.ImageIcon);
                    // BitmapFactory.decodeFile returns null for a missing or unreadable file,
                    // which leaves the item's ImageView without an image.
                    Bitmap bitmap = BitmapFactory.decodeFile(listAll.get(position).getImagePath());
                    iamgeView.setImageBitmap(bitmap);
                    return convertView;
                }
            };
            GV_list_two.setAdapter(adapter);
            GV_list_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This local imagePath hides the field of the same name; the field keeps the
                    // constructor's value.
                    String imagePath = listAll.get(position).getImagePath();//获取图片的本地路径
                    // Set before the listeners are attached, so their updates go to the tapped
                    // row; for example, tapping the row with id 7 makes every later change write
                    // to id 7.
                    imageshowid = listAll.get(position).getId();
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);//将图片转换为bitmap对象
                    ImageView imageRoot = image_center.findViewById(R.id.Image_two);
                    imageRoot.setImageBitmap(bitmap);
                    // The three spinners and the SeekBar become usable only after an image is
                    // chosen, because the listeners need imageshowid.
                    spinner1.setClickable(true);//设置spinner为可点击
                    spinner1.setEnabled(true);
                    spinner2.setClickable(true);
                    spinner2.setEnabled(true);
                    spinner3.setClickable(true);
                    spinner3.setEnabled(true);
                    SB_SET_time.setClickable(true);//设置seekbar为可拖动
                    SB_SET_time.setEnabled(true);
                    // The listeners are replaced on every tap, so only the latest tapped row
                    // receives updates.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            //  图片显示动画效果修改
                            DbManager dbManager = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
                            // The update names only the "imageshow" column, so the blank
                            // ImageListTwo changes just that column in the row with a matching id;
                            // choosing item 2 stores imageshow = 2.
                            ImageListTwo user = new ImageListTwo();
                            try {
                                user.setImageshow(position);
                                dbManager.update(user, WhereBuilder.b("id","=",imageshowid),"imageshow");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            //  图片清除效果修改
                            DbManager dbManager = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
                            ImageListTwo user = new ImageListTwo();
                            try {
                                user.setImageclear(position);
                                // Same pattern as spinner1, but writing the selected index into
                                // the "imageclear" column only.
                                dbManager.update(user, WhereBuilder.b("id","=",imageshowid),"imageclear");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            //  图片显示的速度
                            DbManager dbManager = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
                            ImageListTwo user = new ImageListTwo();
                            try {
                                user.setImagespeed(position);
                                // Writes the selected index into "imagespeed"; the index, not the
                                // spinner's item text, is what gets stored.
                                dbManager.update(user, WhereBuilder.b("id","=",imageshowid),"imagespeed");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    SB_SET_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Runs on every progress change, whether from the user or not, since
                            // fromUser is not checked; each step shows the number and writes it to
                            // "imagestop".
                            TV_show.setText(progress + "");
                            //  图片显示停留的时间
                            DbManager dbManager = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
                            ImageListTwo user = new ImageListTwo();
                            try {
                                user.setImagestop(progress);
                                dbManager.update(user, WhereBuilder.b("id","=",imageshowid),"imagestop");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
            });
            //长按删除图片
            GV_list_two.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The row id is copied here so the dialog button deletes the row that was
                    // long-pressed, even if the list changes before the button is tapped.
                    final   int   imag2id=listAll.get(position).getId();
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                    builder2.setMessage("是否删除这张图片？");
                    builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                DbManager dbManager = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
                                                // Only the id is set on this entity, and delete
                                                // removes the row by that id; a failure is dropped
                                                // silently.
                                                ImageListTwo list1=new ImageListTwo();
                                                list1.setId(imag2id);
                                                try {
                                                    dbManager.delete(list1);
                                                } catch (DbException e) {
                                                }
                                                //  右侧显示的数据库的图片集合更新
                                                querypathtwo();
                                                // Replaces the image_center field with the view
                                                // found under Image_two, so later lookups start from
                                                // that view, and then shows the addimage placeholder
                                                // in it.
                                                image_center = (ClockScaleView) image_center.findViewById(R.id.Image_two);//获取中间图片区域的imageView
                                                image_center.setImageResource(R.drawable.addimage);
                                            }
                                        });
                 builder2.show();
                    // Returning true consumes the long press, so a normal item click does not
                    // follow it.
                    return true;
                }
            });
        }
    }

    //删除数据库
    public void DeletImagetwo() {
        // Reads every ImageListTwo row and deletes them together; nothing in the grid is refreshed
        // afterwards.
        List<ImageListTwo> pathList2 = null;
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        Selector selector = null;
        try {
            selector = dbManager.selector(ImageListTwo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            pathList2 = selector.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            // A null list, from a failed query, or an empty table skips the delete; an exception
            // from delete is ignored.
            if (pathList2 != null && pathList2.size() > 0) {
                dbManager.delete(pathList2);
            }
        } catch (DbException e) {

        }
    }
}
