/*
 * When a download dialog is confirmed, restarts the download through the view model. Only type 2
 * films that are not multi-language use the film-level reset.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.widgets.CommonDialogFragment

class DownloadConfirmListener(private val fileBean: DownloadFileBean, private val activity: FilmDetailActivity) :
    CommonDialogFragment.ConfirmListener {
    override fun confirm() {
        // Example: type 2 with moreLanguageFilm true goes to resetDownloadEpisode, as does every
        // other type.
        if (fileBean.film.type == 2) {
            if (activity.viewModel.moreLanguageFilm) {
                activity.viewModel.resetDownloadEpisode(activity, fileBean)
            } else {
                activity.viewModel.resetDownloadFilm(activity, fileBean)
            }
        } else {
            activity.viewModel.resetDownloadEpisode(activity, fileBean)
        }
    }
}
