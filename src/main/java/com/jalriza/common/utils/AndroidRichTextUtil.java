/*
 * Renders a rich text element to PNG files with a transparent background and returns their paths
 * in display order. createRichTextPictures parses the element's box and turns the text data into
 * per-character measurements. For side types 2, 4 and 9 shown on one line it draws the whole text
 * once and cuts it into box-wide slices; otherwise it lays the characters out into box-sized
 * areas, one file per area. The layout methods group neighbouring characters with identical style
 * into runs that carry a start point and width, and drawRtfTextPicture paints one run onto a
 * shared canvas, saving the bitmap when told it is the last run. The static index set at the start
 * of createRichTextPictures names every file, including the slices cut by
 * getTextPicturesCollection.
 */
package com.jalriza.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.gson.Gson;
import com.jalriza.entity.q3.AndroidChar;
import com.jalriza.entity.q3.AndroidDrawAreaInfomation;
import com.jalriza.entity.q3.AndroidDrawResult;
import com.jalriza.entity.q3.AndroidTextDrawToPicture;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.bean.TextEle;
import com.jalriza.lingxin_app.controller.SpannableUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static; the only mutable state carried between calls is the index field and the
 * gradient field, each written by one step and read by later ones.
 */
public class AndroidRichTextUtil {

    private final static String TAG = "AndroidRichTextUtil";

    /**
     * Copied from index1 at the start of createRichTextPictures and read by
     * getTextPicturesCollection when naming slices, so that method names its files correctly only
     * after createRichTextPictures has set it for the same element.
     */
    private static int index;

