/*
 * Sorts the app into regions by its channel string from AppInfoUtils and picks currency-formatted
 * strings to match. The two formatting methods read the channel from DqApplication.instance, not
 * from the passed context, and use the context only to load the string. Brazil is tested first,
 * then Pakistan, and every other channel falls back to the default format.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication

object AFUtils {

    /**
     * Formats an integer price; for example, channel "PakA" fails the Brazil test and so gets
     * pakistan_moeny_unit with the price filled in.
     */
    fun getNationalGoldCoinSymbolString(context: Context, price: Int): String {
        return if (isBrazil(DqApplication.instance)) {
            context.getString(R.string.pt_moeny_unit, price)
        } else if (isPakistan(DqApplication.instance)) {
            context.getString(R.string.pakistan_moeny_unit, price)
        } else{
            context.getString(R.string.moeny_unit, price)
        }
    }

    /**
     * Same region choice as the Int version, but it inserts preformatted text into the matching _s
     * string.
     */
    fun getNationalGoldCoinSymbolStrings(context: Context, text: String): String {
        return if (isBrazil(DqApplication.instance)) {
            context.getString(R.string.pt_moeny_unit_s, text)
        } else if (isPakistan(DqApplication.instance)) {
            context.getString(R.string.pakistan_moeny_unit_s, text)
        } else{
                context.getString(R.string.moeny_unit_s, text)
        }
    }

    fun isBrazil(context: Context): Boolean {
        // getChannel is called up to three times, and the first match ends the check.
        return AppInfoUtils.getChannel(context) == "OndaOrganic" || AppInfoUtils.getChannel(context) == "OndaPaid" || AppInfoUtils.getChannel(context) == "Cinegato"
    }

    fun isUnGoogleIndia(context: Context): Boolean {
        // "OndaOrganic" and "OndaPaid" also satisfy isBrazil, so those channels return true from
        // both methods.
        return AppInfoUtils.getChannel(context) == "India" || AppInfoUtils.getChannel(context) == "OndaOrganic" || AppInfoUtils.getChannel(context) == "OndaPaid"
    }

    fun isPakistan(context: Context): Boolean {
        return AppInfoUtils.getChannel(context) == "PakA"
    }

    fun isIndia(context: Context): Boolean {
        // Anything not Brazil or Pakistan counts as India: "FoxA" or an unknown channel gives
        // true, "PakA" gives false.
        return !isBrazil(context) && !isPakistan(context)
    }

    fun isFoxVersion(context: Context): Boolean {
        return AppInfoUtils.getChannel(context) == "FoxA"
    }

    fun showAf(context: Context): Boolean {
        // Returns false whatever the context.
        return false;
    }
}
