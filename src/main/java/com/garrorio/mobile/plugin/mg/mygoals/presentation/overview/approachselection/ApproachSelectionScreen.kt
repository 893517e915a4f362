/*
 * Shows a paged carousel of approach cards and lets the user confirm one. ApproachSelectionScreen
 * gets its view model from Koin, reads its state and one-off events, and turns each event into a
 * navigation callback. It passes the state and the view model's handlers down to the stateless
 * ApproachSelectionContent. ApproachSelectionContent lays out the top bar, the select button and
 * ApproachPicker. The picker reports the centred page back through onApproachChanged, and each
 * card shrinks according to its distance from the centre.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ApproachBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import a_plugin.AppTheme
import a_plugin.ShadowLevel
import a_plugin.fsbShadow
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.Loading
import kotlin.math.abs
import org.koin.compose.viewmodel.koinViewModel

/**
 * The stateful entry point. State comes in from the view model, user actions go back to it as
 * method references, and navigation happens only through the callbacks this function receives.
 */
@Composable
fun ApproachSelectionScreen(
    onBackClicked: () -> Unit,
    onApproachSelected: () -> Unit,
    onPhaseCompletionApproachSelected: () -> Unit,
    onLearnMoreClicked: (String) -> Unit,
    onError: (String) -> Unit
) {
    // System back and the top bar arrow both call onBackClicked, so the two paths behave the same.
    BackHandler { onBackClicked() }

    val viewModel: ApproachSelectionViewModel = koinViewModel()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen does not consume state while it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Each branch maps one event to its callback. OnLearnMoreClicked forwards the approach id and
    // OnError forwards the message text unchanged.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            ApproachSelectionUiEvent.OnApproachSelected -> onApproachSelected()
            ApproachSelectionUiEvent.OnPhaseCompletionApproachSelected -> onPhaseCompletionApproachSelected()
            is ApproachSelectionUiEvent.OnLearnMoreClicked -> onLearnMoreClicked(event.approachId)
            is ApproachSelectionUiEvent.OnError -> onError(event.message)
        }
    }

    // Only the state fields listed here reach the UI, and every user action is routed to the view
    // model rather than handled locally.
    ApproachSelectionContent(
        onBackClicked = onBackClicked,
        approaches = state.approaches,
        selectedApproachIndex = state.selectedApproachIndex,
        isLoading = state.isLoading,
        onSelectClicked = viewModel::onApproachConfirmed,
        onApproachChanged = viewModel::onApproachChanged,
        onLearnMoreClicked = viewModel::onLearnMoreClicked
    )
}

/**
 * Takes no view model, so the preview at the end of the file can drive it with fixed states.
 */
@Composable
private fun ApproachSelectionContent(
    onBackClicked: () -> Unit,
    approaches: List<OverviewPhaseApproach>,
    selectedApproachIndex: Int,
    isLoading: Boolean,
    onSelectClicked: () -> Unit,
    onApproachChanged: (Int) -> Unit,
    onLearnMoreClicked: (String) -> Unit
) {
    // isLoading changes only the select button's state. The picker and texts stay visible while
    // loading.
    val textFieldState: TextFieldState = if (isLoading) Loading else Enabled
    // The two lambda parameters supplied by MyGoalsAppContainer are not used here.
    MyGoalsAppContainer { _, _ ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                DemoTopBar(
                    title = stringResource(R.string.tmde_mobile_mygoals_overview_selectapproach_title),
                    navigationIconRes = com.garrorio.evromex.R.drawable.ic_arrow_left,
                    onNavigationClick = onBackClicked,
                )
            },
            bottomBar = {
                BottomActionBar(showDivider = true) { buttonModifier ->
                    FSBTextIconButton(
                        onClick = onSelectClicked,
                        modifier = buttonModifier,
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_selectapproach_button_select),
                        state = textFieldState,
                    )
                }
            },
            containerColor = AppTheme.colors.background.primary,
            contentWindowInsets = WindowInsets(0.dp)
        ) { innerPadding ->
            ProvideShimmerProgress {
                // innerPadding keeps the column clear of the top bar and the bottom action bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_4s)))
                    Text(
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_selectapproach_message_pickwhatfits),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)))
                    // weight(1f) gives the picker whatever height is left after the texts and
                    // spacers, so the hint below it always keeps its place above the button.
                    ApproachPicker(
                        modifier = Modifier.weight(1f),
                        approaches = approaches,
                        selectedApproachIndex = selectedApproachIndex,
                        onApproachChanged = onApproachChanged,
                        onLearnMoreClicked = onLearnMoreClicked
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_4s)))
                    // The hint is forced onto a single line and ellipsized if it does not fit.
                    Text(
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_selectapproach_message_changeapproachhint),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
                }
            }
        }
    }
}

