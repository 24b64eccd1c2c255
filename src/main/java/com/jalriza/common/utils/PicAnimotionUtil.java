/*
 * Starts one of the Anim* entrance effects on an EnterAnimLayout, chosen by an integer code.
 * showRandom and setRandom take internal codes directly and always use a duration of 2000.
 * startAnim first translates an external type code through exchangeValue and uses the caller's
 * duration. playanimationWith chains two startAnim calls, an entrance now and an exit posted later
 * on a Handler. A code that matches no switch case, such as 6 or the 999 default, starts nothing.
 */
package com.jalriza.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalriza.common.utils.anim.AnimBaiYeChuang;
import com.jalriza.common.utils.anim.AnimBaiYeChuangLeft;
import com.jalriza.common.utils.anim.AnimCaChu;
import com.jalriza.common.utils.anim.AnimCaChuLeft;
import com.jalriza.common.utils.anim.AnimHeZhuang;
import com.jalriza.common.utils.anim.AnimLingXing;
import com.jalriza.common.utils.anim.AnimLunZi;
import com.jalriza.common.utils.anim.AnimPiLie;
import com.jalriza.common.utils.anim.AnimQiPan;
import com.jalriza.common.utils.anim.AnimQieRu;
import com.jalriza.common.utils.anim.AnimShanXingZhanKai;
import com.jalriza.common.utils.anim.AnimShiZiXingKuoZhan;
import com.jalriza.common.utils.anim.AnimSuiJiXianTiao;
import com.jalriza.common.utils.anim.AnimXiangNeiRongJie;
import com.jalriza.common.utils.anim.AnimYuanXingKuoZhan;
import com.jalriza.common.utils.anim.EnterAnimLayout;

/**
 * Starts entrance and exit animations on an EnterAnimLayout. Every start creates a new instance
 * in a local variable, so the class keeps no animation or layout.
 */
public class PicAnimotionUtil {

    /**
     * Uses start as the internal code unless it is 0, in which case a code from 1 to 5 is drawn; a
     * negative or out-of-range start reaches setRandom unchanged and starts nothing.
     */
    public static void showRandom(int start, EnterAnimLayout enterAnimLayout){
        int random=start;
        if (random == 0){
            random = getRandom();
            setRandom(random,enterAnimLayout);
        }else {
            setRandom(random,enterAnimLayout);
        }
    }

    /**
     * Math.random() is in [0, 1), so the product is in [0, 5) and the cast truncates it to 0 to 4;
     * adding 1 yields 1 to 5, e.g. 0.99 gives 4.95, then 4, then 5. Only the first five animations
     * can be picked this way.
     */
    public static int getRandom(){
        return (int)(Math.random() * 5) + 1;
    }

