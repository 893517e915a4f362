/*
 * Checks that supportedLangParam gives "en-US" while the LocalizationService holds null and the
 * loaded locale tag once one is set.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.environment

import a_plugin.Localization
import a_plugin.LocalizationService
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The language every request of the plugin carries.
@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {

    @Test
    fun theLanguageIsTheAppsLocaleTagOrEnUsBeforeOneIsLoaded() {
        // Starts as null, the state before a localization is loaded.
        val localization = MutableStateFlow<Localization?>(null)
        val service = object : LocalizationService {
            override fun localization() = localization
        }
        assertEquals("en-US", supportedLangParam(service))
        localization.value = Localization(countryCode = "AT", languageCode = "de")
        // With languageCode "de" and countryCode "AT" the tag is "de-AT", language first.
        assertEquals("de-AT", supportedLangParam(service))
    }
}
