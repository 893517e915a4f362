/*
 * Acts as one reusable four-argument function whose behaviour is fixed by the kind given at
 * construction. The captured first to fourth values are cast to what that branch needs, and the
 * call arguments supply a modifier or scope, an index or shape, the Composer and an Int of change
 * flags. Kinds 0, 1, 3, 4 and 5 pass everything, reordered, to a screen-level composable. Kind 2
 * draws one entry of a debug dialog list with remembered click handlers. Any other kind lays out a
 * clipped media box with a pager, an optional indicator and a header image. A value of the wrong
 * type for its kind fails with ClassCastException at the cast.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.recipe.presentation.composable.header.RecipeHeader
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.FlexOptionsNavHostKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.IngredientScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffoldKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType
import com.garrorio.uicomponents.android.fsb.compose.Buttons
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import kotlin.text.StringsKt

/**
 * Shared four-argument composable lambda; [kind] selects which content is rendered.
 */
class ComposeSlotLambda3(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind 5. The parameters are declared in the order PageScaffoldContent takes them
     * (first, third, second, fourth) but stored in the matching slots, so invoke can cast each
     * slot back to its type.
     */
    constructor(
        first: String,
        third: Function0<*>,
        second: TextFieldState,
        fourth: Function3<*, *, *, *>,
    ) : this(5, first, second, third, fourth)

    /**
     * Fixes kind 1 and takes arguments in AllModulesContent's order (third, first, second,
     * fourth). Any kind other than 1 or 5 can only be built through the primary constructor with
     * an explicit kind.
     */
    constructor(
        third: Function0<*>,
        first: AllModulesUiState,
        second: Function1<*, *>,
        fourth: Function1<*, *>,
    ) : this(1, first, second, third, fourth)

    /**
     * Casts to star-projected function types only check the function interface, not its parameter
     * types, so a lambda of the wrong shape fails only when it is later called. Branches 2 and
     * default return Unit; the others return whatever their target returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
    ): Any? =
        when (kind) {
            // Passes the slots in stored order, followed by the four call arguments: arg1 is the
            // Modifier, and arg3 and arg4 are the Composer and the change flags.
            0 ->
                AdjustWeightScreenKt.AdjustWeightContent(
                    first as AdjustWeightType,
                    second as Flyweight<*>,
                    third as Function0<*>,
                    fourth as AdjustTargetWeightViewModel,
                    arg1 as Modifier,
                    arg2 as ButtonShape,
                    arg3 as Composer,
                    arg4 as Int,
                )

            // The slots go out as third, first, second, fourth, the same order in which the kind-1
            // secondary constructor accepted them.
            1 ->
                AllModulesScreenKt.AllModulesContent(
                    third as Function0<*>,
                    first as AllModulesUiState,
                    second as Function1<*, *>,
                    fourth as Function1<*, *>,
                    arg1 as Modifier,
                    arg2 as ButtonShape,
                    arg3 as Composer,
                    arg4 as Int,
                )

            2 -> {
                // One debug list entry: optional section title, a button toggling its dialog, and the dialog while shown
                val dialogVisibility = first as BackStack<*>
                // dialogTitles holds a string resource id for each entry and supplies this entry's
                // button label. dialogConfigs supplies the HmPopUp config for the same index.
                val dialogTitles = second as BackStack<*>
                val openDialogIndex = third as LayoutState
                val dialogConfigs = fourth as Sequence<*>
                // arg2 is the entry's position in the list. It chooses the section headings and
                // which per-entry values are read.
                val index = arg2 as Int
                val composer = arg3 as Composer
                var dirty = arg4 as Int
                // When the caller left bits 0x30 clear, the composer is asked whether index
                // changed: 32 means changed, 16 means unchanged. Example: dirty=0 with the same
                // index as the last call gives 16.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if ((composer as SlotComposer).changedInt(index)) 32 else 16)
                }
                // Rendering can be skipped only when the masked bits equal 144, that is, 0x10 and
                // 0x80 set and bit 1 clear. For example, dirty=0x90 gives false, while 0x91 or
                // 0xA0 give true.
                val shouldRender = (dirty and 0x91) != 144
                val slotComposer = composer as SlotComposer
                // shouldExecute also receives bit 1. When it returns false, the whole body is
                // bypassed through skipToGroupEnd.
                if (slotComposer.shouldExecute(dirty and 1, shouldRender)) {
                    val isVisible = dialogVisibility.get(index) as Boolean
                    val modifier = EmptyModifier.INSTANCE
                    // Entry 0 is preceded by the centred-dialogs heading and entry 8 by the
                    // left-aligned heading. Every other index opens an empty group with the shared
                    // key 177866171, so the endGroup after each if/else always has exactly one
                    // group to close.
                    if (index == 0) {
                        slotComposer.startReplaceGroup(181350695)
                        CommonComposables.text(
                            modifier,
                            ResourceUtils.stringResource(
                                slotComposer,
                                R.string.tmde_mobile_debug_fsb_dialog_centered_dialogs_title,
                            ),
                            null, TextStyles.sectionTitle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                            slotComposer, 6, 0, 131060,
                        )
                    } else {
                        slotComposer.startReplaceGroup(177866171)
                    }
                    slotComposer.endGroup(false)
                    if (index == 8) {
                        slotComposer.startReplaceGroup(181620643)
                        CommonComposables.text(
                            modifier,
                            ResourceUtils.stringResource(
                                slotComposer,
                                R.string.tmde_mobile_debug_fsb_dialog_left_aligned_dialogs_title,
                            ),
                            null, TextStyles.sectionTitle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                            slotComposer, 6, 0, 131060,
                        )
                    } else {
                        slotComposer.startReplaceGroup(177866171)
                    }
                    slotComposer.endGroup(false)
                    val buttonStyle = ButtonStyle(ButtonType.PRIMARY)
                    // The toggle handler captures index and the current visibility. It is rebuilt
                    // when index is flagged as changed (0x70 masked to 32) or when the composer
                    // reports that isVisible changed; otherwise the remembered instance is reused.
                    val needsUpdate = ((dirty and 0x70) == 32) or slotComposer.changedBoolean(isVisible)
                    // Remembered values are read by position. The sequence of rememberedValue
                    // calls within each group must therefore stay the same between compositions.
                    var toggleAction = slotComposer.rememberedValue()
                    if (needsUpdate || toggleAction === ComposerDefaults.EMPTY) {
                        toggleAction = ToggleDialogAction(dialogVisibility, index, isVisible, openDialogIndex)
                        slotComposer.updateRememberedValue(toggleAction)
                    }
                    val onClick = toggleAction as Function0<Unit>
                    val buttonModifier = ModifierExtensions.paddingBy(modifier, 16)
                    // The value stored in dialogTitles at index must be a Number; its Int value is
                    // resolved as a string resource.
                    val label = ResourceUtils.stringResource(slotComposer, (dialogTitles.get(index) as Number).toInt())
                    Buttons.button(
                        buttonStyle,
                        onClick,
                        buttonModifier,
                        label,
                        PainterResources.painterResource(R.drawable.ic_plus, slotComposer, 6),
                        0L,
                        false,
                        null,
                        slotComposer,
                        390,
                        480,
                    )
                    // The dialog part exists only while this entry's flag in dialogVisibility is
                    // true. Its contents come from the HmPopUp at the same index.
                    if (dialogVisibility.get(index) as Boolean) {
                        slotComposer.startReplaceGroup(182360334)
                        val indexState = openDialogIndex as IndexLayoutState
                        // The visibility handed to the dialog is read at indexState's current
                        // index, not at this entry's index, so it follows whichever entry
                        // indexState points to.
                        val isOpenDialogVisible = dialogVisibility.get(indexState.currentIndex()) as Boolean
                        // index must be below the sequence's length, or the list access throws
                        // IndexOutOfBoundsException.
                        val image = (dialogConfigs.toList()[index] as HmPopUp).image
                        val confirm = (dialogConfigs.toList()[index] as HmPopUp).confirmButton
                        val confirmButton: ConfirmButton?
                        if (confirm == null) {
                            // A missing confirm button still opens and closes its own keyed group,
                            // so the present and absent cases occupy different slots.
                            slotComposer.startReplaceGroup(182655050)
                            slotComposer.endGroup(false)
                            confirmButton = null
                        } else {
                            slotComposer.startReplaceGroup(698628759)
                            // The confirm handler is created only when the slot is EMPTY and is
                            // reused afterwards, even if index changes. DialogStateAction receives
                            // 0 here, 1 for dismiss and 2 for the dismiss request.
                            var onConfirm = slotComposer.rememberedValue()
                            if (onConfirm === ComposerDefaults.EMPTY) {
                                onConfirm = DialogStateAction(dialogVisibility, indexState, 0)
                                slotComposer.updateRememberedValue(onConfirm)
                            }
                            // Only the configured button's text resource is kept; its click
                            // handler is replaced by the remembered one.
                            confirmButton = ConfirmButton(confirm.textRes, onConfirm as Function0<Unit>)
                            slotComposer.endGroup(false)
                        }
                        val dismiss = (dialogConfigs.toList()[index] as HmPopUp).dismissButton
                        val dismissButton: DismissButton?
                        if (dismiss == null) {
                            slotComposer.startReplaceGroup(182876266)
                            slotComposer.endGroup(false)
                            dismissButton = null
                        } else {
                            slotComposer.startReplaceGroup(698635895)
                            var onDismiss = slotComposer.rememberedValue()
                            if (onDismiss === ComposerDefaults.EMPTY) {
                                onDismiss = DialogStateAction(dialogVisibility, indexState, 1)
                                slotComposer.updateRememberedValue(onDismiss)
                            }
                            dismissButton = DismissButton(dismiss.textRes, onDismiss as Function0<Unit>)
                            slotComposer.endGroup(false)
                        }
                        val title = (dialogConfigs.toList()[index] as HmPopUp).title
                        val titleRes = (dialogConfigs.toList()[index] as HmPopUp).titleRes
                        val message = (dialogConfigs.toList()[index] as HmPopUp).message
                        val messageRes = (dialogConfigs.toList()[index] as HmPopUp).messageRes
                        val centered = (dialogConfigs.toList()[index] as HmPopUp).centered
                        var onDismissRequest = slotComposer.rememberedValue()
                        if (onDismissRequest === ComposerDefaults.EMPTY) {
                            onDismissRequest = DialogStateAction(dialogVisibility, indexState, 2)
                            slotComposer.updateRememberedValue(onDismissRequest)
                        }
                        // The dialog is rebuilt from the stored config. Its visibility is replaced
                        // by isOpenDialogVisible, and its buttons and dismiss request are replaced
                        // by the remembered handlers.
                        PopUpDialogs.show(
                            HmPopUp(
                                centered,
                                isOpenDialogVisible,
                                image,
                                confirmButton,
                                dismissButton,
                                title,
                                titleRes,
                                messageRes,
                                message,
                                onDismissRequest as Function0<Unit>,
                            ),
                            slotComposer,
                            0,
                        )
                    } else {
                        slotComposer.startReplaceGroup(177866171)
                    }
                    // Closes whichever group the visible or hidden branch opened.
                    slotComposer.endGroup(false)
                } else {
                    slotComposer.skipToGroupEnd()
                }
                Unit
            }

            // Kinds 3 and 4 also pass their slots in stored order. Here arg1 is an
            // AnimatedVisibilityScope rather than a Modifier.
            3 ->
                FlexOptionsNavHostKt.FlexOptionsDestination(
                    first as Modifier,
                    second as Activity2<*>,
                    third as ContextBase<*>,
                    fourth as FocusedProperty<*>,
                    arg1 as AnimatedVisibilityScope,
                    arg2 as BarItemData,
                    arg3 as Composer,
                    arg4 as Int,
                )

            // Here arg1 is a CompilerServices2 and arg2 is the Modifier, the reverse of kinds 0
            // and 1.
            4 ->
                IngredientScreenKt.bottomActionBarContent(
                    first as String,
                    second as Function1<*, *>,
                    third as Function0<*>,
                    fourth as FocusedProperty<*>,
                    arg1 as CompilerServices2,
                    arg2 as Modifier,
                    arg3 as Composer,
                    arg4 as Int,
                )

            // Matches the kind-5 constructor: the slots go out as first, third, second, fourth.
            5 ->
                OnboardingPageScaffoldKt.PageScaffoldContent(
                    first as String,
                    third as Function0<*>,
                    second as TextFieldState,
                    fourth as Function3<*, *, *, *>,
                    arg1 as CompilerServices2,
                    arg2 as Modifier,
                    arg3 as Composer,
                    arg4 as Int,
                )

            else -> {
                // Clipped media box holding a pager and, for several entries, a page indicator
                val focusedProperty = first as FocusedProperty<*>
                // When the header image is picked, each entry is cast to String?, so every entry
                // must be a String or null.
                val mediaUrls = second as List<*>
                val animationState = third as ImageSnapshotFlyoutAnimationState
                val pageContent = fourth as MutationLinkContent<*>
                // arg2 is the pager state shared by the pager and the page indicator.
                val pagerState = arg2 as PagerState
                val composer = arg3 as Composer
                val changedFlags = arg4 as Int
                // On small screens only the third corner argument is RecipeHeader.cornerRadius;
                // large screens round every corner with the radius_2r dimension. Both branches
                // open and close a keyed group, and the large-screen group wraps its resource
                // read.
                val shape = if (!DeviceUtils.isLargeScreen(composer)) {
                    val slotComposer = composer as SlotComposer
                    slotComposer.startReplaceGroup(-939408672)
                    slotComposer.endGroup(false)
                    CornerShapes.roundedCornersWithDefaults(0.0f, 0.0f, RecipeHeader.cornerRadius, 0.0f, 11)
                } else {
                    val slotComposer = composer as SlotComposer
                    slotComposer.startReplaceGroup(-939292205)
                    val uniformShape = CornerShapes.roundedCorners(
                        ComposeHelpers.dimensionResource(slotComposer, R.dimen.radius_2r),
                    )
                    slotComposer.endGroup(false)
                    uniformShape
                }
                val baseModifier = EmptyModifier.INSTANCE
                val clippedModifier = ModifierExtensions.clip(baseModifier, shape)
                val slotComposer = composer as SlotComposer
                // The StateCallback is built from focusedProperty once, on first composition, and
                // then reused from the slot.
                var callback = slotComposer.rememberedValue()
                val applier = slotComposer.applier
                if (callback === ComposerDefaults.EMPTY) {
                    callback = StateCallback(focusedProperty, 25)
                    slotComposer.updateRememberedValue(callback)
                }
                val boxModifier = LayoutModifiers.withCallback(clippedModifier, callback as Function1<*, *>)
                val alignment = Alignment.topStart
                val measurePolicy = androidx.compose.foundation.layout.b.d(alignment, false)
                // The key hash, the composition locals and the materialized modifier are gathered
                // before the node starts, then written into it.
                val keyHash = slotComposer.compoundKeyHash.hashCode()
                val localMap = slotComposer.currentLocalMap()
                val materializedModifier = androidx.compose.ui.a.c(slotComposer, boxModifier)
                val nodeConstructor = androidx.compose.ui.node.b.b
                if (applier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // startReusableNode opens the outer layout node. On first insertion the node is
                // created from nodeConstructor; otherwise the existing node is reused. The last
                // endGroup(true) in this branch closes it.
                slotComposer.startReusableNode()
                if (slotComposer.inserting) {
                    slotComposer.createNode(nodeConstructor)
                } else {
                    slotComposer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                // Each NodeUpdater call writes one property into the current node through its
                // setter. The same setters are reused for the inner node.
                NodeUpdater.set(slotComposer, measurePolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.b.e
                NodeUpdater.set(slotComposer, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.b.g
                NodeUpdater.setKeyHash(slotComposer, keyHash, setKeyHash)
                val applyDeferred = androidx.compose.ui.node.b.h
                NodeUpdater.applyDeferred(slotComposer, applyDeferred)
                val setModifier = androidx.compose.ui.node.b.d
                NodeUpdater.set(slotComposer, materializedModifier, setModifier)
                // The inner node fills its parent and gets a measure policy built from the same
                // topStart alignment. Its key hash update goes through a single
                // NodeUpdates.updateKeyHash call.
                val fillModifier = SizeModifiers.fillMaxSize(baseModifier, 1.0f)
                val innerMeasurePolicy = androidx.compose.foundation.layout.b.d(alignment, false)
                val innerKeyHash = slotComposer.compoundKeyHash.hashCode()
                val innerLocalMap = slotComposer.currentLocalMap()
                val innerModifier = androidx.compose.ui.a.c(slotComposer, fillModifier)
                slotComposer.startReusableNode()
                if (slotComposer.inserting) {
                    slotComposer.createNode(nodeConstructor)
                } else {
                    slotComposer.useNode()
                }
                NodeUpdater.set(slotComposer, innerMeasurePolicy, setMeasurePolicy)
                NodeUpdater.set(slotComposer, innerLocalMap, setLocalMap)
                NodeUpdates.updateKeyHash(innerKeyHash, slotComposer, setKeyHash, slotComposer, applyDeferred)
                NodeUpdater.set(slotComposer, innerModifier, setModifier)
                // The page content is remembered under a fixed key and wraps mediaUrls and
                // pageContent in a PagerPageContent.
                val pagerContent = CommonComposables.rememberLambda(
                    955372255,
                    PagerPageContent(10, mediaUrls, pageContent),
                    slotComposer,
                )
                // Shifts the caller's change flags right by 3 and keeps bits 0x2 to 0x8, then
                // passes the result to both the pager and the indicator. For example, changedFlags
                // 0x30 gives 6 and 0x40 gives 8.
                val pagerFlags = (changedFlags shr 3) and 0xe
                ComposeHelpers.horizontalPager(
                    pagerState, null, null, null, 0.0f, null, null, false, null, null, null, null,
                    pagerContent, slotComposer, pagerFlags, 16382,
                )
                // With zero or one URL no indicator is drawn, and an empty group with its own key
                // takes its place.
                if (mediaUrls.size > 1) {
                    slotComposer.startReplaceGroup(440413590)
                    val indicatorAlignment = Alignment.bottomCenter
                    // The indicator is aligned bottom centre and given spacing_2s as the fourth
                    // padding value. It is then padded by spacing_2s and backed by the theme's
                    // overlay colour in a round shape.
                    PageIndicators.pageIndicator(
                        pagerState,
                        BackgroundModifiers.background(
                            DimensionModifiers.padding(
                                R.dimen.spacing_2s,
                                slotComposer,
                                ModifierExtensions.paddingWithDefaults(
                                    BoxScopeImpl.INSTANCE.align(baseModifier, indicatorAlignment),
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    ComposeHelpers.dimensionResource(slotComposer, R.dimen.spacing_2s),
                                    7,
                                ),
                            ),
                            AppTheme.current(slotComposer).colors.overlay,
                            Shapes.round,
                        ),
                        0L,
                        slotComposer,
                        pagerFlags,
                        4,
                    )
                } else {
                    slotComposer.startReplaceGroup(435088100)
                }
                slotComposer.endGroup(false)
                // Closes the inner fill-size node, so the header image that follows is a child of
                // the outer node only.
                slotComposer.endGroup(true)
                // First entry that is null or not matched by the "video" check
                val headerImage = mediaUrls.firstOrNull { entry ->
                    val url = entry as String?
                    url == null || !StringsKt.r(url, "video")
                }
                // headerImage is null when mediaUrls is empty, when no entry passes the check, or
                // when the first passing entry is itself null. RecipeHeader receives it as is,
                // together with animationState.
                RecipeHeader.headerImage(headerImage as String?, animationState, null, slotComposer, 6)
                slotComposer.endGroup(true)
                Unit
            }
        }
}
