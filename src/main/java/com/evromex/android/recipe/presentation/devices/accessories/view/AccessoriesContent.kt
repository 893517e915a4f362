package com.evromex.android.recipe.presentation.devices.accessories.view

import a_plugin.DevicesAccessoriesViewModel
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import kotlinx.parcelize.Parcelize

/** The "action data" of the devices and accessories screen: a recipe's devices and its accessories. */
@Parcelize
class ActionData(
    val devices: List<DevicesAccessoriesViewModel>,
    val accessories: List<DevicesAccessoriesViewModel>,
) : Parcelable

/** The window the screen is shown in (its width decides the margins). */
@Composable
fun ComponentActivity.screenState(): WindowAdaptiveInfo = currentWindowAdaptiveInfo()

/**
 * The devices and accessories page: the devices, then the accessories, each by its name (the catalog's where it has
 * one), those the user owns marked as owned; the close button runs [onClose].
 */
@Composable
fun AccessoriesContent(
    viewState: WindowAdaptiveInfo,
    devices: List<DevicesAccessoriesViewModel>,
    accessories: List<DevicesAccessoriesViewModel>,
    onClose: () -> Unit,
) {
    val margin = if (viewState.windowSizeClass.minWidthDp >= 600) 48.dp else 16.dp
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = margin, vertical = 16.dp)) {
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.tmde_general_button_close)) }
        Text(stringResource(R.string.tmde_recipe_devices_accessories_title))
        (devices + accessories).forEach { item ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(item.catalogName ?: item.name, Modifier.weight(1f))
                if (item.isOwned) Text(stringResource(R.string.tmde_recipe_devices_accessories_owned))
            }
        }
    }
}
