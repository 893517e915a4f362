/*
 * Builds the meal analysis screen: a photo area, a description field capped at DESCRIPTION_LIMIT
 * characters with a live counter, a continue button, a photo source bottom sheet and an overlay
 * shown while analysis runs. MealAnalysisScreen ties a MealAnalysisViewModel to the stateless
 * MealAnalysisContent. It collects the view model's state, turns error messages into toasts and
 * passes one-off events to handleMealAnalysisUiEvent. It also maps a chosen photo source to the
 * camera, the photo library or the file explorer. MealAnalysisContent and its children only read
 * MealAnalysisUiState and report user actions through callbacks, so the previews can drive them
 * with a plain state object.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R as DesignR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.rememberMealAnalysisPhotoPicker
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel.MealAnalysisViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.AdditionalPhotoInformationRoute
import com.garrorio.mobile.plugin.template.R
import a_plugin.AppTheme
import a_plugin.ToastData as ToastMessage
import a_plugin.ToastType
import a_plugin.BackButton as PlatformBackHandler
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FsbTextField
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.renderTextButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/** The view model takes at most this many characters of the description. */
private const val DESCRIPTION_LIMIT = 100

/**
 * Stateful entry point for the screen. onPhotoSourceSelected, when given, replaces the built-in
 * photo picker routing, and navigateToTips, when given, becomes the top bar's info action. The
 * view model defaults to the Koin-provided instance.
 */
@Composable
fun MealAnalysisScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onPhotoSourceSelected: ((MealAnalysisPhotoSource) -> Unit)? = null,
    navigateDishIdentification: (String) -> Unit,
    navigateToPhotoInformation: (AdditionalPhotoInformationRoute) -> Unit,
    onShowToast: (ToastMessage) -> Unit,
    navigateToTips: (() -> Unit)? = null,
    onPhotoSourceSheetDismiss: () -> Unit = {},
    viewModel: MealAnalysisViewModel = koinViewModel(),
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // State collection pauses below the STARTED lifecycle state, so the UI recomposes only while
    // the screen is visible.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val fallbackErrorMessage = stringResource(
        id = R.string.tmde_mobile_mygoals_mealanalysis_error_photouploadfailed,
    )
    // Keyed on the message, so the toast fires once per distinct value. After showing it the
    // effect reports it consumed to the view model. The fallback after ?: is needed only because
    // the delegated uiState can't be smart-cast after the null check.
    LaunchedEffect(uiState.errorMessage) {
        if (uiState.errorMessage != null) {
            onShowToast(ToastMessage(uiState.errorMessage ?: fallbackErrorMessage, ToastType.ERROR))
            viewModel.onErrorMessageConsumed()
        }
    }
    // These strings are resolved here during composition because stringResource is composable and
    // can't be called from the picker callbacks that need them.
    val noMealDetected = stringResource(
        id = R.string.tmde_mobile_mygoals_mealanalysis_error_nomealdetected,
    )
    val photoUploadFailed = stringResource(
        id = R.string.tmde_mobile_mygoals_mealanalysis_error_photouploadfailed,
    )
    val genericError = stringResource(
        id = R.string.tmde_mobile_mygoals_general_error_generic,
    )
    // On success the picked uri and data go to the view model together with the three error texts
    // it may report. On failure a null error shows nothing, and an error without a message shows
    // the generic text.
    val photoPicker = rememberMealAnalysisPhotoPicker(
        onPhotoSelected = { uri, data ->
            viewModel.onPhotoSelected(uri, data, noMealDetected, photoUploadFailed, genericError)
        },
        onFailure = { error ->
            if (error != null) {
                onShowToast(ToastMessage(error.message ?: genericError, ToastType.ERROR))
            }
        },
    )
    // A caller-supplied handler wins. Otherwise each of the three sources opens its own picker:
    // CAMERA opens the camera, PHOTO_LIBRARY the library and BROWSE the file explorer.
    val resolvedPhotoSourceHandler = onPhotoSourceSelected ?: { source: MealAnalysisPhotoSource ->
        when (source) {
            MealAnalysisPhotoSource.CAMERA -> photoPicker.openCamera()
            MealAnalysisPhotoSource.PHOTO_LIBRARY -> photoPicker.openPhotoLibrary()
            MealAnalysisPhotoSource.BROWSE -> photoPicker.openFileExplorer()
        }
    }
    // Passed to the event handler together with the navigation callbacks.
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // When the screen stops, for example when the app goes to the background or a picker covers
    // it, focus is dropped and the keyboard is closed, so neither is left open on return.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    // Keyed on the view model, so collection starts once per instance and keeps the callbacks
    // captured in that composition. collectLatest cancels a still-running handler when a newer
    // event arrives.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest { event ->
            handleMealAnalysisUiEvent(event, resolvedPhotoSourceHandler, onShowToast, lifecycle, navigateToPhotoInformation, navigateDishIdentification)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.secondary),
    ) {
        // navigateToTips becomes onBack, so the info action falls back to
        // onPhotoSourceSheetDismiss only when no tips route is given. After a generic-error toast
        // is forwarded, the view model is told it was dismissed.
        MealAnalysisContent(
            modifier = Modifier.matchParentSize(),
            state = uiState,
            onClose = onClose,
            onBack = navigateToTips,
            onPhotoSourceSheetOpen = onPhotoSourceSheetDismiss,
            onPhotoClick = {
                focusManager.clearFocus()
                keyboardController?.hide()
                viewModel.onUploadPhotoClicked()
            },
            onPhotoSourceSheetDismiss = viewModel::onPhotoSourceSheetDismissed,
            onPhotoSourceSelected = viewModel::onPhotoSourceSelected,
            onDescriptionChange = viewModel::onDescriptionChanged,
            onContinue = {
                keyboardController?.hide()
                viewModel.onContinueClicked(genericError)
            },
            onShowToast = {
                onShowToast(it)
                viewModel.onGenericErrorDismissed()
            },
        )
    }
}

