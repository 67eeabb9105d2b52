package com.nornelix.daqiandy.bean

import java.io.Serializable

/**
 * Serializable, so SelfAdsConfigBean and GroupSpecialConfigBean items must also be serializable or
 * writing fails. disappearAfterSeconds, adDuration, interval and times are non-null and must
 * always be given. copy() shares the same lists.
 */
data class AdsMaxStateBean(
    //取消广告弹窗秒数
    var cancelSeconds:Int?,
    //弹窗id
    var id:Int?,
    //弹窗名字
    var name:String?,
    //弹窗开关状态
    var status: Boolean?,
    //视频清晰度数组
    var resolutionIds: ArrayList<Int>?,
    //最大可领取的金币数量
    var rewardCoins: Long?,
    //最大可领取的次数
    var rewardTimesLimit: Int?,
    //首次展示时间
    var firstTimeDisplaySeconds: Int?,
    //展示间隔时间
    var displayIntervalSeconds: Int?,
    //展示时长
    var disappearAfterSeconds: Int,
    //主标题
    var title: String?,
    //倒计时秒数
    var countDownSeconds: Int?,
    //广告配置数组
    var items: MutableList<SelfAdsConfigBean>?,



    var adDuration:Int,
    var interval:Int,
    var times:Int,
    var coverImage:String?,

    //跳转地址
    var url: String?,
    //广告样式
    var adType: Int?,
    //第三方广告类型
    var thirdAdType: Int?,
    //人群组
    var userGroupIds: ArrayList<Int>?,
    //是否跳过统计
    var isJumpCount: Boolean = false,
    //人群的交集约束
    var groupConstraint: Int?,
    //没有广告时的处理类型
    var noAdType: Int?,
    //数量
    var count: Int?,
    //特殊配置属性
    var groupSpecialConfigs: List<GroupSpecialConfigBean>?
) : Serializable
