/*
 * Renders a circular secondary icon button that navigates to the flex-options route. It appears
 * only while the view model's state flag is true. The flag comes from the view model's state flow,
 * which drives recomposition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin

import a_plugin.PluginNavigator
import a_plugin.AppTheme
import a_plugin.dimenDp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsFlexOptionsRoute
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun FlexOptionsEmbeddedPlugin(
    navigator: PluginNavigator,
    modifier: Modifier = Modifier,
) {
    val viewModel = koinViewModel<FlexOptionsPluginViewModel>()
    // Collection pauses when the lifecycle drops below STARTED, and each new state triggers
    // recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    AppTheme {
        // The state starts with the flag false, so nothing is drawn until the view model reports
        // an active program; when false, the plugin takes no space.
        if (uiState.shouldShowFlexOptionsButton) {
            FSBSecondaryTextIconButton(
                onClick = { navigator.navigate(MyGoalsFlexOptionsRoute()) },
                modifier = modifier
                    .padding(vertical = dimenDp(id = R.dimen.spacing_1s))
                    .testTag(FlexOptionsEmbeddedPluginTestTags.FLEX_OPTIONS_BUTTON_TAG),
                iconVector = ImageVector.vectorResource(id = R.drawable.ic_flex_options),
                shape = CircleShape,
            )
        }
    }
}
