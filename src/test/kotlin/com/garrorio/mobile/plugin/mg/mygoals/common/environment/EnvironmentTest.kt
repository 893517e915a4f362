package com.garrorio.mobile.plugin.mg.mygoals.common.environment

import a_plugin.Localization
import a_plugin.LocalizationService
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

// The language and time zone every request of the plugin carries.
@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {

    @Test
    fun theTimeZoneAScreenSetsIsTheOneRepositoriesSend() {
        val koin = koinApplication { modules(homeDocHeadersModule) }.koin
        assertNull(koin.get<TimeZoneProvider>().getTimeZoneHeader())
        koin.get<TimeZoneProvider>().setTimeZone("Europe/Vienna")
        assertEquals(mapOf("Time-Zone" to "Europe/Vienna"), koin.get<TimeZoneProvider>().getTimeZoneHeader())
    }

    @Test
    fun theLanguageIsTheAppsLocaleTagOrEnUsBeforeOneIsLoaded() {
        val localization = MutableStateFlow<Localization?>(null)
        val service = object : LocalizationService {
            override fun localization() = localization
        }
        assertEquals("en-US", supportedLangParam(service))
        localization.value = Localization(countryCode = "AT", languageCode = "de")
        assertEquals("de-AT", supportedLangParam(service))
    }
}
