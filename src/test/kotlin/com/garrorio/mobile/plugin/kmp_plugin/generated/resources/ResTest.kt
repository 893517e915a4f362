/*
 * Checks the generated Res accessors against the packaged assets once the Compose resources
 * library has an Android context: the drawable count, a vector read as text, a PNG read as bytes,
 * and an unknown path reported as missing.
 */
package com.garrorio.mobile.plugin.kmp_plugin.generated.resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.MissingResourceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResTest {
    @Before
    fun provideContext() {
        // What the library's AndroidContextProvider does when the app starts.
        AndroidContextProvider.ANDROID_CONTEXT = RuntimeEnvironment.getApplication()
    }

    @Test
    fun everyDrawableAccessorIsServedFromTheAssets() = runBlocking {
        // Changes whenever a drawable is added or removed.
        assertEquals(49, Res.allDrawableResources.size)
        // XML drawables are read as plain text, so a vector file contains its "<vector" root tag.
        assertTrue(Res.readBytes("drawable/achievement.xml").decodeToString().contains("<vector"))
        assertTrue(Res.readBytes("drawable/weight_chart.png").isNotEmpty())
    }

    @Test(expected = MissingResourceException::class)
    fun aMissingDrawableIsReported() {
        // getUri of a path with no resource throws MissingResourceException, which the annotation
        // expects.
        Res.getUri("drawable/unknown.xml")
    }
}
