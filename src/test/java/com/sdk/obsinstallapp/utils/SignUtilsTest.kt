/*
 * Unit test of SignUtils: a signature computed for a timestamp two seconds old verifies even when
 * lower-cased, while one computed for an hour-old timestamp does not. The accepted age therefore
 * lies between two seconds and one hour.
 */
package com.sdk.obsinstallapp.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUtilsTest {

    @Test
    fun aSignatureVerifiesWithinTheToleranceAndNotAfterIt() {
        val params = mapOf<String, Any>("oaid" to "abc", "report_type" to "0")
        val signer = SignUtils()
        val sentAMomentAgo = (System.currentTimeMillis() - 2_000).toString()
        assertTrue(signer.verifySign(params, sentAMomentAgo, signer.computeSign(params, sentAMomentAgo).lowercase()))
        val sentAnHourAgo = (System.currentTimeMillis() - 3_600_000).toString()
        assertFalse(signer.verifySign(params, sentAnHourAgo, signer.computeSign(params, sentAnHourAgo)))
    }
}
