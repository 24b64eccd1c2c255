/*
 * Drives a two-area template preview. The user picks one of four layouts that split a frame into
 * two areas, either left/right or top/bottom, in either order. The preview shows both areas scaled
 * to fit the screen width. In play mode a timer cycles each area's chosen materials, drawing them
 * from base64 data or a stored file path. In edit mode the preview takes a fixed 2:1 size and
 * shows add and list buttons that start other screens for results, passing the current selection
 * and area geometry. Frame and area rects keep position in left/top and size in right/bottom:
 * defaultAeara builds areas in frame pixels, refreshPreviewFrame derives radioScale, and
 * autoresizeAreas turns scaled rects into layout margins.
 */
package com.jalriza.dibbling.ui.fragment.template

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath_
import com.jalriza.baselibrary.bean.materiallist.materialitem.Playbe
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.dibbling.R
import com.jalriza.dibbling.ui.activity.DibblingThumEditActivity
import com.jalriza.dibbling.ui.activity.ThumBean
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class TemplateImplete(view: View, activity: TemplateFragment) {
    var activity: TemplateFragment? = null
    var superView: View? = null

    var preview: View? = null
    var templateView: View? = null

    var t_item0: View? = null
    var t_item1: View? = null
    var t_item2: View? = null
    var t_item3: View? = null
    var timer: Timer? = null

    /**
     * Resolved from preview on first access, so preview must already be set; init assigns it
     * before onClicks and enableSubButtons touch these buttons.
     */
    val addButton1: Button by lazy { preview!!.findViewById<Button>(R.id.dibbling_yn_add1) }
    val listButton1: Button by lazy { preview!!.findViewById<Button>(R.id.dibbling_yn_list1) }
    val addButton2: Button by lazy { preview!!.findViewById<Button>(R.id.dibbling_yn_add2) }
    val listButton2: Button by lazy { preview!!.findViewById<Button>(R.id.dibbling_yn_list2) }

    /**
     * Like every rect here, right and bottom hold width and height, not edges, so the default is a
     * 1920x1080 frame.
     */
    var frame = Rect(0, 0, 1920, 1080)
    var area1 = Rect(0, 0, 960, 1080)
    /**
     * The default areas match the type 0 layout for the default frame: left half, then right half
     * starting at x = 960.
     */
    var area2 = Rect(960, 0, 960, 1080)
    /**
     * Preview pixels per frame pixel, set by refreshPreviewFrame and read by itemPreviewRect.
     */
    var radioScale: Float = 0.5f
    var playmodeValue = true
    /**
     * Candidate materials that getMatters filters by type to build the list for the add screens.
     */
    var matter1List = ArrayList<Matter>()
    /**
     * Ordered material ids for area 1 and area 2. Autoplay, setIntentData and getPlayMatters read
     * them, and getCurrentPlayingNameids refills them in place. The timer holds these same list
     * objects, so it sees later changes without a restart.
     */
    var selectedNameids1 = ArrayList<String>()
    var selectedNameids2 = ArrayList<String>()

    var preview_height = 0;
    var preview_width = 0;
    var selectedIndx = 0
    var socket: YScoket? = null
    var preview_screenWidth: Int = 0
    /**
     * Called with the mapped template type when the preview is clicked in play mode; its returned
     * String is ignored.
     */
    var selectedTemplateTypeBlock: ((Int) -> String)? = null
    /**
     * Consumed once: the next switch into play mode recomputes the areas from the template type,
     * then clears the flag.
     */
    var shouldRereshPreview = false

    var isPlayMode: Boolean
        get() {
            return playmodeValue
        }
        set(value) {
            if (value) {
                playmodeValue = true
                if (shouldRereshPreview) {
                    // This path calls resetAreaFrameWhenChangeTemplateType, so area1 and area2 are
                    // rebuilt from selectedIndx rather than reused.
                    refreshPreviewAndContent(frame)
                    shouldRereshPreview = false
                }else{
                    // Keeps the current area1 and area2 and only rescales them to the recomputed
                    // preview size.
                    refreshPreviewFrame(frame)
                    autoresizeAreas()
                }
                enableSubButtons(View.INVISIBLE)
                autoplayMaterails(selectedNameids1, selectedNameids2)

            } else {
                timer?.cancel()
                timer = null
                clearImages()
                playmodeValue = false
                enableSubButtons(View.VISIBLE)
                resetPreviewItemsForEditMode()
            }
        }

    init {
        // UNSPECIFIED with size 0 lets the preview measure at its own wanted size.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        this.activity = activity
        superView = view
        preview = view.findViewById(R.id.t_yn_preview)
        templateView = view.findViewById(R.id.t_yn_tempate)
        preview!!.measure(widthSpec, heightSpec)
        // Must run before onClicks and selecedButtonWithIndex, because both dereference the four
        // item views with !!.
        findItems(templateView!!)
        onClicks()
        selecedButtonWithIndex(true, selectedIndx)
        preview!!.setBackgroundResource(R.color.module_dibbling_semitransparent)

        // If the fragment has no context, preview_screenWidth stays 0, and refreshPreviewFrame
        // then sizes the preview to 0 with radioScale 0.
        val screenWidth: Int? = activity.context?.resources?.displayMetrics?.widthPixels
        val screenHeight = activity.context?.resources?.displayMetrics?.heightPixels

        val density = activity.context?.resources?.displayMetrics?.density

        if (screenWidth != null && density != null) {
            // The screen width minus 30dp, rounded to the nearest pixel. For example, 1080 px at
            // density 2.75 gives 1080 - 82.5 = 997.5, and adding 0.5 before truncating gives 998.
            val sWith: Double = (screenWidth - 30 * density).toDouble()
            preview_screenWidth = (sWith + 0.5).toInt()
        }

        // Starts hidden because playmodeValue starts true, matching play mode.
        enableSubButtons(View.INVISIBLE)
        refreshPreviewFrame(frame)
        autoresizeAreas()
        drawabelImageForButton(R.drawable.addplay, addButton1)
        drawabelImageForButton(R.drawable.addplaypic, addButton2)
        drawabelImageForButton(R.drawable.playitems, listButton1)
        drawabelImageForButton(R.drawable.playitemspic, listButton2)
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is fixed at
     * 25x25 px and placed on the left.
     */
    private fun drawabelImageForButton(img: Int, btn: Button) {
        val drawable = ContextCompat.getDrawable(activity!!.context!!, img)
        drawable!!.bounds = Rect(0, 0, 25, 25)
        btn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows each list's first material at once, then every 2 s advances one shared counter, and
     * each area shows list[index % size]. With sizes 3 and 2, tick 1 shows items 1 and 1, and tick
     * 2 shows items 2 and 0. A list with one item stays on its first image, and an empty list
     * leaves its view untouched.
     */
    private fun autoplayMaterails(list1: ArrayList<String>, list2: ArrayList<String>) {
        val imgview1 = preview!!.findViewById<ImageView>(R.id.yn_preview_imgview1)
        val imgview2 = preview!!.findViewById<ImageView>(R.id.yn_preview_imgview2)
        var index = 0
        if (list1.size > 0) {
            imgview1.setBackgroundColor(Color.BLACK)
            val m = MaterialsInfo.mananger.map[list1[0]]
            // An id missing from the map passes null here, which shows the error icon.
            showImageForImageView(m?.base64Str, imgview1)
            if (m != null) {
                // Only a null or empty string falls back to the stored file. A whitespace-only
                // string shows the error icon with no fallback.
                if (m.base64Str.isNullOrEmpty()) {
                    showOriginImage(m, imgview1)
                }
            }
        }
        if (list2.size > 0) {
            imgview2.setBackgroundColor(Color.BLACK)
            val m = MaterialsInfo.mananger.map[list2[0]]
            showImageForImageView(m?.base64Str, imgview2)
            if (m != null) {
                if (m.base64Str.isNullOrEmpty()) {
                    showOriginImage(m, imgview2)
                }
            }
        }

        // Cancels any previous timer so that two timers never advance the same views.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        // fixedRateTimer(name, daemon = false, initialDelay, period) runs on its own thread. The
        // counter is changed there, and each view change is posted to the UI thread.
        timer = fixedRateTimer("", false, 2000L, 2000L) {
            index += 1
            if (list1.size > 1) {
                imgview1.post { refreshImageview(imgview1, list1, index) }
            }
            if (list2.size > 1) {
                imgview2.post { refreshImageview(imgview2, list2, index) }
            }
        }
    }

    /**
     * Clears both images and restores the area colours used while editing.
     */
    fun clearImages() {
        val imgview1 = preview!!.findViewById<ImageView>(R.id.yn_preview_imgview1)
        val imgview2 = preview!!.findViewById<ImageView>(R.id.yn_preview_imgview2)
        imgview1.setImageResource(0)
        imgview2.setImageResource(0)
        imgview1.setBackgroundResource(R.color.module_dibbling_blue)
        imgview2.setBackgroundResource(R.color.module_dibbling_yellow)
    }

    /**
     * For a positive counter, index % size is always below size. Nothing is drawn once play mode
     * is off or the list has been emptied.
     */
    private fun refreshImageview(imageView: ImageView, list: ArrayList<String>, index: Int) {
        if (playmodeValue && list.size > 0) {
            var ix = index % list.size
            if (ix >= list.size) {
                ix = 0
            }
            if (list.size > 0 && ix < list.size) {
                val nameId = list[ix]
                val m = MaterialsInfo.mananger.map[nameId]
                if (m != null) {
                    showImageForImageView(m.base64Str, imageView)
                    if (m.base64Str.isNullOrEmpty()) {
                        showOriginImage(m, imageView)
                    }
                }
            }
        }
    }

    /**
     * Non-blank text is decoded as base64 bytes that Glide loads, fitted to the view. Blank text,
     * or bytes Glide cannot decode, show the error icon instead.
     */
    private fun showImageForImageView(base64Str: String?, imageView: ImageView) {
        if (!base64Str.isNullOrBlank()) {
            val decodedString = Base64.decode(base64Str, Base64.DEFAULT)
            Glide.with(preview!!)
                .load(decodedString)
                .fitCenter()
                .error(R.drawable.ic_error_outline_white_24dp)
                .into(imageView)
        } else {
            Glide.with(preview!!)
                .load(R.drawable.ic_error_outline_white_24dp)
                .fitCenter()
                .into(imageView)
        }
    }

    /**
     * Looks up the first MatterPath in ObjectBox whose nameId equals the material's nameid and
     * loads that file. With no match, the view keeps whatever it showed before, usually the error
     * icon set just above.
     */
    fun showOriginImage(m: Matter, view: ImageView) {
        val storePath = ObjectBox.boxStore.boxFor(MatterPath::class.java)
            .query()
            .equal(MatterPath_.nameId, m.nameid)
            .build()
            .findFirst()
        if (storePath != null) {
            Glide.with(activity!!)
                .load(File(storePath.path))
                .into(view)
        }
    }

    /**
     * Types 0 and 2 set both label texts and backgrounds. Other types only set text colours, in
     * the opposite blue/yellow order, and keep the texts from the layout.
     */
    private fun setItemType(type: Int, item: View) {
        val lab1 = item.findViewById<TextView>(R.id.t_item_lable1)
        val lab2 = item.findViewById<TextView>(R.id.t_item_lable2)
        when (type) {
            0, 2 -> {
                lab1.text = activity?.context?.getString(R.string.module_dibbling_video)
                lab2.text = activity?.context?.getString(R.string.module_dibbling_picture)
                lab1.setBackgroundResource(R.color.module_dibbling_blue01)
                lab2.setBackgroundResource(R.color.module_dibbling_yellow01)
                lab1.setTextColor(activity?.context?.resources?.getColorStateList(R.color.module_dibbling_blue))
                lab2.setTextColor(activity?.context?.resources?.getColorStateList(R.color.module_dibbling_yellow))
            }
            else -> {
                lab1.setTextColor(activity?.context?.resources?.getColorStateList(R.color.module_dibbling_yellow))
                lab2.setTextColor(activity?.context?.resources?.getColorStateList(R.color.module_dibbling_blue))
            }
        }
    }

    private fun findItems(v: View) {
        t_item0 = v.findViewById(R.id.t_yn_tempate_type0)
        t_item1 = v.findViewById(R.id.t_yn_tempate_type1)
        t_item2 = v.findViewById(R.id.t_yn_tempate_type2)
        t_item3 = v.findViewById(R.id.t_yn_tempate_type3)

        setItemType(0, t_item0!!)
        setItemType(1, t_item1!!)
        setItemType(2, t_item2!!)
        setItemType(3, t_item3!!)

    }

    /**
     * One listener serves every clickable view. oldIndx is taken before selectedIndx changes, so
     * setButtonStatus can clear the old mark.
     */
    fun onClicks() {
        val onClicks = View.OnClickListener { view ->
            val oldIndx = selectedIndx
            when (view.id) {
                R.id.t_yn_tempate_type0 -> {
                    selectedIndx = 0
                    setButtonStatus(selectedIndx, oldIndx)
                }
                R.id.t_yn_tempate_type1 -> {
                    selectedIndx = 1
                    setButtonStatus(selectedIndx, oldIndx)
                }
                R.id.t_yn_tempate_type2 -> {
                    selectedIndx = 2
                    setButtonStatus(selectedIndx, oldIndx)
                }
                R.id.t_yn_tempate_type3 -> {
                    selectedIndx = 3
                    setButtonStatus(selectedIndx, oldIndx)
                }
                // The add screens receive a title, the candidates of type "1" or "2" from
                // matter1List, and the ids already chosen for that area. The reply is told apart
                // by the YRequestCode ordinal.
                R.id.dibbling_yn_add1 -> {
                    val intent = Intent()
                    intent.putExtra(
                        "title",
                        activity!!.getString(R.string.module_dibbling_choose_video)
                    )
                    intent.putParcelableArrayListExtra("datas", getMatters("1"))
                    intent.putStringArrayListExtra(SELECTEDNAMEIDS, selectedNameids1)
                    intent.setClass(activity!!.requireContext(), ChooseMaterailsActivity::class.java)
                    activity!!.startActivityForResult(intent, YRequestCode.ADD1.ordinal)
                }
                // The list screens receive the area geometry and current ids through
                // setIntentData.
                R.id.dibbling_yn_list1 -> {
                    val intent1 = Intent()
                    setIntentData(intent1, "1")
                    intent1.setClass(
                        activity!!.requireContext(),
                        DibblingThumEditActivity::class.java
                    )
                    activity!!.startActivityForResult(intent1, YRequestCode.LIST1.ordinal)
                }
                R.id.dibbling_yn_add2 -> {
                    val intent =
                        Intent()
                    intent.putExtra(
                        "title",
                        activity!!.getString(R.string.module_dibbling_choose_picture)
                    )
                    intent.putParcelableArrayListExtra("datas", getMatters("2"))
                    intent.putStringArrayListExtra(SELECTEDNAMEIDS, selectedNameids2)
                    intent.setClass(
                        activity!!.requireContext(),
                        ChooseMaterailsActivity::class.java
                    )
                    activity!!.startActivityForResult(intent, YRequestCode.ADD2.ordinal)
                }
                R.id.dibbling_yn_list2 -> {
                    val intent1 = Intent()
                    setIntentData(intent1, "2")
                    intent1.setClass(
                        activity!!.requireContext(),
                        DibblingThumEditActivity::class.java
                    )
                    activity!!.startActivityForResult(intent1, YRequestCode.LIST2.ordinal)
                }
                R.id.t_yn_preview -> { // 模版预览点击事件
                    if (isPlayMode) {
                        Timber.tag(TAG).d("点击模版预览点播节目:"+MaterialsInfo.mananger.screenBean.ip)
                        if (selectedNameids1.size == 0 && selectedNameids2.size == 0) {
                            Toast.makeText(
                                activity?.requireContext(),
                                activity!!.getString(R.string.module_dibbling_add_material_first),
                                Toast.LENGTH_LONG
                            ).show()

                        } else {
                            // Maps selectedIndx to the template type. The list is its own inverse,
                            // swapping 1 and 2 and keeping 0 and 3, so refreshPreviewPlaying can
                            // map the other way with the same list.
                            val types = arrayListOf<Int>(0, 2, 1, 3)
                            selectedTemplateTypeBlock?.let { it(types[selectedIndx]) }
                        }
                    }

                }
            }
        }
        // Items 1 to 3 use !! and item 0 uses ?., but findItems has already dereferenced all four
        // with !!.
        t_item0?.setOnClickListener(onClicks)
        t_item1!!.setOnClickListener(onClicks)
        t_item2!!.setOnClickListener(onClicks)
        t_item3!!.setOnClickListener(onClicks)
        addButton1.setOnClickListener(onClicks)
        listButton1.setOnClickListener(onClicks)
        addButton2.setOnClickListener(onClicks)
        listButton2.setOnClickListener(onClicks)
        preview?.setOnClickListener(onClicks)
    }

    /**
     * Syncs the selection to the template in MaterialsInfo. templateType must convert to 0..3,
     * since it indexes the four-entry list. All four marks are cleared first, so exactly the
     * mapped item ends up selected.
     */
    fun refreshPreviewPlaying() {
        val index = MaterialsInfo.mananger.templateType.toInt()
        val types = arrayListOf<Int>(0, 2, 1, 3)
        val mtypes = types[index]

        Timber.tag(TAG).i("当前模版："+mtypes)
        selecedButtonWithIndex(false, 0)
        selecedButtonWithIndex(false, 1)
        selecedButtonWithIndex(false, 2)
        selecedButtonWithIndex(false, 3)
        selecedButtonWithIndex(true, mtypes)
        resetAreaFrameWhenChangeTemplateType(mtypes)
        // Set after the area reset, which takes the type as an argument, so autoplay runs with the
        // new index.
        selectedIndx = mtypes

        if (isPlayMode) {
            autoplayMaterails(selectedNameids1, selectedNameids2)
        }
    }

    /**
     * Fills the two id fields rather than returning them. Both lists stay empty unless playingType
     * converts to 3. Ids whose material type is "1" go to area 1. Every other id, including ids
     * missing from the map, goes to area 2.
     */
    fun getCurrentPlayingNameids() {
        selectedNameids1.clear()
        selectedNameids2.clear()
        val type = MaterialsInfo.mananger.playingType
        if (type != null) {
            if (type.toInt() == 3) {
                val frames = MaterialsInfo.mananger.frame
                if (frames != null) {
                    for (item in frames) {
                        if (item.ids == null) {
                            continue
                        } else {
                            for (id in item.ids!!) {
                                val m = MaterialsInfo.mananger.map[id]
                                if (m?.type == "1") {
                                    selectedNameids1.add(id)
                                } else {
                                    selectedNameids2.add(id)
                                }
                            }
                        }
                    }
                }
            }
        }
        Timber.d("空的template: 1. "+selectedNameids1+", 2. "+selectedNameids2+", "+MaterialsInfo.mananger.frame+",type = " + MaterialsInfo.mananger.playingType)
    }

    /**
     * In edit mode area1 and area2 are first rebuilt in frame pixels, because the edit preview
     * uses its own fixed geometry. For example, type 2 with a 1920x1080 frame and type "2" sends x
     * = 0, y = 540, w = 1920, h = 540, width = 1920 and height = 1080.
     */
    fun setIntentData(tent: Intent, type: String) {
        val list = ArrayList<ThumBean>()
        if (!playmodeValue) {
            area1 = defaultAeara(selectedIndx, 1)
            area2 = defaultAeara(selectedIndx, 2)
        }
        val aeara = if (type == "1") area1 else area2
        val ids = if (type == "1") selectedNameids1 else selectedNameids2
        for (index in 0 until ids.size) {
            val it = ids[index]
            val m = ThumBean()
            m.name = it
            list.add(m)
        }
        tent.putExtra("x", aeara.left)
        tent.putExtra("y", aeara.top)
        tent.putExtra("w", aeara.right)
        tent.putExtra("h", aeara.bottom)
        tent.putExtra("width", frame.right)
        tent.putExtra("height", frame.bottom)
        tent.putParcelableArrayListExtra("datas", list)
    }

    /**
     * Every id must be present in the map, because the !! throws on a missing one. Output order
     * follows ids.
     */
    private fun mattersEplaybe(ids: ArrayList<String>): ArrayList<Playbe> {
        Timber.tag(TAG).i("id is = start--- " + ids.size)
        var list = ArrayList<Playbe>()
        for (index in 0 until ids.size) {
            val id = ids[index]
            Timber.tag(TAG).i("id is = " + index + id)
            val matter = MaterialsInfo.mananger.map[id]!!
            list.add(Playbe(matter.nameid, matter.src, matter.type))
        }
        return list
    }

    /**
     * Ids with no material in the map are skipped, so the result can be shorter than ids.
     */
    private fun idToMatter(ids: ArrayList<String>): ArrayList<Matter> {
        var list = ArrayList<Matter>()
        for (id in ids) {
            val matter = MaterialsInfo.mananger.map[id]
            if (matter == null) continue
            list.add(matter)
        }
        return list
    }

    /**
     * Index 0 holds area 1's materials and index 1 holds area 2's.
     */
    fun getPlayMatters(): ArrayList<ArrayList<Matter>> {
        val lists = ArrayList<ArrayList<Matter>>()
        lists.add(idToMatter(selectedNameids1))
        lists.add(idToMatter(selectedNameids2))
        return lists
    }

    @Throws(IOException::class)
    private fun creatTxtFileWithText(text: String): File {
        val path = File(Environment.getExternalStorageDirectory().absolutePath + "/play2")

        Timber.tag("9091").i("path:${path.absoluteFile}")
        if (!path.exists()) {
            val isSuccess = path.mkdir()
            if (isSuccess) {
                Timber.tag("9091").i("path:创建成功")
            } else {
                Timber.tag("9091").i("path:创建失败")
            }
        }
        val file = File(path.absolutePath + "/test.txt")
        if (!file.isFile) {
            val isSuccess = file.createNewFile()
            if (isSuccess) {
                Timber.tag("9091").i("txt:创建成功")
            } else {
                Timber.tag("9091").i("txt:创建失败")
            }
        } else {
            Timber.tag("9091").i("file:is a file")
        }

        Timber.tag("9091").i("path0:${file.absoluteFile}")
        file.writeText(text)
        return file
    }

    /**
     * With an empty matter1List or no match for type, the result is empty.
     */
    private fun getMatters(type: String): ArrayList<ThumBean> {
        val list = ArrayList<ThumBean>()
        matter1List.forEach {
            if (it.type == type) {
                val m = ThumBean()
                m.name = it.nameid
                list.add(m)
            }
        }
        return list
    }

    /**
     * Clears the old mark before setting the new one, so clicking the already selected item leaves
     * it selected.
     */
    private fun setButtonStatus(selectedIndx: Int, unSelecedIndx: Int) {
        selecedButtonWithIndex(false, unSelecedIndx)
        selecedButtonWithIndex(true, selectedIndx)
        resetAreaFrameWhenChangeTemplateType(selectedIndx)
    }

    /**
     * The frame goes first because defaultAeara reads frame and itemPreviewRect reads the
     * radioScale that refreshPreviewFrame sets.
     */
    fun refreshPreviewAndContent(rect:Rect){
        refreshPreviewFrame(rect)
        resetAreaFrameWhenChangeTemplateType(selectedIndx)
        autoresizeAreas()
    }

    /**
     * Positions each area with margins: left = x, top = y, right = preview_width - x - w, bottom =
     * preview_height - y - h. For example, type 0 area 2 at scale 0.515625 scales to (495, 0, 495,
     * 556) and gets right and bottom margins of 990 - 495 - 495 = 0 and 556 - 0 - 556 = 0.
     */
    private fun autoresizeAreas() {
        val xy1 = itemPreviewRect(area1)
        val xy2 = itemPreviewRect(area2)
        val parent1 = preview!!.findViewById<RelativeLayout>(R.id.dibbling_preview_relative_layout1)
        val lp1 = parent1.layoutParams as RelativeLayout.LayoutParams
        lp1.setMargins(
            xy1.left, xy1.top, preview_width - xy1.left - xy1.right, preview_height - xy1.top - xy1.bottom
        )
        parent1.layoutParams = lp1

        val parent2 = preview!!.findViewById<RelativeLayout>(R.id.dibbling_preview_relative_layout2)
        val lp2 = parent2.layoutParams as RelativeLayout.LayoutParams
        lp2.setMargins(
            xy2.left, xy2.top, preview_width - xy2.left - xy2.right, preview_height - xy2.top - xy2.bottom
        )
        parent2.layoutParams = lp2
    }

    /**
     * Fits the frame to the screen width, capped at a 16:9 height. With a width of 990: a
     * 1920x1080 frame gives height 556 and scale 0.515625. A 1080x1920 frame would need 1760, so
     * it is capped to 556, and width becomes 556 * 0.5625 = 312 with scale 312/1080.
     */
    private fun refreshPreviewFrame(rect: Rect) {
        frame = rect
        preview_width = preview_screenWidth
        preview_height = (preview_width.toFloat() * (frame.bottom.toFloat() / frame.right)).toInt()
        if (preview_height.toFloat() > 0.5625f * preview_screenWidth.toFloat()) {
            preview_height = (0.5625f * preview_screenWidth.toFloat()).toInt()
            preview_width = (preview_height.toFloat() * (frame.right.toFloat() / frame.bottom)).toInt()
        }
        radioScale = preview_width.toFloat() / rect.right
        val lp = preview!!.layoutParams as LinearLayout.LayoutParams
        lp.width = preview_width
        lp.height = preview_height
        preview!!.layoutParams = lp
    }

    /**
     * The edit preview is always preview_screenWidth wide and half that tall. It places the areas
     * with the same margin scheme as autoresizeAreas, but its rects come from defaultEditAeara
     * instead of area1 and area2.
     */
    private fun resetPreviewItemsForEditMode() {
        val editWidth = preview_screenWidth
        val editHeight = 0.5 * preview_screenWidth
        val lp = preview!!.layoutParams as LinearLayout.LayoutParams
        lp.width = editWidth
        lp.height = editHeight.toInt()
        val xy1 = defaultEditAeara(selectedIndx, 1)
        val xy2 = defaultEditAeara(selectedIndx, 2)

        val parent1 = preview!!.findViewById<RelativeLayout>(R.id.dibbling_preview_relative_layout1)
        val lp1 = parent1.layoutParams as RelativeLayout.LayoutParams
        lp1.setMargins(
            xy1.left,
            xy1.top,
            editWidth - xy1.left - xy1.right,
            editHeight.toInt() - xy1.top - xy1.bottom
        )
        parent1.layoutParams = lp1
        val parent2 = preview!!.findViewById<RelativeLayout>(R.id.dibbling_preview_relative_layout2)
        val lp2 = parent2.layoutParams as RelativeLayout.LayoutParams
        lp2.setMargins(
            xy2.left,
            xy2.top,
            editWidth - xy2.left - xy2.right,
            editHeight.toInt() - xy2.top - xy2.bottom
        )
        parent2.layoutParams = lp2
    }

    /**
     * area1 and area2 are always rebuilt in frame pixels. Only play mode shows them scaled; edit
     * mode uses its own fixed rects.
     */
    private fun resetAreaFrameWhenChangeTemplateType(type: Int) {
        area1 = defaultAeara(type, 1)
        area2 = defaultAeara(type, 2)
        if (playmodeValue) {
            autoresizeAreas()
        } else {
            resetPreviewItemsForEditMode()
        }
    }

    // The returned Rect keeps width and height in right and bottom
    private fun defaultAeara(type: Int, index: Int): Rect {
        // Type 0 puts area 1 on the left and area 2 on the right, and type 1 swaps them. Type 2
        // puts area 1 on top and area 2 below, and type 3 swaps them. For a 1920x1080 frame, type
        // 3 area 1 is (0, 540, 1920, 540).
        val width = frame.right
        val height = frame.bottom
        when (type) {
            0 -> {
                return if (index == 1) {
                    Rect(0, 0, width / 2, height)
                } else {
                    Rect(width / 2, 0, width / 2, height)
                }
            }
            1 -> {
                return if (index == 1) {
                    Rect(width / 2, 0, width / 2, height)
                } else {
                    Rect(0, 0, width / 2, height)
                }
            }
            2 -> {
                return if (index == 1) {
                    Rect(0, 0, width, height / 2)
                } else {
                    Rect(0, height / 2, width, height / 2)
                }
            }
            3 -> {
                return if (index == 1) {
                    Rect(0, height / 2, width, height / 2)
                } else {
                    Rect(0, 0, width, height / 2)
                }
            }
            else -> {
                // Any other type gives both areas the left half.
                return Rect(0, 0, width / 2, height)
            }
        }
    }

    /**
     * Same layouts as defaultAeara, but sized to the 2:1 edit preview in screen pixels instead of
     * the frame.
     */
    private fun defaultEditAeara(type: Int, index: Int): Rect {
        val width = preview_screenWidth
        val height = (0.5 * preview_screenWidth).toInt()
        when (type) {
            0 -> {
                return if (index == 1) {
                    Rect(0, 0, width / 2, height)
                } else {
                    Rect(width / 2, 0, width / 2, height)
                }
            }
            1 -> {
                return if (index == 1) {
                    Rect(width / 2, 0, width / 2, height)
                } else {
                    Rect(0, 0, width / 2, height)
                }
            }
            2 -> {
                return if (index == 1) {
                    Rect(0, 0, width, height / 2)
                } else {
                    Rect(0, height / 2, width, height / 2)
                }
            }
            3 -> {
                return if (index == 1) {
                    Rect(0, height / 2, width, height / 2)
                } else {
                    Rect(0, 0, width, height / 2)
                }
            }
            else -> {
                return Rect(0, 0, width / 2, height)
            }
        }
    }

    /**
     * Scales position and size alike, truncating toward zero. At 0.515625, 960 becomes 495 and
     * 1080 becomes 556.
     */
    private fun itemPreviewRect(rect: Rect): Rect {
        return Rect(
            (radioScale * rect.left).toInt(),
            (radioScale * rect.top).toInt(),
            (radioScale * rect.right).toInt(),
            (radioScale * rect.bottom).toInt()
        )
    }

    /**
     * The mark is the end (right) drawable of the item's button, using the icon's intrinsic size.
     * An index outside 0..3 marks item 0.
     */
    private fun selecedButtonWithIndex(selected: Boolean, index: Int) {

        val btn =
            itemWithIndex(index).findViewById<Button>(R.id.t_yn_selected_button)
        var icon = R.drawable.icon_no_choose
        if (selected) {
            icon = R.drawable.icon_choose
        }
        val d = ContextCompat.getDrawable(activity!!.context!!, icon)
        d!!.bounds = Rect(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        btn.setCompoundDrawables(null, null, d, null)
    }

    private fun itemWithIndex(itemIndex: Int): View {
        when (itemIndex) {
            0 -> {
                return t_item0!!
            }
            1 -> {
                return t_item1!!
            }
            2 -> {
                return t_item2!!
            }
            3 -> {
                return t_item3!!
            }
            else -> {
                return t_item0!!
            }
        }
    }

    /**
     * Takes a visibility constant, not a flag: View.VISIBLE in edit mode and View.INVISIBLE in
     * play mode, which keeps the buttons' layout space.
     */
    private fun enableSubButtons(enable: Int) {
        addButton2.visibility = enable
        addButton1.visibility = enable
        listButton2.visibility = enable
        listButton1.visibility = enable
    }

    companion object {

        private const val TAG = "TemplateImplete"

        /**
         * Extra key under which the add intents send the ids already chosen for an area.
         */
        val SELECTEDNAMEIDS = "selectednameids"

    }

    /**
     * Calls block with "10" and discards the result.
     */
    fun test(block: (String) -> String) {
        val result = block("10")
    }
}
