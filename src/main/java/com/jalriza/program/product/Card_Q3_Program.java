/*
 * Turns a PlayListModel into one playlist XML document and saves it as a file.
 * createCardProgramContent runs two steps in order. First, getProgramPlayListXmlContent walks
 * groups, screens, programs and their areas, and hands each area kind to one of five static
 * helpers that return area fragments. Second, createXmlPlayListFile writes the finished text in
 * GBK to a folder named by ViewController.screen_id. Each step reports a caught failure as an
 * empty string, so callers test for "" rather than catch. No state is kept between calls apart
 * from the file on disk.
 */
package com.jalriza.program.product;

import android.content.Context;
import android.util.Log;

import com.jalriza.entity.q3.AnalogClock;
import com.jalriza.entity.q3.AnalogClockArea;
import com.jalriza.entity.q3.Area;
import com.jalriza.entity.q3.DigitalClock;
import com.jalriza.entity.q3.DigitalClockArea;
import com.jalriza.entity.q3.Group;
import com.jalriza.entity.q3.GroupDetail;
import com.jalriza.entity.q3.Picture;
import com.jalriza.entity.q3.PictureArea;
import com.jalriza.entity.q3.PlayListModel;
import com.jalriza.entity.q3.Program;
import com.jalriza.entity.q3.RichTextArea;
import com.jalriza.entity.q3.Richtext;
import com.jalriza.entity.q3.Screen;
import com.jalriza.entity.q3.ScreenDetail;
import com.jalriza.entity.q3.TimePeriodDetail;
import com.jalriza.entity.q3.Vedio;
import com.jalriza.entity.q3.VedioArea;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.program.product.base.Card_Program;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * The class keeps no fields of its own. Apart from the model passed in, the only outside state it
 * reads is the static ViewController.screen_id, used to build the output path. Every builder is
 * static, so each can be called without an instance.
 */
public class Card_Q3_Program extends Card_Program {

    /**
     * Builds the XML and writes it to disk. It returns the file path on success or an empty string
     * if building or writing failed.
     */
    @Override
    public String createCardProgramContent(Context mContext,PlayListModel model) {
        // The whole document is built in memory before any file is touched, so a failed build
        // never creates or truncates an existing playlist file.
        String content = getProgramPlayListXmlContent(model);
        if (content.isEmpty()) {
            return "";
        }
        // The path returned here has the form external files dir + /card/ + screen id +
        // /playlist.xml, or "" when the write step failed.
        return createXmlPlayListFile(mContext,content);
    }

