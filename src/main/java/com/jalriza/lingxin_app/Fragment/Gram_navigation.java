/*
 * Lists the saved screen records whose eqtype is 2, reading them from the xUtils database. Tapping
 * a row opens MyProgram with that screen's width, height and id. Long-pressing a row asks for
 * confirmation, then deletes the screen, reloads the list and refreshes it through the handler.
 * The image button opens gram_dialog. query replaces listAll, and the adapter reads that field on
 * each call, so reloading and then calling notifyDataSetChanged is enough to refresh the list.
 */
package com.jalriza.lingxin_app.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.gram_dialog;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Gram_navigation extends Fragment implements View.OnClickListener {
    ImageView IV_Select_program;
    ListView LV_ProgramtList;
    TextView TV_name, TV_type, TV_width, TV_height, TV_time;
    /**
     * Replaced wholesale by query; if the database read fails, the previous contents stay in
     * place.
     */
    List<DataMessage> listAll = new ArrayList<DataMessage>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_gram_navigation, container,false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The list is queried before setUI attaches the adapter. setUI finds views through the
        // activity, so the fragment's view must already be in the activity's hierarchy.
        super.onActivityCreated(savedInstanceState);
        query();
        setUI();
    }

    @Override
    public void onStart() {
        // Runs the query again on every start, so rows added or deleted in other screens appear
        // after returning to this one.
        query();
        adapter.notifyDataSetChanged();
        super.onStart();
    }

    /**
     * ui相关
     */
    public void setUI() {
        IV_Select_program = (ImageView) getActivity().findViewById(R.id.IV_Select_program);
        IV_Select_program.setOnClickListener(this);
        LV_ProgramtList = (ListView) getActivity().findViewById(R.id.LV_ProgramtList);
        LV_ProgramtList.setAdapter(adapter);
        LV_ProgramtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //节目点击
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Width and height are stored as strings, so a value that is not a number makes
                // parseInt throw. They are passed as int extras and again as string extras.
                int width = Integer.parseInt(listAll.get(i).getWidth());
                int height = Integer.parseInt(listAll.get(i).getHeight());
                Intent intent =new Intent(getActivity(), MyProgram.class);
                intent.putExtra("gram_width",width);
                intent.putExtra("gram_height",height);
                intent.putExtra("Fwidth",""+width);
                intent.putExtra("Fheight",""+height);
                intent.putExtra("screen_id",listAll.get(i).getScreen_id());
                startActivity(intent);
            }
        });
        //长按点击事件
        LV_ProgramtList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The screen id is read when the row is pressed, so the dialog deletes that row
                // even if the list changes before confirmation. Returning true consumes the long
                // press, so the normal click does not fire too.
                final String screen_id = listAll.get(i).getScreen_id();
                //自定义弹窗
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getActivity().getResources().getString(R.string.Whethertoprogram));
                //确定按钮点击事件
                builder.setPositiveButton(getActivity().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int y) {
                        // Deletes the screen, reloads the list, then posts message 111. The
                        // handler ignores the message content and refreshes on any message.
                        DBOperatingSql.deleteScreenById(getActivity(),screen_id);
                        query();
                        handler.sendEmptyMessage(111);
                    }
                });
                //取消按钮点击事件
                builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                });
                builder.show();
                return true;
            }
        });
    }
    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IV_Select_program:
                Intent intent = new Intent(getActivity(), gram_dialog.class);
                startActivity(intent);
                break;
        }
    }

    //刷新handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };
    BaseAdapter adapter = new BaseAdapter() {
        private LayoutInflater layoutInflater;
        @Override
        public int getCount() {
            // Returns 0 when listAll is null, so the list shows as empty instead of throwing.
            if(listAll!=null) return listAll.size();
            return 0;
        }
        @Override
        public Object getItem(int i) {
            // Always returns null; the click handlers read listAll by position instead.
            return null;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(layoutInflater==null) layoutInflater = LayoutInflater.from(getActivity());
            // A new row is inflated on every call and the recycled view is not reused. The TV_
            // fields are overwritten each time, so they end up holding the most recently bound
            // row's views.
            view = layoutInflater.inflate(R.layout.gram_list_item,null);
            TV_name = (TextView) view.findViewById(R.id.TV_name);
            TV_type = (TextView) view.findViewById(R.id.TV_type);
            TV_height = (TextView) view.findViewById(R.id.TV_height);
            TV_width = (TextView) view.findViewById(R.id.TV_width);
            TV_time = (TextView) view.findViewById(R.id.TV_time);
            TV_name.setText(listAll.get(i).getName());
            TV_type.setText(listAll.get(i).getPattern());
            TV_width.setText(listAll.get(i).getWidth());
            TV_height.setText(listAll.get(i).getHeight());
            TV_time.setText(listAll.get(i).getTime());
            return view;
        }
    };
    /**
     * 查询数据库电子屏操作
     */
    public void query() {
        // Called from onActivityCreated, onStart and the delete dialog; each call needs the
        // fragment to be attached, because it casts the activity's application context to
        // MyApplication.
        FragmentActivity activity = getActivity();
        MyApplication myApplication = (MyApplication) activity.getApplicationContext();
        DbManager.DaoConfig daoConfig = myApplication.getDaoConfig();
        //通过DaoConfig创建DbManager
        DbManager dbManager = x.getDb(daoConfig);
        try {
            // Only rows whose eqtype column equals 2 are loaded.
            listAll = dbManager.selector(DataMessage.class).where("eqtype", "=", 2).findAll();
        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }

}
