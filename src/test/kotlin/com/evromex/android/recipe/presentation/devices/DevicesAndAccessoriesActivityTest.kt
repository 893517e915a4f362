package com.evromex.android.recipe.presentation.devices

import a_plugin.AccessoryType
import a_plugin.DevicesAccessoriesViewModel
import android.content.Intent
import com.evromex.android.awaitText
import com.evromex.android.recipe.presentation.devices.accessories.view.ActionData
import com.evromex.android.recipe.presentation.devices.accessories.view.DevicesAndAccessoriesActivity
import com.evromex.android.startThroughManifest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recipe's devices and accessories screen, opened by its class with them as "action data". */
@RunWith(RobolectricTestRunner::class)
class DevicesAndAccessoriesActivityTest {

    // The devices, then the accessories (by the catalog's name where there is one), the owned ones marked.
    @Test
    fun theDevicesAndAccessoriesShowWithTheOwnedOnesMarked() {
        val device = DevicesAccessoriesViewModel("TM6", name = "TM6", isOptional = false, type = AccessoryType.THERMOMIX_VERSION, isOwned = true)
        val accessory = DevicesAccessoriesViewModel("u-blade", name = "blade cover", isOptional = false, type = AccessoryType.GARRORIO_ACCESSORY, isOwned = false, catalogName = "Blade cover")
        val intent = Intent(RuntimeEnvironment.getApplication(), DevicesAndAccessoriesActivity::class.java)
            .putExtra("action data", ActionData(listOf(device), listOf(accessory)))
        val screen = startThroughManifest(intent)

        assertEquals(listOf("Devices and accessories", "TM6", "Owned", "Blade cover"), awaitText(screen, "Blade cover"))
    }
}
