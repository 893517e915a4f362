@file:JvmName("RecipeDetailsContent")

package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.evromex.android.recipe.presentation.composable.header.HeaderImageHeight
import com.garrorio.evromex.R

/**
 * The small width is used for the status placeholder rows, and the large width for the buttons
 * skeleton.
 */
val SkeletonWidthSmall = 144.dp
val SkeletonWidthLarge = 224.dp

/**
 * Displays the status section of the recipe details: three loading skeletons while the state is loading,
 * otherwise the status items built from the loaded data.
 *
 * @param state The loading or loaded status data.
 * @param isUserPremiumUser Whether the logged in user is a premium user.
 * @param recipeId The id of the displayed recipe.
 * @param modifier Modifier to be applied to the column.
 */
@Composable
fun RecipeStatusSection(
    state: RecipeTopAppBarState<StatsViewModel>,
    isUserPremiumUser: Boolean,
    recipeId: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
    ) {
        when (state) {
            is LoadingState -> {
                // While loading, exactly three placeholder rows are shown, regardless of how many
                // status items the loaded data later produces.
                repeat(3) {
                    LoadingSkeleton(
                        loading = true,
                        width = SkeletonWidthSmall,
                        height = StatusSkeletonHeight,
                    ) {}
                }
            }
            is LoadedState -> {
                // The status items are built from the stats, the premium flag and the recipe id.
                RecipeStatusItems(rememberStatusItems(state.data, isUserPremiumUser, recipeId))
            }
        }
    }
}

/**
 * Displays the recipe header: the header image next to a column with the scaling, title, details,
 * header actions, status section and buttons. Each part is shown as a skeleton while the state is loading.
 *
 * @param state The loading or loaded recipe data.
 * @param recipeId The id of the displayed recipe.
 * @param recipeHeaderActions Actions triggered from the header.
 * @param headerActionsEnabled Passed on to the header action bar.
 * @param videoPlayerMediaSourceFactory Media source factory for the header media.
 * @param paddingValues Outer padding; its start and end parts are added to the row padding.
 * @param modifier Modifier to be applied to the row.
 * @param onSetQuantity Callback passed on to the scaling handler.
 * @param onShowQuantity Callback passed on to the header buttons.
 */
@Composable
fun RecipeHeaderSection(
    state: RecipeTopAppBarState<RecipeUiModel>,
    recipeId: String,
    recipeHeaderActions: RecipeHeaderActions,
    headerActionsEnabled: Boolean,
    videoPlayerMediaSourceFactory: MediaSourceFactory,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    onSetQuantity: (RecipeScaling) -> Unit = {},
    onShowQuantity: (RecipeScaling) -> Unit = {},
) {
    val layoutDirection = LocalLayoutDirection.current
    // Only the start and end parts of paddingValues are used, resolved for the current layout
    // direction so they swap in RTL. Top and bottom use headerPadding alone.
    Row(
        modifier = modifier
            .background(appTheme().colors.background, RectangleShape)
            .padding(
                start = paddingValues.calculateStartPadding(layoutDirection) + headerPadding(),
                top = headerPadding(),
                end = paddingValues.calculateEndPadding(layoutDirection) + headerPadding(),
                bottom = headerPadding(),
            ),
    ) {
        val isLoading = state is LoadingState
        // The image and the column both have weight 1f, so they split the row width equally.
        LoadingSkeleton(
            loading = isLoading,
            modifier = Modifier.weight(1f).testTag("recipeHeaderImage"),
            height = HeaderImageHeight,
            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r)),
        ) {
            RecipeHeaderMedia(state, videoPlayerMediaSourceFactory, recipeHeaderActions)
        }

        Column(
            modifier = Modifier
                .padding(start = headerPadding(), end = headerPadding(), bottom = itemBottomSpacing())
                .weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            val isLoaded = state is LoadedState
            // The scaling handler has no skeleton, so the loading layout has no row for it.
            if (isLoaded) {
                // The cast is needed because isLoaded is a separate Boolean, which does not
                // smart-cast state.
                RecipeScalingHandler((state as LoadedState).data, onSetQuantity, paddingValues)
            }

            LoadingSkeleton(
                loading = isLoading,
                modifier = Modifier.padding(top = itemTopSpacing()),
                width = TitleSkeletonWidth,
                height = TitleSkeletonHeight,
            ) {
                RecipeHeaderTitle(state, recipeHeaderActions)
            }

            LoadingSkeleton(
                loading = isLoading,
                modifier = Modifier.fillMaxWidth().padding(top = itemTopSpacing(), bottom = itemBottomSpacing()),
                height = DetailsSkeletonHeight,
            ) {
                RecipeHeaderDetails(state, recipeHeaderActions)
            }

            // actionData stays null while loading.
            val loadedState = if (isLoaded) state as LoadedState else null
            val actionData = loadedState?.data?.header?.actionData
            // The action bar is shown during loading and is hidden after loading only when the
            // header is disabled.
            val showHeaderActions = when (state) {
                is LoadingState -> true
                is LoadedState -> !state.data.header.isDisabled
            }
            RecipeHeaderActionBar(
                actionData,
                recipeHeaderActions,
                headerActionsEnabled,
                showHeaderActions,
                Modifier.padding(bottom = itemBottomSpacing()),
            )

            // mapData keeps the loading or loaded state while passing only the stats. The premium
            // flag falls back to false until data is loaded.
            RecipeStatusSection(
                modifier = Modifier.padding(bottom = statusBottomSpacing()),
                state = state.mapData { recipe -> recipe.stats },
                isUserPremiumUser = state.dataOrNull()?.isUserPremiumUser ?: false,
                recipeId = recipeId,
            )

            LoadingSkeleton(
                loading = state is LoadingState,
                modifier = Modifier.fillMaxWidth(),
                width = SkeletonWidthLarge,
                height = ButtonsSkeletonHeight,
            ) {
                RecipeHeaderButtons(state, recipeHeaderActions, onShowQuantity)
            }
        }
    }
}
