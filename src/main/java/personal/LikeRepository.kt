package personal

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.PersonalService
import com.nornelix.daqiandy.bean.PersonalLikeBean

/** The films a user has liked, shown on the personal centre. */
class LikeRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(PersonalService::class.java)

    suspend fun getLikeVideos(params: HashMap<String, String>): ResState<PersonalLikeBean> = executeResp(mService.getLikeList(params))
}
