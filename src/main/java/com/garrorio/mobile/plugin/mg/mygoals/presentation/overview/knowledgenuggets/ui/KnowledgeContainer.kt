/*
 * Shows a full-screen pager of IndividualPage items with one extra completion page at the end,
 * under a gradient header that holds a tappable segmented progress bar and a close button. Forward
 * movement is limited in three places that need to agree: the progress bar's onSelect, a
 * NestedScrollConnection that swallows horizontal drags, and a settled-page observer that animates
 * back to the first quiz if it was passed while unanswered. lastSettledPage is shared by the sync
 * effect, the observer and tap navigation, so a page already handled is not reported again through
 * onPageSelected. The header's measured height reaches pages either as a spacer or through
 * LocalKnowledgeHeaderHeight. Coil image prefetching, a button wrapper and a card modifier are
 * also here.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.AppTheme
import a_plugin.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.QuizState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgePage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.MultipleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.SingleChoiceQuiz
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Modal container used by Knowledge Nuggets to present modules paged by IndividualPages.
 * A completion page is shown after the given pages.
 *
 * @param pages Pages to present in order
 * @param quizStates Current quiz state by pageIndex
 * @param initialPage Page index to show; clamped to the available pages
 * @param onClose Called when the user closes the modal
 * @param content Renders the actual page content for the given page index
 * @param footer Renders the footer below the completion page
 */