    /**
     * Produces the document as one string: a root with a userid attribute, a langID element, the
     * groups section, then the screens section holding programs and their areas. Values are joined
     * by string concatenation, so a null field shows up as the text null, and any markup
     * characters in a value go into the output unchanged.
     */
    public static String getProgramPlayListXmlContent(PlayListModel model) {
        StringBuilder strXmlFile = new StringBuilder();
        // Everything below runs inside one try. Any exception is printed and an empty string is
        // returned instead of the partial XML built so far. A null
        // group or screen, a null program list or a wrong element type all end here.
        try {

            // Group feeds only the groups section and screens feeds only the screens section.
            // Despite its plural name, screens is a single Screen whose detail list is walked
            // further down.
            Group group = model.getGroup();
            Screen screens = model.getScreen();
            String userid = model.getUserid();
            String langID = model.getLangID();

            // The root is opened here and closed only at the very end of the try. When anything
            // between fails, setLength(0) in the catch discards it together with everything else.
            strXmlFile.append("<root" + " " + "userid=\"" + userid + "\"" + ">");

            strXmlFile.append("<langID>" + langID + "</langID>");

            strXmlFile.append("<groups>");

            // The groups wrapper is written even when the group list is null, which gives just an
            // opening and closing groups tag with nothing inside.
            if (group.getLsGroupDetail() != null) {
                // The bound i <= size()-1 is the same as i < size(). For an empty list size()-1 is
                // -1, so the body never runs.
                for (int i=0;i<=group.getLsGroupDetail().size()-1;i++) {
                    GroupDetail groupDetail = (GroupDetail) group.getLsGroupDetail().get(i);
                    // A group only lists the names of its screens; screen geometry is written
                    // separately under screens. Example: group A with screens S1 and S2 gives a
                    // group name="A" element holding two screen elements with the texts S1 and S2.
                    strXmlFile.append("<group" + " " + "name=\"" + groupDetail.getGroupName() + "\"" + ">");
                    if (groupDetail.getLsScreen() != null) {
                        for (int j=0;j<=groupDetail.getLsScreen().size()-1;j++) {
                            Screen screen = (Screen) groupDetail.getLsScreen().get(j);
                            strXmlFile.append("<screen>" + screen.getScreenName() + "</screen>");
                        }
                    }
                    strXmlFile.append("</group>");
                }
            }

            strXmlFile.append("</groups>");

            strXmlFile.append("<screens>");

            // A null detail list and an empty one both leave an empty screens section; in neither
            // case does any program get written.
            List<ScreenDetail> lsScreenDetails = screens.getLsScreenDetail();
            if (lsScreenDetails != null) {
                for (int i = 0; i <= lsScreenDetails.size() - 1; i++) {
                    ScreenDetail lsScreenDetail = lsScreenDetails.get(i);
                    // Attributes are written in the order id, w, h, hw, hh, hl, osdh. w and h come
                    // from the screen size getters, and hw and hh come from the separate hardware
                    // size getters.
                    strXmlFile.append("<screen" + " "
                            + "id=\"" + lsScreenDetail.getScreen_ID() + "\"" + " "
                            + "w=\"" + lsScreenDetail.getScreen_Width() + "\"" + " "
                            + "h=\"" + lsScreenDetail.getScreen_Height() + "\"" + " "
                            + "hw=\"" + lsScreenDetail.getHardware_Width() + "\"" + " "
                            + "hh=\"" + lsScreenDetail.getHardware_Height() + "\"" + " "


                            + "hl=\"" + lsScreenDetail.getScreen_hl() + "\"" + " "
                            + "osdh=\"" + lsScreenDetail.getScreen_OSD_Flag() + "\""

                            + ">");

                    List<Program> lsProgram = lsScreenDetail.getLsProgram();
                    // Every screen detail gets a programs wrapper, even one whose program list is
                    // empty.
                    strXmlFile.append("<programs>");
                    for (int j = 0; j <= lsProgram.size() - 1; j++) {
                        Program program = lsProgram.get(j);
                        strXmlFile.append("<program" + " "
                                        + "id=\"" + program.getProgram_ID() + "\"" + "  "
                                        + "x=\"" + program.getProgram_x() + "\"" + " "
                                        + "y=\"" + program.getProgram_y() + "\"" + " "
                                        + "w=\"" + program.getProgram_width() + "\"" + " "
                                        + "h=\"" + program.getProgram_height() + "\"" + " "
                                        + "osd=\"" + program.getProgram_osd_flag() + "\""
                                        + ">"
                        );
                        // Name and waitfinish are written for every program, whatever its type.
                        strXmlFile.append("<name>" + program.getProgram_name() + "</name>");
                        strXmlFile.append("<waitfinish>" + program.getProgram_waitfinish() + "</waitfinish>");
                        // The program type decides what follows waitfinish. Type 0 gives playtime
                        // and playtimes only, type 1 adds a full schedule, and type 2 adds an
                        // empty schedule element. Any other value writes none of these and goes
                        // straight on to lastingtime.
                        if (program.getProgram_type() == 0) {
                            strXmlFile.append("<playtime>" + program.getProgram_playtime() + "</playtime>");
                            strXmlFile.append("<playtimes>" + program.getProgram_playtimes() + "</playtimes>");
                        }
                        if (program.getProgram_type() == 1) {
                            strXmlFile.append("<playtime>" + program.getProgram_playtime() + "</playtime>");
                            strXmlFile.append("<playtimes>" + program.getProgram_playtimes() + "</playtimes>");

                            // The priority attribute is the program type itself, so inside this
                            // branch it is always 1.
                            strXmlFile.append("<schedule priority=\"" + program.getProgram_type() + "\"" + ">");
                            strXmlFile.append("<begindate>" + program.getProgram_schedule().getS_begindate() + "</begindate>");
                            strXmlFile.append("<enddate>" + program.getProgram_schedule().getS_enddate() + "</enddate>");

                            strXmlFile.append("<weekday>" + program.getProgram_schedule().getS_weekday() + "</weekday>");

                            strXmlFile.append("<times>");
                            // The loop count comes from getTp_number, not from the size of the
                            // detail list, so that list must hold at least that many entries.
                            // Example: a tp_number of 2 with a single entry makes get(1) throw,
                            // and the catch below then empties the whole document.
                            for (int k = 0; k < program.getProgram_schedule().getTimePeriod().getTp_number(); k++) {
                                TimePeriodDetail timePeriodDetail = (TimePeriodDetail) program.getProgram_schedule().getTimePeriod().getLsTimePeriodDetail().get(k);

                                // The time id is the loop index, so ids run 0, 1, 2 and so on in
                                // list order, whatever the detail object holds.
                                strXmlFile.append("<time id=\"" + k + "\">");
                                strXmlFile.append("<begintime>" + timePeriodDetail.getTpd_begintime() + "</begintime>");
                                strXmlFile.append("<endtime>" + timePeriodDetail.getTpd_endtime() + "</endtime>");
                                strXmlFile.append("</time>");
                            }
                            strXmlFile.append("</times>");

                            strXmlFile.append("</schedule>");
                        }
                        if (program.getProgram_type() == 2) {
                            strXmlFile.append("<playtime>" + program.getProgram_playtime() + "</playtime>");
                            strXmlFile.append("<playtimes>" + program.getProgram_playtimes() + "</playtimes>");

                            // For type 2 the schedule element is self-closing and carries only
                            // priority="2". No dates, weekday or times are written.
                            strXmlFile.append("<schedule priority=\"" + program.getProgram_type() + "\"" + "/>");
                        }
                        // Lastingtime is written for every program type, after any playtime or
                        // schedule elements.
                        strXmlFile.append("<lastingtime>" + program.getLastingtime() + "</lastingtime>");

                        Area area = program.getArea();
                        // The num attribute is the fixed text 1 and is not counted from the areas
                        // appended below. For example, a program with one analog clock area and
                        // two picture areas gets num="1" followed by three area elements.
                        strXmlFile.append("<areas num=\"" + "1" + "\">");


                        // Area kinds are appended in a fixed order: analog clock, digital clock,
                        // rich text, picture, video. All areas of one kind therefore stay together
                        // whatever their ids. A null or empty list of a kind is skipped without
                        // calling its helper.
                        if (area.getLsAnalogClockArea() != null && area.getLsAnalogClockArea().size() > 0) {
                            String meta_analogclock = getAnalogClockAreaString(area.getLsAnalogClockArea());
                            strXmlFile.append(meta_analogclock);
                        }
                        if (area.getLsDigitalClockArea() != null && area.getLsDigitalClockArea().size() > 0) {
                            String meta_digitalclock = getDigitalClockAreaString(area.getLsDigitalClockArea());
                            strXmlFile.append(meta_digitalclock);
                        }

                        if (area.getLsRichTextArea() != null && area.getLsRichTextArea().size() > 0) {
                            String meta_text = getRichTextAreaString(area.getLsRichTextArea());
                            strXmlFile.append(meta_text);
                        }

                        if (area.getLsPictureArea() != null && area.getLsPictureArea().size() > 0) {
                            String meta_pic = getPictureAreaString(area.getLsPictureArea());
                            strXmlFile.append(meta_pic);
                        }

                        if (area.getLsVedioArea() != null && area.getLsVedioArea().size() > 0) {
                            String meta_vedio = getVedioAreaString(area.getLsVedioArea());
                            strXmlFile.append(meta_vedio);
                        }


                        // The areas wrapper is closed even when no kind had any entries, leaving
                        // it empty apart from the num attribute.
                        strXmlFile.append("</areas>");

                        strXmlFile.append("</program>");
                    }

                    strXmlFile.append("</programs>");
                    strXmlFile.append("</screen>");
                }
            }
            // These closing tags are reached only when every step above succeeded; an exception
            // jumps past them straight to the catch.
            strXmlFile.append("</screens>");
            strXmlFile.append("</root>");
        }catch (Exception e){
            e.printStackTrace();
            // Clearing the builder is what makes a failed build return "".
            // createCardProgramContent relies on that empty value to skip writing the file.
            strXmlFile.setLength(0);
        }

        // The log tag and the full document are written on every call. After an exception the
        // document is empty.
        Log.d("vincent","strXmlFile:"+strXmlFile.toString());
        return strXmlFile.toString();
    }

