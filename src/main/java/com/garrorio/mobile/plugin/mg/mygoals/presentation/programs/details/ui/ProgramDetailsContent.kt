/*
 * Renders a program's detail screen in Compose: a scrolling column with a header image, title,
 * status line, summary and optional rich-text description, with a top bar drawn over it whose
 * opacity follows the scroll position. ProgramDetailsContent measures its container height and
 * reads the shared scroll state to derive topBarAlpha. That one value drives the header gradient,
 * the bar background, the icon tint and whether the status-bar icons are dark. When the state
 * holds no program, the bar colors are still set but nothing is drawn. A shimmering skeleton
 * layout and a grey fallback box stand in for content and images that are not ready.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image.ImageGradient
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.programsOverviewSkeletonLists
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsLoadingState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.ProgramStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.MyGoalsTheme
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingL
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingM
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingS
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingXl
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingXxl
import kotlinx.serialization.json.JsonObject
import kotlin.math.min
import com.garrorio.mobile.plugin.template.R as TemplateR

/**
 * Draws the details for viewState.program, with a back button and, for active programs, a
 * more-menu button. Both callbacks default to no-ops, which lets previews call it with only a
 * state.
 */
@Composable
internal fun ProgramDetailsContent(
    modifier: Modifier = Modifier,
    viewState: ProgramDetailsState,
    onBackClick: (() -> Unit) = {},
    onMoreClick: (() -> Unit) = {},
) {
    // The same scroll state is attached to the content Column and read by the alpha calculation,
    // so the bar reacts to real scrolling.
    val scrollState = rememberScrollState()
    // Set from onGloballyPositioned in pixels. It starts at 0, which keeps the bar hidden until
    // the first layout reports a size.
    var containerHeight by remember { mutableFloatStateOf(0f) }
    // Lets the derivedStateOf lambda, which remember creates only once, keep reading the latest
    // measured height.
    val currentContainerHeight by rememberUpdatedState(containerHeight)
    // The top bar fades in while the content is scrolled up
    val topBarAlpha by remember {
        derivedStateOf {
            val maxScroll = scrollState.maxValue.toFloat()
            var fadeDistance = currentContainerHeight
            // When the content can scroll less than one container height, the fade spans 70% of
            // the maximum scroll so full opacity can still be reached. For example, with a
            // container of 2000px and maxScroll 1000, fadeDistance becomes 700, so a scroll of 350
            // gives 0.5 and any scroll of 700 or more gives 1.
            if (maxScroll < fadeDistance) {
                fadeDistance = 0.7f * maxScroll
            }
            // A fadeDistance of zero happens before layout, or when nothing can scroll because
            // maxScroll is 0. This guard keeps the alpha at 0 and avoids dividing by zero. min
            // caps the value at 1 once scrolling passes the fade distance.
            if (fadeDistance > 0f) min(1f, scrollState.value / fadeDistance) else 0f
        }
    }
    // Moves the icon tint from white over the image toward black over the opaque bar. At an alpha
    // of 0.5 it is a mid grey.
    val iconColor = lerp(Color.White, Color.Black, topBarAlpha)
    val systemUiController = rememberSystemUiController()
    val navigationBarColor = MyGoalsTheme.colors.background.primary
    // SideEffect runs after every successful composition, so the system bar colors follow each
    // change in alpha.
    SideEffect {
        // Dark status-bar icons are requested whenever the tint is not exactly white, that is,
        // once the bar has started to show.
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = iconColor != Color.White)
        systemUiController.setNavigationBarColor(navigationBarColor)
    }

    val program = viewState.program
    // The early return comes after the SideEffect has been registered. The bar colors are still
    // applied, but the Box is never composed, so containerHeight stays 0.
    if (program == null) return
    // Records the container's pixel height each time the layout is positioned. Writing this state
    // re-runs the alpha derivation.
    Box(
        modifier = modifier.onGloballyPositioned { coords ->
            containerHeight = coords.size.height.toFloat()
        },
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(bottom = spacingXxl()),
        ) {
            // The loading and error slots both show the 356dp grey fallback, so the header has a
            // size before an image arrives or when it fails. Only a successful load shows the
            // cropped image.
            SubcomposeAsyncImage(
                model = program.overviewImage?.url,
                contentDescription = program.overviewImage?.altText,
                modifier = Modifier.fillMaxWidth(),
                loading = { ProgramsDetailsFallbackImage() },
                success = {
                    Image(
                        painter = painter,
                        contentDescription = program.overviewImage?.altText,
                        modifier = Modifier.testTag("program_details_image_tag"),
                        contentScale = ContentScale.Crop,
                    )
                },
                error = { ProgramsDetailsFallbackImage() },
            )
            Spacer(modifier = Modifier.height(spacingXxl()))
            Column(
                modifier = Modifier.padding(horizontal = spacingL()),
            ) {
                Text(
                    text = program.title,
                    modifier = Modifier.testTag("program_details_title_tag"),
                    color = MyGoalsTheme.colors.text.primary,
                    style = MyGoalsTheme.typography.headline,
                )
                Spacer(modifier = Modifier.height(spacingS()))
                // The transition is keyed on the active check, so the label animates in and out
                // when the state switches between active and not active.
                AnimatedContent(
                    viewState.isActiveState(),
                ) { isActive ->
                    if (isActive) {
                        Column {
                            // Keyed on the program object, so a new program value crossfades this
                            // label.
                            Crossfade(program) {
                                // Shown only while active: the overview's localized label for "active".
                                Text(text = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_status_active))
                            }
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
                        }
                    }
                }
                AnimatedContent(
                    viewState.isInactiveState(),
                ) { isInactive ->
                    if (isInactive) {
                        // The inactive line needs a stop value. Without stoppedAt, an inactive
                        // program shows no status line. The value is passed as the format argument
                        // of the string resource.
                        program.stoppedAt?.let { stoppedAt ->
                            Column {
                                Text(
                                    text = stringResource(
                                        TemplateR.string.tmde_mobile_mygoals_programs_text_inactivesince,
                                        stoppedAt,
                                    ),
                                    modifier = Modifier.testTag("inactive_since_text_tag"),
                                    color = MyGoalsTheme.colors.text.secondary,
                                    style = MyGoalsTheme.typography.bodySmall,
                                )
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
                            }
                        }
                    }
                }
                Text(
                    text = program.summary,
                    modifier = Modifier.testTag("program_details_summary_tag"),
                    color = MyGoalsTheme.colors.text.primary,
                    style = MyGoalsTheme.typography.body,
                )
                Spacer(modifier = Modifier.height(spacingXl()))
                // The description is a JSON rich-text document and is skipped entirely when it is
                // null.
                program.description?.let {
                    ProgramDetailsRichText(it)
                }
            }
        }
        // The gradient over the image fades out as the bar fades in, since its alpha is 1 -
        // topBarAlpha.
        ImageGradient(
            modifier = Modifier
                .align(Alignment.TopStart)
                .alpha(1 - topBarAlpha),
        )
        // The alpha is applied here, again in the background color, and again on the inner Column,
        // and these multiply. At a topBarAlpha of 0.5, the background and the bar each render at
        // about 0.25 opacity.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .alpha(topBarAlpha)
                .align(Alignment.TopCenter),
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MyGoalsTheme.colors.background.primary.copy(alpha = topBarAlpha), RectangleShape),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .alpha(topBarAlpha),
            ) {
                // The title is left empty, and the navigation icon uses the same back callback as
                // the floating button below.
                DemoTopBar(
                    title = "",
                    navigationIconRes = R.drawable.ic_arrow_left,
                    onNavigationClick = onBackClick,
                )
            }
        }
        // The back button is drawn on top of the bar at every scroll position. Its icon tint comes
        // from iconColor, so it darkens as the bar appears, and the white contentColor does not
        // decide the icon's color.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = spacingM(), top = spacingM())
                .testTag("program_details_back_button_tag"),
            colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left),
                contentDescription = "navigate back",
                tint = iconColor,
            )
        }

        // The more menu is offered only while the state reports the program as active.
        if (viewState.isActiveState()) {
            IconButton(
                onClick = onMoreClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = spacingM(), end = spacingM())
                    .testTag("more_menu_button_tag"),
                colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_menu_more),
                    contentDescription = "more menu",
                    tint = iconColor,
                )
            }
        }
    }
}