/**
 * Stateless layout of the screen. It reads only the given state and reports every user action
 * through its callbacks, so previews and tests can drive it directly.
 */
@Composable
internal fun MealAnalysisContent(
    modifier: Modifier = Modifier,
    state: MealAnalysisUiState,
    onClose: () -> Unit,
    onBack: (() -> Unit)? = null,
    onPhotoSourceSheetOpen: () -> Unit = {},
    onPhotoClick: () -> Unit,
    onPhotoSourceSheetDismiss: () -> Unit,
    onPhotoSourceSelected: (MealAnalysisPhotoSource) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onContinue: () -> Unit,
    onShowToast: (ToastMessage) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Routes the platform back action to onClose, the same action the top bar's back button uses.
    PlatformBackHandler({ onClose() }, false)
    // onBack is the screen's navigateToTips, the top bar's info action; if none is given, it falls
    // back to onPhotoSourceSheetOpen. The screen passes its onPhotoSourceSheetDismiss callback there.
    val backAction = onBack ?: onPhotoSourceSheetOpen
    // The Scaffold, the photo source sheet and the analyzing overlay are siblings inside the
    // container, so the sheet and the overlay are composed after the Scaffold and above it.
    MyGoalsAppContainer(
        modifier = modifier,
    ) { contentModifier, _ ->
        Scaffold(
            modifier = contentModifier
                .background(AppTheme.colors.background.secondary)
                .imePadding(),
            topBar = {
                MealAnalysisTopBar(
                    onBackClicked = onClose,
                    onInfoClicked = backAction,
                )
            },
            bottomBar = {
                BottomActionBar(showDivider = true) { buttonModifier ->
                    val buttonState = when {
                        // Loading takes priority over enabled. For example, isLoading = true with
                        // isContinueEnabled = true still renders Loading, and only isLoading =
                        // false with isContinueEnabled = true renders Enabled.
                        state.isLoading -> Loading
                        state.isContinueEnabled -> Enabled
                        else -> Disabled
                    }
                    // Hides the keyboard before continuing, so a tap while typing doesn't leave
                    // the keyboard over the next step.
                    FSBTextIconButton(
                        onClick = {
                            keyboardController?.hide()
                            onContinue()
                        },
                        modifier = buttonModifier.testTag("meal_analysis_continue_button_tag"),
                        text = stringResource(id = R.string.tmde_general_button_continue),
                        state = buttonState,
                        shape = RoundedCornerShape(dimensionResource(id = DesignR.dimen.spacing_1_5s)),
                    )
                }
            },
            containerColor = AppTheme.colors.background.secondary,
            contentWindowInsets = WindowInsets.safeDrawing,
        ) { padding ->
            MealAnalysisBody(
                state = state,
                padding = padding,
                onPhotoClick = onPhotoClick,
                onDescriptionChange = onDescriptionChange,
                onContinue = onContinue,
            )
        }

        // The sheet exists only while the state flag is set. Picking an option doesn't close it
        // here, so it disappears only when the state clears the flag.
        if (state.isPhotoSourceSheetVisible) {
            MealAnalysisPhotoSourceSheet(
                onDismiss = onPhotoSourceSheetDismiss,
                onOptionClicked = onPhotoSourceSelected,
            )
        }

        // Keyed on the message, so the toast fires once per distinct value. The same text arriving
        // again without passing through null won't show a second toast.
        val genericErrorMessage = state.genericError
        LaunchedEffect(genericErrorMessage) {
            if (genericErrorMessage != null) {
                onShowToast(ToastMessage(genericErrorMessage, ToastType.ERROR))
            }
        }
        // Fades the overlay in and out as isAnalyzing flips. When the flag is false the content is
        // empty, so nothing is drawn.
        AnimatedContent(
            targetState = state.isAnalyzing,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
        ) { isAnalyzingTarget ->
            if (isAnalyzingTarget) {
                // The overlay swallows all touches, so the photo, the field and the buttons
                // underneath can't be used while analysis runs. The photo preview url is passed to
                // it as its label.
                MealAnalysisAnalyzingOverlay(
                    label = state.photoPreviewUrl,
                    modifier = Modifier.blockPointerInput(),
                )
            }
        }
    }
}

