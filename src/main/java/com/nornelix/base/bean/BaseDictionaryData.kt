package com.nornelix.base.bean

/** Base of the dictionary entries the server sends; it adds no fields of its own. */
open class BaseDictionaryData
