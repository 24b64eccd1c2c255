package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.utils

import android.content.Context
import com.jalriza.lingxin_app.MyApplication
import com.jalriza.lingxin_app.MySql.AreaBasic
import com.jalriza.lingxin_app.MySql.AreaOperatingSql
import com.jalriza.lingxin_app.MySql.DClockBasic
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.NSLog
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.A1Clock
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.data.a1Value
import java.util.UUID
import org.xutils.x

class DBUtils(private val context:Context) {

    companion object {
        const val TAG = "DBUtils - Clock"
    }

    /**
     * A missing row makes info!! throw, so the catch returns a fresh, unsaved AreaBasic; callers
     * never receive null.
     */
    fun getAreatBase(areaId:String):AreaBasic{
        return try {
            val application = context.applicationContext as MyApplication
            val db = x.getDb(application.daoConfig)
            val info: AreaBasic? = db
                .selector(AreaBasic::class.java)
                .where("area_id", "=", areaId)
                .findFirst() as AreaBasic?
            info!!
        }catch (e:Exception){
            NSLog(TAG,e.localizedMessage)
            AreaBasic()
        }
    }

    /**
     * Same lookup as getAreatBase, but the fallback blank DClockBasic is passed through a1Value
     * and takes areaId before it is returned.
     */
    fun getDClockBase(areaId: String):DClockBasic{
        return try {
            val application = context.applicationContext as MyApplication
            val db = x.getDb(application.daoConfig)
            val dt: DClockBasic? = db
                .selector(DClockBasic::class.java)
                .where("area_id", "=", areaId)
                .findFirst() as DClockBasic?
            dt!!
        }catch (e:Exception){
            NSLog(TAG,e.localizedMessage)
            DClockBasic().a1Value().apply { area_id = areaId }
        }
    }

    /*数据库保存AreaBasic*/
    fun insertAreaBasic(programId:String):AreaBasic{
        val application = context.applicationContext as MyApplication
        val db = x.getDb(application.daoConfig)
        // One new id links the clock row and the area row through area_id.
        val areaId = UUID.randomUUID().toString()
        val basic: DClockBasic = A1Clock.info
        // basic is A1Clock.info itself, not a copy, so the shared clock object takes this area_id;
        // updateDClcokbaisc later relies on it. id 0 makes it a new row, not the last clock's.
        basic.area_id = areaId
        basic.id = 0
        db.saveOrUpdate(basic)

        val info = AreaBasic()
        info.program_id = programId
        info.area_id = areaId
        info.area_left = 0
        info.area_top  = 0
        // The new area starts at the origin and covers a full 1920x1080 frame.
        info.area_width = 1920
        info.area_height = 1080
        info.area_type = if (basic.clockType == "1") 13 else 18
        info.area_sidertype = "1"
        info.borderEffect = "1"
        info.borderSpeed = "0"
        info.borderType = "0"
        info.borderSW = "0"
        info.area_color = "0"
        info.area_background_color = ""

        db.saveOrUpdate(info)
        return info
    }

    /**
     * Saves the current A1Clock.info, sets its area's type from clockType (13 digital, 18 analog)
     * and then reloads its area. A null area_id throws on !!, and a
     * blank AreaBasic is returned even if the save already went through.
     */
    fun updateDClcokbaisc():AreaBasic{
        return try {
            val application = context.applicationContext as MyApplication
            val db = x.getDb(application.daoConfig)
            db.saveOrUpdate(A1Clock.info)
            AreaOperatingSql.updateAreaType(context, A1Clock.info.area_id, if (A1Clock.info.clockType == "1") 13 else 18)
            getAreatBase(A1Clock.info.area_id!!)
        }catch (e:Exception){
            NSLog(TAG,e.localizedMessage)
            AreaBasic()
        }
    }
}