/**
 * Bottom sheet offering three photo sources and a cancel button. It only reports the chosen source
 * or the dismissal and holds no visibility state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MealAnalysisPhotoSourceSheet(
    onDismiss: () -> Unit,
    onOptionClicked: (MealAnalysisPhotoSource) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet straight to its full height instead of a half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Options appear top to bottom in this order: camera, photo library, browse. Each one pairs a
    // drawable, a resolved label and the source reported when it is tapped.
    val options = listOf(
        PhotoSourceSheetOption(
            DesignR.drawable.ic_camera,
            stringResource(
                id = R.string.tmde_mobile_mygoals_mealanalysis_actionsheet_takephoto,
            ),
            MealAnalysisPhotoSource.CAMERA,
        ),
        PhotoSourceSheetOption(
            DesignR.drawable.ic_photo_library,
            stringResource(
                id = R.string.tmde_mobile_mygoals_mealanalysis_actionsheet_photolibrary,
            ),
            MealAnalysisPhotoSource.PHOTO_LIBRARY,
        ),
        PhotoSourceSheetOption(
            DesignR.drawable.ic_menu_more,
            stringResource(
                id = R.string.tmde_mobile_mygoals_mealanalysis_actionsheet_browse,
            ),
            MealAnalysisPhotoSource.BROWSE,
        ),
    )

    // Swiping the sheet down, tapping outside it and pressing cancel all call the same onDismiss.
    // dragHandle is null, so no handle is drawn.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme.colors.background.secondary,
        dragHandle = null,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = DesignR.dimen.spacing_2s),
                    vertical = dimensionResource(id = DesignR.dimen.spacing_2s),
                ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = DesignR.dimen.spacing_0_75s)),
        ) {

            // Each tap reports the option's source to the caller.
            options.forEach { option ->
                MealAnalysisPhotoSourceOption(
                    titleRes = option.icon,
                    label = option.label,
                    onClick = { onOptionClicked(option.source) },
                )
            }

            Spacer(
                modifier = Modifier.height(dimensionResource(id = DesignR.dimen.spacing_1s)),
            )

            // Separates the source options from the cancel button.
            HorizontalDivider(color = AppTheme.colors.border.subtle)
            renderTextButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("meal_analysis_photo_source_sheet_option_cancel_tag"),
                text = stringResource(
                    id = R.string.tmde_general_button_cancel,
                ),
            )
        }
    }
}

/**
 * One tappable row of the sheet: an icon followed by a label. titleRes holds the drawable id that
 * is painted as the icon.
 */
