// Stand-in for the crash reporting SDK (package h8): MainActivity sets the user id on it (empty on
// logout). It keeps the id and sends nothing.
package h8

class CrashReporter private constructor() {
    var user: String = ""
        private set

    fun setUser(id: String) {
        user = id
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
