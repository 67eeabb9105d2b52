/*
 * Maps the app's install channel, read through AppInfoUtils.getChannel, to a region by exact
 * membership in fixed name sets. That region picks the money-unit string resource, a two-letter
 * country code and, together with the language setting, the locale used for number formatting.
 * Every check reads the channel again rather than caching it. The shown sets share no names, so
 * the differing check order between the unit methods and getCountryCode gives the same region
 * either way. Any other channel falls back to the default unit string and "IN".
 */
package app.util

import android.content.Context
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {

    /**
     * Channel names are matched exactly and case-sensitively, so a channel outside these sets is
     * treated as the default region.
     */
    val brCampaigns =
        setOf(
            "OndaOrganic",
            "OndaPaid",
            "Cinegato",
            "FilmeTela",
            "CinegatoOrganic",
            "Cinegato2",
            "Cinegato3",
            "BRGoogle1",
            "BRGoogle2",
            "BRGoogle3",
            "BRGoogle4",
            "BRGoogle5",
            "BRGoogle6",
            "BRGoogle7",
            "BRGoogle8",
            "BRGoogle9",
            "BRGoogle10",
            "BRGoogle11"
        )
    val bdCampaigns = setOf("BD")
    val mxCampaigns = setOf("PeliFacil1", "OjoCine", "Cuevana", "MXGoogle1", "MXGoogle2", "MXGoogle3", "MXGoogle4")
    val pkCampaigns = setOf("PakA")


    fun isBrazil(context: Context): Boolean {
        val channelName = AppInfoUtils.getChannel(context)
        return brCampaigns.contains(channelName)
    }

    /**
     * "FoxA" is in none of the region sets, so getCountryCode returns "IN" for it.
     */
    fun isFoxA(context: Context): Boolean {
        val channelName = AppInfoUtils.getChannel(context)
        return channelName == "FoxA"
    }


    fun isPakistan(context: Context) : Boolean{
        val channelName = AppInfoUtils.getChannel(context)
        return pkCampaigns.contains(channelName)
    }

    fun isBangladesh(context: Context) : Boolean{
        val channelName = AppInfoUtils.getChannel(context)
        return bdCampaigns.contains(channelName)
    }

    fun isMexico(context: Context) : Boolean{
        val channelName = AppInfoUtils.getChannel(context)
        return mxCampaigns.contains(channelName)
    }

    /**
     * 格式化千位分隔符
     */
    fun formatThousands(value: Int): String {
        // Locale.US fixes comma grouping whatever the device locale is, e.g. 1234567 gives
        // "1,234,567" and -1234 gives "-1,234".
        return String.format(Locale.US, "%,d", value)
    }

    fun getMoneyUnitForAmount(
        context: Context,
        amount: Int,
    ) : String {
        // The region comes from the application context, while the passed context only resolves
        // the string resource.
        if (isBrazil(DqApplication.getAppContext())) {
            return context.getString(R.string.pt_money_unit_s, formatThousands(amount))
        } else if (isPakistan(DqApplication.getAppContext())) {
            return context.getString(R.string.pakistan_money_unit_s, formatThousands(amount))
        } else if (isBangladesh(DqApplication.getAppContext())) {
            return context.getString(R.string.bangladesh_money_unit_s, formatThousands(amount))
        }else if(isMexico(DqApplication.getAppContext()) ){
            return context.getString(R.string.mexico_money_unit_s, formatThousands(amount))
        }
        // Used for every channel outside the four region sets.
        return context.getString(R.string.moeny_unit_s, formatThousands(amount))
    }

    /**
     * Same region choice as getMoneyUnitForAmount, but the text is inserted as given, with no
     * grouping applied.
     */
    fun getMoneyUnitForText(
        context: Context,
        text: String,
    ) : String {
        if (isBrazil(DqApplication.getAppContext())) {
            return context.getString(R.string.pt_money_unit_s, text)
        } else if (isPakistan(DqApplication.getAppContext())) {
            return context.getString(R.string.pakistan_money_unit_s, text)
        } else if (isBangladesh(DqApplication.getAppContext())) {
            return context.getString(R.string.bangladesh_money_unit_s, text)
        }else if (isMexico(DqApplication.getAppContext()) ){
            return context.getString(R.string.mexico_money_unit_s, text)
        }
        return context.getString(R.string.moeny_unit_s, text)
    }

    fun getCountryCode(context: Context):String{

        // A Brazil channel with language "pt" yields locale pt_BR in formatCurrencyDown.
        return if (isBrazil(context)) "BR"
        else if(isMexico(context)) "MX"
        else if (isPakistan(context)) "PK"
        else if (isBangladesh(context)) "BD"
        else "IN"
    }

    fun isOtherRegion(context:Context):Boolean{
        // True exactly when getCountryCode would return "IN".
        return (!isBrazil(context) && !isPakistan(context) && !isBangladesh(context) && !isMexico(context) )
    }

    fun getLanguageCode(): String {
        // "pt-BR" gives "pt". A null or empty setting gives "en".
        return AndroidHttpConfig.appLanguageSetting?.value?.takeIf { it.isNotEmpty() }
            ?.split("-")
            ?.getOrNull(0) ?: "en"

    }

    fun isBrazilOrMexico(context: Context): Boolean{
        return isBrazil(context) || isMexico(context)
    }

    fun formatCurrencyDown(amount: Double, context: Context, removeDecimalZeros: Boolean = false): String {
        val languageCode = getLanguageCode()
        val countryCode = getCountryCode(context)
        // For example, "pt" with "BR" formats with "." grouping and "," as the decimal separator.
        val locale = Locale(languageCode, countryCode)
        LogUtils.logInfo( "formatCurrencyDown locale:$languageCode-$countryCode")
        val numberFormat = NumberFormat.getNumberInstance(locale) as DecimalFormat
        // 设置最多显示两位小数，最少显示两位小数
        numberFormat.maximumFractionDigits = 2
        // Exactly two fraction digits are shown. RoundingMode.DOWN truncates toward zero, so
        // 12.999 gives "12.99" and -1.239 gives "-1.23" in a US-style locale.
        numberFormat.minimumFractionDigits = 2
        // 设置舍入模式为向下取整（RoundingMode.DOWN）
        numberFormat.roundingMode = RoundingMode.DOWN
        // 格式化并返回结果
        return if (removeDecimalZeros) {
            val formatted = numberFormat.format(amount)

            // Passes the locale's own separator so that comma-decimal output also loses an
            // all-zero fraction, e.g. "1.234,00" becomes "1.234".
            stripTrailingZeros(formatted, numberFormat.decimalFormatSymbols.decimalSeparator)
        } else{
            numberFormat.format(amount)
        }
    }

    /**
     * Removes the fraction only when every digit after the [separator] is zero: "1,234.00" becomes
     * "1,234", while "1.50" stays unchanged.
     */
    fun stripTrailingZeros(value: String, separator: Char = '.'): String {
        // 正则：匹配小数点后全是0
        val regex = (Regex.escape(separator.toString()) + "0+$").toRegex()
        // Escaping matters. An unescaped "." would match any character, so "100" would lose "00"
        // and become "1".
        return value.replace(regex, "")
    }



}
