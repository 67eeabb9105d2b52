/*
 * Finds UPnP media renderers on the network, plays a URL on a chosen one, and controls it through
 * AVTransport actions (Seek, Pause, Play, Stop). The CyberGarage MediaController does the network
 * work. start() must run first because every other call reads controlPoint. selectTv sets
 * currentDevice, which seek, pause, resume, quit and the status poll all read. Commands run in
 * order on one background thread, and each status poll runs on a fresh thread every 3 seconds.
 * Results and device events are posted to the main looper for the two listener interfaces.
 */
package com.nornelix.daqiandy.utils

import android.os.Handler
import android.os.Looper
import com.nornelix.base.ext.timeConversion
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.CastScreenDeviceBean
import org.cybergarage.upnp.Action
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.Service
import org.cybergarage.upnp.std.av.controller.MediaController
import org.cybergarage.upnp.std.av.server.`object`.item.ItemNode
import org.cybergarage.upnp.std.av.server.`object`.item.ResourceNode
import java.util.concurrent.Executors

object CastScreenManager {
    /**
     * Reading this before start() throws UninitializedPropertyAccessException. Each start() call
     * replaces it with a new controller.
     */
    private lateinit var controlPoint: MediaController
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Polling has its own handler so that stopTrack's removeCallbacksAndMessages(null) cancels
     * only polls, not the listener callbacks or the delayed seek queued on mainHandler.
     */
    private val trackHandler = Handler(Looper.getMainLooper())
    /**
     * A single worker thread runs commands one by one, in the order they were submitted.
     */
    private val childExecutor = Executors.newSingleThreadExecutor()
    /**
     * Sent as the InstanceID argument of every AVTransport action issued here.
     */
    private val instanceID = "0"

    var deviceChangeListener: DeviceChangeListener? = null
    var deviceControlListener: DeviceControlListener? = null

    /**
     * Set by selectTv after play and cleared by quit. While it is null, seek, pause, resume and
     * each poll return without doing anything.
     */
    var currentDevice: CastScreenDeviceBean?=null

    /**
     * 开启投屏控制点
     */
    fun start() {
        // 1. 创建控制点
        controlPoint = MediaController()
        // start and search are queued on the worker thread, while initListener attaches the
        // listeners right away on the caller's thread.
        runOnChildThread {
            controlPoint.start()
            controlPoint.search()
        }

        initListener()
    }

    /**
     * 结束投屏控制点
     */
    fun stop() {
        // 3. 停止MediaController
        while (this::controlPoint.isInitialized) {
            runOnChildThread {
                controlPoint.stop()
            }
            break
        }

        stopTrack()
        // Callbacks that are already queued still run, but they find the listeners null and do
        // nothing.
        deviceChangeListener = null
        deviceControlListener = null
    }

    /**
     * A resume position in seconds, held until the device first reports PLAYING and then reset to
     * 0.
     */
    private var seekWhenReady: Int = 0

    fun selectTv(
        dev: CastScreenDeviceBean,
        url: String,
        seekTime: Long = 0
    ) {
        runOnChildThread {
            val device = controlPoint.getDevice(dev.devUdn)
            val itemNode = ItemNode()

            // 播放地址放在资源节点中，再挂到条目节点上
            val resourceNode = ResourceNode()
            resourceNode.setValue(url)
            itemNode.addResourceNode(resourceNode)

            controlPoint.play(device, itemNode)
            currentDevice = dev
            // For example, seekTime 90500 ms becomes 90 seconds. Zero or a negative value means no
            // deferred seek.
            seekWhenReady = if (seekTime > 0) (seekTime / 1000).toInt() else 0
            startTrack()
        }
    }

