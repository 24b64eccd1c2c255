/*
 * Builds a new list of ten frame drawable ids on each call, so a caller may change it without
 * affecting others.
 */
package com.jalriza.devicescan.util;

import com.jalriza.lingxin_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域边框图片，下标即边框类型(AreaBasic.borderType)
 */
public class PictureArrayUtils {

    public static List<Integer> getPictures() {
        // Positions run 0 to 9, so frame_1 sits at index 0 and index n holds frame_(n+1).
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.frame_1);
        list.add(R.drawable.frame_2);
        list.add(R.drawable.frame_3);
        list.add(R.drawable.frame_4);
        list.add(R.drawable.frame_5);
        list.add(R.drawable.frame_6);
        list.add(R.drawable.frame_7);
        list.add(R.drawable.frame_8);
        list.add(R.drawable.frame_9);
        list.add(R.drawable.frame_10);
        return list;
    }
}
