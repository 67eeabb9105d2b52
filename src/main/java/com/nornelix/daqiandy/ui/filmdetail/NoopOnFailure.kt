package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/** 失败回调的空实现 */
private suspend fun noopOnFailure(ex: HandleException) {}
