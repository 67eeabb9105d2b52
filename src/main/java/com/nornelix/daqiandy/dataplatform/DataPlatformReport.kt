/*
 * Buffers user action records as a JSON list in a multi-process MMKV store and uploads them in
 * batches to a remote service. It also keeps timestamps that decide when the language and location
 * report is due. saveDataPlatformListToMMKV reads the list, appends a record and writes it back,
 * then asks judgeNeedUploadActionsReportToService whether to upload. On a successful upload,
 * uploadActionsReportToService stores the upload time and deletes the sent records by actionTime.
 * The language and location request saves no timestamp itself, so callers must call
 * saveUploadLanguageAndLocationTimes after it succeeds.
 */
package com.nornelix.daqiandy.dataplatform

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.api.DataPlateFormService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.DataPlateFormBean
import com.nornelix.daqiandy.bean.FilmUserActionInfoBean
import com.nornelix.daqiandy.bean.LanguageAndLocationReportBody
import com.nornelix.daqiandy.bean.UserActionsUploadReportBody
import com.nornelix.daqiandy.utils.DateUtil
import com.tencent.mmkv.MMKV
import app.storage.MmkvHelper
import app.storage.UserStorage
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import java.lang.reflect.Type
import kotlin.math.abs

class DataPlatformReport : BaseRepository() {

    companion object {
        private const val TAG = "DataPlatformReport"
        const val MMKV_ID_DATA_PLATFORM_KEY = "DataPlatformReport"
        const val MMKV_KEY_DATA_PLATFORM_KEY = "data_platform_key"
        const val MMKV_KEY_ACTION_REPORT_KEY = "data_action_report_platform_timestamp_key"
        const val MMKV_KEY_LANGUAGE_LOCATION_REPORT_KEY =
            "data_language_location_platform_timestamp_key"
    }

    private var mService: DataPlateFormService =
        HttpManager.getInstance().getService(DataPlateFormService::class.java)

    /**
     * One instance holds the action list and both timestamps; MULTI_PROCESS_MODE lets other
     * processes open the same store by this ID.
     */
    private val mMMKVDataPlatformReport =
        MMKV.mmkvWithID(MMKV_ID_DATA_PLATFORM_KEY, MMKV.MULTI_PROCESS_MODE)

    /**
     * Gson needs this reflected type to rebuild ArrayList<DataPlateFormBean>, because the element
     * type is erased at runtime.
     */
    val mListClassType: Type = object : TypeToken<ArrayList<DataPlateFormBean?>?>() {}.type

    /**
     * 获取电影用户行为
     */
    suspend fun getUserActionFilmInfo(movieId: String): ResState<FilmUserActionInfoBean>? {
        return executeResp(mService.userActionFilmInfo(movieId))
    }

    /**
     *  用户上传语言和位置接口
     */
    suspend fun languageAndLocationReport(): ResState<String>? {
        // The device ID is the only value put into the request body.
        val imei = DeviceInfo.getDeviceId(DqApplication.getInstance())
        val prams = LanguageAndLocationReportBody(imei)
        return executeResp(mService.languageAndLocationReport(prams))
    }

    /**
     * 保存到本地mmkv
     */
    suspend fun saveDataPlatformListToMMKV(dataPlateFormBean: DataPlateFormBean) {
        LogUtils.d(
            TAG, "存入数据为：$dataPlateFormBean"
        )
        // The new record is added to the whole stored list, so the stored JSON keeps growing until
        // an upload removes entries.
        val result = getDataPlatformListFromMMKV()
        result.add(dataPlateFormBean)
        // Auto key expiry is enabled with a duration of 0 before every access to the list key.
        mMMKVDataPlatformReport.enableAutoKeyExpire(0)
        mMMKVDataPlatformReport.encode(MMKV_KEY_DATA_PLATFORM_KEY, Gson().toJson(result))
        //判断是否需要上报
        val checkNeedUpload = judgeNeedUploadActionsReportToService(result)
        //如果不需要上报就退出
        if (!checkNeedUpload.first) return

        // The upload sends the full stored list, including the record just added.
        uploadActionsReportToService(result)
    }

    /**
     * @param dataList 是否需要上报（可以外部传递，也可以自己从mmkv读取），任何一个满足要求就立即上报
     */
    suspend fun judgeNeedUploadActionsReportToService(dataList: ArrayList<DataPlateFormBean>?): Pair<Boolean, ArrayList<DataPlateFormBean>?> {
        val time = MmkvHelper.getLong(
            mMMKVDataPlatformReport,
            MMKV_KEY_ACTION_REPORT_KEY
        )
        val currentTime = System.currentTimeMillis()

        val list = ArrayList<DataPlateFormBean>()

        // A null argument means the list is read from the store instead.
        if (dataList != null) {
            list.addAll(dataList)
        } else {
            list.addAll(getDataPlatformListFromMMKV())
        }

        LogUtils.d(
            TAG,
            "判断是否需要上报偏好行为到服务器 ${!DateUtil.isSameDataTime(currentTime, time)} ${list.size >= DataPlatformConfig.mConfigActionUploadMaxLimit} 数组大小${list.size}"
        )
        // Uploads when isSameDataTime reports that now and the last upload time differ and the
        // list is non-empty, or when the size reaches mConfigActionUploadMaxLimit. With a limit of
        // 20 and 20 records, this returns true even if the times match; an empty list returns
        // false unless the limit is 0 or less.
        if ((!DateUtil.isSameDataTime(currentTime, time) && list.isNotEmpty()) || list.size >= DataPlatformConfig.mConfigActionUploadMaxLimit) {
            return Pair(true, list)
        }
        // The list is returned only together with true.
        return Pair(false, null)
    }

