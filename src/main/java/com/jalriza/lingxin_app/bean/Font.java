/*
 * Lists the bundled fonts, each with a numeric id, a font file name and a display name, and builds
 * name and file lists from them. getFontCNNameCompletedList also checks Hawk storage and keeps
 * only fonts recorded as present, placing them after a default entry.
 */
package com.jalriza.lingxin_app.bean;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * 自定义字体
 */
public enum Font {
    SIM_KAI(0,"simkai.ttf","楷体"),
    SIM_LI(1,"simli.ttf","隶书"),
    SIM_FANGSONG(2,"simfang.ttf","仿宋"),
    SIM_KT(3,"simkt.ttf","卡通"),
    /**
     * The ids skip 4, so ordinal and value differ from this constant on: SIM_SJT has ordinal 4 but
     * value 5.
     */
    SIM_SJT(5,"simsjt.ttf","瘦金体"),
    SIM_CY(6,"simcy.ttf","彩云"),
    SIM_FZCY(7,"simfzcy.ttf","方正粗圆");

    public byte value;
    private String fontFile;
    private String fontName;

    Font(int font, String fontFile, String fontName) {
        // The byte cast keeps ids from 0 to 127 unchanged.
        this.value = (byte)font;
        this.fontFile = fontFile;
        this.fontName = fontName;
    }

    public byte getValue() {
        return value;
    }

    public String getFontFile() {
        return fontFile;
    }

    public String getFontName() {
        return fontName;
    }

    public static ArrayList<String> getFontNameList(){
        Font[] values = Font.values();
        ArrayList<String> fontNames = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            String fontName = values[i].getFontName();
            // Drops any font whose display name equals this string, and keeps the other names in
            // enum order.
            if (!"古印体".equals(fontName)){
                fontNames.add(fontName);
            }
        }

        return fontNames;
    }

    public static String[] getFontFileArray(){
        Font[] values = Font.values();
        String[] fontNames = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            String fontName = values[i].getFontFile();
            fontNames[i] = fontName;
        }

        return fontNames;
    }

    public static ArrayList<String> getFontCNNameCompletedList(){
        Font[] values = Font.values();
        ArrayList<String> fontNames = new ArrayList<>();
        // The default-font label always comes first, so stored fonts start at index 1 of the
        // returned list.
        fontNames.add(MyApplication.getAppContext().getString(R.string.default_font));
        for (int i = 0; i < values.length; i++) {
            // Reads a boolean saved under the font's display name, defaulting to false, so fonts
            // never recorded are left out.
            boolean isExist = Hawk.get(values[i].getFontName(), false);
            if (isExist) {
                fontNames.add(values[i].getFontName());
            }
        }

        return fontNames;
    }

    /**
     * position is an ordinal index, not the value field, so position 4 returns simsjt.ttf even
     * though its value is 5. A position outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static String getFontNameById(int position){
        Font[] values = Font.values();
        return values[position].getFontFile();
    }

    public static String getFontCNNameById(int position){
        Font[] values = Font.values();
        return values[position].getFontName();
    }
}
