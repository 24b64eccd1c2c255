/*
 * Runs the material and playback screen for one ScreenBean. It loads per-screen Koin bindings,
 * fills a tabbed pager, lets the user pick images or videos, sends them through Repository, and
 * plays or deletes matters. Shared state lives in the MaterialsInfo.mananger singleton, which
 * getFileinfos, play, sendMatters and the fetch callbacks all read and write. Because of that, the
 * reset in setDeaultData must come before new entries are appended. Coroutine Jobs are kept in
 * jobs, and play, sendMatters, deleteMatter and the add button cancel them before starting. Other
 * components reach this screen through string EventBus events handled in onReloadDataEvent, and
 * picker results arrive in onActivityResult.
 */
package com.jalriza.dibbling.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.jalriza.baselibrary.BaseActivity
import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.bean.dibbling.FileInfo
import com.jalriza.baselibrary.bean.materiallist.Frame
import com.jalriza.baselibrary.bean.materiallist.MaterialList
import com.jalriza.baselibrary.bean.materiallist.Matter as MatterAPI
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialItem
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath
import com.jalriza.baselibrary.bean.materiallist.materialitem.MatterPath_
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter_
import com.jalriza.baselibrary.ktx.toMd5
import com.jalriza.baselibrary.matisse.Glide4Engine
import com.jalriza.baselibrary.repository.Repository
import com.jalriza.baselibrary.utils.FileUtils
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.baselibrary.utils.YPass
import com.jalriza.dibbling.R
import com.jalriza.dibbling.adapter.TabPagerAdapter
import com.jalriza.dibbling.databinding.ModuleDibblingActivityDibblingBinding
import com.jalriza.dibbling.di.dibblingModule
import com.jalriza.dibbling.ui.fragment.template.TemplateFragment
import com.jalriza.dibbling.ui.ydialog.YDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

import timber.log.Timber

/**
 * Every by inject() member resolves from the module loaded in initInjected, so none of them may be
 * touched before initInjected has run.
 */
class DibblingActivity : BaseActivity<ModuleDibblingActivityDibblingBinding>() {

    companion object {
        private const val TAG = "DibblingActivity"
        /** The newest DibblingActivity's module, which an older activity's destroy leaves loaded. */
        private var loadedModule: Module? = null
        /**
         * Request codes given to Matisse.forResult and matched in onActivityResult; both codes
         * lead to the same send path.
         */
        private const val PICTURE = 1
        private const val VIDEO = 2
        private const val SENDING_ERROR = -1
        private const val PASSWORD_ERROR = -2
        private const val TIME_OUT = -3
        private const val SEND_COMPLETE = -4
    }

    /**
     * Filled by the ARouter autowiring in initInjected; as a lateinit property it throws if read
     * before that.
     */
    lateinit var screenBean: ScreenBean
    private val adapter: TabPagerAdapter by inject()
    private val repository: Repository by inject()
    internal val dibblingViewModel: DibblingViewModel by inject()
    private val arrayAdapter: ArrayAdapter<String> by inject()

    /**
     * Set by the version check in the swipeRefresh observer; while true, updateFinish stops the
     * refresh spinner but shows no success toast.
     */
    private var isNotSupport = false
    internal val tempalteFragment: TemplateFragment by inject()
    /**
     * Jobs from play, sendMatters, deleteMatter and getMatterinfos; clearjob cancels and empties
     * the list, so a cancelled job is never cancelled twice.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * This instance's own module, compared by identity with loadedModule in onDestroy to decide
     * whether to unload it.
     */
    private var koinModule: Module? = null

    override fun obtainViewBinding(): ModuleDibblingActivityDibblingBinding {
        return ModuleDibblingActivityDibblingBinding.inflate(layoutInflater)
    }

    override fun initInjected() {
        // screenBean comes from the "screen" extra that the scan tab's row passes. The by inject()
        // members resolve lazily, so they see this module.
        DibblingActivityARouterAutowired().inject(this)
        // loadedModule is overwritten here, so when an older instance is destroyed its module no
        // longer matches and the newer bindings stay loaded.
        loadKoinModules(dibblingModule(this, screenBean).also { koinModule = it; loadedModule = it })
        EventBus.getDefault().register(this)
    }