@Composable
private fun MealAnalysisPhotoSourceOption(
    titleRes: Int,
    label: String,
    onClick: () -> Unit,
) {
    // clip comes before clickable, so the touch ripple stays inside the rounded shape. padding
    // comes after clickable, so the padded area also takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = DesignR.dimen.spacing_1s)))
            .clickable(onClick = onClick)
            .padding(
                horizontal = dimensionResource(id = DesignR.dimen.spacing_1_5s),
                vertical = dimensionResource(id = DesignR.dimen.spacing_1s),
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = DesignR.dimen.spacing_1s)),
    ) {
        // contentDescription is null because the label next to the icon already names the option.
        Icon(
            modifier = Modifier.testTag("meal_analysis_photo_source_sheet_option_icon_tag"),
            painter = painterResource(
                id = titleRes,
            ),
            contentDescription = null,
            tint = AppTheme.colors.text.primary,
        )
        // weight(1f) gives the label all the width the icon leaves.
        Text(
            modifier = Modifier
                .weight(1f)
                .testTag("meal_analysis_photo_source_sheet_option_title_tag"),
            text = label,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Scrollable body holding the photo section, the description field and its counter.
 */
@Composable
private fun MealAnalysisBody(
    state: MealAnalysisUiState,
    padding: PaddingValues,
    onPhotoClick: () -> Unit,
    onDescriptionChange: (String) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    // Needed because animateScrollTo suspends and can't run directly inside the focus callback.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = DesignR.dimen.spacing_4s)),
    ) {
        // While analysis runs, the photo area is disabled and its upload button is hidden.
        MealAnalysisPhotoSection(
            url = state.photoPreviewUrl,
            onUploadPhoto = onPhotoClick,
            enabled = !state.isAnalyzing,
            showButton = !state.isAnalyzing,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = DesignR.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(id = DesignR.dimen.spacing_0_5s),
            ),
        ) {
            // onFocusChanged fires on gaining and on losing focus, and both scroll to the scroll
            // state's maxValue at that moment. maxLength uses the same limit as the counter.
            // isError turns on only when a longer value comes from the state, for example 101
            // characters.
            FsbTextField(
                value = state.description,
                label = stringResource(id = R.string.tmde_mobile_mygoals_mealanalysis_label_describemeal),
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // keep the text field visible above the keyboard
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    }
                    .focusRequester(focusRequester)
                    .testTag("meal_analysis_text_field_tag"),
                maxLength = DESCRIPTION_LIMIT,
                isError = state.description.length > DESCRIPTION_LIMIT,
                placeholder = stringResource(
                    id = R.string.tmde_mobile_mygoals_mealanalysis_placeholder_describemeal,
                ),
                onValueChange = onDescriptionChange,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus() // collapse the keyboard
                        keyboardController?.hide()
                        onContinue()
                    },
                ),
            )
            // The counter sits right-aligned under the field.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Shows the current length against the limit, for example "37 / 100".
                androidx.compose.material3.Text(
                    modifier = Modifier
                        .testTag("meal_analysis_description_length_tag"),
                    text = "${state.description.length} / $DESCRIPTION_LIMIT",
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
}

// Consumes every pointer event so the content underneath can't be touched.
private fun Modifier.blockPointerInput(): Modifier =
    pointerInput(Unit) {
        // The key Unit never changes, so this loop runs for as long as the modifier stays
        // composed. while (true) ends only when that coroutine is cancelled.
        awaitPointerEventScope {
            while (true) {
                // Consuming each change marks it handled, so other pointer handlers see it as
                // consumed.
                awaitPointerEvent().changes.forEach { it.consume() }
            }
        }
    }

/**
 * Preview of the empty initial state, with the continue button driven by the default flags.
 */
@Preview
@Composable
private fun MealAnalysisScreenPreview() {
    AppTheme {
        MealAnalysisContent(
            state = MealAnalysisUiState(),
            onClose = {},
            onPhotoClick = {},
            onPhotoSourceSheetDismiss = {},
            onPhotoSourceSelected = {},
            onDescriptionChange = {},
            onContinue = {},
            onShowToast = {},
        )
    }
}

/**
 * Preview with a 20-character description, so the counter reads "20 / 100".
 */
@Preview
@Composable
private fun MealAnalysisScreenFilledPreview() {
    AppTheme {
        MealAnalysisContent(
            state = MealAnalysisUiState(description = "Oatmeal with berries"),
            onClose = {},
            onPhotoClick = {},
            onPhotoSourceSheetDismiss = {},
            onPhotoSourceSelected = {},
            onDescriptionChange = {},
            onContinue = {},
            onShowToast = {},
        )
    }
}

/**
 * Preview of the analyzing overlay on its own, labelled with the default state's photo preview
 * url.
 */
@Preview
@Composable
private fun MealAnalysisAnalyzingOverlayPreview() {
    AppTheme {
        MealAnalysisAnalyzingOverlay(
            label = MealAnalysisUiState().photoPreviewUrl,
        )
    }
}

/**
 * Preview of the photo source sheet with no-op callbacks.
 */
@Preview
@Composable
private fun MealAnalysisPhotoSourceSheetPreview() {
    AppTheme {
        MealAnalysisPhotoSourceSheet(
            onDismiss = {},
            onOptionClicked = {},
        )
    }
}
