package app.safemode

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.event.UnAvailableShowEvent
import com.nornelix.daqiandy.bean.InitAinitBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.event.BlackListDialogShowEvent
import com.nornelix.daqiandy.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import app.util.NetCacheStore
import com.nornelix.base.ResState

class SafeModeRefreshLambda(
    private val settingsHolder: PhoneDataFeatureManager,
    private val initBean: InitAinitBean,
    private val result: ResState<InitAinitBean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null areaBlock counts as false, both stored and posted.
        settingsHolder.repository.setRestrictedArea(initBean.areaBlock == true)
        LiveEventBus.get(UnAvailableShowEvent.UNAVAILABLE_SHOW_EVENT, Boolean::class.javaPrimitiveType!!).post(initBean.areaBlock == true)
        // The server's id for this device (the guid later requests and sign-out send).
        initBean.guid?.takeIf { it.isNotEmpty() }?.let { settingsHolder.repository.saveServiceOauthId(it) }
        if (initBean.inBlacklist == true) {
            LiveEventBus.get<Any>(BlackListDialogShowEvent.BLACK_LIST_DIALOG).post(BlackListDialogShowEvent())
        }
        // Read before setContentSafeMode overwrites it, so the reset below runs only when safe
        // mode turns on.
        val wasSafeMode = settingsHolder.repository.isContentSafeMode()
        // Precondition: result must be ResState.Success, or this cast throws; a null data reads
        // as false.
        settingsHolder.repository.setContentSafeMode((result as ResState.Success<InitAinitBean>).data?.contentSafeMode == true)
        if ((result as ResState.Success<InitAinitBean>).data?.contentSafeMode == true && !wasSafeMode) {
            // Switching into safe mode: reset settings and clear cached data before refreshing
            AppConfig.updateSafeMode(null)
            NetCacheStore.clearAll()
            LiveEventBus.get("refresh_safe_mode", String::class.java).post("1")
        }
    }
}
