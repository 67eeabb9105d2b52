package com.nornelix.daqiandy.bean

import java.io.Serializable

/** The stored film-share gold reward; no caller reads its fields. */
class FilmShareGoldBean : Serializable