    /**
     * Returns the paths of the PNG files written for one text element. Width, height, left and top
     * arrive as strings and are parsed first; a non-numeric value, an empty character list or any
     * other exception is printed and ends the work, returning the paths gathered so far, which may
     * be none.
     */
    public static List<String> createRichTextPictures(TextEle textEleFromXml, TextBasic textBasic, String filePath,
                                                      int index1, String Renderer) {
        List<String> lsTextPics = new ArrayList<>();
        index = index1;
        // Every output file lives in a text subfolder of filePath; savePng creates that folder
        // when it is missing.
        String strBasePath = filePath + "/" + "text/";
        // Holds the whole single-line text before slicing, e.g. index 3 gives text/text3_0000.png;
        // only the side-type 2, 4 and 9 single-line branch writes it, and it is deleted once the
        // slices exist.
        String firstFilePath = strBasePath + "text" + index + "_" + "0000" + ".png";
        LogUtil.e(TAG, "createRichTextPictures: " + firstFilePath);

        try {
            int width = Integer.parseInt(textEleFromXml.getWidth());
            int height = Integer.parseInt(textEleFromXml.getHeight());
            //左上角坐标
            int left = Integer.parseInt(textEleFromXml.getLeft());
            int top = Integer.parseInt(textEleFromXml.getTop());

            // 刷新删除Text部分纹理数据
            FileUtil.deleteFileList(strBasePath, "Text" + index);

            //总体逻辑，先按行分层绘制，然后按图片规定的宽度分图片画
            //中文件名计数从0000开始
            //lsChar直接是【AndroidChar】数据
            List<AndroidChar> lsChar = SpannableUtils.changeJsonToArray(textBasic);
            // lsChar.get(0) throws when the text yields no characters, so an empty text goes
            // straight to the outer catch and returns an empty list.
            LogUtil.e(TAG, "lsChar.size:" + lsChar.size() + "," +
                    "strChar:" + lsChar.get(0).getStrChar() + "," +
                    "width:" + lsChar.get(0).getInt_pix_width());

            //siderType
            int iSiderType = Integer.valueOf(textEleFromXml.getSiderType());
            // Side types 2, 4 and 9 have their own branch; every other value, including 1 and 3,
            // falls to default, which never slices.
            switch (iSiderType) {
                case 2:
                case 4:
                case 9:
                    // textShow "1" selects one unwrapped line; any other value wraps the text into
                    // lines and areas.
                    if (textBasic.getTextShow().equals("1")) {
                        LogUtil.e(TAG, "lh_test: " + new Gson().toJson(lsChar) + ",width:" + width
                                + ",height:" + height);
                        //先画一张完整的单行图片，再计算需要切分的【张数】
                        AndroidDrawAreaInfomation singleLine = AndroidRichTextUtil.drawRtfTextPictureBySingleLine(lsChar, width, height);
                        // The slice count is the ceiling of total width over box width, e.g. total
                        // 250 and width 100 give wait 2 and remainder 50, so wait becomes 3.
                        int quyu = singleLine.getDrawCharsTotalWidth() % width;
                        int wait = singleLine.getDrawCharsTotalWidth() / width;
                        if (quyu != 0) {
                            wait += 1;
                        }
                        System.out.println("原始图片宽度 = " + singleLine.getDrawCharsTotalWidth());
                        System.out.println("原始图片高度 = " + height);
                        // The canvas is as wide as the full text and as tall as the box, filled
                        // with colour 0, which is fully transparent, so only the glyphs are opaque
                        // in the PNG.
                        AndroidDrawResult adr = AndroidRichTextUtil.drawTextBackgroundPicture(0, left, top, singleLine.getDrawCharsTotalWidth(), height);

                        // All runs are drawn onto the same canvas; passing true only for the last
                        // run makes the file be written once, after every run is on it. With no
                        // runs nothing is saved here.
                        for (int j = 0; j <= singleLine.getLsTextDrawToPicture().size() - 1; j++) {
                            AndroidTextDrawToPicture atdtp = singleLine.getLsTextDrawToPicture().get(j);

                            // The element's font family replaces the run's family only when it is
                            // not null, and the font path is copied along with it even if that
                            // path is null.
                            String fontFamily = textBasic.getFontFamily();
                            String fontPath = textBasic.getFontPath();
                            if (fontFamily != null) {
                                atdtp.setFontFamily(fontFamily);
                                atdtp.setFontPath(fontPath);
                            }

                            if (j == singleLine.getLsTextDrawToPicture().size() - 1) {
                                drawRtfTextPicture(adr, atdtp, firstFilePath, width, height,textBasic.getColorful(),true);
                            } else {
                                drawRtfTextPicture(adr, atdtp, firstFilePath, width, height,textBasic.getColorful(),false);
                            }
                        }

                        // Cuts the saved full image into wait pieces of box width, the last one
                        // trimmed to what is left; the pieces are numbered from 0001 upward.
                        lsTextPics = getTextPicturesCollection(width, height, singleLine.getDrawCharsTotalWidth(), height, firstFilePath, iSiderType, wait);

                        // 删除原始的文本图片
                        File file = new File(firstFilePath);
                        if (file.exists() && file.isFile()) {
                            boolean delFlag = file.delete();
                            System.out.println("delFlag = " + delFlag);
                        }
                    } else {
                        // With alignment 0 the align step returns the wrapped areas unchanged, so
                        // this is just the multi-line layout.
                        List<AndroidDrawAreaInfomation> lsDrawAreas1 = updateTextPictureListByTextAlign(
                                createTextPictureListByMultipleLine(textBasic, lsChar, width, height), 0, width, height);

                        if (lsDrawAreas1 != null) {
                            for (int i = 0; i <= lsDrawAreas1.size() - 1; i++) {
                                // One file per area, named Text, the index and the area number in
                                // four digits, e.g. index 3 and area 1 give Text3_0001.png.
                                String strtpPNGFileName = strBasePath + "Text" + index + "_" + String.format("%04d", i) + ".png";
                                AndroidDrawAreaInfomation curAdai = lsDrawAreas1.get(i);
                                // Each area gets a fresh transparent canvas of its own size, which
                                // the multi-line layout sets to the full box width and height.
                                AndroidDrawResult adr = AndroidRichTextUtil.drawTextBackgroundPicture(0, 0, 0, curAdai.getArea_width(), curAdai.getArea_height());

                                // 字体大小
                                try {
                                    // A non-numeric font size is only printed; drawing goes on and
                                    // each run is drawn at its own font size.
                                    Integer.parseInt(textBasic.getFontSize());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // Runs are painted in list order onto the shared canvas, and the
                                // last one triggers the save.
                                for (int j = 0; j <= curAdai.getLsTextDrawToPicture().size() - 1; j++) {
                                    AndroidTextDrawToPicture atdtp = curAdai.getLsTextDrawToPicture().get(j);

                                    String fontFamily = textBasic.getFontFamily();
                                    String fontPath = textBasic.getFontPath();
                                    if (fontFamily != null) {
                                        atdtp.setFontFamily(fontFamily);
                                        atdtp.setFontPath(fontPath);
                                    }

                                    //最后一个参数ischange表示是否为最后一个字符集合，是则保存图片
                                    if (j == curAdai.getLsTextDrawToPicture().size() - 1) {
                                        drawRtfTextPicture(adr, atdtp, strtpPNGFileName, width, height,textBasic.getColorful(),true);
                                    } else {
                                        drawRtfTextPicture(adr, atdtp, strtpPNGFileName, width, height,textBasic.getColorful(),false);
                                    }
                                }//end for-j
                                // The path is added whether or not savePng succeeded, since
                                // savePng only prints its errors.
                                lsTextPics.add(strtpPNGFileName);
                            } //end for-i
                        }
                    }
                    break;

                default:
                    List<AndroidDrawAreaInfomation> lsDrawAreas;
                    if (textBasic.getTextShow().equals("1")) {
                        // Splits the text into areas one box wide; a character that would overflow
                        // starts the next area, so each area becomes one picture.
                        lsDrawAreas = createTextPictureListBySingleLine(lsChar, width, height);
                    } else {
                        //多行绘制，最终返回分区集合
                        lsDrawAreas = createTextPictureListByMultipleLine(textBasic, lsChar, width, height);
                        // get(0) throws on an empty result, and the outer catch then returns an
                        // empty list.
                        LogUtil.e("lsPictureToTextContent", "createRichTextPictures: "
                                + lsDrawAreas.get(0).getArea_height() + "      are_width:"
                                + lsDrawAreas.get(0).getArea_height() + "  undrawCharsTotalHeight:"
                                + lsDrawAreas.get(0).getUndrawCharsTotalHeight() + "  drawCharsTotalHeight:"
                                + lsDrawAreas.get(0).getDrawCharsTotalHeight() + "  drawCharsTotalWidth:"
                                + lsDrawAreas.get(0).getDrawCharsTotalWidth() + "  area_showLines:"
                                + lsDrawAreas.get(0).getArea_showLines());
                    }

                    //设置对齐方式，这里固定为靠左(0)
                    lsDrawAreas = updateTextPictureListByTextAlign(lsDrawAreas, 0, width, height);
                    LogUtil.e("lsPictureToTextContent", "createRichTextPictures: "
                            + lsDrawAreas.get(0).getArea_height() + "      are_width:"
                            + lsDrawAreas.get(0).getArea_height() + "  undrawCharsTotalHeight:"
                            + lsDrawAreas.get(0).getUndrawCharsTotalHeight() + "  drawCharsTotalHeight:"
                            + lsDrawAreas.get(0).getDrawCharsTotalHeight() + "  drawCharsTotalWidth:"
                            + lsDrawAreas.get(0).getDrawCharsTotalWidth() + "  area_showLines:"
                            + lsDrawAreas.get(0).getArea_showLines());

                    if (lsDrawAreas != null) {
                        //逐个分区绘制文字图片
                        for (int i = 0; i <= lsDrawAreas.size() - 1; i++) {
                            //文件名格式为Text0000_0000.png
                            String strtpPNGFileName = strBasePath + "Text" + index + "_" + String.format("%04d", i) + ".png";
                            AndroidDrawAreaInfomation curAdai = lsDrawAreas.get(i);
                            //按curAdai的宽和高，画一个背景
                            AndroidDrawResult adr = AndroidRichTextUtil.drawTextBackgroundPicture(0, 0, 0,
                                    curAdai.getArea_width(), curAdai.getArea_height());

                            //遍历分区内的每个字符集合
                            for (int j = 0; j <= curAdai.getLsTextDrawToPicture().size() - 1; j++) {
                                AndroidTextDrawToPicture atdtp = curAdai.getLsTextDrawToPicture().get(j);
                                LogUtil.e(TAG, "createRichTextPictures: " + atdtp.getIntContent_Y() + "    ---"
                                        + atdtp.getIntStrContentHeighttPixs());
                                LogUtil.e(TAG, "createRichTextPictures: " + atdtp.getStrTextChars());

                                // Same override as in the other branches: a non-null element
                                // family and its path take over from the run's font.
                                String fontFamily = textBasic.getFontFamily();
                                String fontPath = textBasic.getFontPath();
                                if (fontFamily != null) {
                                    atdtp.setFontFamily(fontFamily);
                                    atdtp.setFontPath(fontPath);
                                }
                                // A non-numeric size only prints a stack trace and does not stop
                                // the loop.
                                try {
                                    Integer.parseInt(textBasic.getFontSize());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                //最后一个参数ischange表示是否为最后一个字符集合，是则保存图片
                                if (j == curAdai.getLsTextDrawToPicture().size() - 1) {
                                    drawRtfTextPicture(adr, atdtp, strtpPNGFileName, width,height, textBasic.getColorful(),true);
                                } else {
                                    drawRtfTextPicture(adr, atdtp, strtpPNGFileName, width,height, textBasic.getColorful(),false);
                                }

                            }//end for-j
                            // Each area contributes exactly one path, in area order.
                            lsTextPics.add(strtpPNGFileName);
                        } //end for-i
                    }
                    break;
            } //end switch

            System.out.println("lsTextPics-size = " + lsTextPics.size());
        } catch (Exception ex) {
            // Any failure inside, including bad numbers or a missing first character, is printed
            // rather than thrown, so callers get a list instead of an exception.
            ex.printStackTrace();
        }

        return lsTextPics;

    }
    /**
     * 获取字符的宽度与高度
     */
    public static AndroidChar getCharPixs(TextPaint paint, CharSequence text, AndroidChar aChar) {
        AndroidChar resultAChar = new AndroidChar();

        if (aChar.isFontBold()) {
            paint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
        }

        // Width is the advance of the first character, divided by MyProgram.logo and then rounded
        // up.
        int width = (int) Math.ceil(paint.measureText(text, 0, 1) / MyProgram.logo);

        resultAChar.setInt_pix_width(width);

        Paint.FontMetrics fm = paint.getFontMetrics();

        // Height is the font's ascent-to-descent span, rounded up first and only then divided by
        // MyProgram.logo, the reverse order of the width; e.g. ascent -28.3 and descent 7.1 give
        // 35.4, which becomes 36 before the division.
        int height = (int) Math.ceil(fm.descent - fm.ascent) / MyProgram.logo;

        resultAChar.setInt_pix_height(height);
        LogUtil.e("计算字符宽", "字符:" + text + "width:" + width);
        LogUtil.e("计算字符宽", "字符:" + text + "---height:" + height);
        return resultAChar;
    }

    //根据传入的形式(闪烁或者翻页)和整文字图片的规格得到要分图片的文件名集合
    public static List<String> getTextPicturesCollection(int PicWidth, int PicHeight, int TxtPicWidth,
                                                         int TxtPicHeight, String txtPicFileNmae, int lm, int PicCount) {
        List<String> lsTextPics = new ArrayList<String>();
        //所有分图片都从原始的整文字图片截取
        String path = txtPicFileNmae.substring(0, txtPicFileNmae.lastIndexOf("/") + 1);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps the alpha channel, so the transparent background survives decoding and
        // re-saving.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            switch (lm) {
                case 1:
                case 3:
                    //按图片宽度依次截取
                    for (int i = 0; i <= PicCount - 1; i++) {
                        //Text0000_0003.png
                        //0000是下标，0003是第几张图片
                        String outName = path + "Text" + index + "_" +
                                String.format("%04d", i + 1) +
                                ".png";

                        // The source is decoded again for every piece, so each cut works from a
                        // fresh bitmap.
                        Bitmap originalImage = BitmapFactory.decodeFile(txtPicFileNmae, options);
                        // Piece i starts at x = PicWidth * i, e.g. width 100 gives 0, 100 and 200.
                        Bitmap tailPix = BitmapCut.ImageCutBySize(originalImage, PicWidth * i, 0, PicWidth, PicHeight);
                        savePng(tailPix, outName);
                        lsTextPics.add(outName);
                    }
                    break;
                case 2:
                case 4:
                case 9:
                    //翻页，每个区域有多个图片
                    //对于多余的一部分，循环到尾巴的时候特殊处理
                    int totalWidth = TxtPicWidth;
                    for (int i = 0; i <= PicCount - 1; i++) {
                        //Text0000_0003.png
                        //0000是下标，0003是第几张图片
                        String outName = path + "Text" + index + "_" +
                                String.format("%04d", i + 1) +
                                ".png";

                        Bitmap originalImage = BitmapFactory.decodeFile(txtPicFileNmae, options);
                        Bitmap segPicture;
                        // Every piece but the last is PicWidth wide and the last takes whatever
                        // remains of TxtPicWidth, e.g. TxtPicWidth 250, PicWidth 100 and PicCount
                        // 3 give widths 100, 100 and 50 at x 0, 100 and 200.
                        if (i != PicCount - 1) {
                            segPicture = BitmapCut.ImageCutBySize(originalImage, i * PicWidth, 0, PicWidth, PicHeight);
                            LogUtil.e("width", "width: " + PicWidth);

                        } else {
                            segPicture = BitmapCut.ImageCutBySize(originalImage, i * PicWidth, 0, totalWidth - i * PicWidth, PicHeight);
                            LogUtil.e("width", "width: " + (totalWidth - i * PicWidth));
                        }

                        savePng(segPicture, outName);
                        lsTextPics.add(outName);
                    }
                    break;
            }
        } catch (Exception ex) {
            // A failure ends the cutting; the paths of pieces already saved are still returned.
            LogUtil.e("Exception", "getTextPicturesCollection: " + ex.getMessage());
            ex.printStackTrace();
        }

        return lsTextPics;
    }

