/*
 * Acts as the view model between a screen and one device reached through Repository, where each
 * request is picked by a numeric OperateType code and failures are turned into null results
 * instead of thrown errors. Material state is shared through the MaterialsInfo.mananger singleton,
 * and downloaded Matter rows are cached in an ObjectBox box. Each write to _swipeRefresh, first
 * from init and later from fetchNewData, re-runs the system query whose result calcDiskSpace turns
 * into display strings. fetchMatters must run before fetchMatterDetail, because it replaces
 * dateModel.materItem and returns the ids that fetchMatterDetail then downloads and appends to it.
 */
package com.jalriza.dibbling.ui.activity

import android.graphics.Rect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.jalriza.baselibrary.bean.OperateType
import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.bean.about.SysDetails
import com.jalriza.baselibrary.bean.materiallist.MaterialList
import com.jalriza.baselibrary.bean.materiallist.id.Ids
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialItem
import com.jalriza.baselibrary.bean.materiallist.materialitem.MaterialsInfo
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter_
import com.jalriza.baselibrary.bean.materiallist.materialitem.NYPlay
import com.jalriza.baselibrary.bean.materiallist.materialitem.Play1File
import com.jalriza.baselibrary.bean.materiallist.materialitem.PlayJsonString
import com.jalriza.baselibrary.bean.materiallist.materialitem.Playbe
import com.jalriza.baselibrary.bean.materiallist.materialitem.Playin
import com.jalriza.baselibrary.repository.Repository
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.baselibrary.utils.ObjectParse
import com.jalriza.baselibrary.utils.YPass

