package firebase

/**
 * The entry point that the analytics extensions (app.analytics2) hang on, as `FirebaseApp.INSTANCE`:
 * it stands for the app's default Firebase app, which [ComponentProvider] gives access to.
 */
class FirebaseApp private constructor() {
    companion object {
        @JvmField
        val INSTANCE = FirebaseApp()
    }
}