    /**
     * 生成字符串图片，单行
     * lsAimChar 要画的字符集合
     * width是矩形截得的宽度
     * height是矩形截得的高度
     *
     * height/2为字符纵坐标中心
     */
    public static AndroidDrawAreaInfomation drawRtfTextPictureBySingleLine(List<AndroidChar> lsAimChar, int width, int height) {

        AndroidDrawAreaInfomation resultAdai = new AndroidDrawAreaInfomation();
        List<AndroidTextDrawToPicture> lsatdp = new ArrayList<AndroidTextDrawToPicture>();
        // Running right edge of everything placed so far; after the loop it becomes the total
        // width.
        int charWidth = 0;
        for (int i = 0; i <= lsAimChar.size() - 1; i++) {
            AndroidChar aChar = lsAimChar.get(i);
            System.out.println("正在处理第【" + (i + 1) + "】个字符【" + aChar.getStrChar() + "】");

            //查询是否后一个字符和前一个是同一种形式，包括颜色，字体，大小
            boolean isPre = false;
            AndroidTextDrawToPicture atdp = new AndroidTextDrawToPicture();
            atdp.setStrTextChars(String.valueOf(aChar.getStrChar()));

            // Merging needs an earlier run to compare with, so the first character always starts a
            // run.
            if (i > 0 && lsatdp.size() > 0) {
                //前一个字符:
                AndroidTextDrawToPicture aPreChar = lsatdp.get(lsatdp.size() - 1);
                //对比他们的一切参数：
                if (aPreChar.isFontBold() == aChar.isFontBold()
                        && aPreChar.isFontUnderline() == aChar.isFontUnderline()
                        && aPreChar.isFontStrikethrough() == aChar.isFontStrikethrough()
                        && aPreChar.isFontItatic() == aChar.isFontItatic()
                        && aPreChar.getFontSize() == aChar.getFontSize()
                        && aPreChar.getFontName().equals(aChar.getFontName())
                        && aPreChar.getCharsForeColor() == aChar.getCharsForeColor()) {
                    isPre = true;
                    //与前一个字符合并，沿用其坐标
                    atdp.setStrTextChars(aPreChar.getStrTextChars() + aChar.getStrChar());
                    atdp.setIntContent_X(aPreChar.getIntContent_X());
                    atdp.setIntContent_Y(aPreChar.getIntContent_Y());
                    atdp.setFontBold(aChar.isFontBold());
                    atdp.setFontItatic(aChar.isFontItatic());
                    atdp.setFontUnderline(aChar.isFontUnderline());
                    atdp.setFontStrikethrough(aChar.isFontStrikethrough());
                    //字符宽是原来的加上现在的，高取当前字符的高
                    int iStrContentWidthPixs = aPreChar.getIntStrContentWidthPixs() + aChar.getInt_pix_width();
                    // Height is taken from the newest character rather than kept as a maximum.
                    int iStrContentHeightPixs = aChar.getInt_pix_height();
                    atdp.setIntStrContentWidthPixs(iStrContentWidthPixs);
                    atdp.setIntStrContentHeighttPixs(iStrContentHeightPixs);

                    charWidth += aChar.getInt_pix_width();

                    atdp.setFontName(aChar.getFontName());
                    atdp.setFontSize(aChar.getFontSize());
                    atdp.setCharsForeColor(aChar.getCharsForeColor());

                    // The old run is dropped and the merged one is added below, so the list holds
                    // one entry per run, e.g. three same-style characters end as one run of all
                    // three.
                    lsatdp.remove(lsatdp.size() - 1);
                }
            }

            if (isPre == false) {
                //不能合并时，作为新的字符集合
                charWidth += aChar.getInt_pix_width();
                //X坐标表示当前字符在这个整图的横坐标是最终的charWidth减去当前的宽度
                int xStart = charWidth - aChar.getInt_pix_width();
                //单行，所以纵坐标是图片高度的一半加上字符高度除以3
                int yStart = (height / 2) + (aChar.getInt_pix_height() / 3);
                //当前字符的图片宽和高就是字符的宽和高
                int iStrContentWidthPixs = aChar.getInt_pix_width();
                int iStrContentHeightPixs = aChar.getInt_pix_height();

                // e.g. box height 32, character height 24 and two 20-pixel characters in different
                // styles give runs at (0, 24) and (20, 24), since 32 / 2 + 24 / 3 = 24.
                atdp.setIntContent_X(xStart);
                atdp.setIntContent_Y(yStart);
                atdp.setIntStrContentWidthPixs(iStrContentWidthPixs);
                atdp.setIntStrContentHeighttPixs(iStrContentHeightPixs);

                atdp.setFontName(aChar.getFontName());
                atdp.setFontSize(aChar.getFontSize());
                atdp.setCharsForeColor(aChar.getCharsForeColor());

                atdp.setFontBold(aChar.isFontBold());
                atdp.setFontItatic(aChar.isFontItatic());
                atdp.setFontUnderline(aChar.isFontUnderline());
                atdp.setFontStrikethrough(aChar.isFontStrikethrough());
            }

            System.out.println("被画字符集合strChars = " + atdp.getStrTextChars());
            System.out.println("被画字符集合intContent_X = " + atdp.getIntContent_X());
            System.out.println("被画字符集合intContent_Y = " + atdp.getIntContent_Y());
            System.out.println("字符集合宽度  intStrContentWidthPixs = " + atdp.getIntStrContentWidthPixs());
            System.out.println("字符集合高度  intStrContentWidthPixs = " + atdp.getIntStrContentHeighttPixs());
            lsatdp.add(atdp);
        }

        // Throws on an empty list, which the caller's outer catch handles.
        AndroidChar lastAChar = lsAimChar.get(lsAimChar.size() - 1);
        //当最后一个字符斜体时，最后结算的宽度加一个高度的一半
        if (lastAChar.isFontItatic()) {
            // drawRtfTextPicture skews italic text by -0.5, leaning glyphs right by up to half
            // their height, so the total is widened by that much, e.g. width 200 and height 24
            // give 212.
            resultAdai.setDrawCharsTotalWidth(charWidth + (int) Math.ceil(lastAChar.getInt_pix_height() * 0.5f));
        } else {
            resultAdai.setDrawCharsTotalWidth(charWidth);
        }

        resultAdai.setLsTextDrawToPicture(lsatdp);
        return resultAdai;
    }

