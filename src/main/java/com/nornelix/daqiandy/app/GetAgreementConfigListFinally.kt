package com.nornelix.daqiandy.app

/**复写域名- 域名检查结束-请求接口各协议文档URL finally*/
internal suspend fun getAgreementConfigListFinally(){
}
