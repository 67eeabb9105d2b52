// Stand-in for the analytics SDK's info helper (package jc): MainActivity logs what it answers.
// No SDK is loaded here, so it answers an empty text.
package jc

object TaHelper {
    @JvmStatic
    fun getInfo(): String = ""
}