    /**
     * 生成字符串图片，多行
     */
    public static List<AndroidDrawAreaInfomation> createTextPictureListByMultipleLine(TextBasic textBasic, List<AndroidChar> lsAimChar, int width, int height) {

        List<AndroidDrawAreaInfomation> lsAdai = new ArrayList<AndroidDrawAreaInfomation>();

        List<AndroidTextDrawToPicture> LstCharsPrintToPicture = new ArrayList<AndroidTextDrawToPicture>();
        int layout_allWidth = width;//行宽，超过就会换行
        //大行高
        int layout_lineHeight = 0;
        //当前行已累计的宽度
        int layout_curWidth = 0;
        //当前字符集合的宽度
        int layout_charWidth = 0;
        //表示的是第几个正在填充的行,第一行从1开始
        int layout_lineNumber = 1;
        //当前分区已用高度，起始留2像素
        int layout_yPosition = 2;
        //当前分区字符的总宽度
        int layout_totalWidth = 0;

        //换行后为true，下一个字符不与前一个合并
        boolean isNewArea = false;
        //行高发生变化
        boolean changed = false;
        // Index i is decremented on a wrap, so a character can be visited twice; the loop still
        // advances because a character that starts a line always passes the fit test.
        for (int i = 0; i <= lsAimChar.size() - 1; i++) {
            AndroidChar aChar = lsAimChar.get(i);
            System.out.println("正在处理第【" + (i + 1) + "】个字符【" + aChar.getStrChar() + "】");
            // The line height is the tallest character seen on the line so far; a rise after the
            // first character sets changed so earlier runs on the line can be moved down to the
            // new baseline.
            if (layout_lineHeight < aChar.getInt_pix_height()) {
                layout_lineHeight = aChar.getInt_pix_height();
                if (i > 0) {
                    changed = true;
                }
            }
            //累加当前字符的宽度，与给定的宽度比较，超过了就另起一行
            layout_curWidth = layout_curWidth + aChar.getInt_pix_width();

            // A line is full only when the running width passes width and the line already holds
            // a character, so a character ending exactly at width still fits.
            if (layout_curWidth <= layout_allWidth || layout_curWidth == aChar.getInt_pix_width()) {
                //初始化字符集合
                AndroidTextDrawToPicture atdp = new AndroidTextDrawToPicture();
                //这里得到只是一个字符
                atdp.setStrTextChars(String.valueOf(aChar.getStrChar()));
                //行号，第一行为1
                atdp.setIntAimRowIndex(layout_lineNumber);

                //查询是否后一个字符和前一个是同一种形式，包括颜色，字体，大小
                boolean isPre = false;
                // isNewArea blocks merging with the last run of the previous line after a wrap, so
                // each line starts its own run.
                if (i > 0 && LstCharsPrintToPicture.size() > 0 && isNewArea == false) {
                    //前一个字符:
                    AndroidTextDrawToPicture aPreChar = LstCharsPrintToPicture.get(LstCharsPrintToPicture.size() - 1);
                    //对比他们的一切参数：
                    if (aPreChar.isFontBold() == aChar.isFontBold()
                            && aPreChar.isFontUnderline() == aChar.isFontUnderline()
                            && aPreChar.isFontStrikethrough() == aChar.isFontStrikethrough()
                            && aPreChar.isFontItatic() == aChar.isFontItatic()
                            && aPreChar.getFontSize() == aChar.getFontSize()
                            && aPreChar.getFontName().equals(aChar.getFontName())
                            && aPreChar.getCharsForeColor() == aChar.getCharsForeColor()) {
                        isPre = true;
                        layout_totalWidth = layout_totalWidth + aChar.getInt_pix_width();

                        atdp.setStrTextChars(aPreChar.getStrTextChars() + aChar.getStrChar());
                        atdp.setIntContent_X(aPreChar.getIntContent_X());
                        atdp.setIntContent_Y(aPreChar.getIntContent_Y());
                        // Only merged runs get the element's font here; the caller applies the
                        // same override to every run before drawing.
                        String fontFamily = textBasic.getFontFamily();
                        String fontPath = textBasic.getFontPath();
                        if (fontFamily != null) {
                            atdp.setFontFamily(fontFamily);
                            atdp.setFontPath(fontPath);
                        }
                        //字符宽是原来的加上现在的
                        layout_charWidth = layout_charWidth + aChar.getInt_pix_width();
                        int iStrContentWidthPixs = layout_charWidth;
                        // For merged runs the height field holds the baseline y, the same sum used
                        // as y for new runs.
                        int iStrContentHeightPixs = layout_lineHeight + layout_yPosition;

                        atdp.setIntStrContentWidthPixs(iStrContentWidthPixs);
                        atdp.setIntStrContentHeighttPixs(iStrContentHeightPixs);

                        atdp.setFontName(aChar.getFontName());
                        atdp.setFontSize(aChar.getFontSize());
                        atdp.setCharsForeColor(aChar.getCharsForeColor());
                        atdp.setFontBold(aChar.isFontBold());
                        atdp.setFontItatic(aChar.isFontItatic());
                        atdp.setFontUnderline(aChar.isFontUnderline());
                        atdp.setFontStrikethrough(aChar.isFontStrikethrough());

                        LstCharsPrintToPicture.remove(LstCharsPrintToPicture.size() - 1);
                    }
                }

                if (isPre == false) {
                    //不能合并时，作为新的字符集合
                    layout_charWidth = aChar.getInt_pix_width();
                    //y坐标为当前行高加上已用高度
                    int yStart = layout_lineHeight + layout_yPosition;
                    layout_totalWidth = layout_totalWidth + aChar.getInt_pix_width();
                    //当前字符的图片宽就是字符的宽
                    int iStrContentWidthPixs = aChar.getInt_pix_width();

                    //x坐标为当前行累计宽度减去当前字符宽度
                    int newXStart = layout_curWidth - aChar.getInt_pix_width();
                    atdp.setIntContent_X(newXStart);
                    atdp.setIntContent_Y(yStart);
                    atdp.setIntStrContentWidthPixs(iStrContentWidthPixs);
                    atdp.setIntStrContentHeighttPixs(yStart);
                    atdp.setFontName(aChar.getFontName());
                    atdp.setFontSize(aChar.getFontSize());
                    atdp.setCharsForeColor(aChar.getCharsForeColor());

                    atdp.setFontBold(aChar.isFontBold());
                    atdp.setFontItatic(aChar.isFontItatic());
                    atdp.setFontUnderline(aChar.isFontUnderline());
                    atdp.setFontStrikethrough(aChar.isFontStrikethrough());

                    //行高变化后，把本行前面的字符集合的Y坐标调整为当前字符的Y坐标
                    if (changed == true) {
                        // Moves earlier runs on this line whose widths chain up to this run's x
                        // down to its baseline, so a taller character does not leave the rest of
                        // the line higher.
                        LstCharsPrintToPicture = getCharDrawToPictureList(LstCharsPrintToPicture, atdp.getIntContent_X(), atdp.getIntContent_Y(), layout_lineNumber);
                    }

                    //重置标记
                    isNewArea = false;
                    changed = false;
                }

                System.out.println("被画字符集合strChars = " + atdp.getStrTextChars());
                System.out.println("被画字符集合intContent_X = " + atdp.getIntContent_X());
                System.out.println("被画字符集合intContent_Y = " + atdp.getIntContent_Y());
                System.out.println("字符集合宽度  intStrContentWidthPixs = " + atdp.getIntStrContentWidthPixs());
                System.out.println("字符集合高度  intStrContentHeightPixs = " + atdp.getIntStrContentHeighttPixs());
                System.out.println("每张图片被字符集合总宽度  intDrawCharsTotalWidth = " + layout_totalWidth);

                LstCharsPrintToPicture.add(atdp);

                //最后一个字符，结束当前分区
                if (i == (lsAimChar.size() - 1)) {
                    // The last line's height is added so the area's used height covers it before
                    // the area is closed.
                    layout_yPosition = layout_yPosition + layout_lineHeight;

                    //此处new AndroidDrawAreaInfomation()表示一个分区画布
                    //然后添加的是【AndroidTextDrawToPicture】具体每一个字符的数据
                    AndroidDrawAreaInfomation newAdai = new AndroidDrawAreaInfomation();

                    //外部变量
                    newAdai.setArea_width(width);
                    newAdai.setArea_height(height);

                    newAdai.setArea_showLines(layout_lineNumber);
                    newAdai.setDrawCharsTotalWidth(layout_totalWidth);
                    newAdai.setDrawCharsTotalHeight(layout_yPosition);
                    // Undrawn height is what remains below the text less a 2-pixel margin, e.g.
                    // height 60 and used height 50 leave 8.
                    newAdai.setUndrawCharsTotalHeight(height - layout_yPosition - 2);
                    newAdai.setLsTextDrawToPicture(LstCharsPrintToPicture);

                    LstCharsPrintToPicture = new ArrayList<AndroidTextDrawToPicture>();

                    lsAdai.add(newAdai);
                }
            } else if (layout_curWidth > layout_allWidth) {
                //超过了方形的宽度，换行,同时需要检测高度
                i = i - 1;

                // e.g. width 100, height 60 and characters 30 wide and 24 tall: the fourth brings
                // the width to 120, so y moves from 2 to 26 and lastHeight is 60 - 26 - 2 = 32; as
                // 32 is not below 29 a second line starts, where that character sits at x 0 and y
                // 50.
                layout_yPosition = layout_yPosition + layout_lineHeight;
                layout_lineHeight = 0;
                //显示区域高度减去已用高度
                int lastHeight = height - layout_yPosition - 2;

                //每增加一行，行号加1
                layout_lineNumber = layout_lineNumber + 1;
                // An area closes when the space left cannot hold this character's height plus 5
                // pixels; in the example above a third line would leave 8, under 29, so it goes to
                // a new area.
                if (lastHeight < aChar.getInt_pix_height() + 5) {
                    //剩余高度不够，结束当前分区
                    AndroidDrawAreaInfomation newAdai = new AndroidDrawAreaInfomation();
                    newAdai.setArea_width(width);
                    newAdai.setArea_height(height);

                    // showLines is set after the line number was already increased, and line
                    // numbers keep counting across areas rather than restarting.
                    newAdai.setArea_showLines(layout_lineNumber);
                    newAdai.setDrawCharsTotalWidth(layout_totalWidth);
                    newAdai.setDrawCharsTotalHeight(layout_yPosition);
                    newAdai.setUndrawCharsTotalHeight(lastHeight);
                    newAdai.setLsTextDrawToPicture(LstCharsPrintToPicture);
                    //重置标记，为下一批字符做好准备
                    LstCharsPrintToPicture = new ArrayList<AndroidTextDrawToPicture>();
                    layout_lineHeight = 0;
                    layout_curWidth = 0;
                    // The next area starts at y 0, without the 2-pixel top margin of the first.
                    layout_yPosition = 0;
                    layout_totalWidth = 0;

                    lsAdai.add(newAdai);
                } else {
                    //重置换行标记
                    layout_curWidth = 0;
                    //表示换了新行
                    isNewArea = true;
                    layout_lineHeight = 0;
                }
            }
        }
        return lsAdai;
    }

