/*
 * Turns the programs stored in the local xUtils database for one screen into a send package. For
 * each program it reads the program's areas and converts each handled area into a media element:
 * pictures, videos, mixed media, web pages, rich text, audio or clocks. It compresses referenced
 * pictures into the cache and writes one .js file per program plus a pageList.js under the app's
 * external card/<screenId> directory. createProgramSendStruct drives this: it passes a shared
 * FileInfo list and a running area play time into each get...AreaList helper, and the helpers
 * append to them. The FileInfo list is the manifest of every file to transfer, and its current
 * size also names each cache subfolder under cache/listen.
 */
package com.jalriza.lingxin_app.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.jalriza.common.utils.AndroidAnalogClockUtil;
import com.jalriza.common.utils.AndroidRichTextUtil;
import com.jalriza.common.utils.ColorUtil;
import com.jalriza.common.utils.FileUtil;
import com.jalriza.entity.q3.AnalogClock;
import com.jalriza.entity.q3.AnalogClockArea;
import com.jalriza.entity.q3.AreaBackground;
import com.jalriza.entity.q3.AreaEdge;
import com.jalriza.entity.q3.ProgramFile;
import com.jalriza.entity.q3.ProgramFileDiscription;
import com.jalriza.entity.q3.ProgramFileDiscriptionDetail;
import com.jalriza.entity.q3.Schedule;
import com.jalriza.entity.q3.TimePeriod;
import com.jalriza.entity.q3.TimePeriodDetail;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.MusicBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.TimePeriodBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.MySql.WebPageBasic;
import com.jalriza.lingxin_app.bean.ClockEle;
import com.jalriza.lingxin_app.bean.FileInfo;
import com.jalriza.lingxin_app.bean.ImgList;
import com.jalriza.lingxin_app.bean.JsUtils;
import com.jalriza.lingxin_app.bean.MediaEle;
import com.jalriza.lingxin_app.bean.MixPlayEle;
import com.jalriza.lingxin_app.bean.MusicEle;
import com.jalriza.lingxin_app.bean.MusicGroup;
import com.jalriza.lingxin_app.bean.Page;
import com.jalriza.lingxin_app.bean.PageEle;
import com.jalriza.lingxin_app.bean.PageList;
import com.jalriza.lingxin_app.bean.PageResolution;
import com.jalriza.lingxin_app.bean.PicData;
import com.jalriza.lingxin_app.bean.PictureEle;
import com.jalriza.lingxin_app.bean.ProgramAllStruct;
import com.jalriza.lingxin_app.bean.ProgramContent;
import com.jalriza.lingxin_app.bean.ProgramStruct;
import com.jalriza.lingxin_app.bean.SrcGroup;
import com.jalriza.lingxin_app.bean.TextEle;
import com.jalriza.lingxin_app.bean.TextGroup;
import com.jalriza.lingxin_app.bean.VideoEle;
import com.jalriza.lingxin_app.bean.WebEle;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

/**
 * Every member is static, and the class keeps no state besides the log TAG, so data moves between
 * methods only through the lists and values passed into them.
 */
public class ListenProgramListUtil {
    private static final String TAG = "ListenProgramListUtil";

