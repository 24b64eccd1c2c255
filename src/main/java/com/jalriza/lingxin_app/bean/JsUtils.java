/*
 * Turns bean objects into small JavaScript files. creatPicDate writes a picDate object, image list
 * variables and getter functions, and creatPageList writes pageList.js with a pageList object and
 * callbackPL. Both build the script text in a StringBuffer from Gson JSON and pass it to the
 * three-argument writr2File, which appends it as UTF-8 to a file in the given directory. createId
 * returns a random UUID string and getTime returns a year-month stamp.
 */
package com.jalriza.lingxin_app.bean;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class JsUtils {

    /**
     * 生成图片的js
     */

    public static void creatPicDate(PicData picData, String dirPath, String picPath) throws IOException {
        // picData and its mediaEle must be non-null, and so must all seven media lists, because
        // each one is tested with isEmpty; the finished script goes to dirPath/picPath.
        Gson gson = new Gson();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("var picDate =");
        // pageEle is serialised as a single object and wrapped in brackets, so the script sees it
        // as a one-element array.
        stringBuffer.append("{\"pageEle\":[");
        stringBuffer.append(gson.toJson(picData.getPageEle()));
        stringBuffer.append("],\"mediaEle\":[");
        MediaEle mediaEle = picData.getMediaEle();
        List<PictureEle> pictureEles = mediaEle.getPictureEles();
        // Each non-empty list is serialised as a JSON array, its outer brackets are cut off, and
        // its elements are appended with a trailing comma. This merges all media kinds into one
        // flat mediaEle array in the order picture, video, mix-play, web, clock, text, music.
        if (!pictureEles.isEmpty()) {
            String s = gson.toJson(pictureEles);
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }
        if (!mediaEle.getVideoEles().isEmpty()) {
            String s = gson.toJson(mediaEle.getVideoEles());
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }
        if (!mediaEle.getMixPlayEles().isEmpty()) {
            String s = gson.toJson(mediaEle.getMixPlayEles());
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }

        if (!mediaEle.getWebEles().isEmpty()) {
            String s = gson.toJson(mediaEle.getWebEles());
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }

        if (!mediaEle.getClockEles().isEmpty()) {
            String s = gson.toJson(mediaEle.getClockEles());
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }
        if (!mediaEle.getTextEles().isEmpty()) {
            String s = gson.toJson(mediaEle.getTextEles());
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }

        if (!mediaEle.getMusicEles().isEmpty()) {
            String s = gson.toJson(mediaEle.getMusicEles());
            stringBuffer.append(s.substring(1, s.length() - 1));
            stringBuffer.append(",");
        }


        String ss = String.valueOf(stringBuffer);
        // Drops the comma left by the last appended list. For example, pictures [{"id":1}] and
        // videos [{"id":2}] give {"id":1},{"id":2}, which becomes [{"id":1},{"id":2}]. With every
        // list empty the last character is [, nothing is removed, and the result is [].
        if (ss.substring(ss.length() - 1).equals(",")) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        stringBuffer.append("]}");
        stringBuffer.append(";");

        // The picture, ppt and word lists are always written as empty arrays; only imgList carries
        // data taken from picData.
        stringBuffer.append("var imgList=").append(gson.toJson(picData.getImgList())).append(";")
                .append("var picList=[];var pptList=[];var wordList=[];")
                .append("function callback(){return picDate;}")
                .append("function textImgList(){return imgList;}")
                .append("function pdfPicList(){return picList;}")
                .append("function pptPicList(){return pptList;}")
                .append("function wordPicList(){return wordList;}");
        String s = stringBuffer.toString();
        Log.i("sos", s);
        // The write appends rather than overwrites, so calling this twice with the same path
        // leaves both scripts in the file.
        writr2File(s, dirPath, picPath);
    }

    private static void writr2File(String content, String path) throws IOException {
        File file = new File("mnt/sdcard/listen/", path);
        FileOutputStream fos = new FileOutputStream(file, true);
        OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
        osw.write(content);
        osw.close();
    }

    /**
     * Opens the file in append mode and creates it if it is absent, but the directory must already
     * exist. The finally block closes the file stream even when creating the UTF-8 writer or
     * writing fails.
     */
    private static void writr2File(String content, String dirPath, String path) throws IOException {
        File file = new File(dirPath, path);
        FileOutputStream fos = new FileOutputStream(file, true);
        try {
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(content);
            osw.close();
        } finally {
            fos.close();
        }
    }

    /**
     * 生成文件列表的js
     *
     * @param pageList
     * @param dirPath
     */
    public static void creatPageList(PageList pageList, String dirPath) {
        // Produces var pageList ={"pageResolution":...,"page":...}; followed by callbackPL and
        // writes it to pageList.js in dirPath, where Gson writes a null list as null. Unlike
        // creatPicDate, a write failure is printed and swallowed, so callers get no exception.
        Gson gson = new Gson();
        StringBuffer stringBuffer = new StringBuffer();
        String pp = gson.toJson(pageList.getPageResolution());
        stringBuffer.append("var pageList =");
        stringBuffer.append("{\"pageResolution\":");
        stringBuffer.append(pp + ",\"page\":");
        stringBuffer.append(gson.toJson(pageList.getPage()) + "}");
        stringBuffer.append(";function callbackPL(){return pageList;}");

        Log.i("vincent", stringBuffer.toString());
        Log.i("sos", stringBuffer.toString());
        try {
            writr2File(stringBuffer.toString(), dirPath, "pageList.js");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a random UUID as its standard 36-character hyphenated string.
     */
    public static String createId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Formats the current time in the default time zone as six digits, a four-digit year followed
     * by a two-digit month; each call creates a new formatter.
     */
    public static String getTime() {
        SimpleDateFormat dft = new SimpleDateFormat("yyyyMM");
        Date date = new Date();
        return dft.format(date);

    }
}
