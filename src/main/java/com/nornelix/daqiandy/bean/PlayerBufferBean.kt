package com.nornelix.daqiandy.bean

// 播放器缓冲打点
data class PlayerBufferBean(
    var type: Int,                 // 状态
    var laodingStartTime: Long? = null,         // loading开始
    var laodingEndTime: Long? = null,           // loading结束
    var isVip: Boolean? = null,                 // 是否vip状态
    var isWifi: Boolean? = null,                // 是否wifi
    var isVpn: Boolean? = null,                 // 是否vpn
    var networkType: String? = null,            // 网络类型
    var networkOperatorName: String? = null,    // 运营商名称
    var networkOperatorCode: String? = null,    // 运营商编号
    var mID: Long? = null,                      // 节目ID
    var eID: Long? = null,                      // 剧集ID
    var resolution: String? = null,             // 分辨率
    var url: String? = null,                    // 播放地址
    var movieName: String? = null,              // 节目名称
    var movieLanguage: String? = null,          // 节目语言
    var isTrailer: Boolean? = null,             // 是否预告片
    var bitrate: Int? = null,                   // 视频码率(bit per second)
    var frameRate: Float? = null,               // 视频帧率(frames per second)
    var mimeType: String? = null,               // 视频MimeType
    var time: Long? = null,                     // 缓冲总时长（刷新时长）
    var pb: Float? = null,                      // 播放时长与缓冲时长的比值
    var bufferNet: Long? = null,                // 平均网速
    var bufferSize: Long? = null,               // 缓冲大小
    var fastCount: Int? = null,                 // 快进总次数
    var rewindCount: Int? = null,               // 快退总次数
    var pauseCount: Int? = null,                // 暂停总次数
    var deviceBrand: String? = null,            // 品牌
    var deviceName: String? = null,             // 型号
)
