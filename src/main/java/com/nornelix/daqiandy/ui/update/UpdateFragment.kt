/*
 * Shows an update dialog for a VersionBean. When the update button is tapped, it either installs
 * an APK already downloaded for the same download URL, or clears the stored download directory and
 * starts a new download through DownloadManager. showUpdate must run before initData, because
 * initData reads versionBean to fill the text and to choose whether the close control shows. The
 * tap handler and the download listener share apkFile and apkReady: onDone fills both and saves
 * the version through AppConfig, so the next tap installs instead of downloading. dismiss releases
 * the download manager.
 */
package com.nornelix.daqiandy.ui.update

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.azhon.appupdate.listener.OnDownloadListener
import app.util.FileUtils
import storage.ApkStorage
import com.azhon.appupdate.manager.DownloadManager
import com.nornelix.base.bean.EncodedStringDecoder
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.databinding.FragmentUpdateBinding
import installer.ApkInstaller
import com.nornelix.daqiandy.config.AppConfig
import java.io.File
import com.nornelix.base.utils.LogUtils

class UpdateFragment : BaseDialogFragment<FragmentUpdateBinding>() {

    /**
     * Set by showUpdate; while null, the content text is null and no close-visibility branch runs.
     */
    var versionBean: VersionBean? = null
    /**
     * Decides whether a tap installs or downloads; it is set true from a matching cached version
     * or from onDone.
     */
    var apkReady = false
    /**
     * The APK handed to ApkInstaller; it is set together with apkReady.
     */
    var apkFile: File? = null
    /**
     * Built in startDownload and released in dismiss; it stays null if no download was started.
     */
    var downloadManager: DownloadManager? = null


    companion object {
        // Encoded string table read by the string decoders
        private val encodedStrings = shortArrayOf(
            1272, 1253, 613, 608, 628, 625, 612, 629, 591, 625, 608, 635, 1919, 1902,
            1902, 1867, 1902, 1914, 1919, 1898, 1915, 1884, 1915, 1919, 1904, 1827, 1827, 1827, 1827, 1832, 1832, 1832,
            1832, 1827, 1827, 1827, 1730, 1730, 553, 568, 568, 541, 568, 556, 553, 572, 557, 522, 557, 553, 550, 629,
            629, 629, 629, 639, 639, 639, 639, 2945, 2960, 2960, 2997, 2960, 2948, 2945, 2964, 2949, 2978, 2949, 2945,
            2958, 3037, 3037, 3037, 3037, 3025, 3025, 3025, 3025, 1173, 1245, 1234, 1239, 1246, 1259, 1225, 1236, 1229,
            1234, 1247, 1246, 1225, 483, 498, 498, 471, 498, 486, 483, 502, 487, 448, 487, 483, 492, 447, 447, 447, 447,
            432, 432, 432, 1300, 1285, 1285, 1312, 1285, 1297, 1300, 1281, 1296, 1335, 1296, 1300, 1307, 1352, 1352,
            1352, 1352, 1350, 1350, 1350, 1350, 2624, 2641, 2641, 2676, 2641, 2629, 2624, 2645, 2628, 2659, 2628, 2624,
            2639, 2588, 2588, 2588, 2588, 2580, 2580, 2580, 2580, 789, 770, 790, 786, 782, 789, 770, 804, 776, 777, 787,
            770, 799, 787, 847, 841, 841, 841, 846, 1166, 1171, 1229, 1242, 1230, 1226, 1238, 1229, 1242, 1278, 1244,
            1227, 1238, 1225, 1238, 1227, 1222, 1175, 1169, 1169, 1169, 1174, 3079, 3094, 3094, 3091, 3094, 3074, 3079,
            3090, 3075, 3144, 3079, 3094, 3085, 1741, 1739, 1718, 1721
        )

        @JvmStatic
        fun newInstance() = UpdateFragment()
    }

