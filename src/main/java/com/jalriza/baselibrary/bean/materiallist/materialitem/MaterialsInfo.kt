/*
 * Keeps the current playback state in one shared instance. seperatorCategory reorders the current
 * item's matter so entries marked as play files come first. It then splits them by type into a
 * video list and a picture list. constain checks an id against the ids of every frame.
 * creatTxtFileWithText writes text into a test.txt file inside a directory it first tries to
 * recreate.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem

import android.graphics.Rect

import com.jalriza.baselibrary.app.AppContext
import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.bean.materiallist.Frame
import com.jalriza.baselibrary.bean.materiallist.MaterialList

import java.io.File

import timber.log.Timber

class MaterialsInfo {
    companion object {
        /**
         * Created on first use of the companion; the constructor is still public, so separate
         * instances can exist.
         */
        val mananger = MaterialsInfo()
    }


    var frame: List<Frame>? = null

    var matterList: ArrayList<Matter>? = null
    var materItem: MaterialItem? = null
    var map = mutableMapOf<String, Matter>()
    var materialList: MaterialList? = null
    var screenBean = ScreenBean()
    var templateType = "0"
    var rect: Rect = Rect(0, 0, 1920, 1080)
    /**
     * Evaluated when an instance is built, so AppContext.context must already be set at that
     * point.
     */
    var playTxtPath: String = "${AppContext.context.getExternalFilesDir("")}/play2"
    var sendPath: String = ""
    var playingType: String? = null
    var password=""
    var version=""
    var tabindex=0
    var play_playinfo=PlayInfo(arrayListOf(arrayListOf()), arrayListOf(), 1,1 )
    var delete_id=""
    var development = false
    var templateUpdate = false


    var block: ((Int) -> Unit)? = null

    var pictureList = mutableListOf<Matter>()
    var videoList = mutableListOf<Matter>()

    /**
     *  数据分类，视频/图片
     */
    fun seperatorCategory() {

        // Emptying both lists first keeps repeated calls from adding the same entries twice.
        clear()
        //播放文件放前边
        materItem?.let {
            // sortBy on a Boolean key puts false before true, and the sort is stable, so
            // isPlayFile flags [0,1,0] become [1,0,0].
            if (it.matter.size > 1) it.matter.sortBy {
                it.isPlayFile != "1"
            }
        }
        // The filters run after the sort, so play files stay at the front of each list; entries
        // whose type is neither "1" nor "2" go into neither list.
        materItem?.let { elem ->
            videoList.addAll(elem.matter.filter {
                it.type == "1"
            })
        }
        materItem?.let { elem ->
            pictureList.addAll(elem.matter.filter {
                it.type == "2"
            })
        }
    }

    fun clear() {
        pictureList.clear()
        videoList.clear()
    }

    fun constain(id: String): Boolean {
        frame?.let {
            for (f in it) {
                // forEach is inline, so this return exits constain itself; the result is false
                // when frame is null or nothing matches.
                f.ids.forEach { it ->
                    if (it.equals(id)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    public fun creatTxtFileWithText(text: String, path: String): File {
        val path: File = File(path)
        if (path.exists()) {
            // delete removes only a file or an empty directory; if a non-empty directory remains,
            // mkdir is skipped and its existing test.txt is reused.
            path.delete();
        }
        Timber.tag("9091").i("path:" + path.absoluteFile)
        if (!path.exists()) {
            if (path.mkdir()) {
                Timber.tag("9091").i("path:创建成功")
            } else {
                Timber.tag("9091").i("path:创建失败")
            }
        }
        val file: File = File(path.absolutePath + "/test.txt")
        if (!file.isFile) {
            if (file.createNewFile()) {
                Timber.tag("9091").i("txt:创建成功")
            } else {
                Timber.tag("9091").i("txt:创建失败")
            }
        } else {
            Timber.tag("9091").i("file:is a file")
        }
        Timber.tag("9091").i("path0:" + file.absoluteFile)
        // writeText overwrites earlier content and throws if the directory could not be created.
        file.writeText(text)
        return file
    }


}
