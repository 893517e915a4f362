/*
 * Shows the detail screen for one learning module: a header image, the module's texts, a repeat
 * button for completed modules and its list of knowledge nuggets, all in one vertical scroll.
 * ModuleDetail gets a view model from Koin, collects its module, reset and error flows and hands
 * them to ModuleDetailContainer, which holds no data of its own beyond scroll and header size. As
 * the user scrolls, a collapse fraction derived from the measured header height fades in a top bar
 * and shifts the back icon tint, and that tint in turn picks the status bar icon style. Reset
 * failures travel back as a flag that the container turns into one error toast before asking the
 * view model to clear it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingL
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingM
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingS
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.module_detail_preview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.image.ImageGradient
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder.placeholderPainter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ModuleDetailViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import com.garrorio.mobile.plugin.template.R
import a_plugin.AppTheme
import a_plugin.ToastData
import a_plugin.ToastType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.previewdata.knowledgeNuggetPreviewData
import com.garrorio.uicomponents.android.fsb.compose.DefaultState
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.LoadingState
import kotlin.math.min
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Marker URL that the container checks for and swaps for a bundled drawable, so the previews
 * render an image without a network load.
 */
private const val PREVIEW_IMAGE_URL = "preview://module_detail_header"

/** The screen's paddings, the My goals theme's spacing steps. */
private object Spacing {
    /**
     * Getters rather than stored values, because the theme spacing functions are composable and
     * can only be read during composition.
     */
    val medium @Composable get() = spacingM()
    val large @Composable get() = spacingL()
    val small @Composable get() = spacingS()
}

/** A completed module with the preview nuggets, for the previews below. */
private object ModuleDetailPreview {
    /**
     * Only the image varies between previews; the status is COMPLETED so the repeat button shows
     * too.
     */
    fun makeModule(overviewImage: OverviewImage?) = Module(
        id = "module",
        title = "Test Module",
        description = null,
        minutesToComplete = 30,
        knowledgeNuggets = knowledgeNuggetPreviewData,
        overviewImage = overviewImage,
        progressStatus = OverviewProgressStatus.COMPLETED,
    )
}

/**
 * Entry point that wires the view model to the stateless container; moduleId and programId reach
 * the view model as Koin parameters.
 */
@Composable
internal fun ModuleDetail(
        modifier: Modifier = Modifier,
        moduleId: String,
        onShowToast: (ToastData) -> Unit,
        programId: String? = null,
        onBack: () -> Unit = { },
        onNuggetTap: (KnowledgeNugget) -> Unit = { },
) {
    // Koin creates the view model with moduleId and programId as its parameters.
    val viewModel: ModuleDetailViewModel = koinViewModel { parametersOf(moduleId, programId) }
    val module by viewModel.module.collectAsStateWithLifecycle()
    val isResetting by viewModel.isResetting.collectAsStateWithLifecycle()
    val resetError by viewModel.resetError.collectAsStateWithLifecycle()

    // Refresh the module list whenever the detail screen enters the composition.
    LaunchedEffect(Unit) { viewModel.reloadModules() }

    // Until the view model delivers a module, a skeleton with only the back action is shown, and
    // the early return skips the reset button and error effect below.
    if (module == null) {
        ModuleDetailSkeleton(modifier, onBack)
        return
    }

    Box(modifier = modifier.fillMaxSize()) {
        // The non-null assertion is needed because a delegated property like module cannot be
        // smart cast after the null check.
        ModuleDetailContainer(
                module = module!!,
                modifier = Modifier.fillMaxSize(),
                onShowToast = onShowToast,
                onBack = onBack,
                onNuggetTap = onNuggetTap,
                isLoading = isResetting,
                hasError = resetError,
                onReset = viewModel::onResetModule,
                onDismissError = viewModel::dismissResetError,
        )
    }
}

/**
 * Stateless apart from scroll position and header height, so previews can drive it with a plain
 * Module and default callbacks.
 */
