package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables

import a_plugin.ActionRowScope
import a_plugin.Alignments
import a_plugin.AppTypography
import a_plugin.Arrangements
import a_plugin.Backgrounds
import a_plugin.BaseColors
import a_plugin.ChangedFlags
import a_plugin.ColumnLayouts
import a_plugin.ComposeErrors
import a_plugin.ComposeOutlines
import a_plugin.ComposeUi
import a_plugin.ComposerConstants
import a_plugin.ComposerImpl
import a_plugin.ContentPadding
import a_plugin.ContentScales
import a_plugin.DpSizeParts
import a_plugin.DpSizes
import a_plugin.FlowLayouts
import a_plugin.FlowScope
import a_plugin.GroupEnds
import a_plugin.IconButtonColors
import a_plugin.IconButtons
import a_plugin.IconViews
import a_plugin.InteractionSource
import a_plugin.InteractiveSize
import a_plugin.LayoutModifiers
import a_plugin.LayoutOutlines
import a_plugin.LayoutWeightElement
import a_plugin.MutableValue
import a_plugin.NodeUpdater
import a_plugin.Painters
import a_plugin.Preconditions
import a_plugin.Ripples
import a_plugin.RowLayouts
import a_plugin.ScrollModifiers
import a_plugin.ShapeDefaults
import a_plugin.Shapes
import a_plugin.SizeModifiers
import a_plugin.Spacings
import a_plugin.StringResources
import a_plugin.TestTags
import a_plugin.TextOverflows
import a_plugin.ThemeColors
import a_plugin.ThemeResources

import androidx.compose.material3.k1
import androidx.compose.material3.m
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.b
import androidx.compose.ui.text.q

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBarKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.GapKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.UiUtils
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.ModifierExtensionsKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeNeedle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgressKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.mealanalysis.DishIdentificationResultSkeletonKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuBottomSheetKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisPhotoSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.MealAnalysisPhotoPickerKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.AlternativeRecipe
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiFastFacts
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

import kotlin.random.Random

/**
 * Image URL used for every picture in the preview state.
 */
private const val PREVIEW_IMAGE_URL = "https://images.cdn.example/alternative-recipe.jpg"

/**
 * Dish identification screen. A non-blank error shows the error card. Otherwise there is a column
 * with the top bar, a scrolling result body and, outside view mode, a divider and the bottom bar.
 * The close confirmation and the photo source sheet are composed over either case.
 */
