/*
 * Shows a Compose screen listing devices and accessories taken from the intent's "action data"
 * extra, and closes by finishing the activity.
 */
package com.evromex.android.recipe.presentation.devices.accessories.view

import android.os.Bundle
import android.os.Parcelable
import a_plugin.applyTheme
import androidx.activity.compose.setContent
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class DevicesAndAccessoriesActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // applyTheme runs before super.onCreate, so it takes effect before the base activity
        // builds anything.
        applyTheme()
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the extra is absent or is not ActionData.
        val actionData = intent.getParcelableExtra<Parcelable>("action data") as? ActionData
        setContent {

            // A null actionData gives empty lists, so the screen still renders.
            val devices = actionData?.devices ?: emptyList()
            val accessories = actionData?.accessories ?: emptyList()

            AccessoriesContent(
                viewState = this.screenState(),
                devices = devices,
                accessories = accessories,
                onClose = { finish() }
            )
        }
    }
}
