/*
 * Builds the package sent to a display card for one screen. It reads the screen size, programs,
 * schedules, areas and media rows from the xUtils database and assembles them into a PlayListModel
 * tree with one group, one screen and its programs and areas. It also collects every file the card
 * needs. createProgramSendStruct drives the flow and calls an area builder for each picture, video
 * or text area. Each builder appends its area to a per-program list and appends the files it
 * references or writes under the card/<screen id> folder to one shared ProgramFile list. The
 * program content file made from the finished model is appended last, and one description per file
 * is then derived in the same order; getProgramFileInfomation renders a description as XML.
 */
package com.jalriza.lingxin_app.controller;

import android.content.Context;
import android.util.Log;

import com.jalriza.common.utils.AndroidAnalogClockUtil;
import com.jalriza.common.utils.FileUtil;
import com.jalriza.common.utils.RTFUtils;
import com.jalriza.entity.q3.AnalogClock;
import com.jalriza.entity.q3.AnalogClockArea;
import com.jalriza.entity.q3.Area;
import com.jalriza.entity.q3.AreaBackground;
import com.jalriza.entity.q3.AreaEdge;
import com.jalriza.entity.q3.DigitalClock;
import com.jalriza.entity.q3.DigitalClockArea;
import com.jalriza.entity.q3.Group;
import com.jalriza.entity.q3.GroupDetail;
import com.jalriza.entity.q3.Picture;
import com.jalriza.entity.q3.PictureArea;
import com.jalriza.entity.q3.PlayListModel;
import com.jalriza.entity.q3.Program;
import com.jalriza.entity.q3.ProgramFile;
import com.jalriza.entity.q3.ProgramFileDiscription;
import com.jalriza.entity.q3.ProgramFileDiscriptionDetail;
import com.jalriza.entity.q3.ProgramSendStruct;
import com.jalriza.entity.q3.RichTextArea;
import com.jalriza.entity.q3.Richtext;
import com.jalriza.entity.q3.Schedule;
import com.jalriza.entity.q3.Screen;
import com.jalriza.entity.q3.ScreenDetail;
import com.jalriza.entity.q3.TimePeriod;
import com.jalriza.entity.q3.TimePeriodDetail;
import com.jalriza.entity.q3.Vedio;
import com.jalriza.entity.q3.VedioArea;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.TimePeriodBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.program.product.Card_Q3_Program;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Only static methods and no fields, so nothing is shared between calls except the database and
 * the files on disk. Every method that queries the database casts the application context to
 * MyApplication to get the DAO config, so it needs that application class.
 */
public class ProgramListUtil {

