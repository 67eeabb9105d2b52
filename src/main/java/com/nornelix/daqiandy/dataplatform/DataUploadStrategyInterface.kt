package com.nornelix.daqiandy.dataplatform

/**
 * desc   :各种上报策略
 */
interface DataUploadStrategyInterface<T> {
    companion object {
        /**
         * Every implementation that opens MMKV with this one id shares the same storage.
         */
        val MMKV_ID_DATA_PLATFORM_KEY = "DataPlatformReport"
    }

    /**
     * description: 如果 返回true 就是满足上报条件
     */
    fun triggeringConditions(list: ArrayList<T>? = null): Boolean

    /**
     * Saves a single item, while reads, uploads and removals all work on whole lists.
     */
    suspend fun saveDataListToMMKV(item: T)

    /**
     * description:获取 本地MMKV中存储的上报数据
     * */
    suspend fun getDataForLocalMMKV(): ArrayList<T>?

    /**
     * description:kt协程中 上报数据到服务器
     */
    suspend fun uploadReportToService(list: ArrayList<T>)

    /**
     * A null result is a separate outcome from a pair whose flag is false, so callers must check
     * for both.
     */
    suspend fun judgeNeedReportToService(list: ArrayList<T>?): Pair<Boolean,ArrayList<T>>?

    /**
     * description: 去除本地MMKV存储的数据 上报 的数据，其余的是本地 未使用的
     * */
    suspend fun removeLocalReportData(list: ArrayList<T>): ArrayList<T>?

    /**
     * description: 存储上次上报的时间
     */
    fun saveUploadDataCurrentTimes()
}