    /**
     * Writes the given text as playlist.xml and returns its path. It returns "" when any step
     * inside the try throws.
     */
    public static String createXmlPlayListFile(Context mContext,String strXmlFile){
        String path = "";
        int ret = 0;
        // This directory lookup sits before the try, so an exception raised here reaches the
        // caller instead of becoming an empty return.
        String temPath = mContext.getExternalFilesDir("").getPath();
        try
        {
            // screen_id is read from shared static state at call time. Each screen id therefore
            // gets its own folder, and a second call with the same id replaces the earlier file.
            // Example: a screen id of 5 gives <external dir>/card/5/playlist.xml.
            path = temPath+"/card/"+ViewController.screen_id+"/playlist.xml";
            File file = new File(path);
            // Parent folders and the file are created only when the file is missing. The mkdirs
            // result is not checked; if the folders could not be made, createNewFile throws an
            // IOException, which the catch turns into "".
            if (!file.exists())
            {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // The stream is opened without the append flag, so any earlier content is truncated
            // and the file holds only this call's text.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // The text is encoded as GBK, so anything that reads the file has to decode it
                // with the same charset. An unsupported charset name would throw here and land in
                // the catch.
                OutputStreamWriter out = new OutputStreamWriter(fos,
                        "GBK");
                BufferedWriter writer = new BufferedWriter(out);
                writer.write(strXmlFile);
                // Closing the writer flushes the buffer and closes the whole chain down to fos.
                // The finally block still closes fos when write throws before this line; closing
                // fos again after success has no effect.
                writer.close();
            } finally {
                fos.close();
            }
        }
        catch (Exception e)
        {
            // ret only records whether the catch ran: it stays 0 on success and becomes -1 on
            // failure.
            ret = -1;
            e.printStackTrace();
        }
        // path is assigned before any step that can fail, so returning it alone would report a
        // path even after a failed write. The ret check is what turns a failure into "".
        if(ret!=-1){
            return path;
        }else{
            return "";
        }
    }

