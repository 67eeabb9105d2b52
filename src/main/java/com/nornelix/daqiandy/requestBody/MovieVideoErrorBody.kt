package com.nornelix.daqiandy.requestBody

/**
 * One playback error report. Positions, times and memory are sent as strings, and sceneType
 * defaults to 1.
 */
data class MovieVideoErrorBody(
        var episodeId: String, //分集 ID
        var errorCode: String, //错误码
        var movieId: String, //视频 ID
        val memory: String, //内存占用
        val model: String, //手机型号
        val sceneType: Int = 1, // 场景类型
        val version: String, // app 版本
        var videoUrl: String, // 资源链接
        var createTime: String, // 报错时间
        var guid: String,
        var errorMessage: String, //错误信息
        var currentPosition: String, //播放位置
        var extJson: String
)