    //重置为默认数据
    fun setDeaultData() {
        // Replaces every container in the singleton with empty lists and "0" counters, so data
        // left from an earlier screen cannot show up in this one.
        MaterialsInfo.mananger.materialList =
            MaterialList(ArrayList(), ArrayList(), "0", "0")
        MaterialsInfo.mananger.materItem =
            MaterialItem(ArrayList(), 0L, "0", "0")
        MaterialsInfo.mananger.frame = ArrayList<Frame>()
        MaterialsInfo.mananger.pictureList.clear()
        MaterialsInfo.mananger.videoList.clear()
    }

    override fun initView() {
        Timber.d("99999 hashcode: ${this.hashCode()}")
        Timber.d("99999 model hashcode: ${dibblingViewModel.repository.hashCode()}")

        // playTxtPath is only replaced when external storage gives a directory; otherwise the
        // singleton keeps whatever it held.
        getExternalFilesDir("/play2")?.absolutePath?.let {
            MaterialsInfo.mananger.playTxtPath = it
        }

        // The reset has to run before the password, screenBean and fetches below fill the
        // singleton again.
        setDeaultData()

        MaterialsInfo.mananger.password =
            YPass.get(this, screenBean.mac, "0").toString()
        viewBinding.swipeRefresh.isRefreshing = true
        Timber.d("screenBean:$screenBean")
        viewBinding.viewPager.adapter = adapter
        // The limit equals the page count, so no tab page is destroyed when the user switches
        // tabs; getMatterinfos sets it again after the fetch.
        viewBinding.viewPager.offscreenPageLimit = adapter.count
        viewBinding.tab.tabMode = TabLayout.MODE_FIXED
        viewBinding.tab.setupWithViewPager(viewBinding.viewPager, false)
        viewBinding.dibblingSpinner.adapter = arrayAdapter
        viewBinding.backHome.setOnClickListener {
            Timber.d("退出点播")
            finish()
        }
        // right and bottom hold width and height here, not edges, matching the Rect(dx, dy, dw,
        // dh) stored by the coordinate dialog.
        val rect = MaterialsInfo.mananger.rect
        viewBinding.textCoordinate.text = String.format(
            getString(R.string.module_dibbling_coordinate),
            rect.left,
            rect.top,
            rect.right,
            rect.bottom
        )
        viewBinding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light)
        // A pull cancels whatever jobs are still running, then fetches again through the view
        // model and getMatterinfos.
        viewBinding.swipeRefresh.setOnRefreshListener {
            Timber.d("OnRefresh")
            clearjob()
            dibblingViewModel.fetchNewData()
            getMatterinfos()
        }

        // Stored in the singleton so code outside this activity can reach the current screen.
        MaterialsInfo.mananger.screenBean = screenBean
        Timber.d("dibblingViewModel:${dibblingViewModel.hashCode()}")

