/*
 * Renders the approach detail screen: a top bar with a back action, then a scrolling column with
 * title, summary, tactics, a divider and an optional text block. ApproachDetailScreen gets an
 * ApproachDetailViewModel from Koin, passing the approach id as an injection parameter. It
 * collects the view model's state with lifecycle awareness and hands each snapshot to the
 * stateless ApproachDetailContent. Because the content takes only plain state and a callback, the
 * preview drives it with sample data and no view model.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail

import a_plugin.AppTheme
import a_plugin.BackButton
import a_plugin.ShimmerText
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTactics
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlock
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateless: the layout comes only from state, and inside this function onBackClicked is wired
 * only to the top bar.
 */
@Composable
private fun ApproachDetailContent(
    state: ApproachDetailUiState,
    onBackClicked: () -> Unit
) {
    // The container's two lambda parameters are ignored here.
    MyGoalsAppContainer { _, _ ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                DemoTopBar(
                    "",
                    R.drawable.ic_arrow_left,
                    false,
                    onBackClicked,
                )
            },
            containerColor = appColors().background.primary,
            contentWindowInsets = WindowInsets(0),
        ) { insets ->
            ProvideShimmerProgress {
                // Scaffold insets are zeroed, so the column applies the scaffold's top bar padding
                // and adds navigation bar padding itself. The horizontal padding sits before
                // verticalScroll and stays fixed, while the navigation bar padding sits after it
                // and scrolls with the content, letting the last item clear the bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = insets)
                        .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding(),
                ) {
                    // Top gap uses the same spacing resource as the horizontal padding.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))

                    // Title and summary are nullable strings passed straight to ShimmerText.
                    ShimmerText(
                        text = state.title,
                        modifier = Modifier.fillMaxWidth(),
                        style = appTypography().headline,
                        color = appColors().text.primary,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))

                    ShimmerText(
                        text = state.summary,
                        modifier = Modifier.fillMaxWidth(),
                        style = appTypography().body,
                        color = appColors().text.secondary,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                    // The tactics section and the optional block below both receive the same
                    // isLoading flag.
                    OverviewApproachTactics(
                        uiState = state.tacticsUiState,
                        isLoading = state.isLoading,
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                    HorizontalDivider(
                        thickness = 0.33.dp,
                        color = appColors().surface.divider,
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                    // The null check smart-casts this val property. With no block, the spacers
                    // around it still render, so the bottom gap stays.
                    if (state.optionalTextBlockUiState != null) {
                        OverviewOptionalTextBlock(
                            uiState = state.optionalTextBlockUiState,
                            isLoading = state.isLoading,
                        )
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)))
                }
            }
        }
    }
}

/**
 * Runs once per provider value with a no-op back callback, wrapped in AppTheme.
 */
@FontScalePreviews
@Composable
private fun ApproachDetailContentPreview(
    @PreviewParameter(ApproachDetailPreviewParameterProvider::class)
    state: ApproachDetailUiState
) {
    AppTheme {
        ApproachDetailContent(state) {}
    }
}

/**
 * Takes the approach id to load and a back callback, which goes both to BackButton and to the
 * content's top bar.
 */
@Composable
fun ApproachDetailScreen(approachId: String, onBackClicked: () -> Unit) {
    BackButton({ onBackClicked() }, false)
    // The instance is retained by the current ViewModelStoreOwner, so recompositions reuse it and
    // do not resolve a new one.
    val viewModel = koinViewModel<ApproachDetailViewModel> {
        parametersOf(approachId)
    }
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen through the delegated property.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ApproachDetailContent(state, onBackClicked)
}
