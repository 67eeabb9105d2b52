package com.nornelix.daqiandy.ui.download

import androidx.fragment.app.FragmentActivity
import com.nornelix.base.bean.User
import com.nornelix.base.exption.HandleException
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import app.util.SignatureHasher
import com.nornelix.base.ResState
import com.nornelix.daqiandy.room.entity.VipFilmTimeEntity
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils

class DownloadViewModel {

    private suspend fun ignoreException(e: HandleException) = Unit

    private suspend fun noop() = Unit

    private suspend fun ignoreError(e: HandleException) = Unit

    private suspend fun markFailed(
        e: HandleException,
        ent: FilmEntity,
        vm: DownloadViewModel,
        act: FragmentActivity
    ) {
        // Both the in-memory field and the stored row get 3 before downloadData is posted again.
        ent.state = 3
        vm.updateFilmState(act, ent.uid, 3)
        vm.downloadLiveData.postValue(vm.downloadData)
    }

    private suspend fun noopVoid() = Unit

    private suspend fun ignoreFailure(e: HandleException) = Unit

    private suspend fun noopAction() = Unit

    private suspend fun startDownloadFlow(
        filmEntity: FilmEntity,
        activity: FragmentActivity,
        vm: DownloadViewModel
    ) {
        // Type 2 is looked up by movieId alone, and any other type by movieId plus episodeId. When
        // no record is found, duration is sent as null.
        var timeEntity: VipFilmTimeEntity? = if (filmEntity.type != 2) {
            //单集
            AppDatabase.getInstance(activity)
                .vipFilmTimeEntityDao()
                .getVipFilmEpisodeTimeEntity(
                    filmEntity.movieId.toLong(),
                    filmEntity.episodeId.toLong()
                )
        } else {
            //电影
            AppDatabase.getInstance(activity)
                .vipFilmTimeEntityDao()
                .getVipFilmTimeEntity(filmEntity.movieId.toLong())
        }

        var hashedSignature: String? = null
        val signatureHashes =
            SignatureHasher.getSignInfo(DqApplication.getInstance(), "SHA1")
        // Each pass overwrites the last one, so only the final SHA1 in the list is sent. An empty
        // list leaves the signature null. Colons are removed, so "AB:CD" becomes "ABCD".
        for (signature in signatureHashes) {
            // 获取签名值的SHA1哈希值
            hashedSignature = signature.replace(":", "")
        }

        val requestBody = VideoBody(
            episodeId = filmEntity.episodeId,
            movieId = filmEntity.movieId,
            languageId = filmEntity.languageId,
            resolution = filmEntity.resolution,
            userPrivacyLockStatus = User.userPrivacyLockStatus,
            duration = timeEntity?.duration(),
            signature = hashedSignature,
            appToken = AppInfoUtils.getAppToken(DqApplication.getInstance()),
            isDownload = true,
        )

        val result =
            vm.filmDetailRepository.getVideo(requestBody)
        when (result) {
            is ResState.Success -> {
                val videoBean = result.data; //单选下载链接
                // A Success with null data changes nothing: no download starts and no state is
                // written.
                if (videoBean != null) {
                    LogUtils.logVerbose("startDownload====" + videoBean.isPreview)
                    // A preview result never starts DownloadService. The entity is posted and set
                    // to state 3, just as the Failure branch does.
                    if (videoBean.isPreview == true) {
                        vm.filmEntityLiveData.postValue(filmEntity)
                        filmEntity.state = 3
                        vm.updateFilmState(
                            activity, filmEntity.uid, 3
                        )
                        vm.downloadLiveData.postValue(vm.downloadData)
                    } else {
                        DownloadService.startDownload(activity, videoBean.videoUrl!!, filmEntity)
                    }
                }
            }

            is ResState.Error -> {
                LogUtils.logDebug("loadProjectTree: ResState.===" + result.data)
                vm.toastStr.postValue(result.data.msg)
                filmEntity.state = 3
                vm.updateFilmState(activity, filmEntity.uid, 3)
                vm.downloadLiveData.postValue(vm.downloadData)
            }
        }
    }

    private suspend fun downloadSelectedEntity(
        item: MultipleDownloadItem,
        vm: DownloadViewModel,
        act: FragmentActivity
    ) {
        // Items without a film entity are skipped.
        val fe = item.filmEntity ?: return
        val uid = fe.uid
        // If no stored row exists, the positions are left as they are and nothing is posted.
        val itemEntity = vm.downloadRepository.loadFilmEntity(act, uid)
        if (itemEntity != null) {
            item.filmEntity?.playingPosition = itemEntity.playingPosition
            item.filmEntity?.progressPosition = itemEntity.progressPosition
            vm.playbackSyncLiveData.postValue(true)
        }
    }
}