        viewBinding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Same rule as onTabSelected. Tab 2 turns off pull-to-refresh, stops any spinner
                // and hides llEndContainer; every other tab brings them back.
                if (tab.position != 2) {
                    viewBinding.swipeRefresh.isEnabled = true
                    viewBinding.llEndContainer.visibility = View.VISIBLE
                } else {

                    //质量展示隐藏
                    viewBinding.swipeRefresh.isRefreshing = false
                    viewBinding.swipeRefresh.isEnabled = false
                    viewBinding.llEndContainer.visibility = View.GONE


                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                Timber.tag(TAG).d("tab.position: ${tab.position}")
                // tabindex is what getMatterinfos reads to return to the matching page after a
                // fetch.
                MaterialsInfo.mananger.tabindex = tab.position
                //添加素材仅在图和片显示
                if (tab.position != 2) {
                    viewBinding.swipeRefresh.isEnabled = true
                    viewBinding.llEndContainer.visibility = View.VISIBLE
                } else {

                    //质量展示隐藏
                    viewBinding.swipeRefresh.isRefreshing = false
                    viewBinding.swipeRefresh.isEnabled = false
                    viewBinding.llEndContainer.visibility = View.GONE
                }
            }

        })

        doClickStop()
        doClickAddMatters()
    }

    override fun initData() {
        viewBinding.dibblingSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Spinner position 0 reloads in play mode; any other position reloads in edit
                    // mode.
                    if (position == 0) {
                        dibblingViewModel.reloadData(ActionType.MODEL_PLAY.name)
                    } else {
                        dibblingViewModel.reloadData(ActionType.MODEL_EDIT.name)
                    }
                }
            }

        viewBinding.textCoordinate.setOnClickListener {

            val inflate = View.inflate(this, R.layout.yn_postionview, null)
            inflate.setBackgroundColor(Color.argb(100, 0, 0, 0))

            val x = inflate.findViewById<EditText>(R.id.xFiled)
            val y = inflate.findViewById<EditText>(R.id.yFiled)
            val w = inflate.findViewById<EditText>(R.id.wFiled)
            val h = inflate.findViewById<EditText>(R.id.hFiled)
            val rect = MaterialsInfo.mananger.rect
            x.setText(rect.left.toString())
            y.setText(rect.top.toString())
            w.setText(rect.right.toString())
            h.setText(rect.bottom.toString())

            // On tab 2 only width and height can be edited; x and y stay locked.
            val enable = viewBinding.tab.selectedTabPosition != 2

            x.isEnabled = enable
            y.isEnabled = enable
            val builder = AlertDialog.Builder(this)
            builder.setView(inflate)
            // Fallbacks are taken when the dialog opens, not when it closes. If the stored width
            // is 0, wtext becomes 1920; if the user then clears the field, the dismiss handler
            // falls back to that 1920.
            val wtext = valueOrZero(w.text.toString()).toInt().let {
                if (it == 0) 1920 else it
            }
            val htext = valueOrZero(h.text.toString()).toInt().let {
                if (it == 0) 1080 else it
            }


            // The values are applied on any dismissal (back key, outside tap), since the dialog
            // has no buttons. The order is: store the Rect, update the label, then pass the same
            // four numbers to the view model.
            builder.setOnDismissListener {
                val map: MutableMap<String, Int> = HashMap()
                val dx = valueOrZero(x.text.toString()).toInt()
                val dy = valueOrZero(y.text.toString()).toInt()
                val dw = valueOrZero(w.text.toString()).toInt().let {
                    if (it == 0) wtext else it
                }
                val dh = valueOrZero(h.text.toString()).toInt().let {
                    if (it == 0) htext else it
                }
                map["x"] = dx
                map["y"] = dy
                map["w"] = dw
                map["h"] = dh

                // Example: fields 10, 20, "" and 540 with a stored width of 800 give Rect(10, 20,
                // 800, 540).
                MaterialsInfo.mananger.rect = Rect(dx, dy, dw, dh)
                //点击设置坐标时更新
                viewBinding.textCoordinate.text = String.format(
                    getString(R.string.module_dibbling_coordinate),
                    dx.toString(),
                    dy.toString(),
                    dw.toString(),
                    dh.toString()
                )
                dibblingViewModel.textCoordinate(map)
                Timber.tag(TAG).i("map$map")
            }
            builder.show()
        }

        // The list is used only when it has exactly three entries: remaining space, total space
        // and a whole-number percent string. For example "85" sets the bar to 85 and the label to
        // "85%".
        dibblingViewModel.swipeRefresh.observe(this) { it ->
            if (it.size == 3) {
                viewBinding.textRemainingSpace.text = it[0]
                viewBinding.textTotalSpace.text = it[1]
                val i = it[2].toInt()
                viewBinding.progress.progress = i

                viewBinding.textPercentage.text = "$i%"
                // When compareVersion does not return 1 for the screen's version against "4.4.0",
                // a cancellable notice appears and isNotSupport is set. Otherwise the flag is
                // cleared, so each refresh re-evaluates it.
                if (YPass.compareVersion(MaterialsInfo.mananger.version, "4.4.0") != 1) {
                    val ydialog = YDialog(this) {}.apply {
                        setText(
                            getString(R.string.module_dibbling_play_version_lower)
                                .toString()
                        )
                        setEnableCancel(true)
                    }
                    ydialog.show()

                    isNotSupport = true
                } else {
                    isNotSupport = false
                }
            }
        }

        // The first fetch runs here, after the observer is in place.
        viewBinding.swipeRefresh.isRefreshing = true
        getMatterinfos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results are ignored. On success the view model reloads, and the
        // singleton is reset if its list or its matter is missing.
        if ((requestCode == PICTURE || requestCode == VIDEO) && resultCode == Activity.RESULT_OK) {

            dibblingViewModel.reloadData(ActionType.RELOADDATA.name)

            // Without this reset, the ?.let appends in getFileinfos would find no list and skip
            // the new entries.
            if (MaterialsInfo.mananger.materialList != null) {
                if (MaterialsInfo.mananger.materialList?.matter == null) {
                    setDeaultData()
                }
            } else {
                setDeaultData()
            }

            // Paths of the picked files; at most four because of maxSelectable below.
            val files = Matisse.obtainPathResult(data)

            sendMatters(files)


        }
    }

    private fun valueOrZero(v: String): String {
        // Returns "0" for an empty string so the toInt callers get a number; any other text passes
        // through unchanged.
        return if (v.isNotEmpty() && v != "") v else "0"
    }

    /**
     * Events are plain ActionType names or literal strings and are delivered on the main thread,
     * so the handlers may touch views. Strings not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadDataEvent(d: String) {


        when (d) {
            ActionType.REFRESH.name -> {
                reloadQulitydisplay()
            }

            ActionType.RESEND_MATTER.name -> {
                Timber.d("开始发送不完整的素材：${MaterialsInfo.mananger.sendPath}")
                // sendPath is set by play() just before it posts RESEND_MATTER, so the resend uses
                // the stored source path of the incomplete matter.
                sendMatters(arrayListOf(MaterialsInfo.mananger.sendPath))
            }


            ActionType.STOP_FETCH_RERESH.name -> {
                viewBinding.swipeRefresh.isRefreshing = false

            }

            ActionType.PLAY_MATTERS.name -> play()

            ActionType.DELETE_MATTER.name -> deleteMatter()

            "NETWORK_EXCEPTION" -> {
                viewBinding.swipeRefresh.isRefreshing = false
                Toast.makeText(
                    this,
                    R.string.module_dibbling_network_error,
                    Toast.LENGTH_SHORT
                ).show()
                Timber.e("99009：网络异常")
            }

            "NETWORK_EXCEPTION_PLAY" -> {
                Toast.makeText(
                    this,
                    R.string.module_dibbling_network_error,
                    Toast.LENGTH_SHORT
                ).show()
            }


        }
    }

    private fun doClickStop() {
        viewBinding.playStop.setOnClickListener {

            val dialog = YDialog(this) {}
            dialog.show()

            // The dialog is shown on the main thread before the stop work starts on IO and
            // receives that dialog.
            mainScope.launch(Dispatchers.IO) {
                DibblingActivityDoClickStopJob.invokeSuspend(this@DibblingActivity, dialog)
            }
        }

    }


    private fun doClickAddMatters() {

        viewBinding.swipeRefresh.isRefreshing = false
        viewBinding.playAdd.setOnClickListener {

            // Runtime permission check from API 23 on. When denied, a toast is shown and no
            // picker opens.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    Toast.makeText(
                        this,
                        R.string.module_dibbling_play_permission_folder_access,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }

            // Running work is cancelled before the picker opens; its result later starts a new
            // send.
            cancelAllJobs()

            val mimeTypeList = setOf(
                MimeType.JPEG,
                MimeType.BMP,
                MimeType.PNG,
                MimeType.GIF
            )
            val requestCode: Int
            val resultList: Set<MimeType>

            // The condition is true for every tab except position 1, so only tab 1 opens the video
            // picker; tab 2 also picks images.
            if (viewBinding.tab.selectedTabPosition == 0 || viewBinding.tab.selectedTabPosition != 1) {
                requestCode = PICTURE
                resultList = mimeTypeList
            } else {
                requestCode = VIDEO
                resultList = setOf(
                    MimeType.AVI,
                    MimeType.MKV,
                    MimeType.MP4,
                    MimeType.QUICKTIME,
                    MimeType.WEBM,
                    MimeType.TS
                )
            }



            // Single media type, no camera, up to four items, portrait only, original-size option
            // off; the paths come back in onActivityResult under requestCode.
            Matisse.from(this)
                .choose(resultList, false)
                .capture(false)
                .showSingleMediaType(true)
                .maxSelectable(4)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dimen_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .imageEngine(Glide4Engine())
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode)


        }
    }

    /**
     * On tab 2 the playback request is sent straight away with an empty nameId. On the other tabs
     * the first matter of the first group is checked against the fetched list first. A matter
     * listed below 100 percent is resent instead of played, while a matter missing from that list
     * is played anyway.
     */
    internal fun play() {
        viewBinding.swipeRefresh.isRefreshing = false

        cancelAllJobs()


        val playInfo = MaterialsInfo.mananger.play_playinfo

        var nameId: String? = null
        var replay = false
        var isPass = false
        if (viewBinding.tab.selectedTabPosition == 2) {
            nameId = ""
            isPass = true
        } else {
            // Only the first entry of the first group is checked, even when playInfo holds
            // several.
            val matter = playInfo.matters!!.first()!!.first()!!
            val results = MaterialsInfo.mananger.materialList
            val resultMatter =
                results?.matter?.firstOrNull { it.nameid == matter.nameid }
            // percent is compared as an integer, so for example "99" means not complete and "100"
            // means complete.
            isPass = resultMatter?.percent?.toInt() == 100
            if (!isPass && resultMatter != null) {
                replay = true
            }
            nameId = matter.nameid
        }
        if (replay) {  //素材不完整重发素材状态 不播放
            Timber.d("点播：素材不完整...")
            val matterpath =
                ObjectBox.boxStore.boxFor(MatterPath::class.java).query()
                    .equal(MatterPath_.nameId, nameId).build().findFirst()

            // The source path comes from the MatterPath rows written by saveOriginPath; without
            // one the matter cannot be resent.
            if (matterpath == null) {
                Timber.d("点播：素材不完整...素材不存在")
                Toast.makeText(
                    this,
                    getString(R.string.module_dibbling_play_matter_unexsist),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                MaterialsInfo.mananger.sendPath = matterpath.path
                // The event comes back to onReloadDataEvent, which calls sendMatters with this
                // single path.
                EventBus.getDefault().post(ActionType.RESEND_MATTER.name)
                Timber.d("点播：素材不完整...发送素材")
            }
        } else { //直接播放的情况
            Timber.d("点播：开始点播")

            val dialog1 = YDialog(this) {}
            dialog1.show()

            dialog1.setText("${getString(R.string.module_dibbling_is_playing)}")


            // Added to jobs so cancelAllJobs stops the collection. The collector shows the result
            // or, on a wrong password, the password prompt.
            val job = mainScope.launch {
                dibblingViewModel.play(
                    playInfo.matters, playInfo.rects, playInfo.type, playInfo.template
                )
                    .collect(PlayJobCollector(this@DibblingActivity, dialog1, playInfo))
            }
            jobs.add(job)

        }
    }


    /**
     * Does nothing unless external storage is mounted. Its dialog calls clearjob when closed.
     */
    internal fun sendMatters(files: List<String>) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

            cancelAllJobs()

            var dialog: YDialog? = YDialog(this) { clearjob() }
            dialog?.show()


            // getFileinfos runs on IO because it hashes every file and writes to ObjectBox; it
            // also appends the new matters to the singleton's lists.
            val job = mainScope.launch {

                //查询下载素材的详情
                val fileInfos = withContext(Dispatchers.IO) { getFileinfos(files as ArrayList<String>) }

                val matterItem_Infos = ArrayList<String>()
                val matterinfos_Models = ArrayList<Matter>()

                // For each file, its nameId is collected, and the Matter that getFileinfos put in
                // the video list (fileType "1") or the picture list is looked up; a file with no
                // match is skipped.
                fileInfos.forEach {
                    val nameId = it.nameId

                    matterItem_Infos.add(it.nameId)

                    val matters: MutableList<Matter> =
                        if (it.fileType == "1")
                            MaterialsInfo.mananger.videoList
                        else
                            MaterialsInfo.mananger.pictureList
                    val firstOrNull =
                        matters.firstOrNull { m -> m.nameid == nameId }
                            ?: return@forEach
                    matterinfos_Models.add(firstOrNull)
                }

                // The stored password is passed through YPass.getEncryption before it goes to the
                // repository.
                val send_password = YPass.getEncryption(MaterialsInfo.mananger.password)
                // Mutable holders shared with SendMattersCollector, so state it changes is visible
                // outside this lambda.
                val sendFinish = Ref.BooleanRef()
                val dialogRef = Ref.ObjectRef<YDialog?>().apply { element = dialog }

                // Errors in the send flow go to emitSendMattersError and the start hook runs
                // SendMattersOnStart. Results are collected by SendMattersCollector together with
                // the lists built above.
                val job = repository.sendDibblingProgramFile(
                    screenBean,
                    send_password,
                    fileInfos
                )
                    .catch {
                        emitSendMattersError(this, it)
                    }.onStart {
                        SendMattersOnStart()(this)
                    }
                job.collect(
                    SendMattersCollector(
                        matterinfos_Models, sendFinish, matterItem_Infos, fileInfos,
                        this@DibblingActivity, dialogRef, files
                    )
                )
            }
            // The launched job is added to jobs, so cancelAllJobs stops the whole send.
            jobs.add(job)
        }


    }

    /**
     * In the fetch callback the singleton's list is split by category, and the template index and
     * pager page are restored. The quality view is then reloaded and the details of the listed
     * matters are requested.
     */
    private fun getMatterinfos() {
        val job = dibblingViewModel.fetchMatters { matterItem_Infos ->
            MaterialsInfo.mananger.seperatorCategory()
            // Maps templateType to a template index: 0→0, 1→2, 2→1, 3→3, so a templateType of "1"
            // selects index 2.
            val list = arrayListOf(0, 2, 1, 3)
            tempalteFragment.template?.selectedIndx = list[MaterialsInfo.mananger.templateType.toInt()]

            // The UI update is launched on the main dispatcher because the callback itself may run
            // elsewhere.
            MainScope().launch(Dispatchers.Main) {
                viewBinding.apply {
                    viewPager.offscreenPageLimit = adapter.count
                    arrayAdapter.notifyDataSetChanged()
                    MaterialsInfo.mananger.tabindex.let {
                        when (it) {
                            // From tab 2 the pager goes to page 0 when development and
                            // templateUpdate are both set; otherwise it goes to page 1.
                            2 -> {
                                if (MaterialsInfo.mananger.development && MaterialsInfo.mananger.templateUpdate) {
                                    viewPager.setCurrentItem(0, false)

                                } else {


                                    viewPager.setCurrentItem(1, false)
                                }

                            }
                            1 -> viewPager.setCurrentItem(1, false)
                            else -> viewPager.setCurrentItem(0, false)

                        }
                    }
                }
                // Called after the page switch inside the same main-thread block.
                reloadAfterMatterinfos(matterItem_Infos)
            }

            // Details are fetched only for a non-empty list; the callback shows them on the main
            // thread and stops the refresh spinner once all are there.
            if (matterItem_Infos.size > 0) {
                dibblingViewModel.fetchMatterDetail(matterItem_Infos, MatterinfosSeparatorCallback(this))

            }


        }
        jobs.add(job)


    }

    /**
     * Cancels running work and opens a dialog before the delete job starts on IO. The job is kept
     * in jobs so a later action can cancel it.
     */
    private fun deleteMatter() {

        viewBinding.swipeRefresh.isRefreshing = false

        cancelAllJobs()
        val dialog = YDialog(this) {}
        dialog.show()


        val job = mainScope.launch(Dispatchers.IO) {
            DibblingActivityDeleteMatterJob.invokeSuspend(dialog, this@DibblingActivity)
        }
        jobs.add(job)

    }

    /**
     * Removes the id from both selection sets of the current template when present; with no
     * template nothing changes.
     */
    fun removeid(id: String) {
        tempalteFragment.template?.let {
            if (it.selectedNameids1?.contains(id) == true)
                it.selectedNameids1?.remove(id)

            if (it.selectedNameids2?.contains(id) == true)
                it.selectedNameids2?.remove(id)
        }
    }


    /**
     * Called when a fetch finishes; isNotSupport comes from the version check in the swipeRefresh
     * observer.
     */
    fun updateFinish() {
        if (!isNotSupport) {
            val successful = getString(R.string.module_dibbling_play_update_successful)
            Toast.makeText(applicationContext, successful, Toast.LENGTH_SHORT).show()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Both counters start at "0" and keep it when the singleton has no matter list.
     */
    fun reloadQulitydisplay() {
        viewBinding.textMaterialTotal.text = "0"
        viewBinding.textNotDownloadedTotal.text = "0"
        MaterialsInfo.mananger.materialList?.matter?.let { underMatterItems ->
            viewBinding.textMaterialTotal.text = underMatterItems.size.toString()

            // The count of listed matters not held locally. For example, 10 listed, 3 pictures and
            // 2 videos leaves 5; a result of 0 or less keeps the label at "0".
            val shoudDownloadTolal =
                underMatterItems.size - MaterialsInfo.mananger.pictureList.size - MaterialsInfo.mananger.videoList.size
            if (shoudDownloadTolal > 0) {
                viewBinding.textNotDownloadedTotal.text =
                    shoudDownloadTolal.toString()
            }
        }
    }

    /**
     * Shows the frame area and passes it to the view model; with no frames nothing changes. One
     * frame is shown as given, and several are merged into one box from the origin.
     */
    fun currentPlayCoordinate(materials: MaterialList) {
        if (materials.frame.isNullOrEmpty()) return

        var x = materials.frame!![0].left
        var y = materials.frame!![0].top
        var w = materials.frame!![0].width
        var h = materials.frame!![0].height
        // Only the first two frames are merged. Width is the larger right edge (left + width) and
        // height the larger bottom edge. Example: (0, 0, 960×1080) and (960, 0, 960×540) give 0,
        // 0, 1920, 1080.
        if (materials.frame!!.count() > 1) {
            // 合并素材坐标
            x = "0"
            y = "0"
            if (materials.frame!![0].width.toInt() + materials.frame!![0].left.toInt() >=
                (materials.frame!![1].width.toInt() + materials.frame!![1].left.toInt())
            ) {
                w = (materials.frame!![0].width.toInt() + materials.frame!![0].left.toInt()).toString()
            } else {
                w = (materials.frame!![1].width.toInt() + materials.frame!![1].left.toInt()).toString()
            }
            if (materials.frame!![0].height.toInt() + materials.frame!![0].top.toInt() >=
                (materials.frame!![1].height.toInt() + materials.frame!![1].top.toInt())
            ) {
                h = (materials.frame!![0].height.toInt() + materials.frame!![0].top.toInt()).toString()
            } else {
                h = (materials.frame!![1].height.toInt() + materials.frame!![1].top.toInt()).toString()
            }
        }
        viewBinding.textCoordinate.text =
            String.format(getString(R.string.module_dibbling_coordinate), x, y, w, h)
        val coos = HashMap<String, Int>()
        // The frame values are strings and are converted here to the integers the view model
        // takes.
        coos["x"] = x.toInt()
        coos["y"] = y.toInt()
        coos["w"] = w.toInt()
        coos["h"] = h.toInt()
        dibblingViewModel.textCoordinate(coos)
    }

    //获取素材信息
    private fun getFileinfos(files: ArrayList<String>?): List<FileInfo> {
        // For each path this builds a FileInfo, keyed by the file's MD5, and records the source
        // path. Unless the matching list already holds that nameid, a local Matter is added to the
        // singleton and saved. The list is then split by category and the view model reloads.
        val fileInfos = arrayListOf<FileInfo>()

        files?.forEach {
            val file = File(it)
            val md5 = file.toMd5()
            val path = it

            val split = path.split(".")
            val fileType = FileUtils.getFileType(file).toString()
            // The type code from FileUtils is turned into a string and back into an Int for the
            // resolution lookup; "1" means video everywhere in this method.
            val resolution = FileUtils.getFileResolution(fileType.toInt(), path)

            val fileLength = file.length().toString()
            val fileName = file.name
            // The text after the last '.' of the path; a path without a dot gives the whole path.
            val fileFormat = split.last()

            val fileinfo =
                FileInfo(fileLength, fileName, fileType, fileFormat, md5, md5, resolution, path = path)

            // Written for every file, even one already in the lists, so the stored path always
            // follows the latest pick.
            saveOriginPath(fileinfo)

            fileInfos.add(fileinfo)

            val matter = Matter(
                0L,
                null,
                fileinfo.formatter,
                "1",
                "0",
                fileinfo.fileName,
                fileinfo.nameId,
                fileinfo.fileLength,
                fileinfo.resolution,
                "",
                fileinfo.fileType,
                0L,
                "0",
                fileinfo.fileLength,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )

            // Video and picture files go to separate lists, and the duplicate check only looks in
            // the matching one.
            val clazz = if (fileType == "1")
                MaterialsInfo.mananger.videoList
            else
                MaterialsInfo.mananger.pictureList

            if (fileType == "1") {
                Timber.d("是否显示进度：视频")
                // A file whose MD5 is already present is skipped, so picking it again adds no
                // second entry to the lists, map or database.
                if (clazz.none { itx -> itx.nameid == md5 }) {

                    Timber.d("是否显示进度：添加视频")
                    clazz.add(matter)
                    val matter_api = MatterAPI(matter.nameid, "0")
                    MaterialsInfo.mananger.materialList?.matter?.let { itxx ->
                        itxx.add(matter_api)
                    }
                    MaterialsInfo.mananger.materItem?.matter?.let {
                        it.add(matter)
                    }
                    MaterialsInfo.mananger.map[matter.nameid] = matter
                    savesql(matter)
                }

            } else {
                Timber.d("是否显示进度：图片")
                if (clazz.none { itx -> itx.nameid == md5 }) {
                    Timber.d("是否显示进度：添加图片")
                    clazz.add(matter)
                    val matter_api = MatterAPI(matter.nameid, "0")
                    MaterialsInfo.mananger.materialList?.matter?.let { itxx ->

                        itxx.add(matter_api)
                    }
                    MaterialsInfo.mananger.materItem?.matter?.let {
                        it.add(matter)
                    }
                    MaterialsInfo.mananger.map[matter.nameid] = matter
                    savesql(matter)
                }
            }

        }


        //切割
        MaterialsInfo.mananger.seperatorCategory()

        // Runs after the split, so the reload sees the new entries in their categories.
        dibblingViewModel.reloadData(ActionType.RELOADDATA.name)


        return fileInfos
    }


    // sql数据持久化
    fun savesql(matter: Matter) {
        // Upsert keyed by nameid. An existing row keeps its id and has size, resolution, percent
        // and originSize replaced; a missing one is inserted as given.
        val box = ObjectBox.boxStore.boxFor(Matter::class.java)

        box.query().equal(Matter_.nameid, matter.nameid).build().findFirst()
            ?.apply {
                size = matter.size
                resolution = matter.resolution
                percent = matter.percent
                originSize = matter.originSize
                box.put(this)
            } ?: box.put(matter)
        Timber.tag("99999").i("save sqle: $matter")
    }

    //素材和源文件路径持久化
    private fun saveOriginPath(fileinfo: FileInfo) {
        // One MatterPath per matter. An existing row gets the new path, otherwise one is inserted;
        // play() reads this path back to resend an incomplete matter.
        val boxStore = ObjectBox.boxStore.boxFor(MatterPath::class.java)
        val matterPath = MatterPath(0L, fileinfo.nameId, fileinfo.path)
        val findFirst = boxStore.query().equal(MatterPath_.nameId, fileinfo.md5)
            .build().findFirst()
        if (findFirst == null) {
            boxStore.put(matterPath)
        } else {
            findFirst.path = fileinfo.path
            boxStore.put(findFirst)
        }
    }

    /**
     * Also stops the refresh spinner, which the bare clearjob used by pull-to-refresh and the send
     * dialog does not do.
     */
    private fun cancelAllJobs() {
        Timber.d("清除任务")
        viewBinding.swipeRefresh.isRefreshing = false
        clearjob()
    }

    private fun clearjob() {

        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Restores the default 1920×1080 area in the singleton so the next screen does not inherit
        // this one's coordinates. Jobs are then cancelled and the module is unloaded only if it is
        // still the newest.
        MaterialsInfo.mananger.rect = Rect(0, 0, 1920, 1080)
        cancelAllJobs()
        // A newer DibblingActivity may have loaded its own module already; that one stays.
        koinModule?.takeIf { it === loadedModule }?.let { unloadKoinModules(it); loadedModule = null }
        Timber.d("退出点播：已执行取消任务")


    }
}
