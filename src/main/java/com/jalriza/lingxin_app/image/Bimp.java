/*
 * A single static, mutable list of strings shared by every user of the class.
 */
package com.jalriza.lingxin_app.image;

import java.util.ArrayList;
import java.util.List;

//已选图片的路径
public class Bimp {
    public static List<String> mDrr = new ArrayList<String>();
}