    /**
     * 生成字符串图片，单行分区
     */
    public static List<AndroidDrawAreaInfomation> createTextPictureListBySingleLine(List<AndroidChar> lsAimChar, int width, int height) {
        List<AndroidDrawAreaInfomation> lsAdai = new ArrayList<AndroidDrawAreaInfomation>();
        List<AndroidTextDrawToPicture> lsatdp = new ArrayList<AndroidTextDrawToPicture>();
        int curWidth = 0;
        int charWidth = 0;
        for (int i = 0; i <= lsAimChar.size() - 1; i++) {
            AndroidChar aChar = lsAimChar.get(i);
            System.out.println("正在处理第【" + (i + 1) + "】个字符【" + aChar.getStrChar() + "】");
            curWidth += aChar.getInt_pix_width();
            // A character that alone is wider than the box still fits as the first in its area, so
            // the loop cannot retry it forever.
            if (curWidth <= width || curWidth == aChar.getInt_pix_width()) {
                AndroidTextDrawToPicture atdp = new AndroidTextDrawToPicture();
                atdp.setStrTextChars(String.valueOf(aChar.getStrChar()));
                boolean isPre = false;
                if (i > 0 && lsatdp.size() > 0) {
                    AndroidTextDrawToPicture aPreChar = lsatdp.get(lsatdp.size() - 1);
                    if (aPreChar.isFontBold() == aChar.isFontBold()
                            && aPreChar.isFontUnderline() == aChar.isFontUnderline()
                            && aPreChar.isFontStrikethrough() == aChar.isFontStrikethrough()
                            && aPreChar.isFontItatic() == aChar.isFontItatic()
                            && aPreChar.getFontSize() == aChar.getFontSize()
                            && aPreChar.getFontName().equals(aChar.getFontName())
                            && aPreChar.getCharsForeColor() == aChar.getCharsForeColor()) {
                        isPre = true;
                        atdp.setStrTextChars(aPreChar.getStrTextChars() + aChar.getStrChar());
                        atdp.setIntContent_X(aPreChar.getIntContent_X());
                        atdp.setIntContent_Y(aPreChar.getIntContent_Y());
                        // charWidth is the width of the run being grown; it is reset whenever a
                        // new run starts.
                        charWidth += aChar.getInt_pix_width();
                        int yStart = (height / 2) + (aChar.getInt_pix_height() / 3);
                        atdp.setIntStrContentWidthPixs(charWidth);
                        // As in the multi-line layout, the height field receives the baseline y.
                        atdp.setIntStrContentHeighttPixs(yStart);
                        atdp.setFontName(aChar.getFontName());
                        atdp.setFontSize(aChar.getFontSize());
                        atdp.setCharsForeColor(aChar.getCharsForeColor());
                        atdp.setFontBold(aChar.isFontBold());
                        atdp.setFontItatic(aChar.isFontItatic());
                        atdp.setFontUnderline(aChar.isFontUnderline());
                        atdp.setFontStrikethrough(aChar.isFontStrikethrough());
                        lsatdp.remove(lsatdp.size() - 1);
                    }
                }
                if (isPre == false) {
                    charWidth = aChar.getInt_pix_width();
                    int yStart = (height / 2) + (aChar.getInt_pix_height() / 3);
                    // x is the running width before this character, e.g. two 40-pixel characters
                    // in different styles give x 0 and 40.
                    atdp.setIntContent_X(curWidth - aChar.getInt_pix_width());
                    atdp.setIntContent_Y(yStart);
                    atdp.setIntStrContentWidthPixs(aChar.getInt_pix_width());
                    atdp.setIntStrContentHeighttPixs(yStart);
                    atdp.setFontName(aChar.getFontName());
                    atdp.setFontSize(aChar.getFontSize());
                    atdp.setCharsForeColor(aChar.getCharsForeColor());
                    atdp.setFontBold(aChar.isFontBold());
                    atdp.setFontItatic(aChar.isFontItatic());
                    atdp.setFontUnderline(aChar.isFontUnderline());
                    atdp.setFontStrikethrough(aChar.isFontStrikethrough());
                }
                System.out.println("被画字符集合strChars = " + atdp.getStrTextChars());
                System.out.println("被画字符集合intContent_X = " + atdp.getIntContent_X());
                System.out.println("被画字符集合intContent_Y = " + atdp.getIntContent_Y());
                System.out.println("字符集合宽度  intStrContentWidthPixs = " + atdp.getIntStrContentWidthPixs());
                System.out.println("字符集合高度  intStrContentWidthPixs = " + atdp.getIntStrContentHeighttPixs());
                lsatdp.add(atdp);
                //最后一个字符，结束当前分区
                if (i == lsAimChar.size() - 1) {
                    AndroidDrawAreaInfomation newAdai = new AndroidDrawAreaInfomation();
                    newAdai.setArea_width(width);
                    newAdai.setArea_height(height);
                    newAdai.setLsTextDrawToPicture(lsatdp);
                    lsatdp = new ArrayList<AndroidTextDrawToPicture>();
                    lsAdai.add(newAdai);
                }
            } else if (curWidth > width) {
                //超出宽度，当前字符放到下一个分区
                i = i - 1;
                AndroidDrawAreaInfomation newAdai = new AndroidDrawAreaInfomation();
                newAdai.setArea_width(width);
                newAdai.setArea_height(height);
                newAdai.setLsTextDrawToPicture(lsatdp);
                lsatdp = new ArrayList<AndroidTextDrawToPicture>();
                lsAdai.add(newAdai);
                curWidth = 0;
            }
        }
        return lsAdai;
    }

