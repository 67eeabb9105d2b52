package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FilmUserStateBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.requestBody.FilmUserStateBody
import com.nornelix.daqiandy.ui.personal.PersonalHomeRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.tencent.mmkv.MMKV

/**
 * View model of the detail tab with the episodes, cast and similar films of a film. The episode
 * order (reversed or not) and the last chosen episode of each film are kept in MMKV, the last
 * episode under the film's id (the key the detail screen clears when it opens another season).
 */
class FragmentDetailNavSimilarViewModel : BaseViewModel() {

    /** The episode order and the episode to select in it. */
    data class EpisodeState(val isReversed: Boolean, val episodeId: String?)

    private val repository = FilmDetailRepository()
    private val kv by lazy { MMKV.defaultMMKV() }
    private var movie: MovieResult.MovieBean? = null
    private var movieId: Long = 0L
    private var userState: FilmUserStateBean? = null
    private var pageSource: String? = null

    /** (reversed, last chosen episode id) of the film once its seasons are known. */
    val pairData = MutableLiveData<Pair<Boolean, String>>()

    /** A newly chosen episode. */
    val episodeUpdates = MutableLiveData<EpisodeState>()

    /** (scroll to the selection, the order and selection) for redrawing the episode list. */
    val selectedEpisodeData = MutableLiveData<Pair<Boolean, EpisodeState>>()

    /** Films like this one. */
    val similarList = MutableLiveData<ArrayList<MovieResult.MovieBean>?>()

    /** The film's cast. */
    val actors = MutableLiveData<List<MovieResult.ActorBean>?>()

    /** Whether the bottom ad may be shown (not for premium VIP). */
    val adsToggle = MutableLiveData<Boolean>()

    /** The user's state for this film changed; read it with [getUserState]. */
    val playState = MutableLiveData<FilmUserStateBean?>()

    /** The user's like state for this film (see [FilmUserStateBean.isLike]). */
    val likeLiveData = MutableLiveData<FilmUserStateBean?>()

    /** The film of another season, loaded by [loadSeasonDetail]. */
    val seasonDetail = MutableLiveData<MovieResult.MovieBean?>()

    fun setMovieData(movie: MovieResult.MovieBean?) {
        this.movie = movie
    }

    fun updateMovieData(movie: MovieResult.MovieBean?) {
        setMovieData(movie)
        movie?.id?.let { movieId = it }
    }

    fun setMovieId(id: Long) {
        movieId = id
    }

    fun getMovieId(): Long = movieId

    fun setPageSource(source: String?) {
        pageSource = source
    }

    fun getUserState(): FilmUserStateBean? = userState

    /** Starts the user's state for the film afresh and tells the observers. */
    fun loadUserState() {
        launch({
            val result = PersonalHomeRepository().getFilmUserState(FilmUserStateBody(movieId))
            userState = if (result is ResState.Success) result.data else null
            playState.postValue(userState)
            likeLiveData.postValue(userState)
        })
    }

    private fun isReversed(id: Long) = kv.decodeBool("episode_reversed_$id", false)

    private fun lastEpisodeId(id: Long) = kv.decodeString(id.toString(), "") ?: ""

    /** Reads the saved order and last episode of film [id]. */
    fun loadSeasons(id: Long) {
        pairData.postValue(Pair(isReversed(id), lastEpisodeId(id)))
    }

    /** Redraws the episodes of film [id] in the saved order, scrolled to the last chosen one, in [owner]'s lifetime. */
    fun loadPlayback(id: Long, owner: FragmentActivity) {
        launch(owner, {
            selectedEpisodeData.postValue(Pair(true, EpisodeState(isReversed(id), lastEpisodeId(id))))
        })
    }

    /** Loads the similar films, shows the cast and decides on the bottom ad. */
    fun loadDetail() {
        actors.postValue(movie?.actors)
        adsToggle.postValue(!VipHelper.instance.isVipPremium)
        val id = movieId
        launch({
            val result = repository.getRecommend(id)
            if (result is ResState.Success) similarList.postValue(result.data?.let { ArrayList(it) })
        })
    }

    /** Saves the [reversed] order of film [movieId] and redraws the list, scrolled to the selection when [scrollToSelected]. */
    fun updateFavorite(scrollToSelected: Boolean, movieId: Long, reversed: Boolean) {
        kv.encode("episode_reversed_$movieId", reversed)
        selectedEpisodeData.postValue(Pair(scrollToSelected, EpisodeState(reversed, lastEpisodeId(movieId))))
    }

    /** Remembers [episodeId] as the chosen episode of film [movieId]. */
    fun selectEpisode(movieId: Long, episodeId: String) {
        kv.encode(movieId.toString(), episodeId)
        episodeUpdates.postValue(EpisodeState(isReversed(movieId), episodeId))
    }

    /** Loads the film of season [seasonId] into [seasonDetail]. */
    fun loadSeasonDetail(movieId: Long?, seasonId: Long?) {
        val id = seasonId ?: return
        launch({
            val result = repository.getMovie(hashMapOf("id" to id.toString()))
            if (result is ResState.Success) seasonDetail.postValue(result.data)
        })
    }

    /** Runs [block] for a logged-in user; otherwise starts the login. */
    fun checkLoginThen(activity: Activity, block: () -> Unit) {
        if (isLogin()) block() else doLogin(activity)
    }

    /** Starts the one-key login. */
    fun doLogin(activity: Activity) {
        LoginModelModel.getInstance().oneKeyLogin(activity)
    }
}