@Composable
fun KnowledgeContainer(
    modifier: Modifier = Modifier,
    pages: List<IndividualPage>,
    quizStates: Map<Int, QuizState> = emptyMap(),
    initialPage: Int,
    onClose: () -> Unit,
    content: @Composable ColumnScope.(Int, IndividualPage) -> Unit,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    canGoForward: Boolean = true,
    canGoBack: Boolean = true,
    onPageSelected: ((Int) -> Unit)? = null,
    image: OverviewImage? = null,
) {
    // One slot more than the pages, for the completion page; with 4 pages the pager has 5 slots,
    // where indices 0 to 3 are content and 4 is completion.
    val pageCount = pages.size + 1
    // The upper bound is pages.size, not pages.size - 1, so the completion page can be requested;
    // with 4 pages, 9 becomes 4 and -1 becomes 0.
    val clampedPageIndex = initialPage.coerceIn(0, pages.size)
    // This is -1 when there is no quiz; each check below then fails on its own (-1 is never in 0
    // until n, never >= 0, never equal to a pager index), so no quiz means no gating.
    val firstQuizIndex = remember(pages) {
        pages.indexOfFirst { it is SingleChoiceQuiz || it is MultipleChoiceQuiz }
    }

    val pagerState = rememberPagerState(
        initialPage = clampedPageIndex,
        pageCount = { pageCount },
    )
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the page index changes.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    var isSyncing by remember { mutableStateOf(false) }
    // This is the last page already handled; it starts at the initial page so the pager's first
    // settle is not reported as a selection.
    var lastSettledPage by remember { mutableIntStateOf(clampedPageIndex) }

    // Keep the pager on the requested page
    LaunchedEffect(clampedPageIndex, pageCount) {
        // Skips the scroll when the pager already shows the page, as it does on first composition.
        if (pagerState.currentPage == clampedPageIndex) return@LaunchedEffect
        isSyncing = true
        pagerState.scrollToPage(clampedPageIndex)
        // Recording the target stops the observer from reporting this programmatic jump as a user
        // selection.
        lastSettledPage = clampedPageIndex
        isSyncing = false
    }

    // Observe user scroll settling to report back to parent; restarted with the quiz states, so a
    // quiz answered since the screen opened no longer sends a swipe past it back to the quiz.
    LaunchedEffect(pagerState, quizStates) {
        // The pair emits when either value changes; collectLatest drops handling of a pair that is
        // already stale.
        snapshotFlow { pagerState.isScrollInProgress to pagerState.settledPage }
            .collectLatest { (isScrollInProgress, settledPage) ->
                if (isScrollInProgress || settledPage == lastSettledPage) return@collectLatest
                // Example: first quiz at 2, the user settles on 3 and quizStates has no entry for
                // 2, so the pager animates back to 2. Settling on 2 itself is allowed. The test is
                // whether an entry exists, not isFinished.
                val passedUnansweredQuiz =
                    firstQuizIndex in 0 until settledPage && quizStates[firstQuizIndex] == null
                if (passedUnansweredQuiz) {
                    // The animation runs in the composition scope, so a newer emission does not
                    // cancel it. Returning leaves lastSettledPage unchanged, so page 3 is never
                    // reported.
                    scope.launch { pagerState.animateScrollToPage(firstQuizIndex) }
                    return@collectLatest
                }
                // This is updated before the callback, so the same settled page is ignored if it
                // emits again.
                lastSettledPage = settledPage
                onPageSelected?.invoke(settledPage)
            }
    }

    // Transparent status bar; dark icons only when there is no header image
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = image == null
    // Keyed on useDarkIcons, so the icons switch when the image appears or disappears. Disposal
    // always restores dark icons on a transparent bar.
    DisposableEffect(systemUiController, useDarkIcons) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = useDarkIcons)
        onDispose {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
        }
    }

    // This stays 0 until the header is first measured, so on the first frame the pages get no top
    // offset.
    var headerHeightPx by remember { mutableIntStateOf(0) }
    val headerHeight = with(LocalDensity.current) { headerHeightPx.toDp() }
    val hasImage = image != null

    Scaffold(
        modifier = modifier,
        containerColor = Color.Transparent,
    ) { innerPadding ->
        Box(Modifier.fillMaxSize()) {
            // The image sits in a Box composed before the Column, so it draws underneath the
            // Column.
            if (hasImage) {
                AsyncImage(
                    model = image.url,
                    contentDescription = image.altText,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Column(
            Modifier
                .fillMaxSize()
                .background(if (image != null) Color.Transparent else backgroundColor, RectangleShape),
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // The dark gradient keeps the white progress bar and close icon readable over a
                // photo; the light one fades the page colour out.
                val gradient = if (hasImage) darkGradient else lightGradient
                // Header overlays the pager; its measured height offsets the page content
                Box(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .zIndex(1f)
                        .onSizeChanged { headerHeightPx = it.height }
                        .background(gradient)
                        .padding(bottom = dimensionResource(R.dimen.spacing_3s)),
                ) {
                    Column(Modifier) {
                        // enabled only chooses the colour palette. Taps work either way because
                        // onSelect is always supplied.
                        ProgressBar(
                            modifier = Modifier
                                .testTag("knowledge_nugget_progress_bar_test_tag")
                                .fillMaxWidth()
                                .padding(
                                    bottom = dimensionResource(R.dimen.spacing_2s),
                                    start = dimensionResource(R.dimen.spacing_2s),
                                    end = dimensionResource(R.dimen.spacing_2s),
                                )
                                .statusBarsPadding(),
                            enabled = hasImage,
                            count = pageCount,
                            currentIndex = currentPage,
                            onSelect = onSelect@{ index ->
                                // No jumping past the first quiz before reaching it
                                if (firstQuizIndex >= 0 && currentPage < firstQuizIndex && index > firstQuizIndex) {
                                    // Example: first quiz at 3, current page 1: a tap on 5 is
                                    // ignored, a tap on 3 is allowed.
                                    return@onSelect
                                }
                                // Nor past a later unfinished quiz, which the view model refuses
                                if ((currentPage + 1 until index).any {
                                        (pages[it] is SingleChoiceQuiz || pages[it] is MultipleChoiceQuiz) &&
                                            quizStates[it]?.isFinished != true
                                    }
                                ) return@onSelect
                                // Example: current 1, tap on 4: pages 2 and 3 are checked, and
                                // neither the current page nor the target is. A backward tap gives
                                // an empty range and always passes this check.
                                val isForward = index > currentPage
                                val isBackward = index < currentPage
                                if (isForward && !canGoForward) return@onSelect
                                if (isBackward && !canGoBack) return@onSelect
                                // lastSettledPage is set before the callback so the observer does
                                // not report the same page a second time.
                                scope.launch {
                                    isSyncing = true
                                    pagerState.animateScrollToPage(index)
                                    lastSettledPage = index
                                    isSyncing = false
                                    onPageSelected?.invoke(index)
                                }
                            },
                        )
                        // The icon tint follows the same image or no-image split as the gradient.
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier
                                .testTag("knowledge_nugget_close_button_test_tag")
                                .padding(start = dimensionResource(R.dimen.spacing_2s))
                                .size(
                                    DpSize(
                                        dimensionResource(R.dimen.size_32x32),
                                        dimensionResource(R.dimen.size_32x32),
                                    ),
                                )
                                .align(Alignment.Start),
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_close_circle_filled),
                                contentDescription = "Close",
                                modifier = Modifier.fillMaxSize(),
                                tint = if (hasImage) {
                                    appColors().text.onImage
                                } else {
                                    appColors().content.primary
                                },
                            )
                        }
                    }
                }

                // Keys rebuild the connection when flags, pages or quiz states change, so
                // onPreScroll never reads stale values.
                val blockSwipeConnection = remember(canGoForward, canGoBack, pages, firstQuizIndex, quizStates) {
                    object : NestedScrollConnection {
                        /**
                         * Returning Offset(available.x, 0f) takes up the whole horizontal delta
                         * before the pager sees it, so the drag does nothing; vertical scrolling
                         * passes through. Negative x counts as forward.
                         */
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            val page = pagerState.currentPage
                            val onUnansweredQuiz =
                                page == firstQuizIndex && page in pages.indices && quizStates[page] == null
                            val blockForward = available.x < 0f && (!canGoForward || onUnansweredQuiz)
                            val blockBack = available.x > 0f && !canGoBack
                            return if (blockForward || blockBack) Offset(available.x, 0f) else Offset.Zero
                        }
                    }
                }

                // userScrollEnabled turns swiping off completely when both directions are
                // disallowed; one-way blocking is left to the nested scroll connection.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(blockSwipeConnection),
                    pageSpacing = dimensionResource(R.dimen.spacing_2s),
                    userScrollEnabled = canGoForward || canGoBack,
                ) { pageIndex ->
                    val page = if (pageIndex == pages.size) null else pages[pageIndex]
                    val isCurrentPage = currentPage == pageIndex
                    when {
                        page == null -> {
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
                            ) {
                                // isCurrentPage lets the final page react to becoming visible.
                                KnowledgeFinalPage(
                                    Modifier.knowledgeContainer().align(Alignment.Center),
                                    isCurrentPage,
                                )
                                // The footer is pinned to the bottom of the completion page, over
                                // the centred card.
                                if (footer != null) {
                                    Column(
                                        Modifier
                                            .align(Alignment.BottomCenter)
                                            .fillMaxWidth(),
                                    ) {
                                        footer()
                                    }
                                }
                            }
                        }

                        // KnowledgePage content scrolls vertically, and the spacer pushes its
                        // start below the overlaid header.
                        page is KnowledgePage -> {
                            Column(
                                Modifier
                                    .fillMaxHeight()
                                    .verticalScroll(rememberScrollState())
                                    .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                                    .navigationBarsPadding(),
                            ) {
                                Spacer(Modifier.height(headerHeight))
                                content(pageIndex, page)
                            }
                        }

                        else -> {
                            // Other page types, such as quizzes, lay out their own offset, reading
                            // the header height from the composition local instead of getting a
                            // spacer.
                            CompositionLocalProvider(LocalKnowledgeHeaderHeight provides headerHeight) {
                                Column(Modifier) {
                                    content(pageIndex, page)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Prefetch knowledge nugget images off-screen as pages update. Call this with the current modal
 * pages list.
 */
@Composable
fun KnowledgeImagesPrefetch(pages: List<IndividualPage>) {
    // Returns early with no pages, so no loader is fetched and no effect runs.
    if (pages.isEmpty()) return
    val platformContext = LocalContext.current
    // Uses Coil's process-wide loader, so prefetched images land in the same caches that
    // AsyncImage reads.
    val imageLoader = remember(platformContext) { SingletonImageLoader.get(platformContext) }

    val imageUrls = remember(pages) {
        // Pages without an image add nothing, and distinct stops the same URL from being queued
        // twice.
        pages.mapNotNull { getKnowledgeNuggetImage(it)?.url }.distinct()
    }

    // Restarts only when the URL list changes. enqueue does not wait for the download, so the loop
    // finishes at once.
    LaunchedEffect(imageLoader, imageUrls) {
        for (url in imageUrls) {
            val request = ImageRequest.Builder(platformContext).data(url).build()
            imageLoader.enqueue(request)
        }
    }
}

// ---------------- Preview ----------------

@FontScalePreviews
@Composable
private fun KnowledgeNuggetQuizPreview() {
    // Wraps the content in the app theme so appColors resolve in the preview.
    AppTheme {
        KnowledgeNuggetQuizPreviewContent(onClose = {})
    }
}

@Composable
internal fun KnowledgeNuggetQuizPreviewContent(onClose: () -> Unit = {}) {
    // With no pages the pager has a single slot, the completion page, and both directions are
    // disabled.
    KnowledgeContainer(
        pages = emptyList(),
        initialPage = 0,
        onClose = onClose,
        content = { _, _ -> },
        footer = { },
        canGoForward = false,
        canGoBack = false,
    )
}

/** [Button] builds Back/Next/Close actions with the appropriate enabled state. */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String = "",
    vector: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // When disabled, the button gets a no-op handler and the Disabled state, so a tap cannot call
    // onClick.
    if (enabled) {
        FSBTextIconButton(
            onClick = { onClick() },
            modifier = modifier,
            text = text,
            iconVector = vector,
        )
    } else {
        FSBTextIconButton(
            onClick = {},
            modifier = modifier,
            text = text,
            iconVector = vector,
            state = Disabled,
        )
    }
}

/**
 * A card style: full width, rounded background and subtle border sharing one corner radius, with
 * inner padding.
 */
@Composable
fun Modifier.knowledgeContainer(): Modifier =
    fillMaxWidth()
        .background(
            appColors().background.primary,
            RoundedCornerShape(dimensionResource(R.dimen.spacing_2s)),
        )
        .border(
            1.dp,
            appColors().border.subtle,
            RoundedCornerShape(dimensionResource(R.dimen.spacing_2s)),
        )
        .padding(dimensionResource(R.dimen.spacing_2s))

/**
 * Draws count equal segments; each tall touch box centres a thin bar of height spacing.
 */
@Composable
private fun ProgressBar(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    count: Int = 10,
    spacing: Dp = dimensionResource(R.dimen.spacing_0_5s),
    currentIndex: Int = 0,
    onSelect: ((Int) -> Unit)? = null,
) {
    // Each segment keeps at least a minimum touch height
    val touchHeight = maxOf(spacing, dimensionResource(R.dimen.spacing_3s))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_75s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until count) {
            // Segments up to and including the current one are filled; with currentIndex 2 of 5,
            // segments 0 to 2 are filled and 3 and 4 are dimmed.
            val isCompleted = index <= currentIndex
            // The enabled palette is for use over an image, with unfilled segments at 40 percent
            // alpha of the on-image colour; the other palette is for the plain background.
            val color = if (enabled) {
                if (isCompleted) appColors().text.onImage else appColors().text.onImage.copy(alpha = 0.4f)
            } else {
                if (isCompleted) appColors().content.accent else appColors().surface.muted
            }
            // Each segment is its own click target without a ripple, and clicks stay off when no
            // onSelect is given.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(touchHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = onSelect != null,
                    ) { onSelect?.invoke(index) },
                contentAlignment = Alignment.Center,
            ) {
                // The radius is half the bar height, which gives fully rounded ends.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(spacing)
                        .background(color, RoundedCornerShape(spacing * 0.5f)),
                )
            }
        }
    }
}

/**
 * This colour is shared by the column background and the light gradient, so the header blends into
 * the page.
 */
private val backgroundColor = Color(0xFFF3F5F3)

/**
 * Fully opaque for the top two thirds, then fading to transparent, so content scrolling under the
 * header disappears softly.
 */
private val lightGradient = Brush.verticalGradient(
    0f to backgroundColor,
    0.33f to backgroundColor,
    0.66f to backgroundColor.copy(alpha = 0.9f),
    1f to Color.Transparent,
)
private val darkGradient = Brush.verticalGradient(
    0f to Color.Black.copy(alpha = 0.8f),
    1f to Color.Transparent,
)

/**
 * Static local, defaulting to 0 dp wherever KnowledgeContainer does not provide it.
 */
val LocalKnowledgeHeaderHeight: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { 0.dp }
