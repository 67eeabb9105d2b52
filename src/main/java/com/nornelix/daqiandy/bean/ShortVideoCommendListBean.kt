package com.nornelix.daqiandy.bean

/** One recommended short video; no caller reads its fields. */
class ShortVideoCommendListBean
