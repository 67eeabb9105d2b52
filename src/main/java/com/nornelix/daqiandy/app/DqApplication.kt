package com.nornelix.daqiandy.app

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.BaseApplication
import com.nornelix.daqiandy.bean.PushBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.tencent.mmkv.MMKV

/**
 * The app's Application: sets up storage, the event bus, the router, activity tracking and the
 * lifecycle reports, then starts the API domain check.
 */
class DqApplication : BaseApplication() {

    @get:JvmName("instanceContext")
    val context: Context get() = this

    fun app(): DqApplication = this

    /** The device id the server assigned (its oauth device id), kept by PhoneDataFeatureManager. */
    fun getGuid(): String = PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId()

    // Set up before the manifest's content providers run (androidx.startup starts SdkAInitializer there).
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        appContext = this
        MMKV.initialize(base)
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        startTime = System.currentTimeMillis()
        LiveEventBus.config().setContext(this).lifecycleObserverAlwaysActive(true).autoClear(false)
        registerActivityLifecycleCallbacks(ActivityTracker())
        ReportHelper.instance.registerLifecycleObserver()
        DomainLogicHelper.instance.initARouterOnIoThread()
        DomainLogicHelper.instance.startCheckDomain()
    }

    companion object {
        @get:JvmName("instanceProp")
        lateinit var instance: DqApplication
            private set

        @get:JvmName("appContextProp")
        lateinit var appContext: Context

        /** When the process started (ms). */
        var startTime = 0L

        /** Set once the server list has been fetched in this process. */
        var serverList = false

        /** The inviting user's id from the install referrer, until a login sends it. */
        var mReferrerUid: String? = null

        private var pushBean: PushBean? = null

        private var castState = 1

        @JvmStatic
        fun getInstance(): DqApplication = instance

        @JvmStatic
        fun instance(): DqApplication = instance

        val app: DqApplication get() = instance

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun appContext(): Context = appContext

        @JvmStatic
        fun getContext(): Context = appContext

        fun context(): Context = appContext

        @get:JvmName("contextProp")
        val context: Context get() = appContext

        fun applicationContext(): Context = appContext

        fun startTimeMs(): Long = startTime

        /** True when the selected server is not one of the cached servers. */
        fun isCustomServer(): Boolean = ServerConfig.domain !in ServerConfig.domains

        fun getPushBean(): PushBean? = pushBean

        fun setPushBean(bean: PushBean?) {
            pushBean = bean
        }

        /** An invite to report for the user once the main screen runs; null when there is none. */
        private var inviteUser: com.nornelix.daqiandy.bean.InviteUserBean? = null

        fun getInviteUser(): com.nornelix.daqiandy.bean.InviteUserBean? = inviteUser

        fun setInviteUser(bean: com.nornelix.daqiandy.bean.InviteUserBean?) {
            inviteUser = bean
        }

        fun getCastState(): Int = castState

        /**
         * Maps a brand video's URL to the URL it is played from. No mapping is set up in this app,
         * so callers play the URL as given.
         */
        fun getPhoneDataApi(context: Context): PhoneDataApi? = null

        fun setCastState(state: Int) {
            castState = state
        }
    }

    /** What [getPhoneDataApi] hands out: the play URL for a video URL, or null to keep it. */
    interface PhoneDataApi {
        fun getPlayUrl(url: String): String?
    }
}
