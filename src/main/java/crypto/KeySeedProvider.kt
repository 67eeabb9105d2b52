package crypto

import com.nornelix.base.BaseApplication

/** The seed of the local event-store key: the app's package name. */
object KeySeedProvider {
    @JvmStatic
    fun getSeed(): String = BaseApplication.getAppContext().packageName
}