    /**
     * 派發節目
     */
     public static ProgramAllStruct createProgramSendStruct(final Context context, String screenId){
         // Builds the whole send structure for screenId. Order matters: the screen row supplies
         // the resolution and pattern used by every element, and the card and cache directories
         // are wiped before anything is written into them. The file count and file list are set
         // only after pageList.js has been recorded, so the count includes it. Any exception,
         // including a missing screen row, is caught at the end, and the partly filled
         // ProgramAllStruct is returned without its file list or program structure set.
         final ProgramAllStruct programAllStruct = new ProgramAllStruct();
        ProgramStruct programStruct = new ProgramStruct();
        programStruct.setType("9999");
        programStruct.setOpFlag("");//操作符
        ProgramContent programContent = new ProgramContent();
        programContent.setDeviceType(1);
        programContent.setProgram_id(screenId);
        // The update time is the current time in epoch milliseconds, sent as a decimal string.
        programContent.setUpdateTime(System.currentTimeMillis()+"");
        BuglyLog.d("dev","getSerialNumber : "+getSerialNumber());
        programContent.setUuid(getSerialNumber());
        List<FileInfo> fileInfos = new ArrayList<>();
        PicData picData = new PicData();
        PageList pageList = new PageList();
        List<Page> pageData = new ArrayList<>();
        // The cast requires the application context to be MyApplication; this line runs before the
        // try, so a ClassCastException would leave the method instead of being caught.
        final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            DataMessage dataMessage = dbManager.selector(DataMessage.class).where("screen_id", "=", screenId).findFirst();
            // Two resolution formats come from the same row: for width 1920 and height 1080,
            // realResolution is "1920X1080", which goes to every element and to pageList.js, while
            // the content resolution set below is "1920*1080".
            String realResolution = dataMessage.getWidth()+"X"+dataMessage.getHeight();
            String any3XPattern = dataMessage.getPattern();
            programContent.setResolution(dataMessage.getWidth()+"*"+dataMessage.getHeight());
            programContent.setName(dataMessage.getName());
            List<ProgramBasic> programList = dbManager
                    .selector(ProgramBasic.class)
                    .where("screen_id", "=", screenId)
                    .findAll();
            Log.d("dev","programList:"+programList.size()+", screen_id:"+screenId);

            /**
             * 创建card目录，删除内部文件
              */
            File file = new File(context.getExternalFilesDir("").getPath() + "/card/" + screenId);
            File listenDir  = new File(context.getCacheDir().getPath() + "/listen");
            // The whole cache/listen tree is removed first, so the numbered compression folders
            // created later start empty and hold no file from an earlier send.
            deleteAll(listenDir);
            // If the card directory already exists it is deleted together with every screen folder
            // inside it, not only this screenId, and card/<screenId> is then recreated; the js
            // files written later need this directory to exist.
            if (!file.getParentFile().exists()){
                file.mkdirs();
            }else {
                deleteAll(file.getParentFile());
                file.mkdirs();
            }
            List<PageResolution> pageResolutionList = new ArrayList<>();
            // rich_num is declared outside the program loop, so rich-text areas are numbered
            // across all programs of the screen: the first gets folder text/0/, the next text/1/,
            // keeping their rendered images apart.
            int rich_num = 0;
            for (ProgramBasic programBasic:programList){
                // Page defaults are a black background with empty background image and name; they
                // are kept unless the program supplies its own values below.
                PageEle pageEle = new PageEle();
                pageEle.setBgColor("#000000");
                pageEle.setBgImg("");
                pageEle.setBgName("");
                pageEle.setEqType(any3XPattern);

                Log.d("dev","programBasic:getProgram_id:"+programBasic.getProgram_id()+",getScreen_id:"+programBasic.getScreen_id());
                List<VideoEle> videoList = new ArrayList<>();
                List<MixPlayEle> mixPlayList = new ArrayList<>();
                List<WebEle> webEleList = new ArrayList<>();
                List<PictureEle> pictureEleList = new ArrayList<>();
                List<TextEle> textEleList = new ArrayList<>();
                /**
                 * 音频区域
                 */
                List<MusicEle> musicEleList = new ArrayList<>();
                List<ClockEle> clockEleList = new ArrayList<>();
                List<ImgList> imgListList = new ArrayList<>();
                MediaEle mediaEle = new MediaEle();
                // The page's js file is named after the program id: id 12 gives "12.js". The same
                // name is written by JsUtils below and listed in pageList.
                String jsName = programBasic.getProgram_id() +".js";
                Page pagedata = new Page();
                pagedata.setJsonData(jsName);

                // areaPlayTime collects the longest play time among the program's picture, video
                // and mixed-media areas; each of those helpers receives the current value and
                // returns the larger of it and its own total.
                int areaPlayTime =0 ;

                pageEle.setPageTime(programBasic.getProgram_playtime());
                /**
                *pageEle背景字段
                 */
                String bgColor = programBasic.getBgColor();
                if (!TextUtils.isEmpty(bgColor)){
                    pageEle.setBgColor(bgColor);
                }
                final String bgImg = programBasic.getBgImg();
                // A background image path that does not exist on disk is ignored, and the defaults
                // stay.
                if (!TextUtils.isEmpty(bgImg)){
                    File file1 = new File(bgImg);
                    if (file1.exists()){
                        // Each compressed file goes into cache/listen/<n>/, where n is the current
                        // FileInfo count; with two files already recorded the folder is listen/2/.
                        // Because the count grows with every recorded file, two pictures with the
                        // same name do not collide.
                        String path = context.getCacheDir().getPath()+"/listen"+ File.separator + fileInfos.size() + File.separator;
                        File listen = new File(path);
                        if (!listen.exists()){
                            listen.mkdirs();
                        }
                        final File file2 = file1;
                        // Luban runs synchronously here. The predicate skips empty paths and .gif
                        // files, the rename listener keeps the original file name, and
                        // ignoreBy(100) leaves files at or under 100 KB uncompressed; get(0) takes
                        // the result for the single loaded file.
                        File pictureBg = Luban.with(context)
                                .setTargetDir(path)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setRenameListener(new OnRenameListener() {
                                    @Override
                                    public String rename(String filePath) {
                                        return file2.getName();
                                    }
                                })
                                .ignoreBy(100)
                                .load(file1)
                                .get().get(0);
                        // The transfer name puts the byte size in front of the file name: a
                        // 20480-byte bg.jpg becomes "20480bg.jpg", referenced as
                        // "picture/20480bg.jpg". The FileInfo below uses the same name, so the
                        // page reference and the transferred file match.
                        pageEle.setBgImg("picture/"+pictureBg.length()+pictureBg.getName());
                        pageEle.setBgName(pictureBg.getName());
                        FileInfo info = new FileInfo();
                        info.setFileType(2);
                        info.setFileLength(pictureBg.length());
                        info.setFileName(pictureBg.length()+pictureBg.getName());
                        info.setFileDir("picture/");
                        info.setFilePath(pictureBg.getAbsolutePath());
                        fileInfos.add(info);
                    }
                }


                if (programBasic.getProgram_type() == 1){//定时播放


                    Schedule schedule = new Schedule();

                    schedule.setS_begindate(programBasic.getS_begindate());//开始日期
                    schedule.setS_enddate(programBasic.getS_enddate());
                    schedule.setS_weekday(programBasic.getS_weekday());

                    TimePeriod timePeriodData = new TimePeriod();

                    List<TimePeriodDetail> lsTPD = new ArrayList<>();

                    List<TimePeriodBasic> timePeriodList = dbManager.selector(TimePeriodBasic.class).where("program_id", "=", programBasic.getProgram_id()).findAll();
                    for (TimePeriodBasic timePeriodBasic:timePeriodList){
                        TimePeriodDetail timePeriodDetail = new TimePeriodDetail();
                        timePeriodDetail.setTpd_begintime(timePeriodBasic .getTpd_begintime());
                        timePeriodDetail.setTpd_endtime(timePeriodBasic.getTpd_endtime());
                        lsTPD.add(timePeriodDetail);
                    }
                    timePeriodData.setLsTimePeriodDetail(lsTPD);
                    timePeriodData.setTp_number(timePeriodList.size());
                    schedule.setTimePeriod(timePeriodData);
                }

                // Areas are processed in query order. i is the area's position within this program
                // and becomes the element id; it advances for every area, including types no
                // branch handles.
                List<AreaBasic> areaBasicList = dbManager.selector(AreaBasic.class).where("program_id","=",programBasic.getProgram_id()).findAll();
                Log.d("dev","areaList:"+areaBasicList.size()+", getProgram_ID:"+programBasic.getProgram_id());
                int i = 0;
                for (AreaBasic areaBasic:areaBasicList){

                    Log.d("dev","getArea_id:"+areaBasic.getArea_id()+",getProgram_id:"+areaBasic.getProgram_id()+",getArea_type:"+areaBasic.getArea_type());
                   /*
                    * 3系中 区域Y值需要+1
                    * */
                   if (any3XPattern.toUpperCase().contains("X3")) {
                       areaBasic.setArea_top(areaBasic.getArea_top() + 1);
                   }

                    // Area type codes handled here are 4 picture, 5 video, 7 mixed images and
                    // videos, 6 web page, 8 rich text, 10 audio, and 13 and 18 clock. Only the
                    // first three feed their return value into areaPlayTime; the other helpers'
                    // return values are ignored.
                    int type = areaBasic.getArea_type();
                    if (type == 4) {//图片区域
                        areaPlayTime = getPictureAreaList(context,areaBasic,i,pictureEleList,fileInfos,realResolution,areaPlayTime);
                    }
                    if (type == 5) {//视频框
                        areaPlayTime = getVideoAreaList(context, areaBasic, i, videoList,fileInfos,realResolution,areaPlayTime);
                    }
                    if (type == 7) {
                        areaPlayTime = getMixPlayAreaList(context, areaBasic, i, mixPlayList,fileInfos,realResolution,areaPlayTime);
                    }
                    if (type == 6) {
                        getWebAreaList(context, areaBasic, i, webEleList,fileInfos,realResolution);
                    }
                    if (type == 8) {
                        getRichTextAreaList(context, areaBasic, i, textEleList,fileInfos,rich_num,imgListList,realResolution);
                        // rich_num advances after every rich-text area, even when the helper
                        // failed and returned -1.
                        rich_num++;
                    }
                    if (type == 10) {
                        getMusicAreaList(context, areaBasic, i, musicEleList,fileInfos,realResolution);
                    }
                    if (type == 13||type==18) {
                        getDigitalClockAreaList(context, areaBasic, i, clockEleList,fileInfos,realResolution,type);
                    }
                    i++;
                }
                // Every element list is attached to the page, including empty ones.
                mediaEle.setPictureEles(pictureEleList);
                mediaEle.setWebEles(webEleList);
                mediaEle.setVideoEles(videoList);
                mediaEle.setTextEles(textEleList);
                mediaEle.setMusicEles(musicEleList);
                mediaEle.setClockEles(clockEleList);
                mediaEle.setMixPlayEles(mixPlayList);





                picData.setPageEle(pageEle);
                picData.setMediaEle(mediaEle);
                picData.setImgList(imgListList);
                // The page data for this program is written as jsName into card/<screenId>. The
                // file is then measured from disk and recorded as type 3 with no directory set.
                JsUtils.creatPicDate(picData,context.getExternalFilesDir("").getPath() + "/card/" + screenId ,jsName);

                File jsFile = new File(context.getExternalFilesDir("").getPath() + "/card/" + screenId+"/"+jsName);
                FileInfo info = new FileInfo();
                info.setFileType(3);
                info.setFileLength(jsFile.length());
                info.setFileName(jsFile.getName());
                info.setFilePath(jsFile.getAbsolutePath());
                fileInfos.add(info);


                /**
                 * 区域播放 计算
                 */
                int areaDwellType = programBasic.getAreaDwellType();
                // With dwell type 0, the page time is the larger of areaPlayTime and the program
                // play time: play time "20", a picture area of 18 and a video area of 30 give
                // areaPlayTime 30 and page time 30. Any other dwell type uses the stored area page
                // dwell time directly. A non-numeric play time makes Integer.parseInt throw, which
                // ends the whole build in the outer catch.
                if (areaDwellType == 0){

                    // 取区域播放时长与主节目时长中较长者
                    if (areaPlayTime > Integer.parseInt(programBasic.getProgram_playtime())){
                        pagedata.setPagTime(areaPlayTime);
                    }else {
                        pagedata.setPagTime(Integer.parseInt(programBasic.getProgram_playtime()));
                    }

                }else {
                    pagedata.setPagTime(programBasic.getAreaPageDwellTime());
                }
                pageData.add(pagedata);
            }

            // After all programs, pageList holds one page per program in query order and a single
            // resolution entry. creatPageList writes pageList.js into the same card directory, and
            // that file is recorded last.
            pageList.setPage(pageData);
            PageResolution pageResolution = new PageResolution(realResolution);
            pageResolutionList.add(pageResolution);
            pageList.setPageResolution(pageResolutionList);
            JsUtils.creatPageList(pageList,context.getExternalFilesDir("").getPath() + "/card/" + screenId);
            File pageFile = new File(context.getExternalFilesDir("").getPath() + "/card/" + screenId+"/"+"pageList.js");
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileType(3);
            fileInfo.setFileLength(pageFile.length());
            fileInfo.setFileName(pageFile.getName());
            fileInfo.setFilePath(pageFile.getAbsolutePath());
            fileInfos.add(fileInfo);



            // fileSum counts every recorded file: background images, area media, rich-text images,
            // one js per program and pageList.js. One program with two pictures and no background
            // gives 2 + 1 + 1 = 4.
            programContent.setFileSum(fileInfos.size());
            List<Object> programContentList = new ArrayList<>();

            programContentList.add(programContent);
            programStruct.setContent(programContentList);
             programAllStruct.setFileInfoList(fileInfos);
             programAllStruct.setProgramStruct(programStruct);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return programAllStruct;
    }