    //根据当前行字符的X坐标，使这一行的其他对象的Y坐标和这个字符相同
    public static List<AndroidTextDrawToPicture> getCharDrawToPictureList(List<AndroidTextDrawToPicture> lstDrawToPictureList, int curFirstCharX, int curFirstCharY, int curLineIndex) {

        if (lstDrawToPictureList != null) {
            // This running value is an x position: it starts at the new run's left edge and loses
            // one run width per step.
            int curYPosition = curFirstCharX;
            for (int i = lstDrawToPictureList.size() - 1; i >= 0; i--) {
                AndroidTextDrawToPicture curCharObj = lstDrawToPictureList.get(i);

                // Walking back from the last run, the value compared with x is the start each run
                // would have if the runs after it ended exactly at curFirstCharX. For example,
                // curFirstCharX 40 and a last run 16 wide at x 24 match. Only matching runs on
                // curLineIndex get the new y.
                curYPosition = curYPosition - curCharObj.getIntStrContentWidthPixs();

                if (curYPosition == curCharObj.getIntContent_X() && curLineIndex == curCharObj.getIntAimRowIndex()) {
                    curCharObj.setIntContent_Y(curFirstCharY);
                    lstDrawToPictureList.set(i, curCharObj);
                }

            }
        }
        return lstDrawToPictureList;
    }


