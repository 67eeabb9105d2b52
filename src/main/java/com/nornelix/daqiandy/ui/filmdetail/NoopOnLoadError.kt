package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/** 加载错误的空实现 */
private suspend fun noopOnLoadError(ex: HandleException) {}
