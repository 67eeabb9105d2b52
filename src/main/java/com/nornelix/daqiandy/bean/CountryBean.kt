package com.nornelix.daqiandy.bean

/** 国家区号; regexRule checks a phone number of the country. */
data class CountryBean(
    var countryName: String?,
    var countryCode: String?,
    var phoneCode: String?,
    var regexRule: String?,
    var section: String?,
)
