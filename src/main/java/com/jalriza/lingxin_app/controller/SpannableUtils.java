/*
 * Converts styled text between a SpannableString and a JSON string kept in the richText field of a
 * TextBasic row. On save, saveSpannableStringToJson finds the row by area id, applies its stored
 * font size to the view, has getCharList turn each character's spans and measured pixel size into
 * an AndroidChar, serializes the list with changeArrayDateToJson and updates the row. On load,
 * getSpannableStringFromJson parses the row's JSON through changeJsonToArray and puts spans back
 * onto the row's text by character index. Both directions depend on the same JSON key names.
 */
package com.jalriza.lingxin_app.controller;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.jalriza.common.utils.AndroidRichTextUtil;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.entity.q3.AndroidChar;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class SpannableUtils {
    private static final String TAG = "SpannableUtils";

    /**
     * 将SpannableString存储到数据库，将TextView的文本获取
     * 储存到数据库字段中。
     *
     * @param db              数据库操作对象，用于数据库存储
     * @param area_id         区域唯一id
     * @param spannableString style 对象
     * @param theTextThing    文字内容
     * @param theTextView     文字对应的 View
     */
    public static void saveSpannableStringToJson(DbManager db, String area_id, SpannableString spannableString, String theTextThing, DragScaleView2 theTextView) {
        // 在 保存前，先利用数据库 设置 这个区域的文字 大小
        LogUtil.d(TAG, "getTextSize: " + theTextView.getTextView().getTextSize() + ",height:," + "height" + theTextView.getLayoutParams().height);
        // If no row matches area_id, or the query throws, textBasic stays null and nothing is
        // saved.
        TextBasic textBasic = null;
        try {
            textBasic = db.selector(TextBasic.class).where("area_id", "=", area_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (textBasic != null) {
            // The stored font size string is applied before measuring, so the pixel widths
            // recorded by getCharList reflect that size.
            theTextView.setTextSize(Integer.parseInt(textBasic.getFontSize()));
            List<AndroidChar> tempList = getCharList(spannableString, theTextView.getTextView());
            String strChar = changeArrayDateToJson(tempList);
            LogUtil.d("vincent","saveSpannableStringToJson:" + strChar);
            // A null result means building the JSON failed, so the row keeps its previous
            // richText.
            if ( strChar!= null){
                textBasic.setRichText(strChar);
                try {
                    db.update(textBasic);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Span i is applied to character i of tb.getText(), so the list order must follow the text
     * order. Only bold, italic, strikethrough, underline and color are restored; font name, font
     * size and pixel sizes are parsed but not applied.
     */
    public static SpannableString getSpannableStringFromJson(TextBasic tb) {
        List<AndroidChar> charList = changeJsonToArray(tb);
        SpannableString tempSpan = new SpannableString(tb.getText());

        for (int i = 0; i < charList.size(); i++) {
            AndroidChar sampleChar = charList.get(i);

            if (sampleChar.isFontBold()) {
                tempSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (sampleChar.isFontItatic()) {
                tempSpan.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (sampleChar.isFontStrikethrough()) {
                tempSpan.setSpan(new StrikethroughSpan(),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }

            if (sampleChar.isFontUnderline()) {
                tempSpan.setSpan(new UnderlineSpan(),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }

            int tempColor = sampleChar.getCharsForeColor();

            // A stored color of 0, which optInt also returns when forecolor is missing, is drawn
            // red instead of as fully transparent black.
            if (tempColor == 0) {
                tempSpan.setSpan(new ForegroundColorSpan(Color.RED),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                tempSpan.setSpan(new ForegroundColorSpan(tempColor),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return tempSpan;

    }

    /**
     * 获取输入的SpannableString对象的各字符及对应的FontName，FontSize，Color等属性信息
     * 生成 AndroidChar 对象的集合
     *
     * @param theStyledString style 字符串
     * @param theTextView     文字区域对象
     * @return sampleList 文字属性集合
     */
    static List<AndroidChar> getCharList(SpannableString theStyledString,
                                         TextView theTextView) {

        // One entry is produced per UTF-16 char, so a character outside the basic plane yields two
        // entries.
        List<AndroidChar> sampleList = new ArrayList<>();
        // 判断是粗体，斜体，下划线，删除线。
        // 循环TextView.getText()的所有字符

        try {
            for (int i = 0; i <= theStyledString.length() - 1; i++) {

                AndroidChar tempChar = new AndroidChar();

                // getSpans(i, i + 1, ...) returns every span of that type covering char i, so a
                // span over a whole word is reported for each of its letters.
                StyleSpan[] styleSpans = theStyledString.getSpans(i, i + 1, StyleSpan.class);
                // 获取应用于这个字符的各种Span对象
                TextAppearanceSpan[] fontSpans = theStyledString.getSpans(i, i + 1, TextAppearanceSpan.class);
                ForegroundColorSpan[] colorSpans = theStyledString.getSpans(i, i + 1, ForegroundColorSpan.class);
                TypefaceSpan[] typefaceSpans = theStyledString.getSpans(i, i + 1, TypefaceSpan.class);
                RelativeSizeSpan[] relativeSizeSpans = theStyledString.getSpans(i, i + 1, RelativeSizeSpan.class);
                UnderlineSpan[] underLineSpans = theStyledString.getSpans(i, i + 1, UnderlineSpan.class);
                StrikethroughSpan[] strikeThroughSpans = theStyledString.getSpans(i, i + 1, StrikethroughSpan.class);

                tempChar.setStrChar(theStyledString.subSequence(i, i + 1).toString());

                for (StyleSpan styleSpan : styleSpans) {
                    if (styleSpan instanceof StyleSpan) {
                        if (styleSpan.getStyle() == android.graphics.Typeface.BOLD) {
                            tempChar.setFontBold(true);
                            System.out.println("isFontBold = " + tempChar.isFontBold());
                        }
                        if (styleSpan.getStyle() == android.graphics.Typeface.ITALIC) {
                            tempChar.setFontItatic(true);
                            System.out.println("isFontItatic = " + tempChar.isFontItatic());
                        }
                        // A single BOLD_ITALIC span sets both flags, the same as separate bold and
                        // italic spans do.
                        if (styleSpan.getStyle() == android.graphics.Typeface.BOLD_ITALIC) {
                            tempChar.setFontBold(true);
                            tempChar.setFontItatic(true);
                        }
                    }
                }

                // With no TextAppearanceSpan the name starts empty. When several spans of one type
                // cover a char, the last one in the array wins, and the TypefaceSpan loop below
                // runs after this one, so its family overrides this name.
                if (fontSpans.length == 0) {
                    tempChar.setFontName("");
                }

                for (TextAppearanceSpan fontSpan : fontSpans) {
                    if (fontSpan instanceof TextAppearanceSpan) {
                        tempChar.setFontName(fontSpan.getFamily());
                    }
                }

                for (ForegroundColorSpan colorSpan : colorSpans) {
                    if (colorSpan instanceof ForegroundColorSpan) {
                        tempChar.setCharsForeColor(colorSpan
                                .getForegroundColor());
                        System.out.println("Foreground = "
                                + tempChar.getCharsForeColor());
                    }
                }

                for (UnderlineSpan uSpan : underLineSpans) {
                    if (uSpan instanceof UnderlineSpan) {
                        // Framework span type ids are nonzero, so any UnderlineSpan here sets the
                        // flag, and the same holds for strikethrough below.
                        tempChar.setFontUnderline(uSpan.getSpanTypeId() == 0
                                ? false : true);
                        System.out.println("isFontUnderline = "
                                + tempChar.isFontUnderline());
                    }
                }

                for (StrikethroughSpan uSpan : strikeThroughSpans) {
                    if (uSpan instanceof StrikethroughSpan) {
                        tempChar.setFontStrikethrough(uSpan.getSpanTypeId() == 0
                                ? false : true);
                        System.out.println("isFontStrikethrough = "
                                + tempChar.isFontStrikethrough());
                    }
                }

                for (TypefaceSpan typefaceSpan : typefaceSpans) {
                    if (typefaceSpan instanceof TypefaceSpan) {
                        tempChar.setFontName(typefaceSpan.getFamily());
                        System.out.println("FontName = "
                                + tempChar.getFontName());
                    }
                }

                // The view's pixel text size is truncated to int and then divided by
                // MyProgram.logo.
                tempChar.setFontSize((int) (theTextView.getTextSize()) / MyProgram.logo);
                LogUtil.d("vincent", "setFontSize :" + theTextView.getTextSize() + ",getFontSize:" + tempChar.getFontSize());

                AndroidChar sampleChar = null;
                try {
                    // Measurement uses the view's paint and the char at i of the view's own text,
                    // not of theStyledString, so the two are expected to hold the same text.
                    sampleChar = AndroidRichTextUtil.getCharPixs(theTextView
                                    .getPaint(),
                            theTextView.getText().subSequence(i, i + 1),
                            tempChar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A char whose measurement throws or returns null is left out of the list
                // entirely.
                if (sampleChar != null) {
                    tempChar.setInt_pix_width(sampleChar.getInt_pix_width());
                    tempChar.setInt_pix_height(sampleChar.getInt_pix_height());
                    LogUtil.e(TAG, "setInt_pix_width: " + tempChar.getInt_pix_width() + ",height:" + tempChar.getInt_pix_height());
                    sampleList.add(tempChar);
                }
            }
        } catch (Exception e) {
            // A failure part way through returns the chars collected so far.
            e.printStackTrace();
        }

        return sampleList;
    }


    /**
     * 将 字符对象 集合 组成一个 JSON 对象返回。
     *
     * @param theArray 字符对象集合
     * @return j_character.toString()
     */
    static String changeArrayDateToJson(List<AndroidChar> theArray) {
        // Produces {"richtext":[{...}, ...]} with one object per char in list order; an empty list
        // gives {"richtext":[]}.
        int length = theArray.size();
        JSONArray j_array = null;
        try {
            j_array = new JSONArray();
            JSONObject j_character = new JSONObject();

            for (int i = 0; i < length; i++) {
                AndroidChar tempChar = theArray.get(i);
                JSONObject j_common_tem = new JSONObject();
                // These key names, including the spelling "itatic", must stay identical to the
                // ones changeJsonToArray reads.
                j_common_tem.put("fontName", tempChar.getFontName());
                j_common_tem.put("fontSize", tempChar.getFontSize());
                j_common_tem.put("strChar", tempChar.getStrChar());
                j_common_tem.put("pix_width", tempChar.getInt_pix_width());
                j_common_tem.put("pix_height", tempChar.getInt_pix_height());
                j_common_tem.put("bold", tempChar.isFontBold());
                j_common_tem.put("itatic", tempChar.isFontItatic());
                j_common_tem.put("strikethrough", tempChar.isFontStrikethrough());
                j_common_tem.put("underline", tempChar.isFontUnderline());
                j_common_tem.put("forecolor", tempChar.getCharsForeColor());

                j_array.put(j_common_tem);
            }

            j_character.put("richtext", j_array);
            return j_character.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put threw, so callers must handle null.
        return null;
    }

    /**
     * Rebuilds AndroidChar objects from the row's richText JSON in array order.
     */
    public static ArrayList<AndroidChar> changeJsonToArray(TextBasic tb) {
        ArrayList<AndroidChar> charList = new ArrayList<>();

        try {
            JSONObject j_object = new JSONObject(tb.getRichText());
            // A missing or null richtext member returns an empty list.
            if (!j_object.isNull("richtext")) {
                // The member is read as a string and parsed again, which works because it was
                // stored as an array.
                String j_array_str = j_object.getString("richtext");
                JSONArray j_array = new JSONArray(j_array_str);

                LogUtil.e(TAG, "changeJsonToArray: " + j_array.toString() + ",length:" + j_array.length());
                int length = j_array.length();

                for (int i = 0; i < length; i++) {
                    JSONObject j_common_tem = j_array.getJSONObject(i);

                    AndroidChar tempChar = new AndroidChar();
                    // Missing keys fall back to the opt defaults of false, 0 and the empty string
                    // instead of failing.
                    tempChar.setFontBold(j_common_tem.optBoolean("bold"));
                    tempChar.setFontItatic(j_common_tem.optBoolean("itatic"));
                    tempChar.setFontStrikethrough(j_common_tem
                            .optBoolean("strikethrough"));
                    tempChar.setFontUnderline(j_common_tem.optBoolean("underline"));
                    tempChar.setCharsForeColor(j_common_tem.optInt("forecolor"));
                    tempChar.setInt_pix_width(j_common_tem.optInt("pix_width"));
                    tempChar.setInt_pix_height(j_common_tem.optInt("pix_height"));
                    tempChar.setStrChar(j_common_tem.optString("strChar"));
                    tempChar.setFontName((j_common_tem.optString("fontName")));
                    tempChar.setFontSize(j_common_tem.optInt("fontSize"));

                    charList.add(tempChar);
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a null richText or a non-object element stops parsing here, and the
            // elements read so far are returned.
            e.printStackTrace();
        }
        return charList;
    }

}
