/*
 * Plays a FilmEntity passed in the launch intent through the NormalPlayer view, linking that
 * player to LocalPlayViewModel and passing activity lifecycle events on to the player and to Jzvd.
 * initView reads the entity, wires the player and view model together, then calls play, which
 * stores the entity on both sides and starts playback only after the view model's ad check and
 * once the activity is resumed. Film lists from the view model feed checkNext and getNext, which
 * compare episode numbers with the current filmEntity to drive the play-next control. The
 * remaining helpers act on the player and the shared speedList.
 */
package com.nornelix.daqiandy.ui.localplay

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.databinding.ActivityLocalPlayBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.widgets.player.NormalPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class LocalPlayActivity : BaseMvvmActivity<ActivityLocalPlayBinding, LocalPlayViewModel>() {

    companion object {
        const val ENTITY = "filmEntity"

        /**
         * The entity travels as a Serializable extra and is read back in initView; a null entity
         * makes initView return before any player setup.
         */
        fun open(context: Context, filmEntity: FilmEntity?) {
            val intent = Intent(context, LocalPlayActivity::class.java)
            intent.putExtra(ENTITY, filmEntity)
            context.startActivity(intent)
        }
    }

    override val viewModel: LocalPlayViewModel by viewModels()
    /**
     * Set only by play; checkNext and getNext read it, so play must have run before either is
     * called.
     */
    internal lateinit var filmEntity: FilmEntity
    private var filmList: List<FilmEntity>? = null
    /**
     * Index 3 holds the 1.0x default; resetPlayerSpeedText depends on that position.
     */
    internal val speedList = mutableListOf(
        SpeedBean(2.0f, "2.0x", false),
        SpeedBean(1.5f, "1.5x", false),
        SpeedBean(1.25f, "1.25x", false),
        SpeedBean(1.0f, "1.0x", true),
        SpeedBean(0.75f, "0.75x", false)
    )

    // BaseActivity.onCreate runs initView, initData and initListener in that order, so the
    // overrides below are not called from here again.
    override fun initData() {
    }

    override fun initView() {
        val entity = intent.getSerializableExtra(ENTITY) as? FilmEntity ?: return
        binding.lpPlayer.setViewModelLocal(viewModel)
        binding.lpPlayer.initObserver()
        viewModel.dpPlayer = binding.lpPlayer
        // After 500 ms the music stream is unmuted; the delay runs on lifecycleScope, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            setSystemMute(false)
        }
        Jzvd.goOnPlayOnPause()
        play(entity)
        // Every emission of loadingLiveData closes the activity, whatever its value.
        viewModel.loadingLiveData.observe(this) {
            finish()
        }
    }

    fun play(filmEntity: FilmEntity) {
        this.filmEntity = filmEntity
        viewModel.filmEntity = filmEntity
        // Playback waits for the view model's ad-check callback, and launchWhenResumed then
        // suspends until the activity is resumed. This keeps a check that finishes while the
        // activity is paused from starting video in the background.
        viewModel.runAfterAdCheck {
            lifecycleScope.launchWhenResumed {
                playAfterDelay(filmEntity)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.lpPlayer.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onRestart() {
        super.onRestart()
        binding.lpPlayer.restartBrandsVideo()
    }

    override fun onStop() {
        super.onStop()
        binding.lpPlayer.stopBrandsVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.lpPlayer.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun initListener() {
        viewModel.observeUploadErrors(this)
        // Each new list is kept for getNext and also decides the play-next visibility.
        viewModel.filmListLiveData.observe(this) {
            filmList = it
            checkNext(it)
        }
        val showSubtitleMenu = LocalPlayActivityInitListener2(this)
        viewModel.subtitleResultLiveData.observe(this) { showSubtitleMenu(it) }
    }

    /**
     * Built once, on first access, around this activity.
     */
    val jzVideoListener: NormalPlayer.JzVideoListener by lazy { LocalPlayVideoListener(this) }

    fun setSubtitleOff() {
        binding.lpPlayer.setLocaleSubtitleViewVisible(false)
        // OFF_LANGUAGE_ID (-1) marks that no subtitle is selected.
        viewModel.selectedSubtitleId = OFF_LANGUAGE_ID
        viewModel.updateSubtitleSelectionState()
    }

    val OFF_LANGUAGE_ID: Long = -1

    fun selectSubtitle(item: Long?) {
        viewModel.applySubtitleId(item)
    }

    /**
     * Clears any selected entry other than 1.0x and then selects 1.0x. For example, if 1.5x is
     * selected it is cleared and index 3 is set. If nothing or only 1.0x was selected, the flags
     * stay as they were. The player is always given the 1.0x values.
     */
    fun resetPlayerSpeedText() {
        var select = false
        var speedItem: SpeedBean
        val iterator = speedList.iterator()
        while (iterator.hasNext()) {
            speedItem = iterator.next()
            if (speedItem.isSelected && speedItem.text != "1.0x") {
                speedItem.isSelected = false
                select = true
            }
        }
        if (select) {
            speedList[3].isSelected = true
        }
        binding.lpPlayer.updateSpeedText(speedList[3].speed, speedList[3].text)
    }

    fun playerToast(content: CharSequence) {
        binding.lpPlayer.playToast(content, 2000, true)
    }

    /**
     * Null or empty lists hide the control with GONE. A missing current number, or no item
     * numbered higher, gives INVISIBLE. For example, with the current number 3 and list numbers 1,
     * 2 and 5, the control becomes VISIBLE.
     */
    private fun checkNext(list: List<FilmEntity>?) {
        if (list == null || list.isEmpty()) {
            binding.lpPlayer.setPlayNextVisibility(View.GONE)
            return
        }
        val number: Int = filmEntity.number?.toInt() ?: run {
            binding.lpPlayer.setPlayNextVisibility(View.INVISIBLE)
            return
        }
        var hasNext = false
        for (item in list) {
            if (item.number != null && item.number!! > number) {
                hasNext = true
                break
            }
        }
        binding.lpPlayer.setPlayNextVisibility(if (hasNext) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Returns the item with the smallest number greater than the current one. For example, with
     * the current number 3 and list numbers 1, 5 and 4, it returns the item numbered 4. It returns
     * null when no such item exists.
     */
    fun getNext(): FilmEntity? {
        if (filmList == null || filmList!!.isEmpty()) {
            return null
        }
        val number = filmEntity.number?.toInt() ?: return null
        var minNumber: Int = Integer.MAX_VALUE
        var minEntity: FilmEntity? = null
        for (item in filmList!!) {
            if (item.number != null && item.number!! > number && item.number!! < minNumber) {
                minNumber = item.number!!
                minEntity = item
            }
        }
        return minEntity ?: return null
    }

    fun createSpeedToast(speedItem: SpeedBean): SpannableStringBuilder {
        val onText = getString(R.string.player_toast_open)
        val sppedText = getString(R.string.player_toast_speed)
        val content = "$onText ${speedItem.text} $sppedText"
        val builder = SpannableStringBuilder(content)
        // The span starts at the space after onText. For the speed text "1.5x" it covers the 5
        // characters " 1.5x".
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.player_speed_txt)),
            onText.length,
            onText.length + speedItem.text.length + 1,    //end：1指的是空格
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    private fun setSystemMute(isMute: Boolean) {
        LogUtils.log("AudioImageView===SOUND_MUTE:isMute=setSystemMute===${isMute}")
        // The values 100 and -100 are AudioManager's ADJUST_UNMUTE and ADJUST_MUTE, which exist
        // only from API 23, hence the version check. Flags 0 shows no volume UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mAudioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
            if (isMute) {
                mAudioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    -100,
                    0
                )
            } else {
                mAudioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    100,
                    0
                )
            }
        }
    }

    private fun getFullTitle(filmEntity: FilmEntity): String? {
        // Only for type 1 with a positive totalNumber and number is the formatted episode number
        // appended to the title; otherwise the title is returned unchanged, and it may be null.
        return if (filmEntity.totalNumber > 0 && filmEntity.number != null
            && filmEntity.number!! > 0 && filmEntity.type == 1
        ) {
            filmEntity.title + " " + String.format(
                getString(R.string.detail_film_number),
                filmEntity.number
            )
        } else {
            filmEntity.title
        }
    }
}
