package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.controller.ViewController;
import java.util.ArrayList;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProgram extends Activity implements View.OnClickListener,
        View.OnFocusChangeListener,
        TextWatcher, RadioGroup.OnCheckedChangeListener {

    /**
     * Scale from program units to view pixels, shared by every instance because it is static.
     * Positions are multiplied by it and reported values are divided by it, so it must not be 0.
     */
    public static int logo = 1;
    ClockScaleView clock_center;
    String clock_height;
    String clock_width;
    String clock_x;
    String clock_y;
    int frameHeight;
    int frameWidth;
    ImageScaleView image_center;
    String text_height;
    String text_width;
    String text_x;
    String text_y;
    DragScaleView2 textshow_center;
    VideoScaleView video_center;
    /**
     * Area ids whose frame is type 2, one list per area type: this one for images, 1 for video, 2
     * for text and 3 for clocks.
     */
    ArrayList<String> rotationList = new ArrayList<>();
    ArrayList<String> rotationList1 = new ArrayList<>();
    ArrayList<String> rotationList2 = new ArrayList<>();
    ArrayList<String> rotationList3 = new ArrayList<>();
    Handler mHandler;

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Runs on the main thread because every branch changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Dispatch on event type: 0 sets the frame style, 1 the frame speed, 2 the background
        // frame, 555 moves the current text area and 666 moves the current clock area. Area types
        // other than 4, 5, 8, 13 and 18 are ignored.
        int msg_type = event.getType();
        switch (msg_type) {
            case 2:
                switch (event.getAreaType()) {
                    case 4://图片区
                        // The cast assumes the id maps to a view of the type named by the area
                        // type, and it throws otherwise.
                        image_center = (ImageScaleView) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId4 = event.getAreaBackgroundFrame();
                        image_center.setBackgroundFrame(frameStyleId4);
                        image_center.invalidate();
                        break;
                    case 5://视频区
                        video_center = (VideoScaleView) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId5 = event.getAreaBackgroundFrame();
                        video_center.setBackgroundFrame(frameStyleId5);
                        video_center.invalidate();
                        break;
                    case 8://文本区
                        textshow_center = (DragScaleView2) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId8 = event.getAreaBackgroundFrame();
                        textshow_center.setBackgroundFrame(frameStyleId8);
                        textshow_center.invalidate();
                        break;
                    case 13://时钟区
                    case 18://时钟区

                        clock_center = (ClockScaleView) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId18 = event.getAreaBackgroundFrame();
                        clock_center.setBackgroundFrame(frameStyleId18);
                        clock_center.invalidate();
                        break;
                }
                break;
            case 1:
                switch (event.getAreaType()) {
                    case 4:
                        imageViewFrameSpeed(event);
                        break;
                    case 5:
                        videoViewFrameSpeed(event);
                        break;
                    case 8:
                        textFrameSpeed(event);
                        break;
                    case 13:
                    case 18:
                        clockViewFrameSpeed(event);
                        break;
                }
                break;
            case 0:
                switch (event.getAreaType()) {
                    case 4://图片区
                        imageViewFrame(event);
                        break;
                    case 5://视频区
                        videoViewFrame(event);
                        break;
                    case 8://文本区
                        textViewFrame(event);
                        break;
                    case 13://时钟区
                    case 18://时钟区
                        clockViewFrame(event);
                        break;
                }
                break;
            case 555: {
                LogUtil.i("111", "2");
                // Acts on whatever ViewController reports as the current view, not on an area id.
                // The cast throws ClassCastException if that view is not a DragScaleView2.
                textshow_center =(DragScaleView2) ViewController.getCurView();
                text_x=event.getLeft();
                text_width=event.getWidth();
                text_y=event.getTop();
                text_height=event.getHeight();
                LogUtil.i("zzzte",text_height);
                // Event values are decimal strings in program units; logo scales them to view
                // pixels, and the right and bottom edges are offsets from the scaled left and top.
                // With logo 1, left "10" and width "200" give 10..210. A null, empty or
                // non-numeric string makes Integer.parseInt throw.
                int left = Integer.parseInt(text_x)*logo;
                int right = left+Integer.parseInt(text_width)*logo;
                int top = Integer.parseInt(text_y)*logo;
                int bottom = top+Integer.parseInt(text_height)*logo;


                textshow_center.layout(left, top, right, bottom);
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                // Reports the area back in program units. getX() is a float, so x and y are
                // rounded with rint. getWidth() is an int, so width and height use integer
                // division and truncate: with logo 2, a width of 201 reports 100.
                bundle.putInt("x", (int) Math.rint(textshow_center.getX() / logo));
                bundle.putInt("y", (int) Math.rint(textshow_center.getY() / logo));
                bundle.putInt("w", (int) (textshow_center.getWidth() / logo));
                bundle.putInt("h", (int) (textshow_center.getHeight() /  logo));
                message.setData(bundle);
                message.what = 1002;
                mHandler.sendMessage(message);

                // layout() alone is undone by the parent's next layout pass, so the new bounds are
                // also copied into the FrameLayout params to keep them.
                FrameLayout.LayoutParams pams = (FrameLayout.LayoutParams) textshow_center.getLayoutParams();
                pams.width = (int)textshow_center.getWidth();
                pams.height = (int) textshow_center.getHeight();
                pams.leftMargin = (int) textshow_center.getX();
                pams.topMargin = (int) textshow_center.getY();
                textshow_center.setLayoutParams(pams);
                break;
            }
            case 666: {
                clock_center =(ClockScaleView) ViewController.getCurView();
                clock_x=event.getLeft();
                clock_width=event.getWidth();
                clock_y=event.getTop();
                clock_height=event.getHeight();
                int left = Integer.parseInt(clock_x)*logo;
                int right = left+Integer.parseInt(clock_width)*logo;
                int top = Integer.parseInt(clock_y)*logo;
                int bottom = top+Integer.parseInt(clock_height)*logo;

                clock_center.layout(left, top, right, bottom);

                Message message2 = Message.obtain();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("x", (int) Math.rint(clock_center.getX() / logo));
                bundle2.putInt("y", (int) Math.rint(clock_center.getY() / logo));
                bundle2.putInt("w", (int) (clock_center.getWidth() / logo));
                bundle2.putInt("h", (int) (clock_center.getHeight() /  logo));
                message2.setData(bundle2);
                message2.what = 1002;
                mHandler.sendMessage(message2);

                // Unlike the text case, the params here come from the computed edges rather than
                // being read back from the view.
                FrameLayout.LayoutParams pams2 = (FrameLayout.LayoutParams) clock_center.getLayoutParams();
                pams2.width = right-left;
                pams2.height = bottom-top;
                pams2.leftMargin = left;
                pams2.topMargin = top;
                clock_center.setLayoutParams(pams2);
                LogUtil.d("qw", clock_center.getWidth()+ "  "+ clock_center.getX()+ "  "+ clock_center.getHeight());
                break;
            }
        }

    }
    /**
     * Speed events only forward the value; unlike frame changes, they post no handler message.
     */
    private void clockViewFrameSpeed(MessageEvent event) {
        clock_center =(ClockScaleView) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        clock_center.setFrameSpeed(Speed);
    }

    private void textFrameSpeed(MessageEvent event) {
        textshow_center =(DragScaleView2) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        textshow_center.setFrameSpeed(Speed);
    }


    private void textViewFrame(MessageEvent event) {
        textshow_center =(DragScaleView2) ViewController.getViewByAreaid(event.getArea_id());
        // Debounce: dropping any pending 233 before re-posting means a burst of frame changes
        // yields one message, 500 ms after the last one. Image, video, text and clock use 231,
        // 232, 233 and 234, and the clock waits 1000 ms.
        mHandler.removeMessages(233);
        mHandler.sendEmptyMessageDelayed(233, 500);
        int frameId = event.getFrameType();

        LogUtil.e("0","info" +textshow_center.getAreaId()+"type:"+frameId);
        if (frameId == 2) {
            // Frame type 2 records the area id in this type's list; types 1, 0 and 4 drop it
            // again. Repeated type 2 events add duplicate entries, and a single removeRotate
            // clears all of them.
            rotationList2.add(event.getArea_id());
            textshow_center.stopFrame();
            textshow_center.setType(2);//设置文本区框标志位
        }else  if (frameId == 1) {
            // On first entry the rotation is sized from the activity's frameWidth and frameHeight;
            // otherwise it is sized from the view itself.
            if (event.getFirstEnter()==1){
                //设置转圈----
                removeRotate(textshow_center.getAreaId(), rotationList2);
                textshow_center.setType(1);//设置文本区框标志位
                textshow_center.startRotation(frameWidth,frameHeight);
                textshow_center.invalidate();
            }else{
                //设置转圈----
                removeRotate(textshow_center.getAreaId(), rotationList2);
                textshow_center.setType(1);//设置文本区框标志位
                textshow_center.startRotation(textshow_center);
                textshow_center.invalidate();
            }

        }else  if (frameId == 0) {
            textshow_center.stopAnimator();
            removeRotate(textshow_center.getAreaId(),rotationList2);
           textshow_center.setType(0);
            textshow_center.invalidate();
        }else  if (frameId == 4) {
            textshow_center.stopFrame();
            removeRotate(textshow_center.getAreaId(),rotationList2);
            textshow_center.setType(4);//设置文本区框标志位
            textshow_center.invalidate();
        }
    }

    private void clockViewFrame(MessageEvent event) {
        clock_center =(ClockScaleView) ViewController.getViewByAreaid(event.getArea_id());
            mHandler.removeMessages(234);
        mHandler.sendEmptyMessageDelayed(234, 1000);
        int frameId = event.getFrameType();
        LogUtil.e("0","info" +clock_center.getAreaId()+"type:"+frameId);
        if (frameId == 2) {
            rotationList3.add(event.getArea_id());
            clock_center.stopFrame();
            clock_center.setType(2);
        }else  if (frameId == 1) {
            if (event.getFirstEnter()==1){
                //设置转圈----
                removeRotate(clock_center.getAreaId(), rotationList3);
                clock_center.setType(1);
                clock_center.startRotation(frameWidth,frameHeight);
                clock_center.invalidate();
            }else{
                //设置转圈----
                removeRotate(clock_center.getAreaId(), rotationList3);
                clock_center.setType(1);
                clock_center.startRotation(clock_center);
                clock_center.invalidate();
            }

        }else  if (frameId == 0) {
            clock_center.stopAnimator();
            removeRotate(clock_center.getAreaId(),rotationList3);
            clock_center.setType(0);
            clock_center.invalidate();
        }else  if (frameId == 4) {
            clock_center.stopFrame();
            removeRotate(clock_center.getAreaId(),rotationList3);
            clock_center.setType(4);
            clock_center.invalidate();
        }
    }
    private void videoViewFrame(MessageEvent event) {
        video_center=(VideoScaleView) ViewController.getViewByAreaid(event.getArea_id());
        mHandler.removeMessages(232);
        mHandler.sendEmptyMessageDelayed(232, 500);

        int frameId = event.getFrameType();

        LogUtil.e("0","info" +video_center.getAreaId()+"type:"+frameId);
        if (frameId == 2) {
            rotationList1.add(event.getArea_id());
            video_center.stopFrame();
            video_center.setType(2);
        }else  if (frameId == 1) {
            if (event.getFirstEnter()==1){
                //设置转圈----
                removeRotate(video_center.getAreaId(), rotationList1);
                video_center.setType(1);
                video_center.startRotation(frameWidth,frameHeight);
                video_center.invalidate();
            }else{
                //设置转圈----
                removeRotate(video_center.getAreaId(), rotationList1);
                video_center.setType(1);
                video_center.startRotation(video_center);
                video_center.invalidate();
            }

        }else  if (frameId == 0) {
            video_center.stopAnimator();
            removeRotate(video_center.getAreaId(),rotationList1);
            video_center.setType(0);
            video_center.invalidate();
        }else  if (frameId == 4) {
            video_center.stopFrame();
            removeRotate(video_center.getAreaId(),rotationList1);
            video_center.setType(4);
            video_center.invalidate();
        }
    }
    private void videoViewFrameSpeed(MessageEvent event) {
        video_center=(VideoScaleView) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        video_center.setFrameSpeed(Speed);
    }
    public void imageViewFrameSpeed(MessageEvent event) {
        image_center =(ImageScaleView) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        image_center.setFrameSpeed(Speed);
    }
    public void imageViewFrame(MessageEvent event) {
        image_center =(ImageScaleView) ViewController.getViewByAreaid(event.getArea_id());
        mHandler.removeMessages(231);
        mHandler.sendEmptyMessageDelayed(231, 500);
        int frameId = event.getFrameType();

        LogUtil.e("0","info" +image_center.getAreaId()+"type:"+frameId);
        // This type 2 branch calls stopAnimator, while the other area types call stopFrame.
        if (frameId == 2) {
            rotationList.add(event.getArea_id());
            if (image_center != null) {
                image_center.stopAnimator();
                image_center.setType(2);
            }
        }else  if (frameId == 1) {
            if (event.getFirstEnter()==1){
                if (image_center != null) {
                    //设置转圈----
                    removeRotate(image_center.getAreaId(), rotationList);
                    image_center.setType(1);
                    image_center.startRotation(frameWidth,frameHeight);
                    image_center.invalidate();
                }
            }else{

                if (image_center != null) {
                    //设置转圈----
                    removeRotate(image_center.getAreaId(), rotationList);
                    image_center.setType(1);
                    image_center.startRotation(image_center);
                    image_center.invalidate();
                }
            }

        }else  if (frameId == 0) {
            if (image_center != null) {
                image_center.stopAnimator();
                removeRotate(image_center.getAreaId(), rotationList);
                image_center.setType(0);
                image_center.invalidate();
            }

        }else  if (frameId == 4) {
            if (image_center != null) {
                image_center.stopAnimator();
                 removeRotate(image_center.getAreaId(), rotationList);
                image_center.setType(4);
                image_center.invalidate();

            }
        }
    }
    /**
     * Removes every entry equal to s, not only the first. It goes through the iterator so that
     * removing while looping does not throw ConcurrentModificationException. A null list does
     * nothing, a null s matches nothing, and entries must be non-null because each is the receiver
     * of equals.
     */
    public void removeRotate(String s,ArrayList<String> list){
        if (list !=null){//判断列表是否为null
            for (Iterator it = list.iterator(); it.hasNext();) {

                String item = (String)it.next();
                if(item.equals(s)){

                    it.remove();
                }
            }
        }


    }
}
