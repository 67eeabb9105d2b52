/*
 * Applies the region and content-safe-mode flags from a successful init response to the repository
 * and notifies listeners. It stores the restricted-area flag and posts the same value on the
 * unavailable-show event, then records the previous safe mode before overwriting it. Only a
 * transition from off to on resets safe-mode config, clears the network cache and posts a refresh
 * event.
 */
package app.safemode

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.event.UnAvailableShowEvent
import com.nornelix.daqiandy.bean.InitAinitBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.daqiandy.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import app.util.NetCacheStore
import com.nornelix.base.ResState

class SafeModeUpdateLambda(
    private val settingsHolder: PhoneDataFeatureManager,
    private val result: ResState<InitAinitBean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Precondition: result must be ResState.Success, or this cast throws; a null areaBlock
        // counts as false.
        settingsHolder.repository.setRestrictedArea((result as ResState.Success<InitAinitBean>).data?.areaBlock == true)
        LiveEventBus.get(UnAvailableShowEvent.UNAVAILABLE_SHOW_EVENT, Boolean::class.javaPrimitiveType!!)
            .post((result as ResState.Success<InitAinitBean>).data?.areaBlock == true)
        // Read before the write below; reading afterwards would always hide the off-to-on
        // transition.
        val wasSafeMode = settingsHolder.repository.isContentSafeMode()
        settingsHolder.repository.setContentSafeMode((result as ResState.Success<InitAinitBean>).data?.contentSafeMode == true)
        if ((result as ResState.Success<InitAinitBean>).data?.contentSafeMode == true && !wasSafeMode) {
            // Switching into safe mode: reset settings and clear cached data before refreshing
            AppConfig.updateSafeMode(null)
            NetCacheStore.clearAll()
            LiveEventBus.get("refresh_safe_mode", String::class.java).post("1")
        }
    }
}
