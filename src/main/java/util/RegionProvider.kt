package util

import java.util.Locale

/** The user's region for event reports. */
object RegionProvider {
    /** The country of the default locale, upper case ("" when the locale has none). */
    @JvmStatic
    fun getRegion(): String = Locale.getDefault().country.uppercase(Locale.US)
}