/**
 * Wraps the rich-text renderer in a full-width column. The caller's modifier is applied both to
 * the Column and to RichText.
 */
@Composable
fun ProgramDetailsRichText(description: JsonObject, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_3s)),
    ) {
        RichText(
            modifier = modifier.testTag("program_details_rich_text_tag"),
            document = description,
            style = MyGoalsTheme.typography.body,
        )
    }
}

/**
 * Placeholder layout: the header-sized fallback box, then one block per entry of
 * programsOverviewSkeletonLists. Each block has a title line at 45% width and three full-width
 * summary lines, all marked with skeleton(true), under one shared shimmer progress. The given
 * modifier is reused on the image, the list and every text.
 */
@Composable
fun ProgramDetailsSkeleton(modifier: Modifier) {
    ProvideShimmerProgress {
        Column {
            ProgramsDetailsFallbackImage(modifier.fillMaxWidth().skeleton(true))
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)))
            // The list padding uses the spacing_2s dimension on all sides.
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(dimensionResource(R.dimen.spacing_2s)),
            ) {
                items(programsOverviewSkeletonLists) { program ->
                    Column(modifier = modifier.fillMaxWidth()) {
                        Text(
                            text = program.title,
                            modifier = modifier.fillMaxWidth(0.45f).skeleton(true),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
                        Text(
                            text = program.summary,
                            modifier = modifier.fillMaxWidth().skeleton(true),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
                        Text(
                            text = program.summary,
                            modifier = modifier.fillMaxWidth().skeleton(true),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
                        Text(
                            text = program.summary,
                            modifier = modifier.fillMaxWidth().skeleton(true),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))
                    }
                }
            }
        }
    }
}