fun DishIdentificationResult(
    modifier: Modifier?,
    isViewMode: Boolean,
    mealAnalysisUiState: UiMealAnalysisState,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onHomeCooked: () -> Unit,
    handleHomeCooked: (String) -> Unit,
    onUploadPhoto: (String, MealAnalysisPhotoData) -> Unit,
    onOpenTips: () -> Unit,
    onRecipeClick: (String) -> Unit,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // changed holds three bits per parameter after bit 0, with slot n starting at bit 3(n-1)+1. A
    // value of 2 means same as last time, 4 means changed and 6 means static. A slot that arrives
    // as 0 is filled in below by asking the composer. For example, isViewMode is slot 2, so
    // "changed" is 4 << 3 = 32 and "same" is 2 << 3 = 16.
    var dirty = changed
    var viewMode = isViewMode
    val fw = composer as ComposerImpl
    fw.startRestartGroup(26248288)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // A defaulted parameter is recorded as static (6), so on its own it never causes the body to
    // run again.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = changed or (if (fw.changed(modifier)) 4 else 2)
    }
    val viewModeDefault = defaults and 2
    if (viewModeDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changedBoolean(viewMode)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedInstance(mealAnalysisUiState)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (fw.changedInstance(onClose)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (fw.changedInstance(onBack)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(onHomeCooked)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(handleHomeCooked)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(onUploadPhoto)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(onOpenTips)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(onRecipeClick)) 536870912 else 268435456)
    }
    // changed1 carries onError in slot 1 and onSuccess in slot 2, the two parameters past the ten
    // slots of changed.
    var dirty1 = if ((changed1 and 6) == 0) {
        changed1 or (if (fw.changedInstance(onError)) 4 else 2)
    } else {
        changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (fw.changedInstance(onSuccess)) 32 else 16)
    }
    // Skip test. Bit 0 of dirty goes to shouldExecute as the force flag. Otherwise the body reruns
    // unless every slot reads 2 (same) or 6 (static). 306783378 is 0x12492492, which is a 2 in
    // each of the ten slots of changed. 18 is 2 | 16, a 2 in both slots of changed1.
    if (fw.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (viewModeDefault != 0) {
            viewMode = false
        }
        val empty = ComposerConstants.empty
        // The close-confirmation flag is remembered across recompositions and starts false. Only
        // the back handlers and the dialog buttons change it.
        var closeDialogState: Any? = fw.rememberedValue()
        if (closeDialogState === empty) {
            closeDialogState = a.h(false)
            fw.updateRememberedValue(closeDialogState)
        }
        val showCloseDialog = closeDialogState as MutableValue
        val contentViewMode = viewMode
        // The back lambda captures onBack and the view mode, so it is rebuilt when either slot
        // reads changed. 16384 is 4 << 12 for onBack (slot 5), and 32 is 4 << 3 for isViewMode
        // (slot 2).
        val backChanged = (if ((dirty and 0xe000) == 16384) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0)
        var backHandler: Any? = fw.rememberedValue()
        if (backChanged != 0 || backHandler === empty) {
            // Outside view mode, going back asks for confirmation first.
            backHandler = {
                if (contentViewMode) {
                    onBack()
                } else {
                    showCloseDialog.value = true
                }
            }
            fw.updateRememberedValue(backHandler)
        }
        // Hands the lambda above to the back handler, so system back follows the same rule as the
        // top bar button.
        LayoutModifiers.backHandler(backHandler as () -> Unit, false, 0, fw, 1)
        // The photo source sheet flag starts false and is set by openSheet below. It is cleared by
        // a finished pick, a failed pick or dismissing the sheet.
        var photoSheetState: Any? = fw.rememberedValue()
        if (photoSheetState === empty) {
            photoSheetState = a.h(false)
            fw.updateRememberedValue(photoSheetState)
        }
        val showPhotoSourceSheet = photoSheetState as MutableValue
        // Resolved once per composition so the log-meal lambda can hand the localized text on.
        val errorMessage = StringResources.string(
            fw,
            com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_error_generic
        )
        // 8388608 is 4 << 21, meaning onUploadPhoto (slot 8) changed. The picked-photo lambda
        // captures it and must be rebuilt then.
        val uploadChanged = (dirty and 0x1c00000) == 8388608
        var onPhotoPicked: Any? = fw.rememberedValue()
        if (uploadChanged || onPhotoPicked === empty) {
            // The sheet is hidden before the photo is handed to onUploadPhoto.
            onPhotoPicked = { previewUri: String, data: MealAnalysisPhotoData ->
                showPhotoSourceSheet.value = false
                onUploadPhoto(previewUri, data)
            }
            fw.updateRememberedValue(onPhotoPicked)
        }
        var onPickFailed: Any? = fw.rememberedValue()
        if (onPickFailed === empty) {
            // A failed pick only hides the sheet. The Throwable reaches neither onError nor the
            // screen. This lambda captures nothing that changes, so it is remembered once.
            onPickFailed = { _: Throwable -> showPhotoSourceSheet.value = false }
            fw.updateRememberedValue(onPickFailed)
        }
        val picker = MealAnalysisPhotoPickerKt.rememberMealAnalysisPhotoPicker(
            onPhotoPicked as (String, MealAnalysisPhotoData) -> Unit,
            onPickFailed as (Throwable) -> Unit,
            fw,
            48
        )
        // The source lambda calls methods on picker, so a new picker instance has to replace it.
        val pickerChanged = fw.changedInstance(picker)
        var onSourceSelected: Any? = fw.rememberedValue()
        if (pickerChanged || onSourceSelected === empty) {
            onSourceSelected = { source: MealAnalysisPhotoSource ->
                when (source) {
                    MealAnalysisPhotoSource.CAMERA -> picker.openCamera()
                    MealAnalysisPhotoSource.PHOTO_LIBRARY -> picker.openPhotoLibrary()
                    MealAnalysisPhotoSource.BROWSE -> picker.openFileExplorer()
                }
            }
            fw.updateRememberedValue(onSourceSelected)
        }
        val selectSource = onSourceSelected as (MealAnalysisPhotoSource) -> Unit
        val contentModifier = currentModifier
        ProvideShimmerProgressKt.ProvideShimmerProgress(
            ComposeUi.rememberLambda(390858586, { c: Composer, ch: Int ->
                val cfw = c as ComposerImpl
                val execute = cfw.shouldExecute(ch and 1, (ch and 3) != 2)
                val applier = cfw.applier
                if (execute) {
                    val stateError = mealAnalysisUiState.errorMessage
                    val emptyValue = ComposerConstants.empty
                    // A non-blank errorMessage swaps the whole body for the error card, while null
                    // or blank counts as no error. The dialog and the photo sheet below are
                    // composed in both cases.
                    if (stateError != null && !stateError.isBlank()) {
                        cfw.startReplaceGroup(414136913)
                        DishIdentificationResultError(mealAnalysisUiState, cfw, 0)
                        cfw.endGroup(false)
                    } else {
                        cfw.startReplaceGroup(411930426)
                        // contentModifier is non-null when defaulted. If null is passed while the
                        // default bit is clear, this line throws.
                        val columnModifier = contentModifier!!.then(SizeModifiers.fillMaxSizeElement)
                        val top = Arrangements.top
                        val start = Alignments.start
                        val policy = ColumnLayouts.columnMeasurePolicy(top, start, cfw, 0)
                        val hash = cfw.compoundKeyHash.hashCode()
                        val localMap = cfw.currentLocalMap()
                        val materialized = androidx.compose.ui.a.c(cfw, columnModifier)
                        val constructor = b.b
                        // Node emission needs an applier, so invalidApplier is reported before any
                        // node is touched.
                        if (applier == null) {
                            ComposeErrors.invalidApplier()
                        }
                        // This node set-up repeats for every column and row in this file. The node
                        // is created on first composition and reused afterwards. The measure
                        // policy, composition locals, key hash and modifier are then pushed in
                        // that order.
                        cfw.startNode()
                        if (cfw.inserting) {
                            cfw.createNode(constructor)
                        } else {
                            cfw.useNode()
                        }
                        val setMeasurePolicy = b.f
                        NodeUpdater.set(cfw, policy, setMeasurePolicy)
                        val setLocals = b.e
                        NodeUpdater.set(cfw, localMap, setLocals)
                        val setHash = b.g
                        NodeUpdater.setCompositeKeyHash(cfw, hash, setHash)
                        val applyBlock = b.h
                        NodeUpdater.applyBlock(cfw, applyBlock)
                        val setModifier = b.d
                        NodeUpdater.set(cfw, materialized, setModifier)
                        // Same rule as backHandler, but remembered in this lambda's own scope. It
                        // is keyed on contentViewMode and onBack directly, because the outer dirty
                        // bits are not visible here.
                        val topBarChanged = cfw.changedBoolean(contentViewMode) or cfw.changed(onBack)
                        var topBarBack: Any? = cfw.rememberedValue()
                        if (topBarChanged || topBarBack === emptyValue) {
                            topBarBack = {
                                if (contentViewMode) {
                                    onBack()
                                } else {
                                    showCloseDialog.value = true
                                }
                            }
                            cfw.updateRememberedValue(topBarBack)
                        }
                        DishIdentificationResultTopBar(contentViewMode, topBarBack as () -> Unit, onOpenTips, cfw, 0)
                        // The scroll area fills the width and takes weight 1, so it gets the
                        // height left over after the top bar and the bottom bar. The bottom bar
                        // therefore stays at the bottom while the content scrolls.
                        val scrollModifier = SizeModifiers.fillMaxWidth(
                            ScrollModifiers.scroll(Modifier, ScrollModifiers.rememberScrollState(cfw), true),
                            1.0f
                        )
                        // A weight must be greater than zero. 1.0f always passes, and coerceAtMost
                        // caps it at Float.MAX_VALUE.
                        if (!(1.0f > 0.0)) {
                            Preconditions.fail("invalid weight; must be greater than zero")
                        }
                        val weighted = scrollModifier.then(
                            LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                        )
                        val innerPolicy = ColumnLayouts.columnMeasurePolicy(top, start, cfw, 0)
                        val innerHash = cfw.compoundKeyHash.hashCode()
                        val innerLocals = cfw.currentLocalMap()
                        val innerModifier = androidx.compose.ui.a.c(cfw, weighted)
                        cfw.startNode()
                        if (cfw.inserting) {
                            cfw.createNode(constructor)
                        } else {
                            cfw.useNode()
                        }
                        NodeUpdater.set(cfw, innerPolicy, setMeasurePolicy)
                        NodeUpdater.set(cfw, innerLocals, setLocals)
                        ComposeOutlines.setHashAndApply(innerHash, cfw, setHash, cfw, applyBlock)
                        NodeUpdater.set(cfw, innerModifier, setModifier)
                        // While loading, the skeleton replaces the content, but the top bar and
                        // the bottom bar stay.
                        if (mealAnalysisUiState.isLoading) {
                            cfw.startReplaceGroup(388692648)
                            DishIdentificationResultSkeletonKt.DishIdentificationResultContentSkeleton(null, cfw, 0, 1)
                            cfw.endGroup(false)
                        } else {
                            cfw.startReplaceGroup(388827095)
                            // photoPreviewUrl wins, and image is used only when there is no
                            // preview URL.
                            var photoUrl = mealAnalysisUiState.photoPreviewUrl
                            if (photoUrl == null) {
                                photoUrl = mealAnalysisUiState.image
                            }
                            var openSheet: Any? = cfw.rememberedValue()
                            if (openSheet === emptyValue) {
                                openSheet = { showPhotoSourceSheet.value = true }
                                cfw.updateRememberedValue(openSheet)
                            }
                            // 3072 is 6 << 9, which marks slot 4 (openSheet) static because that
                            // lambda is remembered once and never replaced.
                            DishIdentificationResultContent(
                                mealAnalysisUiState, photoUrl, onRecipeClick, openSheet as () -> Unit,
                                contentViewMode, onError, onSuccess, cfw, 3072, 0
                            )
                            cfw.endGroup(false)
                        }
                        cfw.endGroup(true)
                        // In view mode the divider and the bottom bar are left out. An empty
                        // replace group keeps the group layout the same in both branches.
                        if (!contentViewMode) {
                            cfw.startReplaceGroup(-394655169)
                            val noPadding = 0f
                            // 54 is 6 | (6 << 3), which marks both paddings static. Passing 0 for
                            // both draws the divider flush between the scroll area and the bottom
                            // bar.
                            DishIdentificationResultLine(noPadding, noPadding, cfw, 54, 0)
                            val loading = mealAnalysisUiState.isLoading
                            val showLoadingButton = mealAnalysisUiState.showLoadingButton
                            val homeCooked = mealAnalysisUiState.isHomeCooked
                            val logChanged = cfw.changed(handleHomeCooked) or cfw.changed(errorMessage)
                            var onLogMeal: Any? = cfw.rememberedValue()
                            if (logChanged || onLogMeal === emptyValue) {
                                // handleHomeCooked always receives the localized generic error
                                // text resolved above, never a value taken from the state.
                                onLogMeal = { handleHomeCooked(errorMessage) }
                                cfw.updateRememberedValue(onLogMeal)
                            }
                            DishIdentificationResultBottomBar(
                                loading, showLoadingButton, homeCooked, onHomeCooked, onLogMeal as () -> Unit, cfw, 0
                            )
                        } else {
                            cfw.startReplaceGroup(-409401001)
                        }
                        cfw.endGroup(false)
                        cfw.endGroup(true)
                        cfw.endGroup(false)
                    }
                    // The close confirmation exists only outside view mode. In view mode back
                    // navigates directly and showCloseDialog is never set.
                    if (!contentViewMode) {
                        cfw.startReplaceGroup(414328865)
                        val visible = showCloseDialog.value as Boolean
                        val title = StringResources.string(
                            cfw,
                            com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_alert_close_title
                        )
                        val message = StringResources.string(
                            cfw,
                            com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_alert_close_message
                        )
                        val closeLabel = StringResources.string(
                            cfw,
                            com.garrorio.mobile.plugin.template.R.string.tmde_general_button_close
                        )
                        val closeChanged = cfw.changed(onClose)
                        var onConfirmClose: Any? = cfw.rememberedValue()
                        if (closeChanged || onConfirmClose === emptyValue) {
                            // The dialog is hidden before onClose runs, so it is not still marked
                            // visible if the screen stays composed.
                            onConfirmClose = {
                                showCloseDialog.value = false
                                onClose()
                            }
                            cfw.updateRememberedValue(onConfirmClose)
                        }
                        // Both buttons use the tertiary style and differ only in label and action.
                        val style = PopUpButtonStyle.TERTIARY
                        val closeButton = PopUpButtonConfig(closeLabel, onConfirmClose as () -> Unit, style)
                        val cancelLabel = StringResources.string(
                            cfw,
                            com.garrorio.mobile.plugin.template.R.string.tmde_general_button_cancel
                        )
                        var onCancel: Any? = cfw.rememberedValue()
                        if (onCancel === emptyValue) {
                            // Cancel only hides the dialog and keeps the user on the screen.
                            onCancel = { showCloseDialog.value = false }
                            cfw.updateRememberedValue(onCancel)
                        }
                        val cancelButton = PopUpButtonConfig(cancelLabel, onCancel as () -> Unit, style)
                        var onDismiss: Any? = cfw.rememberedValue()
                        if (onDismiss === emptyValue) {
                            // Dismissing from outside behaves like cancel.
                            onDismiss = { showCloseDialog.value = false }
                            cfw.updateRememberedValue(onDismiss)
                        }
                        PopUpKt.PopUp(
                            null,
                            PopUpConfiguration(
                                visible, title, message, null, false, closeButton, cancelButton,
                                onDismiss as () -> Unit
                            ),
                            cfw, 64, 1
                        )
                    } else {
                        cfw.startReplaceGroup(398719528)
                    }
                    cfw.endGroup(false)
                    // The sheet follows its flag alone. It shows in view mode and in edit mode,
                    // and over the error card as well.
                    if (showPhotoSourceSheet.value as Boolean) {
                        cfw.startReplaceGroup(415461171)
                        var onDismissSheet: Any? = cfw.rememberedValue()
                        if (onDismissSheet === emptyValue) {
                            onDismissSheet = { showPhotoSourceSheet.value = false }
                            cfw.updateRememberedValue(onDismissSheet)
                        }
                        val sourceChanged = cfw.changed(selectSource)
                        var onSelect: Any? = cfw.rememberedValue()
                        if (sourceChanged || onSelect === emptyValue) {
                            // Forwards to selectSource. The wrapper is rebuilt when that reference
                            // changes, which happens whenever the picker changes.
                            onSelect = { source: MealAnalysisPhotoSource -> selectSource(source) }
                            cfw.updateRememberedValue(onSelect)
                        }
                        MealAnalysisScreenKt.MealAnalysisPhotoSourceSheet(
                            onDismissSheet as () -> Unit,
                            onSelect as (MealAnalysisPhotoSource) -> Unit,
                            cfw, 6
                        )
                    } else {
                        cfw.startReplaceGroup(398719528)
                    }
                    cfw.endGroup(false)
                } else {
                    cfw.skipToGroupEnd()
                }
            }, fw),
            fw, 6
        )
    } else {
        fw.skipToGroupEnd()
    }
    // The restart block re-invokes with the same arguments and with bit 0 of changed set, so
    // shouldExecute runs the body.
    val scope = fw.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartViewMode = viewMode
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResult(
                restartModifier, restartViewMode, mealAnalysisUiState, onClose, onBack, onHomeCooked,
                handleHomeCooked, onUploadPhoto, onOpenTips, onRecipeClick, onError, onSuccess, c,
                ChangedFlags.update(changed or 1), ChangedFlags.update(changed1), defaults
            )
        }
    }
}

/**
 * Result body: the photo section, then a padded column with title, assessment, score, optional
 * fast facts, calorie estimate, optional highlights and tips, and optional alternative recipes.
 * Each hidden part still opens an empty replace group, so group positions stay stable.
 */
