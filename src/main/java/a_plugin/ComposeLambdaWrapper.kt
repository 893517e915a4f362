/*
 * Runs one of several composable or callback bodies per call, chosen by lambdaIndex. The two
 * captured values are cast to whatever that body expects, and the three call arguments are usually
 * read as a scope, a Composer and an Int of change flags. Most composable bodies work the same
 * way: they derive a skip decision from the flags, ask the composer whether to run, and then
 * either emit layout nodes (created on first insertion, reused afterwards) or skip to the group
 * end. Other indices forward to top-level composables, build and return a modifier, handle a
 * recipe menu choice, deliver a value with a coroutine context, or release a lock. Nodes and
 * replace groups are opened and closed in matching pairs, and remembered lambdas are rebuilt only
 * when their inputs change or their slot is still empty.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.webview.ManageMemoriesWebViewFragment
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceNextStepsListKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceWeightEntrySheetKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.KnowledgeNuggetScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.viewmodel.KnowledgeNuggetViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetEntryUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget.DailyCaloriesWidgetKt
import kotlin.coroutines.CoroutineContext

/**
 * Bundles several composable lambda bodies into one class; [lambdaIndex] selects the body
 * that [invoke] runs with the two captured values.
 */
class ComposeLambdaWrapper(
    val lambdaIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Body for index 18. capturedFirst is the title string and capturedSecond is the content
     * lambda. It emits one column node that holds a padded title text, followed by whatever
     * content draws into the same column.
     */
    private fun invokeCardWithTitle(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val title = capturedFirst as String
        val content = capturedSecond as ComposableContent
        val scope = arg1 as ColumnContentScope
        val composer = arg2 as Composer
        val changed = arg3 as Int
        // Plain bit arithmetic: shouldRun is false only when changed and 0x11 equals 16. For
        // example, changed = 16 gives false, while changed = 0 or changed = 17 gives true.
        // shouldExecute receives this flag together with changed and 1.
        val shouldRun = (changed and 0x11) != 16
        val fw = composer as AppComposer
        // When shouldExecute returns false, nothing is emitted and the composer only skips to the
        // end of the current group.
        if (fw.shouldExecute(changed and 1, shouldRun)) {
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.columnTop, Alignment.columnHorizontal, fw, 0)
            val hashCode = fw.compoundKeyHash.hashCode()
            val locals = fw.currentLocals()
            val root = EmptyModifier.instance
            val materialized = androidx.compose.ui.a.c(fw, root)
            val factory = androidx.compose.ui.node.b.b
            // A node must not be emitted without an applier. invalidApplier is called first and
            // the NullPointerException then stops the body before startReusableNode runs.
            if (fw.applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            // On the first insertion a fresh node is built from factory. On later passes the
            // existing node is reused through useNode, and only the values set below are updated
            // on it.
            fw.startReusableNode()
            if (fw.inserting) {
                fw.createNode(factory)
            } else {
                fw.useNode()
            }
            // The column policy, the current composition locals and the materialized modifier are
            // each written into the node through its own setter. All of them are written before
            // any child is emitted, so the children see a configured parent.
            RuntimeHelpers.setNodeValue(fw, columnPolicy, androidx.compose.ui.node.b.f_2)
            RuntimeHelpers.setNodeValue(fw, locals, androidx.compose.ui.node.b.e)
            val setKeyHash = androidx.compose.ui.node.b.g
            // The key hash is reapplied only while inserting, or when the remembered value no
            // longer equals the current compound hash. Unchanged recompositions leave the node's
            // key alone.
            if (fw.inserting || fw.rememberedValue() != hashCode) {
                CompositeKeys.applyKeyHash(hashCode, fw, hashCode, setKeyHash)
            }
            RuntimeHelpers.setNodeValue(fw, materialized, androidx.compose.ui.node.b.d)
            val titleStyle = ThemeTypography.current(fw).cardTitle
            val titleColor = ThemeColors.current(fw).palette.contentPrimary
            val topSpacing = LayoutHelpers.dimension(fw, R.dimen.spacing_2s)
            // The title gets spacing_2s on the start and end and a topSpacing on top. The bottom
            // is passed as 0.0f, so the gap below the title is left to content.
            val titleModifier = PaddingHelpers.paddingOf(root, LayoutHelpers.dimension(fw, R.dimen.spacing_2s), topSpacing,
                LayoutHelpers.dimension(fw, R.dimen.spacing_2s), 0.0f, 8)
            // The semantics block is stored in the composer slot the first time, while the slot
            // still holds the empty sentinel. Later passes reuse that same instance instead of
            // allocating a new SemanticsLambda.
            var semanticsBlock = fw.rememberedValue()
            if (semanticsBlock === ComposerSentinels.empty) {
                semanticsBlock = SemanticsLambda(23)
                fw.updateRememberedValue(semanticsBlock)
            }
            ComposeUtils.text(SemanticsHelpers.semantics(titleModifier, false, semanticsBlock as Function1<*, *>), title, null,
                titleStyle, titleColor, 0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131044)
            // content is invoked while the column node is still open, so everything it emits
            // becomes a child of this column, placed after the title.
            content.invoke(ColumnScopeHolder.instance, fw, 6)
            // end(true) closes the node opened by startReusableNode. Without it, the group nesting
            // of everything after this body would be off by one.
            fw.end(true)
        } else {
            fw.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for index 21. capturedFirst is an observable app bar state and capturedSecond is the
     * fragment the actions content closes over. arg1 is the row scope of the bar.
     */
    private fun invokeMemoriesTopBarActions(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val barState = capturedFirst as ObservableState
        val fragment = capturedSecond as ManageMemoriesWebViewFragment
        val rowScope = arg1 as RowContentScope
        val composer = arg2 as Composer
        var changed = arg3 as Int
        // When changed and 6 is zero, the composer is asked whether rowScope changed, and changed
        // gains 4 if it did or 2 if it did not. For example, changed = 0 becomes 4 or 2. Both
        // values give changed and 0x13 different from 18, so the body runs.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as AppComposer).changed(rowScope)) 4 else 2
        }
        // Only values such as changed = 18, where changed and 0x13 equals 18, turn shouldRun off.
        val shouldRun = (changed and 0x13) != 18
        val fw = composer as AppComposer
        if (fw.shouldExecute(changed and 1, shouldRun)) {
            // actionsVisible is read from barState.value, cast to AppBarState, each time the body
            // runs. The actions content is a composable lambda built around fragment. The rowScope
            // bits, changed and 0xe, are forwarded inside the flags argument.
            androidx.compose.animation.h.d(rowScope, (barState.value as AppBarState).actionsVisible, null,
                androidx.compose.animation.k.e(null, 3), androidx.compose.animation.k.f(null, 3), null,
                ComposeUtils.composableLambda(94522449, MemoriesActionsContent(fragment, 0), fw), fw,
                (changed and 0xe) or 0x186c00, 18)
        } else {
            fw.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for index 22. capturedFirst is the base modifier and capturedSecond is the click
     * handler of a buy button labelled with the add-accessory string.
     */
    private fun invokeAccessoryBuyButton(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val modifier = capturedFirst as Modifier
        val onClick = capturedSecond as Function0<*>
        val scope = arg1 as VisibilityScope
        val composer = arg2 as Composer
        // The flags are only cast, and this still throws if arg3 is not an Int. This body has no
        // skip branch and emits the button on each call.
        arg3 as Int
        // The modifier is tagged "accessoryBuyButton" before it is passed on, so lookups by that
        // tag find this button.
        com.garrorio.uicomponents.android.fsb.compose.FsbButtons.buyButton(onClick, TestTags.tagged(modifier, "accessoryBuyButton"),
            Strings.resolve(composer, R.string.tmde_general_addAccessory), null, 0L, null, null, null,
            null, composer, 0, 504)
        return Unit
    }

    /**
     * Body for index 25. It mirrors the memories actions body, but the visibility flag is the
     * negation of barState.hideActions. For example, hideActions = true passes false.
     */
    private fun invokeTopBarActions(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val barState = capturedFirst as TopBarState
        val onAction = capturedSecond as Function0<*>
        val rowScope = arg1 as RowContentScope
        val composer = arg2 as Composer
        var changed = arg3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as AppComposer).changed(rowScope)) 4 else 2
        }
        val shouldRun = (changed and 0x13) != 18
        val fw = composer as AppComposer
        if (fw.shouldExecute(changed and 1, shouldRun)) {
            // onAction is wrapped into the actions content lambda, so the handler reaches the
            // composed buttons without being read here.
            androidx.compose.animation.h.d(rowScope, !barState.hideActions, null, androidx.compose.animation.k.e(null, 3),
                androidx.compose.animation.k.f(null, 3), null,
                ComposeUtils.composableLambda(-1778866276, ActionContentLambda(13, onAction), fw), fw,
                (changed and 0xe) or 0x186c00, 18)
        } else {
            fw.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for index 26. It forwards the inset state, the callback and the box scope unchanged to
     * approachTacticsContent and returns its result.
     */
    private fun invokeApproachTactics(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return OverviewApproachTacticsKt.approachTacticsContent(capturedFirst as OverviewApproachInsetUiState,
            capturedSecond as Function2<*, *, *>, arg1 as ContentBoxScope, arg2 as Composer, arg3 as Int)
    }

    /**
     * Body for index 27. It forwards the inset state and one text entry of that inset to
     * approachTextContent, with arg1 read as a flow scope.
     */
    private fun invokeApproachText(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return OverviewApproachTacticsKt.approachTextContent(capturedFirst as OverviewApproachInsetUiState,
            capturedSecond as OverviewApproachInsetEntryUiState.Text, arg1 as FlowScope, arg2 as Composer, arg3 as Int)
    }

    /**
     * Body for index 28. It forwards the intro phase state and its click handler to
     * phaseIntroContent inside a column scope.
     */
    private fun invokePhaseIntro(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return OverviewPhaseSectionKt.phaseIntroContent(capturedFirst as PhaseUiState.Intro, capturedSecond as Function0<*>,
            arg1 as ColumnContentScope, arg2 as Composer, arg3 as Int)
    }

    /**
     * Dispatches on lambdaIndex. Bodies that emit UI return Unit, the modifier-building cases 6, 7
     * and 16 return a modifier, and the delegating cases return whatever the called function
     * returns.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // These locals are shared by several branches. emptySlot is the sentinel that
        // rememberedValue returns for a slot that was never written.
        val boxScope = BoxScopeHolder.instance
        val emptyModifier = EmptyModifier.instance
        // fallbackModifier is what cases 6 and 7 return when the item has no click or link target.
        val fallbackModifier: Any = emptyModifier
        val emptySlot = ComposerSentinels.empty
        var boxedTint: BoxedColor? = null
        // result starts as null on every call. Cases 6, 7 and 8 assign it only in the branch that
        // produced a value, and a null result then selects the other path.
        var result: Any? = null
        // Indices 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls through to overviewApproachContent with the captured approach state and callback.
        return when (lambdaIndex) {
            0 -> {
                // Body for index 0. capturedFirst is the carousel state, capturedSecond is the
                // list of pages and arg1 is the inset padding. It emits a scrollable box, and
                // inside it a column holding a subtitle, a pager and a page indicator.
                val carouselState = capturedFirst as CarouselState
                val list = capturedSecond as List<*>
                val paddingValues = arg1 as InsetPadding
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // When changed and 6 is zero, the flags are completed by asking whether
                // paddingValues changed, giving 4 for changed and 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as AppComposer).changed(paddingValues)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val fw = composer as AppComposer
                val executing = fw.shouldExecute(changed and 1, shouldRun)
                // The applier is read once, before the branch, and is checked for null only when
                // the body actually emits.
                val applier = fw.applier
                if (executing) {
                    // Only the top and bottom insets are applied to the outer box. Start and end
                    // are resolved further down and added to each child separately.
                    val topPadding = paddingValues.calculateTopPadding()
                    val bottomPadding = paddingValues.calculateBottomPadding()
                    val root = EmptyModifier.instance
                    // The padding is applied first, then the full-size fill, then vertical
                    // scrolling with a remembered scroll state. The scroll therefore covers the
                    // padded area, not the insets.
                    val modifier = ScrollHelpers.scrollable(PaddingHelpers.paddingOf(root, 0.0f, topPadding, 0.0f,
                        bottomPadding, 5).then(SizeHelpers.fillMax), ScrollHelpers.rememberScroll(fw), true)
                    val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.boxContentAnchor, false)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentLocals()
                    val materialized = androidx.compose.ui.a.c(fw, modifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.b.f_2
                    RuntimeHelpers.setNodeValue(fw, boxPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    RuntimeHelpers.setNodeValue(fw, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // This node always writes the key hash and then runs the node update, with no
                    // comparison against the remembered value.
                    RuntimeHelpers.setKeyHash(fw, hashCode, setKeyHash)
                    val applyUpdate = androidx.compose.ui.node.b.h
                    RuntimeHelpers.applyNodeUpdate(fw, applyUpdate)
                    val setModifier = androidx.compose.ui.node.b.d
                    RuntimeHelpers.setNodeValue(fw, materialized, setModifier)
                    // Start and end depend on the current layout direction, so the same inset can
                    // become the left edge in one direction and the right edge in the other.
                    val layoutDirection = fw.consume(androidx.compose.ui.platform.n.n) as LayoutDir
                    val startPadding = PaddingHelpers.startPadding(paddingValues, layoutDirection)
                    val endPadding = PaddingHelpers.endPadding(paddingValues, layoutDirection)
                    val columnAlignment = Alignment.columnCentered
                    // The column is centered horizontally. Its children are the subtitle, the
                    // pager and the indicator, in that order.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.columnTop, columnAlignment, fw, 48)
                    val columnHash = fw.compoundKeyHash.hashCode()
                    val columnLocals = fw.currentLocals()
                    val columnModifier = androidx.compose.ui.a.c(fw, root)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    RuntimeHelpers.setNodeValue(fw, columnPolicy, setPolicy)
                    RuntimeHelpers.setNodeValue(fw, columnLocals, setLocals)
                    // The column node's key hash is applied through NodeKeyHelpers with the same
                    // setter and update used for the box.
                    NodeKeyHelpers.applyKeyHash(columnHash, fw, setKeyHash, fw, applyUpdate)
                    RuntimeHelpers.setNodeValue(fw, columnModifier, setModifier)
                    // The subtitle's width is limited through widthIn before padding, and it is
                    // tagged "accessorySubtitle".
                    val subtitleModifier = TestTags.tagged(SizeHelpers.widthIn(root, 0.0f, 488, 1), "accessorySubtitle")
                    // Large screens use spacing_4s above and spacing_1s below the subtitle. Other
                    // screens use spacing_1_5s above and spacing_3s below.
                    val subtitleTop = LayoutHelpers.dimension(fw,
                        if (UiHelpers.isLargeScreen(fw)) R.dimen.spacing_4s else R.dimen.spacing_1_5s)
                    val subtitleBottom = LayoutHelpers.dimension(fw,
                        if (UiHelpers.isLargeScreen(fw)) R.dimen.spacing_1s else R.dimen.spacing_3s)
                    // The horizontal padding adds spacing_2s to the resolved inset. For example,
                    // if spacing_2s resolves to 16 dp and startPadding is 24 dp, the subtitle's
                    // start padding is 40 dp.
                    val paddedSubtitle = PaddingHelpers.padding(subtitleModifier,
                        LayoutHelpers.dimension(fw, R.dimen.spacing_2s) + startPadding, subtitleTop,
                        LayoutHelpers.dimension(fw, R.dimen.spacing_2s) + endPadding, subtitleBottom)
                    val subtitle = Strings.resolve(fw, R.string.tmde_recipe_modal_accessorymissing_subline)
                    val subtitleColor = ThemeColors.current(fw).palette.contentPrimary
                    ComposeUtils.text(paddedSubtitle, subtitle, null, ThemeTypography.current(fw).subline, subtitleColor, 0, 0,
                        null, 0L, null, 0, false, null, false, fw, 0, 0, 131044)
                    // The pager spans the full width, and the start and end insets go into its
                    // content padding rather than onto its modifier. Each page is drawn by a
                    // composable lambda built around list.
                    LayoutHelpers.pager(carouselState, SizeHelpers.fillWidth(root, 1.0f),
                        PaddingHelpers.paddingValues(startPadding, 0.0f, endPadding, 0.0f, 10), null, 0.0f, null, null,
                        false, null, null, null, null,
                        ComposeUtils.composableLambda(-1803698056, ListContentLambda(list, 7), fw), fw, 48, 16376)
                    val dividerColor = ThemeColors.current(fw).palette.divider
                    // The indicator shares carouselState with the pager, so both refer to the same
                    // page position. It is colored with the palette's divider color.
                    PagerIndicators.indicator(carouselState, PaddingHelpers.paddingOf(root, startPadding, 0.0f, endPadding, 0.0f, 10),
                        dividerColor, fw, 0, 0)
                    // The first end closes the column and the second closes the box, which is the
                    // reverse of the order in which they were opened.
                    fw.end(true)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // Body for index 1. It passes the screen state, the padding, a full-size modifier
                // and the callback to ScreenContent.render.
                val screenState = capturedFirst as ScreenContentState
                val function = capturedSecond as Function1<*, *>
                val paddingValues = arg1 as InsetPadding
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as AppComposer).changed(paddingValues)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    // The padding flags are shifted into the next field. For example, changed = 4
                    // gives (4 shl 3) and 0x70 = 32, or 0x180 = 416.
                    ScreenContent.render(screenState, paddingValues, SizeHelpers.fillMax, function, fw,
                        ((changed shl 3) and 0x70) or 0x180)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Body for index 2. It forwards an observable state and the photo-information view
            // model into a list item scope.
            2 -> AdditionalPhotoInformationScreenKt.photoInformationItem(capturedFirst as ObservableState,
                capturedSecond as AdditionalPhotoInformationViewModel, arg1 as ListItemScope, arg2 as Composer, arg3 as Int)
            3 -> {
                // Body for index 3. capturedFirst is the action sheet model and capturedSecond is
                // the focus requester for its text field. It emits a column with a header box
                // (close button and title), a spacer and a text field.
                val offer = capturedFirst as ActionSheetModel
                val focusRequester = capturedSecond as androidx.compose.ui.focus.d
                val scope = arg1 as ColumnContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                val executing = fw.shouldExecute(changed and 1, shouldRun)
                val applier = fw.applier
                if (executing) {
                    val horizontalPadded = PaddingHelpers.paddingSymmetric(emptyModifier,
                        LayoutHelpers.dimension(fw, R.dimen.spacing_2s), 0.0f, 2)
                    // Only the top edge of the system bar insets is applied, after the horizontal
                    // spacing_2s padding. The sheet's bottom is left to bottomSpacing.
                    val systemBars = Insets.provider.current(fw).systemBars
                    val insetModifier = ModifierInsets.insetsPadding(horizontalPadded, InsetHelpers.only(systemBars, InsetSides.top))
                    val bottomSpacing = LayoutHelpers.dimension(fw, R.dimen.spacing_1s)
                    val sheetModifier = PaddingHelpers.paddingOf(insetModifier, 0.0f,
                        LayoutHelpers.dimension(fw, R.dimen.spacing_2s), 0.0f, bottomSpacing, 5)
                    val columnArrangement = Arrangement.columnTop
                    val columnPolicy = ColumnPolicies.columnPolicy(columnArrangement, Alignment.columnHorizontal, fw, 0)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentLocals()
                    val materialized = androidx.compose.ui.a.c(fw, sheetModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.b.f_2
                    RuntimeHelpers.setNodeValue(fw, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    RuntimeHelpers.setNodeValue(fw, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    RuntimeHelpers.setKeyHash(fw, hashCode, setKeyHash)
                    val applyUpdate = androidx.compose.ui.node.b.h
                    RuntimeHelpers.applyNodeUpdate(fw, applyUpdate)
                    val setModifier = androidx.compose.ui.node.b.d
                    RuntimeHelpers.setNodeValue(fw, materialized, setModifier)
                    val headerModifier = SizeHelpers.fillWidth(emptyModifier, 1.0f)
                    val headerPolicy = androidx.compose.foundation.layout.b.d(Alignment.boxTopAnchor, false)
                    val headerHash = fw.compoundKeyHash.hashCode()
                    val headerLocals = fw.currentLocals()
                    val headerMaterialized = androidx.compose.ui.a.c(fw, headerModifier)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    RuntimeHelpers.setNodeValue(fw, headerPolicy, setPolicy)
                    RuntimeHelpers.setNodeValue(fw, headerLocals, setLocals)
                    NodeKeyHelpers.applyKeyHash(headerHash, fw, setKeyHash, fw, applyUpdate)
                    RuntimeHelpers.setNodeValue(fw, headerMaterialized, setModifier)
                    // The close action is rebuilt whenever the composer reports offer as changed,
                    // or when the slot is still empty. Otherwise the stored lambda is reused, so
                    // iconButton keeps receiving the same onClose instance.
                    val sheetChanged = fw.changed(offer)
                    var closeAction = fw.rememberedValue()
                    if (sheetChanged || closeAction === emptySlot) {
                        closeAction = SheetActionLambda(offer, 22)
                        fw.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as Function0<*>
                    // The close button is sized by the size_16x16 dimension and tagged
                    // "actionSheetCloseButton".
                    val closeModifier = TestTags.tagged(SizeHelpers.size(emptyModifier,
                        LayoutHelpers.dimension(fw, R.dimen.size_16x16)), "actionSheetCloseButton")
                    Buttons.iconButton(onClose, closeModifier, false, null, null, CloseIconContent.content, fw, 1572864, 60)
                    val title = offer.title
                    val titleStyle = ThemeTypography.current(fw).sheetTitle
                    val titleColor = ThemeColors.current(fw).palette.contentPrimary
                    // The title is aligned inside the header box through boxScope, so it can sit
                    // over the same row as the close button.
                    ComposeUtils.text(boxScope.align(emptyModifier, Alignment.titleAnchor), title, null, titleStyle, titleColor,
                        0, 0, null, 0L, null, 0, false, null, false, fw, 0, 0, 131044)
                    // Closing the header box here makes the spacer and text field children of the
                    // outer column, below the header.
                    fw.end(true)
                    Spacers.spacer(fw, SizeHelpers.height(emptyModifier, LayoutHelpers.dimension(fw, R.dimen.spacing_2s)))
                    // Every field of the text field comes from offer. focusRequester is attached
                    // so focus can be moved to it from elsewhere, and the modifier is tagged
                    // "actionSheetEditText".
                    com.garrorio.uicomponents.android.fsb.compose.FsbInputs.textField(offer.inputText, offer.inputLabel,
                        offer.inputHint, offer.inputError, offer.inputOptions, offer.inputActions, offer.inputState,
                        TestTags.tagged(emptyModifier, "actionSheetEditText"), focusRequester, fw, 905969664)
                    // Closes the outer column opened at the start of this branch.
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                // Body for index 4, a callback shape: arg1 is read as a nullable Throwable and
                // arg3 as a CoroutineContext, with no composer involved. capturedSecond is the
                // value handed to deliverUndelivered together with function and the context.
                val function = capturedFirst as Function1<*, *>
                val error = arg1 as Throwable?
                val context = arg3 as CoroutineContext
                RuntimeHelpers.deliverUndelivered(function, capturedSecond, context)
                Unit
            }
            5 -> {
                // Body for index 5. capturedFirst fills a ContentGroupBuilder and capturedSecond
                // is the group the builder then renders.
                val function = capturedFirst as (ContentGroupBuilder) -> Any?
                val group = capturedSecond as ContentGroup
                val scope = arg1 as ColumnContentScope?
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    // The builder is created once, from the empty content, and kept in the
                    // composer slot for later passes.
                    var builder = fw.rememberedValue()
                    if (builder === emptySlot) {
                        val emptyContent = EmptyContent.content
                        builder = ContentGroupBuilder(emptyContent)
                        fw.updateRememberedValue(builder)
                    }
                    val groupBuilder = builder as ContentGroupBuilder
                    // The items are cleared before function runs again, so whatever function adds
                    // starts from an empty list instead of piling onto the previous pass's items.
                    groupBuilder.items.clear()
                    function.invoke(groupBuilder)
                    // render runs after function has filled the builder, so it sees this pass's
                    // items.
                    groupBuilder.render(group, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                // Body for index 6. It returns a modifier rather than Unit. When item.clickTarget
                // is non-null, the result is built from modifier and a remembered click lambda.
                // When it is null, the empty fallback modifier is returned instead of modifier.
                val item = capturedFirst as ActivityItemModel
                val function = capturedSecond as Function2<*, *, *>
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                arg3 as Int
                val fw = composer as AppComposer
                // Each branch opens a replace group with its own key and closes it with
                // end(false). The slot layouts of the clickable and plain paths therefore stay
                // separate, and both leave the same nesting.
                fw.startReplaceGroup(-1727027837)
                if (item.clickTarget == null) {
                    fw.startReplaceGroup(-473009603)
                } else {
                    fw.startReplaceGroup(-473009602)
                    // The click lambda is rebuilt when function changes, or when item is a
                    // different instance according to changedInstance.
                    val invalid = fw.changed(function) or fw.changedInstance(item)
                    var onClick = fw.rememberedValue()
                    if (invalid || onClick === emptySlot) {
                        onClick = ClickLambda(27, function, item)
                        fw.updateRememberedValue(onClick)
                    }
                    result = androidx.compose.foundation.b.d(modifier, false, null, null, onClick as Function0<*>, 15)
                }
                fw.end(false)
                // result is non-null only when the click branch ran, so its absence selects
                // fallbackModifier.
                val conditional = if (result != null) result else fallbackModifier
                fw.end(false)
                conditional
            }
            7 -> {
                // Body for index 7. It is the same pattern as index 6, but it keys on
                // item.linkTarget() and passes the link itself to the click lambda.
                val item = capturedFirst as ActivityItemModel
                val function = capturedSecond as Function1<*, *>
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                arg3 as Int
                val fw = composer as AppComposer
                fw.startReplaceGroup(1589457921)
                val link = item.linkTarget()
                if (link == null) {
                    fw.startReplaceGroup(-473449873)
                } else {
                    fw.startReplaceGroup(-473449872)
                    // Here link is compared with changed rather than changedInstance, so an equal
                    // link reuses the remembered onClick.
                    val invalid = fw.changed(function) or fw.changed(link)
                    var onClick = fw.rememberedValue()
                    if (invalid || onClick === emptySlot) {
                        onClick = ClickLambda(28, function, link)
                        fw.updateRememberedValue(onClick)
                    }
                    result = androidx.compose.foundation.b.d(modifier, false, null, null, onClick as Function0<*>, 15)
                }
                fw.end(false)
                val conditional = if (result != null) result else fallbackModifier
                fw.end(false)
                conditional
            }
            8 -> {
                // Body for index 8. It emits an activity row with a weighted content box followed
                // by an optional status or item icon, whose drawable and tint are chosen from the
                // item's state.
                val item = capturedFirst as ActivityItemModel
                val menuState = capturedSecond as ActivityMenuState
                val scope = arg1 as ColumnContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    val rowAlignment = Alignment.rowVertical
                    val rowArrangement = Arrangement.rowSpaced
                    val root = EmptyModifier.instance
                    // The row fills its height and then wraps it. It has spacing_1_5s start
                    // padding and spacing_0_75s end padding.
                    val rowBase = SizeHelpers.wrapHeight(SizeHelpers.fillHeight(root, 1.0f))
                    val endSpacing = LayoutHelpers.dimension(fw, R.dimen.spacing_0_75s)
                    val rowModifier = PaddingHelpers.paddingOf(rowBase, LayoutHelpers.dimension(fw, R.dimen.spacing_1_5s), 0.0f,
                        endSpacing, 0.0f, 10)
                    val rowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, fw, 54)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentLocals()
                    val materialized = androidx.compose.ui.a.c(fw, rowModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (fw.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    RuntimeHelpers.setNodeValue(fw, rowPolicy, androidx.compose.ui.node.b.f_2)
                    RuntimeHelpers.setNodeValue(fw, locals, androidx.compose.ui.node.b.e)
                    RuntimeHelpers.setKeyHash(fw, hashCode, androidx.compose.ui.node.b.g)
                    RuntimeHelpers.applyNodeUpdate(fw, androidx.compose.ui.node.b.h)
                    RuntimeHelpers.setNodeValue(fw, materialized, androidx.compose.ui.node.b.d)
                    // The weighted box, given weight 1.0f and holding the item and menu content,
                    // is emitted before the icon, so the icon comes after it in the row.
                    UiHelpers.weightedBox(1.0f, ComposeUtils.composableLambda(-387970521, ActivityMenuLambda(18, item, menuState), fw),
                        fw, 54)
                    // Drawable choice. A non-null status icon wins and its first value is used.
                    // Otherwise a STALE status gives ic_question. Otherwise the item icon's
                    // drawableResId is used, or nothing. For example, a STALE item without a
                    // status icon shows ic_question even if icon is set.
                    val pair = item.statusIcon(fw)
                    val icon = item.icon
                    val number: Number?
                    if (pair != null) {
                        fw.startReplaceGroup(552152890)
                        val statusPair = item.statusIcon(fw)
                        if (statusPair != null) {
                            number = (statusPair.first as Number).toInt()
                        } else if (icon == null) {
                            number = null
                        } else {
                            number = icon.drawableResId
                        }
                        fw.end(false)
                    } else if (item.status == ActivityStatus.STALE) {
                        fw.startReplaceGroup(552240651)
                        fw.end(false)
                        number = R.drawable.ic_question
                    } else {
                        fw.startReplaceGroup(552312199)
                        fw.end(false)
                        if (icon != null) {
                            number = icon.drawableResId
                        } else {
                            number = null
                        }
                    }
                    // A null number emits no icon, and only the empty replace group is recorded.
                    if (number == null) {
                        fw.startReplaceGroup(-1470719439)
                    } else {
                        fw.startReplaceGroup(-1470719438)
                        val drawableId = number.toInt()
                        val vector = VectorResources.load(drawableId, fw, 6)
                        val statusPair = item.statusIcon(fw)
                        // Without a status pair, no status tint is chosen and result stays null,
                        // which sends the tint to the branch further down.
                        if (statusPair == null) {
                            fw.startReplaceGroup(-2093754429)
                            fw.end(false)
                        } else {
                            fw.startReplaceGroup(-2093754428)
                            val statusTint: Long
                            // With tintOverride set, the status pair's own color is used.
                            // Otherwise the item's iconTint is used, falling back to the secondary
                            // content color when iconTint is null.
                            if (item.tintOverride != null) {
                                fw.startReplaceGroup(-1997716931)
                                fw.end(false)
                                statusTint = (statusPair.second as BoxedColor).value
                            } else {
                                fw.startReplaceGroup(-1997671051)
                                val iconTint = item.iconTint(fw)
                                if (iconTint == null) {
                                    fw.startReplaceGroup(-1449912680)
                                    statusTint = ThemeColors.current(fw).palette.contentSecondary
                                    fw.end(false)
                                } else {
                                    fw.startReplaceGroup(-1449914323)
                                    fw.end(false)
                                    statusTint = iconTint.value
                                }
                                fw.end(false)
                            }
                            fw.end(false)
                            // The status tint is boxed into both boxedTint and result, and the
                            // non-null result marks that the status path chose the tint.
                            boxedTint = BoxedColor(statusTint)
                            result = boxedTint
                        }
                        val tint: Long
                        // With no status tint, iconTint wins. Otherwise highlighted items use the
                        // primary content color and all other items use the secondary one.
                        if (result == null) {
                            fw.startReplaceGroup(-2093580022)
                            val iconTint = item.iconTint(fw)
                            if (iconTint != null) {
                                tint = iconTint.value
                            } else if (item.isHighlighted()) {
                                fw.startReplaceGroup(50164172)
                                tint = ThemeColors.current(fw).palette.contentPrimary
                                fw.end(false)
                            } else {
                                fw.startReplaceGroup(50244555)
                                tint = ThemeColors.current(fw).palette.contentSecondary
                                fw.end(false)
                            }
                            fw.end(false)
                        } else {
                            fw.startReplaceGroup(-621730492)
                            fw.end(false)
                            // result became non-null only by being assigned boxedTint just above,
                            // so boxedTint is set whenever this branch runs.
                            tint = boxedTint!!.value
                        }
                        // The icon is sized by size_20x20, with spacing_0_25s start padding and
                        // spacing_0_5s end padding, and has no content description.
                        IconViews.icon(vector, null,
                            SizeHelpers.size(PaddingHelpers.paddingOf(root, LayoutHelpers.dimension(fw, R.dimen.spacing_0_25s), 0.0f,
                                LayoutHelpers.dimension(fw, R.dimen.spacing_0_5s), 0.0f, 10),
                                LayoutHelpers.dimension(fw, R.dimen.size_20x20)), tint, fw, 48, 0)
                    }
                    // The first end closes the icon replace group and the second closes the row
                    // node.
                    fw.end(false)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // Body for index 9. It draws a header that shows the count in parentheses. For
                // example, title "Pantry" with a three-element list gives "Pantry (3)".
                val title = capturedFirst as String
                val list = capturedSecond as ArrayList<*>
                val itemScope = arg1 as ListItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    MaterialText.text(title + " (" + list.size + ")", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (fw.consume(TypographyLocals.typography) as TypographyValues).titleStyle, fw, 0, 0, 131070)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Indices 10 to 12 forward their captured values and arguments unchanged to the daily
            // calories, next step and weight entry composables.
            10 -> DailyCaloriesWidgetKt.dailyCaloriesContent(capturedFirst as TodayPage, capturedSecond as CaloriesState,
                arg1 as FlowScope, arg2 as Composer, arg3 as Int)
            11 -> DailyGuidanceNextStepsListKt.nextStepContent(capturedFirst as Function1<*, *>,
                capturedSecond as DailyGuidanceStep, arg1 as VisibilityScope, arg2 as Composer, arg3 as Int)
            12 -> DailyGuidanceWeightEntrySheetKt.weightEntryContent(capturedFirst as String, capturedSecond as Function0<*>,
                arg1 as SheetBoxScope, arg2 as Composer, arg3 as Int)
            13 -> {
                // Body for index 13. It emits a daily plan action button whose click lambda closes
                // over function and entry.
                val function = capturedFirst as Function1<*, *>
                val entry = capturedSecond as DailyPlanEntry
                val rowScope = arg1 as RowContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    // The click lambda is rebuilt only when function or entry changes, or when the
                    // slot is empty.
                    val invalid = fw.changed(function) or fw.changed(entry)
                    var onClick = fw.rememberedValue()
                    if (invalid || onClick === emptySlot) {
                        onClick = DailyPlanClickLambda(function, entry, 1)
                        fw.updateRememberedValue(onClick)
                    }
                    com.evromex.android.myweek.presentation.dailyplan.DailyPlanComponents.actionButton(onClick as Function0<*>, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                // Body for index 14. arg1 is not read. The toast's own content lambda is invoked
                // with toastState and the composer.
                val toast = capturedFirst as ToastModel
                val toastState = capturedSecond as ToastState
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    toast.content.invoke(toastState, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                // Body for index 15. It emits a column with an optional missing badge above a
                // styled device name, where optional devices get a separator and an optional
                // label.
                val badgeState = capturedFirst as RecipeBadgeState
                val device = capturedSecond as DeviceItem
                val flowScope = arg1 as FlowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                if (fw.shouldExecute(changed and 1, shouldRun)) {
                    val columnArrangement = Arrangement.columnTop
                    val columnPolicy = ColumnPolicies.columnPolicy(columnArrangement, Alignment.columnHorizontal, fw, 0)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentLocals()
                    val materialized = androidx.compose.ui.a.c(fw, emptyModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (fw.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    RuntimeHelpers.setNodeValue(fw, columnPolicy, androidx.compose.ui.node.b.f_2)
                    RuntimeHelpers.setNodeValue(fw, locals, androidx.compose.ui.node.b.e)
                    RuntimeHelpers.setKeyHash(fw, hashCode, androidx.compose.ui.node.b.g)
                    RuntimeHelpers.applyNodeUpdate(fw, androidx.compose.ui.node.b.h)
                    RuntimeHelpers.setNodeValue(fw, materialized, androidx.compose.ui.node.b.d)
                    val showMissingBadge = badgeState.showMissingBadge
                    val badgeColor = badgeState.badgeColor
                    // The badge appears only when showMissingBadge is set. BLUE badges get their
                    // own label string and all other colors get the general missing label. The
                    // badge color is resolved for the current composer.
                    if (showMissingBadge) {
                        fw.startReplaceGroup(-528128212)
                        Badges.badge(null,
                            Strings.resolve(fw,
                                if (badgeColor == BadgeColor.BLUE) R.string.tmde_recipe_tag_cloud_missingfortm7_label
                                else R.string.tmde_recipe_tag_cloud_missing_label), BadgeColors.resolve(badgeColor, fw),
                            fw, 0, 1)
                    } else {
                        fw.startReplaceGroup(-540893113)
                    }
                    fw.end(false)
                    fw.startReplaceGroup(214110094)
                    // The text is fed to builder in order: the name and a space with the primary
                    // color, then, for optional devices, the separator, a space and the optional
                    // label with the secondary color. Each span's font size and weight come from
                    // the tag label typography.
                    val builder = androidx.compose.ui.text.b.a()
                    val nameFontSize = ThemeTypography.current(fw).tagLabel.a.b
                    val nameFontWeight = ThemeTypography.current(fw).tagLabel.a.c
                    val nameColor = ThemeColors.current(fw).palette.contentPrimary
                    builder.g(TextSpanStyle(nameColor, nameFontSize, nameFontWeight))
                    builder.d(device.name)
                    builder.d(" ")
                    if (device.isOptional) {
                        fw.startReplaceGroup(1837216889)
                        val separatorFontSize = ThemeTypography.current(fw).tagLabel.a.b
                        val separatorFontWeight = ThemeTypography.current(fw).tagLabel.a.c
                        val separatorColor = ThemeColors.current(fw).palette.contentSecondary
                        builder.g(TextSpanStyle(separatorColor, separatorFontSize, separatorFontWeight))
                        builder.d(Strings.resolve(fw, R.string.tmde_mobile_for_you_separator))
                        builder.e()
                        builder.d(" ")
                        // The optional label takes its size and weight from tagLabelOptional,
                        // unlike the name and the separator, which use tagLabel.
                        val optionalFontSize = ThemeTypography.current(fw).tagLabelOptional.a.b
                        val optionalFontWeight = ThemeTypography.current(fw).tagLabelOptional.a.c
                        val optionalColor = ThemeColors.current(fw).palette.contentSecondary
                        builder.g(TextSpanStyle(optionalColor, optionalFontSize, optionalFontWeight))
                        builder.d(Strings.resolve(fw, R.string.tmde_recipe_label_optional))
                    } else {
                        fw.startReplaceGroup(1822150021)
                    }
                    fw.end(false)
                    builder.e()
                    val annotated = builder.h()
                    fw.end(false)
                    // The finished annotated text is tagged "devicesAndAccessoriesName".
                    MaterialText.annotatedText(annotated, TestTags.tagged(emptyModifier, "devicesAndAccessoriesName"), 0L, 0L, null,
                        0L, 0L, 0, false, 0, 0, null, null, null, fw, 48, 0, 524284)
                    // Closes the column opened at the start of this branch.
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                // Body for index 16. It returns modifier followed by a highlight built from shape
                // and border. border must be non-null here, or the non-null assertion throws.
                val shape = capturedFirst as HighlightShape
                val border = capturedSecond as HighlightBorder?
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                arg3 as Int
                val fw = composer as AppComposer
                fw.startReplaceGroup(-420986661)
                val highlighted = modifier.then(Highlights.highlight(EmptyModifier.instance, shape, border!!, 0L, null, fw, 6, 12))
                fw.end(false)
                highlighted
            }
            17 -> {
                // Body for index 17. It emits a column with a header box holding a dismiss button,
                // followed by a scrollable column holding the date picker.
                val function = capturedFirst as Function0<*>
                val picker = capturedSecond as DatePickerModel
                val scope = arg1 as ColumnContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val fw = composer as AppComposer
                val executing = fw.shouldExecute(changed and 1, shouldRun)
                val applier = fw.applier
                if (executing) {
                    val columnArrangement = Arrangement.columnTop
                    val columnAlignment = Alignment.columnHorizontal
                    val columnPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, fw, 0)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentLocals()
                    val materialized = androidx.compose.ui.a.c(fw, emptyModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.b.f_2
                    RuntimeHelpers.setNodeValue(fw, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    RuntimeHelpers.setNodeValue(fw, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // As in the card body, the key hash is reapplied only while inserting or when
                    // the remembered value differs from the current hash.
                    if (fw.inserting || fw.rememberedValue() != hashCode) {
                        CompositeKeys.applyKeyHash(hashCode, fw, hashCode, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.b.d
                    RuntimeHelpers.setNodeValue(fw, materialized, setModifier)
                    // The header fills the width, with spacing_0_5s padding on top and spacing_1s
                    // padding at the end.
                    val headerModifier = PaddingHelpers.paddingOf(SizeHelpers.fillWidth(emptyModifier, 1.0f), 0.0f,
                        LayoutHelpers.dimension(fw, R.dimen.spacing_0_5s),
                        LayoutHelpers.dimension(fw, R.dimen.spacing_1s), 0.0f, 9)
                    val headerPolicy = androidx.compose.foundation.layout.b.d(Alignment.boxTopAnchor, false)
                    val headerHash = fw.compoundKeyHash.hashCode()
                    val headerLocals = fw.currentLocals()
                    val headerMaterialized = androidx.compose.ui.a.c(fw, headerModifier)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    RuntimeHelpers.setNodeValue(fw, headerPolicy, setPolicy)
                    RuntimeHelpers.setNodeValue(fw, headerLocals, setLocals)
                    if (fw.inserting || fw.rememberedValue() != headerHash) {
                        CompositeKeys.applyKeyHash(headerHash, fw, headerHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(fw, headerMaterialized, setModifier)
                    // The dismiss lambda wraps function and is rebuilt only when function changes
                    // or the slot is empty.
                    val dismissChanged = fw.changed(function)
                    var dismiss = fw.rememberedValue()
                    if (dismissChanged || dismiss === emptySlot) {
                        dismiss = DismissLambda(25, function)
                        fw.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    // The dismiss button is aligned to the start of the header box.
                    val closeModifier = boxScope.align(emptyModifier, Alignment.startAnchor)
                    Buttons.iconButton(onDismiss, closeModifier, false, null, null, DismissIconContent.content, fw, 1572864, 60)
                    // Closing the header box before the content column keeps the picker out of the
                    // header.
                    fw.end(true)
                    // Only the picker's column scrolls, so the header stays in place above it.
                    val scrollModifier = ScrollHelpers.scrollable(emptyModifier, ScrollHelpers.rememberScroll(fw), true)
                    val contentPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, fw, 0)
                    val contentHash = fw.compoundKeyHash.hashCode()
                    val contentLocals = fw.currentLocals()
                    val contentMaterialized = androidx.compose.ui.a.c(fw, scrollModifier)
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    RuntimeHelpers.setNodeValue(fw, contentPolicy, setPolicy)
                    RuntimeHelpers.setNodeValue(fw, contentLocals, setLocals)
                    if (fw.inserting || fw.rememberedValue() != contentHash) {
                        CompositeKeys.applyKeyHash(contentHash, fw, contentHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(fw, contentMaterialized, setModifier)
                    DatePickers.picker(picker, null, null, 0L, fw, 0)
                    // The first end closes the scrollable column and the second closes the outer
                    // column.
                    fw.end(true)
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Index 18 runs the titled card body.
            18 -> invokeCardWithTitle(arg1, arg2, arg3)
            19 -> {
                // Body for index 19, a menu callback. arg1 dismisses the menu, arg2 is the chosen
                // item and arg3 is the loading view. The option decides which action runs for
                // recipeId.
                val handler = capturedFirst as RecipeMenuHandler
                val recipeId = capturedSecond as String
                val dismiss = arg1 as Function0<*>
                val item = arg2 as MenuItem
                val loadingView = arg3 as LoadingView
                val actions = handler.actions
                // actions and navigationActions are read from the same handler.actions property.
                val navigationActions = handler.actions
                // The bookmark callback holds loadingView and dismiss, so the bookmark path leaves
                // closing the menu to that callback instead of dismissing up front.
                val bookmarkCallback = BookmarkCallback(loadingView, dismiss, 1)
                val option = item.option
                // Cook today, add to my week, add to collection, add to shopping list and add to
                // created recipes all dismiss the menu first and then navigate or act.
                if (option == CookTodayOption.COOK_TODAY) {
                    dismiss.invoke()
                    RecipeNavigation.cookToday(navigationActions, recipeId, null, 6)
                } else if (option == RecipePlanOption.ADD_TO_MY_WEEK) {
                    dismiss.invoke()
                    RecipeNavigation.addToMyWeek(14, null, navigationActions, recipeId, null)
                } else if (option == RecipePlanOption.ADD_TO_COLLECTION) {
                    dismiss.invoke()
                    actions.addToCollection(recipeId, null)
                } else if (option == RecipePlanOption.ADD_TO_SHOPPING_LIST) {
                    dismiss.invoke()
                    RecipeNavigation.addToShoppingList(6, null, navigationActions, recipeId, null)
                } else if (option == BookmarkOption.ADD_BOOKMARK) {
                    actions.toggleBookmark(recipeId, bookmarkCallback)
                } else if (option != BookmarkOption.REMOVE_CIRCLE_HIGHLIGHTED && option != BookmarkOption.REMOVE_BOOKMARK_HIGHLIGHTED) {
                    if (option == CreatedRecipeOption.ADD_TO_CREATED_RECIPES_ACTION) {
                        dismiss.invoke()
                        actions.addToCreatedRecipes(recipeId, null)
                    } else {
                        Logs.instance.report("Invalid menu option $option")
                    }
                } else {
                    actions.toggleBookmark(recipeId, bookmarkCallback)
                }
                Unit
            }
            // Index 20 forwards the knowledge nugget state and view model into a column scope.
            20 -> KnowledgeNuggetScreenKt.knowledgeNuggetContent(capturedFirst as KnowledgeNuggetUiState,
                capturedSecond as KnowledgeNuggetViewModel, arg1 as ColumnContentScope, arg2 as Composer, arg3 as Int)
            // Indices 21 and 22 run the memories actions body and the accessory buy button body.
            21 -> invokeMemoriesTopBarActions(arg1, arg2, arg3)
            22 -> invokeAccessoryBuyButton(arg1, arg2, arg3)
            // Index 23 forwards a module id string and its module into a box scope.
            23 -> ModuleDetailKt.moduleDetailContent(capturedFirst as String,
                capturedSecond as com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module,
                arg1 as ContentBoxScope, arg2 as Composer, arg3 as Int)
            // Body for index 24, with arguments shaped like a callback. The waiter's owner is
            // first stored into lock through ownerUpdater, and then release is called with that
            // same owner, so release runs with the owner field already set.
            24 -> {
                val lock = capturedFirst as LockState
                val waiter = capturedSecond as LockState.Waiter
                val error = arg1 as Throwable?
                val unit = arg2 as Unit?
                val context = arg3 as CoroutineContext?
                LockState.ownerUpdater.set(lock, waiter.owner)
                lock.release(waiter.owner)
                Unit
            }
            // Indices 25 to 28 run the top bar actions, approach tactics, approach text and phase
            // intro bodies.
            25 -> invokeTopBarActions(arg1, arg2, arg3)
            26 -> invokeApproachTactics(arg1, arg2, arg3)
            27 -> invokeApproachText(arg1, arg2, arg3)
            28 -> invokePhaseIntro(arg1, arg2, arg3)
            else -> OverviewScreenKt.overviewApproachContent(capturedFirst as OverviewApproachState,
                capturedSecond as Function2<*, *, *>, arg1 as ColumnContentScope, arg2 as Composer, arg3 as Int)
        }
    }
}