/**
 * A 356dp-tall, full-width box filled with the muted surface color. It is used for loading and
 * failed header images and for the skeleton header.
 */
@Composable
private fun ProgramsDetailsFallbackImage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().height(356.dp),
    ) {
        Box(Modifier.matchParentSize().background(MyGoalsTheme.colors.surface.muted))
    }
}

/**
 * Preview of the grey fallback header alone.
 */
@Composable
private fun ProgramsDetailsFallbackImagePreview() {
    MyGoalsTheme {
        ProgramsDetailsFallbackImage()
    }
}

/**
 * Preview of the skeleton layout with an empty modifier.
 */
@Composable
fun ProgramsDetailsPreview() {
    MyGoalsTheme {
        ProgramDetailsSkeleton(Modifier)
    }
}

/**
 * Preview of a program with status STARTED, no image and the last two values null, which shows the
 * layout without an inactive-since line or a description.
 */
@FontScalePreviews
@Composable
private fun ActiveProgramDetailsContentPreview() {
    val program = Program(
        "0",
        "Fit with Thermomix",
        "Boost your fitness with balanced meals and smart nutrition strategies.",
        null,
        ProgramStatus.STARTED,
        "Active",
        null,
        null,
    )
    MyGoalsTheme {
        ProgramDetailsContent(
            viewState = ProgramDetailsState(ProgramDetailsLoadingState.Success(program)),
        )
    }
}

/**
 * Preview of a program with status NOT_STARTED and a stop value set, so the inactive-since line
 * can render when the state counts the program as inactive.
 */
@FontScalePreviews
@Composable
private fun InactiveProgramDetailsContentPreview() {
    val program = Program(
        "0",
        "Fit with Thermomix",
        "Boost your fitness with balanced meals and smart nutrition strategies.",
        null,
        ProgramStatus.NOT_STARTED,
        "inactive",
        "12.12.1212",
        null,
    )
    MyGoalsTheme {
        ProgramDetailsContent(
            viewState = ProgramDetailsState(ProgramDetailsLoadingState.Success(program)),
        )
    }
}
