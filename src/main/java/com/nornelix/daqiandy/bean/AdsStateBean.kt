/*
 * Holds one ad placement's settings as a serializable data class, converts them into an
 * AdsMaxStateBean, and works out the spacing between ads across a total duration. The two interval
 * methods share the private time cache. Whichever of them first gets a non-zero result fixes the
 * value that both return afterwards.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable
import java.util.ArrayList
import com.nornelix.base.utils.LogUtils

data class AdsStateBean(
    var enable: Boolean,//设置广告是否启用
    var height: Int?,//高度
    var width: Int?,//宽度
    var id: Int,//广告ID
    var url: String?,//广告链接
    var pictureUrl: String?,//图片链接
    var cancelSeconds: Int?,//多少秒可以跳过
    var resolutionIds: ArrayList<Int>?,//分辨率类型
    var rewardCoins: Long?,//激励奖励金币
    var rewardTimesLimit: Int?,//次数限制
    var firstTimeDisplaySeconds: Int?,//第一次显示时间
    var displayIntervalSeconds: Int?,//间隔时间
    var disappearAfterSeconds: Int,//多少秒后消失
    var title: String?,//文本标题
    var countDownSeconds: Int?,//倒计时秒数
    var items: List<SelfAdsConfigBean>?,//自己服务器接口广告配置列表
    var adDuration: Int,//自己服务器广告展示时长
    var interval: Int,//自己服务器多少秒后显示
    var times: Int,//广告展示次数
    var coverImage: String?,//图片地址
    var adType: Int?,//广告展示类型
    var thirdAdType: Int?,//第三方广告类型
    var userGroupIds: ArrayList<Int>?,
    var isJumpCount: Boolean = false,//是否要跳过计数
    var groupConstraint: Int?,//配置人群
    var lessAdTimes: Int?,//小于限制时长Times
    var greaterAdTimes: Int?,//大于限制时长Times
    var filmDurationLimit: Int?,//时长限制
    var gameRecommend: Boolean?,//切换游戏是否展示
    var noAdType: Int?,//配置人群广告是否展示
    var count: Int?,//配置广告总次数
    var triggerTimes: List<Int>?,//广告触发次数配置
    var groupSpecialConfigs: List<GroupSpecialConfigBean>?
) : Serializable {

    /**
     * Cached interval; 0 means not yet computed.
     */
    private var time = 0

    /**
     * 转换广告基本信息
     */
    fun changeAdsMaxStateBean(): AdsMaxStateBean {
        // The third argument is always null, and items becomes a new mutable list; height, width,
        // pictureUrl and the duration-limit fields are not passed on.
        return AdsMaxStateBean(
            cancelSeconds, id, null, enable, resolutionIds,
            rewardCoins, rewardTimesLimit, firstTimeDisplaySeconds, displayIntervalSeconds, disappearAfterSeconds,
            title, countDownSeconds, items?.toMutableList(), adDuration, interval, times, coverImage, url, adType, thirdAdType, userGroupIds, isJumpCount, groupConstraint,
            noAdType,count, groupSpecialConfigs
        )
    }

    /**
     * 按总时长和广告次数计算广告间隔，首次计算后缓存
     */
    fun getFull45MinTime(time2: Int): Int {
        // A computed result of 0, such as when time2 is smaller than the ad count plus one, leaves
        // the cache empty, so the next call computes it again.
        if (time != 0) {
            LogUtils.logVerbose("initFull45AdTime==getFull45MinTime==111=====time=$time====totalTime==$time2")
            return time
        }
        // A null limit counts as 45; a total exactly equal to the limit uses lessAdTimes.
        val time3 = if (time2 > (filmDurationLimit ?: 45)) {
            greaterAdTimes
        } else {
            lessAdTimes
        }
        // The total is split into count + 1 slots with integer division: time2 = 90 and
        // greaterAdTimes = 2 gives 30; a null count acts as 1, giving 45.
        time = time2 / ((time3 ?: 1) + 1)
        LogUtils.logVerbose("initFull45AdTime==getFull45MinTime==222=====time===$time====totalTime==$time2===times===$time3")
        return time
    }


    fun getFull45MinTimeSpecial(time2: Int, bean: GroupSpecialConfigBean): Int {
        if (time != 0) {
            LogUtils.logVerbose("initFull45AdTime==getFull45MinTimeSpecial==111=====time=$time====totalTime==$time2")
            return time
        }
        // Same rule as above, but the limit and counts come from the group config.
        val time3 = if (time2 > (bean.filmDurationLimit ?: 45)) {
            bean.greaterAdTimes
        } else {
            bean.lessAdTimes
        }
        time = time2 / ((time3 ?: 1) + 1)
        LogUtils.logVerbose("initFull45AdTime==getFull45MinTimeSpecial==222=====time===$time====totalTime==$time2===times===$time3")
        return time
    }
}
