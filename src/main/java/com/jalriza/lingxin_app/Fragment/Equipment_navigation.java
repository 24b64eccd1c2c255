/*
 * Shows the stored display devices as a list and routes taps to their editing screens. Rows are
 * read from the xUtils database into listAll, reversed, and drawn by the anonymous adapter. A tap,
 * a long press or a row button opens another activity, a rename dialog or a delete confirmation.
 * Every change rereads the database through dbquery and then notifies the adapter. SetUI must run
 * before Setadapter, and onResume reloads the rows each time the fragment comes back to the front.
 */
package com.jalriza.lingxin_app.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalriza.common.utils.DisplayUtils;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.Activity.TimeProgramActivity;
import com.jalriza.lingxin_app.Business.DensityUtil;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.DeviceDialog;
import com.jalriza.lingxin_app.DialogActivity.ModifyNameDialog;
import com.jalriza.lingxin_app.DialogActivity.equipment_dialog;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Redact_dialog;
import com.jalriza.lingxin_app.language.DataEquipment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class Equipment_navigation extends Fragment implements View.OnClickListener {
    ListView LV_EquipmentList;
    ImageView IV_equipment_image, IV_equipment, IV_wifi;
    TextView TV_name, TV_height, TV_width, TV_time, TV_mac, pattern, text1, TV_program_type;
    LinearLayout iv_shanchu;
    private LinearLayout timeProgram;
    String time, timetwo;
    /**
     * Backing list for the adapter and the click listeners. Positions in the ListView index
     * straight into it, so it is only cleared and refilled inside dbquery and never replaced.
     */
    List<DataMessage> listAll = new ArrayList<>();
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
        }
    };

    /**
     * Any message redraws the list; the 111 sent by callers is not inspected. It is created with
     * the no-argument constructor, so messages are handled on the thread that built the fragment.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            adapter.notifyDataSetChanged();
        }

    };
    private HighLight mHightLight;

    public HighLight getHightLight() {
        return mHightLight;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_equipment_navigation, container, false);
    }

    /**
     * Builds the first-run guide overlay but defers the highlight until HighLight reports that
     * layout has finished, because the target view must already have a size. With intercept on and
     * autoRemove off, touches are captured and the overlay stays up until it is moved on with
     * next.
     */
    public void showNextTipViewOnCreated() {
        mHightLight = new HighLight(getActivity())
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Circles IV_equipment and shows info_known_new_program beside it. The 45
                        // is passed unchanged to OnBaseCallback.
                        mHightLight.addHighLight(R.id.IV_equipment, R.layout.info_known_new_program, new OnBaseCallback(45) {

                            @Override
                            public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // Places the tip at half the screen width and seven tenths of the
                                // height. For example, a 1080 by 1920 px screen gives 540 px and
                                // 1344 px, which are then converted to dip.
                                marginInfo.leftMargin = DensityUtil.px2dip(getContext(), DisplayUtils.getScreenWidth(getContext()) * 5 / 10);
                                marginInfo.topMargin = DensityUtil.px2dip(getContext(), DisplayUtils.getScreenHeight(getContext()) * 7 / 10);
                            }
                        }, new CircleLightShape());
                        mHightLight.show();
                    }
                });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (NavigationActivity.isUser_guide()) {
            showNextTipViewOnCreated();
        }

        // SetUI has to come first, because Setadapter uses the LV_EquipmentList reference that
        // SetUI looks up.
        SetUI();
        Setadapter();
    }


    /**
     * Looks the views up through the activity rather than the fragment's own view, so the inflated
     * layout must already be attached to the activity at this point.
     */
    public void SetUI() {
        LV_EquipmentList = (ListView) getActivity().findViewById(R.id.LV_EquipmentList);
        IV_equipment = (ImageView) getActivity().findViewById(R.id.IV_equipment);
        IV_wifi = (ImageView) getActivity().findViewById(R.id.IV_wifi);
        IV_wifi.setOnClickListener(this);
        IV_equipment.setOnClickListener(this);
    }

    /**
     * Public entry point for other code to reload the rows from the database and redraw the list.
     */
    public void refresh() {
        dbquery();
        handler.sendEmptyMessage(111);
    }

    @Override
    public void onClick(View view) {
        // Only the add-device icon is handled here; taps on IV_wifi reach this method but match no
        // case.
        switch (view.getId()) {
            case R.id.IV_equipment:
                startActivity(new Intent(getActivity(), equipment_dialog.class));
                break;
        }

    }

    public void quertprogram() {

    }

    /**
     * Reloads listAll from the DataMessage table and redraws the list. If the query throws a
     * DbException, the exception is only printed and listAll keeps its previous rows.
     */
    public void dbquery() {
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        DbManager db = x.getDb(myApplication.getDaoConfig());
        List<DataMessage> ipaddresslist = null;
        try {
            // The filter compares the ipaddress column with null, so which rows come back depends
            // on how xUtils turns a null value into SQL.
            ipaddresslist = (db.selector(DataMessage.class).where("ipaddress", "=", null).findAll());
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuffer sb1 = new StringBuffer();
        if (ipaddresslist != null) {
            for (DataMessage DM : ipaddresslist) {
                sb1.append(DM.toString());
                sb1.append("\r\n");
            }
        } else {
            sb1.append("null");
        }
        if (ipaddresslist != null && ipaddresslist.size() >= 0) {
            listAll.clear();
            // Reverse the query order so the latest entries come first
            List<DataMessage> s2 = new ArrayList<>();
            // Walks the result from the last index down to 0, so rows [A, B, C] end up in listAll
            // as [C, B, A].
            for (int i = ipaddresslist.size() - 1; i >= 0; i--) {
                s2.add(ipaddresslist.get(i));
            }
            listAll.addAll(s2);
            Log.e("数据库", listAll.toString());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the list to the shared adapter and sets two handlers. A tap opens a device editor and
     * a long press renames a device.
     */
    public void Setadapter() {
        LV_EquipmentList.setAdapter(adapter);
        LV_EquipmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The choice depends on whether the row has a screen size. With both width and
                // height set, both must parse as integers and MyProgram opens. Otherwise
                // Redact_dialog opens.
                String ip = listAll.get(i).getIpaddress();
                String w = listAll.get(i).getWidth();
                String h = listAll.get(i).getHeight();
                if (w != null && h != null) {
                    int width = Integer.parseInt(listAll.get(i).getWidth());
                    int height = Integer.parseInt(listAll.get(i).getHeight());
                    DataEquipment dataEquipment = new DataEquipment(ip, width, height, listAll.get(i).getMac());
                    Intent intent = new Intent(getActivity(), MyProgram.class);
                    intent.putExtra("screen_id", listAll.get(i).getScreen_id());
                    intent.putExtra("Fwidth", "" + width);
                    intent.putExtra("Fheight", "" + height);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data2", dataEquipment);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //跳转到对话框的intent(Dialog)
                    int SBID = listAll.get(i).getId();
                    // Rows without a size send their pattern as leixing and their database id as
                    // SBID, so the dialog can finish setting up that record.
                    Intent dialog_intent = new Intent(getActivity(), Redact_dialog.class);
                    dialog_intent.putExtra("leixing", listAll.get(i).getPattern());
                    dialog_intent.putExtra("SBID", SBID);
                    startActivity(dialog_intent);
                }

            }

        });
        LV_EquipmentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The current name is read back from the database by screen_id, taking the first
                // match, rather than from listAll.
                String screen_id = listAll.get(position).getScreen_id();
                MyApplication myApplication = (MyApplication) getActivity().getApplication();
                DbManager db = x.getDb(myApplication.getDaoConfig());
                DataMessage program = null;
                try {
                    program = db.selector(DataMessage.class).where("screen_id", "=", screen_id).findFirst();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                final ModifyNameDialog modifyNameDialog = new ModifyNameDialog(getActivity());
                modifyNameDialog.setTitle(getResources().getString(R.string.nameModificition));
                modifyNameDialog.setText(program.getName());
                modifyNameDialog.setYesOnclickListener(getResources().getString(R.string.OK), new ModifyNameDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        String name = modifyNameDialog.getText();
                        // An empty name shows a toast and leaves the dialog open so the user can
                        // type again.
                        if ("".equals(name)) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.nameCantBeNull), Toast.LENGTH_SHORT).show();
                        } else {
                            MyApplication myApplication = (MyApplication) getActivity().getApplication();
                            DbManager db = x.getDb(myApplication.getDaoConfig());
                            DataMessage DM = new DataMessage();
                            DM.setName(name);
                            try {
                                // Builds a DataMessage that holds only the new name and updates
                                // just the name column, so every row with this screen_id is
                                // renamed and no other field is touched.
                                db.update(DM, WhereBuilder.b("screen_id", "=", screen_id), "name");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            dbquery();
                            handler.sendEmptyMessage(111);
                            Toast.makeText(getActivity(), getResources().getString(R.string.modifySuccessfully), Toast.LENGTH_SHORT).show();
                            modifyNameDialog.dismiss();
                        }
                    }
                });
                modifyNameDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new ModifyNameDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        modifyNameDialog.dismiss();
                    }
                });
                modifyNameDialog.show();
                return true;
            }
        });
    }

    /**
     * Draws one row per entry in listAll. getView inflates a new row on each call instead of
     * reusing the recycled view.
     */
    BaseAdapter adapter = new BaseAdapter() {
        private LayoutInflater mInflater;

        @Override
        public int getCount() {
            return listAll.size();
        }

        @Override
        public Object getItem(int i) {
            // Nothing in this fragment calls getItem, because the click handlers read listAll by
            // position directly.
            return null;
        }

        @Override
        public long getItemId(final int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getActivity());
            }
            view = mInflater.inflate(R.layout.equipment_list_item, null);
            // These references are fragment fields, so after each getView call they point at the
            // row that was built last. The code below uses them only within the same call.
            IV_equipment_image = (ImageView) view.findViewById(R.id.IV_equipment_image);
            pattern = (TextView) view.findViewById(R.id.pattern);
            TV_name = (TextView) view.findViewById(R.id.TV_name);
            TV_program_type = view.findViewById(R.id.TV_program_type);
            TV_height = (TextView) view.findViewById(R.id.TV_height);
            TV_width = (TextView) view.findViewById(R.id.TV_width);
            TV_time = (TextView) view.findViewById(R.id.TV_time);
            TV_mac = (TextView) view.findViewById(R.id.TV_mac);
            text1 = (TextView) view.findViewById(R.id.text1);
            pattern = (TextView) view.findViewById(R.id.pattern);
            timeProgram = view.findViewById(R.id.ll_time_program);
            iv_shanchu = view.findViewById(R.id.iv_shanchu);
            // The listener captures the row index i and reads listAll again when clicked. It
            // therefore acts on whatever entry sits at that position at click time.
            timeProgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String screen_id = listAll.get(i).getScreen_id();
                    Intent intent_timeProgram = new Intent(getActivity(), TimeProgramActivity.class);
                    intent_timeProgram.putExtra("screen_id", screen_id);
                    startActivity(intent_timeProgram);
                }
            });
            iv_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a confirmed answer deletes anything. The screen rows go first by
                    // screen_id, then the device by MAC, then the list is reloaded and redrawn.
                    DeviceDialog deviceDialog = new DeviceDialog(getActivity(), R.style.dialog, new DeviceDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {

                            if (confirm) {
                                String screen_id;
                                screen_id = listAll.get(i).getScreen_id();
                                DBOperatingSql.deleteDeviceScreenById(getActivity(), screen_id);
                                DBOperatingSql.deleteDevice(getActivity(), listAll.get(i).getMac());
                                dbquery();
                                handler.sendEmptyMessage(111);
                                dialog.dismiss();
                            }
                        }
                    });
                    deviceDialog.setTitle(getActivity().getResources().getString(R.string.delete_it_or_not));
                    deviceDialog.show();
                }
            });
            // Hides text1 when either dimension is missing or is exactly a single space, the same
            // rows that the item tap sends to Redact_dialog.
            if (listAll.get(i).getWidth() == null || listAll.get(i).getHeight() == null || listAll.get(i).getWidth().equals(" ") || listAll.get(i).getHeight().equals(" ")) {
                text1.setVisibility(View.GONE);
            }
            // Names of eight or more characters are cut to their first eight and given an
            // ellipsis. For example, "LivingRoom1" becomes "LivingRo...", and an exactly
            // eight-character name such as "Screen01" still becomes "Screen01...".
            if (listAll.get(i).getName().length() >= 8) {
                String name = listAll.get(i).getName().substring(0, 8) + "...";
                TV_name.setText(name);
            } else {
                TV_name.setText(listAll.get(i).getName());
            }

            TV_width.setText(listAll.get(i).getWidth());
            TV_height.setText(listAll.get(i).getHeight());
            pattern.setText(listAll.get(i).getPattern());
            TV_time.setText(listAll.get(i).getTime());
            // A programtype of 0, 1 or 2 picks the carousel, incast or timed label. Any other
            // value leaves TV_program_type with its layout text.
            int programtype = listAll.get(i).getProgramtype();
            if (programtype == 0) {
                TV_program_type.setText("(" + getResources().getString(R.string.carousel_program) + ")");
            } else if (programtype == 1) {
                TV_program_type.setText("(" + getResources().getString(R.string.incast_program) + ")");
            } else if (programtype == 2) {
                TV_program_type.setText("(" + getResources().getString(R.string.timed_program) + ")");
            }
            TV_mac.setText(listAll.get(i).getMac());
            timetwo = listAll.get(i).getTime();
            //格式化显示
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String st1 = timetwo;
            Date d1;
            try {
                // The stored time must match yyyy-MM-dd HH:mm:ss. If it does not, or if it is
                // null, the exception is swallowed and the icon and pattern colour keep their
                // layout defaults.
                d1 = sdf.parse(st1);
                Date d2 = new Date(System.currentTimeMillis());
                String format = sdf.format(d2);
                Log.e("dangqian时间=", timetwo + "  ---  " + format);
                //形成的毫秒数
                long diff = d2.getTime() - d1.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                Log.e("时间=", minutes + "");
                // The whole age in minutes decides the colour, so a stamp 1 h 0 min 30 s old
                // shows red, while one 1 min old shows green.
                if (diff / (1000 * 60) > 1) {
                    IV_equipment_image.setImageResource(R.drawable.img_a_10);
                    pattern.setTextColor(getResources().getColor(R.color.colorred));
                } else {
                    IV_equipment_image.setImageResource(R.drawable.img_b_10);
                    pattern.setTextColor(getResources().getColor(R.color.colorgreen));
                }
                System.out.println("" + days + "天" + hours + "小时" + minutes + "分");
            } catch (Exception e) {

            }

            return view;
        }
    };


    @Override
    public void onStart() {
        Log.e(" fragment onstart", "onstart");
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(" onResume onResume", "onResume");
        // Reloading here picks up renames, deletions and new devices made in the activities this
        // fragment launched.
        dbquery();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(" fragment onStop", "onStop");
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled only here, when the fragment is destroyed.
        timer.cancel();
        super.onDestroy();
    }


}
