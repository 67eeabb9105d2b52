package com.nornelix.daqiandy.bean

/** A request body sent to the server; no caller sets its fields. */
class AppInitFirstOpenBodyKeyParamsBody