    /**
     * Builds one area element per rich text area: geometry, type and osd attributes, then name,
     * edge, background and a filenames list with one entry per text. There is no try here, so
     * exceptions reach the caller; in getProgramPlayListXmlContent that means an empty document.
     */
    public static String getRichTextAreaString(List<RichTextArea> lsRichtextArea) {
        StringBuilder meta = new StringBuilder();
        for (int i = 0; i <= lsRichtextArea.size() - 1; i++) {

            RichTextArea textArea = lsRichtextArea.get(i);

            List<Richtext> ls_richText = textArea.getLsRichtext();

            meta.append(
                    "<area" + " "
                            + "id=\"" + textArea.getArea_ID() + "\"" + " "
                            + "x=\"" + textArea.getArea_x() + "\"" + " "
                            + "y=\"" + textArea.getArea_y() + "\"" + " "
                            + "w=\"" + textArea.getArea_width() + "\"" + " "
                            + "h=\"" + textArea.getArea_height() + "\"" + " "
                            + "type=\"" + textArea.getArea_type() + "\"" + " "
                            + "osd=\"" + textArea.getArea_osd_flag() + "\""
                            + ">");
            meta.append("<name>" + textArea.getArea_name() + "</name>");
            // The edge and background objects are read directly, so each rich text area needs both
            // set, or the builder throws.
            meta.append("<edge" + " " + "degree=\"" + textArea.getArea_Edge().getArea_degree() + "\"" + " " + "color=\"" + textArea.getArea_Edge().getArea_color() + "\" />");

            meta.append("<background mode=\"" + textArea.getArea_background().getArea_background_mode() + "\">");
            meta.append("<color>" + textArea.getArea_background().getArea_background_color() + "</color>");
            meta.append("<picture>" + textArea.getArea_background().getArea_background_picture() + "</picture>");
            meta.append("</background>");

            meta.append("<filenames>");
            for (int j = 0; j <= ls_richText.size() - 1; j++) {
                Richtext richText = ls_richText.get(j);
                // The filename id comes from the text object itself, whereas picfile ids further
                // down are loop positions.
                meta.append("<filename" + " " + "id=\"" + richText.getText_id() + "\""
                        + ">");
                meta.append("<filepath>" + richText.getRtfFileFullPath() + "</filepath>");
                meta.append("<effect_in>" + richText.getEffect_in() + "</effect_in>");
                meta.append("<movespeed_in>" + richText.getMoveSpeed_in() + "</movespeed_in>");
                meta.append("<remain>" + richText.getRemain() + "</remain>");
                meta.append("<effect_out>" + richText.getEffect_out() + "</effect_out>");
                meta.append("<movespeed_out>" + richText.getMovespeed_out() + "</movespeed_out>");
                meta.append("<linespacing>" + richText.getLineSpacing() + "</linespacing>");
                // The effect, speed, remain, line spacing and frame colour values are copied
                // straight from the getters, in this fixed element order.
                meta.append("<textframecol>" + richText.getTextFrameColor() + "</textframecol>");

                meta.append("<picfiles>");
                List<String> ls_textPicfilepath = richText.getLsTextPicturePath();
                for (int k = 0; k <= ls_textPicfilepath.size() - 1; k++) {
                    String picturePath = ls_textPicfilepath.get(k).toString();
                    // only the file name is written, not the full path
                    picturePath = picturePath.substring(picturePath.lastIndexOf("/") + 1);

                    // Picfile ids are the list positions 0, 1, 2 and so on. Example of the
                    // trimming above: /x/y/p.png is written as p.png. A path with no slash is kept
                    // whole, because lastIndexOf gives -1 and -1 + 1 is 0.
                    meta.append("<picfile" + " " + "id=\"" + k + "\">");
                    meta.append("<picfilepath>" + picturePath + "</picfilepath>");
                    meta.append("</picfile>");
                }
                meta.append("</picfiles>");

                meta.append("</filename>");
            }
            meta.append("</filenames>");

            // Only this helper adds a trailing space after the closing area tag; the other helpers
            // append nothing after it.
            meta.append("</area> ");
        }
        return meta.toString();
    }

