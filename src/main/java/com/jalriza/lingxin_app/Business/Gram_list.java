/*
 * Shows a dialog-sized list of the programs stored for one screen, read from the xUtils database
 * by screen_id, and marks the one matching the program_id passed in. Tapping a row stops
 * animations on the views held by ViewController, opens MyProgram with that program and closes
 * this screen; the add button does the same with id "1". A long press asks for confirmation,
 * deletes the program, re-queries through the handler and opens MyProgram, choosing a remaining
 * program when the current one was deleted. listAll is shared by query, the adapter and both
 * listeners, so list positions index it directly.
 */
package com.jalriza.lingxin_app.Business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

@SuppressLint("HandlerLeak")
public class Gram_list extends Activity implements View.OnClickListener  {

	List<ProgramBasic> listAll = new ArrayList<ProgramBasic>();
	String screen_id;
	String prog_id;
	/**
	 * Set to true before each MyProgram launch and passed on as the "newProgram" extra; once true,
	 * a later delete no longer picks a fallback program.
	 */
	boolean newProgram = false;
	/**
	 * Set when the program being deleted is curProgram_id.
	 */
	boolean isDelete = false;
	String curProgram_id;
	TextView number;
	ImageView IV_add;
	ListView LV_program_list;
	protected int MathWidth;
	protected int MathHeight;


