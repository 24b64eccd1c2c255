package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ProgramVideoAdapter;
import com.jalriza.lingxin_app.controller.ViewController;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Screen for a video area. It shows the area's video list and a preview, and edits position, size,
 * rotation and volume.
 */
public class MyProgram extends Activity implements
		View.OnClickListener ,View.OnFocusChangeListener,
		TextWatcher, RadioGroup.OnCheckedChangeListener {

	Context context;
	EditText et_v_x;
	EditText et_v_y;
	EditText et_v_width;
	EditText et_v_height;
	LinearLayout LL_video_show;
	int dangqianID_one;  /*<< 记录当前选中视频的ID */
	List<VideoBasic> Videolist;
	VideoScaleView video_center;
	GridView GV_video_list_one;
	LinearLayout bt_v_layout;
	Spinner spinner_rotation;
	Handler mHandler;
	/**
	 * Static scale between typed coordinates and on-screen pixels, shared by every instance. At 1,
	 * values pass through unchanged.
	 */
	public static int logo = 1;

	private ProgramVideoAdapter mVideoAdapter;
	TextView xloc;
	TextView yloc;
	TextView viewWidth;
	TextView viewHeight;
	String imageshowid;
	private RadioGroup mRgVideoVolSw;
	String defaltvideoID;
	ImageView IV_Video_show;
	TextView video_resolution;
	TextView video_time;
	int width;
	int height;

	/** 视频事件监听 */
	private void videoListener() {
		GV_video_list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				final String video_path = Videolist.get(position).getVideo_path();
				imageshowid = Videolist.get(position).getArea_id();
				et_v_x.setFocusable(true);
				et_v_x.setFocusableInTouchMode(true);
				et_v_x.requestFocus();
				et_v_y.setFocusable(true);
				et_v_y.setFocusableInTouchMode(true);
				et_v_y.requestFocus();
				et_v_width.setFocusable(true);
				et_v_width.setFocusableInTouchMode(true);
				et_v_width.requestFocus();
				et_v_height.setFocusable(true);
				et_v_height.setFocusableInTouchMode(true);
				et_v_height.requestFocus();
				dangqianID_one = position;
				video_center = (VideoScaleView) ViewController.getCurView();
				video_center.stopPlayback();
				video_center.setVideoPath(video_path);
				et_v_x.setText(xloc.getText().toString());
				et_v_y.setText(yloc.getText().toString());
				et_v_width.setText(viewWidth.getText().toString());
				et_v_height.setText(viewHeight.getText().toString());
				et_v_height.setSelection(et_v_height.getText().length());
				String vId = Videolist.get(position).getVideo_id();
				String aId = Videolist.get(position).getArea_id();
				AreaOperatingSql.updateAreaTopId(context,aId,vId);
				defaltvideoID = vId;
				DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
				AreaBasic areaBasic = new AreaBasic();
				try {
					areaBasic = db.selector(AreaBasic.class).where("area_id", "=", aId).findFirst();
					// Only "1" means volume on. Any other value selects the closed option.
					if("1".equals(areaBasic.getVideoVolumeSW())){
						mRgVideoVolSw.check(R.id.rg_video_vol_open);
					}else{
						mRgVideoVolSw.check(R.id.rg_video_vol_close);
					}
					//记录选中的视频位置
					areaBasic.setIcon_position(position);
					// Only the icon_position column is written, for rows of the selected area.
					WhereBuilder b1 = WhereBuilder.b("area_id", "=", imageshowid);
					db.update(areaBasic, b1, "icon_position");
					mVideoAdapter.notifyDataSetChanged();
				} catch (DbException e) {
					e.printStackTrace();
				}
				spinner_rotation.setSelection(areaBasic.getRotation(), true);
				Bitmap bitmap = getVideoThumbnail(video_path);
				IV_Video_show.setImageBitmap(bitmap);
				String width = getVideoWidth(video_path);
				String height = getVideoHeight(video_path);
				video_resolution.setText(width + "x" + height); /** 获取分辨率 */
				String videotime = getVideoTime(video_path);
				// The duration is formatted as a time from the epoch in UTC, so no zone offset is
				// added. For example, 3725000 becomes 01:02:05. Hours wrap after 24.
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
				formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
				// Integer.parseInt throws on a non-numeric duration string.
				int time = Integer.parseInt(videotime);
				String str = formatter.format(time);
				video_time.setText(str); /** 设置时长显示 */
				video_center.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			}
		});
		spinner_rotation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
				AreaBasic areaBasic = new AreaBasic();
				try {
					// A fresh AreaBasic holds only the rotation. Because only the "rotation"
					// column is written, the area's other columns are left as they are. The stored
					// value is the spinner's index.
					areaBasic.setRotation(position);
					WhereBuilder b2 = WhereBuilder.b("area_id", "=", imageshowid);
					db.update(areaBasic, b2, "rotation");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		bt_v_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four fields must be filled before the area is moved. Otherwise the user is
				// asked for the parameters.
				if (!et_v_x.getText().toString().equals("")
						&& !et_v_width.getText().toString().equals("")
						&& !et_v_y.getText().toString().equals("")
						&& !et_v_height.getText().toString().equals("")) {
					// The typed values are in unscaled units and are multiplied by logo before
					// layout. For example, with logo 2, x 10 and width 100 give left 20 and right
					// 220.
					int left = Integer.parseInt(et_v_x.getText().toString()) * logo;
					int right = left + Integer.parseInt(et_v_width.getText()
							.toString()) * logo;
					int top = Integer.parseInt(et_v_y.getText().toString()) * logo;
					int bottom = top + Integer.parseInt(et_v_height.getText()
							.toString()) * logo;
					video_center.layout(left, top, right, bottom);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();

					// Converts the laid-out position back to unscaled units. Math.rint rounds the
					// float position to the nearest whole number. The width and height use integer
					// division, so they are truncated.
					bundle.putInt("x",(int)Math.rint(video_center.getX()/logo));
					bundle.putInt("y",(int)Math.rint(video_center.getY()/logo));
					bundle.putInt("w", video_center.getWidth()/logo);
					bundle.putInt("h", video_center.getHeight()/logo);
					msg.setData(bundle);
					msg.what = 1002;
					mHandler.sendMessage(msg);
					// layout() alone is replaced on the next layout pass. Copying the same size
					// and position into the FrameLayout params keeps the view where it was placed.
					FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) video_center.getLayoutParams();
					param.width = video_center.getWidth();
					param.height = video_center.getHeight();
					param.leftMargin = (int) video_center.getX();
					param.topMargin = (int) video_center.getY();
					video_center.setLayoutParams(param);
				}else{
					ToastUtils.showTextToast(MyProgram.this, getString(R.string.EnterDetailedParameters));
				}
			}
		});
		GV_video_list_one.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long rowId) {
				final int id = Videolist.get(position).getId();
				final String video_area_id = Videolist.get(position).getArea_id();
				ViewController.cvNum = position;
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setMessage(getApplication().getResources().getString(R.string.deletevideo));
				dialog.setPositiveButton(getApplication().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog1, int which) {
						AreaBasic areaBasic = new AreaBasic();
						DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
						VideoBasic video = new VideoBasic();
						video.setId(id);
						try {
							areaBasic  = db.selector(AreaBasic.class).where("area_id", "=", video_area_id).findFirst();
							db.delete(video);
						} catch (DbException e) {
						}
						/** 删除视频之后的操作 */
						queryVideoPath(); /** 查询视频数据库的列表信息 */
						// After a delete, the stored icon_position is clamped to the last
						// remaining index. For example, three videos with position 2 selected
						// leave two videos, so position 2 becomes 1. If the list is empty, it
						// becomes -1.
						int vsize = Videolist.size();
						int position = areaBasic.getIcon_position();
						if(vsize -1 < position){
							areaBasic.setIcon_position(Videolist.size() - 1);
							WhereBuilder b = WhereBuilder.b("area_id", "=", video_area_id);
							try {
								db.update(areaBasic, b, "icon_position");
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
						video_center = (VideoScaleView) ViewController.getCurView();
						if(video_center!=null && video_center.isPlaying()){
							video_center.stopPlayback(); /** 停止播放 */
						}
						// When videos remain, the first one becomes the shown and top video.
						// Otherwise the whole area is removed from the database, the container and
						// the controller, and the display is hidden.
						if (Videolist.size() > 0) {//删除后视频个数大于0
							VideoBasic videoBasic = Videolist.get(0);
							String video_path = videoBasic.getVideo_path();
							if(video_center != null){
								video_center.setVideoPath(video_path); /** 设置播放源，并不会自动播放 */
							}
							Bitmap bitmap = getVideoThumbnail(video_path); /** 获取当前视频的缩略图 */
							IV_Video_show.setImageBitmap(bitmap);
							String width = getVideoWidth(video_path);
							String height = getVideoHeight(video_path);
							video_resolution.setText(width + "x" + height); /** 获取分辨率 */
							String videotime = getVideoTime(video_path);
							SimpleDateFormat formatter = new SimpleDateFormat(
									"HH:mm:ss");
							formatter.setTimeZone(TimeZone
									.getTimeZone("GMT+00:00"));
							int time = Integer.parseInt(videotime);
							String str = formatter.format(time);
							video_time.setText(str); /** 设置时长显示 */
							video_center.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									mp.start();
								}
							});
							AreaOperatingSql.updateAreaTopId(context,video_area_id,videoBasic.getVideo_id());

						} else {
							IV_Video_show.setImageBitmap(null);
							video_resolution.setText("");
							video_time.setText("");
							video_center.setVideoPath("");
							DBOperatingSql.deleteAreaByAreaId(getBaseContext(), video_area_id);
							queryAreaList();/** 刷新区域队列 */
							child_container.removeView(ViewController.getCurView());
							if(ViewController.getCurInterface()!=null){
								ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
							}
							LL_video_show.setVisibility(View.GONE);/** 隐藏显示区 */
						}
					}
				});
				dialog.show();
				return false;
			}
		});

	}



	ViewGroup child_container;

	private void showCustomizeDialog(final int type,int pauseTime){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_pic_pausetime, null);
		final NumberPicker NP_time_pauseTime = (NumberPicker) view.findViewById(R.id.NP_time_pauseTime);
		// The pause time is limited to 1 to 255.
		NP_time_pauseTime.setMinValue(1);
		NP_time_pauseTime.setMaxValue(255);
		NP_time_pauseTime.setValue(pauseTime);
		builder.setTitle(getResources().getString(R.string.setting_allpic_pauseTime));
		builder.setView(view);
		builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Type 4 applies the time to all pictures, and type 7 applies it to mixed play.
				// Other types change nothing.
				if(type== 4){
					setAllPicPauseTime(NP_time_pauseTime.getValue());
				}else if(type== 7){
					setAllPicPauseTimeMixPlay(NP_time_pauseTime.getValue());
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		// The size is set after show(), so the dialog's own sizing does not replace it. The values
		// are 700 by 600 pixels.
		WindowManager.LayoutParams params =
				dialog.getWindow().getAttributes();
		params.width = 700;
		params.height = 600;
		dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);


	}
}
