package com.evromex.android.recipe.presentation.missingAccessory

import a_plugin.AccessoryType
import a_plugin.ActionIntents
import a_plugin.DevicesAccessoriesViewModel
import a_plugin.MissingDevicesAction
import a_plugin.MissingDevicesDetails
import android.app.Activity
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.startThroughManifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The missing accessory screen, opened by the action the recipe detail sends when accessories a recipe needs are missing. */
@RunWith(RobolectricTestRunner::class)
class MissingAccessoryActivityTest {

    // It lists the missing accessories; Continue hands back the action the user wanted, for the detail to run.
    @Test
    fun theMissingAccessoriesShowAndContinueHandsBackTheAction() {
        val missing = DevicesAccessoriesViewModel("a-1", name = "Blade cover", isOptional = false, type = AccessoryType.GARRORIO_ACCESSORY, isOwned = false)
        val details = MissingDevicesDetails(listOf(missing), MissingDevicesAction.ADD_TO_MY_WEEK)
        val screen = startThroughManifest(
            ActionIntents.createIntent(RuntimeEnvironment.getApplication(), "com.garrorio.evromex.ACTION_START_MISSING_ACCESSORY", details, null),
        )

        awaitText(screen, "Blade cover")
        click(screen, "Continue")

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("ADD_TO_MY_WEEK", shadowOf(screen).resultIntent.getStringExtra("missing accessory callback action"))
    }
}