private fun DishIdentificationResultContent(
    state: UiMealAnalysisState,
    photoUrl: String?,
    onRecipeClick: (String) -> Unit,
    onPhotoClick: () -> Unit,
    isViewMode: Boolean,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var viewMode = isViewMode
    val fw = composer as ComposerImpl
    fw.startRestartGroup(1594633220)
    val applier = fw.applier
    var dirty = if ((changed and 6) == 0) {
        (if (fw.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changed(photoUrl)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedInstance(onRecipeClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (fw.changedInstance(onPhotoClick)) 2048 else 1024)
    }
    // isViewMode is slot 5. Defaults bit 0x10 marks it defaulted, and a defaulted isViewMode
    // resolves to false.
    val viewModeDefault = defaults and 0x10
    if (viewModeDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (fw.changedBoolean(viewMode)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(onError)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (fw.changedInstance(onSuccess)) 1048576 else 524288)
    }
    // 599186 is 0x92492, a 2 in each of the seven slots, so the body is skipped only when no
    // parameter changed and no restart is forced.
    if (fw.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        if (viewModeDefault != 0) {
            viewMode = false
        }
        val modifier = SizeModifiers.fillMaxWidth(Modifier, 1.0f)
        val top = Arrangements.top
        val start = Alignments.start
        val policy = ColumnLayouts.columnMeasurePolicy(top, start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = b.f
        NodeUpdater.set(fw, policy, setMeasurePolicy)
        val setLocals = b.e
        NodeUpdater.set(fw, localMap, setLocals)
        val setHash = b.g
        NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
        val applyBlock = b.h
        NodeUpdater.applyBlock(fw, applyBlock)
        val setModifier = b.d
        NodeUpdater.set(fw, materialized, setModifier)
        // Same fallback as the caller: a null photoUrl uses state.image.
        val image = if (photoUrl == null) state.image else photoUrl
        val loading = state.isLoading
        // Re-packs the flags for MealAnalysisPhotoSection, whose slots differ from this
        // function's. onPhotoClick moves from slot 4 (0x1c00) to slot 2 (0x70) by shifting right
        // 6, while viewMode sits in slot 5 (0xe000) on both sides and is passed as is.
        val shifted = dirty shr 6
        MealAnalysisPhotoSectionKt.MealAnalysisPhotoSection(
            image, onPhotoClick, loading, null, viewMode, fw,
            (shifted and 0x70) or (dirty and 0xe000), 8
        )
        val paddedModifier = LayoutModifiers.padding(
            Modifier, Spacings.contentSpacing(fw), 0.0f, Spacings.contentSpacing(fw), Spacings.contentSpacing(fw), 2
        )
        val innerPolicy = ColumnLayouts.columnMeasurePolicy(top, start, fw, 0)
        val innerHash = fw.compoundKeyHash.hashCode()
        val innerLocals = fw.currentLocalMap()
        val innerModifier = androidx.compose.ui.a.c(fw, paddedModifier)
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, innerPolicy, setMeasurePolicy)
        NodeUpdater.set(fw, innerLocals, setLocals)
        ComposeOutlines.setHashAndApply(innerHash, fw, setHash, fw, applyBlock)
        NodeUpdater.set(fw, innerModifier, setModifier)
        GapKt.VerticalGap_rAjV9yQ(null, Spacings.topSpacing(fw), fw, 0, 1)
        // state is slot 1 here and in each child, so its bits (0xe) pass through unchanged.
        val stateChanged = dirty and 0xe
        DishIdentificationResultTitle(state, fw, stateChanged)
        DishIdentificationResultAssessment(state, fw, stateChanged)
        DishIdentificationResultScore(state, fw, stateChanged)
        val fastFacts = state.fastFacts
        // Fast facts and their divider show only for a non-empty list, so null and empty look the
        // same.
        if (fastFacts != null && !fastFacts.isEmpty()) {
            fw.startReplaceGroup(1263322297)
            GapKt.VerticalGap_rAjV9yQ(null, ThemeResources.dimension(fw, R.dimen.spacing_0_25s), fw, 0, 1)
            DishIdentificationResultFastFacts(state, fw, stateChanged)
            DishIdentificationResultLine(Spacings.contentSpacing(fw), Spacings.contentSpacing(fw), fw, 0, 0)
        } else {
            fw.startReplaceGroup(1241938218)
        }
        fw.endGroup(false)
        DishIdentificationCalorieEstimate(state, fw, stateChanged)
        DishIdentificationResultLine(Spacings.contentSpacing(fw), Spacings.contentSpacing(fw), fw, 0, 0)
        val highlights = state.highlights
        val highlightCount = highlights?.size ?: 0
        val howToImprove = state.howToImprove
        val tipCount = howToImprove?.size ?: 0
        // The heading shows when either list has entries, with null lists counting as zero. Each
        // list then hides itself when empty, so highlights can show without tips and the other way
        // round.
        if (highlightCount <= 0 && tipCount <= 0) {
            fw.startReplaceGroup(1241938218)
        } else {
            fw.startReplaceGroup(1264169000)
            ComposeUi.text(
                TestTags.tag(Modifier, "meal_analysis_result_nutrition_title_tag"),
                StringResources.string(
                    fw,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_title
                ),
                null, AppTypography.of(fw).sectionTitle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 6, 0, 131060
            )
            DishIdentificationResultInfos(
                state.isLoading,
                StringResources.string(
                    fw,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_highlights
                ),
                state.highlights, fw, 0
            )
            DishIdentificationResultInfos(
                state.isLoading,
                StringResources.string(
                    fw,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_nutritionalhighlights_label_tips
                ),
                state.howToImprove, fw, 0
            )
        }
        fw.endGroup(false)
        val alternativeRecipes = state.alternativeRecipes
        if (alternativeRecipes != null && !alternativeRecipes.isEmpty()) {
            fw.startReplaceGroup(1265143268)
            // Re-packs the flags for DishIdentificationResultRecipes (onRecipeClick, state,
            // onError, onSuccess). onRecipeClick goes 0x380 >> 6 = 0xe, state goes 0xe << 3 =
            // 0x70, onError goes 0x70000 >> 9 = 0x380, and onSuccess goes 0x380000 >> 9 = 0x1c00.
            val shiftedMore = dirty shr 9
            DishIdentificationResultRecipes(
                onRecipeClick, state, onError, onSuccess, fw,
                (shifted and 0xe) or ((dirty shl 3) and 0x70) or (shiftedMore and 0x380) or (shiftedMore and 0x1c00)
            )
        } else {
            fw.startReplaceGroup(1241938218)
        }
        fw.endGroup(false)
        // The first call closes the padded inner column's node and the second closes the outer
        // column's node.
        fw.endGroup(true)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        val restartViewMode = viewMode
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultContent(
                state, photoUrl, onRecipeClick, onPhotoClick, restartViewMode, onError, onSuccess, c,
                ChangedFlags.update(changed or 1), defaults
            )
        }
    }
}

/**
 * Preview of the whole screen in edit mode with sample data. The fast-fact ratings are drawn at
 * random, so each render can differ.
 */
@FontScalePreviews
private fun DishIdentificationResultPreview(composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-920879193)
    if (fw.shouldExecute(changed and 1, changed != 0)) {
        val fastFacts = ArrayList<UiFastFacts>()
        // Ratings are picked from these three strings and only turned into a score by
        // UiMealAnalysisScore.of when the chips are drawn.
        val ratings = listOf("red", "orange", "green")
        for (index in 0 until 5) {
            val rating = ratings.random(Random)
            val criterion = "Criterion $rating"
            val label = "Label " + rating.uppercase()
            fastFacts.add(UiFastFacts(criterion, rating, label))
        }
        val highlights = ArrayList<String>()
        for (index in 0 until 2) {
            highlights.add("The required time depends on the temperature, fat content and quantity of cream. Take care not to overwhip or the cream will turn into butter. Listen for a change in the mixing sound to indicate cream is whipped.")
        }
        val tips = ArrayList<String>()
        for (index in 0 until 2) {
            tips.add("Allow mixture to cool, serve over ice, top with whipped cream and sprinkle with cinnamon for a refreshing Iced Pumpkin Chai.")
        }
        ThemeResources.previewTheme(
            ComposeUi.rememberLambda(-1215403503, { c: Composer, ch: Int ->
                val pfw = c as ComposerImpl
                if (pfw.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    k1.a(
                        null, null, null, null, null, 0, 0L, 0L, null,
                        ComposeUi.rememberLambda(1017838946, { paddingValues: ContentPadding, c2: Composer, ch2: Int ->
                            var scaffoldChanged = ch2
                            if ((scaffoldChanged and 6) == 0) {
                                scaffoldChanged = scaffoldChanged or
                                    (if ((c2 as ComposerImpl).changed(paddingValues)) 4 else 2)
                            }
                            val sfw = c2 as ComposerImpl
                            if (sfw.shouldExecute(scaffoldChanged and 1, (scaffoldChanged and 0x13) != 18)) {
                                val modifier = LayoutModifiers.paddingWithValues(Modifier, paddingValues)
                                val score = UiMealAnalysisScore.GREAT
                                val recipes = listOf(
                                    AlternativeRecipe("1", "Alternative Recipe 1", PREVIEW_IMAGE_URL, PREVIEW_IMAGE_URL),
                                    AlternativeRecipe("2", "Alternative Recipe 2", PREVIEW_IMAGE_URL, PREVIEW_IMAGE_URL)
                                )
                                val state = UiMealAnalysisState(
                                    PREVIEW_IMAGE_URL,
                                    "Fresh Greek Chicken Bowl",
                                    "Looks great, Sam!",
                                    "This Greek chicken bowl is a well-balanced, nutrient-dense meal that supports your weight loss goals perfectly, great choice!",
                                    "Your Meal Program",
                                    score,
                                    fastFacts,
                                    highlights,
                                    tips,
                                    recipes,
                                    "24.12.2025",
                                    "31.12.2025",
                                    "01.01.2025",
                                    true,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    false,
                                    500,
                                    2092
                                )
                                val empty = ComposerConstants.empty
                                var onClose: Any? = sfw.rememberedValue()
                                if (onClose === empty) {
                                    onClose = {}
                                    sfw.updateRememberedValue(onClose)
                                }
                                var onBack: Any? = sfw.rememberedValue()
                                if (onBack === empty) {
                                    onBack = {}
                                    sfw.updateRememberedValue(onBack)
                                }
                                var onHomeCooked: Any? = sfw.rememberedValue()
                                if (onHomeCooked === empty) {
                                    onHomeCooked = {}
                                    sfw.updateRememberedValue(onHomeCooked)
                                }
                                var handleHomeCooked: Any? = sfw.rememberedValue()
                                if (handleHomeCooked === empty) {
                                    handleHomeCooked = { _: String -> }
                                    sfw.updateRememberedValue(handleHomeCooked)
                                }
                                var onUploadPhoto: Any? = sfw.rememberedValue()
                                if (onUploadPhoto === empty) {
                                    onUploadPhoto = { _: String, _: MealAnalysisPhotoData -> }
                                    sfw.updateRememberedValue(onUploadPhoto)
                                }
                                var onOpenTips: Any? = sfw.rememberedValue()
                                if (onOpenTips === empty) {
                                    onOpenTips = {}
                                    sfw.updateRememberedValue(onOpenTips)
                                }
                                var onRecipeClick: Any? = sfw.rememberedValue()
                                if (onRecipeClick === empty) {
                                    onRecipeClick = { _: String -> }
                                    sfw.updateRememberedValue(onRecipeClick)
                                }
                                var onError: Any? = sfw.rememberedValue()
                                if (onError === empty) {
                                    onError = { _: String -> }
                                    sfw.updateRememberedValue(onError)
                                }
                                var onSuccess: Any? = sfw.rememberedValue()
                                if (onSuccess === empty) {
                                    onSuccess = { _: String -> }
                                    sfw.updateRememberedValue(onSuccess)
                                }
                                // 54 in changed1 marks onError and onSuccess static. Defaults 2
                                // marks isViewMode defaulted, which resolves to false like the
                                // value passed.
                                DishIdentificationResult(
                                    modifier, false, state,
                                    onClose as () -> Unit,
                                    onBack as () -> Unit,
                                    onHomeCooked as () -> Unit,
                                    handleHomeCooked as (String) -> Unit,
                                    onUploadPhoto as (String, MealAnalysisPhotoData) -> Unit,
                                    onOpenTips as () -> Unit,
                                    onRecipeClick as (String) -> Unit,
                                    onError as (String) -> Unit,
                                    onSuccess as (String) -> Unit,
                                    sfw, 920349696, 54, 2
                                )
                            } else {
                                sfw.skipToGroupEnd()
                            }
                        }, pfw),
                        pfw, 805306368, 511
                    )
                } else {
                    pfw.skipToGroupEnd()
                }
            }, fw),
            fw, 6
        )
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultPreview(c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Preview of the loading state: only the content skeleton, without the top bar or the bottom bar.
 */
private fun DishIdentificationResultLoadingPreview(composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(1154784829)
    if (fw.shouldExecute(changed and 1, changed != 0)) {
        ThemeResources.previewTheme({ c: Composer, ch: Int ->
            val pfw = c as ComposerImpl
            if (pfw.shouldExecute(ch and 1, (ch and 3) != 2)) {
                DishIdentificationResultSkeletonKt.DishIdentificationResultContentSkeleton(null, pfw, 0, 1)
            } else {
                pfw.skipToGroupEnd()
            }
        }, fw, 6)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultLoadingPreview(c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * The calorie row appears only when kcalCalories is set. Title and value sit in a flow row with
 * space between them, so the value wraps below the title when the width runs out.
 */
private fun DishIdentificationCalorieEstimate(state: UiMealAnalysisState, composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(379817289)
    val dirty = if ((changed and 6) == 0) {
        (if (fw.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        if (state.kcalCalories != null) {
            fw.startReplaceGroup(-2101815994)
            val spacing = ThemeResources.dimension(fw, R.dimen.spacing_1s)
            FlowLayouts.flowRow(
                SizeModifiers.fillMaxWidth(LayoutModifiers.paddingSymmetric(Modifier, 0.0f, spacing, 1), 1.0f),
                Arrangements.spaceBetween, null, null, 0, 0,
                ComposeUi.rememberLambda(-1205462071, { _: FlowScope, c: Composer, ch: Int ->
                    val rfw = c as ComposerImpl
                    if (rfw.shouldExecute(ch and 1, (ch and 0x11) != 16)) {
                        ComposeUi.text(
                            null,
                            StringResources.string(
                                rfw,
                                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_calories_title
                            ),
                            null, AppTypography.of(rfw).sectionTitle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                            rfw, 0, 0, 131061
                        )
                        rfw.startReplaceGroup(1192126920)
                        // For example, kcalCalories 500 and kjCalories 2092 give "500 " + kcal
                        // unit + " / 2092 " + kJ unit.
                        val calories = state.kcalCalories!!.toString() + " " +
                            StringResources.string(
                                rfw,
                                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kcal
                            ) +
                            " / " + state.kjCalories + " " +
                            StringResources.string(
                                rfw,
                                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kj
                            )
                        rfw.endGroup(false)
                        ComposeUi.text(
                            null, calories, null, AppTypography.of(rfw).body, 0L, 0, 0, null, 0L, null, 0, false, null,
                            false, rfw, 0, 0, 131061
                        )
                    } else {
                        rfw.skipToGroupEnd()
                    }
                }, fw),
                fw, 1572912, 60
            )
        } else {
            fw.startReplaceGroup(-2133408807)
        }
        fw.endGroup(false)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationCalorieEstimate(state, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Assessment card: a title plus a sparkle icon tinted with the score colour, and the description
 * below it. The border uses the base background colour and the fill uses the accent highlight.
 */
private fun DishIdentificationResultAssessment(state: UiMealAnalysisState, composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-2029344161)
    val applier = fw.applier
    val dirty = if ((changed and 6) == 0) {
        (if (fw.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val borderColor = ThemeColors.current(fw).base.background
        val padding = LayoutModifiers.paddingValuesOf(ThemeResources.dimension(fw, R.dimen.spacing_2s))
        val shape = Shapes.rounded(ThemeResources.dimension(fw, R.dimen.radius_2r))
        val backgroundColor = ThemeColors.current(fw).accent.highlight
        val modifier = SkeletonKt.`skeleton_BqC95S0$default`(
            SizeModifiers.fillMaxWidth(
                ModifierExtensionsKt.itemBorder_wPRqli4(
                    Modifier, borderColor, padding, shape, 1.0f, backgroundColor, fw, 24582, 0
                ),
                1.0f
            ),
            state.isLoading, null, 0L, 0L, 0L, 0, 62, null
        )
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = b.f
        NodeUpdater.set(fw, policy, setMeasurePolicy)
        val setLocals = b.e
        NodeUpdater.set(fw, localMap, setLocals)
        val setHash = b.g
        NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
        val applyBlock = b.h
        NodeUpdater.applyBlock(fw, applyBlock)
        val setModifier = b.d
        NodeUpdater.set(fw, materialized, setModifier)
        val rowModifier = SizeModifiers.fillMaxWidth(Modifier, 1.0f)
        val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.spaceBetween, Alignments.top, fw, 54)
        val rowHash = fw.compoundKeyHash.hashCode()
        val rowLocals = fw.currentLocalMap()
        val rowMaterialized = androidx.compose.ui.a.c(fw, rowModifier)
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, rowPolicy, setMeasurePolicy)
        NodeUpdater.set(fw, rowLocals, setLocals)
        ComposeOutlines.setHashAndApply(rowHash, fw, setHash, fw, applyBlock)
        NodeUpdater.set(fw, rowMaterialized, setModifier)
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        val titleModifier = TestTags.tag(
            LayoutModifiers.padding(
                LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 0.0f, 0.0f,
                ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 11
            ),
            "meal_analysis_result_assessment_title_tag"
        )
        val assessmentTitle = state.assessmentTitle
        // A null title renders as an empty text instead of being left out.
        val title = assessmentTitle ?: ""
        ComposeUi.text(
            titleModifier, title, null, AppTypography.of(fw).cardTitle, 0L, 0, 0, null, 0L, null, 0, false, null,
            false, fw, 0, 0, 131060
        )
        val iconSize = DpSizes.of(
            ThemeResources.dimension(fw, R.dimen.size_24x24),
            ThemeResources.dimension(fw, R.dimen.size_24x24)
        )
        val iconModifier = TestTags.tag(
            SizeModifiers.size(Modifier, DpSizeParts.width(iconSize), DpSizeParts.height(iconSize)),
            "meal_analysis_result_assessment_icon_tag"
        )
        IconViews.icon(
            Painters.resource(R.drawable.ic_sparkle_stars, fw, 0), "Stars", iconModifier,
            state.mealAnalysisScore.getColor_WaAFU9c(fw, 0), fw, 56, 0
        )
        fw.endGroup(true)
        val assessmentDescription = state.assessmentDescription
        // Null or blank descriptions are left out, together with their top padding.
        if (assessmentDescription != null && !assessmentDescription.isBlank()) {
            fw.startReplaceGroup(-1466487889)
            ComposeUi.text(
                TestTags.tag(
                    LayoutModifiers.padding(Modifier, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 0.0f, 13),
                    "meal_analysis_result_assessment_description_tag"
                ),
                state.assessmentDescription, null, AppTypography.of(fw).body, 0L, 0, 0, null, 0L, null, 0, false,
                null, false, fw, 0, 0, 131060
            )
        } else {
            fw.startReplaceGroup(-1493290055)
        }
        fw.endGroup(false)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultAssessment(state, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Bottom bar for edit mode. While loading it shows only a skeleton. Otherwise it shows the
 * home-cooked row and the full-width log-meal button.
 */
private fun DishIdentificationResultBottomBar(
    isLoading: Boolean,
    showLoadingButton: Boolean,
    isHomeCooked: Boolean,
    onHomeCooked: () -> Unit,
    onLogMeal: () -> Unit,
    composer: Composer,
    changed: Int
) {
    var dirty = changed
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-1974822567)
    val applier = fw.applier
    if ((changed and 6) == 0) {
        dirty = (if (fw.changedBoolean(isLoading)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changedBoolean(showLoadingButton)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedBoolean(isHomeCooked)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (fw.changedInstance(onHomeCooked)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (fw.changedInstance(onLogMeal)) 16384 else 8192)
    }
    // 9362 is a 2 in each of the five slots.
    if (fw.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val modifier = LayoutModifiers.paddingAll(
            SizeModifiers.fillMaxWidth(Modifier, 1.0f),
            ThemeResources.dimension(fw, R.dimen.spacing_2s)
        )
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = b.f
        NodeUpdater.set(fw, policy, setMeasurePolicy)
        val setLocals = b.e
        NodeUpdater.set(fw, localMap, setLocals)
        val setHash = b.g
        NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
        val applyBlock = b.h
        NodeUpdater.applyBlock(fw, applyBlock)
        val setModifier = b.d
        NodeUpdater.set(fw, materialized, setModifier)
        // This group wraps both branches. The loading branch closes its inner group and this one
        // together. The other branch closes its inner group at once and this one after the button,
        // so the counts match either way.
        fw.startReplaceGroup(-693824317)
        if (isLoading) {
            fw.startReplaceGroup(-693861642)
            DishIdentificationResultSkeletonKt.DishIdentificationResultBottomBarSkeleton(null, fw, 0, 1)
            fw.endGroup(false)
            fw.endGroup(false)
        } else {
            fw.startReplaceGroup(-712242317)
            fw.endGroup(false)
            val rowBase = LayoutModifiers.padding(
                SizeModifiers.fillMaxWidth(Modifier, 1.0f), 0.0f, 0.0f, 0.0f,
                ThemeResources.dimension(fw, R.dimen.spacing_1s), 7
            )
            val padding = LayoutModifiers.paddingValuesOf(0.0f)
            val bordered = ModifierExtensionsKt.itemBorder_wPRqli4(
                rowBase, BaseColors.neutral, padding, null, 1.0f, 0L, fw, 25008, 20
            )
            // The row click and the checked control both call onHomeCooked, so they share one
            // test: slot 4 (0x1c00) reading 2048 = 4 << 9 means onHomeCooked changed.
            val homeCookedBits = dirty and 0x1c00
            val rowClickChanged = homeCookedBits == 2048
            val empty = ComposerConstants.empty
            var onRowClick: Any? = fw.rememberedValue()
            if (rowClickChanged || onRowClick === empty) {
                onRowClick = { onHomeCooked() }
                fw.updateRememberedValue(onRowClick)
            }
            val clickableRow = androidx.compose.foundation.b.d(bordered, false, null, null, onRowClick as () -> Unit, 15)
            val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, fw, 54)
            val rowHash = fw.compoundKeyHash.hashCode()
            val rowLocals = fw.currentLocalMap()
            val rowMaterialized = androidx.compose.ui.a.c(fw, clickableRow)
            fw.startNode()
            if (fw.inserting) {
                fw.createNode(constructor)
            } else {
                fw.useNode()
            }
            NodeUpdater.set(fw, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(fw, rowLocals, setLocals)
            ComposeOutlines.setHashAndApply(rowHash, fw, setHash, fw, applyBlock)
            NodeUpdater.set(fw, rowMaterialized, setModifier)
            ComposeOutlines.dimensionSpacer(R.dimen.spacing_2s, fw, Modifier, fw)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            ComposeUi.text(
                TestTags.tag(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), "cooked_by_myself_text_tag"),
                StringResources.string(
                    fw,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_label_cookedbymyself
                ),
                null, AppTypography.of(fw).label, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131060
            )
            val checkboxModifier = TestTags.tag(Modifier, "cooked_by_myself_checkbox_tag")
            val checkChanged = homeCookedBits == 2048
            var onCheckedChange: Any? = fw.rememberedValue()
            if (checkChanged || onCheckedChange === empty) {
                // The new checked value is ignored. The checked state always comes from
                // isHomeCooked, so the control only flips once onHomeCooked leads to a new
                // isHomeCooked.
                onCheckedChange = { _: Boolean -> onHomeCooked() }
                fw.updateRememberedValue(onCheckedChange)
            }
            // isHomeCooked sits in slot 3 (0x380), and shifting it right 6 lands it in slot 1
            // (0xe). 0x180 marks the modifier in slot 3 static.
            m.a(
                isHomeCooked, onCheckedChange as (Boolean) -> Unit, checkboxModifier, false, null, fw,
                ((dirty shr 6) and 0xe) or 0x180, 56
            )
            fw.endGroup(true)
            // showLoadingButton picks Enabled.style, otherwise TextFieldState.style is used.
            val buttonStyle = if (showLoadingButton) Enabled.style else TextFieldState.style
            val buttonModifier = TestTags.tag(SizeModifiers.fillMaxWidth(Modifier, 1.0f), "continue_button_tag")
            val buttonLabel = StringResources.string(
                fw,
                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_button_logmeal
            )
            // 16384 is 4 << 12, meaning onLogMeal (slot 5) changed.
            val logChanged = (0xe000 and dirty) == 16384
            var onButtonClick: Any? = fw.rememberedValue()
            if (logChanged || onButtonClick === empty) {
                onButtonClick = { onLogMeal() }
                fw.updateRememberedValue(onButtonClick)
            }
            FSBButtonKt.button(
                onButtonClick as () -> Unit, buttonModifier, buttonLabel, null, 0L, buttonStyle, null, null, null,
                fw, 48, 472
            )
            fw.endGroup(false)
        }
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultBottomBar(
                isLoading, showLoadingButton, isHomeCooked, onHomeCooked, onLogMeal, c,
                ChangedFlags.update(changed or 1)
            )
        }
    }
}

/**
 * Headline title, then a date row with a calendar icon whenever a date is known.
 */
private fun DishIdentificationResultTitle(state: UiMealAnalysisState, composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(405331503)
    val applier = fw.applier
    val dirty = if ((changed and 6) == 0) {
        changed or (if (fw.changedInstance(state)) 4 else 2)
    } else {
        changed
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val bottomSpacing = ThemeResources.dimension(fw, R.dimen.spacing_4s)
        val modifier = SkeletonKt.`skeleton_BqC95S0$default`(
            LayoutModifiers.padding(Modifier, 0.0f, 0.0f, 0.0f, bottomSpacing, 7), state.isLoading,
            null, 0L, 0L, 0L, 0, 62, null
        )
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = b.f
        NodeUpdater.set(fw, policy, setMeasurePolicy)
        val setLocals = b.e
        NodeUpdater.set(fw, localMap, setLocals)
        val setHash = b.g
        NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
        val applyBlock = b.h
        NodeUpdater.applyBlock(fw, applyBlock)
        val setModifier = b.d
        NodeUpdater.set(fw, materialized, setModifier)
        val loggedAt = state.loggedAt
        // loggedAt takes precedence over createdAt. With both null, the date row is left out.
        val date = loggedAt ?: state.createdAt
        val titleModifier = TestTags.tag(Modifier, "meal_analysis_result_title_tag")
        // A null title renders as an empty headline.
        val title = state.title ?: ""
        ComposeUi.text(
            titleModifier, title, null, AppTypography.of(fw).headline, 0L, 0, 0, null, 0L, null, 0, false, null,
            false, fw, 6, 0, 131060
        )
        if (date != null) {
            fw.startReplaceGroup(-776947462)
            val rowModifier = LayoutModifiers.padding(
                Modifier, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 0.0f, 13
            )
            val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, fw, 48)
            val rowHash = fw.compoundKeyHash.hashCode()
            val rowLocals = fw.currentLocalMap()
            val rowMaterialized = androidx.compose.ui.a.c(fw, rowModifier)
            fw.startNode()
            if (fw.inserting) {
                fw.createNode(constructor)
            } else {
                fw.useNode()
            }
            NodeUpdater.set(fw, rowPolicy, setMeasurePolicy)
            NodeUpdater.set(fw, rowLocals, setLocals)
            ComposeOutlines.setHashAndApply(rowHash, fw, setHash, fw, applyBlock)
            NodeUpdater.set(fw, rowMaterialized, setModifier)
            val iconModifier = TestTags.tag(
                LayoutModifiers.padding(Modifier, 0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 11),
                "meal_analysis_result_date_icon_tag"
            )
            IconViews.icon(Painters.resource(R.drawable.ic_calendar, fw, 0), "Calendar", iconModifier, 0L, fw, 56, 8)
            ComposeUi.text(
                TestTags.tag(Modifier, "meal_analysis_result_date_text_tag"), date, null,
                AppTypography.of(fw).caption, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 6, 0, 131060
            )
            fw.endGroup(true)
        } else {
            fw.startReplaceGroup(-801366627)
        }
        fw.endGroup(false)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultTitle(state, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Score card: an optional goal-fit header, the half-circle gauge and the score label. Every colour
 * comes from mealAnalysisScore.
 */
private fun DishIdentificationResultScore(state: UiMealAnalysisState, composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(249700201)
    val applier = fw.applier
    val dirty = if ((changed and 6) == 0) {
        changed or (if (fw.changedInstance(state)) 4 else 2)
    } else {
        changed
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val mealAnalysisScore = state.mealAnalysisScore
        val scoreColor = mealAnalysisScore.getColor_WaAFU9c(fw, 0)
        val backgroundColor = mealAnalysisScore.getBackgroundColor_WaAFU9c(fw, 0)
        // The card rounds only its top corners, so the fast facts block below, which rounds only
        // its bottom corners, closes it off.
        val modifier = SkeletonKt.`skeleton_BqC95S0$default`(
            ModifierExtensionsKt.itemBorder_wPRqli4(
                LayoutModifiers.padding(
                    SizeModifiers.fillMaxWidth(Modifier, 1.0f), 0.0f,
                    ThemeResources.dimension(fw, R.dimen.spacing_4s), 0.0f, 0.0f, 13
                ),
                backgroundColor,
                LayoutModifiers.paddingValuesOf(ThemeResources.dimension(fw, R.dimen.spacing_2s)),
                Shapes.roundedCorners(
                    ThemeResources.dimension(fw, R.dimen.radius_2r), ThemeResources.dimension(fw, R.dimen.radius_2r),
                    0.0f, 0.0f, 12
                ),
                0.0f, backgroundColor, fw, 0, 8
            ),
            state.isLoading, null, 0L, 0L, 0L, 0, 62, null
        )
        val centerHorizontally = Alignments.centerHorizontally
        val top = Arrangements.top
        val policy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, fw, 48)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = b.f
        NodeUpdater.set(fw, policy, setMeasurePolicy)
        val setLocals = b.e
        NodeUpdater.set(fw, localMap, setLocals)
        val setHash = b.g
        NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
        val applyBlock = b.h
        NodeUpdater.applyBlock(fw, applyBlock)
        val setModifier = b.d
        NodeUpdater.set(fw, materialized, setModifier)
        // The goal-fit header with the program name and flag shows only when activeProgram is set.
        if (state.activeProgram != null) {
            fw.startReplaceGroup(1375390640)
            val headerModifier = LayoutModifiers.padding(
                SizeModifiers.fillMaxWidth(Modifier, 1.0f), 0.0f, 0.0f, 0.0f,
                ThemeResources.dimension(fw, R.dimen.spacing_3s), 7
            )
            val centerVertically = Alignments.centerVertically
            val headerPolicy = RowLayouts.rowMeasurePolicy(Arrangements.spaceBetween, centerVertically, fw, 54)
            val headerHash = fw.compoundKeyHash.hashCode()
            val headerLocals = fw.currentLocalMap()
            val headerMaterialized = androidx.compose.ui.a.c(fw, headerModifier)
            fw.startNode()
            if (fw.inserting) {
                fw.createNode(constructor)
            } else {
                fw.useNode()
            }
            NodeUpdater.set(fw, headerPolicy, setMeasurePolicy)
            NodeUpdater.set(fw, headerLocals, setLocals)
            ComposeOutlines.setHashAndApply(headerHash, fw, setHash, fw, applyBlock)
            NodeUpdater.set(fw, headerMaterialized, setModifier)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
            val weightElement = LayoutWeightElement(weight, true)
            val labelPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, fw, 48)
            val labelHash = fw.compoundKeyHash.hashCode()
            val labelLocals = fw.currentLocalMap()
            val labelMaterialized = androidx.compose.ui.a.c(fw, weightElement)
            fw.startNode()
            if (fw.inserting) {
                fw.createNode(constructor)
            } else {
                fw.useNode()
            }
            NodeUpdater.set(fw, labelPolicy, setMeasurePolicy)
            NodeUpdater.set(fw, labelLocals, setLocals)
            ComposeOutlines.setHashAndApply(labelHash, fw, setHash, fw, applyBlock)
            NodeUpdater.set(fw, labelMaterialized, setModifier)
            ComposeUi.text(
                TestTags.tag(
                    LayoutModifiers.padding(Modifier, 0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 11),
                    "meal_analysis_result_goal_fit_text_tag"
                ),
                StringResources.string(
                    fw,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_goalfit_title
                ),
                null, AppTypography.of(fw).sectionTitle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131060
            )
            ComposeUi.text(
                TestTags.tag(Modifier, "meal_analysis_result_active_program_text_tag"), state.activeProgram, null,
                AppTypography.of(fw).caption, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 6, 0, 131060
            )
            fw.endGroup(true)
            val flagModifier = TestTags.tag(
                SizeModifiers.sizeOf(
                    DpSizes.of(
                        ThemeResources.dimension(fw, R.dimen.size_32x32),
                        ThemeResources.dimension(fw, R.dimen.size_32x32)
                    ),
                    Modifier
                ),
                "meal_analysis_result_goal_fit_icon_tag"
            )
            IconViews.icon(Painters.resource(R.drawable.ic_flag, fw, 0), "Goal Fit", flagModifier, scoreColor, fw, 56, 0)
            fw.endGroup(true)
        } else {
            fw.startReplaceGroup(1347317443)
        }
        fw.endGroup(false)
        // The gauge is 60% of the device width, and its box is 0.6 of that tall. A width of 400
        // gives a 240 by 144 box.
        val gaugeWidth = UiUtils.INSTANCE.getDeviceWidth_chRvn1I(fw, 6) * 0.6f
        // Angles of the coloured gauge arc for the score.
        val section = when (mealAnalysisScore) {
            UiMealAnalysisScore.MODERATE -> GaugeSection(240.0f, 300.0f, scoreColor)
            UiMealAnalysisScore.POOR -> GaugeSection(180.0f, 240.0f, scoreColor)
            else -> GaugeSection(300.0f, 360.0f, scoreColor)
        }
        val gaugeBox = SizeModifiers.height(SizeModifiers.width(Modifier, gaugeWidth), 0.6f * gaugeWidth)
        val gaugePolicy = ColumnLayouts.columnMeasurePolicy(top, Alignments.start, fw, 0)
        val gaugeHash = fw.compoundKeyHash.hashCode()
        val gaugeLocals = fw.currentLocalMap()
        val gaugeMaterialized = androidx.compose.ui.a.c(fw, gaugeBox)
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, gaugePolicy, setMeasurePolicy)
        NodeUpdater.set(fw, gaugeLocals, setLocals)
        ComposeOutlines.setHashAndApply(gaugeHash, fw, setHash, fw, applyBlock)
        NodeUpdater.set(fw, gaugeMaterialized, setModifier)
        val gaugeModifier = TestTags.tag(Modifier, "meal_analysis_result_score_icon_tag")
        // The grey track spans 180° to 360°, the whole half circle. The score arc covers one third
        // of it: POOR takes 180–240, MODERATE takes 240–300, and every other score, GREAT
        // included, takes 300–360.
        val sections = listOf(GaugeSection(180.0f, 360.0f, BaseColors.track), section)
        // The needle points at the middle of its score's arc, at 210, 270 or 330, so the needle
        // and the coloured arc always agree.
        val needleAngle = when (mealAnalysisScore) {
            UiMealAnalysisScore.MODERATE -> 270.0f
            UiMealAnalysisScore.POOR -> 210.0f
            else -> 330.0f
        }
        GaugeKt.Gauge_6PoWaU8(gaugeModifier, sections, listOf(GaugeNeedle(needleAngle)), gaugeWidth, 0.0f, fw, 6, 16)
        fw.endGroup(true)
        ComposeUi.text(
            TestTags.tag(
                LayoutModifiers.padding(Modifier, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 0.0f, 13),
                "meal_analysis_result_score_label_tag"
            ),
            mealAnalysisScore.getLabel(fw, 0), null, AppTypography.of(fw).scoreLabel, scoreColor, 0, 0, null, 0L,
            null, 0, false, null, false, fw, 0, 0, 131044
        )
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultScore(state, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Titled bullet list. A null or empty list leaves only the skeleton-wrapped padding and no title.
 */
private fun DishIdentificationResultInfos(
    isLoading: Boolean,
    title: String,
    list: List<String>?,
    composer: Composer,
    changed: Int
) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(477814483)
    val applier = fw.applier
    var dirty = if ((changed and 6) == 0) {
        (if (fw.changedBoolean(isLoading)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changed(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedInstance(list)) 256 else 128)
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val topSpacing = ThemeResources.dimension(fw, R.dimen.spacing_2s)
        val modifier = SkeletonKt.`skeleton_BqC95S0$default`(
            LayoutModifiers.padding(Modifier, 0.0f, topSpacing, 0.0f, 0.0f, 13), isLoading, null, 0L, 0L,
            0L, 0, 62, null
        )
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, policy, b.f)
        NodeUpdater.set(fw, localMap, b.e)
        NodeUpdater.setCompositeKeyHash(fw, hash, b.g)
        NodeUpdater.applyBlock(fw, b.h)
        NodeUpdater.set(fw, materialized, b.d)
        if (list != null && !list.isEmpty()) {
            fw.startReplaceGroup(-1805287240)
            // Passing dirty and 0x70 hands title's slot on unchanged, because title is slot 2 both
            // here and in the text call.
            ComposeUi.text(
                TestTags.tag(
                    LayoutModifiers.padding(Modifier, 0.0f, 0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 7),
                    "meal_analysis_result_info_title_tag"
                ),
                title, null, AppTypography.of(fw).sectionTitle, 0L, 0, 0, null, 0L, null, 0,
                false, null, false, fw, dirty and 0x70, 0, 131060
            )
            list.forEachIndexed { index, info ->
                // Every entry after the first gets a top spacing.
                val rowModifier = ModifierExtensionsKt.thenOnTrue(
                    Modifier, index > 0,
                    { receiver: Modifier, c: Composer, _: Int ->
                        val mfw = c as ComposerImpl
                        mfw.startReplaceGroup(721753772)
                        val padded = LayoutModifiers.padding(
                            receiver, 0.0f, ThemeResources.dimension(mfw, R.dimen.spacing_1s), 0.0f, 0.0f, 13
                        )
                        mfw.endGroup(false)
                        padded
                    },
                    fw, 6
                )
                val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, Alignments.top, fw, 48)
                val rowHash = fw.compoundKeyHash.hashCode()
                val rowLocals = fw.currentLocalMap()
                val rowMaterialized = androidx.compose.ui.a.c(fw, rowModifier)
                val rowConstructor = b.b
                fw.startNode()
                if (fw.inserting) {
                    fw.createNode(rowConstructor)
                } else {
                    fw.useNode()
                }
                NodeUpdater.set(fw, rowPolicy, b.f)
                NodeUpdater.set(fw, rowLocals, b.e)
                NodeUpdater.setCompositeKeyHash(fw, rowHash, b.g)
                NodeUpdater.applyBlock(fw, b.h)
                NodeUpdater.set(fw, rowMaterialized, b.d)
                val prefixModifier = TestTags.tag(
                    LayoutModifiers.padding(Modifier, 0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 11),
                    "meal_analysis_result_info_prefix_tag"
                )
                ComposeUi.text(
                    prefixModifier, "\u2022", null, q.e, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 3120, 0,
                    131060
                )
                ComposeUi.text(
                    TestTags.tag(Modifier, "meal_analysis_result_info_text_tag"), info, null, AppTypography.of(fw).body,
                    0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 6, 0, 131060
                )
                fw.endGroup(true)
            }
        } else {
            fw.startReplaceGroup(-1841417895)
        }
        fw.endGroup(false)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultInfos(isLoading, title, list, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Recipe card as wide as its 128x128 image. The title takes up to two lines with an ellipsis. The
 * 20x20 menu icon is enlarged to the minimum interactive size and calls onMenuClick.
 */
private fun DishIdentificationResultRecipe(
    modifier: Modifier?,
    recipe: AlternativeRecipe,
    onMenuClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(2027332205)
    val applier = fw.applier
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (fw.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changed(recipe)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedInstance(onMenuClick)) 256 else 128)
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val imageSize = DpSizes.of(
            ThemeResources.dimension(fw, R.dimen.size_128x128),
            ThemeResources.dimension(fw, R.dimen.size_128x128)
        )
        val imageWidth = DpSizeParts.width(imageSize)
        val columnModifier = SizeModifiers.width(currentModifier, DpSizeParts.width(imageSize))
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, columnModifier)
        val constructor = b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = b.f
        NodeUpdater.set(fw, policy, setMeasurePolicy)
        val setLocals = b.e
        NodeUpdater.set(fw, localMap, setLocals)
        val setHash = b.g
        NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
        val applyBlock = b.h
        NodeUpdater.applyBlock(fw, applyBlock)
        val setModifier = b.d
        NodeUpdater.set(fw, materialized, setModifier)
        val imageModifier = SizeModifiers.sizeOf(
            imageSize,
            LayoutModifiers.clip(
                LayoutModifiers.padding(Modifier, 0.0f, 0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_1s), 7),
                Shapes.rounded(ThemeResources.dimension(fw, R.dimen.radius_r))
            )
        )
        val imageBackground = Backgrounds.background(imageModifier, BaseColors.neutral, ShapeDefaults.rectangle)
        val imageUrl = recipe.imageUrl
        val crop = ContentScales.crop
        coil3.compose.d.a(imageUrl, recipe.title, imageBackground, crop, fw, 1572864)
        val rowModifier = LayoutModifiers.paddingSymmetric(
            SizeModifiers.width(Modifier, imageWidth), 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_0_5s), 1
        )
        val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, Alignments.top, fw, 48)
        val rowHash = fw.compoundKeyHash.hashCode()
        val rowLocals = fw.currentLocalMap()
        val rowMaterialized = androidx.compose.ui.a.c(fw, rowModifier)
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, rowPolicy, setMeasurePolicy)
        NodeUpdater.set(fw, rowLocals, setLocals)
        ComposeOutlines.setHashAndApply(rowHash, fw, setHash, fw, applyBlock)
        NodeUpdater.set(fw, rowMaterialized, setModifier)
        if (!(1.0f > 0.0)) {
            Preconditions.fail("invalid weight; must be greater than zero")
        }
        val titleModifier = LayoutModifiers.padding(
            LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 0.0f, 0.0f,
            ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 11
        )
        val title = recipe.title
        val titleStyle = AppTypography.of(fw).itemTitle
        ComposeUi.text(
            titleModifier, title, null, titleStyle, 0L, 2, 0, null, 0L, null, TextOverflows.ellipsis, false, null,
            false, fw, 196608, 3072, 122836
        )
        ComposeOutlines.dimensionSpacer(R.dimen.spacing_0_5s, fw, Modifier, fw)
        val menuIcon = Painters.resource(R.drawable.ic_menu_context, fw, 0)
        val menuSize = ComposeOutlines.sizeFromDimension(
            R.dimen.size_20x20, fw, ThemeResources.dimension(fw, R.dimen.size_20x20), Modifier
        )
        val menuTarget = menuSize.then(InteractiveSize.minimumSizeElement)
        // The interaction source comes from the remembered slot and is created only when that slot
        // is empty.
        val rememberedSource = fw.rememberedValue()
        IconViews.icon(
            menuIcon, null,
            androidx.compose.foundation.b.b(
                menuTarget,
                (if (rememberedSource === ComposerConstants.empty) ComposeOutlines.newInteractionSource(fw) else rememberedSource) as InteractionSource,
                Ripples.ripple(ThemeResources.dimension(fw, R.dimen.spacing_2s), 4, 0L, false), false, null,
                onMenuClick, 28
            ),
            0L, fw, 56, 8
        )
        fw.endGroup(true)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultRecipe(restartModifier, recipe, onMenuClick, c, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * Horizontally scrolling row of alternative recipes. A tap opens the recipe, and the menu icon
 * selects it for the context menu sheet.
 */
private fun DishIdentificationResultRecipes(
    onRecipeClick: (String) -> Unit,
    state: UiMealAnalysisState,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
    composer: Composer,
    changed: Int
) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(926607779)
    val applier = fw.applier
    var dirty = if ((changed and 6) == 0) {
        (if (fw.changedInstance(onRecipeClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changedInstance(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedInstance(onError)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (fw.changedInstance(onSuccess)) 2048 else 1024)
    }
    // 1170 is a 2 in each of the four slots.
    if (fw.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val empty = ComposerConstants.empty
        var selectedState: Any? = fw.rememberedValue()
        if (selectedState === empty) {
            selectedState = a.h(null)
            fw.updateRememberedValue(selectedState)
        }
        // Id of the recipe whose context menu is open.
        val selectedRecipeId = selectedState as MutableValue
        // A null list emits nothing. An empty list still emits the skeleton column, but without
        // title or row.
        val alternativeRecipes = state.alternativeRecipes
        if (alternativeRecipes == null) {
            fw.startReplaceGroup(817855353)
            fw.endGroup(false)
        } else {
            fw.startReplaceGroup(817855354)
            val topSpacing = ThemeResources.dimension(fw, R.dimen.spacing_4s)
            val modifier = SkeletonKt.`skeleton_BqC95S0$default`(
                LayoutModifiers.padding(Modifier, 0.0f, topSpacing, 0.0f, 0.0f, 13),
                state.isLoading, null, 0L, 0L, 0L, 0, 62, null
            )
            val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
            val hash = fw.compoundKeyHash.hashCode()
            val localMap = fw.currentLocalMap()
            val materialized = androidx.compose.ui.a.c(fw, modifier)
            val constructor = b.b
            if (applier == null) {
                ComposeErrors.invalidApplier()
            }
            fw.startNode()
            if (fw.inserting) {
                fw.createNode(constructor)
            } else {
                fw.useNode()
            }
            val setMeasurePolicy = b.f
            NodeUpdater.set(fw, policy, setMeasurePolicy)
            val setLocals = b.e
            NodeUpdater.set(fw, localMap, setLocals)
            val setHash = b.g
            NodeUpdater.setCompositeKeyHash(fw, hash, setHash)
            val applyBlock = b.h
            NodeUpdater.applyBlock(fw, applyBlock)
            val setModifier = b.d
            NodeUpdater.set(fw, materialized, setModifier)
            if (!alternativeRecipes.isEmpty()) {
                fw.startReplaceGroup(-2016650194)
                ComposeUi.text(
                    LayoutModifiers.padding(Modifier, 0.0f, 0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_2s), 7),
                    StringResources.string(
                        fw,
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_recipeslider_title
                    ),
                    null, AppTypography.of(fw).sectionTitle, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0,
                    131060
                )
                val rowModifier = LayoutModifiers.padding(
                    ScrollModifiers.scroll(Modifier, ScrollModifiers.rememberScrollState(fw), false), 0.0f, 0.0f, 0.0f,
                    ThemeResources.dimension(fw, R.dimen.spacing_2_5s), 7
                )
                val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, Alignments.top, fw, 0)
                val rowHash = fw.compoundKeyHash.hashCode()
                val rowLocals = fw.currentLocalMap()
                val rowMaterialized = androidx.compose.ui.a.c(fw, rowModifier)
                fw.startNode()
                if (fw.inserting) {
                    fw.createNode(constructor)
                } else {
                    fw.useNode()
                }
                NodeUpdater.set(fw, rowPolicy, setMeasurePolicy)
                NodeUpdater.set(fw, rowLocals, setLocals)
                ComposeOutlines.setHashAndApply(rowHash, fw, setHash, fw, applyBlock)
                val iterator = LayoutOutlines.setModifierAndIterate(
                    fw, rowMaterialized, setModifier, 1490348786, alternativeRecipes
                )
                var index = 0
                while (iterator.hasNext()) {
                    val recipe = iterator.next() as AlternativeRecipe
                    val nextIndex = index + 1
                    // Every recipe after the first gets a start spacing.
                    val itemModifier = ModifierExtensionsKt.thenOnTrue(
                        Modifier, index > 0,
                        { receiver: Modifier, c: Composer, _: Int ->
                            val mfw = c as ComposerImpl
                            mfw.startReplaceGroup(-1263528813)
                            val padded = LayoutModifiers.padding(
                                receiver, ThemeResources.dimension(mfw, R.dimen.spacing_1s), 0.0f, 0.0f, 0.0f, 14
                            )
                            mfw.endGroup(false)
                            padded
                        },
                        fw, 6
                    )
                    // A 4 in slot 1 (0xe) means onRecipeClick changed. The lambda also captures
                    // recipe, so it is rebuilt when either one changes.
                    val clickChanged = ((dirty and 0xe) == 4) or fw.changed(recipe)
                    var onItemClick: Any? = fw.rememberedValue()
                    if (clickChanged || onItemClick === empty) {
                        onItemClick = { onRecipeClick(recipe.recipeId) }
                        fw.updateRememberedValue(onItemClick)
                    }
                    val clickableItem = androidx.compose.foundation.b.d(
                        itemModifier, false, null, null, onItemClick as () -> Unit, 15
                    )
                    val recipeChanged = fw.changed(recipe)
                    var onMenu: Any? = fw.rememberedValue()
                    if (recipeChanged || onMenu === empty) {
                        onMenu = { selectedRecipeId.value = recipe.recipeId }
                        fw.updateRememberedValue(onMenu)
                    }
                    DishIdentificationResultRecipe(clickableItem, recipe, onMenu as () -> Unit, fw, 0, 0)
                    index = nextIndex
                }
                GroupEnds.endGroups(fw, false, true, false)
            } else {
                fw.startReplaceGroup(-2054515578)
                fw.endGroup(false)
            }
            fw.endGroup(true)
            fw.endGroup(false)
        }
        // sheetVisible is created from true and set back to true after each result, so every new
        // selection opens the sheet visible. onHide only sets it false and keeps the selection.
        var sheetState: Any? = fw.rememberedValue()
        if (sheetState === empty) {
            sheetState = a.h(true)
            fw.updateRememberedValue(sheetState)
        }
        val sheetVisible = sheetState as MutableValue
        // The sheet exists only while a recipe id is selected. onDismiss clears the id, which
        // removes the sheet entirely.
        val value = selectedRecipeId.value as String?
        if (value == null) {
            fw.startReplaceGroup(819449373)
            fw.endGroup(false)
        } else {
            fw.startReplaceGroup(819449374)
            val visible = sheetVisible.value as Boolean
            var onDismiss: Any? = fw.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = { selectedRecipeId.value = null }
                fw.updateRememberedValue(onDismiss)
            }
            // 256 is 4 << 6, meaning onError (slot 3) changed. 2048 is 4 << 9, meaning onSuccess
            // (slot 4) changed.
            val errorChanged = (dirty and 0x380) == 256
            var onErrorResult: Any? = fw.rememberedValue()
            if (errorChanged || onErrorResult === empty) {
                // After a result, the selection is cleared and visibility is restored, so the next
                // menu starts from the same state as the first.
                onErrorResult = { it: String ->
                    onError(it)
                    selectedRecipeId.value = null
                    sheetVisible.value = true
                }
                fw.updateRememberedValue(onErrorResult)
            }
            val successChanged = (dirty and 0x1c00) == 2048
            var onSuccessResult: Any? = fw.rememberedValue()
            if (successChanged || onSuccessResult === empty) {
                onSuccessResult = { it: String ->
                    onSuccess(it)
                    selectedRecipeId.value = null
                    sheetVisible.value = true
                }
                fw.updateRememberedValue(onSuccessResult)
            }
            var onHide: Any? = fw.rememberedValue()
            if (onHide === empty) {
                onHide = { sheetVisible.value = false }
                fw.updateRememberedValue(onHide)
            }
            ContextMenuBottomSheetKt.ContextMenuBottomSheet(
                value, onDismiss as () -> Unit, onErrorResult as (String) -> Unit,
                onSuccessResult as (String) -> Unit, onHide as () -> Unit, false, visible, fw, 24624, 32
            )
            fw.endGroup(false)
        }
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultRecipes(onRecipeClick, state, onError, onSuccess, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Fast facts block under the score card: a caption, then one chip per fact with an arrow icon and
 * label.
 */
private fun DishIdentificationResultFastFacts(state: UiMealAnalysisState, composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(695532386)
    val dirty = if ((changed and 6) == 0) {
        changed or (if (fw.changedInstance(state)) 4 else 2)
    } else {
        changed
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val backgroundColor = state.mealAnalysisScore.getBackgroundColor_WaAFU9c(fw, 0)
        val padding = LayoutModifiers.paddingValuesOf(ThemeResources.dimension(fw, R.dimen.spacing_2s))
        val bottomRadius = ThemeResources.dimension(fw, R.dimen.radius_2r)
        // Only the bottom corners are rounded (0, 0, r, r), the mirror of the score card above,
        // whose top corners alone are rounded. With the small gap between them, the two read as
        // one card.
        val shape = Shapes.roundedCorners(0.0f, 0.0f, ThemeResources.dimension(fw, R.dimen.radius_2r), bottomRadius, 3)
        val modifier = SkeletonKt.`skeleton_BqC95S0$default`(
            SizeModifiers.fillMaxWidth(
                ModifierExtensionsKt.itemBorder_wPRqli4(
                    Modifier, backgroundColor, padding, shape, 0.0f, backgroundColor, fw, 6, 8
                ),
                1.0f
            ),
            state.isLoading, null, 0L, 0L, 0L, 0, 62, null
        )
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (fw.applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, policy, b.f)
        NodeUpdater.set(fw, localMap, b.e)
        NodeUpdater.setCompositeKeyHash(fw, hash, b.g)
        NodeUpdater.applyBlock(fw, b.h)
        NodeUpdater.set(fw, materialized, b.d)
        if (state.fastFacts != null) {
            fw.startReplaceGroup(1920446462)
            ComposeUi.text(
                TestTags.tag(Modifier, "meal_analysis_result_fast_facts_title_tag"),
                StringResources.string(
                    fw,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_goalfit_label_fastfacts
                ),
                null, AppTypography.of(fw).caption, 0L, 0, 0, null, 0L, null, 0, false, null, false, fw, 6, 0, 131060
            )
            FlowLayouts.flowRow(
                LayoutModifiers.padding(Modifier, 0.0f, ThemeResources.dimension(fw, R.dimen.spacing_2s), 0.0f, 0.0f, 13),
                Arrangements.spacedBy(ThemeResources.dimension(fw, R.dimen.spacing_1_5s)),
                Arrangements.spacedBy(ThemeResources.dimension(fw, R.dimen.spacing_1_5s)), null, 0, 0,
                ComposeUi.rememberLambda(-26020520, { _: FlowScope, c: Composer, ch: Int ->
                    val rfw = c as ComposerImpl
                    if (rfw.shouldExecute(ch and 1, (ch and 0x11) != 16)) {
                        // The enclosing branch already requires fastFacts to be non-null.
                        for (facts in state.fastFacts!!) {
                            // Each rating maps through UiMealAnalysisScore.of. POOR gets a down
                            // arrow, GREAT an up arrow and anything else a right arrow, and the
                            // icon tint follows the same score.
                            val score = UiMealAnalysisScore.of(facts.rating)
                            val arrowIcon = when (score) {
                                UiMealAnalysisScore.POOR -> R.drawable.ic_arrow_down
                                UiMealAnalysisScore.GREAT -> R.drawable.ic_arrow_up
                                else -> R.drawable.ic_arrow_right
                            }
                            val chipShape = Shapes.rounded(ThemeResources.dimension(rfw, R.dimen.radius_0_5r))
                            val chipModifier = LayoutModifiers.paddingFull(
                                Backgrounds.background(
                                    LayoutModifiers.clip(Modifier, chipShape),
                                    ThemeColors.current(rfw).base.background,
                                    ShapeDefaults.rectangle
                                ),
                                ThemeResources.dimension(rfw, R.dimen.spacing_0_5s),
                                ThemeResources.dimension(rfw, R.dimen.spacing_0_5s),
                                ThemeResources.dimension(rfw, R.dimen.spacing_1s),
                                ThemeResources.dimension(rfw, R.dimen.spacing_0_5s)
                            )
                            val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, rfw, 48)
                            val rowHash = rfw.compoundKeyHash.hashCode()
                            val rowLocals = rfw.currentLocalMap()
                            val rowMaterialized = androidx.compose.ui.a.c(rfw, chipModifier)
                            val rowConstructor = b.b
                            if (rfw.applier == null) {
                                ComposeErrors.invalidApplier()
                            }
                            rfw.startNode()
                            if (rfw.inserting) {
                                rfw.createNode(rowConstructor)
                            } else {
                                rfw.useNode()
                            }
                            NodeUpdater.set(rfw, rowPolicy, b.f)
                            NodeUpdater.set(rfw, rowLocals, b.e)
                            NodeUpdater.setCompositeKeyHash(rfw, rowHash, b.g)
                            NodeUpdater.applyBlock(rfw, b.h)
                            NodeUpdater.set(rfw, rowMaterialized, b.d)
                            val iconModifier = TestTags.tag(
                                SizeModifiers.sizeOf(
                                    DpSizes.of(
                                        ThemeResources.dimension(rfw, R.dimen.size_16x16),
                                        ThemeResources.dimension(rfw, R.dimen.size_16x16)
                                    ),
                                    Modifier
                                ),
                                "meal_analysis_result_fast_facts_icon_tag"
                            )
                            IconViews.icon(
                                Painters.resource(arrowIcon, rfw, 0), "Arrow", iconModifier,
                                score.getColor_WaAFU9c(rfw, 0), rfw, 56, 0
                            )
                            ComposeUi.text(
                                TestTags.tag(
                                    LayoutModifiers.padding(
                                        Modifier, ThemeResources.dimension(rfw, R.dimen.spacing_1s), 0.0f, 0.0f, 0.0f, 14
                                    ),
                                    "meal_analysis_result_fast_facts_label_tag"
                                ),
                                facts.label, null, AppTypography.of(rfw).small, 0L, 0, 0, null, 0L, null, 0, false,
                                null, false, rfw, 0, 0, 131060
                            )
                            rfw.endGroup(true)
                        }
                    } else {
                        rfw.skipToGroupEnd()
                    }
                }, fw),
                fw, 1572864, 56
            )
        } else {
            fw.startReplaceGroup(1887104970)
        }
        fw.endGroup(false)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultFastFacts(state, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Divider line. Defaulted paddings are spacing_4s on top and spacing_3s below.
 */
private fun DishIdentificationResultLine(
    topPadding: Float,
    bottomPadding: Float,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var top = topPadding
    var bottom = bottomPadding
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-590067457)
    // A defaulted padding is reported as same (2 or 16) rather than compared, because its real
    // value is only fixed inside the defaults block below.
    var dirty = if ((changed and 6) == 0) {
        changed or (if ((defaults and 1) == 0 && fw.changedFloat(top)) 4 else 2)
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if ((defaults and 2) == 0 && fw.changedFloat(bottom)) 32 else 16)
    }
    // 18 is 2 | 16: both paddings unchanged.
    if (fw.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        fw.startDefaults()
        // On a forced restart while defaults are still valid, resolving is skipped, and the values
        // captured in the restart block are kept instead of reading the dimensions again.
        if ((changed and 1) != 0 && !fw.defaultsInvalid()) {
            fw.skipToGroupEnd()
        } else {
            if ((defaults and 1) != 0) {
                top = ThemeResources.dimension(fw, R.dimen.spacing_4s)
            }
            if ((defaults and 2) != 0) {
                bottom = ThemeResources.dimension(fw, R.dimen.spacing_3s)
            }
        }
        fw.endDefaults()
        val modifier = LayoutModifiers.padding(Modifier, 0.0f, top, 0.0f, bottom, 5)
        val lineColor = ThemeColors.current(fw).line.divider
        GapKt.Line_Yc2jOKI(modifier, lineColor, 0.0f, 0, 0.0f, fw, 3072, 20)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        val restartTop = top
        val restartBottom = bottom
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultLine(restartTop, restartBottom, c, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * Bordered error row with an error icon and the message in the error colour. A blank message
 * leaves only the icon.
 */
private fun DishIdentificationResultError(state: UiMealAnalysisState, composer: Composer, changed: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-347134497)
    val dirty = if ((changed and 6) == 0) {
        (if (fw.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val modifier = LayoutModifiers.paddingAll(
            SizeModifiers.fillMaxWidth(Modifier, 1.0f),
            ThemeResources.dimension(fw, R.dimen.spacing_2s)
        )
        val errorBackground = ThemeColors.current(fw).base.errorBackground
        val errorColor = ThemeColors.current(fw).base.error
        val bordered = ModifierExtensionsKt.itemBorder_wPRqli4(
            modifier, errorBackground,
            LayoutModifiers.paddingValuesOf(ThemeResources.dimension(fw, R.dimen.spacing_2s)),
            Shapes.rounded(ThemeResources.dimension(fw, R.dimen.radius_2r)), 1.0f, errorColor, fw, 24576, 0
        )
        val spaceBetween = Arrangements.spaceBetween
        val policy = RowLayouts.rowMeasurePolicy(spaceBetween, Alignments.centerVertically, fw, 54)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, bordered)
        val constructor = b.b
        if (fw.applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, policy, b.f)
        NodeUpdater.set(fw, localMap, b.e)
        NodeUpdater.setCompositeKeyHash(fw, hash, b.g)
        NodeUpdater.applyBlock(fw, b.h)
        NodeUpdater.set(fw, materialized, b.d)
        val iconModifier = ComposeOutlines.sizeFromDimension(
            R.dimen.size_32x32, fw, ThemeResources.dimension(fw, R.dimen.size_32x32), Modifier
        )
        IconViews.icon(
            Painters.resource(R.drawable.ic_error_circle, fw, 0), "Error", iconModifier,
            ThemeColors.current(fw).base.error, fw, 56, 0
        )
        val errorMessage = state.errorMessage
        // The caller already requires a non-blank message, so this check matters only for other
        // callers.
        if (errorMessage != null && !errorMessage.isBlank()) {
            fw.startReplaceGroup(-1222310372)
            ComposeUi.text(
                LayoutModifiers.padding(Modifier, ThemeResources.dimension(fw, R.dimen.spacing_1s), 0.0f, 0.0f, 0.0f, 14),
                state.errorMessage, null, AppTypography.of(fw).body, ThemeColors.current(fw).base.error, 0, 0, null,
                0L, null, 0, false, null, false, fw, 0, 0, 131044
            )
        } else {
            fw.startReplaceGroup(-1265133121)
        }
        fw.endGroup(false)
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultError(state, c, ChangedFlags.update(changed or 1))
        }
    }
}

/**
 * Top bar titled for meal analysis, with a tips button on the right tinted in the accent primary
 * colour.
 */
private fun DishIdentificationResultTopBar(
    isViewMode: Boolean,
    onNavigationClick: () -> Unit,
    onOpenTips: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(1559073021)
    var dirty = if ((changed and 6) == 0) {
        (if (fw.changedBoolean(isViewMode)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (fw.changedInstance(onNavigationClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (fw.changedInstance(onOpenTips)) 256 else 128)
    }
    if (fw.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val modifier = SizeModifiers.fillMaxWidth(Modifier, 1.0f)
        val policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, fw, 0)
        val hash = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(fw, modifier)
        val constructor = b.b
        if (fw.applier == null) {
            ComposeErrors.invalidApplier()
        }
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        NodeUpdater.set(fw, policy, b.f)
        NodeUpdater.set(fw, localMap, b.e)
        NodeUpdater.setCompositeKeyHash(fw, hash, b.g)
        NodeUpdater.applyBlock(fw, b.h)
        NodeUpdater.set(fw, materialized, b.d)
        // The icon is arrow-left in view mode and close otherwise, and both call
        // onNavigationClick. In the flags, onNavigationClick moves from slot 2 (0x70) to slot 4
        // (0x1c00) by shifting left 6, and 0x6000000 = 6 << 24 marks the actions lambda in slot 9
        // static.
        DemoTopBarKt.DemoTopBar(
            StringResources.string(
                fw,
                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_title_analyzemeal
            ),
            if (isViewMode) R.drawable.ic_arrow_left else R.drawable.ic_close, false, onNavigationClick, false, null,
            null, null,
            ComposeUi.rememberLambda(-1510969847, { _: ActionRowScope, c: Composer, ch: Int ->
                val afw = c as ComposerImpl
                if (afw.shouldExecute(ch and 1, (ch and 0x11) != 16)) {
                    IconButtons.iconButton(
                        onOpenTips, null, false,
                        IconButtonColors.colorsFor(ThemeColors.current(afw).accent.primary, afw), null,
                        { ic: Composer, ich: Int ->
                            val ifw = ic as ComposerImpl
                            if (ifw.shouldExecute(ich and 1, (ich and 3) != 2)) {
                                IconViews.icon(
                                    Painters.resource(R.drawable.ic_sparkle_stars, ifw, 0), null, Modifier, 0L,
                                    ifw, 440, 8
                                )
                            } else {
                                ifw.skipToGroupEnd()
                            }
                        },
                        afw, 1572864, 54
                    )
                } else {
                    afw.skipToGroupEnd()
                }
            }, fw),
            fw, ((dirty shl 6) and 0x1c00) or 0x6000000, 244
        )
        fw.endGroup(true)
    } else {
        fw.skipToGroupEnd()
    }
    val scope = fw.endRestartGroup()
    if (scope != null) {
        scope.block = { c: Composer, _: Int ->
            DishIdentificationResultTopBar(isViewMode, onNavigationClick, onOpenTips, c, ChangedFlags.update(changed or 1))
        }
    }
}
