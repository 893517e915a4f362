/*
 * Hosts the in-app purchase screen inside its activity and turns its close and restore events into
 * activity results. It also supplies the top bar and the restore error dialog the screen uses.
 * InAppPurchaseScreenRouter supplies the callbacks, and InAppPurchaseTopBar picks between the two
 * close callbacks from the UI state.
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import a_plugin.AppTheme
import a_plugin.InAppPurchaseUIState
import a_plugin.fsbColors
import android.app.Activity
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R

/** The profile screens' theme. */
@Composable
fun ProfileTheme(content: @Composable () -> Unit) = AppTheme(content = content)

/**
 * The screen in its activity: closing cancels, closing the confirmation and a restored purchase
 * hand the membership screen RESULT_OK with "purchaseRestoredKey".
 */
@Composable
fun InAppPurchaseScreenRouter(retryAction: () -> Unit) {
    // The composition's context is cast to Activity, so the router has to be hosted directly by
    // one.
    val activity = LocalContext.current as Activity
    // A plain close sets no result, so the caller gets RESULT_CANCELED. The other two set
    // RESULT_OK before finish(), because the result is sent when the activity finishes. After a
    // purchase the key is false; after a restore it carries the restore outcome.
    InAppPurchaseScreenContainer(
        onCloseClicked = { activity.finish() },
        onSuccessCloseClicked = {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("purchaseRestoredKey", false))
            activity.finish()
        },
        onPurchaseRestored = { restored ->
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("purchaseRestoredKey", restored))
            activity.finish()
        },
        activity = activity,
    )
}

/** The top bar: a close button, which after a purchase closes the confirmation. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InAppPurchaseTopBar(
    inAppPurchaseUIState: InAppPurchaseUIState,
    onSuccessCloseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The close button's callback is chosen on each recomposition from isPurchaseSuccessful.
    TopAppBar(
        title = { Text(stringResource(R.string.tmde_commerce_subscription_title)) },
        navigationIcon = {
            IconButton(onClick = if (inAppPurchaseUIState.isPurchaseSuccessful) onSuccessCloseClicked else onCloseClicked) {
                // The close text serves as the icon's content description for screen readers.
                Icon(Icons.Filled.Close, stringResource(R.string.tmde_general_button_close))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = fsbColors().surface.background),
    )
}

/** Restore found no purchase on the server. */
@Composable
fun NoPurchaseFoundDialog(onDismissRequest: () -> Unit) {
    // The OK button and a tap outside both call onDismissRequest, and there is no dismiss button.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.tmde_mobile_subscription_restore_error_headline)) },
        text = { Text(stringResource(R.string.tmde_mobile_subscription_restore_error_subline)) },
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.tmde_general_button_ok)) } },
    )
}
