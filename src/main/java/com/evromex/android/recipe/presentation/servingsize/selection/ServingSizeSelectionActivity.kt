/*
 * Hosts the serving-size selection screen by reading the detail info from the launching intent,
 * registering a back handler tied to this activity's lifecycle, and showing the Compose detail
 * page with that info.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeSelectionCallback
import a_plugin.ServingSizeSelectionDetailInfo
import a_plugin.applyTheme
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class ServingSizeSelectionActivity : MvvmActivity() {

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedState: Bundle?) {
        // Called ahead of super.onCreate, so theme setup comes first.
        applyTheme()

        super.onCreate(savedState)

        // A missing extra and a Parcelable of another type both end in IllegalStateException, so
        // launchers must put the info under this key.
        val info = intent.getParcelableExtra<Parcelable>("action data") as? ServingSizeSelectionDetailInfo
            ?: throw IllegalStateException("ServingSizeSelectionDetailInfo is null")
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = ServingSizeSelectionCallback(this, 0)
        )

        setContent {
            ServingSizeSelectionDetailPage(
                info = info,
                parentActivity = this
            )
        }
    }
}
