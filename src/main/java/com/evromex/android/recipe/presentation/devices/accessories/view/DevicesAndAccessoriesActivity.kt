package com.evromex.android.recipe.presentation.devices.accessories.view

import android.os.Bundle
import android.os.Parcelable
import base.BaseActivity
import devices.AccessoriesContent
import model.ActionData
import ui.setAppContent

class DevicesAndAccessoriesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        d.s_2.b(this)
        super.onCreate(savedInstanceState)
        // The safe cast gives null, not an exception, when the extra is missing or not ActionData.
        val actionData = intent.getParcelableExtra<Parcelable>("action data") as? ActionData
        setAppContent {

            // Without action data, both lists fall back to empty.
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
