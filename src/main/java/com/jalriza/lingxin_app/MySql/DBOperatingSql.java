/*
 * Static helpers around the xUtils DbManager that insert a default program record and delete data
 * down a screen, program, area and content chain. Each method gets its DbManager from the
 * DaoConfig of the application context, so that context must be a MyApplication. Deletes go
 * top-down: a screen's programs are found, each program's areas are found, and each area's content
 * is removed from the table that its area type selects. Every DbException is printed and
 * swallowed, so callers get no failure signal and the later steps still run.
 */
package com.jalriza.lingxin_app.MySql;

import android.content.Context;

import com.jalriza.lingxin_app.MyApplication;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 描述：数据库常用操作放这里，方便调用。
 */

public class DBOperatingSql {
    /**
     * 节目基础数据添加
     */
    public static void addProgram(Context context, String screen_id, String program_id, String music_area_id, int program_x, int program_y, int w, int h) {
        // Only the screen, program and music area ids and the geometry come from the caller; every
        // other column gets a fixed default below.
        ProgramBasic programBasic = new ProgramBasic();
        programBasic.setScreen_id(screen_id);
        programBasic.setProgram_id(program_id);
        programBasic.setProgram_x(program_x);
        programBasic.setProgram_y(program_y);
        programBasic.setProgram_width(w);
        programBasic.setProgram_height(h);
        // These defaults are stored as strings: osd flag "-1", waitfinish "0", playtime "10",
        // playtimes "0", and lastingtime "-1" further down, while onlyCut and programType are ints
        // set to 0.
        programBasic.setProgram_osd_flag("-1");
        programBasic.setProgram_waitfinish("0");
        programBasic.setProgram_playtime("10");
        programBasic.setProgram_playtimes("0");
        // Creation time is epoch milliseconds at the moment of the call.
        programBasic.setCreate_date(System.currentTimeMillis());
        programBasic.setOnlyCut(0);
        programBasic.setProgramType(0);
        programBasic.setLastingtime("-1");
        programBasic.setMusic_area_id(music_area_id);
        // The cast throws ClassCastException if the application object is not a MyApplication; the
        // same lookup is repeated in every method here.
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            // If the insert fails it is only logged, and the method returns normally as if the
            // program had been saved.
            dbManager.save(programBasic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除节目表内容里面的屏幕
     */
    public static void deleteScreenById(Context context, String screen_id) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            // Removes the DataMessage rows of this screen first; the programs are removed after
            // this even if this delete failed.
            dbManager.delete(DataMessage.class, WhereBuilder.b("screen_id", "=", screen_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Cascades to the programs, areas and content of the same screen id.
        deleteProgramByScreenId(context, screen_id);
    }

    /**
     * 删除节目表内容里面的屏幕
     */
    public static void deleteDeviceScreenById(Context context, String screen_id) {
        // Same steps as deleteScreenById: DataMessage rows for the screen, then its programs.
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            dbManager.delete(DataMessage.class, WhereBuilder.b("screen_id", "=", screen_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        deleteProgramByScreenId(context, screen_id);
    }

    /**
     * 删除设备记录
     */
    public static void deleteDevice(Context context, String mac) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            // Only DeviceProper rows whose mac column equals the argument are removed; nothing
            // else is cascaded.
            dbManager.delete(DeviceProper.class, WhereBuilder.b("mac", "=", mac));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除屏幕内容里面的节目
     */
    public static void deleteProgramByScreenId(Context context, String screen_id) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        List<ProgramBasic> programList = null;
        try {
            // If the query throws, programList stays null and both null checks below skip all
            // work.
            programList = dbManager.selector(ProgramBasic.class).where("screen_id", "=", screen_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (programList != null && programList.size() > 0) {
            //删除节目中的区域
            for (ProgramBasic programBasic : programList) {
                // Areas are removed while each program's id is still in hand;
                // deleteAreaByProgramId queries by that id string, not by the program row.
                deleteAreaByProgramId(context, programBasic.getProgram_id());
            }
        }
        if (programList != null && programList.size() > 0) {
            try {
                // Deletes the fetched entities in one call after all their areas have been
                // handled.
                dbManager.delete(programList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除节目内容里面的节目
     */
    public static void deleteProgramByProgramId(Context context, String program_id) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            // Here the program row goes first; that still works because deleteAreaByProgramId
            // looks up areas only by the program_id string.
            dbManager.delete(ProgramBasic.class, WhereBuilder.b("program_id", "=", program_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        deleteAreaByProgramId(context, program_id);
    }

    /**
     * 删除节目里面的区域
     */
    public static void deleteAreaByProgramId(Context context, String program_id) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        List<AreaBasic> areaList = null;
        try {
            // A null result or a failed query leaves areaList null, which skips both the content
            // and the area deletes.
            areaList = dbManager.selector(AreaBasic.class).where("program_id", "=", program_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (areaList != null && areaList.size() > 0) {
            //删除区域中的内容
            for (AreaBasic areaBasic : areaList) {
                // Each area's content is removed using that area's own stored type, so one program
                // can mix content tables.
                deleteDataByAreaIdType(context, areaBasic.getArea_id(), areaBasic.getArea_type());
            }
        }
        if (areaList != null && areaList.size() > 0) {
            try {
                dbManager.delete(areaList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除区域及其内容
     */
    public static void deleteAreaByAreaId(Context context, String area_id) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        AreaBasic areaBasic = null;
        try {
            // findFirst removes only one area row; if several rows share this area_id, the others
            // and their content remain.
            areaBasic = dbManager.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (areaBasic != null) {
            // Uses the passed area_id with the found row's type, then deletes that same row.
            deleteDataByAreaIdType(context, area_id, areaBasic.getArea_type());
            try {
                dbManager.delete(areaBasic);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按区域类型删除区域中的内容
     */
    public static void deleteDataByAreaIdType(Context context, String area_id, int area_type) {
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        // Types 4, 5, 6, 8, 10, 13 and 18 select PictureBasic, VideoBasic, WebPageBasic,
        // TextBasic, MusicBasic, DClockBasic and ClockBasic; any other type has no case and
        // deletes nothing. Example: type 13 with area_id "a1" deletes the DClockBasic rows whose
        // area_id is "a1".
        switch (area_type) {
            case 4:
                try {
                    dbManager.delete(PictureBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    dbManager.delete(VideoBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    dbManager.delete(WebPageBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    dbManager.delete(TextBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    dbManager.delete(MusicBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    dbManager.delete(DClockBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                try {
                    dbManager.delete(ClockBasic.class, WhereBuilder.b("area_id", "=", area_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 通过子area_id获取子内容的父内容的id
     *
     * @param context
     * @param area_id
     */
    public static String getAreaTopId(Context context, String area_id) {
        // Stays "" when no area matches or the query throws.
        String area_top_id = "";
        AreaBasic areaBasic = new AreaBasic();
        DbManager dbManager = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            // The query result replaces the AreaBasic created above; findFirst returns null when
            // nothing matches.
            areaBasic = dbManager.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
            if (areaBasic != null) {
                area_top_id = areaBasic.getArea_top_id();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return area_top_id;
    }

}
