/*
 * Serializable payload bundling DataPlateFormBean actions with device id, nullable uid and guid.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable
import java.util.ArrayList

data class UserActionsUploadReportBody(val actions:ArrayList<DataPlateFormBean>,val deviceId:String,val uid:Long?,val guid:String?):
    Serializable
