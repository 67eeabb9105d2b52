package util

/** Region sets that event reporting treats specially. */
object RegionConfig {
    /** ISO 3166 codes of the 27 EU member states. */
    @JvmField
    val EU_REGIONS: Set<String> = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
    )
}