    /*递归 删除文件*/
    static void deleteAll(File file) {
        // A file or an empty directory is deleted directly. Otherwise each child is removed
        // recursively and deleted again, and then the directory itself is deleted. A path that
        // does not exist is ignored, and failed deletes are not reported.
        if (file.exists()) {
            if (file.isFile() || file.list().length == 0) {
                file.delete();
            } else {
                for (File f : file.listFiles()) {
                    deleteAll(f);
                    f.delete();
                }
                file.delete();
            }
        }
    }

    /**
     *
     * 文本框
     */
    public static int getRichTextAreaList(Context context,AreaBasic areaBasic, int num, List<TextEle> textEleList, List<FileInfo> fileInfos, int index, List<ImgList> mul_pic_silde1, String realResolution) {
        // Converts the area's first TextBasic row into one TextEle and renders its rich content to
        // images. num is the element id and index is the rich-text folder number supplied by the
        // caller. The images become type 4 FileInfo entries under text/<index>/ and one ImgList
        // keyed by num. Returns 0 on success and -1 when anything throws; in that case neither the
        // element nor its ImgList is added, but FileInfo entries already added by this call
        // remain.
        int result = 0;
        try {
            DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
            TextBasic textbasic = dbManager.selector(TextBasic.class)
                    .where("area_id", "=", areaBasic.getArea_id())
                    .findFirst();
            TextEle textEle = new TextEle();
            textEle.setPauseTime(textbasic.getPauseTime());

            if (textbasic.getSiderType().equals("5")) {
                textEle.setSiderType(textbasic.getSiderType());
            } else {
                textEle.setSiderType(textbasic.getSiderType());
            }

            textEle.setScrollSpeed(textbasic.getScrollSpeed());
            // The element gets type 2 and zIndex 4; font color, line height and the style fields
            // below are fixed values rather than read from the row.
            textEle.setId(num);

            textEle.setWidth(areaBasic.getArea_width() + "");
            textEle.setHeight(areaBasic.getArea_height() + "");
            textEle.setLeft(areaBasic.getArea_left() + "");
            textEle.setTop(areaBasic.getArea_top() + "");
            textEle.setzIndex(4);
            textEle.setType(2);
            textEle.setResolution(realResolution);
            textEle.setTextShow(textbasic.getTextShow());
            textEle.setSiderDirection("0");
            textEle.setText(textbasic.getText());
            textEle.setFontSize(textbasic.getFontSize());
            textEle.setFontWeight("");
            textEle.setTextDecoration("");
            textEle.setFontStyle("");
            textEle.setTextAlign("");
            textEle.setFontFamily(textbasic.getFontFamily());
            textEle.setFontColor("#000000");
            textEle.setLineHeight("20");
            textEle.setBackground("");

            textEle.setListType("");
            // textShow is assigned again here, so the element always carries "1", whatever value
            // was copied earlier.
            textEle.setTextShow("1");
            textEle.setEdit(true);

            List<TextGroup> textGroupList = new ArrayList<>();
            // The text group holds exactly one entry, with id 0 and the full text.
            TextGroup textGroup = new TextGroup();
            textGroup.setName("字幕");
            textGroup.setText(textbasic.getText());
            textGroup.setId(0);
            textGroupList.add(textGroup);
            textEle.setTextGroup(textGroupList);


            textEle.setBorderSW(areaBasic.getBorderSW());
            textEle.setBorderEffect(areaBasic.getBorderEffect());
            textEle.setBorderType(areaBasic.getBorderType());
            textEle.setBorderSpeed(areaBasic.getBorderSpeed());
            // 富文本转图片
            List<String> moudelImagePath = new ArrayList<>();
            // basePath uses ViewController.screen_id rather than a parameter, so the rendered
            // images land in that screen's card folder. savePath points at the text's stored json
            // under program_files/<program id>/text/<text id>.json, and the renderer receives it.
            String basePath = context.getExternalFilesDir("").getPath() + "/card/" + ViewController.screen_id;
            String savePath = context.getExternalFilesDir("").getPath() + "/program_files/" + areaBasic.getProgram_id() + "/text/" + textbasic.getText_id() +".json";
            Log.e(TAG, "save_path_test: " + savePath);
            List<String> lsRichtextPictures = AndroidRichTextUtil.createRichTextPictures(textEle, textbasic, basePath, index,savePath);
            Log.d("dev","lsRichtextPictures size:"+lsRichtextPictures.size());
            Log.e(TAG,"programId: " + areaBasic.getProgram_id()+",textId:" + textbasic.getText_id());
            // Each rendered image path is wrapped by getProgramFile to get its name and size.
            // imgName uses backslashes, so index 0 and image a.png give "text\0\a.png", while the
            // FileInfo directory is "text/0/".
            for (int i=0;i<=lsRichtextPictures.size() - 1;i++){
                FileInfo fileInfo = new FileInfo();
                ProgramFile programFile = getProgramFile(lsRichtextPictures.get(i));
                fileInfo.setFilePath(programFile.getFile_path());
                fileInfo.setFileType(4);
                fileInfo.setFileName(programFile.getFile_name());
                fileInfo.setFileLength(programFile.getFile_size());
                String imgName = "text" + "\\" + index + "\\" + programFile.getFile_name();
                fileInfo.setFileDir("text/"+index+"/");
                fileInfos.add(fileInfo);
                moudelImagePath.add(imgName);
            }
            // The ImgList's domain id is the element id num, which ties these images to this
            // TextEle in the page data.
            ImgList imgList = new ImgList();
            imgList.setDomainId(num+"");
            imgList.setImageList(moudelImagePath);

            mul_pic_silde1.add(imgList);
            textEleList.add(textEle);
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one WebEle of type 9 and zIndex 1 from the area geometry and the area's first
     * WebPageBasic row. When the query throws DbException the element is still added, carrying
     * only geometry and type; other exceptions are not caught here and reach the caller. Always
     * returns 0 and adds no file entries.
     */
    public static int getWebAreaList( Context context,AreaBasic areaBasic, int num, List<WebEle> webEleList, List<FileInfo> fileInfos, String realResolution) {
        /**
         * 获取area属性
         */
        WebEle webEle = new WebEle();
        webEle.setId(num);
        webEle.setLeft(areaBasic.getArea_left());
        webEle.setTop(areaBasic.getArea_top());
        webEle.setWidth(areaBasic.getArea_width());
        webEle.setHeight(areaBasic.getArea_height());
        webEle.setzIndex(1);
        webEle.setType(9);
        webEle.setSiderType(areaBasic.getArea_sidertype());
        webEle.setResolution(realResolution);

        final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        /**
         * 获取关联网页
         */
        try {
            WebPageBasic webPageBasic = dbManager.selector(WebPageBasic.class)
                    .where("area_id", "=", areaBasic.getArea_id())
                    .findFirst();

            webEle.setHref(webPageBasic.getWeb_path());
            webEle.setSrcGroup("");
            // src is a fixed placeholder image path and srcGroup is empty; href carries the page
            // address from the row.
            webEle.setSrc("./images/img_int.jpg");
            int refreshType = webPageBasic.getRefreshType();
            // The refresh time is copied only when the refresh type is nonzero, so type 0 leaves
            // it at the element's default.
            if (refreshType != 0) {
                webEle.setRefreshTime(webPageBasic.getRefreshtime());
            }
            webEle.setRefreshType(refreshType);
        } catch (DbException e) {
            e.printStackTrace();
        }


        webEleList.add(webEle);
        return 0;
    }



    /**
     * Builds one audio element with fixed placement: at 0,0, 60 by 60, type 10 and siderType "20".
     * Its sources are every MusicBasic row of the area; each file is recorded as type 5 under
     * audio/ with the size-prefixed name, and group ids run 0, 1, 2 in query order. A failed query
     * leaves the source list empty, but the element is still added. Returns 0.
     */
    public static int getMusicAreaList(Context context,AreaBasic areaBasic, int areaStartIndex, List<MusicEle> musicEleList, List<FileInfo> fileInfos, String realResVolution) {

        /**
         * 获取音乐文件
         */
        int result = 0;
        final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        MusicEle musicEle = new MusicEle();
        musicEle.setId(areaStartIndex);
        musicEle.setType(10);
        musicEle.setTop(0);
        musicEle.setLeft(0);
        musicEle.setWidth(60);
        musicEle.setHeight(60);
        musicEle.setzIndex(1);
        musicEle.setSiderType("20");
        musicEle.setResolution(realResVolution);
        musicEle.setSrc("");
        // audioSW is "1" when the area's music click flag is true, otherwise "0".
        musicEle.setAudioSW(areaBasic.getMusic_click()?"1":"0");

        List<MusicGroup> musicGroupList = new ArrayList<>();
        List<MusicBasic> musicBasicList = null;
        try {
            musicBasicList = dbManager.selector(MusicBasic.class).where("area_id", "=", areaBasic.getArea_id()).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (musicBasicList != null){
            int id = 0;
            for (MusicBasic musicBasic:musicBasicList){
                MusicGroup musicGroup = new MusicGroup();
                FileInfo fileInfo = new FileInfo();
                // The length is read from disk for each file; a missing file has length 0, which
                // gives a name such as "0song.mp3".
                File file = new File(musicBasic.getPath());
                fileInfo.setFilePath(musicBasic.getPath());
                fileInfo.setFileName(String.valueOf(file.length())+file.getName());
                fileInfo.setFileLength(file.length());
                fileInfo.setFileType(5);
                fileInfo.setFileDir("audio/");
                musicGroup.setName(String.valueOf(file.length())+file.getName());
                musicGroup.setSize(file.length());
                musicGroup.setId(id);
                musicGroup.setSrc("audio/"+file.length()+file.getName());
                fileInfos.add(fileInfo);
                musicGroupList.add(musicGroup);
                id++;
            }
        }
        musicEle.setSrcGroup(musicGroupList);


        musicEleList.add(musicEle);
        return result;
    }

    /*视频*/
    public static int getVideoAreaList(Context context,AreaBasic areaBasic, int num, List<VideoEle> videoList, List<FileInfo> fileInfos, String realResolution,int pPlayTime) {
        // Builds one video element of type 0 from the area and all its VideoBasic rows, recording
        // each file as type 1 under video/ with the size-prefixed name. Durations 12 and 18 with
        // pPlayTime 20 return 30, because the sum exceeds pPlayTime. If anything throws, the
        // element is not added and pPlayTime is returned unchanged, but FileInfo entries added
        // before the failure remain.
        try {

            final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
            VideoEle videoEle = new VideoEle();
            videoEle.setId(num);
            videoEle.setLeft(areaBasic.getArea_left() + "");
            videoEle.setTop(areaBasic.getArea_top() + "");
            videoEle.setWidth(areaBasic.getArea_width() + "");
            videoEle.setHeight(areaBasic.getArea_height() + "");
            videoEle.setType(0);
            videoEle.setzIndex("1");
            videoEle.setResolution(realResolution);
            videoEle.setRotation(areaBasic.getRotation());
            videoEle.setBorderSW(areaBasic.getBorderSW());
            videoEle.setBorderEffect(areaBasic.getBorderEffect());
            videoEle.setBorderType(areaBasic.getBorderType());
            videoEle.setBorderSpeed(areaBasic.getBorderSpeed());

            videoEle.setVideoVolumeSW(areaBasic.getVideoVolumeSW());

            List<SrcGroup> srcGroupList = new ArrayList<>();
            int totalTime = 0;
            int id=0;
            List<VideoBasic> videoBasicList = dbManager.selector(VideoBasic.class).where("area_id", "=", areaBasic.getArea_id()).findAll();
            for (VideoBasic videoBasic:videoBasicList){
                SrcGroup srcGroup = new SrcGroup();
                FileInfo fileInfo = new FileInfo();
                srcGroup.setId(id);
                String video_path = videoBasic.getVideo_path();
                File file = new File(video_path);
                fileInfo.setFileName(String.valueOf(file.length())+file.getName());
                fileInfo.setFilePath(video_path);
                fileInfo.setFileLength(file.length());
                fileInfo.setFileType(1);
                fileInfo.setFileDir("video/");
                srcGroup.setName(file.length()+file.getName());
                srcGroup.setSize(file.length());
                srcGroup.setSrc("video/"+file.length()+file.getName());
                srcGroup.setTime(videoBasic.getVideo_duration());
                id++;
                totalTime += videoBasic.getVideo_duration();
                fileInfos.add(fileInfo);
                srcGroupList.add(srcGroup);
            }
            videoEle.setSiderType("0");
            // The pause time is the sum of all durations, so an area with no video rows gets 0 and
            // leaves pPlayTime unchanged.
            videoEle.setPauseTime(totalTime);
            if (totalTime > pPlayTime){
                pPlayTime = totalTime;
            }
            videoEle.setSrcGroup(srcGroupList);

            videoList.add(videoEle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pPlayTime;
    }

    /**
     * Builds one mixed element of type 5 whose sources are the area's MixPlayBasic rows, each
     * treated as a picture or a video by its extension. Pictures are compressed into the cache and
     * recorded as type 2 under picture/; videos are recorded in place as type 1 under video/; both
     * use the size-prefixed name. The total adds each picture's dwell time and each video's
     * duration, and the larger of it and pPlayTime is returned: a picture dwelling "5" plus a
     * 20-long video gives 25. On an exception the element is not added and pPlayTime is returned.
     */
    public static int getMixPlayAreaList(Context context,AreaBasic areaBasic, int num, List<MixPlayEle> mixPlayList, List<FileInfo> listAllFiles, String realResolution,int pPlayTime) {
         try {
             final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
             MixPlayEle musicEle = new MixPlayEle();
             musicEle.setId(num);
             musicEle.setLeft(areaBasic.getArea_left() + "");
             musicEle.setTop(areaBasic.getArea_top() + "");
             musicEle.setWidth(areaBasic.getArea_width() + "");
             musicEle.setHeight(areaBasic.getArea_height() + "");
             musicEle.setType(5);
             musicEle.setzIndex("1");
             musicEle.setResolution(realResolution);
             musicEle.setRotation(areaBasic.getRotation());
             musicEle.setBorderSW(areaBasic.getBorderSW());
             musicEle.setBorderEffect(areaBasic.getBorderEffect());
             musicEle.setBorderType(areaBasic.getBorderType());
             musicEle.setBorderSpeed(areaBasic.getBorderSpeed());

             musicEle.setVideoVolumeSW(areaBasic.getVideoVolumeSW());

             List<SrcGroup> srcGroupList = new ArrayList<>();
             List<MixPlayBasic> mixPlayBasicList = dbManager.selector(MixPlayBasic.class).where("area_id", "=", areaBasic.getArea_id()).findAll();
             SrcGroup srcGroup;
             FileInfo fileInfo;
             int totalTime = 0;
             int id=0;
             for (MixPlayBasic mixPlayBasic:mixPlayBasicList){
                 srcGroup = new SrcGroup();
                 fileInfo = new FileInfo();
                 srcGroup.setId(id);
                 String orgpath = mixPlayBasic.getOrgpath();
                 // The extension is the text after the last dot; a path without a dot yields the
                 // whole path, which matches no picture extension and is therefore handled as a
                 // video.
                 String substring = orgpath.substring(orgpath.lastIndexOf(".")+1);
                 if (substring.equalsIgnoreCase("jpg") || substring.equalsIgnoreCase("png") || substring.equalsIgnoreCase("gif") ||
                         substring.equalsIgnoreCase("jpeg") || substring.equalsIgnoreCase("bmp")) {

                     File compressOPic = new File(orgpath);
                     /**
                      * LuBan压缩图片
                      */
                     final File file = new File(orgpath);
                     // This uses the same numbered cache folder scheme as the other helpers:
                     // listen/<current file count>/.
                     String path = context.getCacheDir().getPath() + "/listen" + File.separator + listAllFiles.size() + File.separator;
                     File mixBanPic = new File(path);
                     if (!mixBanPic.exists()) {
                         mixBanPic.mkdirs();
                     }
                     Map<String,String> MusicPictureLuban = new LinkedHashMap<>();
                     File mixLubanFile = null;
                     if (TextUtils.isEmpty(MusicPictureLuban.get(orgpath))) {
                         mixLubanFile = Luban.with(context)
                                 .setTargetDir(path)
                                 .filter(new CompressionPredicate() {
                                     @Override
                                     public boolean apply(String path) {
                                         return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                     }
                                 })
                                 .setRenameListener(new OnRenameListener() {
                                     @Override
                                     public String rename(String filePath) {
                                         return file.getName();
                                     }
                                 })
                                 .ignoreBy(100)
                                 .load(file)
                                 .get().get(0);
                         MusicPictureLuban.put(orgpath, mixLubanFile.getAbsolutePath());
                         compressOPic = mixLubanFile;
                     } else {
                         compressOPic = new File(orgpath);
                     }
                     /**
                      * 图片
                      */
                     id++;
                     fileInfo.setFileType(2);
                     fileInfo.setFileDir("picture/");
                     srcGroup.setName(compressOPic.length()+compressOPic.getName());
                     srcGroup.setSize(compressOPic.length());
                     srcGroup.setSrc("picture/"+compressOPic.length()+compressOPic.getName());
                     // The source's time is the area's pause time, while its pause time is the
                     // row's dwell time parsed as an integer; a non-numeric dwell time throws and
                     // drops the whole element.
                     srcGroup.setTime(areaBasic.getArea_pause_time()); //播放时段
                     srcGroup.setPauseTime(Integer.parseInt(mixPlayBasic.getDwellTime()));
                     /**
                      * 图片转场设置
                      */
                     String picStyleIn = mixPlayBasic.getPicStyleIn();
                     String picStyleOut = mixPlayBasic.getPicStyleOut();

                     // Transition rules: a missing style becomes "0" and a missing time "5", and a
                     // style of "0" forces its time to "0". Times are multiplied by 100, so style
                     // "2" with time "5" stores 500, while style "0" stores 0.
                     if (picStyleIn == null) {
                         picStyleIn = "0";
                     }
                     if (picStyleOut == null) {
                         picStyleOut = "0";
                     }
                     String picStyleInTime = mixPlayBasic.getPicStyleInTime();
                     String picStyleOutTime = mixPlayBasic.getPicStyleOutTime();

                     if (picStyleInTime == null) {
                         picStyleInTime = "5";
                     }
                     if (picStyleOutTime == null) {
                         picStyleOutTime = "5";
                     }
                     if (picStyleOut.equals("0")) picStyleOutTime = "0";
                     picStyleInTime = picStyleIn.equals("0") ? "0" : picStyleInTime;
                     srcGroup.setPicStyleIn(Integer.parseInt(picStyleIn));
                     srcGroup.setPicStyleOut(Integer.parseInt(picStyleOut));
                     srcGroup.setPicStyleInTime(Integer.parseInt(picStyleInTime)*100);
                     srcGroup.setPicStyleOutTime(Integer.parseInt(picStyleOutTime)*100);
                     fileInfo.setFileName(compressOPic.length()+compressOPic.getName());
                     fileInfo.setFilePath(compressOPic.getAbsolutePath());
                     fileInfo.setFileLength(compressOPic.length());
                     listAllFiles.add(fileInfo);
                     srcGroupList.add(srcGroup);
                     Log.e(TAG, "getMixPlayAreaList-pic路径: " + srcGroup.getSrc());
                     totalTime += Integer.parseInt(mixPlayBasic.getDwellTime());
                 }else {
                     id++;
                     File file = new File(orgpath);
                     fileInfo.setFileName(String.valueOf(file.length())+file.getName());
                     fileInfo.setFilePath(orgpath);
                     fileInfo.setFileLength(file.length());
                     fileInfo.setFileType(1);
                     fileInfo.setFileDir("video/");
                     srcGroup.setName(file.length()+file.getName());
                     srcGroup.setSize(file.length());
                     srcGroup.setSrc("video/"+file.length()+file.getName());
                     srcGroup.setTime(mixPlayBasic.getVideo_duration());
                     totalTime += mixPlayBasic.getVideo_duration();
                     listAllFiles.add(fileInfo);
                     srcGroupList.add(srcGroup);
                     Log.e(TAG, "getMixPlayAreaList-video路径: " + srcGroup.getSrc());
                 }

             }
             // Unlike the video element, whose siderType is fixed at "0", this element takes its
             // siderType from the area.
             musicEle.setSiderType(areaBasic.getArea_sidertype());
             musicEle.setPauseTime(totalTime);
             Log.e(TAG,"getMixPlayAreaList_total_time: "+ totalTime);
             if (totalTime > pPlayTime){
                 pPlayTime = totalTime;
             }
             musicEle.setSrcGroup(srcGroupList);

             mixPlayList.add(musicEle);
         } catch (Exception e) {
             e.printStackTrace();
         }

        return pPlayTime;
    }

    /**
     * 图片框
     */
    public static int getPictureAreaList(Context context, AreaBasic area, int num, List<PictureEle> pictureEles, List<FileInfo> listAllFiles, String Resolution,int maxTimes) {

        // Builds one picture element of type 1 from the area's PictureBasic rows, compressing each
        // image into the cache and recording it as type 2 under picture/. Transition settings come
        // from the area, not from the individual rows. Returns the larger of maxTimes and an
        // estimated area time; on an exception the element is not added and maxTimes is returned.
        try {
            final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
            PictureEle pictureEle = new PictureEle();

            pictureEle.setId(num);
            pictureEle.setLeft(area.getArea_left());
            pictureEle.setTop(area.getArea_top());
            pictureEle.setWidth(area.getArea_width());
            pictureEle.setHeight(area.getArea_height());

            /**
             * 转场参数
             */
            String picStyleIn = area.getPicStyleIn();
            String picStyleOut = area.getPicStyleOut();

            if (picStyleIn == null) {
                picStyleIn = "0";
            }
            if (picStyleOut == null) {
                picStyleOut = "0";
            }
            pictureEle.setPicStyleIn(Integer.parseInt(picStyleIn));
            pictureEle.setPicStyleOut(Integer.parseInt(picStyleOut));
            String picStyleInTime = area.getPicStyleInTime();
            String picStyleOutTime = area.getPicStyleOutTime();

            if (picStyleInTime == null) {
                picStyleInTime = "5";
            }
            if (picStyleOutTime == null) {
                picStyleOutTime = "5";
            }
            // The defaults match the mixed-media helper: a null style becomes "0" and a null time
            // "5", and a time is forced to "0" when its style is "0". The element stores each time
            // multiplied by 100, so time "3" becomes 300.
            picStyleInTime = picStyleIn.equals("0") ? "0" : picStyleInTime;
            picStyleOutTime = picStyleOut.equals("0") ? "0" : picStyleOutTime;
            pictureEle.setPicStyleInTime(Integer.parseInt(picStyleInTime) * 100);
            pictureEle.setPicStyleOutTime(Integer.parseInt(picStyleOutTime) * 100);

            pictureEle.setType(1);
            pictureEle.setzIndex(1);
            pictureEle.setRotation(area.getRotation());
            pictureEle.setResolution(Resolution);
            pictureEle.setBorderSW(area.getBorderSW());
            pictureEle.setBorderEffect(area.getBorderEffect());
            pictureEle.setBorderType(area.getBorderType());
            pictureEle.setBorderSpeed(area.getBorderSpeed());

            pictureEle.setPicScaleType(area.getPicScaleType() );

            List<SrcGroup> srcGroupList = new ArrayList<>();
            List<PictureBasic> pictureBasicList = dbManager.selector(PictureBasic.class).where("area_id", "=", area.getArea_id()).findAll();
            int id = 0;
            SrcGroup srcGroup;
            FileInfo fileInfo;
            int totalTime = 0;
            int totalPicTurntime = 0;
            // bitmapLuban maps an original path to its compressed path within this area. A picture
            // listed twice is compressed once, and the second entry reuses the first result,
            // although a fresh cache folder is still created for it.
            Map<String,String> bitmapLuban = new LinkedHashMap<>();
            for (PictureBasic pictureBasic:pictureBasicList){

                srcGroup = new SrcGroup();
                fileInfo = new FileInfo();
                // Source ids combine the area index and the position in the area: area 2, third
                // picture gives 2*1000+2 = 2002, which stays distinct across areas while an area
                // has fewer than 1000 pictures.
                srcGroup.setId(num*1000+id);
                String orgFilePath = pictureBasic.getOrgFilePath();
                final File mPictureFile = new File(orgFilePath);
                /**
                 * Luban压缩
                 */
                // Each file gets its own folder, so pictures with the same name do not overwrite
                // each other.
                String path = context.getCacheDir().getPath() + "/listen" + File.separator + listAllFiles.size() + File.separator;
                File listenFile = new File(path);
                if (!listenFile.exists()) {
                    listenFile.mkdirs();
                }

                File camera = null;
                String s = bitmapLuban.get(orgFilePath);
                if (TextUtils.isEmpty(s)) {
                    camera = Luban.with(context)
                            .setTargetDir(path)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setRenameListener(new OnRenameListener() {
                                @Override
                                public String rename(String filePath) {
                                    return mPictureFile.getName();
                                }
                            })
                            .ignoreBy(100)
                            .load(mPictureFile)
                            .get().get(0);
                    bitmapLuban.put(orgFilePath, camera.getAbsolutePath());
                } else {
                    camera = new File(s);
                }
                id++;
                fileInfo.setFileType(2);
                fileInfo.setFileDir("picture/");
                srcGroup.setName(camera.length()+camera.getName());
                srcGroup.setSize(camera.length());
                srcGroup.setSrc("picture/"+camera.length()+camera.getName());
                srcGroup.setTime(area.getArea_pause_time()); //播放时段
                srcGroup.setPauseTime(pictureBasic.getDwellTime());
                fileInfo.setFileName(camera.length()+camera.getName());
                fileInfo.setFilePath(camera.getAbsolutePath());
                fileInfo.setFileLength(camera.length());

                listAllFiles.add(fileInfo);
                srcGroupList.add(srcGroup);

                totalTime +=area.getArea_pause_time();
                totalPicTurntime += Integer.parseInt(picStyleInTime)+ Integer.parseInt(picStyleOutTime);
            }
            // The estimate is the area pause time per picture plus a tenth of the summed raw
            // transition times. Three pictures with pause 5 and in and out time "5" give 15 +
            // 0.1*30 = 18, truncated to int. The element's own pause time, set next, is the single
            // area pause time, not this estimate.
            int pauseTime =  (int) (totalTime + 0.1*totalPicTurntime);
            pictureEle.setSiderType(area.getArea_sidertype());
            pictureEle.setPauseTime(area.getArea_pause_time());
            pictureEle.setSrcGroup(srcGroupList);



            pictureEles.add(pictureEle);
            if (pauseTime > maxTimes){
                maxTimes = pauseTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxTimes;
    }

    /**
     * 将Bitmap 保存至 文件
     *
     * @param folder 文件夹路径
     * @param name 文件名
     * @param bitmap 将要保存的位图
     * @return 保存后的文件路径
     */
    public static String saveBitmapAsFile(String folder,String name,Bitmap bitmap) {

        // Any existing file of that name is deleted first, then the bitmap is written as PNG, a
        // format that ignores the quality argument. The absolute path is returned only after a
        // successful write and flush; any failure, such as a missing folder, returns null. The
        // stream is closed in finally whenever it was opened.
        File file = new File(folder, name);
        if (file.exists()){
            file.delete();
        }
        String path = null;
        FileOutputStream fos = null;
        try {
            Log.d("FileCache", "Saving File To Cache " + file.getPath());
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }



    /**
     * Returns 1 when the image already fits within the requested size. Otherwise it returns the
     * smaller of the two rounded ratios: 4000x3000 into 1000x1000 gives min(3, 4) = 3. A ratio
     * under 0.5 rounds to 0, which BitmapFactory handles as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // options must already hold outWidth and outHeight, normally filled by a bounds-only
        // decode with inJustDecodeBounds set.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }


    /**
     * Builds one clock element of type 4 for clock area types 13 and 18. Style fields are copied
     * from the area's DClockBasic row when one exists; geometry, id and resolution are set
     * afterwards in every case, so the element is always added. Returns 0.
     */
    public static int getDigitalClockAreaList(Context context, AreaBasic areaBasic, int num,
                                               List<ClockEle> clockEleList, List<FileInfo> listAllFiles, String realResolution,int type) {

        final DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        ClockEle clockEle = new ClockEle();
        try {
            DClockBasic dClockBasic = dbManager.selector(DClockBasic.class).where("area_id", "=", areaBasic.getArea_id()).findFirst();
            if (dClockBasic != null) {
                clockEle.setDateFontSize(dClockBasic.getDateFontSize());
                clockEle.setDateShow(dClockBasic.getDateShow());
                // The stored font color is a decimal integer string converted to hex by ColorUtil;
                // a non-numeric value throws into the catch and leaves the remaining row fields
                // unset.
                clockEle.setFontColor(ColorUtil.int2Hex(Integer.parseInt(dClockBasic.getFontColor())));
                clockEle.setTimeShow(dClockBasic.getTimeShow());
                clockEle.setLayout(dClockBasic.getLayout());
                clockEle.setTimeFontSize(dClockBasic.getTimeFontSize());
                clockEle.setWeekShow(dClockBasic.getWeekShow());

                clockEle.setClockType(dClockBasic.getClockType());//时钟类型
                clockEle.setTimeZoneValue(dClockBasic.getTimeZoneValue());//时区
                clockEle.setClockFormat(dClockBasic.getClockFormat());//时钟格式
                clockEle.setDialType(dClockBasic.getDialType());//表盘类型
                clockEle.setDateFormat(dClockBasic.getDateFormat());//日期格式
                clockEle.setDateColor(dClockBasic.getDateColor());//日期颜色
                clockEle.setWeekFormat(dClockBasic.getWeekFormat());//星期语言
                clockEle.setWeekColor(dClockBasic.getWeekColor());
                clockEle.setTimeFormat(dClockBasic.getTimeFormat());//时间样式
                clockEle.setTimeColor(dClockBasic.getTimeColor());//时间颜色
                clockEle.setLunarColor(dClockBasic.getLunarColor());//农历颜色
                clockEle.setYearShow(dClockBasic.getYearShow());//年
                clockEle.setMonthShow(dClockBasic.getMonthShow());//月
                clockEle.setDayShow(dClockBasic.getDayShow());//日
                clockEle.setLunarShow(dClockBasic.getLunarShow());//农历日
                clockEle.setWeekTimeSwap(dClockBasic.getWeekTimeSwap());//星期与时间互换
                clockEle.setHourMarkType(dClockBasic.getHourMarkType());//模拟时钟:时刻度样式
                clockEle.setHourMarkSize(dClockBasic.getHourMarkSize());//模拟时钟: 时刻度尺寸
                clockEle.setHourMarkColor(dClockBasic.getHourMarkColor());//模拟时钟:时刻度颜色
                clockEle.setMinuteMarkType(dClockBasic.getMinuteMarkType());//模拟时钟:分刻度样式
                clockEle.setMinuteMarkSize(dClockBasic.getMinuteMarkSize());//模拟时钟: 分刻度尺寸
                clockEle.setMinuteMarkColor(dClockBasic.getMinuteMarkColor());//模拟时钟:分刻度颜色
                clockEle.setHourColor(dClockBasic.getHourColor());//模拟时钟:时针颜色
                clockEle.setMinuteColor(dClockBasic.getMinuteColor());//模拟时钟:分针颜色
                clockEle.setSecondColor(dClockBasic.getSecondColor());//模拟时钟:秒针颜色
                clockEle.setTextColor(dClockBasic.getTextColor());//模拟时钟:显示的文字颜色
                clockEle.setTextSize(dClockBasic.getTextSize());//模拟时钟:显示的文字尺寸
                clockEle.setTextBold(dClockBasic.getTextBold());//模拟时钟:显示的文字粗体
                clockEle.setBackColor(dClockBasic.getBackColor());//模拟时钟:背景颜色
                clockEle.setBoldSet(dClockBasic.getBoldSet());//模拟时钟:设为粗体/取消粗体
                clockEle.setTextAlign(dClockBasic.getTextAlign());
                clockEle.setTextVerticalAlign(dClockBasic.getTextVerticalAlign());
                clockEle.setFontFamily(dClockBasic.getFontFamily());
                clockEle.setText(dClockBasic.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clockEle.setId(num);
        clockEle.setLeft(areaBasic.getArea_left());
        clockEle.setTop(areaBasic.getArea_top());
        clockEle.setWidth(areaBasic.getArea_width());
        clockEle.setHeight(areaBasic.getArea_height());
        clockEle.setzIndex(1);
        clockEle.setType(4);
        clockEle.setResolution(realResolution);
        // clockType is assigned after the value copied from the row, so it always ends as "1" for
        // area type 13 and "0" for any other type passed.
        if(type == 13){
            clockEle.setClockType("1");
        }else {
            clockEle.setClockType("0");
        }
        clockEle.setClockFormatType("0");



        clockEleList.add(clockEle);
        return 0;
    }






    /**
     * Builds an AnalogClockArea with fixed styling and the area's geometry, storing
     * targetResolutionType as its area id. It renders the clock pictures with
     * AndroidAnalogClockUtil into card/<ViewController.screen_id>/ac_clock/. It then appends one
     * ProgramFile per rendered picture to analogClockList and the area to AC_Area. Any exception
     * skips adding the area, and the return value is always 0.
     */
    public static int getAnalogClockAreaList(Context Fragment_Context, AreaBasic area, int targetResolutionType, int num, List<AnalogClockArea> AC_Area,List<ProgramFile> analogClockList) {
        try {

            x.getDb(((MyApplication) Fragment_Context.getApplicationContext()).getDaoConfig());
            AnalogClockArea analogClockArea = new AnalogClockArea();
            analogClockArea.setArea_id(targetResolutionType);
            analogClockArea.setArea_x(area.getArea_left());
            analogClockArea.setArea_y(area.getArea_top() + 280);
            analogClockArea.setArea_width(area.getArea_width());
            analogClockArea.setArea_height(area.getArea_height());
            analogClockArea.setArea_type("18");
            analogClockArea.setArea_name("模拟时钟");

            AreaEdge areaEdge = new AreaEdge();
            areaEdge.setArea_degree(0);
            areaEdge.setArea_color("0");

            analogClockArea.setArea_Edge(areaEdge);

            AreaBackground areaBackground = new AreaBackground();
            areaBackground.setArea_background_mode(0);
            areaBackground.setArea_background_color("0");
            areaBackground.setArea_background_picture("模拟时钟背景图片.bmp");

            analogClockArea.setArea_background(areaBackground);

            AnalogClock analogClock = new AnalogClock();
            analogClock.setAc_analogcp_bkclr("000000");//背景色
            analogClock.setAc_analogcp_shape("0");//背景形状
            analogClock.setAc_hourmark_color("ff0000");//时针标记颜色
            analogClock.setAc_hourmark_size(3);//时标记长度
            analogClock.setAc_hourmark_shape(0);//时标记样式
            analogClock.setAc_minmark_color("00ff00");//分针标记颜色
            analogClock.setAc_minmark_size(1);//分针标记长度
            analogClock.setAc_minmark_shape(0);//分针标记样式
            analogClock.setAc_ptclr_hourpt("ffffff");//时针颜色
            analogClock.setAc_ptclr_minpt("ffff00");//分针颜色
            analogClock.setAc_ptclr_secpt("ff0000");//秒针颜色
            analogClock.setAc_timediff_type(1);//时间偏移类型
            analogClock.setAc_timediff_hour(0);//偏移时钟
            analogClock.setAc_timediff_minute(0);//偏移分钟
            analogClock.setAc_timediff_second(0);//偏移秒钟
            analogClock.setAc_timediff_day(12434877);//偏移天数
            analogClock.setAc_topstr_face("宋体");//上字符串字体
            analogClock.setAc_topstr_size(12);//上字符串字体尺寸
            analogClock.setAc_topstr_italic(0);//上字符串字体斜体
            analogClock.setAc_topstr_weight(0);//上字符串字体粗体
            analogClock.setAc_topstr_charset(134);//上字符串字体编码方式
            analogClock.setAc_topstr_color("ff0000");//上字符串字体颜色
            analogClock.setAc_topstr_context("");//上字符串内容
            analogClock.setAc_bottomstr_face("宋体");//下字符串字体
            analogClock.setAc_bottomstr_size(12);//下字符串字体尺寸
            analogClock.setAc_bottomstr_italic(0);//下字符串字体斜体
            analogClock.setAc_bottomstr_weight(0);//下字符串字体粗体
            analogClock.setAc_bottomstr_charset(134);//下字符串字体编码方式
            analogClock.setAc_bottomstr_color("ff0000");//下字符串字体颜色
            analogClock.setAc_bottomstr_context("");//下字符串内容
            analogClock.setAc_showmode_date(0);//日期显示方式
            analogClock.setAc_showmode_week(0);//星期显示方式
            analogClock.setAc_showmode_lunary(0);//阴历年显示方式
            analogClock.setAc_showmode_lunarm(0);//阴历月显示方式
            analogClock.setAc_showmode_lunard(0);//阴历日显示方式
            analogClock.setAc_weeklang_sun("星期天");//周日
            analogClock.setAc_weeklang_mon("星期一");//周一
            analogClock.setAc_weeklang_tue("星期二");
            analogClock.setAc_weeklang_wed("星期三");
            analogClock.setAc_weeklang_thu("星期四");
            analogClock.setAc_weeklang_fri("星期五");
            analogClock.setAc_weeklang_sat("星期六");

            analogClockArea.setAnalogClock(analogClock);

            AndroidAnalogClockUtil androidAnalogClockUtil = new AndroidAnalogClockUtil();

            List<String> ac_pictrue_file = androidAnalogClockUtil.createAnalogClockPictures(analogClockArea,Fragment_Context.getExternalFilesDir("").getPath() + "/card/" + ViewController.screen_id + "/ac_clock/"
                    ,num);

            // The rendered paths are stored on the clock and wrapped with getProgramFile in render
            // order.
            analogClock.setLsPicfilepath(ac_pictrue_file);
            for(int i = 0;i<=ac_pictrue_file.size()-1;i++){
                analogClockList.add(getProgramFile(ac_pictrue_file.get(i)));
            }
            analogClockArea.setAnalogClock(analogClock);
            AC_Area.add(analogClockArea);


        } catch (Exception e) {

            e.printStackTrace();
        }
        return 0;
    }




    /**
     * 根据文件路径生成节目文件信息
     */

    public static ProgramFile getProgramFile(String Picturepath) {
        // Describes a file by its path: the name is the last path component, the size is read from
        // disk (0 when the file is missing), the path is kept as given and the operation type is
        // 0.
        ProgramFile programFile = new ProgramFile();
        File file = new File(Picturepath);
        programFile.setFile_name(file.getName());
        programFile.setFile_size(file.length());
        programFile.setFile_path(Picturepath);//文件绝对路径
        programFile.setFile_OpType(0);

        return programFile;
    }



    /*文件详细信息：单个*/
    //单个文件加入时调用：文件个数为1
    public static ProgramFileDiscription getProgramFileDiscriptionCollection(ProgramFile programFile) {
        // Wraps one ProgramFile in a description with count 1 and a single detail of id 0, typed
        // by the file's operation type; the name and length are read again from the path.
        ProgramFileDiscription programFileDiscription = new ProgramFileDiscription();

        programFileDiscription.setFileNumbers(1);

        List<ProgramFileDiscriptionDetail> LsProgramFiles = new ArrayList<>();
        ProgramFileDiscriptionDetail programFileDiscriptionDetail = new ProgramFileDiscriptionDetail();
        /*
        * 文件信息
        * */
        programFileDiscriptionDetail.setFile_id(0);
        programFileDiscriptionDetail.setFile_type(programFile.getFile_OpType());
        File detail_file = new File(programFile.getFile_path());
        programFileDiscriptionDetail.setFile_name(detail_file.getName());
        programFileDiscriptionDetail.setFile_length(detail_file.length());
        /*
        *.wmv  .mp4  .mpeg  .vob
        * 等视频文档需要设为0
        * */
        String[] f_type = new String[]{".wmv", ".mp4", "mpeg", ".vob"};
        // The overwrite flag is 0 when FileUtil.isValid matches the name against the listed video
        // extensions, otherwise 1; ifok is always 1.
        if (FileUtil.isValid(detail_file.getName(), f_type)) {
            programFileDiscriptionDetail.setFile_ifoverwrite(0);
        } else {
            programFileDiscriptionDetail.setFile_ifoverwrite(1);
        }
        programFileDiscriptionDetail.setFile_ifok(1);


        LsProgramFiles.add(programFileDiscriptionDetail);
        programFileDiscription.setLsProgramFiles(LsProgramFiles);

        return programFileDiscription;

    }


    /**
     * Produces one single-file description per ProgramFile, in list order; an empty list gives an
     * empty result.
     */
    public static List<ProgramFileDiscription> getlsProgramFileDiscription( List<ProgramFile> programFileList) {
        List<ProgramFileDiscription> lsProgramFileDiscription = new ArrayList<>();
        for (int i = 0; i <= programFileList.size() - 1; i++) {

            lsProgramFileDiscription.add(getProgramFileDiscriptionCollection(programFileList.get(i)));

        }

        return lsProgramFileDiscription;

    }

    /**
     * 文件详情信息储存
     *
     * @param programFileDiscription 文件描述信息，单个、多个
     * @return 生成的字符串
     */

    public static String getProgramFileInfomation(ProgramFileDiscription programFileDiscription) {


        // Builds the XML text by concatenation. A root holds a files element whose num comes from
        // getFileNumbers rather than the list size, and inside it one file element per detail,
        // with id and type attributes and filename, filelen, ifoverwrite and ifok children. A
        // single 100-byte a.mp4 yields num 1 and one file of id 0 and type 0 whose children read
        // a.mp4, 100, 0 and 1.
        StringBuilder s4 = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        s4.append("<root>");
        s4.append("<files num=\"" + programFileDiscription.getFileNumbers() + "\">");

        for (int i = 0; i <= programFileDiscription.getLsProgramFiles().size() - 1; i++) {
            ProgramFileDiscriptionDetail programFileDiscriptionDetail = (ProgramFileDiscriptionDetail) programFileDiscription.getLsProgramFiles().get(i);
            //<!-- 单个文件封装成一组，添加file-->
            s4.append("<file id=" + "\"" + programFileDiscriptionDetail.getFile_id() + "\"  type=" + "\"" + programFileDiscriptionDetail.getFile_type() + "\">");

            s4.append("<filename>" + programFileDiscriptionDetail.getFile_name() + "</filename>");
            s4.append("<filelen>" + programFileDiscriptionDetail.getFile_length() + "</filelen>");
            s4.append("<ifoverwrite>" + programFileDiscriptionDetail.getFile_ifoverwrite() + "</ifoverwrite>");
            s4.append("<ifok>" + programFileDiscriptionDetail.getFile_ifok() + "</ifok>");
            //<!-- 单个文件封装完成 添加 /file-->

            s4.append("</file>");
        }
        s4.append("</files>");


        s4.append("</root>");
        return s4.toString();
    }

    /**
     * Reads the ro.serialno system property by reflection on
     * android.os.SystemProperties.get(String), a static method, so the class object passed as
     * receiver is not used. Any failure, such as the class or method being unavailable, is caught
     * and null is returned; createProgramSendStruct uses the result as the content uuid.
     */
    public static String getSerialNumber(){
        String serialNum = null;
        try{
            Class<?> c;
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get",String.class);
            serialNum = (String) get.invoke(c,"ro.serialno");
        }catch (Exception e){
            e.printStackTrace();
        }
        return serialNum;
    }

}