    fun stopTrack(){
        // Removing the pending poll breaks the self-rescheduling chain in onTrack. A poll thread
        // that has already started still finishes and may post callbacks.
        trackHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 添加设备监听,设备搜索监听，设备事件监听
     */
    private fun initListener() {
        //监 听 设 备
        controlPoint.addNotifyListener { ssdpPacket ->
            // 只拼接通知内容，并不输出
            "CastScreenManager: Got Notification from device, remoteAddress is ${ssdpPacket.toString().trim()}"
        }
        //搜 索 设 备
        controlPoint.addSearchResponseListener { ssdpPacket ->
            LogUtils.d("CastScreenManager: A new device war searched, remoteAddress is ${ssdpPacket.remoteAddress}")
        }
        controlPoint.addDeviceChangeListener(object : org.cybergarage.upnp.device.DeviceChangeListener {
            override fun deviceAdded(dev: Device?) {
                LogUtils.d("CastScreenManager: Device war added, device name is ${dev?.friendlyName}, type is :${dev?.deviceType}")
                // Only MediaRenderer:1 devices reach the listener; anything else is only logged. A
                // null dev fails the comparison, so it is skipped too.
                if ("urn:schemas-upnp-org:device:MediaRenderer:1" == dev?.deviceType) {
                    runOnMainThread {
                        deviceChangeListener?.onDeviceAdded(CastScreenDeviceBean(dev.udn, dev.friendlyName))
                    }
                }
            }

            override fun deviceRemoved(dev: Device?) {
                LogUtils.d("CastScreenManager: Device war removed, device name is ${dev?.friendlyName}, type is :${dev?.deviceType}")
                // After this check dev is known to be non-null, so the calls below need no null
                // handling.
                if ("urn:schemas-upnp-org:device:MediaRenderer:1" != dev?.deviceType) return
                runOnMainThread {
                    deviceChangeListener?.onDeviceRemoved(CastScreenDeviceBean(dev.udn, dev.friendlyName))
                }
            }
        })
        //设 备 事 件 通 知
        controlPoint.addEventListener { uuid, seq, variableName, value ->
            LogUtils.d("CastScreenManager: Event uuid:$uuid seq:$seq name:$variableName value:$value")
        }
    }

    /**
     * Looks up the device by UDN among the devices the controller has discovered, and returns its
     * AVTransport:1 service. It logs and returns null if either one is missing.
     */
    private fun getService(dev: CastScreenDeviceBean): Service? {
        val device = controlPoint.getDevice(dev.devUdn)
        if (device == null) {
            LogUtils.e("CastScreenManager: No device found named:" + dev.name)
            return null
        }
        val service = device.getService("urn:schemas-upnp-org:service:AVTransport:1")
        if (service == null) {
            LogUtils.e("CastScreenManager: Service is null")
            return null
        }
        return service
    }

    /**
     * Copies each map entry onto the action as an argument. A null map returns the action
     * unchanged.
     */
    private fun getAction(service: Service,actionName: String,map: Map<String,String>?=null): Action? {
        val action = service.getAction(actionName)
        if (action == null) {
            LogUtils.e("CastScreenManager: Action is null")
            return null
        } else if(map==null) {
            return action
        } else {
            map.keys.forEach{
                action.setArgumentValue(it, map[it])
            }
            return action
        }
    }

    fun seek(time: Int) {
        runOnChildThread {
            val dev = currentDevice ?: return@runOnChildThread
            val service = getService(dev) ?: return@runOnChildThread

            // If timeConversion returns "01:30", the check below turns it into "00:01:30", so the
            // Target always has at least three fields for the REL_TIME unit.
            var targetStr = timeConversion(time)
            //如果时间格式不是xx:xx:xx,则前面加上00:
            if (targetStr.split(":").size < 3) {
                targetStr = "00:$targetStr"
            }

            val actionSeek = getAction(service, "Seek",mutableMapOf("InstanceID" to instanceID,"Unit" to "REL_TIME","Target" to targetStr))

            // This covers both failures, a device with no Seek action and a post that fails. When
            // the action is null, the logged description is "null".
            if (actionSeek == null || !actionSeek.postControlAction()) {
                LogUtils.e("CastScreenManager: error:${actionSeek?.status?.description}")
            }
        }
    }

    private fun startTrack(){
        stopTrack()
        // The first query runs about 3.5 seconds after this call: 500 ms here plus the 3000 ms
        // delay inside onTrack.
        trackHandler.postDelayed({ onTrack() }, 500)
    }

    // 每3秒在子线程查询一次播放进度和播放状态
    private fun onTrack() {
        // Each run starts a query thread and then schedules the next run, so polling goes on
        // whether or not the query succeeds. Only stopTrack ends it. A query slower than 3 seconds
        // can overlap with the next one.
        trackHandler.postDelayed({
            runOnChildThread(ownThread = true) {
                val dev = currentDevice ?: return@runOnChildThread
                val service = getService(dev) ?: return@runOnChildThread
                val getPositionInfoAction = service.getAction("GetPositionInfo") ?: return@runOnChildThread
                getPositionInfoAction.setArgumentValue("InstanceID", instanceID)
                // If the post fails, no position callback is sent, and the poll moves on to the
                // transport state.
                if (getPositionInfoAction.postControlAction()) {
                    if (getPositionInfoAction.status.code == 200) {
                        val time1 = getPositionInfoAction.getArgumentValue("TrackDuration")
                        val time2 = getPositionInfoAction.getArgumentValue("RelTime")
                        runOnMainThread {
                            // A missing TrackDuration or RelTime makes the !! throw inside this
                            // main-thread runnable. runOnMainThread catches it, so only that
                            // update is lost.
                            deviceControlListener?.onPositionUpdate(
                                convertStrToTime(time1!!),
                                convertStrToTime(time2!!)
                            )
                        }
                    } else {
                        val code = getPositionInfoAction.status.code
                        runOnMainThread { deviceControlListener?.onError("GetPositionInfo Error code: $code") }
                    }
                }

                val getTransportInfoAction = service.getAction("GetTransportInfo") ?: return@runOnChildThread
                getTransportInfoAction.setArgumentValue("InstanceID", instanceID)
                // If the post fails, this poll reports no state change and no error.
                if (!getTransportInfoAction.postControlAction()) return@runOnChildThread
                if (getTransportInfoAction.status.code == 200) {
                    val transportState = getTransportInfoAction.getArgumentValue("CurrentTransportState")
                    runOnMainThread {
                        transportState ?: return@runOnMainThread

                        // Transport states not listed below are ignored.
                        when (transportState) {
                            "PAUSED_PLAYBACK", "PAUSED_RECORDING" -> {
                                deviceControlListener?.onPause()
                            }

                            "PLAYING", "RECORDING" -> {
                                deviceControlListener?.onStart()
                                val seekTime = seekWhenReady
                                if (seekTime > 0) {
                                    // This makes the deferred seek from selectTv happen once, 500
                                    // ms after playback starts. For example, selectTv with
                                    // seekTime 90500 leads to seek(90) on the first PLAYING
                                    // report.
                                    mainHandler.postDelayed({ seek(seekTime) }, 500)
                                    seekWhenReady = 0
                                }
                            }

                            "TRANSITIONING" -> {
                                deviceControlListener?.onLoading()
                            }

                            "STOPPED", "NO_MEDIA_PRESENT" -> {
                                deviceControlListener?.onStop()
                            }
                        }
                    }
                } else {
                    val code = getTransportInfoAction.status.code
                    runOnMainThread { deviceControlListener?.onError("GetTransportInfo Error code: $code") }
                }
            }
            onTrack()
        }, 3000L)
    }

    /**
     * Sends play to the current device without a new item, then restarts polling from the 500 ms
     * initial delay.
     */
    fun resume() {
        runOnChildThread {
            val dev = currentDevice ?: return@runOnChildThread
            val device = controlPoint.getDevice(dev.devUdn)
            controlPoint.play(device)
            startTrack()
        }
    }

    fun pause() {
        runOnChildThread {
            val dev = currentDevice ?: return@runOnChildThread
            val service = getService(dev) ?: return@runOnChildThread
            val pauseAction = service.getAction("Pause") ?: return@runOnChildThread
            pauseAction.setArgumentValue("InstanceID", instanceID)
            pauseAction.postControlAction()
        }
    }

    /**
     * Stops playback on the device, cancels polling and clears the selection. It does nothing if
     * no device is selected.
     */
    fun quit() {
        runOnChildThread {
            currentDevice?.let {
                val device = controlPoint.getDevice(it.devUdn)
                controlPoint.stop(device)
                stopTrack()
                currentDevice=null
            }
        }
    }

    /**
     * Callbacks run on the UI thread. An exception thrown by a listener is printed and does not
     * stop the looper.
     */
    private fun runOnMainThread(runnable: Runnable) {
        mainHandler.post {
            try {
                runnable.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls run one at a time on a single background thread, in the order they were made. A status
     * poll (ownThread) gets its own thread, so a slow device never holds commands back. Exceptions
     * are printed rather than crashing the app.
     */
    private fun runOnChildThread(ownThread: Boolean = false, runnable: Runnable) {
        val task = Runnable {
            try {
                runnable.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (ownThread) Thread(task).start() else childExecutor.execute(task)
    }

    // 将 ss、mm:ss 或 hh:mm:ss 形式的时间转换为秒
    private fun convertStrToTime(timeStr: String): Long {
        try {
            val timeArr = timeStr.substringBefore(".").split(":")
            // "01:02:03" gives 3723. More than three fields give 0. Fractional seconds such as
            // "03.500" are truncated. A non-numeric field throws and also gives 0.
            return when (timeArr.size) {
                1 -> timeArr[0].toLong()
                2 -> timeArr[0].toLong() * 60 + timeArr[1].toLong()
                3 -> timeArr[0].toLong() * 3600 + timeArr[1].toLong() * 60 + timeArr[2].toLong()
                else -> 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        }
    }

    /**
     * Both callbacks run on the main thread and receive a newly built bean holding the device's
     * UDN and friendly name.
     */
    interface DeviceChangeListener {
        fun onDeviceAdded(dev: CastScreenDeviceBean)
        fun onDeviceRemoved(dev: CastScreenDeviceBean)
    }

    /**
     * Every callback runs on the main thread. onPositionUpdate receives whole seconds as parsed by
     * convertStrToTime.
     */
    interface DeviceControlListener {
        fun onPause()
        fun onStart()
        fun onStop()
        fun onError(mes: String)
        fun onLoading()

        /**
         * @param duration 影片总时长
         * @param position 当前播放进度
         */
        fun onPositionUpdate(duration: Long, position: Long)
        fun onCompletion()
    }
}