    /**
     * 重新对【lsAdai】参数X, Y坐标进行处理，根据传入的对齐方式
     * 0：靠左，1：居中，2：靠右
     */
    public static List<AndroidDrawAreaInfomation> updateTextPictureListByTextAlign(List<AndroidDrawAreaInfomation> lsAdai, int iTextAlign, int width, int height) {
        //靠左对齐的时候不需要处理
        if (iTextAlign == 0) { return lsAdai; }

        if (lsAdai != null) {

            //是否已算出X的差值，算出后对同一分区再处理一次
            boolean hasEvenLine = false;
            int diffXCoordinate = 0;
            int diffYCoordinate = 0;
            //遍历所有区的所有字符图片
            for (int i = 0; i <= lsAdai.size() - 1; i++) {
                AndroidDrawAreaInfomation curAdai = lsAdai.get(i);
                List<AndroidTextDrawToPicture> curLsTtdp = curAdai.getLsTextDrawToPicture();

                // Second visit: applies the shift found on the first and clears the flag so the
                // next index gets its own first visit.
                if (hasEvenLine) {
                    hasEvenLine = false;
                    for (int j = 0; j <= curLsTtdp.size() - 1; j++) {
                        AndroidTextDrawToPicture curTtdp = curLsTtdp.get(j);
                        curTtdp.setIntContent_X(curTtdp.getIntContent_X() + diffXCoordinate);
                        //在最后一个分区的时候，围绕显示区域中心垂直调整
                        if (i == lsAdai.size() - 1) {
                            // e.g. an undrawn height of 8 moves every run in the last area down by
                            // 4.
                            diffYCoordinate = curAdai.getUndrawCharsTotalHeight() / 2;
                            curTtdp.setIntContent_Y(curTtdp.getIntContent_Y() + diffYCoordinate);
                        }

                        curLsTtdp.set(j, curTtdp);
                    }
                    curAdai.setLsTextDrawToPicture(curLsTtdp);
                    lsAdai.set(i, curAdai);
                    continue;
                }

                //累加分区内所有字符集合的宽度
                int calWidth = 0;
                // The sum covers every run in the area, across all its lines, so a wrapped area
                // moves by one amount, e.g. width 100 and runs summing 60 give 20 when centred and
                // 40 when right-aligned.
                for (int j = 0; j <= curLsTtdp.size() - 1; j++) {
                    AndroidTextDrawToPicture curTtdp = curLsTtdp.get(j);
                    calWidth = calWidth + curTtdp.getIntStrContentWidthPixs();
                }

                switch (iTextAlign) {
                    case 2:
                        //靠右：区域宽度减去字符总宽度
                        diffXCoordinate = width - calWidth;
                        break;
                    case 1:
                        //居中：区域宽度减去字符总宽度的一半
                        diffXCoordinate = (width - calWidth) / 2;
                        break;
                }
                //差值大于0时，重新处理当前分区
                if (diffXCoordinate > 0) {
                    hasEvenLine = true;
                    // Stepping i back revisits this area for the second pass.
                    i = i - 1;
                }

            }//end for-i
        }//end if

        return lsAdai;
    }