    /**
     * Returns a ProgramSendStruct whose file list and description list are filled only if the
     * whole build succeeds. Any exception is caught at the end and the struct is returned without
     * those lists. Media files go into lsProgramFile in the order the builders add them, and the
     * card program file goes in last.
     */
    public static ProgramSendStruct createProgramSendStruct(Context context, String screen_id) {
        ProgramSendStruct sendStruct = new ProgramSendStruct();

        List<ProgramFile> lsProgramFile = new ArrayList<ProgramFile>();
        List<ProgramFileDiscription> lsProgramFileDiscription = new ArrayList<ProgramFileDiscription>();

        //发送给卡的数据结构
        PlayListModel playListModel = new PlayListModel();

        // If the application context is not a MyApplication, this cast throws and the catch below
        // returns the empty struct.
        final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            //节目分组
            Group group = new Group();
            //节目在各分组中所处的播放顺序
            List<GroupDetail> lsGroupDetail = new ArrayList<GroupDetail>();
            // The single group detail only carries the name "分组1"; no program is linked to it
            // here.
            GroupDetail groupDetail = new GroupDetail();
            groupDetail.setGroupName("分组1");
            lsGroupDetail.add(groupDetail);
            group.setLsGroupDetail(lsGroupDetail);
            playListModel.setGroup(group);

            //屏幕
            Screen screen = new Screen();
            List<ScreenDetail> lsScreenDetail = new ArrayList<ScreenDetail>();
            // A missing DataMessage row or a width or height that Integer.parseInt cannot read
            // ends the build in the catch below, before any file is collected.
            DataMessage dataMessage = db.selector(DataMessage.class)
                    .where("screen_id", "=", screen_id)
                    .findFirst();
            ScreenDetail screenDetail = new ScreenDetail();
            // The screen is always sent with ID "0", whatever screen_id the database uses.
            screenDetail.setScreen_ID("0");
            screenDetail.setScreen_Width(Integer.parseInt(dataMessage.getWidth()));
            screenDetail.setScreen_Height(Integer.parseInt(dataMessage.getHeight()));
            // The hardware size is fixed at 1280 by 900 and does not follow the stored screen
            // width and height set just above.
            screenDetail.setHardware_Width(1280);
            screenDetail.setHardware_Height(900);
            screenDetail.setScreen_hl("0");
            screenDetail.setScreen_OSD_Flag("0");


            //节目信息
            List<ProgramBasic> programList = db.selector(ProgramBasic.class)
                    .where("screen_id", "=", screen_id)
                    .findAll();
            Log.d("ProgramListUtil", "programList:" + programList.size() + ", screen_id:" + screen_id);

            //缓存目录不存在时创建，存在时清空整个缓存目录
            File file = new File(context.getExternalFilesDir("").getPath() + "/card/" + screen_id);
            if (!file.getParentFile().exists()) {
                file.mkdirs();
            } else {
                deleteAll(file.getParentFile());
            }

            List<Program> lsProgram = new ArrayList<Program>();
            // i numbers programs by their position in programList, so the third row gets ID "2"
            // and the name "节目2", whatever its stored program_id is.
            int i = 0;
            //文本区域计数，所有节目共用
            int k = 0;
            for (ProgramBasic programBasic : programList) {
                Log.d("ProgramListUtil", "programBasic:getProgram_id:" + programBasic.getProgram_id() + ",getScreen_id:" + programBasic.getScreen_id());
                Program program = new Program();
                program.setProgram_ID("" + i);
                program.setProgram_x(programBasic.getProgram_x());
                program.setProgram_y(programBasic.getProgram_y());
                program.setProgram_width(programBasic.getProgram_width());
                program.setProgram_height(programBasic.getProgram_height());
                program.setProgram_osd_flag(programBasic.getProgram_osd_flag());
                program.setProgram_name("节目" + i);
                program.setProgram_waitfinish(programBasic.getProgram_waitfinish());
                program.setProgram_playtime(programBasic.getProgram_playtime());
                program.setProgram_playtimes(programBasic.getProgram_playtimes());
                program.setLastingtime(programBasic.getLastingtime());

                // Only programs of type 1 get a Schedule. For any other type the schedule is left
                // unset, and its time period rows are not read.
                if (programBasic.getProgram_type() == 1) {
                    Schedule schedule = new Schedule();
                    schedule.setS_begindate(programBasic.getS_begindate());
                    schedule.setS_enddate(programBasic.getS_enddate());
                    schedule.setS_weekday(programBasic.getS_weekday());
                    TimePeriod timePeriod=new TimePeriod();
                    List<TimePeriodDetail> lsTimePeriodDetail=new ArrayList<TimePeriodDetail>();
                    List<Long> lsTimePeriodId=new ArrayList<Long>();
                    List<TimePeriodBasic> timePeriodList = db.selector(TimePeriodBasic.class)
                            .where("program_id", "=", programBasic.getProgram_id())
                            .findAll();
                    for(TimePeriodBasic timePeriodBasic:timePeriodList){
                        TimePeriodDetail timePeriodDetail=new TimePeriodDetail();
                        timePeriodDetail.setTpd_begintime(timePeriodBasic.getTpd_begintime());
                        timePeriodDetail.setTpd_endtime(timePeriodBasic.getTpd_endtime());
                        lsTimePeriodDetail.add(timePeriodDetail);
                    }
                    timePeriod.setLsTimePeriodDetail(lsTimePeriodDetail);
                    // tp_number is the row count, so two TimePeriodBasic rows give tp_number 2 and
                    // two details in the same order.
                    timePeriod.setTp_number(timePeriodList.size());
                    schedule.setTimePeriod(timePeriod);
                    program.setSchedule(schedule);
                }

                //区域信息
                List<AreaBasic> areaList = db.selector(AreaBasic.class)
                        .where("program_id", "=", programBasic.getProgram_id())
                        .findAll();
                Log.d("ProgramListUtil", "areaList:" + areaList.size() + ", getProgram_ID:" + program.getProgram_ID());
                Area area = new Area();
                ArrayList<PictureArea> lsPictureArea = new ArrayList<PictureArea>();//图片
                ArrayList<VedioArea> lsVedioArea = new ArrayList<VedioArea>();//视频
                ArrayList<RichTextArea> lsRichTextArea = new ArrayList<RichTextArea>();//文本
                ArrayList<DigitalClockArea> lsDigitalClockArea = new ArrayList<DigitalClockArea>();//数字时钟
                ArrayList<AnalogClockArea> lsAnalogClockArea = new ArrayList<AnalogClockArea>();//模拟时钟
                // j restarts at 0 for each program and becomes the area ID inside that program.
                int j = 0;
                for (AreaBasic areaBasic : areaList) {
                    Log.d("ProgramListUtil", "getArea_id:" + areaBasic.getArea_id() + ",getProgram_id:" + areaBasic.getProgram_id() + ",getArea_type:" + areaBasic.getArea_type());
                    // Only types 4, 5 and 8 build an area. Any other type adds nothing, but j
                    // still advances, so IDs follow the position in areaList. For example, areas
                    // typed 4, 7 and 5 get IDs 0 and 2. The builders' return codes are not
                    // checked.
                    switch (areaBasic.getArea_type()) {
                        case 4:
                            getPictureAreaList(context, areaBasic, j, lsPictureArea, lsProgramFile);
                            break;
                        case 5:
                            getVideoAreaList(context, areaBasic, j, lsVedioArea, lsProgramFile);
                            break;
                        case 8:
                            // k is raised before the call, so the first text area receives 1.
                            k++;
                            getRichTextAreaList(context, areaBasic, j, k, lsRichTextArea, lsProgramFile);
                            break;
                    }
                    j++;
                }
                // i is raised only after the program's ID and name were set above, so the next
                // program gets the next number.
                i++;
                area.setLsPictureArea(lsPictureArea);
                area.setLsVedioArea(lsVedioArea);
                area.setLsRichTextArea(lsRichTextArea);
                // No case in the switch fills the digital or analog clock lists, so these two
                // lists are set empty.
                area.setLsDigitalClockArea(lsDigitalClockArea);
                area.setLsAnalogClockArea(lsAnalogClockArea);
                program.setArea(area);
                lsProgram.add(program);
            }
            screenDetail.setLsProgram(lsProgram);
            lsScreenDetail.add(screenDetail);
            screen.setLsScreenDetail(lsScreenDetail);
            playListModel.setScreen(screen);
            // The user ID is sent empty and the language ID as "0".
            playListModel.setUserid("");
            playListModel.setLangID("0");

            // The card program file must come after the loop, because it is made from the finished
            // playListModel. It is appended after all media files, so it is always the last entry.
            lsProgramFile.add(getProgramFile(new Card_Q3_Program().createCardProgramContent(context, playListModel)));
            // Descriptions are derived only once every file is in the list, so there is one
            // description per file, in the same order.
            lsProgramFileDiscription = getlsProgramFileDiscription(lsProgramFile);
            sendStruct.setLsProgramFile(lsProgramFile);
            sendStruct.setLsProgramFileDiscription(lsProgramFileDiscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendStruct;
    }

    /**
     * Deletes path and everything under it, depth first. It expects path to exist, because for a
     * missing path isFile is false and list() has no array to measure.
     */
    static void deleteAll(File path) {
        // A plain file or an empty directory can be deleted directly. A directory that still has
        // entries must be emptied first, or delete would fail on it.
        if (path.isFile() || path.list().length == 0) {
            path.delete();
        } else {
            File[] files = path.listFiles();
            // Each child is emptied and deleted by the recursive call before the parent
            // directory's own delete runs at the end.
            for (File file : files) {
                deleteAll(file);
                file.delete();
            }
            path.delete();
        }
    }

    /**
     * Appends one RichTextArea with a single Richtext for the area row. It returns -1 if anything
     * throws and 0 otherwise; createProgramSendStruct ignores this value. area_id is the area's
     * position j within its program.
     */
    public static int getRichTextAreaList(Context context, AreaBasic basic, int area_id, int k, List<RichTextArea> lsRichTextArea, List<ProgramFile> lsProgramFile) {
        try {
            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());

            RichTextArea richTextArea = new RichTextArea();
            // The area ID is the position as a string, so the third area of a program has ID "2".
            richTextArea.setArea_ID(area_id + "");
            richTextArea.setArea_x(basic.getArea_left());
            richTextArea.setArea_y(basic.getArea_top());
            richTextArea.setArea_width(basic.getArea_width());
            richTextArea.setArea_height(basic.getArea_height());
            richTextArea.setArea_type("8");
            richTextArea.setArea_osd_flag("0");
            richTextArea.setArea_name("文本");
            AreaEdge areaEdge = new AreaEdge();
            areaEdge.setArea_degree(0);
            areaEdge.setArea_color("0");
            richTextArea.setArea_Edge(areaEdge);
            AreaBackground areaBackground = new AreaBackground();
            areaBackground.setArea_background_mode(0);
            areaBackground.setArea_background_color("000000");
            // The background name is the same fixed .bmp name for every text area. With mode 0 and
            // colour "000000", the same background settings are used for all of them.
            areaBackground.setArea_background_picture("文本背景图片" + ".bmp");
            richTextArea.setArea_background(areaBackground);

            List<Richtext> lsRichtext = new ArrayList<Richtext>();


            TextBasic textBasic = db.selector(TextBasic.class)
                    .where("area_id", "=", basic.getArea_id())
                    .findFirst();

            List<String> lsRichtextPictures = new ArrayList<String>();


            Richtext richtext = new Richtext();
            // The text ID reuses the area position, so each text area holds exactly one text, and
            // that text has the area's ID.
            richtext.setText_id(area_id + "");
            // Every text area points to the same fixed RTF path on the card, whatever the
            // TextBasic row holds.
            richtext.setRtfFileFullPath("/mnt/sdcard/text/text.txt");
            richtext.setText_Align(0);//文本对齐方式：0：左对齐，1：中间对齐，2：右对齐
            String rootPath = context.getExternalFilesDir("").getPath();
            String screen_id = ViewController.screen_id;

            Log.d("ProgramListUtil", "lsRichtextPictures size:" + lsRichtextPictures.size());
            // Each path in lsRichtextPictures is registered as a program file so the card receives
            // it, and the same list is then attached to the text.
            for (int i = 0; i <= lsRichtextPictures.size() - 1; i++) {
                lsProgramFile.add(getProgramFile(lsRichtextPictures.get(i)));
            }
            richtext.setLsTextPicturePath(lsRichtextPictures);
            lsRichtext.add(richtext);
            richTextArea.setLsRichtext(lsRichtext);

            lsRichTextArea.add(richTextArea);

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Appends one PictureArea built from the area row and all its PictureBasic rows. Each picture
     * is written as a scaled bitmap into the card folder, and that bitmap is registered as a
     * program file. It returns -1 if anything throws, and then the area is not added.
     */
    public static int getPictureAreaList(Context context, AreaBasic basic, int area_id, List<PictureArea> lsPictureArea, List<ProgramFile> lsProgramFile) {
        try {
            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());

            PictureArea pictureArea = new PictureArea();
            pictureArea.setArea_id(area_id);
            pictureArea.setArea_x(basic.getArea_left());
            pictureArea.setArea_y(basic.getArea_top());
            pictureArea.setArea_width(basic.getArea_width());
            pictureArea.setArea_height(basic.getArea_height());
            pictureArea.setArea_type("4");
            pictureArea.setArea_name("图片");
            AreaEdge areaEdge = new AreaEdge();
            areaEdge.setArea_degree(0);
            areaEdge.setArea_color("0");
            pictureArea.setArea_Edge(areaEdge);
            AreaBackground areaBackground = new AreaBackground();
            areaBackground.setArea_background_mode(0);
            areaBackground.setArea_background_color("000000");
            areaBackground.setArea_background_picture("背景图片" + ".bmp");
            pictureArea.setArea_background(areaBackground);

            List<Picture> lsPicture = new ArrayList<Picture>();

            List<PictureBasic> pictureList = db.selector(PictureBasic.class)
                    .where("area_id", "=", basic.getArea_id())
                    .findAll();
            int i = 0;
            for (PictureBasic pictureBasic : pictureList) {
                Picture picture = new Picture();
                // Picture IDs restart at 0 in every area and follow the row order of pictureList.
                picture.setId("" + i);
                String rootPath = context.getExternalFilesDir("").getPath() + "/card/";
                String screen_id = ViewController.screen_id;
                // The folder comes from ViewController.screen_id, not from the screen_id that
                // createProgramSendStruct cleared, so the two must match for the bitmaps to land
                // in the folder being sent. For example, picture_id 7 goes to <files
                // dir>/card/<screen id>/picture/7.bmp.
                String picturePath = rootPath + screen_id + "/picture/" + pictureBasic.getPicture_id() + ".bmp";

                //保存按区域尺寸压缩后的bitmap图片
                BitmapUtils.saveBitmap(pictureBasic.getOrgFilePath(), picturePath, basic.getArea_width(), basic.getArea_height());
                // The file is registered only after saveBitmap has written it, so getProgramFile
                // reads the size of the saved bitmap and not a missing file.
                picture.setFilePath(picturePath);
                lsProgramFile.add(getProgramFile(picture.getFilePath()));
                // The original path is kept on the picture next to the converted bitmap path. The
                // effect and speed values are copied from the row unchanged.
                picture.setOrgFilePath(pictureBasic.getOrgFilePath());
                picture.setEffect_in(pictureBasic.getEffect_in());
                picture.setMovespeed_in(pictureBasic.getMovespeed_in());
                picture.setRemain(pictureBasic.getRemain());
                picture.setEffect_out(pictureBasic.getEffect_out());
                picture.setMovespeed_out(pictureBasic.getMovespeed_out());
                lsPicture.add(picture);
                i++;
            }


            pictureArea.setLsPicture(lsPicture);

            // The area is added only after all its pictures are done. An exception in any picture
            // skips the whole area.
            lsPictureArea.add(pictureArea);

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Appends one VedioArea with a Vedio for each VideoBasic row of the area. Unlike the picture
     * builder, it registers the stored video path directly, without writing a copy. It returns 0
     * even when an exception was caught.
     */
    public static int getVideoAreaList(Context context, AreaBasic basic, int area_id, List<VedioArea> lsVedioArea, List<ProgramFile> lsProgramFile) {
        try {
            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());

            VedioArea videoArea = new VedioArea();
            videoArea.setArea_id(area_id);
            videoArea.setArea_x(basic.getArea_left());
            videoArea.setArea_y(basic.getArea_top());
            videoArea.setArea_width(basic.getArea_width());
            videoArea.setArea_height(basic.getArea_height());
            videoArea.setArea_type("5");
            videoArea.setArea_name("视频");
            videoArea.setArea_videovivid("0");

            List<Vedio> lsVedio = new ArrayList<Vedio>();

            List<VideoBasic> videoList = db.selector(VideoBasic.class)
                    .where("area_id", "=", basic.getArea_id())
                    .findAll();
            for (VideoBasic videoBasic : videoList) {
                Vedio vedio = new Vedio();
                // Every video in the area gets ID "0", so the card cannot tell videos apart by ID.
                vedio.setVideo_id("" + 0);
                vedio.setVideo_filepath(videoBasic.getVideo_path());
                // The size in the ProgramFile is read from the stored path now, so a file that is
                // missing at that path is recorded with length 0.
                lsProgramFile.add(getProgramFile(vedio.getVideo_filepath()));
                // Each video takes the area's position and size as its display rectangle. The
                // source width and height are kept separately in video_org_w and video_org_h.
                vedio.setVideo_x(basic.getArea_left());
                vedio.setVideo_y(basic.getArea_top());
                vedio.setVideo_w(basic.getArea_width());
                vedio.setVideo_h(basic.getArea_height());
                vedio.setVideo_org_w(videoBasic.getVideo_org_w());
                vedio.setVideo_org_h(videoBasic.getVideo_org_h());
                vedio.setVideo_videomode("0");//0：正常，1：铺满
                vedio.setVideo_streamtype("0");//<!--0：播放窗口显示，1：发送给卡-->
                lsVedio.add(vedio);

                // The list is attached inside the loop, so an area with no video rows is added
                // below without any video list set.
                videoArea.setLsVedio(lsVedio);
            }
            // The area is appended even when videoList is empty, unless an exception was thrown
            // before this line.
            lsVedioArea.add(videoArea);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds one DigitalClockArea from the DClockBasic row of the area, writes its RTF file with
     * RTFUtils and registers that file. The number t is passed on to createRtfDocument together
     * with the dc_clock folder. It returns 0 in every case, including when the catch ran.
     */
    public static int getDigitalClockAreaList(Context context, AreaBasic basic, int area_id, int t, List<DigitalClockArea> lsDigitalClockArea, List<ProgramFile> lsProgramFile) {
        try {
            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());

            DigitalClockArea digitalClockArea = new DigitalClockArea();
            digitalClockArea.setArea_id(area_id);
            digitalClockArea.setArea_x(basic.getArea_left());
            digitalClockArea.setArea_y(basic.getArea_top());
            digitalClockArea.setArea_width(basic.getArea_width());
            digitalClockArea.setArea_height(basic.getArea_height());
            digitalClockArea.setArea_type("13");
            digitalClockArea.setArea_name("数字时钟");
            AreaEdge areaEdge = new AreaEdge();
            areaEdge.setArea_degree(0);
            areaEdge.setArea_color("0");
            digitalClockArea.setArea_Edge(areaEdge);
            AreaBackground areaBackground = new AreaBackground();
            areaBackground.setArea_background_mode(0);
            areaBackground.setArea_background_color("000000");
            areaBackground.setArea_background_picture("数字时钟背景图片" + ".bmp");
            digitalClockArea.setArea_background(areaBackground);

            List<DigitalClock> lsDigitalClock = new ArrayList<DigitalClock>();

            // If no DClockBasic row exists for the area, the first getter below throws. The catch
            // then skips this area and its file.
            DClockBasic dClockBasic = db.selector(DClockBasic.class)
                    .where("area_id", "=", basic.getArea_id())
                    .findFirst();
            Log.e("area_id2", basic.getArea_id() + "");


            DigitalClock digitalClock = new DigitalClock();
            // Every digital clock gets ID "0". The show-mode, style and time-difference values are
            // copied from the row as stored.
            digitalClock.setDc_id("0");
            digitalClock.setDc_showmode(dClockBasic.getDc_showmode());
            digitalClock.setDc_yearstyle(dClockBasic.getDc_yearstyle());
            digitalClock.setDc_hourstyle(dClockBasic.getDc_hourstyle());
            digitalClock.setDc_differ_type(dClockBasic.getDc_differ_type());
            digitalClock.setDc_differ_d(dClockBasic.getDc_differ_d());
            digitalClock.setDc_differ_h(dClockBasic.getDc_differ_h());
            digitalClock.setDc_differ_m(dClockBasic.getDc_differ_m());
            digitalClock.setDc_differ_s(dClockBasic.getDc_differ_s());
            // Each show-item getter must return non-null, because equals is called on the value
            // directly. A null value throws, and the catch drops the area.
            digitalClock.setDc_showitem_ly(dClockBasic.getDc_showitem_ly().equals("") ? "" : dClockBasic.getDc_showitem_ly());
            digitalClock.setDc_showitem_lm(dClockBasic.getDc_showitem_lm().equals("") ? "" : dClockBasic.getDc_showitem_lm());
            digitalClock.setDc_showitem_ld(dClockBasic.getDc_showitem_ld().equals("") ? "" : dClockBasic.getDc_showitem_ld());
            digitalClock.setDc_showitem_year(dClockBasic.getDc_showitem_year().equals("") ? "" : dClockBasic.getDc_showitem_year());
            digitalClock.setDc_showitem_month(dClockBasic.getDc_showitem_month().equals("") ? "" : dClockBasic.getDc_showitem_month());
            digitalClock.setDc_showitem_day(dClockBasic.getDc_showitem_day().equals("") ? "" : dClockBasic.getDc_showitem_day());
            digitalClock.setDc_showitem_week(dClockBasic.getDc_showitem_week().equals("") ? "" : dClockBasic.getDc_showitem_week());
            digitalClock.setDc_showitem_hour(dClockBasic.getDc_showitem_hour().equals("") ? "" : dClockBasic.getDc_showitem_hour());
            digitalClock.setDc_showitem_minute(dClockBasic.getDc_showitem_minute().equals("") ? "" : dClockBasic.getDc_showitem_minute());
            digitalClock.setDc_showitem_second(dClockBasic.getDc_showitem_second().equals("") ? "" : dClockBasic.getDc_showitem_second());
            digitalClock.setDc_weeklang_sun(dClockBasic.getDc_weeklang_sun());
            digitalClock.setDc_weeklang_mon(dClockBasic.getDc_weeklang_mon());
            digitalClock.setDc_weeklang_tue(dClockBasic.getDc_weeklang_tue());
            digitalClock.setDc_weeklang_wed(dClockBasic.getDc_weeklang_wed());
            digitalClock.setDc_weeklang_thu(dClockBasic.getDc_weeklang_thu());
            digitalClock.setDc_weeklang_fri(dClockBasic.getDc_weeklang_fri());
            digitalClock.setDc_weeklang_sat(dClockBasic.getDc_weeklang_sat());

            // 生成数字时钟的RTF文件
            digitalClock.setStrRtfFilePath(RTFUtils.createRtfDocument(digitalClock, context.getExternalFilesDir("").getPath() + "/card/" + ViewController.screen_id + "/dc_clock/", t));

            // The path returned by createRtfDocument is stored on the clock and then registered.
            // The file size is read at this point, so the document must already be written.
            lsProgramFile.add(getProgramFile(digitalClock.getStrRtfFilePath()));

            lsDigitalClock.add(digitalClock);
            digitalClockArea.setLsDigitalClock(lsDigitalClock);


            // The area joins the list only after its RTF file is registered, so no area is added
            // without its file.
            lsDigitalClockArea.add(digitalClockArea);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds one AnalogClockArea with fixed clock settings, as no database row is read. It renders
     * the clock pictures with AndroidAnalogClockUtil into the ac_clock folder and registers each
     * picture as a program file. The number t goes to the picture generator. It returns 0 even
     * when the catch ran.
     */
    public static int getAnalogClockAreaList(Context context, AreaBasic basic, int area_id, int t, List<AnalogClockArea> lsAnalogClockArea, List<ProgramFile> lsProgramFile) {
        try {
            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());

            AnalogClockArea analogClockArea = new AnalogClockArea();
            analogClockArea.setArea_id(area_id);
            analogClockArea.setArea_x(basic.getArea_left());
            analogClockArea.setArea_y(basic.getArea_top());
            analogClockArea.setArea_width(basic.getArea_width());
            analogClockArea.setArea_height(basic.getArea_height());
            analogClockArea.setArea_type("18");
            analogClockArea.setArea_name("模拟时钟");
            AreaEdge areaEdge = new AreaEdge();
            areaEdge.setArea_degree(0);
            areaEdge.setArea_color("0");
            analogClockArea.setArea_Edge(areaEdge);
            AreaBackground areaBackground = new AreaBackground();
            areaBackground.setArea_background_mode(0);
            // This background colour is "0", while the other builders use "000000".
            areaBackground.setArea_background_color("0");
            areaBackground.setArea_background_picture("模拟时钟背景图片" + ".bmp");
            analogClockArea.setArea_background(areaBackground);


            AnalogClock analogClock = new AnalogClock();
            // All colours below are six-digit hex strings, e.g. "ff0000" for the hour marks and
            // second hand.
            analogClock.setAc_analogcp_bkclr("000000");
            analogClock.setAc_analogcp_shape("0");      //0：正圆，1：椭圆，2：扇形，3：羽毛
            analogClock.setAc_hourmark_color("ff0000");
            analogClock.setAc_hourmark_size(3);         //0－5 表示小时标记大小
            analogClock.setAc_hourmark_shape(0);        //0：圆点，1：方块，2：三角，3：圆框，4：箭头 ,5:横线, 6:竖线
            analogClock.setAc_minmark_color("00ff00");
            analogClock.setAc_minmark_size(1);          //0－5 表示分钟标记大小
            analogClock.setAc_minmark_shape(0);         //0：圆点，1：方块，2：三角，3：圆框，4：箭头 ,5:横线, 6:竖线
            analogClock.setAc_ptclr_hourpt("ffffff");
            analogClock.setAc_ptclr_minpt("ffff00");
            analogClock.setAc_ptclr_secpt("ff0000");
            analogClock.setAc_timediff_type(1);        //时差类型，0：增加时差，1:减少时差
            analogClock.setAc_timediff_hour(0);
            analogClock.setAc_timediff_minute(0);
            analogClock.setAc_timediff_second(0);
            analogClock.setAc_timediff_day(12434877);
            analogClock.setAc_topstr_face("宋体");
            analogClock.setAc_topstr_size(12);
            analogClock.setAc_topstr_italic(0);
            analogClock.setAc_topstr_weight(0);
            analogClock.setAc_topstr_charset(0x86);    //字表示文字类型
            analogClock.setAc_topstr_color("ff0000");
            analogClock.setAc_topstr_context("");
            analogClock.setAc_bottomstr_face("宋体");
            analogClock.setAc_bottomstr_size(12);
            analogClock.setAc_bottomstr_italic(0);
            analogClock.setAc_bottomstr_weight(0);
            analogClock.setAc_bottomstr_charset(0x86);        //字表示文字类型
            analogClock.setAc_bottomstr_color("ff0000");
            analogClock.setAc_bottomstr_context("");
            analogClock.setAc_showmode_date(0); //0代表不显示
            analogClock.setAc_showmode_week(0);
            analogClock.setAc_showmode_lunary(0);
            analogClock.setAc_showmode_lunarm(0);
            analogClock.setAc_showmode_lunard(0);
            analogClock.setAc_weeklang_sun("星期天");
            analogClock.setAc_weeklang_mon("星期一");
            analogClock.setAc_weeklang_tue("星期二");
            analogClock.setAc_weeklang_wed("星期三");
            analogClock.setAc_weeklang_thu("星期四");
            analogClock.setAc_weeklang_fri("星期五");
            analogClock.setAc_weeklang_sat("星期六");
            // The clock is attached before the generator is called, so the area passed to
            // createAnalogClockPictures already carries these settings.
            analogClockArea.setAnalogClock(analogClock);

            String rootPath = context.getExternalFilesDir("").getPath();
            String screen_id = ViewController.screen_id;
            // Like the picture builder, the folder follows ViewController.screen_id, so it must
            // match the screen that is being sent.
            List<String> lsPicturePath = new AndroidAnalogClockUtil().createAnalogClockPictures(analogClockArea, rootPath + "/card/" + screen_id + "/ac_clock/", t);

            analogClock.setLsPicfilepath(lsPicturePath);

            // Each generated picture is registered in the order the generator returned it, after
            // the files already in lsProgramFile.
            for (int l = 0; l <= lsPicturePath.size() - 1; l++) {
                lsProgramFile.add(getProgramFile(lsPicturePath.get(l)));
            }

            // The clock is attached again after its picture paths are set. It is the same object
            // as before, so the area now holds those paths.
            analogClockArea.setAnalogClock(analogClock);

            lsAnalogClockArea.add(analogClockArea);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取单个文件的封装数据结构
     *
     * @param filePath 文件的路径
     */
    public static ProgramFile getProgramFile(String filePath) {

        // The size is read from disk now, and File.length returns 0 for a missing file, so this
        // should only be called once the file is written. The operation type is always 0.
        ProgramFile programFile = new ProgramFile();
        File file = new File(filePath);
        programFile.setFile_size(file.length());
        programFile.setFile_path(filePath);
        programFile.setFile_OpType(0);

        return programFile;
    }

    /**
     * 获取封装单个文件的描述数据结构
     */
    public static ProgramFileDiscription getProgramFileDiscriptionCollection(ProgramFile programFile) {
        // Each description covers exactly one file, so fileNumbers is always 1.
        ProgramFileDiscription programFileDiscription = new ProgramFileDiscription();
        programFileDiscription.setFileNumbers(1);
        List<ProgramFileDiscriptionDetail> ProgramFiles = new ArrayList<ProgramFileDiscriptionDetail>();
        ProgramFileDiscriptionDetail fileDiscriptionDetail = new ProgramFileDiscriptionDetail();
        // The file ID is always 0, because each description holds a single entry.
        fileDiscriptionDetail.setFile_id(0);
        // The file type copies the ProgramFile's operation type, which getProgramFile always sets
        // to 0.
        fileDiscriptionDetail.setFile_type(programFile.getFile_OpType());
        File file = new File(programFile.getFile_path());
        // Only the bare file name is sent, not the folder. Files with the same name in different
        // folders, such as two 0.bmp files, get the same name here.
        fileDiscriptionDetail.setFile_name(file.getName());
        fileDiscriptionDetail.setFile_length(file.length());
        // Names that FileUtil.isValid accepts for this video extension list get ifoverwrite 0, and
        // all other files get 1.
        String[] strArr = {".wmv", ".mp4", "mpeg", ".vob"};
        if (FileUtil.isValid(file.getName(), strArr)) {
            fileDiscriptionDetail.setFile_ifoverwrite(0);
        } else {
            fileDiscriptionDetail.setFile_ifoverwrite(1);
        }
        // ifok is always 1, whether or not the file exists; the length above is 0 for a missing
        // file.
        fileDiscriptionDetail.setFile_ifok(1);
        ProgramFiles.add(fileDiscriptionDetail);
        programFileDiscription.setLsProgramFiles(ProgramFiles);

        return programFileDiscription;

    }

    /**
     * Maps each ProgramFile to its own one-entry description, keeping the list order, so
     * description n belongs to file n. An empty input gives an empty list.
     */
    public static List<ProgramFileDiscription> getlsProgramFileDiscription(List<ProgramFile> lsProgramFile) {
        List<ProgramFileDiscription> lsProgramFileDiscription = new ArrayList<ProgramFileDiscription>();
        for (int i = 0; i <= lsProgramFile.size() - 1; i++) {
            ProgramFileDiscription programFileDiscription = getProgramFileDiscriptionCollection(lsProgramFile.get(i));
            lsProgramFileDiscription.add(programFileDiscription);
        }
        return lsProgramFileDiscription;
    }

    /**
     * Renders one description as an XML string with a root element, a files element carrying the
     * count, and one file element per entry. For a description from
     * getProgramFileDiscriptionCollection, this gives num="1" and a single file id="0" with its
     * name, length, ifoverwrite and ifok.
     */
    public static String getProgramFileInfomation(ProgramFileDiscription programFileDiscription) {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        builder.append("<root>");
        builder.append("<files num=\"" + programFileDiscription.getFileNumbers() + "\">");

        for (int i = 0; i <= programFileDiscription.getLsProgramFiles().size() - 1; i++) {

            // The list entries are cast to ProgramFileDiscriptionDetail, so every entry must be of
            // that type, or the cast throws.
            ProgramFileDiscriptionDetail detail = (ProgramFileDiscriptionDetail) programFileDiscription.getLsProgramFiles().get(i);

            builder.append("<file id=\"" + detail.getFile_id() + "\"" + "  type=\"" + detail.getFile_type() + "\">");

            // Names and values are appended exactly as they are, with no XML escaping applied.
            builder.append("<filename>" + detail.getFile_name() + "</filename>");
            builder.append("<filelen>" + detail.getFile_length() + "</filelen>");
            builder.append("<ifoverwrite>" + detail.getFile_ifoverwrite() + "</ifoverwrite>");
            builder.append("<ifok>" + detail.getFile_ifok() + "</ifok>");

            builder.append("</file>");
        }

        builder.append("</files>");
        builder.append("</root>");


        return builder.toString();
    }
}
