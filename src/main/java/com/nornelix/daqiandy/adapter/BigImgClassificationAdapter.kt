package com.nornelix.daqiandy.adapter

import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

/** A home row of wide covers (category type 3): the normal film card on a wider cover. */
class BigImgClassificationAdapter(list: MutableList<CategoryHomeContent>?, pageSource: String) :
    NormalClassificationAdapter(list, R.layout.item_big_img_classification, pageSource)
