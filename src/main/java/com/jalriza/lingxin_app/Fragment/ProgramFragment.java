/*
 * Lists the screen devices stored in the local xUtils database (rows with eqtype 1) and opens the
 * right editor for each one. The data flows one way: dbquery refills the shared listAll, the
 * anonymous BaseAdapter draws rows straight from it, and a message to handler calls
 * notifyDataSetChanged. The list must be built before it is first loaded. onViewCreated creates
 * the adapter, and onStart then reloads and notifies it, so every return to this fragment shows
 * the current database contents. A row's delete icon removes its screen and device records and
 * reloads. Tapping a row opens Redact_dialog or MyProgram, depending on whether the row has a
 * width and height.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.equipment_dialog;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Redact_dialog;
import com.jalriza.lingxin_app.language.DataEquipment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ProgramFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from the host activity in onCreateView, and used later to inflate rows and to start
     * equipment_dialog.
     */
    Context mContext;
    ListView lv_program;
    BaseAdapter adapter;
    ImageView iv_shanchu, iv_add_program;
    TextView tv_program_name, tv_resolution, tv_resolution2, tv_multiplied, tv_program_time;
    /**
     * The one backing list for the adapter and both click listeners. dbquery clears and refills
     * this same instance, so a list-view position is always an index into it.
     */
    List<DataMessage> listAll = new ArrayList<DataMessage>();
    /**
     * Handler() with no argument binds to the looper of the thread that builds the fragment. Every
     * message, whatever its what value (111 here), only makes the adapter redraw.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null root, so the XML root's layout_* attributes are not resolved
        // against a parent.
        return inflater.inflate(R.layout.fragment_program, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setListView attaches the adapter and listeners to
        // lv_program, which initView looks up.
        initView(view);
        setListView();
        // The logged size is whatever dbquery has loaded so far. In the normal lifecycle, the
        // first load happens later, in onStart.
        Log.i("lkw", "" + listAll.size());
    }

    private void initView(View view) {
        lv_program = view.findViewById(R.id.lv_program);
        iv_add_program = view.findViewById(R.id.iv_add_program);
        iv_add_program.setOnClickListener(this);
    }

    /**
     * Selects every DataMessage row whose eqtype is 1, from the DbManager built with the
     * application's dao config. On DbException, list stays null and listAll keeps its previous
     * contents. It never notifies the adapter, so callers must follow it with notifyDataSetChanged
     * or a handler message.
     */
    public void dbquery() {
        DbManager db = x.getDb(((MyApplication) getActivity().getApplication()).getDaoConfig());
        List<DataMessage> list = null;
        try {
            list = db.selector(DataMessage.class).where("eqtype", "=", 1).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (DataMessage data : list) {
                sb.append(data.toString());
                sb.append("\r\n");
            }
        } else {
            sb.append("null");
        }
        if (list != null && list.size() >= 0) {
            // The list is refilled in place rather than reassigned, so the adapter and listeners
            // keep reading the same object.
            listAll.clear();
            listAll.addAll(list);

            Log.e("数据库", listAll.toString());
        }
    }

    private void setListView() {
        // The adapter's row count is the size of listAll, and each row's data comes from
        // listAll.get(position).
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return listAll.size();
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
                // A new row is inflated on every call and convertView is ignored. The widget
                // fields are overwritten each time, so after a call they point at the most
                // recently built row.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.equipment_list_item2, null);
                iv_shanchu = convertView.findViewById(R.id.iv_shanchu);
                tv_program_name = convertView.findViewById(R.id.tv_program_name);
                tv_resolution = convertView.findViewById(R.id.tv_resolution);
                tv_resolution2 = convertView.findViewById(R.id.tv_resolution2);
                tv_program_time = convertView.findViewById(R.id.tv_program_time);
                tv_multiplied = convertView.findViewById(R.id.tv_multiplied);

                // A null width or height, or one that is a single space, counts as unset and hides
                // tv_multiplied. The raw strings are still shown below.
                if (listAll.get(position).getWidth() == null || listAll.get(position).getHeight() == null
                        || listAll.get(position).getWidth().equals(" ") || listAll.get(position).getHeight().equals(" ")) {
                    tv_multiplied.setVisibility(View.GONE);
                }
                tv_program_name.setText(listAll.get(position).getName());
                tv_resolution.setText(listAll.get(position).getWidth());
                tv_resolution2.setText(listAll.get(position).getHeight());
                // Deletes the screen record by screen_id and then the device by MAC, reloads from
                // the database and posts a redraw. position is the value captured when this row
                // was built.
                iv_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String screen_id = listAll.get(position).getScreen_id();
                        DBOperatingSql.deleteDeviceScreenById(getActivity(), screen_id);
                        DBOperatingSql.deleteDevice(getActivity(), listAll.get(position).getMac());
                        dbquery();
                        handler.sendEmptyMessage(111);
                    }
                });
                return convertView;
            }
        };
        lv_program.setAdapter(adapter);
        lv_program.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ipaddress = listAll.get(i).getIpaddress();
                String width = listAll.get(i).getWidth();
                String height = listAll.get(i).getHeight();
                // Null or a single space counts as missing here, as in the list. Any other value
                // reaches parseInt below and must be a decimal integer string, for example "128" gives 128.
                if (width == null || height == null || width.equals(" ") || height.equals(" ")) {
                    // Without dimensions, the row's database id goes to Redact_dialog as "SBID",
                    // and its pattern goes as "leixing".
                    int sbId = listAll.get(i).getId();
                    Intent intent = new Intent(getActivity(), Redact_dialog.class);
                    intent.putExtra("leixing", listAll.get(i).getPattern());
                    intent.putExtra("SBID", sbId);
                    startActivity(intent);

                } else {
                    int Fwidth = Integer.parseInt(listAll.get(i).getWidth());
                    int Fheight = Integer.parseInt(listAll.get(i).getHeight());
                    // The dimensions travel twice: inside the serialized DataEquipment under
                    // "data", and as decimal strings under "Fwidth" and "Fheight". For example,
                    // "128" parses to 128 and is sent again as "128".
                    DataEquipment list = new DataEquipment(ipaddress, Fwidth, Fheight, listAll.get(i).getMac());
                    Intent intent = new Intent(getActivity(), MyProgram.class);
                    intent.putExtra("screen_id", listAll.get(i).getScreen_id());
                    intent.putExtra("Fwidth", "" + Fwidth);
                    intent.putExtra("Fheight", "" + Fheight);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", list);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        lv_program.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * A public reload that does the same steps as the delete path: a query, then a redraw posted
     * through handler.
     */
    public void refresh() {
        dbquery();
        handler.sendEmptyMessage(111);
    }

    @Override
    public void onStart() {
        Log.e(" fragment onstart", "onstart");
        // This runs each time the fragment starts, for example on return from equipment_dialog or
        // MyProgram, so records added there appear here. adapter already exists because
        // onViewCreated runs before onStart.
        dbquery();
        adapter.notifyDataSetChanged();
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_program:

                // Opens the add-device screen. Its result shows up through the reload in onStart.
                startActivity(new Intent(mContext, equipment_dialog.class));
                break;
        }
    }
}
