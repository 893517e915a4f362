/*
 * Shows a screen where the user marks fasting days and saves them. FastingDaysScreen gets a
 * FastingDaysViewModel from Koin for one approach and tactic, observes its state, and passes
 * one-shot events on to the caller's error and saved callbacks. FastingDaysContent is stateless
 * and receives only values and lambdas, so the preview can render it without a view model. Day
 * taps go up as a list index to onFastingDayClicked, and the save button calls onSave. The view
 * model owns selection and saving, and this code only redraws from the state it emits.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_fasting_day
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_not_fasting_day
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import a_plugin.AppTheme
import a_plugin.BackButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun FastingDaysScreen(
    approachId: String, tacticId: String,
    onBackClicked: () -> Unit,
    onError: (Int) -> Unit,
    onSaved: () -> Unit,
) {
    // Gets the same onBackClicked callback that the top bar's navigation icon uses.
    BackButton({ onBackClicked() }, false)
    // Koin matches parametersOf values by position, and both values are Strings, so the view model
    // definition must read approachId first and tacticId second or the two ids get swapped.
    val viewModel = koinViewModel<FastingDaysViewModel> { parametersOf(approachId, tacticId) }
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new state value triggers recomposition of the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Events are handled as side effects instead of being stored in state. An error or a completed
    // save then reaches the caller as a callback rather than staying in the UI state.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            is FastingDaysUiEvent.OnError -> onError(event.errorResId)
            // OnSaved is matched by equality, as an object, while OnError is matched by type so
            // its errorResId can be read.
            FastingDaysUiEvent.OnSaved -> onSaved()
        }
    }
    // The method references bind to this viewModel instance, so item and button taps reach the
    // same view model whose state is shown here.
    FastingDaysContent(
        onBackClicked = onBackClicked,
        onSaveClicked = viewModel::onSave,
        isLoading = state.isLoading,
        days = state.days,
        onFastingDayClicked = viewModel::onFastingDayClicked
    )
}

/**
 * Renders the content with no-op callbacks, so only isLoading and days from the given state change
 * the output.
 */
@FontScalePreviews
@Composable
private fun FastingDaysContentPreview(
    state: FastingDaysUiState
) {
    AppTheme {
        FastingDaysContent(
            onBackClicked = {},
            onSaveClicked = {},
            isLoading = state.isLoading,
            days = state.days,
            onFastingDayClicked = {}
        )
    }
}

@Composable
private fun FastingDaysContent(
    onBackClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    isLoading: Boolean,
    days: List<FastingDayUiModel>,
    onFastingDayClicked: (index: Int) -> Unit,
) {
    // The save button shows its loading state while data is loading
    val buttonState = if (isLoading) Loading else Enabled
    // Both lambda parameters of the container are ignored. The Scaffold below uses zero content
    // insets, so its inner padding comes from the top and bottom bars.
    MyGoalsAppContainer { _, _ ->
        Scaffold(
            modifier = Modifier,
            containerColor = AppTheme.colors.background.primary,
            contentWindowInsets = WindowInsets(0),
            topBar = {
                DemoTopBar(
                    title = stringResource(R.string.tmde_mobile_mygoals_overview_fastingdays_title),
                    navigationIconRes = com.garrorio.evromex.R.drawable.ic_arrow_left,
                    showDivider = false,
                    onNavigationClick = onBackClicked
                )
            },
            bottomBar = {
                BottomActionBar(showDivider = false) { buttonModifier ->
                    FSBTextIconButton(
                        text = stringResource(R.string.tmde_general_button_save),
                        onClick = onSaveClicked,
                        modifier = buttonModifier,
                        state = buttonState
                    )
                }
            }
        ) { paddingValues ->
            ProvideShimmerProgress {
                // The Scaffold padding is applied first so the content clears the top bar and the
                // save bar, and the 16 dp side margin is added inside it.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_fastingdays_headline),
                        style = AppTheme.typography.headline,
                        color = AppTheme.colors.text.primary
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Each tap reports the tapped day's position in days rather than the day
                    // itself.
                    FastingDayItems(
                        days = days,
                        onFastingDayClicked = onFastingDayClicked
                    )
                    // A smaller 8 dp gap keeps the helper caption close to the day grid it
                    // explains.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_fastingdays_helpertext),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.text.secondary
                    )
                }
            }
        }
    }
}

@Composable
private fun FastingDayItems(
    days: List<FastingDayUiModel>,
    onFastingDayClicked: (index: Int) -> Unit,
) {
    // FlowRow moves items onto a new row when they do not fit the width. SpaceBetween spreads each
    // row's items to both edges; for example, seven 40 dp items take 280 dp before gaps are shared
    // out.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .itemBorder(
                borderColor = AppTheme.colors.border.primary,
                padding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
                borderShape = RoundedCornerShape(8.dp)
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Index is the position in days, so the view model must read indices in the same list
        // order. remember keyed on the callback and index keeps one lambda per item across
        // recompositions until either key changes.
        days.forEachIndexed { index, day ->
            FastingDayItem(
                value = day.label,
                isSelected = day.isSelected,
                onClick = remember(onFastingDayClicked, index) { { onFastingDayClicked(index) } }
            )
        }
    }
}

@Composable
private fun FastingDayItem(
    value: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable, so the bounded ripple is drawn inside the rounded 8 dp shape
    // and not the square 40 by 68 dp box.
    Column(
        modifier = modifier
            .size(width = 40.dp, height = 68.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selected days show the fasting icon in the accent tint, and other days show the
        // not-fasting icon in the secondary text color. Both icons have a null contentDescription,
        // so the label text carries the meaning.
        if (isSelected) {
            Icon(
                painter = painterResource(Res.drawable.ic_fasting_day),
                contentDescription = null,
                tint = AppTheme.colors.content.accent
            )
        } else {
            Icon(
                painter = painterResource(Res.drawable.ic_not_fasting_day),
                contentDescription = null,
                tint = AppTheme.colors.text.secondary
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The label has no explicit color, unlike the headline and helper text, so it takes
        // whatever content color the surrounding theme provides.
        Text(
            text = value,
            style = AppTheme.typography.label
        )
    }
}
