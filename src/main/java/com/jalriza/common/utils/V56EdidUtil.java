/*
 * Computes limits for a user-defined display resolution from a fixed maximum pixel clock, with 60
 * fps as the reference rate. Each max method first looks up horizontal and vertical blanking
 * totals for the given active size through caculateHVblankTotal, then divides the clock by the
 * frame size including those blanks. Integer division truncates every result, and each result is
 * capped at its MAX_CUSTOMIZED constant or at 120 fps.
 */
package com.jalriza.common.utils;

public class V56EdidUtil {

    public static final int MAX_CUSTOMIZED_RESO_HACT = 3960;
    public static final int MAX_CUSTOMIZED_RESO_VACT = 2000;

    public static final int MIN_CUSTOMIZED_RESO_HACT = 256;
    public static final int MIN_CUSTOMIZED_RESO_VACT = 128;

    public static final int DEF_HblankTotal = 120;
    public static final int DEF_HblankTotal_H1 = 320;
    public static final int DEF_HblankTotal_H2 = 480;
    public static final int DEF_HblankTotal_H3 = 640;
    public static final int DEF_VblankTotal = 40;
    public static final int DEF_VblankTotal_V1 = 80;
    public static final int DEF_VblankTotal_V2 = 160;
    public static final int DEF_VblankTotal_V3 = 320;


    public static final long MAX_OutputPixcelClock = 175000000L;

    private static final int UserPrefResolutionCusFps = 60;

    /**
     * 生成EDID用的
     */
    public static int maxValueOfCusResoVActive(int mHAct, int mVAct) {
        int[] hvBlankTotals = caculateHVblankTotal(mHAct, mVAct);
        // For 1920x1080 the blanks are 280 and 45, so 175000000/60 = 2916666, /2200 = 1325, and
        // minus 45 gives 1280 lines.
        long result = MAX_OutputPixcelClock / UserPrefResolutionCusFps / (mHAct + hvBlankTotals[0]) - hvBlankTotals[1];

        if (result > MAX_CUSTOMIZED_RESO_VACT) {
            result = MAX_CUSTOMIZED_RESO_VACT;
        }

        return (int) result;
    }


    public static int maxValueOfCusResoHActive(int mHAct, int mVAct) {
        int[] hvBlankTotals = caculateHVblankTotal(mHAct, mVAct);
        // For 1920x1080, 2916666/(1080+45) = 2592, and minus 280 gives 2312 pixels.
        long result = MAX_OutputPixcelClock / UserPrefResolutionCusFps / (mVAct + hvBlankTotals[1]) - hvBlankTotals[0];
        if (result > MAX_CUSTOMIZED_RESO_HACT) {
            result = MAX_CUSTOMIZED_RESO_HACT;
        }
        return (int) result;
    }

    public static int MaxValueOfCusResoFPS(int mHAct, int mVAct) {
        int[] hvBlankTotals = caculateHVblankTotal(mHAct, mVAct);
        // For 1920x1080 the frame is 2200*1125 = 2475000 pixels, so 175000000/2475000 = 70; the
        // method returns the smaller of that and 120.
        int result = (int) (MAX_OutputPixcelClock / ((mHAct + hvBlankTotals[0]) * (mVAct + hvBlankTotals[1])));
        int r = 120;

        if (result > r) {
            result = r;
        } else {
            r = result;
        }
        return r;
    }


    public static int MinValueOfCusResoFPS() {
        // A fixed lower bound that does not depend on the resolution.
        return 23;
    }

    /**
     * 根据分辨率获取blanktotal
     */
    private static int[] caculateHVblankTotal(int nowHActive, int nowVActive) {
        // Starts from 160 and 30: 1680x1050 keeps both, 1280x720 keeps the vertical value and
        // 1920x1200 keeps the horizontal one, while any size not listed falls back to 120 and 40.
        // Returns {horizontal, vertical}.
        int hBlankTotal = 160;
        int vBlankTotal = 30;

        if (nowHActive == 800 && nowVActive == 600) {
            hBlankTotal = 256;
            vBlankTotal = 28;
        } else if (nowHActive == 1024 && nowVActive == 768) {
            hBlankTotal = 320;
            vBlankTotal = 38;
        } else if (nowHActive == 1280 && nowVActive == 720) {
            hBlankTotal = 370;
        } else if (nowHActive == 1280 && nowVActive == 1024) {
            hBlankTotal = 408;
            vBlankTotal = 42;
        } else if (nowHActive == 1440 && nowVActive == 900) {
            hBlankTotal = 464;
            vBlankTotal = 34;
        } else if (nowHActive == 1600 && nowVActive == 1200) {
            hBlankTotal = 560;
            vBlankTotal = 50;
        } else if (nowHActive == 1680 && nowVActive == 1050) {
            // keeps the initial blank totals
        } else if (nowHActive == 1920 && nowVActive == 1080) {
            hBlankTotal = 280;
            vBlankTotal = 45;
        } else if (nowHActive == 1920 && nowVActive == 1200) {
            vBlankTotal = 35;
        } else {
            hBlankTotal = DEF_HblankTotal;
            vBlankTotal = DEF_VblankTotal;
        }

        return new int[]{hBlankTotal, vBlankTotal};
    }

}
