/*
 * Builds a small RTF document that lays out a digital clock from a DigitalClock's settings, writes
 * it to disk and returns its path. The single static method appends a fixed header (code page,
 * font table, colour table, default font, size and colour). It then adds up to four paragraphs in
 * a fixed order: lunar date, date, weekday and time. Each paragraph is a string of placeholder
 * tokens chosen by the show-item and style settings, and the show mode picks the separators. The
 * text is written as GB2312, replacing any file of the same name, and an empty string is returned
 * instead of the path if writing fails.
 */
package com.jalriza.common.utils;

import android.util.Log;

import com.jalriza.entity.q3.DigitalClock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class RTFUtils {

    // 创建数字时钟rtf文件
    public static String createRtfDocument(DigitalClock dc, String strFolder, int serialNo) {

        // strFolder is joined without adding a separator, so it must end with one: folder "out/"
        // and serialNo 3 give "out/dgclock3.rtf". A repeated serial number reuses, and overwrites,
        // the same file.
        String strPath = strFolder + "dgclock" + serialNo + ".rtf";

        StringBuilder sb = new StringBuilder();
        // Opens the outer RTF group that the " }" appended at the end closes. \ansicpg936 declares
        // a Chinese code page compatible with the GB2312 encoding used when writing, so literal
        // characters such as 年 and 时 appended below are stored as bytes that code page reads back.
        sb.append("{\\rtf1\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052");
        // Font table with two entries, f0 and f1, whose names are given as hex-escaped code-page
        // bytes; only f1 is selected below.
        sb.append("{\\fonttbl{\\f0\\fmodern\\fprq26\\fcharset134 \\'bb\\'aa\\'ce\\'c4\\'d6\\'d0\\'cb\\'ce;}{\\f1\\fmodern\\fprq6\\fcharset134\\'cb\\'ce\\'cc\\'e5;}}");
        // Colour table; the leading empty entry makes index 0 the default colour, so \cf6 below
        // picks the sixth listed entry, red 255 green 0 blue 0.
        sb.append("{\\colortbl;\\red0\\green0\\blue0;\\red0\\green0\\blue255;\\red0\\green255\\blue255;\\red0\\green255\\blue0;\\red255\\green0\\blue255;\\red255\\green0\\blue0;\\red255\\green255\\blue0;\\red255\\green255\\blue255;\\red0\\green0\\blue128;\\red0\\green128\\blue128;\\red0\\green128\\blue0;\\red128\\green0\\blue128;\\red128\\green0\\blue0;\\red128\\green128\\blue0;\\red128\\green128\\blue128;\\red192\\green192\\blue192;}");
        // \pard starts default paragraph formatting, \f1 selects the second font, \fs20 sets the
        // size in half-points (10 pt) and \cf6 sets the colour. Nothing later resets them, so they
        // apply to every paragraph appended afterwards.
        sb.append("{\\*\\generator Msftedit 5.41.21.2500;}\\viewkind4\\uc1\\pard\\lang2052\\f1\\fs20\\cf6");

        // content collects the tokens of one paragraph and is cleared before each group; a group
        // whose content stays empty appends no \par, so hidden groups leave no blank line.
        String content = "";
        String weekday = "%E";

        // Show mode picks the separator style: 0 puts Chinese unit characters after each token, 1
        // joins tokens with '-' and ':', and 2 uses day/month/year order with '/' and ':'. Any
        // other value matches no case, so the document holds only the header. A show item counts
        // as on when its string is non-empty, and a null value would throw from equals.
        switch (dc.getDc_showmode()) {
            case 0:
                // 农历
                if (!dc.getDc_showitem_ly().equals("")) {
                    content = content + "%N";

                }
                if (!dc.getDc_showitem_lm().equals("")) {
                    content = content + "%n";

                }
                if (!dc.getDc_showitem_ld().equals("")) {
                    content = content + "%r";
                }

                // Lunar tokens are run together with no separator, in year, month, day order, in
                // every mode.
                if (content.length() > 0) {
                    sb.append(content + "\\par");
                }

                // 日期
                content = "";
                if (!dc.getDc_showitem_year().equals("")) {
                    // Year style 0 selects %y and any other value %Y; the other two modes make the
                    // same choice.
                    if (dc.getDc_yearstyle() == 0) {
                        content = content + "%y" + "年";
                    } else {
                        content = content + "%Y" + "年";
                    }
                }
                if (!dc.getDc_showitem_month().equals("")) {
                    content = content + "%m" + "月";

                }
                if (!dc.getDc_showitem_day().equals("")) {
                    content = content + "%d" + "日";
                }

                if (content.length() > 0) {
                    sb.append(content + "\\par");
                }

                // The weekday paragraph is the single %E token, placed between the date and the
                // time.
                if (!dc.getDc_showitem_week().equals("")) {
                    // 星期
                    content = weekday;
                    sb.append(content);
                    sb.append("\\par");
                }

                // 时间
                content = "";
                if (!dc.getDc_showitem_hour().equals("")) {
                    if (dc.getDc_hourstyle() == 0) {
                        content = content + "%I" + "时";
                    } else {
                        content = content + "%H" + "时";
                    }
                }
                if (!dc.getDc_showitem_minute().equals("")) {
                    content = content + "%M" + "分";
                }
                if (!dc.getDc_showitem_second().equals("")) {
                    content = content + "%S" + "秒";
                }

                if (content.length() > 0) {
                    sb.append(content + "\\par");
                }

                break;

            case 1:
                // 农历
                content = "";
                if (!dc.getDc_showitem_ly().equals("")) {
                    content = content + "%N";
                }
                if (!dc.getDc_showitem_lm().equals("")) {
                    content = content + "%n";
                }
                if (!dc.getDc_showitem_ld().equals("")) {
                    content = content + "%r";
                }
                if (content.length() > 0) {
                    sb.append(content + "\\par");
                }

                // 日期
                content = "";
                if (!dc.getDc_showitem_year().equals("")) {
                    if (dc.getDc_yearstyle() == 0) {
                        // Each token gets a leading '-' and substring(1) below cuts the first one
                        // off, so any subset joins cleanly: year (style 1) plus day gives
                        // "-%Y-%d", written as "%Y-%d".
                        content = content + "-" + "%y";
                    } else {
                        content = content + "-" + "%Y";
                    }
                }
                if (!dc.getDc_showitem_month().equals("")) {
                    content = content + "-%m";
                }
                if (!dc.getDc_showitem_day().equals("")) {
                    content = content + "-%d";
                }

                if (content.length() > 0) {
                    sb.append(content.substring(1) + "\\par");
                }

                if (!dc.getDc_showitem_week().equals("")) {
                    // 星期
                    content = weekday;
                    sb.append(content);
                    sb.append("\\par");
                }

                // 时间
                content = "";
                if (!dc.getDc_showitem_hour().equals("")) {
                    if (dc.getDc_hourstyle() == 0) {
                        // The same leading-separator trick with ':': hour (style 0) plus second
                        // gives ":%I:%S", written as "%I:%S".
                        content = content + ":" + "%I";
                    } else {
                        content = content + ":" + "%H";
                    }
                }
                if (!dc.getDc_showitem_minute().equals("")) {
                    content = content + ":%M";
                }
                if (!dc.getDc_showitem_second().equals("")) {
                    content = content + ":%S";
                }

                if (content.length() > 0) {
                    sb.append(content.substring(1) + "\\par");
                }

                break;
            case 2:
                // 农历
                content = "";
                if (!dc.getDc_showitem_ly().equals("")) {
                    content = content + "%N";
                }
                if (!dc.getDc_showitem_lm().equals("")) {
                    content = content + "%n";
                }
                if (!dc.getDc_showitem_ld().equals("")) {
                    content = content + "%r";
                }
                if (content.length() > 0) {
                    sb.append(content + "\\par");
                }

                // 日期
                content = "";
                // Mode 2 builds the date in day, month, year order: all three with year style 0
                // give "/%d/%m/%y", written as "%d/%m/%y".
                if (!dc.getDc_showitem_day().equals("")) {
                    content = content + "/" + "%d";

                }
                if (!dc.getDc_showitem_month().equals("")) {
                    content = content + "/%m";

                }
                if (!dc.getDc_showitem_year().equals("")) {
                    if (dc.getDc_yearstyle() == 0) {
                        content = content + "/%y";
                    } else {
                        content = content + "/%Y";
                    }
                }
                if (content.length() > 0) {
                    sb.append(content.substring(1) + "\\par");
                }
                if (!dc.getDc_showitem_week().equals("")) {
                    // 星期
                    content = weekday;
                    sb.append(content);
                    sb.append("\\par");
                }
                // 时间
                content = "";
                if (!dc.getDc_showitem_hour().equals("")) {
                    if (dc.getDc_hourstyle() == 0) {
                        content = content + ":" + "%I";
                    } else {
                        content = content + ":" + "%H";
                    }
                }
                if (!dc.getDc_showitem_minute().equals("")) {
                    content = content + ":%M";
                }
                if (!dc.getDc_showitem_second().equals("")) {
                    content = content + ":%S";
                }

                if (content.length() > 0) {
                    sb.append(content.substring(1) + "\\par");
                }
                break;
        }

        // Closes the outer group opened by the header.
        sb.append(" }");

        File file = null;
        FileOutputStream fos = null;

        try {
            file = new File(strPath);
            // An existing file is deleted and recreated, so each call replaces the earlier content
            // for that serial number.
            if (file.exists()) {
                file.delete();
            }
            Log.d("TestFile", "Create the file:" + strPath);
            // mkdirs creates missing folders. A path with no parent folder makes getParentFile
            // return null, and the exception this raises is handled below like any write error.
            file.getParentFile().mkdirs();
            file.createNewFile();
            fos = new FileOutputStream(file);
            // GB2312 turns the Chinese unit characters into the double-byte form the \ansicpg936
            // header expects. Closing bw flushes the buffer and closes the chained streams.
            OutputStreamWriter dos = new OutputStreamWriter(fos, "GB2312");
            BufferedWriter bw = new BufferedWriter(dos);
            bw.write(sb.toString());
            bw.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
            // Any failure, including in encoding or folder creation, gives an empty path; the
            // method throws nothing, so this is the caller's only failure signal.
            strPath = "";
        } finally {
            // fos is closed again in case bw.close() was never reached; closing an already-closed
            // FileOutputStream has no further effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return strPath;
    }

}