    /**
     * Follows the rich text layout but without an osd attribute. Each picture entry carries both
     * filepath and orgfilepath, written as full paths with no trimming, followed by its in and out
     * effects, speeds and remain value.
     */
    public static String getPictureAreaString(List<PictureArea> ls_picArea) {
        StringBuilder meta = new StringBuilder();
        for (int i = 0; i <= ls_picArea.size() - 1; i++) {

            PictureArea pictureArea = ls_picArea.get(i);
            List<Picture> ls_picture = pictureArea.getLsPicture();

            meta.append(
                    "<area" + " "
                            + "id=\"" + pictureArea.getArea_id() + "\"" + " "
                            + "x=\"" + pictureArea.getArea_x() + "\"" + " "
                            + "y=\"" + pictureArea.getArea_y() + "\"" + " "
                            + "w=\"" + pictureArea.getArea_width() + "\"" + " "
                            + "h=\"" + pictureArea.getArea_height() + "\"" + " "
                            + "type=\"" + pictureArea.getArea_type() + "\""
                            + ">");

            meta.append("<name>" + pictureArea.getArea_name() + "</name>");
            // As with rich text, edge and background must be present on every picture area, or
            // reading them throws.
            meta.append("<edge" + " " + "degree=\"" + pictureArea.getArea_Edge().getArea_degree() + "\"" + " " + "color=\"" + pictureArea.getArea_Edge().getArea_color() + "\" />");
            meta.append("<background mode=\"" + pictureArea.getArea_background().getArea_background_mode() + "\">");
            meta.append("<color>" + pictureArea.getArea_background().getArea_background_color() + "</color>");
            meta.append("<picture>" + pictureArea.getArea_background().getArea_background_picture() + "</picture>");
            meta.append("</background>");

            meta.append("<filenames>");
            for (int j = 0; j <= ls_picture.size() - 1; j++) {
                Picture picture = ls_picture.get(j);
                meta.append("<filename" + " " + "id=\"" + picture.getId() + "\""
                        + ">");
                meta.append("<filepath>" + picture.getFilePath() + "</filepath>");
                meta.append("<orgfilepath>" + picture.getOrgFilePath() + "</orgfilepath>");
                meta.append("<effect_in>" + picture.getEffect_in() + "</effect_in>");
                meta.append("<movespeed_in>" + picture.getMovespeed_in() + "</movespeed_in>");
                meta.append("<remain>" + picture.getRemain() + "</remain>");
                meta.append("<effect_out>" + picture.getEffect_out() + "</effect_out>");
                meta.append("<movespeed_out>" + picture.getMovespeed_out() + "</movespeed_out>");
                meta.append("</filename>");
            }
            meta.append("</filenames>");
            meta.append("</area>");
        }
        return meta.toString();
    }

