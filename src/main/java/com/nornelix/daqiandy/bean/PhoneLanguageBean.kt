package com.nornelix.daqiandy.bean

/** A language offered for the voice verification call: its label and the code sent. */
data class PhoneLanguageBean(
    var name: String,
    var value: String
)
