package com.evromex.android.accountweb.presentation.login.localization

import a_plugin.ActionIntents
import a_plugin.KeyValueRepository
import a_plugin.KeyValueStore
import a_plugin.Localization
import a_plugin.LocalizationService
import a_plugin.RepositoryNameProvider
import android.app.Activity
import android.widget.TextView
import com.evromex.android.startThroughManifest
import com.evromex.android.storeLocalization
import com.evromex.android.tap
import com.garrorio.evromex.R
import com.evromex.android.idleUntil
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The market picker, started by the action the sign-in screens send. */
@RunWith(RobolectricTestRunner::class)
class MarketPickerTest {

    @Test
    fun aPickedMarketIsStoredAsTheAppsLocalizationAndTheSignInFollows() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_SELECT_LOCALE", null, null)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        val screen = controller.get() as LocalizationConfigActivity
        val dropdown = screen.binding.marketDropdown
        idleUntil { dropdown.count > 0 }

        // One entry per country of the app's localization config, by name; the device's country
        // (US here) is selected.
        val names = (0 until dropdown.count).map { dropdown.getItemAtPosition(it) as String }
        assertEquals(listOf("Austria", "Germany", "Ireland", "Switzerland", "United Kingdom", "United States"), names)
        assertEquals("United States", names[dropdown.selectedItemPosition])

        dropdown.setSelection(names.indexOf("Switzerland"))
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the background, where the markets load again, the picked market stays picked.
        controller.pause().stop().restart().resume()
        idleUntil { screen.presenterLazy.value.marketsState.value.isNotEmpty() }
        assertEquals("Switzerland", dropdown.selectedItem)
        // Turned, the picked market stays picked.
        val turned = controller.recreate().get() as LocalizationConfigActivity
        idleUntil { turned.presenterLazy.value.marketsState.value.isNotEmpty() }
        assertEquals("Switzerland", turned.binding.marketDropdown.selectedItem)
        assertTrue(turned.binding.saveButton.isEnabled)
        turned.binding.saveButton.tap()
        idleUntil { turned.isFinishing }

        val koin = GlobalContext.get()
        val store = koin.get<KeyValueRepository>()
        // The market's first language is the language the screens read.
        assertEquals("de-CH", koin.get<RepositoryNameProvider>().getRepositoryName())
        assertEquals("CH", store.getValue("market country code", ""))
        assertEquals("CH", store.getValue("country code", ""))
        assertEquals("true", store.getValue("MARKET_SELECTION_COMPLETED", ""))
        // The app's localization (the server addresses, the My goals language) is the picked one.
        assertEquals(Localization("CH", "de-CH"), koin.get<LocalizationService>().localization().value)
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", shadowOf(turned).nextStartedActivity.action)
        assertTrue(turned.isFinishing)
    }

    // The save button is off while the markets load: the layout turns it off with gbEnabled, as GarrorioButton reads no android:enabled.
    @Test
    fun theSaveButtonIsOffWhileTheMarketsLoad() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_SELECT_LOCALE", null, null)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).create().start().resume().get()
            as LocalizationConfigActivity

        assertEquals(0, screen.binding.marketDropdown.count)
        assertFalse(screen.binding.saveButton.isEnabled)
    }

    // The save button's text has another colour while it is off (no market picked yet) than when on.
    @Test
    fun theSaveButtonLooksOffWhileItIsOff() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_SELECT_LOCALE", null, null)
        val screen = startThroughManifest(intent) as LocalizationConfigActivity
        val text = screen.binding.saveButton.requireViewById<TextView>(R.id.text)

        screen.binding.saveButton.isEnabled = false
        val off = text.currentTextColor
        screen.binding.saveButton.isEnabled = true
        assertNotEquals(off, text.currentTextColor)
    }

    // Saving the market the picker offers keeps the language the app holds when the market has it (fr-CH), not its first one.
    // Austria, offered first in the list, is saved too.
    @Test
    @Config(qualifiers = "fr-rCH")
    fun savingTheOfferedMarketKeepsTheLanguageTheAppHoldsWhenTheMarketHasIt() {
        // Nothing picked yet: the device's language and country (the stored values are dropped before and after).
        val dropStored = { listOf("LOCALE_KEY", "country code").forEach { GlobalContext.get().get<KeyValueStore>().remove(it).blockingAwait() } }
        dropStored()
        try {
            val app = RuntimeEnvironment.getApplication()
            val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_SELECT_LOCALE", null, null)
            // The device's market, then Austria with de-AT stored (its market's only language is de-DE).
            for ((country, market, language) in listOf(Triple("CH", "Switzerland", "fr-CH"), Triple("AT", "Austria", "de-DE"))) {
                if (country == "AT") storeLocalization(country, "de-AT")
                val screen = startThroughManifest(intent) as LocalizationConfigActivity
                val dropdown = screen.binding.marketDropdown
                idleUntil { dropdown.count > 0 }
                assertEquals(market, dropdown.selectedItem)

                screen.binding.saveButton.tap()
                idleUntil { screen.isFinishing }
                assertEquals(language, GlobalContext.get().get<RepositoryNameProvider>().getRepositoryName())
                assertEquals(country, GlobalContext.get().get<KeyValueRepository>().getValue("country code", ""))
            }
        } finally {
            dropStored()
        }
    }
}
