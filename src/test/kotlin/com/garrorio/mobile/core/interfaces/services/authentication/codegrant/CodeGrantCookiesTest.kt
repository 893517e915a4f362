/*
 * Sets a cookie through the platform CookieManager, runs clearCodeGrantCookies in a coroutine and
 * checks that the coroutine finishes and the cookie is gone.
 */
package com.garrorio.mobile.core.interfaces.services.authentication.codegrant

import android.os.Looper
import android.webkit.CookieManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CodeGrantCookiesTest {
    @Test
    fun signingOutOfTheCodeGrantClearsTheWebViewCookies() {
        val cookies = CookieManager.getInstance()
        cookies.setCookie("http://127.0.0.1", "session=abc")
        assertEquals("session=abc", cookies.getCookie("http://127.0.0.1"))

        // The removal runs on the main thread, which is this test's: the looper has to run it.
        val clearing = CoroutineScope(Dispatchers.Unconfined).launch { clearCodeGrantCookies() }
        // Runs the queued main-thread work, after which the coroutine must have completed.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(clearing.isCompleted)
        assertNull(cookies.getCookie("http://127.0.0.1"))
    }
}
