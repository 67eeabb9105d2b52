package app.util

import com.nornelix.base.ext.timeConversion
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import com.nornelix.daqiandy.bean.CastScreenDeviceBean
import org.cybergarage.upnp.Action
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.Service
import org.cybergarage.upnp.device.DeviceChangeListener
import org.cybergarage.upnp.ssdp.SSDPPacket
import org.cybergarage.upnp.std.av.controller.MediaController
import org.cybergarage.upnp.std.av.server.`object`.item.ItemNode
import org.cybergarage.upnp.std.av.server.`object`.item.ResourceNode
import com.nornelix.base.utils.LogUtils

object CastScreenManager {

    //---------------------Cast Screen Listener Start---------------------------

    interface CastScreenListener {
        fun onDeviceFound(device: CastScreenDeviceBean)
        fun onDeviceLost(device: CastScreenDeviceBean)
    }

    interface PlaybackListener {
        fun onLoading()
        fun onStop()
        fun onStart()
        fun onPause()
        fun onPositionUpdate(duration: Long, position: Long)
        fun onCompletion()
        fun onError(message: String)
    }

    //---------------------Cast Screen Listener End---------------------------

    //---------------------Cast Screen Vars Start---------------------------

    var castListener: CastScreenListener? = null
    var playbackListener: PlaybackListener? = null

    var currentDevice: CastScreenDeviceBean? = null
    private lateinit var controlPoint: MediaController

    // Seek offset in seconds applied once playback has started
    private var pendingSeekSeconds = 0

    /**
     * AVTransport InstanceID sent with every Pause, Seek and status action.
     */
    private val instanceId = "0"

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only polling callbacks go on this handler, so cancelScheduled() can clear them all without
     * dropping main-thread dispatches or the delayed seek on mainHandler.
     */
    private val retryHandler = Handler(Looper.getMainLooper())

    private val backgroundExecutor = Executors.newSingleThreadExecutor()

    //---------------------Cast Screen Vars End---------------------------

    //---------------------Cast Screen Method Start---------------------------

    // Stop the control point and drop the device listener
    fun release() {
        // release() may run before init(), and reading an uninitialized lateinit controlPoint
        // would throw.
        if (::controlPoint.isInitialized) {
            runInBackground { controlPoint.stop() }
        }
        castListener = null
        playbackListener = null
        cancelScheduled()
    }

    // Initialize media controller, start discovery and register UPnP listeners
    fun init() {
        // Each init() creates a new controller. Start and search run off the main thread, while
        // listeners are registered on it right away.
        controlPoint = MediaController()
        runInBackground {
            controlPoint.start()
            controlPoint.search()
        }
        registerListeners()
    }

    // Register listeners for devices and UPnP events
    private fun registerListeners() {
        controlPoint.addNotifyListener { msg: SSDPPacket ->
            // The notification text is built but not logged
            "CastScreenManager: Got Notification from device, remoteAddress is " + msg.toString().trim()
        }

        controlPoint.addSearchResponseListener { msg ->
            LogUtils.logVerbose("CastScreenManager: A new device war searched, remoteAddress is " + msg.remoteAddress)
        }

        controlPoint.addDeviceChangeListener(object : DeviceChangeListener {
            override fun deviceAdded(dev: Device?) {
                LogUtils.logVerbose("CastScreenManager: Device war added, device name is " + dev?.friendlyName + ", type is :" + dev?.deviceType)
                // Only MediaRenderer:1 devices reach castListener, always on the main thread.
                // Other device types are only logged.
                if (dev != null && "urn:schemas-upnp-org:device:MediaRenderer:1" == dev.deviceType) {
                    runOnMain {
                        castListener?.onDeviceFound(
                            CastScreenDeviceBean(devUdn = dev.udn, name = dev.friendlyName)
                        )
                    }
                }
            }

            // A new bean is built from udn and name, not the instance given to onDeviceFound, so
            // callers should match devices by devUdn.
            override fun deviceRemoved(dev: Device?) {
                LogUtils.logVerbose("CastScreenManager: Device war removed, device name is " + dev?.friendlyName + ", type is :" + dev?.deviceType)
                if (dev != null && "urn:schemas-upnp-org:device:MediaRenderer:1" == dev.deviceType) {
                    runOnMain {
                        castListener?.onDeviceLost(
                            CastScreenDeviceBean(
                                devUdn = dev.udn,
                                name = dev.friendlyName
                            )
                        )
                    }
                }
            }
        })

        controlPoint.addEventListener { uuid, seq, name, value ->
            LogUtils.logVerbose("CastScreenManager: Event uuid:$uuid seq:$seq name:$name value:$value")
        }
    }


    // Cancel pending callbacks and start status polling after 500 ms
    private fun startPlaybackPolling() {
        // Clearing first keeps a repeated play or playMedia from running two poll chains. The
        // first status query lands about 3500 ms after start (500 + 3000).
        cancelScheduled()
        retryHandler.postDelayed({
            onPollTimer()
        }, 500)
    }

