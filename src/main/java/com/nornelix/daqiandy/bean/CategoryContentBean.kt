package com.nornelix.daqiandy.bean

/** One row of a shorts page; no caller reads its fields. */
class CategoryContentBean
