/*
 * Sizes a view from a source size scaled by an integer ratio, centers it on the screen, and keeps
 * the resulting sizes in static fields for other code to read. If both size pairs are positive,
 * the second pair's layout replaces the first's, because each block sets new layout params on the
 * same view.
 */
package com.jalriza.lingxin_app.Business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SetScreen {
    /*
    * 设置投屏跟随
    * */
    public static int delowidth;
    public static int deloheight;
    public static int dewidth;
    public static int deheight;

    public static void SetScreenlocation(int screenw, int screenh, int opw, int oph, int mulopw, int mulopheight,int deviationratio,View monitorLayer) {
        ViewGroup.LayoutParams LayoutParams = null;
        if (opw > 0 && oph > 0) {
            // Worked example: screenw 1920, opw 640 and ratio 2 give width 1280 and a left margin
            // of (1920-640)/2 - (1280-640)/2 = 640 - 320 = 320, which centers the 1280-wide view.
            // The right and bottom margins are fixed at 200.
            int width = opw * deviationratio;
            int height = oph * deviationratio;
            LayoutParams = new FrameLayout.LayoutParams(width, height);
            monitorLayer.setLayoutParams(LayoutParams);

            // The cast holds because the view now carries the FrameLayout.LayoutParams created
            // just above.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) monitorLayer.getLayoutParams();
            layoutParams.setMargins((screenw - opw) / 2 - (width - opw) / 2, (screenh - oph) / 2 - (height - oph) / 2, 200, 200);
            monitorLayer.setLayoutParams(layoutParams);
            dewidth = width;
            deheight = height;
            // Here delowidth and deloheight hold the extra size added by scaling, whereas the
            // second block stores the unscaled size instead.
            delowidth = width - opw;
            deloheight = height - oph;
        }
        if (mulopw > 0 && mulopheight > 0) {
            int width = mulopw * deviationratio;
            int height = mulopheight * deviationratio;
            LayoutParams = new FrameLayout.LayoutParams(width, height);
            monitorLayer.setLayoutParams(LayoutParams);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) monitorLayer.getLayoutParams();
            layoutParams.setMargins((screenw - mulopw) / 2 - (width - mulopw) / 2, (screenh - mulopheight) / 2 - (height - mulopheight) / 2, 200, 200);
            monitorLayer.setLayoutParams(layoutParams);
            dewidth = width;
            deheight = height;
            delowidth = width / deviationratio;
            deloheight = height / deviationratio;
        }
    }


}