    /**
     * Video areas have no edge or background elements; a videovivid element stands in their place.
     * Each video entry gives its file path, display rectangle, original size, mode and stream
     * type.
     */
    public static String getVedioAreaString(List<VedioArea> ls_vedioArea) {
        StringBuilder meta = new StringBuilder();
        for (int i = 0; i <= ls_vedioArea.size() - 1; i++) {
            VedioArea vedioArea = ls_vedioArea.get(i);
            List<Vedio> ls_vedio = vedioArea.getLsVedio();

            meta.append(
                    "<area" + " "
                            + "id=\"" + vedioArea.getArea_id() + "\"" + " "
                            + "x=\"" + vedioArea.getArea_x() + "\"" + " "
                            + "y=\"" + vedioArea.getArea_y() + "\"" + " "
                            + "w=\"" + vedioArea.getArea_width() + "\"" + " "
                            + "h=\"" + vedioArea.getArea_height() + "\"" + " "
                            + "type=\"" + vedioArea.getArea_type() + "\""
                            + ">");

            meta.append("<name>" + vedioArea.getArea_name() + "</name>");
            meta.append("<videovivid>" + vedioArea.getArea_videovivid() + "</videovivid>");
            meta.append("<filenames>");
            for (int j = 0; j <= ls_vedio.size() - 1; j++) {
                Vedio vedio = ls_vedio.get(j);
                meta.append("<filename" + " " + "id=\"" + vedio.getVideo_id() + "\""
                        + ">");
                meta.append("<filepath>" + vedio.getVideo_filepath() + "</filepath>");
                // videorect carries x, y, w and h, while videoorgsize carries only w and h. Both
                // are self-closing elements.
                meta.append("<videorect" + " "
                        + "x=\"" + vedio.getVideo_x() + "\"" + " "
                        + "y=\"" + vedio.getVideo_y() + "\"" + " "
                        + "w=\"" + vedio.getVideo_w() + "\"" + " "
                        + "h=\"" + vedio.getVideo_h() + "\" />");
                meta.append("<videoorgsize" + " "
                        + "w=\"" + vedio.getVideo_org_w() + "\"" + " "
                        + "h=\"" + vedio.getVideo_org_h() + "\" />");
                meta.append("<videomode>" + vedio.getVideo_videomode() + "</videomode>");
                meta.append("<streamtype>" + vedio.getVideo_streamtype() + "</streamtype>");
                meta.append("</filename>");
            }
            meta.append("</filenames>");
            meta.append("</area>");
        }
        return meta.toString();
    }

    /**
     * Each digital clock area lists its clocks under filenames. A clock entry gives an rtf file
     * path, three style values and three attribute groups: differ, showitem and weeklang. Each
     * attribute is copied straight from its matching getter, with no conversion.
     */
    public static String getDigitalClockAreaString(List<DigitalClockArea> ls_dcArea) {
        StringBuilder meta = new StringBuilder();
        for (int i = 0; i <= ls_dcArea.size() - 1; i++) {

            DigitalClockArea digitalClockArea = ls_dcArea.get(i);
            List<DigitalClock> ls_digitalClock = digitalClockArea.getLsDigitalClock();

            meta.append(
                    "<area" + " "
                            + "id=\"" + digitalClockArea.getArea_id() + "\"" + " "
                            + "x=\"" + digitalClockArea.getArea_x() + "\"" + " "
                            + "y=\"" + digitalClockArea.getArea_y() + "\"" + " "
                            + "w=\"" + digitalClockArea.getArea_width() + "\"" + " "
                            + "h=\"" + digitalClockArea.getArea_height() + "\"" + " "
                            + "type=\"" + digitalClockArea.getArea_type() + "\""
                            + ">");

            meta.append("<name>" + digitalClockArea.getArea_name() + "</name>");
            meta.append("<edge" + " " + "degree=\"" + digitalClockArea.getArea_Edge().getArea_degree() + "\"" + " " + "color=\"" + digitalClockArea.getArea_Edge().getArea_color() + "\" />");
            meta.append("<background mode=\"" + digitalClockArea.getArea_background().getArea_background_mode() + "\">");
            meta.append("<color>" + digitalClockArea.getArea_background().getArea_background_color() + "</color>");
            meta.append("<picture>" + digitalClockArea.getArea_background().getArea_background_picture() + "</picture>");
            meta.append("</background>");

            meta.append("<filenames>");
            for (int j = 0; j <= ls_digitalClock.size() - 1; j++) {
                DigitalClock digitalClock = ls_digitalClock.get(j);
                meta.append("<filename" + " " + "id=\"" + digitalClock.getDc_id() + "\""
                        + ">");

                meta.append("<filepath>" + digitalClock.getStrRtfFilePath() + "</filepath>");
                meta.append("<showmode>" + digitalClock.getDc_showmode() + "</showmode>");
                meta.append("<yearstyle>" + digitalClock.getDc_yearstyle() + "</yearstyle>");
                meta.append("<hourstyle>" + digitalClock.getDc_hourstyle() + "</hourstyle>");
                // The differ, showitem and weeklang elements end with a space before the
                // self-closing mark, which XML allows.
                meta.append("<differ" + " "
                        + "type=\"" + digitalClock.getDc_differ_type() + "\"" + " "
                        + "d=\"" + digitalClock.getDc_differ_d() + "\"" + " "
                        + "h=\"" + digitalClock.getDc_differ_h() + "\"" + " "
                        + "m=\"" + digitalClock.getDc_differ_m() + "\"" + " "
                        + "s=\"" + digitalClock.getDc_differ_s() + "\"" + " "
                        + "/>");
                meta.append("<showitem" + " "
                        + "ly=\"" + digitalClock.getDc_showitem_ly() + "\"" + " "
                        + "lm=\"" + digitalClock.getDc_showitem_lm() + "\"" + " "
                        + "ld=\"" + digitalClock.getDc_showitem_ld() + "\"" + " "
                        + "year=\"" + digitalClock.getDc_showitem_year() + "\"" + " "
                        + "month=\"" + digitalClock.getDc_showitem_month() + "\"" + " "
                        + "day=\"" + digitalClock.getDc_showitem_day() + "\"" + " "
                        + "week=\"" + digitalClock.getDc_showitem_week() + "\"" + " "
                        + "hour=\"" + digitalClock.getDc_showitem_hour() + "\"" + " "
                        + "minute=\"" + digitalClock.getDc_showitem_minute() + "\"" + " "
                        + "second=\"" + digitalClock.getDc_showitem_second() + "\"" + " "
                        + "/>");

                meta.append("<weeklang" + " "
                        + "sun=\"" + digitalClock.getDc_weeklang_sun() + "\"" + " "
                        + "mon=\"" + digitalClock.getDc_weeklang_mon() + "\"" + " "
                        + "tue=\"" + digitalClock.getDc_weeklang_tue() + "\"" + " "
                        + "wed=\"" + digitalClock.getDc_weeklang_wed() + "\"" + " "
                        + "thu=\"" + digitalClock.getDc_weeklang_thu() + "\"" + " "
                        + "fri=\"" + digitalClock.getDc_weeklang_fri() + "\"" + " "
                        + "sat=\"" + digitalClock.getDc_weeklang_sat() + "\"" + " "
                        + "/>");

                meta.append("</filename>");
            }
            meta.append("</filenames>");
            meta.append("</area>");
        }
        return meta.toString();
    }