@Composable
internal fun ModuleDetailContainer(
        module: Module,
        modifier: Modifier = Modifier,
        onShowToast: (ToastData) -> Unit,
        onBack: () -> Unit = { },
        onNuggetTap: (KnowledgeNugget) -> Unit = { },
        isLoading: Boolean = false,
        hasError: Boolean = false,
        onReset: () -> Unit = { },
        onDismissError: () -> Unit = { },
) {
    val scrollState = rememberScrollState()
    // Header height in pixels, zero until the header box has been laid out for the first time.
    var headerHeight by remember { mutableFloatStateOf(0f) }
    val currentHeaderHeight by rememberUpdatedState(headerHeight)

    // Share of the header scrolled out of view (0..1); drives the top bar fade-in and the back icon tint.
    val collapseProgress by remember {
        // Reading the header height and scroll state inside derivedStateOf makes the fraction
        // recompute when either changes. Example: with a 768 px header and 2000 px of scroll
        // range, a scroll of 384 px gives 0.5. If the range is only 500 px, the threshold drops to
        // 350 px so the bar can still reach full opacity. Before the header is measured the
        // threshold is 0 and the result stays 0.
        derivedStateOf {
            val maxScroll = scrollState.maxValue.toFloat()
            var threshold = currentHeaderHeight
            if (maxScroll < threshold) {
                threshold = 0.7f * maxScroll
            }
            if (threshold > 0f) min(1f, scrollState.value / threshold) else 0f
        }
    }

    // A blank URL counts as no image, so the placeholder path and the theme tint are used.
    val imageUrl = module.overviewImage?.url?.takeUnless { it.isBlank() }
    // Over an image the icon starts white for contrast and blends towards black as the header
    // scrolls away; without an image it keeps the theme's primary content colour.
    val iconTint =
        if (imageUrl == null) {
            AppTheme.colors.content.primary
        } else {
            lerp(Color.White, Color.Black, collapseProgress)
        }
    val navigationBarColor = AppTheme.colors.background.primary
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the bar colours are reapplied
    // whenever the tint changes. Dark status bar icons are requested only when the tint compares
    // equal to Color.Black.
    SideEffect {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = iconTint == Color.Black)
        systemUiController.setNavigationBarColor(navigationBarColor)
    }

    MyGoalsAppContainer(
            modifier,
            false,
    ) { contentModifier, _ ->
        Box(modifier = contentModifier) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                // Its measured height feeds the collapse fraction; the 64 dp end padding keeps the
                // image from spanning the full width.
                BoxWithConstraints(
                    modifier = Modifier
                        .onGloballyPositioned { coords -> headerHeight = coords.size.height.toFloat() }
                        .fillMaxWidth()
                        .height(256.dp)
                        .padding(PaddingValues(end = 64.dp)),
                ) {
                    val placeholder = placeholderPainter()
                    if (imageUrl == PREVIEW_IMAGE_URL) {
                        Image(
                            painter = painterResource(Res.drawable.module_detail_preview),
                            contentDescription = module.overviewImage!!.altText,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    } else if (imageUrl != null) {
                        // The same placeholder painter covers both the loading state and a failed
                        // load.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = module.overviewImage!!.altText,
                            modifier = Modifier.fillMaxSize(),
                            placeholder = placeholder,
                            error = placeholder,
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = placeholder,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // The gradient is drawn only over a real or preview image, not over the
                    // placeholder.
                    if (imageUrl != null) {
                        ImageGradient(modifier = Modifier.align(Alignment.TopStart))
                    }
                }

                HeaderContent(
                    module = module,
                    modifier = Modifier.padding(start = Spacing.medium, top = Spacing.medium, end = Spacing.medium),
                )

                // The repeat action is offered only for completed modules, and the button shows
                // its loading state while a reset is running.
                if (module.progressStatus == OverviewProgressStatus.COMPLETED) {
                    Spacer(modifier = Modifier.height(Spacing.medium))
                    FSBTextIconButton(
                        onClick = onReset,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.medium),
                        text = stringResource(R.string.tmde_mobile_mygoals_modules_button_repeat),
                        state = if (isLoading) LoadingState else DefaultState,
                    )
                }

                KnowledgeNuggetColumn(
                    modifier = Modifier.padding(
                        start = Spacing.medium,
                        top = Spacing.large,
                        end = Spacing.medium,
                        bottom = Spacing.large,
                    ),
                    knowledgeNuggets = module.knowledgeNuggets,
                    onItemClick = onNuggetTap
                )
            }

            // Declared after the scrolling column, so it draws on top of the content. Its fades
            // multiply: at a fraction of 0.5 the background shows at about a quarter opacity.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .alpha(collapseProgress)
                    .align(Alignment.TopCenter),
            ) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(AppTheme.colors.background.secondary.copy(alpha = collapseProgress)),
                )
                Column(modifier = Modifier.fillMaxWidth().statusBarsPadding().alpha(collapseProgress)) {
                    DemoTopBar(
                        title = module.title,
                        com.garrorio.evromex.R.drawable.ic_arrow_left,
                        onNavigationClick = onBack,
                    )
                }
            }

            // Drawn last, so this back button sits above both the content and the fading top bar.
            // Both buttons call the same onBack.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = Spacing.small, top = Spacing.small),
                colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White),
            ) {
                Icon(
                    painter = painterResource(com.garrorio.evromex.R.drawable.ic_arrow_left),
                    contentDescription = "navigate back",
                    tint = iconTint,
                )
            }

            // This runs in an effect keyed on the error flag. onDismissError follows straight after so the view
            // model can clear the flag once the toast has been raised.
            val errorMessage = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
            LaunchedEffect(hasError) {
                if (hasError) {
                    onShowToast(
                        ToastData(
                            errorMessage,
                            ToastType.ERROR,
                        )
                    )
                    onDismissError()
                }
            }
        }
    }
}

/**
 * Uses the marker URL, so the header shows the bundled drawable and the icon tint follows the
 * scroll.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ModuleDetailPreviewWithImage() {
    AppTheme {
        val previewModule =
            ModuleDetailPreview.makeModule(
                overviewImage = OverviewImage(url = PREVIEW_IMAGE_URL, altText = "Module preview image")
            )
        ModuleDetailContainer(
            module = previewModule,
            onShowToast = {},
            onBack = {}
        )
    }
}

/**
 * With no overview image, the header shows the placeholder, no gradient is drawn and the icon
 * keeps the theme colour.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ModuleDetailPreviewWithoutImage() {
    AppTheme {
        val previewModule = ModuleDetailPreview.makeModule(overviewImage = null)
        ModuleDetailContainer(
            module = previewModule,
            onShowToast = {},
            onBack = {}
        )
    }
}
