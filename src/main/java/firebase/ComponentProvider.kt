package firebase

import android.content.Context

/** Gives the components of the default Firebase app that [FirebaseApp] stands for. */
object ComponentProvider {
    /** The default Firebase app's components; Firebase must have been initialised. */
    @JvmStatic
    fun provide(app: FirebaseApp): Components = Components(com.google.firebase.FirebaseApp.getInstance())

    class Components(private val app: com.google.firebase.FirebaseApp) {
        fun getContext(): Context = app.applicationContext
    }
}
