/*
 * Handles the reply to a play request by casting each emitted value to PlayJsonString and working
 * on it in the activity's main scope. On result "ok" it writes frames into the shared
 * MaterialsInfo manager and asks the view model to reload RELOADDATA. On the third tab there are
 * two frames from the template fragment's areas; otherwise there is one frame from the manager's
 * rect and first matter. If the error text is the wrong-password text, the progress dialog closes
 * and a password prompt can retry play. Otherwise the dialog shows the outcome for one second and
 * then closes.
 */
package com.jalriza.dibbling.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.jalriza.baselibrary.bean.materiallist.Frame
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayJsonString
import com.jalriza.baselibrary.utils.YPass
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.ydialog.YDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayJobCollector(
    atc: DibblingActivity,
    val full: YDialog,
    val info: PlayInfo
) : FlowCollector<Any?> {
    /**
     * Set from the constructor's atc argument; every UI, scope and view model access goes through
     * it.
     */
    private val activity: DibblingActivity

    init {
        this.activity = atc
    }

    override suspend fun emit(value: Any?) {
        // The cast lets null through but throws ClassCastException for any non-null value that is
        // not a PlayJsonString.
        var fp = value as PlayJsonString?

        Timber.d("" + fp)
        // emit returns as soon as this is launched, so the one-second delay below never holds up
        // the flow that emits.
        activity.mainScope.launch(Dispatchers.Main) {
            // Stays empty if the result is ok but the template is null on the third tab, so the
            // dialog then shows empty text.
            var t = ""
            if (fp?.result == "ok") {
                // Index 2 is the third tab; here the frames come from the template fragment
                // instead of the manager's rect.
                if (activity.viewBinding.tab.selectedTabPosition == 2) {
                    // Fresh lists for the two frames; a null selection leaves its list empty.
                    val list = ArrayList<String>()
                    val list2 = ArrayList<String>()

                    val tmp = activity.tempalteFragment.template
                    tmp?.let {
                        it.selectedNameids1?.forEach {
                            list.add(it)
                        }
                        it.selectedNameids2?.forEach {
                            list2.add(it)
                        }
                        // Arguments go in the order bottom, id list, left, top, right, with each
                        // coordinate turned into a string.
                        val frame = Frame(
                            "${it.area1.bottom}",
                            list,
                            "${it.area1.left}",
                            "${it.area1.top}",
                            "${it.area1.right}"
                        )
                        val frame2 = Frame(
                            "${it.area2.bottom}",
                            list2,
                            "${it.area2.left}",
                            "${it.area2.top}",
                            "${it.area2.right}"
                        )
                        // Replaces whatever frames the shared manager held before.
                        MaterialsInfo.mananger.frame = arrayListOf(frame, frame2)
                        // The string template turns a template value of 3 into "3" and a null into
                        // "null".
                        MaterialsInfo.mananger.templateType = "${info.template}"
                        t = activity.getString(R.string.module_dibbling_play_sucessful)
                        activity.dibblingViewModel.reloadData(ActionType.RELOADDATA.name)
                    }
                } else {
                    // Throws NoSuchElementException if matters or its first group is empty, and
                    // ClassCastException if that first item is not a Matter.
                    val nameid = (MaterialsInfo.mananger.play_playinfo.matters.first()
                        .first() as Matter).nameid
                    val rect = MaterialsInfo.mananger.rect
                    val frame = Frame(
                        "${rect.bottom}",
                        arrayListOf(nameid),
                        "${rect.left}",
                        "${rect.top}",
                        "${rect.right}"
                    )
                    MaterialsInfo.mananger.frame = arrayListOf(frame)
                    t = activity.getString(R.string.module_dibbling_play_sucessful)
                    activity.dibblingViewModel.reloadData(ActionType.RELOADDATA.name)
                }
            } else {
                t = activity.getString(R.string.module_dibbling_play_failed)
            }

            // If fp or Response is null this becomes the string "null", which never matches the
            // check below.
            val text = "${fp?.Response?.errorText}"

            if (text == "密码错误") {
                //密码错误，提示重新输入密码
                full.dismiss()

                val builder = AlertDialog.Builder(activity,  AlertDialog.THEME_HOLO_LIGHT)
                val view = View.inflate(activity, R.layout.module_dibbling_input_textfiled, null);

                builder
                    .setView(view)
                    .setPositiveButton(activity.getString(R.string.module_dibbling_play_ok),
                        object : DialogInterface.OnClickListener {
                            // Stores the typed text, even when empty, in the manager and through
                            // YPass.put under the screen's mac. It then retries by calling
                            // activity.play().
                            override fun onClick(p0: DialogInterface, p1: Int) {

                                val editTextPassword = view.findViewById<EditText>(R.id.password_text)
                                val text2 = editTextPassword.text.toString()

                                Timber.d("输入密码")
                                MaterialsInfo.mananger.password = text2
                                YPass.put(activity, MaterialsInfo.mananger.screenBean.mac, text2)
                                activity.play()
                            }

                        })
                    .setNegativeButton(activity.getString(R.string.module_dibbling_play_cancel),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })

                // The back key cannot cancel the prompt; only its two buttons close it.
                builder.setCancelable(false)
                builder.create().show()

            } else {
                // delay suspends only this coroutine, not the main thread; the result text stays
                // visible for 1000 ms.
                full.setText(t)
                delay(1000)
                full.dismiss()
            }

            Timber.d("点播：$t")
        }
    }
}