    // Handle the first poll timer tick by scheduling the status poll
    private fun onPollTimer() {
        scheduleStatusPoll()
    }

    // Schedule the next playback status poll in 3 seconds
    private fun scheduleStatusPoll() {
        retryHandler.postDelayed({
            pollStatus()
        }, 3000)
    }

    // Run the playback status request on a background thread
    private fun pollStatus() {
        // The query runs on its own thread so the main looper never waits on the network. The
        // chain reschedules itself unconditionally and ends only through cancelScheduled().
        // Commands keep their own queue, so a slow renderer's polls don't hold them back.
        Thread {
            try {
                queryPlaybackStatus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        scheduleStatusPoll()
    }

    // Query playback position and transport state via UPnP actions
    private fun queryPlaybackStatus() {
        // With no current device, service or action this returns silently. A failed
        // GetPositionInfo still lets GetTransportInfo run.
        val castScreenDeviceBean = currentDevice ?: return

        val avTransportService = findAvTransportService(castScreenDeviceBean) ?: return
        val getMediaInfoAction = avTransportService.getAction("GetPositionInfo") ?: return
        getMediaInfoAction.setArgumentValue("InstanceID", instanceId)
        if (getMediaInfoAction.postControlAction()) {
            if (getMediaInfoAction.status.code != 200) {
                val errorCode = getMediaInfoAction.status.code
                runOnMain { playbackListener?.onError("GetPositionInfo Error code: $errorCode") }
            } else {
                val durationTime = getMediaInfoAction.getArgumentValue("TrackDuration")
                val positionTime = getMediaInfoAction.getArgumentValue("RelTime")

                runOnMain { dispatchPosition(durationTime, positionTime) }
            }
        }

        val getTransportAction = avTransportService.getAction("GetTransportInfo") ?: return
        getTransportAction.setArgumentValue("InstanceID", instanceId)
        if (getTransportAction.postControlAction()) {
            if (getTransportAction.status.code != 200) {
                val errorCode = getTransportAction.status.code
                runOnMain { playbackListener?.onError("GetTransportInfo Error code: $errorCode") }
            } else {
                val currentTransportState =
                    getTransportAction.getArgumentValue("CurrentTransportState")

                runOnMain { dispatchTransportState(currentTransportState) }
            }
        }
    }

    // Notify playback state callbacks based on transport state
    private fun dispatchTransportState(state: String?) {
        // Null or unlisted transport states trigger no callback.
        when (state) {
            "STOPPED", "NO_MEDIA_PRESENT" -> playbackListener?.onStop()
            "PAUSED_RECORDING", "PAUSED_PLAYBACK" -> playbackListener?.onPause()
            "RECORDING", "PLAYING" -> {
                playbackListener?.onStart()
                // The stored seek applies once, on the first PLAYING or RECORDING poll. It is
                // copied before being cleared because the posted seek runs 500 ms later, and
                // clearing it keeps later polls from seeking again.
                if (pendingSeekSeconds > 0) {
                    val seekSeconds = pendingSeekSeconds
                    mainHandler.postDelayed({
                        retrySeek(seconds = seekSeconds)
                    }, 500L)
                    pendingSeekSeconds = 0
                }
            }
            "TRANSITIONING" -> playbackListener?.onLoading()
        }
    }

    private fun retrySeek(seconds: Int) {
        seekAsync(seconds = seconds)
    }

    // Dispatch duration and position to the playback listener
    private fun dispatchPosition(
        durationText: String?, positionText: String?
    ) {
        // Both values are whole seconds, not milliseconds.
        playbackListener?.onPositionUpdate(
            duration = parseTime(durationText!!), position = parseTime(positionText!!)
        )
    }

    // Send an async pause() request to the current device
    fun pause() {
        runInBackground { sendPause() }
    }

    // Send a stop() request to the current device
    fun stop() {
        runInBackground { sendStop() }
    }

    // Send play() to the current device and start polling
    fun play() {
        runInBackground { sendPlay() }
    }

    // Asynchronously seek to the given time offset
    fun seekAsync(seconds: Int) {
        runInBackground { seekTo(seconds = seconds) }
    }

    // Start playback of a media URL on the given device
    fun playMedia(
        castScreenDeviceBean: CastScreenDeviceBean, url: String, seekToMs: Long = 0L
    ) {
        runInBackground { sendPlayMedia(castScreenDeviceBean, url, seekToMs) }
    }

    // Perform the actual pause() action on the media renderer
    private fun sendPause() {
        val castScreenDeviceBean = currentDevice ?: return

        val avTransportService = findAvTransportService(castScreenDeviceBean) ?: return

        val pauseAction = avTransportService.getAction("Pause") ?: return
        pauseAction.setArgumentValue("InstanceID", instanceId)
        pauseAction.postControlAction()

    }

    // Perform the stop() action on the media renderer
    private fun sendStop() {
        val castScreenDeviceBean = currentDevice ?: return

        var device = controlPoint.getDevice(castScreenDeviceBean.devUdn)
        controlPoint.stop(device)

        cancelScheduled()
        // Once cleared, pause, seek and status queries become no-ops until playMedia sets a device
        // again.
        currentDevice = null
    }

    // Issue the play() command to the selected MediaRenderer
    private fun sendPlay() {
        val castScreenDeviceBean = currentDevice ?: return

        var device = controlPoint.getDevice(castScreenDeviceBean.devUdn)
        controlPoint.play(device)

        startPlaybackPolling()
    }

    // Perform the API-level playback request on a media device
    private fun sendPlayMedia(
        castScreenDeviceBean: CastScreenDeviceBean, url: String, seekToMs: Long
    ) {
        var device = controlPoint.getDevice(castScreenDeviceBean.devUdn)

        val item = ItemNode()
        val res = ResourceNode()
        res.setValue(url)
        item.addResourceNode(res)
        controlPoint.play(device, item)

        // Set only after the play request has been sent. Polling, pause and seek all act on this
        // device.
        currentDevice = castScreenDeviceBean
        // Milliseconds are truncated to whole seconds, so 90500 becomes 90. Zero or negative means
        // no seek.
        pendingSeekSeconds = if (seekToMs > 0L) (seekToMs / 1000).toInt() else 0
        startPlaybackPolling()
    }

    //---------------------Cast Screen Method End---------------------------

    //---------------------Cast Screen Private Method Start---------------------------

    // Seek to the given offset in seconds on the current device
    private fun seekTo(seconds: Int) {
        val castScreenDeviceBean = currentDevice ?: return

        val dfService = findAvTransportService(castScreenDeviceBean) ?: return
        var time = timeConversion(seconds)

        // Target needs hours, minutes and seconds, so a two-field result gains an hours field. For
        // example, "05:30" becomes "00:05:30".
        if (time.split(":").size < 3) {
            time = "00:$time"
        }

        val map = mutableMapOf<String, String>().apply {
            put("InstanceID", instanceId)
            put("Unit", "REL_TIME")
            put("Target", time)
        }
        val action = invokeAction(dfService, "Seek", map)
        if (action == null || !action.postControlAction()) {
            val errorDes = action?.status?.description
            LogUtils.logWarn("CastScreenManager: error:$errorDes")
        }

    }

    // Parse "s", "m:ss" or "h:mm:ss" time strings into total seconds
    private fun parseTime(timeText: String): Long {
        var result = 0L
        try {
            val timeArr = timeText.split(":")
            if (timeArr.size == 1) {
                result = timeArr[0].toLong()
            } else if (timeArr.size == 2) {
                result = timeArr[0].toLong() * 60 + timeArr[1].toLong()
            } else if (timeArr.size == 3) {
                result =
                    timeArr[0].toLong() * 3600 + timeArr[1].toLong() * 60 + timeArr[2].substringBefore(".").toLong()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    // Run a Runnable on a background thread with safe error handling
    private fun runInBackground(runnable: Runnable) {
        // Calls run one at a time on a single background thread, in the order they were made.
        // Exceptions are printed and dropped.
        backgroundExecutor.execute {
            try {
                runnable.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Post a Runnable to the main thread with safe error handling
    private fun runOnMain(runnable: Runnable) {
        // Exceptions thrown by listener callbacks are printed and swallowed here.
        mainHandler.post {
            try {
                runnable.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // Retrieve and validate the AVTransport service from the device
    private fun findAvTransportService(castScreenDeviceBean: CastScreenDeviceBean): Service? {
        var dev = controlPoint.getDevice(castScreenDeviceBean.devUdn)
        if (dev == null) {
            LogUtils.logWarn("CastScreenManager: No device found named:" + castScreenDeviceBean.name)
            return null
        }

        // Only the AVTransport:1 service is looked up. A device without it makes every transport
        // action return early.
        val avTransport = dev.getService("urn:schemas-upnp-org:service:AVTransport:1")
        if (avTransport == null) {
            LogUtils.logWarn("CastScreenManager: Service is null")
            return null
        }

        return avTransport
    }

    // Retrieve an action from a service and optionally set its arguments
    private fun invokeAction(
        service: Service, actionName: String, arguments: MutableMap<String, String>? = null
    ): Action? {
        var action = service.getAction(actionName)
        if (action == null) {
            LogUtils.logWarn("CastScreenManager: Action is null")
            return null
        }
        // A null map leaves the action's arguments untouched.
        arguments?.apply {
            for (key in keys) {
                action.setArgumentValue(key, get(key))
            }
        }
        return action
    }

    // Cancel all scheduled Handler callbacks
    private fun cancelScheduled() {
        retryHandler.removeCallbacksAndMessages(null)
    }

    //---------------------Cast Screen Private Method End---------------------------
}
