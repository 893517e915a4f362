/*
 * Renders the body of a health check card for a blocking item. It shows an optional
 * secondary-styled message, then a button column that animates in and out with state.isBlocking().
 * The button's label and click action are both chosen by comparing the state with three location
 * objects. Every click then calls onDismiss, whichever action ran. States other than those three
 * get an empty label and no action besides the dismissal.
 */
package a_plugin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckItem
import com.evromex.android.profile.presentation.remoteaccesssettings.LocationPermissionDeniedState
import com.evromex.android.profile.presentation.remoteaccesssettings.LocationPermissionNotRequestedState
import com.evromex.android.profile.presentation.remoteaccesssettings.LocationServicesOffState
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

/**
 * Content of a health check item: an optional message and, while the item is blocking,
 * a button that resolves the location issue.
 */
class RemoteAccessContent(
    private val state: HealthCheckItem.BlockingItem,
    private val onOpenSettings: () -> Unit,
    private val onRequestPermission: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    /**
     * Declared as a CardScope extension, so it can only be called inside a card's content.
     */
    @Composable
    fun CardScope.Content() {
        // A null resource id skips both the spacer and the text, so no gap is left when there is
        // no message.
        val messageResId = state.messageResId()
        if (messageResId != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
            AppText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(messageResId.toInt()),
                style = appTypography().detail,
                color = appColors().content.secondary,
            )
        }
        // The button column is composed only while the item is blocking, and it animates when that
        // changes.
        AnimatedVisibility(
            visible = state.isBlocking(),
            content = { ColumnContent() },
        )
    }

    @Composable
    private fun AnimatedVisibilityScope.ColumnContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
            FSBTextIconButton(
                onClick = {
                    when (state) {
                        LocationServicesOffState -> onOpenSettings()
                        LocationPermissionNotRequestedState -> onRequestPermission()
                        LocationPermissionDeniedState -> onOpenSettings()
                        else -> Unit
                    }

                    onDismiss()
                },
                modifier = Modifier.testTag("locationActionButton"),
                text = when (state) {
                    // The label branches mirror the click branches, so each state's text matches
                    // what the click does.
                    LocationServicesOffState -> stringResource(R.string.tmde_mobile_activitiesstatus_button_enableinsettings)
                    LocationPermissionNotRequestedState -> stringResource(R.string.tmde_mobile_activitiesstatus_button_grantpermission)
                    LocationPermissionDeniedState -> stringResource(R.string.tmde_mobile_activitiesstatus_button_allowinsettings)
                    else -> ""
                },
            )
        }
    }
}