    /**
     * 上报数据到服务器
     */
    suspend fun uploadActionsReportToService(dataList: ArrayList<DataPlateFormBean>) {
        val imei = DeviceInfo.getDeviceId(DqApplication.getInstance())
        try {
            // A stored UID of -1 is sent as null.
            val prams = UserActionsUploadReportBody(dataList, imei, UserStorage.getUid().takeIf { it != -1L }, PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId())
            val result = executeResp(mService.userActionsReport(prams))
            // On Error or thrown exceptions, only a log line is written; the records and the old
            // timestamp stay, so the next save checks again.
            when (result) {
                is ResState.Success -> {
                    //保存时间
                    saveUploadActionsReportTimes()
                    //删除本地保存的
                    removeLocalActionsReportData(dataList)
                }

                is ResState.Error -> {
                    LogUtils.d(
                        TAG, "上报用户行为数据报错---- ${result.exception.localizedMessage}"
                    )
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            LogUtils.d(
                TAG, "上报用户行为数据报错---- ${e.localizedMessage}"
            )
        }

    }

    /**
     * 删除上报本地的数据
     */
    suspend fun removeLocalActionsReportData(dataList: ArrayList<DataPlateFormBean>) {
        // The store is read again rather than reusing dataList, so records saved while the request
        // was running are kept.
        val result = getDataPlatformListFromMMKV()
        for (needRemoveItem in dataList) {
            val iterator = result.iterator()
            // For each sent record, only the first stored record with the same actionTime is
            // removed. For stored [A(t1), B(t2), C(t1)] and sent [A], A is removed and B and C
            // stay.
            for (i in result.indices) {
                val item = iterator.next()
                if (item.actionTime == needRemoveItem.actionTime) {
                    iterator.remove()
                    break
                }
            }
        }
        mMMKVDataPlatformReport.enableAutoKeyExpire(0)
        mMMKVDataPlatformReport.encode(MMKV_KEY_DATA_PLATFORM_KEY, Gson().toJson(result))
    }

    /**
     * 获取用户行为数据
     */
    suspend fun getDataPlatformListFromMMKV(): ArrayList<DataPlateFormBean> {
        mMMKVDataPlatformReport.enableAutoKeyExpire(0)
        val userInfoString = mMMKVDataPlatformReport.decodeString(MMKV_KEY_DATA_PLATFORM_KEY)

        var dataPlatformList: ArrayList<DataPlateFormBean>
        try {
            // A missing or empty value gives an empty list.
            if (userInfoString.isNullOrEmpty()) {
                dataPlatformList = ArrayList<DataPlateFormBean>()
            } else {
                dataPlatformList =
                    Gson().fromJson<ArrayList<DataPlateFormBean>>(userInfoString, mListClassType)
            }
        } catch (e: Exception) {
            // Unparseable JSON also yields an empty list, so the next save overwrites the broken
            // value.
            dataPlatformList = ArrayList<DataPlateFormBean>()
        }
        return dataPlatformList
    }

    /**
     * 是否需要上报语言和位置
     */
    fun isNeedUploadLanguageAndLocationTimes(): Boolean {
        val time = MmkvHelper.getLong(mMMKVDataPlatformReport, MMKV_KEY_LANGUAGE_LOCATION_REPORT_KEY)
        // Zero is treated as never reported, so an upload is due.
        if (time == 0L) {
            return true
        }
        // The absolute difference also counts a clock set backwards. With a delay of 86400000, a
        // stored 1000 and now 86402000, the gap is 86401000, so the result is true.
        var isNeedUpload =
            abs(System.currentTimeMillis() - time) > DataPlatformConfig.mConfigLanguageAndLocationUploadDelayTime

        if (isNeedUpload) {
            LogUtils.d(
                TAG,
                "用户画像的时间 上报！！！ 原来存储的时间=$time format=${
                    DateUtil.getDate(
                        time,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                } "
            )
        } else {
            LogUtils.d(
                TAG,
                "用户画像的时间 不需要上报！！！ 原来存储的时间=$time format=${
                    DateUtil.getDate(
                        time,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                }"
            )
        }
        return isNeedUpload
    }

    /**
     *  保存上报画像的时间戳
     */
    fun saveUploadLanguageAndLocationTimes() {
        val saveTime = System.currentTimeMillis()
        LogUtils.d(
            TAG,
            "用户画像的时间 现在存储的时间saveTime=$saveTime format=${
                DateUtil.getDate(
                    saveTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            }"
        )
        // isNeedUploadLanguageAndLocationTimes compares against this value.
        MmkvHelper.putLong(
            mMMKVDataPlatformReport,
            MMKV_KEY_LANGUAGE_LOCATION_REPORT_KEY,
            saveTime
        )
    }

    /**
     *  保存上报偏好行为动作上报到服务器
     */
    fun saveUploadActionsReportTimes() {
        val saveTime = System.currentTimeMillis()
        LogUtils.d(
            TAG,
            "保存上报偏好行为动作上报到服务器 现在存储的时间saveTime=$saveTime format=${
                DateUtil.getDate(
                    saveTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            }"
        )
        // judgeNeedUploadActionsReportToService compares this value with the current time.
        MmkvHelper.putLong(mMMKVDataPlatformReport, MMKV_KEY_ACTION_REPORT_KEY, saveTime)
    }
}
