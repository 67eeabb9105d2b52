/*
 * Requests and releases transient audio focus through one shared, lazily created instance.
 * requestAudioFocus stores the AudioManager from the first context it is given. On API 26 and
 * above it builds one AudioFocusRequest the first time and reuses it for every later request.
 * abandonAudioFocus releases focus through those same stored objects, so it does nothing until
 * requestAudioFocus has run. Below API 26 the stream-based calls are used without a listener.
 */
package app.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 开启一个播放，需要考虑要不要释放掉其余音乐播放器释放掉音乐
 */
class AudioFocusManager {
    /**
     * Built on the first API 26+ request, then reused. Its attributes and listener stay fixed
     * after that.
     */
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Stays null until requestAudioFocus runs, so abandonAudioFocus is a no-op before then.
     */
    private var audioManager: AudioManager? = null

    companion object {
        /**
         * The synchronized lazy delegate creates a single instance even when several threads read
         * it for the first time at once.
         */
        val instance: AudioFocusManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioFocusManager() }
    }

    /**
     * On API 26+ nothing is released unless a focusRequest was built, because
     * abandonAudioFocusRequest needs the same request object that was granted.
     */
    fun abandonAudioFocus() {
        audioManager?.run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // api < 26
                abandonAudioFocus(null)
            } else {
                // api >= 26
                focusRequest?.run { audioManager?.abandonAudioFocusRequest(focusRequest!!) }
            }
        }
    }

    fun requestAudioFocus(context: Context) {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 会短暂暂停其他正在播放的音频
            audioManager?.requestAudioFocus(
                null,
                AudioManager.STREAM_RING, // 请求音频焦点的音频流的类型
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, // 长期 AUDIOFOCUS_GAIN
            )
        } else {
            // api >= 26 android 系统新增（8.0）
            if (focusRequest == null) {
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).run {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    // Accepting delayed gain lets the system answer AUDIOFOCUS_REQUEST_DELAYED and
                    // later deliver AUDIOFOCUS_GAIN to the listener.
                    setAcceptsDelayedFocusGain(true) // 当焦点被拒绝或目前不可用时
                    setOnAudioFocusChangeListener(AudioFocusListener())
                    build()
                }
            }
            // Passes the cached request, so a later abandonAudioFocus releases the same request.
            audioManager?.run { requestAudioFocus(focusRequest!!) }
        }
    }

    /**
     * Only attached to the API 26+ request; the older path passes no listener.
     */
    class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                // 永久丢失音频焦点（被其他播放器抢走），一般要停止播放，释放资源
                AudioManager.AUDIOFOCUS_LOSS -> {}

                // 短暂性丢失音频焦点（被其他播放器暂时抢走。例如播放电话或闹钟），暂时暂停播放，等待重新获得焦点
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {}

                // 短暂性丢失焦点，但是新的播放器可以"duck"（快速降低音量，新的播放器获取焦点后会播放，一定时间内会恢复原来的播放器播放音量）
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {}

                // 重新获取到焦点
                AudioManager.AUDIOFOCUS_GAIN -> {}
            }
        }
    }
}
