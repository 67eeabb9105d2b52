// Stand-in for retrofit-helper's @DomainName (not served by any registry): marks a service
// method with the name of the domain whose base URL it uses.
package com.king.retrofit.retrofithelper.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DomainName(val value: String)
