/*
 * Receives (nameid, progress) pairs and keeps a matter's percent in step in the caller's
 * sendMatters list, the shared MaterialsInfo material list and, at 100, the ObjectBox store,
 * posting each positive update on EventBus. A coroutine on the activity's main scope then updates
 * the dialog and handles negative codes by closing it, refreshing, or asking for a password and
 * resending. sendFinish and dialog are Ref holders shared with the caller, so writes here are seen
 * there.
 */
package com.jalriza.dibbling.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.jalriza.baselibrary.bean.dibbling.FileInfo
import com.jalriza.baselibrary.bean.materiallist.Matter as ListMatter
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter_
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.baselibrary.utils.YPass
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.ydialog.YDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * namids gives each id's position in the batch and fileInfos.size the total; list is kept only to
 * resend after a password is entered.
 */
internal class SendMattersCollector(
    private val sendMatters: ArrayList<Matter>,
    private val sendFinish: Ref.BooleanRef,
    private val namids: ArrayList<String>,
    private val fileInfos: List<FileInfo>,
    private val activity: DibblingActivity,
    private val dialog: Ref.ObjectRef<YDialog?>,
    private val list: List<String>,
) : FlowCollector<Pair<String, Int>> {
    override suspend fun emit(value: Pair<String, Int>) {
        val id = value.first
        val process = value.second
        Timber.tag("9919").d("pro:$process,id:$id")

        // Ids of five characters or fewer skip all bookkeeping and the progress text, but negative
        // codes below are still handled for them.
        val has = id.length > 5
        if (process > 0 && has) {
            val matter = sendMatters.find { it.nameid == id}
            matter?.percent = process.toString()
            val di =  MaterialsInfo.mananger.materialList
            val mar = di?.matter?.find {
                it.nameid == id
            }
            // A missing entry is appended, so later updates for that id take the else branch; a
            // null list skips both.
            if (mar == null) {
                di?.matter?.add(ListMatter( id, process.toString()))
            } else {
                mar.percent = process.toString()
            }
            EventBus.getDefault().post(Pair(id, process))
            if (process == 100 ) {
                // True when the finished id is the last position; e.g. with 3 files, index 2 gives
                // 3 == 3. An id not in namids gives 0.
                this.sendFinish.element = (this.namids.indexOf(id) + 1) == this.fileInfos.size
                val materB =
                    ObjectBox.boxStore.boxFor(Matter::class.java)
                // Only matters in materItem are persisted: the stored row with this nameid is
                // updated, else this object is put as a new row.
                MaterialsInfo.mananger.materItem?.matter?.find {
                    it.nameid == id
                }?.apply {
                    val matter =
                        materB.query().equal(Matter_.nameid, nameid).build().findFirst()
                    if (matter != null) {
                        matter.percent = "100"
                        materB.put(matter)
                        Timber.tag("99999").i("pro = 100 : $matter")
                    } else {
                        this.percent = "100"
                        materB.put(this)
                        Timber.tag("99999").i("pro = 100.null : $this")
                    }
                }
            }
        }
        // Launched for every emission; the progress text needs a valid id, but the negative codes
        // are checked without it.
        activity.mainScope.launch(Dispatchers.Main) {
            val strId = activity.getString(R.string.module_dibbling_is_send)
            // Shows a 1-based position and total, e.g. index 0 of 4 files at 35 gives "(1/4):35%";
            // zero is shown though skipped above.
            if (process > -1 && has) {
                dialog.element?.setText(
                    strId + "(" +
                            (namids.indexOf(id) + 1) + "/" + fileInfos.size + "):" + process + "%"

                )
            }
            // Negative progress values: -4 complete, -3 timeout, -2 password required, -1 failure
            if (process == -4) {
                val str = activity.getString(R.string.module_dibbling_send_complete)
                dialog.element?.setText(str)
                // The completion text stays visible two seconds before the dialog closes and data
                // reloads.
                delay(2000)

                dialog.element?.dismiss()
                activity.reloadQulitydisplay()
                activity.dibblingViewModel.fetchNewData()
            } else {
                if (process == -3 || process == -1) {
                    var strLastId = activity.getString(R.string.module_dibbling_send_fail)
                    if (process == -3) {
                        strLastId = activity.getString(R.string.module_dibbling_send_time_out)
                    }
                    val index = namids.indexOf(id) + 1
                    dialog.element?.setText(strId + "(" + index + "/" + fileInfos.size + "):" + strLastId)
                    delay(1000)

                    val fileNum = index != fileInfos.size
                    // A plain failure on a known, non-last file keeps the dialog open and only
                    // refreshes; a timeout, the last file or an unknown id waits another second,
                    // closes it, then refreshes.
                    if (process != -3 && fileNum && index >= 1) {
                        activity.reloadQulitydisplay()
                        activity.dibblingViewModel.fetchNewData()
                    } else {
                        delay(1000)
                        dialog.element?.dismiss()
                        activity.reloadQulitydisplay()
                        activity.dibblingViewModel.fetchNewData()
                    }
                } else if (process == -2) {
                    // The progress dialog closes before asking for the password, and nothing is
                    // refreshed here.
                    dialog.element?.dismiss()
                    val builder = AlertDialog.Builder(activity, 3)
                    val bodyView = View.inflate(activity, R.layout.module_dibbling_input_textfiled, null)
                    builder.setView(bodyView)
                    builder.setPositiveButton(
                        activity.getString(R.string.module_dibbling_play_ok),
                        DialogInterface.OnClickListener { dialog, which ->
                            val text: EditText = bodyView.findViewById(R.id.password_text)
                            val password = text.text.toString()

                            Timber.d("输入密码")

                            // Kept in memory for the resend and also stored through YPass under
                            // the screen's mac.
                            MaterialsInfo.mananger.password = password
                            YPass.put(
                                activity,
                                MaterialsInfo.mananger.screenBean.mac,
                                password
                            )
                            activity.sendMatters(list)
                        })
                    builder.setNegativeButton(
                        activity.getString(R.string.module_dibbling_play_cancel),
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                    // Not cancelable, so the user must choose; Cancel only dismisses and starts no
                    // resend.
                    builder.setCancelable(false)
                    builder.create().show()
                }
            }
        }
    }
}
