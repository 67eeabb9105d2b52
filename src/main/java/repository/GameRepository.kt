package repository

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.GameService
import com.nornelix.daqiandy.bean.GameBean

/** The recommended games listed on the personal centre. */
class GameRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(GameService::class.java)

    /** Only packageName of the params goes out; it is the one query the endpoint takes. */
    suspend fun getGames(params: HashMap<String, String>): ResState<List<GameBean>> =
        executeResp(mService.getGameList(params["packageName"] ?: ""))
}