	/**
	 * Runs on the thread that creates the activity. Code 111 reloads listAll and redraws the list
	 * after a delete; 222 opens the program whose id is in msg.obj and closes this screen.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:// 方案删除后刷新列表

				query();
				adapter.notifyDataSetChanged();
				break;
			case 222:// 打开方案

				newProgram = true;
				prog_id = (String) msg.obj;// 获取方案id
				Intent newIntent = new Intent(Gram_list.this, MyProgram.class);
				newIntent.putExtra("program_id", prog_id);
				newIntent.putExtra("newProgram", newProgram);
				startActivity(newIntent);
				finish();
				break;
			}
		}
	};

	AdapterView.OnItemClickListener ItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {

			// Each entry of AllViewList is cast to ViewInterface, so every view there must
			// implement it; its area id and type choose which animation to stop.
			int type = 0;
			String area_id = null;
			if (ViewController.AllViewList != null) {
				for (View view : ViewController.AllViewList) {
					ViewInterface vif;
					vif = (ViewInterface) view;

					area_id = vif.getAreaId();
					type = vif.getType();
					Log.d("lkw", "area_id: "+area_id+"type: "+type);
					stopAnimaion(area_id, type);
					
				}
			}

			// The row position indexes listAll directly, matching the adapter's order.
			String program_id = listAll.get(position).getProgram_id();// 获取方案id
			Message msg1 = handler.obtainMessage(222);
			msg1.obj = program_id;
			msg1.sendToTarget();
		}
	};

	AdapterView.OnItemLongClickListener ItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View itemView,
				int position, long id) {
			// The id is captured at the long press; the delete runs only if the positive button is
			// pressed.
			final String delete_id = listAll.get(position).getProgram_id();// 获取方案id
			AlertDialog.Builder Builder = new AlertDialog.Builder(
					Gram_list.this);
			Builder.setMessage(getString(R.string.Whethertoprogram));
			Builder.setPositiveButton(getString(R.string.determine),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Any error while deleting or reopening is printed, and the dialog
							// just closes.
							try {
								if (delete_id.equals(curProgram_id)) {
									isDelete = true;
								}
								
								//删除方案
								DBOperatingSql.deleteProgramByProgramId(getApplicationContext(), delete_id);
								
								// The refresh is queued, so it runs after this callback returns
								// and reads the table after the delete.
								handler.sendEmptyMessage(111);
								Intent intent = new Intent(Gram_list.this,MyProgram.class);
								// Only when the current program was deleted and no program has
								// been opened yet: the first program left for this screen becomes
								// the target, or "1" when none remain. Otherwise prog_id keeps
								// whatever value it already had.
								if(!(newProgram) && isDelete){
									newProgram = true;
									DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
									List<ProgramBasic> programBasics = new ArrayList<ProgramBasic>();
									try {
										programBasics = db
												.selector(ProgramBasic.class)
												.where("screen_id", "=", screen_id)
												.findAll();
									} catch (DbException e) {
										e.printStackTrace();
									}
									if (programBasics.size() > 0) {
										prog_id = programBasics.get(0).getProgram_id();
									} else {
										prog_id = "1";
									}
								}
								intent.putExtra("program_id",prog_id);
								intent.putExtra("newProgram",newProgram);
								// Unlike the other paths, this one starts MyProgram without
								// closing the list.
								startActivity(intent);
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					});
			Builder.show();
			return true;

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_gram_list);
		//获取上个界面传过来的数据
		screen_id = getIntent().getStringExtra("screen_id");
		curProgram_id = getIntent().getStringExtra("program_id");
		MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
		Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // E.g. on a 1920x1080 display the window is 960x900.
        p.width= MathWidth/2;
        p.height=MathHeight*5/6 ;
        window.setAttributes(p);
		
		setui();
		LV_program_list = (ListView) findViewById(R.id.LV_program_list);
		// listAll is filled before the adapter is attached, so the first layout already has the
		// rows.
		query();
		LV_program_list.setAdapter(adapter);
		
		LV_program_list.setOnItemClickListener(ItemClickListener);
		LV_program_list.setOnItemLongClickListener(ItemLongClickListener);

	}

	public void setui() {
		IV_add = (ImageView) findViewById(R.id.IV_add);
		IV_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IV_add:
			newProgram = true;
			prog_id = "1";
			Intent newIntent = new Intent(Gram_list.this, MyProgram.class);
			newIntent.putExtra("program_id", prog_id);
			newIntent.putExtra("newProgram", newProgram);
			startActivity(newIntent);
			finish();
			break;
		}

	}

	/**
	 * Types 4, 5 and 8 map to ImageScaleView, VideoScaleView and DragScaleView2; other types are
	 * skipped. The view found by area id must be of the matching class, or the cast fails.
	 */
	private void stopAnimaion(String area_id, int type) {
		if(type == 4) {
			ImageScaleView vif = (ImageScaleView) ViewController.getViewByAreaid(area_id);
			vif.stopAnimator();
		} else if(type == 5) {
			VideoScaleView vif = (VideoScaleView) ViewController.getViewByAreaid(area_id);
			vif.stopAnimator();
		} else if(type == 8) {
			DragScaleView2 vif = (DragScaleView2) ViewController.getViewByAreaid(area_id);
			vif.stopAnimator();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * getItem returns null, so callers read listAll by position instead.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		private LayoutInflater mInflater;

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

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (mInflater == null)
				mInflater = LayoutInflater.from(Gram_list.this);

			// Each call inflates a new row instead of reusing convertView, so no selected marker
			// carries over from another program.
			View view = mInflater.inflate(R.layout.gram_list_item_one, null);

			ImageView iv_gram_icon = (ImageView) view
					.findViewById(R.id.ImageIcon);
			TextView tv_gram_text = (TextView) view.findViewById(R.id.OSD);
			ImageView tv_dangqian_text = (ImageView) view.findViewById(R.id.dangqian_image);
			number = (TextView) view.findViewById(R.id.number);
			iv_gram_icon.setImageResource(R.drawable.program_show);
			
			// Shown numbers start at 1.
			number.setText(position + 1 + "");
			
				String program_id = listAll.get(position).getProgram_id();
				if (!TextUtils.isEmpty(curProgram_id)) {
					if (curProgram_id.equals(program_id)) {
						tv_dangqian_text.setImageResource(R.drawable.small_selected);
					}
				}
			
			// Flag "0" labels the row OSD and "-1" clears the label; any other flag keeps the
			// layout's own text.
			if("0".equals(listAll.get(position).getProgram_osd_flag())){
				tv_gram_text.setText("OSD");
			}
			if("-1".equals(listAll.get(position).getProgram_osd_flag())){
				tv_gram_text.setText("");
			}

			return view;
		}

	};

	/**
	 * listAll is cleared first, so a failed query leaves the list empty rather than stale.
	 */
	public void query() {
		DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
		try {
			listAll.clear();
			List<ProgramBasic> programBasics = db
					.selector(ProgramBasic.class)
					.where("screen_id", "=", screen_id)
					.findAll();
			listAll.addAll(programBasics);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

}
