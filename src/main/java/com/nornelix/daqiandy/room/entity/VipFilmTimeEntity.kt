/*
 * Records per-device viewing limits for a VIP movie or one of its episodes, and decides from a
 * server timestamp whether viewing has expired. Both checks use the device clock in place of that
 * timestamp when the two differ by under an hour. A row then expires once the time reaches
 * firstAccessTime plus deviceTime hours.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.nornelix.base.utils.LogUtils
import kotlin.math.abs

//vip电影观看时间记录
@Entity
data class VipFilmTimeEntity(
    @PrimaryKey(autoGenerate = true)
    var uid:Long = 0,


    var movieId:Long,

    var episodeId:Long? = null,

    //设备最大观看时长，单位小时
    var deviceTime:Int,

    //vip电影标准过期时间的时间戳
    var standardExpireTime:Long,

    //观看第一次请求时间戳
    var firstAccessTime:Long,

    var isTimerFinish:Boolean = false
){
    /**
     * Rows without an episodeId also expire once the time passes standardExpireTime. Example:
     * deviceTime 2 and firstAccessTime 1,000,000 give a limit of 8,200,000 ms, and the row counts
     * as expired from that exact value on. The trailing 1000L makes the product a Long.
     */
    fun isExpiredTime(serverTime:Long):Boolean{
        var serverTime = serverTime
        if (abs(serverTime - System.currentTimeMillis()) < 60 * 60 * 1000) {//服务器和本地时间相差不到一小时时使用本地时间
            serverTime = System.currentTimeMillis()
        }
        var b = false
        if (episodeId==null){
            //先判断全片是否已过期
            if (serverTime > standardExpireTime) {
                b = true
                LogUtils.log("createTimerListener====isExpiredTime===1111===firstAccessTime===${firstAccessTime}===standardExpireTime===${standardExpireTime}==System===${System.currentTimeMillis()}==time==$serverTime")
                return b
            }
        }

        //再根据设备观看时长判断是否过期
        b = deviceTime * 60 * 60  * 1000L + firstAccessTime <= serverTime
        LogUtils.log("createTimerListener====isExpiredTime===2222===b==$b===deviceTime==${deviceTime}==firstAccessTime==${firstAccessTime}===time===${serverTime}")

        return b
    }

    /**
     * Skips the standardExpireTime check even when episodeId is null.
     */
    fun isEpisodeExpiredTime(serverTime:Long):Boolean{
        var serverTime = serverTime
        if (abs(serverTime-System.currentTimeMillis()) < 60 * 60 * 1000){//服务器和本地时间相差不到一小时时使用本地时间
            serverTime = System.currentTimeMillis()
        }
        //根据设备观看时长判断是否过期
        val b = deviceTime * 60 * 60 * 1000L + firstAccessTime <= serverTime

        LogUtils.log("createTimerListener====isExpiredTime===2222===b==$b====deviceTime==${deviceTime}==firstAccessTime=${firstAccessTime}==time===${serverTime}")

        return b
    }
}