import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class DibblingViewModel(
    val repository: Repository,
    internal val screenBean: ScreenBean,
) : ViewModel() {

    companion object {
        private const val TAG = "DibblingViewModel"
    }



    /**
     * Shared singleton state: fetchMatters overwrites it, fetchMatterDetail appends to its
     * materItem, and play reads its password and file path.
     */
    internal val dateModel = MaterialsInfo.mananger

    /**FETCHDEVICESTATUS */

    private val _swipeRefresh = MutableLiveData<SysDetails>()
    /**
     * EventBus delivers by event type, so subscribers for a Map of String to Int receive this
     * post.
     */
    fun textCoordinate(item: Map<String, Int>) {
        EventBus.getDefault().post(item)
    }

    fun reloadData(name: String) {
        EventBus.getDefault().post(name)
    }


    /**
     * switchMap starts a new query each time _swipeRefresh is set, even to null; an error emits
     * null, which calcDiskSpace leaves as an empty list.
     */
    val swipeRefresh: LiveData<List<String>> = _swipeRefresh.switchMap {
        repository.fetchDetails(OperateType(50), screenBean, SysDetails::class.java)
            .catch { emit(null); Timber.e(it) }
            .map { details ->
                Timber.d("系统信息：$details")
                val diskInfo = mutableListOf<String>()
                calcDiskSpace(details, diskInfo)
                diskInfo
            }
            .asLiveData()
    }


    private val _materials = MutableLiveData<MaterialList>()

    val materials = _materials.switchMap {
        repository.fetchDetails(OperateType(8981), screenBean, MaterialList::class.java, true).catch {
            emit(null)
            Timber.e(it)
        }.asLiveData()
    }



    /**
     * Runs in a new MainScope on Dispatchers.IO, so block is called on an IO thread once for each
     * emitted list.
     */
    fun fetchMatters(block: (ArrayList<String>) -> Unit) = MainScope().launch(Dispatchers.IO) {
        repository.fetchDetails(OperateType(8981), screenBean, MaterialList::class.java, true)
            .collect { materialList ->
                val boxStore = ObjectBox.boxStore
                val boxMatterItem: Box<Matter> = boxStore.boxFor(Matter::class.java)
                val linkIdMatters = ArrayList<String>()
                // Gathers only matters that are already cached and fully downloaded; it becomes
                // the new dateModel.materItem.
                val tempMatterItem = MaterialItem(ArrayList(), 0L, "0", "0")
                // Three cases for each listed matter: not in the box, so fetch it; cached with
                // percent 100 or more, so reuse the stored copy; cached with a lower percent such
                // as 99, so fetch it again.
                materialList?.matter?.forEach {
                    val tempMatter =
                        boxMatterItem.query().equal(Matter_.nameid, it.nameid).build()
                            .findFirst()
                    if (tempMatter == null) {
                        linkIdMatters.add(it.nameid)
                        return@forEach
                    }
                    if (it.percent.toInt() >= 100) {
                        tempMatterItem.matter.add(tempMatter)
                        return@forEach
                    } else {
                        linkIdMatters.add(it.nameid)
                        return@forEach
                    }
                }
                dateModel.playingType = materialList?.playingType
                dateModel.templateType = materialList?.templateType ?: "0"
                // A null list is replaced by empty defaults so that readers of dateModel do not
                // keep data from an earlier device response.
                if (materialList != null) {
                    dateModel.materialList = materialList
                    dateModel.frame = materialList.frame
                } else {
                    dateModel.materialList = MaterialList(ArrayList(), ArrayList(), "0", "0")
                    dateModel.frame = ArrayList()
                }
                dateModel.materItem = tempMatterItem
                block(linkIdMatters)
            }
    }

    /**
     * Requests the ids one at a time; each collect finishes before the next request starts, and an
     * empty list returns without calling block.
     */
    fun fetchMatterDetail(fetchList: List<String>, block: (Boolean) -> Unit) =
        MainScope().launch(Dispatchers.IO) {
            val size = fetchList.size
            if (size <= 0) return@launch
            for (i in 0 until size) {
                repository.fetchDetails(OperateType(8982, mutableListOf(Ids(arrayListOf(fetchList[i])))), screenBean,
                    MaterialItem::class.java, true)
                    .collect { materialItem ->
                        val boxStore = ObjectBox.boxStore
                        val boxMatterItem: Box<Matter> = boxStore.boxFor(Matter::class.java)
                        materialItem?.let {
                            it.matter?.forEach { itx ->
                                val tempMatter =
                                    boxMatterItem.query().equal(Matter_.nameid, itx.nameid)
                                        .build().findFirst()
                                // A new matter is inserted as received; an existing row keeps its
                                // other fields and takes only size and base64Str, and that stored
                                // instance is then appended to materItem.
                                if (tempMatter == null) {
                                    boxMatterItem.put(itx)
                                    if (it.matter == null) return@forEach
                                    dateModel.materItem?.matter?.add(itx)
                                } else {
                                    tempMatter.size = itx.size
                                    tempMatter.base64Str = itx.base64Str
                                    boxMatterItem.put(tempMatter)

                                    if (it.matter == null) return@forEach
                                    dateModel.materItem?.matter?.add(tempMatter)
                                }
                            }
                        }

                    }
                // Reports progress at indices 0, 10, 20 and at the last index, so 25 ids give
                // calls at 0, 10, 20 and 24, and a single id gives one call.
                if (i % 10 == 0 || i == fetchList.size - 1) block.invoke(true)
            }
            return@launch
        }

    private val _itemBase64 = MutableLiveData<MaterialItem>()

    private val boxFor = ObjectBox.boxStore.boxFor(Matter::class.java)
    /**
     * A live query over every Matter row, which emits again whenever the box changes, for example
     * after the puts in fetchMatterDetail.
     */
    val itemDataInfo = ObjectBoxLiveData(boxFor.query().build())

    var qcoroutines: MutableList<CoroutineScope> = mutableListOf()

    /**
     * Starts the first system-details fetch; viewModelScope runs on the main thread, where setting
     * the LiveData value is allowed.
     */
    init {
        viewModelScope.launch {
            fetchData()
        }
    }


    /**
     * Each call returns a separate LiveData that requests code 8982 for the single given id.
     */
    fun itemBase64(resNameId: String): LiveData<MaterialItem?> =
        _itemBase64.switchMap {
            repository.fetchDetails(OperateType(8982, mutableListOf(Ids(mutableListOf(resNameId)))), screenBean, MaterialItem::class.java, true)
                .catch {
                    emit(null)
                    Timber.e(it)
                }.asLiveData()
        }

    /**
     * Builds the play request for the given layers and rectangles and sends it to the device.
     */

    fun play(matterlist: ArrayList<ArrayList<Matter>>, rects: ArrayList<Rect>, type: Int = 0, template: Int = 0): Flow<PlayJsonString?> {
        // Each inner list of matters becomes one area whose Playbe entries are copied from nameid,
        // src and type.
        var tempMatter: MutableList<List<Playbe>> = mutableListOf()
        var tempLayer = mutableListOf<Int>()

        matterlist.forEach { its->
              val tmpxx = mutableListOf<Playbe>()
            its.forEach { item->
                tmpxx.add(Playbe(item.nameid, item.src, item.type))
            }
            tempMatter.add(tmpxx)
        }
        // Layer numbers for each area: type 3 with template 0 or 1 gives [1, 2], type 3 with any
        // other template gives [2, 1], type 1 gives [2], and any other type gives [1].
        when (type) {
            3 -> {
                when (template) {
                    0, 1 -> {
                        tempLayer.add(1)
                        tempLayer.add(2)
                    }
                    else -> {
                        tempLayer.add(2)
                        tempLayer.add(1)
                    }
                }
            }
            1 -> tempLayer.add(2)
            else -> tempLayer.add(1)
        }

        val playitemx = mutableListOf<Playin>()
        // Area x is paired with rects[x] and tempLayer[x], and areas beyond the number of rects
        // are skipped; tempLayer[x] requires x to stay below the one or two layer entries set
        // above.
        for (x in tempMatter.indices) {
            if (x < rects.size){
                val it = rects[x]
                playitemx.add(Playin(it.left, it.top, it.right, it.bottom, tempLayer[x], x, tempMatter[x]))
            }
        }
        // The encryption value is taken from the shared password and placed inside the NYPlay
        // request.
        val encryption = YPass.getEncryption(MaterialsInfo.mananger.password)
        val play = NYPlay(8983, type, template, encryption, playitemx)
        //临时保存到本地
        val strjson = MaterialsInfo.mananger.creatTxtFileWithText(ObjectParse.object2Json(play), MaterialsInfo.mananger.playTxtPath)
        // Describes the upload by name, the count "1" and the file length in bytes as a string.
        val filex = Play1File("test.txt",
            (1).toString(), strjson.length().toString())
        return repository.play(OperateType(8983, mutableListOf(filex)), screenBean, PlayJsonString::class.java, true, strjson.readBytes())
            .catch {emit(null);Timber.e(it)
            }
    }

    /**
     * Sends code 8986 with no payload; failures come back as null.
     */
    fun stopPlay(): Flow<PlayJsonString?> =
            repository.fetchDetails(OperateType(8986), screenBean, PlayJsonString::class.java, false)
                .catch { emit(null);Timber.e(it)
                }

    /**
     * Sends code 8985 with an "ids" map holding the single nameid to remove.
     */
    fun deleteItem(nameid: String):Flow<PlayJsonString?> = repository.fetchDetails(OperateType(8985, mutableListOf(mutableMapOf("ids" to arrayListOf(nameid)))), screenBean, PlayJsonString::class.java, false)
        .catch { emit(null);Timber.e(it)
        }


    fun fetchNewData() {
        Timber.d("screenBean:$screenBean")
        fetchData()
    }

    private fun fetchData() {
        // Setting null still counts as a new value, so the switchMap in swipeRefresh runs the
        // query again.
        _swipeRefresh.value = null
    }


    /**
     * Only a result of "ok" is used; hardDisk is split on "/", and for "3G/100G" the list becomes
     * "3G", "100G" and round((100 - 3) * 100 / 100) = "97".
     */
    internal fun calcDiskSpace(info: SysDetails?, diskInfo:MutableList<String>) {
        if (info?.result == "ok") {
            var disk = info.deviceResponse?.dataList?.get(0)?.sysInfoList?.get(0)?.hardDisk  //0/103
            // Throws when hardDisk is null, and toFloat throws unless both parts are numbers once
            // "G" is removed in any letter case.
            disk!!.split("/").apply {
                diskInfo.add(get(0))
                diskInfo.add(get(1))
                (((get(1).replace("G", "", true).toFloat() -
                    get(0).replace("G", "", true).toFloat()) * 100) /
                    get(1).replace("G", "", true).toFloat()).roundToInt()
                    .apply {
                        diskInfo.add("$this")
                    }
            }
            // Uses let instead of ?.let, so a missing version still runs the block and stores an
            // empty string.
            info.deviceResponse?.dataList?.get(0)?.baseInfoList?.first()?.heartInfo?.first()?.systemVersion.let {
                MaterialsInfo.mananger.version = it ?: ""
            }

        }
    }

}