/**
 * Draws the carousel and its page indicator. The page the user settles on flows back up through
 * onApproachChanged.
 */
@Composable
private fun ApproachPicker(
    modifier: Modifier,
    approaches: List<OverviewPhaseApproach>,
    selectedApproachIndex: Int,
    onApproachChanged: (Int) -> Unit,
    onLearnMoreClicked: (String) -> Unit
) {
    // Nothing is drawn while the list is empty, neither the pager nor the dots. This happens, for
    // example, before the approaches have arrived.
    if (approaches.isEmpty()) return

    // initialPage is read only when the pager state is first created, so later changes to
    // selectedApproachIndex do not move the pager. pageCount is a lambda and follows the current
    // list size.
    val pagerState = rememberPagerState(
        initialPage = selectedApproachIndex,
        pageCount = { approaches.size }
    )
    // Gives access to maxWidth so the card width can be derived from the space actually available.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Neighbouring cards peek in from both sides
        val cardWidth = maxWidth - 80.dp
        Column {
            // With a fixed page size and 40dp of horizontal content padding, the current card is
            // centred. For example, at a maxWidth of 360dp each card is 280dp wide and sits 40dp
            // from each edge. The neighbours show in that gap minus the page spacing.
            HorizontalPager(
                state = pagerState,
                modifier = modifier
                    .fsbShadow(RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)), ShadowLevel.DROP_SHADOW_3)
                    .fillMaxSize()
                    .padding(vertical = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
                contentPadding = PaddingValues(horizontal = 40.dp),
                pageSize = PageSize.Fixed(cardWidth),
                pageSpacing = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)
            ) { page ->
                val approach = approaches.getOrNull(page) ?: return@HorizontalPager
                // This is the signed distance of this page from the current page, including the
                // scroll fraction. It is 0 for the centred card and ±1 for settled neighbours. It
                // is read during composition, so cards recompose as the pager scrolls.
                val pageOffset = pagerState.getOffsetDistanceInPages(page)

                // The collector emits the current page once at start and then on every change. The
                // lambda's page parameter shadows the outer one and holds pagerState.currentPage,
                // not this card's index. The effect is launched inside each composed page, so
                // several collectors can report the same index.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }
                        .collect { page ->
                            onApproachChanged(page)
                        }
                }

                // pageOffset drives the card's shrink effect, and cardWidth matches PageSize.Fixed
                // so the card fills its page exactly.
                ApproachPickerCard(
                    approach = approach,
                    pageOffset = pageOffset,
                    cardWidth = cardWidth,
                    onLearnMoreClicked = onLearnMoreClicked
                )
            }
            // Separates the pager from the dot indicator.
            Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Draws one indicator per page. The current page shows as an accent-coloured 16 by
                // 8 dp pill, and every other page as a muted size_6x6 dot.
                repeat(pagerState.pageCount) { index ->
                    if (pagerState.currentPage == index) {
                        // currentPage switches once a swipe passes the midpoint, so the pill moves
                        // before the scroll settles.
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clip(CircleShape)
                                .background(AppTheme.colors.text.accent)
                                .height(8.dp)
                                .width(16.dp)
                        )
                    } else {
                        // Padding comes before clip and background, so the 2dp gap stays
                        // transparent around each dot.
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clip(CircleShape)
                                .background(AppTheme.colors.surface.muted)
                                .size(
                                    DpSize(
                                        dimensionResource(com.garrorio.evromex.R.dimen.size_6x6),
                                        dimensionResource(com.garrorio.evromex.R.dimen.size_6x6)
                                    )
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one approach card. Its vertical size and position depend on pageOffset, while its width is
 * fixed by cardWidth.
 */
@Composable
private fun ApproachPickerCard(
    approach: OverviewPhaseApproach,
    pageOffset: Float,
    cardWidth: Dp,
    onLearnMoreClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .graphicsLayer {
                // Cards away from the centre shrink towards their bottom edge
                translationY = abs(pageOffset) * 0.025f * size.height
                // scaleY shrinks about the layer's centre, and translationY moves the card down by
                // half of that loss, so the bottom edge stays in place. For example, with an
                // offset of 1 and a height of 400px, the scale is 0.95. The card loses 20px, 10px
                // at each end, and the 10px translation restores the bottom. At an offset of 2 the
                // scale is 0.9.
                scaleY = 1f - (abs(pageOffset) * 0.05f)
            }
    ) {
        // fillMaxHeight makes the card fill the page's height, so every card is the same height
        // regardless of its text.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(cardWidth)
                .itemBorder(borderShape = RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
                .padding(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s))
        ) {
            // The badge is shown only for ACTIVE approaches. Other statuses get no badge, which
            // shifts the content block up.
            if (approach.approachStatus == OverviewActivationStatus.ACTIVE) {
                ApproachBadge(
                    text = stringResource(R.string.tmde_mobile_mygoals_overview_selectapproach_status_active),
                    backgroundColor = AppTheme.colors.background.success
                )
            }
            // weight(1f) gives this box the height between the badge and the learn-more row, and
            // the texts are centred vertically inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Column(modifier = Modifier.align(Alignment.Center)) {
                    // A null title is shown as empty text instead of failing.
                    Text(
                        text = approach.title.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_0_5s)))
                    // The summary is capped at three lines and ellipsized after that.
                    Text(
                        text = approach.summary.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.text.secondary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = AppTheme.typography.body
                    )
                }
            }

            // The learn-more row is centred horizontally at the bottom of the card.
            Box(modifier = Modifier.fillMaxWidth()) {
                // clickable is applied before padding, so the 10dp padding is part of the tap
                // area. The approach id goes to the view model's onLearnMoreClicked handler.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { onLearnMoreClicked(approach.id) }
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(com.garrorio.evromex.R.drawable.ic_info),
                        contentDescription = "Learn more about this approach",
                        modifier = Modifier.size(dimensionResource(com.garrorio.evromex.R.dimen.size_16x16)),
                        tint = AppTheme.colors.text.accent
                    )
                    // Fixed gap between the info icon and its label.
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = stringResource(R.string.tmde_mobile_mygoals_general_button_learnmore),
                        color = AppTheme.colors.text.accent,
                        style = AppTheme.typography.label
                    )
                }
            }
        }
    }
}

/**
 * Renders ApproachSelectionContent for each state supplied by
 * ApproachSelectionPreviewDataProvider, at the font scales that FontScalePreviews defines. Every
 * callback is a no-op.
 */
@FontScalePreviews
@Composable
private fun ApproachSelectionContentPreview(
    @PreviewParameter(ApproachSelectionPreviewDataProvider::class) state: ApproachSelectionUiState
) {
    // AppTheme supplies the colours and typography that the content reads through AppTheme.colors
    // and AppTheme.typography.
    AppTheme {
        ApproachSelectionContent(
            onBackClicked = {},
            approaches = state.approaches,
            selectedApproachIndex = state.selectedApproachIndex,
            isLoading = state.isLoading,
            onSelectClicked = {},
            onApproachChanged = {},
            onLearnMoreClicked = {}
        )
    }
}