    /**
     * Maps internal codes 1 to 5 and 7 to 16 to a freshly built animation; 6 has no case and any
     * other value falls out of the switch, so nothing is shown.
     */
    public static void setRandom(int random, EnterAnimLayout enterAnimLayout){

        switch (random){
            case 1:
                // Each case wraps construction and start in its own try, so an exception from that
                // animation is printed and swallowed instead of reaching the caller; every case
                // below follows the same pattern.
                try {
                    AnimCaChuLeft animCaChuLeft = new AnimCaChuLeft(enterAnimLayout);
                    // 2000 is passed as the duration in every case here, unlike startAnim, which
                    // forwards its caller's value.
                    animCaChuLeft.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    AnimBaiYeChuangLeft animBaiYeChuangLeft = new AnimBaiYeChuangLeft(enterAnimLayout);
                    animBaiYeChuangLeft.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    AnimBaiYeChuang animBaiYeChuang = new AnimBaiYeChuang(enterAnimLayout);
                    animBaiYeChuang.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    AnimCaChu animCaChu = new AnimCaChu(enterAnimLayout);
                    animCaChu.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    AnimSuiJiXianTiao animSuiJiXianTiao = new AnimSuiJiXianTiao(enterAnimLayout);
                    animSuiJiXianTiao.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Neither this switch nor the one in startAnim has a case for 6, the value
            // exchangeValue returns for external code 0.
            case 7:
                try {
                    AnimLingXing animLingXing = new AnimLingXing(enterAnimLayout);
                    animLingXing.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                try {
                    AnimLunZi animLunZi = new AnimLunZi(enterAnimLayout);
                    animLunZi.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    AnimPiLie animPiLie = new AnimPiLie(enterAnimLayout);
                    animPiLie.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    AnimQieRu animQieRu = new AnimQieRu(enterAnimLayout);
                    animQieRu.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    AnimQiPan animQiPan = new AnimQiPan(enterAnimLayout);
                    animQiPan.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    AnimShanXingZhanKai animShanXingZhanKai = new AnimShanXingZhanKai(enterAnimLayout);
                    animShanXingZhanKai.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    AnimShiZiXingKuoZhan animShiZiXingKuoZhan = new AnimShiZiXingKuoZhan(enterAnimLayout);
                    animShiZiXingKuoZhan.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    AnimHeZhuang animHeZhuang = new AnimHeZhuang(enterAnimLayout);
                    animHeZhuang.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    AnimXiangNeiRongJie animXiangNeiRongJie = new AnimXiangNeiRongJie(enterAnimLayout);
                    animXiangNeiRongJie.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                try {
                    AnimYuanXingKuoZhan animYuanXingKuoZhan = new AnimYuanXingKuoZhan(enterAnimLayout);
                    animYuanXingKuoZhan.startAnimation(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }




    /**
     * Runs the entrance effect now and the exit effect once the entrance duration plus showTime
     * has passed; e.g. inAnimTypeTime 1000 and showTime 3000 post the exit 4000 ms later. Both
     * type arguments are external codes, translated inside startAnim.
     */
    public static void playanimationWith(final int inAnimType, final int inAnimTypeTime, final int outAnimType, final int outTypeTime, int showTime, final EnterAnimLayout enterAnimLayout){
        Log.i("99009","执行进场动画:"+inAnimTypeTime);
        startAnim(inAnimType, inAnimTypeTime,enterAnimLayout);
        // Binds to the calling thread's Looper, so this must be called on a thread that has one,
        // such as the main thread. The Handler is local, so callers cannot remove the posted exit,
        // and it runs even if another animation has started on the same layout in the meantime.
        Handler handler=new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("99009","执行退场动画:"+outTypeTime);
                // The exit targets the same layout, and outTypeTime becomes the exit animation's
                // duration.
                startAnim(outAnimType,outTypeTime,enterAnimLayout);

            }
        },inAnimTypeTime+showTime);
    }

    /**
     * Translates animType with exchangeValue before switching, so callers pass external codes such
     * as 10 or 99, not the internal 1 to 16; showTime is handed to startAnimation as the duration.
     */
    public static void startAnim(int animType, int showTime, EnterAnimLayout enterAnimLayout){
        int realTypeValue = exchangeValue(animType);
        // The internal codes here match setRandom's; 6 and 999 hit no case, so an external 0, 15
        // or unknown code leaves the layout untouched.
        switch (realTypeValue){

            case 1:
                try {
                    AnimCaChuLeft animCaChuLeft = new AnimCaChuLeft(enterAnimLayout);
                    animCaChuLeft.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    AnimBaiYeChuangLeft animBaiYeChuangLeft = new AnimBaiYeChuangLeft(enterAnimLayout);
                    animBaiYeChuangLeft.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    AnimBaiYeChuang animBaiYeChuang = new AnimBaiYeChuang(enterAnimLayout);
                    animBaiYeChuang.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    AnimCaChu animCaChu = new AnimCaChu(enterAnimLayout);
                    animCaChu.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    AnimSuiJiXianTiao animSuiJiXianTiao = new AnimSuiJiXianTiao(enterAnimLayout);
                    animSuiJiXianTiao.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    AnimLingXing animLingXing = new AnimLingXing(enterAnimLayout);
                    animLingXing.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:
                try {
                    AnimLunZi animLunZi = new AnimLunZi(enterAnimLayout);
                    animLunZi.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                try {
                    AnimPiLie animPiLie = new AnimPiLie(enterAnimLayout);
                    animPiLie.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    AnimQieRu animQieRu = new AnimQieRu(enterAnimLayout);
                    animQieRu.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    AnimQiPan animQiPan = new AnimQiPan(enterAnimLayout);
                    animQiPan.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    AnimShanXingZhanKai animShanXingZhanKai = new AnimShanXingZhanKai(enterAnimLayout);
                    animShanXingZhanKai.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    AnimShiZiXingKuoZhan animShiZiXingKuoZhan = new AnimShiZiXingKuoZhan(enterAnimLayout);
                    animShiZiXingKuoZhan.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    AnimHeZhuang animHeZhuang = new AnimHeZhuang(enterAnimLayout);
                    animHeZhuang.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    AnimXiangNeiRongJie animXiangNeiRongJie = new AnimXiangNeiRongJie(enterAnimLayout);
                    animXiangNeiRongJie.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                try {
                    AnimYuanXingKuoZhan animYuanXingKuoZhan = new AnimYuanXingKuoZhan(enterAnimLayout);
                    animYuanXingKuoZhan.startAnimation(showTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Translates external animation codes to the internal ones used by startAnim: 10 to 14 become
     * 1 to 5 and 16 to 24 become 7 to 15, each by subtracting 9, e.g. 12 gives 3 and so selects
     * AnimBaiYeChuang.
     */
    public static int exchangeValue(int defaultval){
        int realTypeVal;
        switch (defaultval){
            // 0 maps to 6, which neither startAnim nor setRandom handles, so code 0 plays nothing.
            case 0:
                realTypeVal=6;
                break;
            case 10:
                realTypeVal=1;
                break;
            case 11:
                realTypeVal=2;
                break;
            case 12:
                realTypeVal=3;
                break;
            case 13:
                realTypeVal=4;
                break;
            case 14:
                realTypeVal=5;
                break;
            // There is no case for external 15, so it falls to default along with every other
            // unlisted value.
            case 16:
                realTypeVal=7;
                break;
            case 17:
                realTypeVal=8;
                break;
            case 18:
                realTypeVal=9;
                break;
            case 19:
                realTypeVal=10;
                break;
            case 20:
                realTypeVal=11;
                break;
            case 21:
                realTypeVal=12;
                break;
            case 22:
                realTypeVal=13;
                break;
            case 23:
                realTypeVal=14;
                break;
            case 24:
                realTypeVal=15;
                break;

            // 99 draws a fresh internal code from 1 to 5 on each call, so repeated calls can pick
            // different effects.
            case 99:
                realTypeVal=getRandom();
                break;

                // 999 matches no case in startAnim, so the call does nothing.
                default:
                    realTypeVal=999;//实际是没数据的
        }

        return realTypeVal;
    }

}
