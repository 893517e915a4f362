package com.evromex.android.recipe.presentation.missingAccessory

import a_plugin.MissingDevicesAction
import a_plugin.MissingDevicesDetails
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/**
 * The missing accessory page: the accessories the recipe needs that the user does not own, then the choice to go on
 * with what the user wanted ([MissingDevicesDetails.action]), handed back through [onResult] (no reload), or to close.
 * [resultLauncher] is the activity's, for the screens this page opens.
 */
@Composable
fun MissingAccessoryPage(
    model: MissingDevicesDetails?,
    resultLauncher: ActivityResultLauncher<Intent>,
    onResult: (Boolean, MissingDevicesAction?) -> Unit,
) {
    val activity = LocalActivity.current
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        IconButton(onClick = { activity?.finish() }) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        Text(stringResource(R.string.tmde_recipe_modal_accessorymissing_headline))
        Text(stringResource(R.string.tmde_recipe_modal_accessorymissing_subline), Modifier.padding(vertical = 8.dp))
        model?.requiredAccessories.orEmpty().forEach { Text(it.name.ifEmpty { it.notation }, Modifier.padding(vertical = 4.dp)) }
        Button(onClick = { onResult(false, model?.action); activity?.finish() }, Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.tmde_general_button_continue))
        }
    }
}