    /**
     * Unlike the other area kinds, each analog clock area holds one AnalogClock object rather than
     * a list. Its settings are grouped inside one analogcp element, and after that come the
     * clock's picture files under a single filename entry.
     */
    public static String getAnalogClockAreaString(List<AnalogClockArea> ls_acArea) {
        StringBuilder meta = new StringBuilder();
        for (int i = 0; i <= ls_acArea.size() - 1; i++) {
            AnalogClockArea analogClockArea = ls_acArea.get(i);
            // A null clock makes the first getter call below throw, which the caller's catch turns
            // into an empty document.
            AnalogClock analogClock = analogClockArea.getAnalogClock();
            meta.append(
                    "<area" + " "
                            + "id=\"" + analogClockArea.getArea_id() + "\"" + " "
                            + "x=\"" + analogClockArea.getArea_x() + "\"" + " "
                            + "y=\"" + analogClockArea.getArea_y() + "\"" + " "
                            + "w=\"" + analogClockArea.getArea_width() + "\"" + " "
                            + "h=\"" + analogClockArea.getArea_height() + "\"" + " "
                            + "type=\"" + analogClockArea.getArea_type() + "\""
                            + ">");
            meta.append("<name>" + analogClockArea.getArea_name() + "</name>");
            meta.append("<edge" + " " + "degree=\"" + analogClockArea.getArea_Edge().getArea_degree() + "\"" + " " + "color=\"" + analogClockArea.getArea_Edge().getArea_color() + "\" />");
            meta.append("<background mode=\"" + analogClockArea.getArea_background().getArea_background_mode() + "\">");
            meta.append("<color>" + analogClockArea.getArea_background().getArea_background_color() + "</color>");
            meta.append("<picture>" + analogClockArea.getArea_background().getArea_background_picture() + "</picture>");
            meta.append("</background>");
            // analogcp is left open here; the marks, pointer colours, time difference, strings,
            // show mode and weekday names are nested inside it until it is closed further down.
            meta.append("<analogcp" + " "
                    + "shape=\"" + analogClock.getAc_analogcp_shape() + "\"" + " "
                    + "bkclr=\"" + analogClock.getAc_analogcp_bkclr() + "\"" + ">");

            meta.append("<hourmark" + " " + "shape=\"" + analogClock.getAc_hourmark_shape() + "\"" +
                    " " + "size=\"" + analogClock.getAc_hourmark_size() + "\"" +
                    " " + "color=\"" + analogClock.getAc_hourmark_color() + "\"" +
                    " " + "/>");
            meta.append("<minmark" + " " + "shape=\"" + analogClock.getAc_minmark_shape() + "\"" +
                    " " + "size=\"" + analogClock.getAc_minmark_size() + "\"" +
                    " " + "color=\"" + analogClock.getAc_minmark_color() + "\"" +
                    " " + "/>");
            meta.append("<ptclr" + " " + "hourpt=\"" + analogClock.getAc_ptclr_hourpt() + "\"" +
                    " " + "minpt=\"" + analogClock.getAc_ptclr_minpt() + "\"" +
                    " " + "secpt=\"" + analogClock.getAc_ptclr_secpt() + "\"" +
                    " " + "/>");
            meta.append("<timediff" + " " + "type=\"" + analogClock.getAc_timediff_type() + "\"" +
                    " " + "hour=\"" + analogClock.getAc_timediff_hour() + "\"" +
                    " " + "minute=\"" + analogClock.getAc_timediff_minute() + "\"" +
                    " " + "second=\"" + analogClock.getAc_timediff_second() + "\"" +
                    " " + "day=\"" + analogClock.getAc_timediff_day() + "\"" +
                    " " + "/>");

            // topstr and bottomstr share the same attribute set. Each keeps its text in a nested
            // str element rather than in an attribute.
            meta.append("<topstr" + " " + "face=\"" + analogClock.getAc_topstr_face() + "\"" +
                    " " + "size=\"" + analogClock.getAc_topstr_size() + "\"" +
                    " " + "italic=\"" + analogClock.getAc_topstr_italic() + "\"" +
                    " " + "weight=\"" + analogClock.getAc_topstr_weight() + "\"" +
                    " " + "charset=\"" + analogClock.getAc_topstr_charset() + "\"" +
                    " " + "color=\"" + analogClock.getAc_topstr_color() + "\""
                    + ">");
            meta.append("<str>" + analogClock.getAc_topstr_context() + "</str>");
            meta.append("</topstr>");
            meta.append("<bottomstr" + " " + "face=\"" + analogClock.getAc_bottomstr_face() + "\"" +
                    " " + "size=\"" + analogClock.getAc_bottomstr_size() + "\"" +
                    " " + "italic=\"" + analogClock.getAc_bottomstr_italic() + "\"" +
                    " " + "weight=\"" + analogClock.getAc_bottomstr_weight() + "\"" +
                    " " + "charset=\"" + analogClock.getAc_bottomstr_charset() + "\"" +
                    " " + "color=\"" + analogClock.getAc_bottomstr_color() + "\""
                    + ">");
            meta.append("<str>" + analogClock.getAc_bottomstr_context() + "</str>");
            meta.append("</bottomstr>");

            meta.append("<showmode date=\"" + analogClock.getAc_showmode_date() + "\"" +
                    " " + "week=\"" + analogClock.getAc_showmode_week() + "\"" +
                    " " + "lunary=\"" + analogClock.getAc_showmode_lunary() + "\"" +
                    " " + "lunarm=\"" + analogClock.getAc_showmode_lunarm() + "\"" +
                    " " + "lunard=\"" + analogClock.getAc_showmode_lunard() + "\"" +
                    " " + "/>");

            meta.append("<weeklang sun=\"" + analogClock.getAc_weeklang_sun() + "\"" +
                    " " + "mon=\"" + analogClock.getAc_weeklang_mon() + "\"" +
                    " " + "tue=\"" + analogClock.getAc_weeklang_tue() + "\"" +
                    " " + "wed=\"" + analogClock.getAc_weeklang_wed() + "\"" +
                    " " + "thu=\"" + analogClock.getAc_weeklang_thu() + "\"" +
                    " " + "fri=\"" + analogClock.getAc_weeklang_fri() + "\"" +
                    " " + "sat=\"" + analogClock.getAc_weeklang_sat() + "\"" +
                    " " + "/>");

            // The closing tag of analogcp comes before filenames, so the picture list is a sibling
            // of analogcp, not a child.
            meta.append("</analogcp>");

            meta.append("<filenames>");
            // Exactly one filename element is written per area, and it has no id attribute, unlike
            // the entries from the other helpers.
            meta.append("<filename>");

            meta.append("<picfiles>");
            // Picture paths are written in full here, unlike rich text, where only the file name
            // is kept. Ids are list positions. Each entry is cast to String, so a non-String entry
            // throws a ClassCastException.
            for (int j = 0; j <= analogClock.getLsPicfilepath().size() - 1; j++) {
                meta.append("<picfile" + " " + "id=\"" + j + "\">");
                meta.append("<picfilepath>" + (String) analogClock.getLsPicfilepath().get(j) + "</picfilepath>");
                meta.append("</picfile>");
            }
            meta.append("</picfiles>");
            meta.append("</filename>");
            meta.append("</filenames>");
            meta.append("</area>");

        }
        return meta.toString();
    }
}
