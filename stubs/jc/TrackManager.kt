// Stand-in for the analytics SDK's track manager (package jc): MainActivity starts it once the
// language dialog is done and tells it when the language changed. It records nothing and sends nothing.
package jc

class TrackManager private constructor() {
    var started = false
        private set
    var languageChanged = false
        private set

    fun start() {
        started = true
    }

    fun setLanguageChanged(changed: Boolean) {
        languageChanged = changed
    }

    companion object {
        private val instance = TrackManager()

        @JvmStatic
        fun getInstance(): TrackManager = instance
    }
}
