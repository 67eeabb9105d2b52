/*
 * Serializable VIP auto-renewal popup info with data-class-like behaviour written out by hand:
 * positional componentN accessors, copy, and value equality and hashing over all six constructor
 * fields. The remind flag is private and reachable only through getRemind and setRemind. toString
 * builds its text from encoded pieces held in the private companion object.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.base.bean.EncodedStringDecoder
import java.io.Serializable

/**
 * VIP自动续约弹窗信息
 */
class RenewRemindBean (
    var expireAfter: Int?,
    // 会员月份数
    var months: Int?,
    // 原价
    var originalPrice: Int?,
    // 是否弹窗
    private var remind: Boolean?,
    // 续费价格
    var renewPrice: Int?,
    // 月份单位
    var unit: String?
):Serializable{

    /**
     * component1 to component6 follow constructor order, so a six-name destructuring declaration
     * unpacks expireAfter through unit.
     */
    operator fun component1(): Int? = expireAfter

    operator fun component2(): Int? = months

    operator fun component3(): Int? = originalPrice

    operator fun component4(): Boolean? = remind

    operator fun component5(): Int? = renewPrice

    operator fun component6(): String? = unit

    /**
     * Any parameter left out keeps the current value, including the private remind; the result is
     * always a new instance.
     */
    fun copy(
        expireAfter: Int? = this.expireAfter,
        months: Int? = this.months,
        originalPrice: Int? = this.originalPrice,
        remind: Boolean? = this.remind,
        renewPrice: Int? = this.renewPrice,
        unit: String? = this.unit
    ): RenewRemindBean = RenewRemindBean(expireAfter, months, originalPrice, remind, renewPrice, unit)

    fun getRemind(): Boolean? = remind

    fun setRemind(remind: Boolean?) {
        this.remind = remind
    }

    /**
     * Two beans are equal only when all six fields match, and a null equals a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenewRemindBean) return false
        if (expireAfter != other.expireAfter) return false
        if (months != other.months) return false
        if (originalPrice != other.originalPrice) return false
        if (remind != other.remind) return false
        if (renewPrice != other.renewPrice) return false
        if (unit != other.unit) return false
        return true
    }

    /**
     * Null fields count as 0, and each step multiplies by 31, with Int overflow wrapping silently;
     * with expireAfter 1 and every other field null, 1 is multiplied by 31 five times, giving
     * 28629151.
     */
    override fun hashCode(): Int {
        var result = (expireAfter?.hashCode() ?: 0) * 31
        result = (result + (months?.hashCode() ?: 0)) * 31
        result = (result + (originalPrice?.hashCode() ?: 0)) * 31
        result = (result + (remind?.hashCode() ?: 0)) * 31
        result = (result + (renewPrice?.hashCode() ?: 0)) * 31
        return result + (unit?.hashCode() ?: 0)
    }

    /**
     * Each label comes from a consecutive slice of ENCODED_STRINGS, starting at offsets 0, 28, 37,
     * 53, 62 and 75; together the slices cover all 82 entries.
     */
    override fun toString(): String {
        return EncodedStringDecoder.decode(ENCODED_STRINGS, 0, 28, 1770) + expireAfter +
            EncodedStringDecoder.decode(ENCODED_STRINGS, 28, 9, 2980) + months +
            EncodedStringDecoder.decode(ENCODED_STRINGS, 37, 16, 1627) + originalPrice +
            EncodedStringDecoder.decode(ENCODED_STRINGS, 53, 9, 1560) + remind +
            EncodedStringDecoder.decode(ENCODED_STRINGS, 62, 13, 2001) + renewPrice +
            EncodedStringDecoder.decode(ENCODED_STRINGS, 75, 7, 2121) + unit + ")"
    }

    private companion object {
        // Encoded text pieces of toString
        private val ENCODED_STRINGS = shortArrayOf(
            1720, 1679, 1668, 1679, 1693, 1720, 1679, 1671, 1667, 1668, 1678, 1704, 1679,
            1675, 1668, 1730, 1679, 1682, 1690, 1667, 1688, 1679, 1707, 1676, 1694, 1679, 1688, 1751, 2952, 2948, 3017,
            3019, 3018, 3024, 3020, 3031, 2969, 1655, 1659, 1588, 1577, 1586, 1596, 1586, 1589, 1594, 1591, 1547, 1577,
            1586, 1592, 1598, 1638, 1588, 1592, 1642, 1661, 1653, 1649, 1654, 1660, 1573, 2045, 2033, 1955, 1972, 1983,
            1972, 1958, 1921, 1955, 1976, 1970, 1972, 2028, 2149, 2153, 2108, 2087, 2080, 2109, 2164
        )
    }
}
