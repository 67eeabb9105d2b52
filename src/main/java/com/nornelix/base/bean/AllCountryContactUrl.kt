/*
 * Bean holding the Telegram and WhatsApp links, compared and hashed by those two strings only.
 */
package com.nornelix.base.bean

data class AllCountryContactUrl(
    var telegram_url: String?,//跳转链接
    var whatsapp_url: String?//跳转链接
) : BaseDictionaryData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllCountryContactUrl) return false

        if (telegram_url != other.telegram_url) return false
        if (whatsapp_url != other.whatsapp_url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null link hashes as 0, so two null links give 31*0+0 = 0.
        var result = telegram_url?.hashCode() ?: 0
        result = 31 * result + (whatsapp_url?.hashCode() ?: 0)
        return result
    }
}
