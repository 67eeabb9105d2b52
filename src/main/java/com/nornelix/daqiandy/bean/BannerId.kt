package com.nornelix.daqiandy.bean

/** Home tab (banner location) ids; the ids are placeholders, no caller shows their numbers. */
enum class BannerId(val value: Int) {
    SELETED(1),
    TV(2),
    FILM(3),
    ANIME(4)
}