    /** Keeps [versionBean] for the dialog and shows it; a forced update (type 2) can't be dismissed. */
    fun showUpdate(fragmentManager: FragmentManager, versionBean: VersionBean) {
        this.versionBean = versionBean
        isCancelable = versionBean.updateType != 2
        // The isAdded check keeps the fragment from being added twice, and the isStateSaved check
        // skips showing once the manager has saved its state, when a commit is not allowed.
        if (!isAdded && !fragmentManager.isStateSaved) show(fragmentManager, "UpdateFragment")
    }

    override fun initData() {
        super.initData()
        binding.tvContent.text = versionBean?.updateContent
        // Types 0 and 1 both show the close control, and type 2 hides it with INVISIBLE so it
        // keeps its space; any other value, or a null bean, leaves the layout default.
        when (versionBean?.updateType) {
            0 -> {
                binding.llClose.visibility = View.VISIBLE
            }

            1 -> {
                binding.llClose.visibility = View.VISIBLE
            }

            2 -> {
                binding.llClose.visibility = View.INVISIBLE
            }
        }

        // Reuse a finished download when the cached version matches, otherwise clear the old file and download again
        binding.tvUpdate.onViewClick {
            // Three cases follow: nothing cached, a cached version with the offered URL, or a
            // cached version with another URL.
            val cachedBean = AppConfig.cachedVersion()
            val dirName = EncodedStringDecoder.decode(encodedStrings, 2, 10, 528)
            // With nothing cached, the directory is deleted only when the last saved URL differs
            // from the offered one, so files for the same URL are kept.
            if (cachedBean == null) {
                val cachedVersionUrl = AppConfig.savedDownloadUrl()
                val dir: File =
                    File(
                        context?.getExternalFilesDir(null),
                        dirName
                    )
                val separator = EncodedStringDecoder.decode(encodedStrings, 36, 2, 1791)
                // Joins the saved URL, the offered URL and whether the directory exists, with a
                // decoded separator between each.
                val errorMassage =
                    EncodedStringDecoder.decode(encodedStrings, 12, 24, 1822) + cachedVersionUrl + separator + versionBean?.downloadUrl + separator + dir.exists()
                LogUtils.logVerbose(errorMassage)
                if (cachedVersionUrl != versionBean?.downloadUrl) {
                    if (dir.exists()) {
                        LogUtils.logVerbose(EncodedStringDecoder.decode(encodedStrings, 38, 21, 584))
                        FileUtils.deleteFile(dir.absolutePath)
                    }
                }
            } else if (cachedBean.downloadUrl == versionBean?.downloadUrl) {
                LogUtils.logVerbose(EncodedStringDecoder.decode(encodedStrings, 59, 21, 3040))
                // Only a non-empty local path makes the cached download usable; otherwise apkReady
                // stays false and a download starts below.
                if (!cachedBean.localFilePath.isNullOrEmpty() && cachedBean.localFilePath!!.isNotEmpty()) {
                    apkFile = File(cachedBean.localFilePath!!)
                    // The stored path is the package name plus a decoded suffix; ApkInstaller
                    // receives it back through ApkStorage.storagePath().
                    ApkStorage.saveStoragePath(context?.packageName + EncodedStringDecoder.decode(encodedStrings, 80, 13, 1211))
                    binding.tvUpdate.visibility = View.VISIBLE
                    binding.rlPb.visibility = View.INVISIBLE
                    // The string resource id is computed at run time by XOR-ing a constant with
                    // two decoded values.
                    binding.tvUpdate.text = getString(
                        0x7f136c76 xor 0x2b2
                                xor EncodedStringDecoder.decodeInt("\u06e1\u06e5\u06e2")
                                xor EncodedStringDecoder.decodeInt("\u06e7\u06e7\u06e8")
                    )
                    apkReady = true
                    LogUtils.logVerbose(EncodedStringDecoder.decode(encodedStrings, 93, 20, 386))
                }
            } else {
                LogUtils.logVerbose(EncodedStringDecoder.decode(encodedStrings, 113, 21, 1397))
                // A cached version for a different URL is treated as stale, so the saved config is
                // reset and the directory removed before the new download.
                AppConfig.reset()
                val dir: File =
                    File(
                        context?.getExternalFilesDir(null),
                        dirName
                    )
                if (dir.exists()) {
                    LogUtils.logVerbose(EncodedStringDecoder.decode(encodedStrings, 134, 21, 2593))
                    FileUtils.deleteFile(dir.absolutePath)
                }
            }
            // Saved on every tap, so a later tap with nothing cached compares against this URL; a
            // null URL is saved as the text "null" by toString.
            AppConfig.saveDownloadUrl(versionBean?.downloadUrl.toString())

            if (apkReady) {
                // requireContext is reached only after the context null check, so it does not
                // throw here.
                if (context != null && apkFile != null) {
                    ApkInstaller.install(requireContext(), ApkStorage.storagePath().toString(), apkFile!!)
                }
            } else {
                // The button is hidden and the progress bar shown while the download runs.
                binding.tvUpdate.visibility = View.INVISIBLE
                binding.rlPb.visibility = View.VISIBLE
                startDownload()
            }
        }
        binding.llClose.onViewClick {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside-touch and back handling are applied each time the dialog resumes.
        CanceledOnTouchOutside()
        setBackEnable()
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val dialogWindow = dialog!!.window
            // The dialog window is sized to wrap its content.
            dialogWindow!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The download manager is released once the dialog is gone.
        downloadManager?.release()
    }


    private fun startDownload() {
        // The download starts only while the activity exists and is not finishing.
        if (activity != null && !activity!!.isFinishing) {
            val activity = requireActivity()
            val builder =
                DownloadManager.Builder(activity).apkUrl(versionBean?.downloadUrl.toString()).apkName(EncodedStringDecoder.decode(encodedStrings, 196, 13, 3174))
                    .smallIcon(R.mipmap.img).apkVersionName(versionBean?.version.toString()).apkSize(EncodedStringDecoder.decode(encodedStrings, 209, 4, 1787)).apkDescription(versionBean?.updateContent.toString())
                    .apkVersionCode(-1).showNotification(true).showNewerToast(false).enableLog(false).notifier(UpdateNotifier(requireActivity())).onDownloadListener(object : OnDownloadListener {
                        override fun start() {
                            LogUtils.logVerbose("start")
                        }

                        override fun cancel() {
                            LogUtils.logVerbose("cancel")
                        }

                        override fun onProgress(max: Int, progress: Int) {
                            // Callbacks that arrive after the fragment is detached are dropped, so
                            // views are not touched then.
                            if (!this@UpdateFragment.isAdded) return
                            binding.pb.max = 100
                            // Scales progress to 0–100: max 2,000,000 and progress 500,000 give
                            // 0.25 × 100 = 25. With max 0, 0/0 is NaN and toInt gives 0, while a
                            // positive progress gives infinity and toInt gives Int.MAX_VALUE.
                            binding.pb.progress = (progress.toDouble() / max.toDouble() * 100.0).toInt()
                        }

                        override fun onError(e: Throwable) {
                            LogUtils.logVerbose("error===" + e.message)
                            // The button returns so the user can tap again; apkReady is still
                            // false, so that tap downloads again.
                            binding.tvUpdate.visibility = View.VISIBLE
                            binding.rlPb.visibility = View.INVISIBLE

                        }

                        override fun onDone(apk: File) {
                            if (!this@UpdateFragment.isAdded) return
                            LogUtils.logVerbose("done apk.absolutePath=" + apk.absolutePath)
                            // The path is set on the bean before saveVersion, so the cached copy
                            // carries the localFilePath that the tap handler's matching-URL branch
                            // checks.
                            versionBean?.localFilePath = apk.absolutePath
                            versionBean?.let {
                                LogUtils.logVerbose("appUpdateBean====444")
                                AppConfig.saveVersion(it)
                            }
                            this@UpdateFragment.apkFile = apk
                            binding.tvUpdate.visibility = View.VISIBLE
                            binding.rlPb.visibility = View.INVISIBLE
                            binding.tvUpdate.text = getString(R.string.update_btn_txt3)
                            // From here on, a tap on the button goes to ApkInstaller instead of
                            // starting a download.
                            apkReady = true
                        }
                    })
            downloadManager = builder.build()
            downloadManager?.download()
        }
    }
}
