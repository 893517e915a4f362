/*
 * Stores the arguments of one of several composable calls in seven untyped slots plus a case
 * number, and replays that call when invoked with a composer and change flags. Each constructor
 * fixes the case, except the button constructor, which takes it from its last argument. invoke
 * casts the slots back to the types its branch expects, so a slot's meaning changes from case to
 * case. Cases 0, 1, 2 and 5 test the change flags and may skip. The remaining cases forward
 * straight to a screen composable.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupScreenKt
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt
import com.garrorio.mobile.core.interfaces.navigation2.PluginNavigationHostKt
import com.garrorio.mobile.core.interfaces.navigation2.PluginTransition
import com.garrorio.mobile.core.uicomponents.components.buttons.extensions.ButtonColorExtensions
import com.garrorio.uicomponents.android.fsb.compose.ButtonColorAnimations

// Composable content shared by several screens; caseIndex selects the content that is rendered.
class ContentLambda3 : Function2<Any?, Any?, Any?> {

    /**
     * Values 0 to 6 select the matching branch of invoke. Every other value runs the last branch,
     * which expects the slots filled by the constructor that takes five actions.
     */
    @JvmField
    val caseIndex: Int

    /**
     * A slot's type is set by whichever constructor filled it and must match the cast in the
     * branch that caseIndex selects. A mismatch, or a null in a slot cast to a non-null type,
     * throws ClassCastException or NullPointerException when invoke runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Function<*>?

    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    @JvmField
    val seventh: Any?

    constructor(
        presenter: RecipeDetailsPresenter?,
        navRegistry: NavRegistry?,
        activity: Activity2?,
        function0: Function0<*>?,
        list: List<*>?,
        function1: Function1<*, *>?,
        transition: PluginTransition?,
        i: Int,
    ) {
        // Fills the slots in parameter order for the navigation host branch, case 4.
        caseIndex = 4
        first = presenter
        second = navRegistry
        third = activity
        fourth = function0
        fifth = list
        sixth = function1
        seventh = transition
    }

    /**
     * Serves both button branches. Because state is cast to ButtonEnablement in case 1 and to
     * ButtonStatus in case 2, i must be 1 or 2 to match the state passed.
     */
    constructor(
        interactionSource: ButtonStyleSet?,
        state: Any?,
        onClick: Function0<*>?,
        modifier: Modifier?,
        outline: ButtonOutline?,
        contentPadding: ButtonShape?,
        content: ButtonContent?,
        i: Int,
    ) {
        // The slots are filled out of parameter order here (interaction source in fifth, click
        // handler in fourth) so they line up with the casts in branches 1 and 2.
        caseIndex = i
        fifth = interactionSource
        first = state
        fourth = onClick
        third = modifier
        second = outline
        sixth = contentPadding
        seventh = content
    }

    constructor(
        showTitle: LiveStateFlow?,
        uiModel: RecipeDetailsUiModel?,
        onBack: Function0<*>?,
        layoutState: LayoutState?,
        viewModel: RecipeDetailsPresenter?,
        title: String?,
        screenState: LiveStateFlow?,
    ) {
        // Case 5, the recipe details frame. The title goes to first and the two flows to second
        // and seventh, and uiModel is the one slot that branch accepts as null.
        caseIndex = 5
        second = showTitle
        third = uiModel
        fourth = onBack
        fifth = layoutState
        sixth = viewModel
        first = title
        seventh = screenState
    }

    constructor(
        state: androidx.compose.material3.u1?,
        titleSlot: Function2<*, *, *>?,
        bodySlot: Function2<*, *, *>?,
        firstAction: Function0<*>?,
        secondAction: Function0<*>?,
        modifier: Modifier?,
        list: List<*>?,
        i: Int,
    ) {
        // Case 6, the sheet content. The body slot is stored in fifth and the list in seventh to
        // match that branch's casts.
        caseIndex = 6
        first = state
        second = titleSlot
        fifth = bodySlot
        fourth = firstAction
        sixth = secondAction
        third = modifier
        seventh = list
    }

    constructor(
        title: String?,
        subtitle: String?,
        modifier: Modifier?,
        interactionSource: ButtonStyleSet?,
        onClick: Function0<*>?,
        firstSlot: Function3<*, *, *, *>?,
        secondSlot: Function3<*, *, *, *>?,
    ) {
        // Case 0, the titled row. The interaction source is stored in fifth and onClick in fourth,
        // the same slots the button branches use.
        caseIndex = 0
        first = title
        second = subtitle
        third = modifier
        fifth = interactionSource
        fourth = onClick
        sixth = firstSlot
        seventh = secondSlot
    }

    constructor(
        title: String?,
        subtitle: String?,
        map: Map<*, *>?,
        firstCallback: Function1<*, *>?,
        secondCallback: Function1<*, *>?,
        androidVersion: AndroidVersion?,
        modifier: Modifier?,
        i: Int,
    ) {
        // Case 3, the permission setup screen. The map is stored in fifth and the first callback
        // in fourth.
        caseIndex = 3
        first = title
        second = subtitle
        fifth = map
        fourth = firstCallback
        sixth = secondCallback
        seventh = androidVersion
        third = modifier
    }

    constructor(
        primaryAction: Function0<*>?,
        secondaryAction: Function0<*>?,
        thirdAction: Function0<*>?,
        fourthAction: Function0<*>?,
        fifthAction: Function0<*>?,
        modifier: Modifier?,
        params: RecipeHandoverParams?,
        i: Int,
    ) {
        // Feeds the fall-through branch, reached with case 7. The first action goes to fourth and
        // the other four fill first, second, fifth and sixth.
        caseIndex = 7
        fourth = primaryAction
        first = secondaryAction
        second = thirdAction
        fifth = fourthAction
        sixth = fifthAction
        third = modifier
        seventh = params
    }

    /**
     * composerArg must be a Composer, and the branches that test change flags also need changedArg
     * to be an Int. Every branch returns Unit. empty is the value rememberedValue yields for a
     * slot that holds nothing yet, and it is used to detect first composition.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty: EmptySentinel = ComposerKeys.empty
        when (caseIndex) {
            0 -> {
                val title = first as String
                val subtitle = second as String
                val modifier = third as Modifier
                val interactionSource = fifth as ButtonStyleSet
                val onClick = fourth as Function0<*>
                val firstSlot = sixth as Function3<*, *, *, *>
                val secondSlot = seventh as Function3<*, *, *, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // When changed is 2, the low two bits report no parameter change, so shouldRender
                // is false and the composer may skip this group. When changed is 0 or 3, the group
                // is rendered.
                val shouldRender = (changed and 3) != 2
                val skipFlag = changed and 1
                val runtimeComposer = composer as RuntimeComposer
                if (runtimeComposer.shouldExecute(skipFlag, shouldRender)) {
                    val traceMarker: TraceMarker = ComposerTracing.marker
                    // The rounded-corner modifier is wrapped with the interaction source and
                    // onClick. The result is then chained with fillWidth when it is handed to the
                    // row.
                    val clickableModifier = androidx.compose.foundation.b.d(
                        DimenModifiers.roundedCorners(com.garrorio.evromex.R.dimen.radius_r, runtimeComposer, modifier),
                        true, null, interactionSource, onClick, 6,
                    )
                    val tokens: MaterialTokens = androidx.compose.material3.o0.a
                    TitledRow.Content(
                        title, subtitle, clickableModifier.then(ModifierPresets.fillWidth), firstSlot, secondSlot,
                        runtimeComposer, 0,
                    )
                } else {
                    // Skipping keeps what this group emitted on the last pass instead of composing
                    // the row again.
                    runtimeComposer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val interactionSource = fifth as ButtonStyleSet
                val enablement = first as ButtonEnablement
                val onClick = fourth as Function0<*>
                val modifier = third as Modifier
                val outline = second as ButtonOutline
                val contentPadding = sixth as ButtonShape
                val content = seventh as ButtonContent
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val shouldRender = (changed and 3) != 2
                val skipFlag = changed and 1
                val runtimeComposer = composer as RuntimeComposer
                if (runtimeComposer.shouldExecute(skipFlag, shouldRender)) {
                    val traceMarker: TraceMarker = ComposerTracing.marker
                    // The background animates between the two AppTheme button colors. Only Enabled
                    // counts as active here, while enabled below is true for every state except
                    // Disabled. So any other state is clickable but uses the inactive color.
                    val animatedColors: AnimatedColors = ButtonColorAnimations.animatedColors(
                        interactionSource,
                        AppTheme.tokens(runtimeComposer).buttons.background,
                        AppTheme.tokens(runtimeComposer).buttons.backgroundActive,
                        enablement == ButtonEnablement.Enabled,
                        runtimeComposer,
                        0,
                    )
                    val enabled = enablement != ButtonEnablement.Disabled
                    val elevation: ButtonElevationSpec = FlatElevation.create()
                    val padding: PaddingSpec = ButtonStyling.contentPadding
                    // The container color is the animated background's current value, passed as
                    // its packed Long, with the theme's onBackground as the content color.
                    val colors: ButtonColorSet = ButtonStyling.colors(
                        (animatedColors.backgroundColor.value as Color).value,
                        AppTheme.tokens(runtimeComposer).text.onBackground,
                        0L, 0L, runtimeComposer, 12,
                    )
                    // The action is rebuilt only when the enablement ordinal or onClick differs
                    // from the last pass, or on first composition when the slot still holds the
                    // empty sentinel. Otherwise the same DispatchingAction instance is reused
                    // across recompositions.
                    val inputsChanged =
                        runtimeComposer.changedInt(enablement.ordinal) or runtimeComposer.changed(onClick)
                    var action = runtimeComposer.rememberedValue()
                    if (inputsChanged || action === empty) {
                        action = DispatchingAction(16, enablement, onClick)
                        runtimeComposer.updateRememberedValue(action)
                    }
                    androidx.compose.material3.l.b(
                        action as Function0<*>, modifier, enabled, outline, colors, elevation, null, contentPadding,
                        interactionSource, content, runtimeComposer, 0, 64,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val interactionSource = fifth as ButtonStyleSet
                val status = first as ButtonStatus
                val onClick = fourth as Function0<*>
                val modifier = third as Modifier
                val outline = second as ButtonOutline
                val contentPadding = sixth as ButtonShape
                val content = seventh as ButtonContent
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val shouldRender = (changed and 3) != 2
                val skipFlag = changed and 1
                val runtimeComposer = composer as RuntimeComposer
                if (runtimeComposer.shouldExecute(skipFlag, shouldRender)) {
                    val traceMarker: TraceMarker = ComposerTracing.marker
                    // This branch mirrors branch 1 but takes its colors from CoreTheme with
                    // onPrimary text. status is compared against the ActiveStatus and
                    // InactiveStatus instances, and the elevation is built from four zero values
                    // instead of FlatElevation.
                    val animatedColors: AnimatedColors = ButtonColorExtensions.animatedColors(
                        interactionSource,
                        CoreTheme.tokens(runtimeComposer).buttons.background,
                        CoreTheme.tokens(runtimeComposer).buttons.backgroundActive,
                        status == ActiveStatus.instance,
                        runtimeComposer,
                    )
                    val enabled = status != InactiveStatus.instance
                    val spacing = ButtonMetrics.spacing
                    val padding: PaddingSpec = ButtonStyling.contentPadding
                    val zero = 0f
                    val dimensions: DimensionCompanion = Dimensions.companion
                    val elevation: ButtonElevationSpec = ButtonStyling.elevation(zero, zero, zero, zero, 8)
                    val colors: ButtonColorSet = ButtonStyling.colors(
                        (animatedColors.backgroundColor.value as Color).value,
                        CoreTheme.tokens(runtimeComposer).text.onPrimary,
                        0L, 0L, runtimeComposer, 12,
                    )
                    // status is keyed through changed, which compares by equality, rather than by
                    // ordinal as in branch 1. The action is built with 17 instead of 16.
                    val inputsChanged = runtimeComposer.changed(status) or runtimeComposer.changed(onClick)
                    var action = runtimeComposer.rememberedValue()
                    if (inputsChanged || action === empty) {
                        action = DispatchingAction(17, status, onClick)
                        runtimeComposer.updateRememberedValue(action)
                    }
                    androidx.compose.material3.l.b(
                        action as Function0<*>, modifier, enabled, outline, colors, elevation, null, contentPadding,
                        interactionSource, content, runtimeComposer, 0, 64,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val title = first as String
                val subtitle = second as String
                val map = fifth as Map<*, *>
                val firstCallback = fourth as Function1<*, *>
                val secondCallback = sixth as Function1<*, *>
                val androidVersion = seventh as AndroidVersion
                val modifier = third as Modifier
                val composer = composerArg as Composer
                // Forwarding branches like this ignore changedArg and pass ChangedFlags.update(1)
                // instead. The composer is not checked for skipping here.
                PermissionSetupScreenKt.PermissionSetup(
                    title, subtitle, map, firstCallback, secondCallback, androidVersion, modifier, composer,
                    ChangedFlags.update(1),
                )
                return Unit
            }
            4 -> {
                val presenter = first as RecipeDetailsPresenter
                val navRegistry = second as NavRegistry
                val activity = third as Activity2
                val function0 = fourth as Function0<*>
                val list = fifth as List<*>
                val function1 = sixth as Function1<*, *>
                val transition = seventh as PluginTransition
                val composer = composerArg as Composer
                PluginNavigationHostKt.NavigationHost(
                    presenter, navRegistry, activity, function0, list, function1, transition, composer,
                    ChangedFlags.update(1),
                )
                return Unit
            }
            5 -> {
                val showTitle: ObservableValue = second as LiveStateFlow
                val uiModel = third as RecipeDetailsUiModel?
                val onBack = fourth as Function0<*>
                val layoutState = fifth as LayoutState
                val viewModel = sixth as RecipeDetailsPresenter
                val title = first as String
                val screenState: ObservableValue = seventh as LiveStateFlow
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val shouldRender = (changed and 3) != 2
                val skipFlag = changed and 1
                val runtimeComposer = composer as RuntimeComposer
                if (runtimeComposer.shouldExecute(skipFlag, shouldRender)) {
                    val traceMarker: TraceMarker = ComposerTracing.marker
                    // Each of the three layouts runs inside its own replace group with a distinct
                    // key. Switching between them therefore discards the previous layout's slots
                    // rather than reusing them.
                    if (LayoutHelpers.isWideLayout(runtimeComposer)) {
                        runtimeComposer.startReplaceGroup(622658252)
                        // Created on first composition and reused on every later pass, because
                        // only the empty sentinel is checked, not layoutState.
                        var callback = runtimeComposer.rememberedValue()
                        if (callback === empty) {
                            callback = IndexedCallback(layoutState, 21)
                            runtimeComposer.updateRememberedValue(callback)
                        }
                        val onPlaced = callback as Function1<*, *>
                        // The title shows only while showTitle is true and a uiModel exists. The
                        // body lambda is remembered and captures uiModel, viewModel and title.
                        ScreenScaffold.Scaffold(
                            UiExtensions.onPlaced(ModifierRoot.empty, onPlaced),
                            if ((showTitle.value as Boolean) && uiModel != null) uiModel.displayTitle else null,
                            null, 0, null, 0L, 0L,
                            ComposableLambdas.rememberLambda(
                                -1322310778, IndexedComposable(uiModel, viewModel, title, 3), runtimeComposer,
                            ),
                            null, false, false, onBack, runtimeComposer, 12582918, 0, 1916,
                        )
                        runtimeComposer.endGroup(false)
                    } else if ((screenState.value as ScreenStateSnapshot).notice != null) {
                        runtimeComposer.startReplaceGroup(624035613)
                        ScreenScaffold.Scaffold(
                            null, null, null, 0, null, 0L, 0L, null, null, false, false, onBack, runtimeComposer,
                            0, 0, 2047,
                        )
                        runtimeComposer.endGroup(false)
                    } else {
                        val snapshot = screenState.value as ScreenStateSnapshot
                        val result = snapshot.result
                        // A LoadingResult counts as not loaded. Otherwise valueOrNull extracts the
                        // model, which may still be null.
                        val loaded =
                            if (result is LoadingResult) null else ResultExtensions.valueOrNull(result) as RecipeDetailsUiModel?
                        if ((result is LoadingResult || loaded == null || !loaded.config.enabled) &&
                            (snapshot.notice == null && snapshot.failure == null)
                        ) {
                            runtimeComposer.startReplaceGroup(624223411)
                            val color = Color.presetColor
                            ScreenScaffold.Scaffold(
                                null, null, null, 0, null, AppTheme.tokens(runtimeComposer).text.onBackground, color,
                                null, null, false, false, onBack, runtimeComposer, 806879232, 0, 1439,
                            )
                        } else {
                            // This group emits nothing but keeps the start and end calls paired
                            // with the single endGroup that follows the if.
                            runtimeComposer.startReplaceGroup(613763670)
                        }
                        runtimeComposer.endGroup(false)
                    }
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val state = first as androidx.compose.material3.u1
                val titleSlot = second as Function2<*, *, *>
                val bodySlot = fifth as Function2<*, *, *>
                val firstAction = fourth as Function0<*>
                val secondAction = sixth as Function0<*>
                val modifier = third as Modifier
                val list = seventh as List<*>
                val composer = composerArg as Composer
                SheetContent.Show(
                    state, titleSlot, bodySlot, firstAction, secondAction, modifier, list, composer,
                    ChangedFlags.update(1),
                )
                return Unit
            }
            else -> {
                // Reached for caseIndex 7 and for any other value outside 0 to 6.
                val primaryAction = fourth as Function0<*>
                val secondaryAction = first as Function0<*>
                val thirdAction = second as Function0<*>
                val fourthAction = fifth as Function0<*>
                val fifthAction = sixth as Function0<*>
                val modifier = third as Modifier
                val params = seventh as RecipeHandoverParams
                val composer = composerArg as Composer
                RemoteAccessSettingsScreenKt.RemoteAccessSettings(
                    primaryAction, secondaryAction, thirdAction, fourthAction, fifthAction, modifier, params,
                    composer, ChangedFlags.update(1),
                )
                return Unit
            }
        }
    }
}