    /**
     * Creates a bitmap of picWidth by picHeight with a canvas over it, filled with the given
     * colour; callers pass 0, which is fully transparent. If creation fails, for example with a
     * zero size, the error is printed and the result has no bitmap or canvas, which makes the
     * later draw call fail and return -1.
     */
    public static AndroidDrawResult drawTextBackgroundPicture(int charCollectionForeColor, int left, int top, int picWidth, int picHeight) {
        AndroidDrawResult adr = new AndroidDrawResult();

        try {
            Bitmap bp = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bp);
            //用背景色填充画布
            canvas.drawColor(charCollectionForeColor);

            adr.setBmp(bp);
            adr.setCanvas(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adr;
    }

    //炫彩渐变
    private static LinearGradient linearGradient;

    /**
     * Paints one run onto the canvas held by adr with its colour, style flags, font and size,
     * using its x and y as the text baseline point. When ischange is true the whole bitmap is then
     * written to strtpPNGFileName. Returns 0 on success and -1 if anything throws, including a
     * null colorful code, in which case the run is not drawn.
     */
    public static int drawRtfTextPicture(AndroidDrawResult adr,
                                          AndroidTextDrawToPicture aChar,
                                          String strtpPNGFileName,
                                          int width,
                                          int height,
                                          String colorful,
                                          boolean ischange
    ) {
        Bitmap bp = adr.getBmp();
        Canvas canvas = adr.getCanvas();
        int TimeSideWidth = -1;

        LogUtil.e(TAG, "炫彩: " + colorful);
        try {
            if (!colorful.equals("0")) {
                if (colorful.equals("1")) {
                    // Code 1 is a green-red-green diagonal gradient repeating every 80 pixels, or
                    // over the whole width when that is 80 or less; code 2 runs across the width
                    // and code 3 down the height.
                    if (width > 80) {
                        linearGradient = new LinearGradient(0, 0, 80, height, new int[]{Color.GREEN, Color.RED, Color.GREEN}, null, Shader.TileMode.REPEAT);
                    } else {
                        linearGradient = new LinearGradient(0, 0, width, height, new int[]{Color.GREEN, Color.RED, Color.GREEN}, null, Shader.TileMode.REPEAT);
                    }
                } else if (colorful.equals("2")) {
                    linearGradient = new LinearGradient(0, 0, width, 0, new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.RED}, null, Shader.TileMode.REPEAT);
                } else if (colorful.equals("3")) {
                    linearGradient = new LinearGradient(0, 0, 0, height, new int[]{Color.GREEN, Color.GREEN, Color.BLUE, Color.RED}, null, Shader.TileMode.REPEAT);
                }
            }

            TimeSideWidth = 0;

            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);

            if (!colorful.equals("0")) {
                // With a shader set, the gradient supplies the text colours in place of the solid
                // colour set below.
                mPaint.setShader(linearGradient);
            }
            mPaint.setDither(true);

            //获取字体颜色，透明时用红色
            int iaTimeChar = aChar.getCharsForeColor();
            // Only an exactly zero colour, fully transparent black, is replaced by red, so text
            // given that value still shows.
            if (iaTimeChar == 0x00000000) {
                mPaint.setColor(Color.RED);

            } else {
                mPaint.setColor(iaTimeChar);
            }

            if (aChar.isFontBold()) {
                mPaint.setFakeBoldText(aChar.isFontBold());  //设置为粗体
            }
            if (aChar.isFontItatic()) {
                // A negative skew slants glyphs to the right; the single-line layout widens its
                // total for this when the last character is italic.
                mPaint.setTextSkewX(-0.5f);    //设置为斜体
            }
            if (aChar.isFontUnderline()) {
                //设置为下划线
                mPaint.setUnderlineText(aChar.isFontUnderline());
            }
            if (aChar.isFontStrikethrough()) {
                //设置为删除线
                mPaint.setStrikeThruText(aChar.isFontStrikethrough());
            }
            String fontFamily = aChar.getFontFamily();
            String fontPath = aChar.getFontPath();
            try {
                Typeface face = Typeface.DEFAULT;
                // The two default names and three bundled names load fixed fonts; any other family
                // uses fontPath when it is not null and otherwise keeps the default typeface.
                // Loading errors are printed and the paint keeps its current typeface.
                if ("Default font".equals(fontFamily) || "默认字体".equals(fontFamily)) {
                    face = Typeface.DEFAULT;
                } else if ("Arial".equals(fontFamily)) {
                    face = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/Arial.ttf");
                } else if ("宋体".equals(fontFamily)) {
                    face = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/simsum.ttf");
                } else if ("黑体".equals(fontFamily)) {
                    face = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/simhei.ttf");
                } else if (fontPath != null) {
                    face = Typeface.createFromFile(fontPath);
                }
                if (face != null) {
                    mPaint.setTypeface(face);
                } else {
                    mPaint.setTypeface(Typeface.DEFAULT);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            int fontSize = aChar.getFontSize();
            // The run's font size is used directly as the paint's text size in pixels.
            mPaint.setTextSize(fontSize);
            // Android draws text with y as the baseline, which is why the layouts place y at the
            // bottom of the line rather than its top.
            canvas.drawText(aChar.getStrTextChars(), aChar.getIntContent_X(), aChar.getIntContent_Y(), mPaint);
            // 只在最后一个文字上保存，这样就避免了重复保存的问题
            if (ischange == true) {
                // 保存Bitmap到本地文件
                savePng(bp, strtpPNGFileName);
            }

        } catch (Exception ex) {
            TimeSideWidth = -1;
            ex.printStackTrace();
        }

        return TimeSideWidth;
    }

    /**
     * 保存Bitmap到本地文件png格式
     */
    public static void savePng(Bitmap bm, String picName) {
        LogUtil.e(TAG, "savePng: " + picName);
        File f = new File(picName);
        if (f.exists()) {
            f.delete();
        } else {
            f.getParentFile().mkdirs();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 has no effect; the stream is flushed only
            // when compression reports success.
            if (bm.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException exc) {
            exc.printStackTrace();
        } catch (IOException exc) {
            exc.printStackTrace();
        } finally {
            // Closing in finally releases the file handle whether the write succeeded or failed.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException exc) {
                exc.printStackTrace();
            }
        }
    }
}
