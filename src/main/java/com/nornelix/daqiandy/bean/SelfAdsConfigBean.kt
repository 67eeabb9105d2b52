package com.nornelix.daqiandy.bean

import java.io.Serializable

/** One ad entry of the own-server ad configuration; no caller reads its fields. */
class SelfAdsConfigBean : Serializable
