/*
 * Renders the daily plan screen as Compose UI. DailyPlanTab obtains a DailyPlanViewModel, reads
 * its ui state, forwards its messages to onToast inside a keyed effect, builds navigation and
 * view-model callbacks, and passes the content state to DailyPlanContent. DailyPlanContent shows
 * nothing for the initial, loading and error states. For a loaded state it shows an optional
 * recommendation bottom sheet, then either DailyPlanEmptyView or DailyPlanList. Every composable
 * here opens a restart group, folds each argument's change status into a dirty bit mask, runs its
 * body or skips to the group end, and registers a restart block holding its arguments. Remembered
 * values are read back in call order, so each group must make the same sequence of rememberedValue
 * calls on every pass.
 */
package com.evromex.android.myweek.presentation.dailyplan

import a_plugin.ActionLambda
import a_plugin.AlignmentDefaults
import a_plugin.AndroidLocals
import a_plugin.Backgrounds
import a_plugin.BoundCallbackLambda
import a_plugin.BoxScopeImpl
import a_plugin.ButtonRestartLambda
import a_plugin.Clipping
import a_plugin.ComposableLambdas
import a_plugin.ComposeErrors
import a_plugin.ComposerImpl
import a_plugin.ComposerOutlines
import a_plugin.ComposerSentinels
import a_plugin.ContentRestartLambda
import a_plugin.ContentScales
import a_plugin.DailyPlanError
import a_plugin.DailyPlanInitial
import a_plugin.DailyPlanLambda
import a_plugin.DailyPlanLoaded
import a_plugin.DailyPlanLoading
import a_plugin.DailyPlanNavigator
import a_plugin.DailyPlanState
import a_plugin.DailyPlanUiState
import a_plugin.DailyPlanViewModel
import a_plugin.DayContentLambda
import a_plugin.DayRestartLambda
import a_plugin.DimensionModifiers
import a_plugin.Dimensions
import a_plugin.EffectKey
import a_plugin.Effects
import a_plugin.EmptyStateView
import a_plugin.EmptyViewRestartLambda
import a_plugin.GetInspiredLambda
import a_plugin.IconView
import a_plugin.ImageRestartLambda
import a_plugin.LifecycleEffects
import a_plugin.ListContentLambda
import a_plugin.ListRestartLambda
import a_plugin.ListStates
import a_plugin.Modifiers
import a_plugin.NodeUpdater
import a_plugin.ObservableState
import a_plugin.Paddings
import a_plugin.PairedActionLambda
import a_plugin.Painters
import a_plugin.PlanDay
import a_plugin.ProfileAvatar
import a_plugin.RecipeRouteLambda
import a_plugin.RecommendationBottomSheet
import a_plugin.RecommendationMenuLambda
import a_plugin.RecommendationsRouteLambda
import a_plugin.RemoteImage
import a_plugin.ScopeProviders
import a_plugin.Scrolling
import a_plugin.Shapes
import a_plugin.SizeModifiers
import a_plugin.Strings
import a_plugin.TabRestartLambda
import a_plugin.TestTags
import a_plugin.UiKit
import a_plugin.UnaryCallbackAdapter
import a_plugin.ViewModelExtras
import a_plugin.ViewModelLifecycleLambda
import a_plugin.ViewModelResolver

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.b
import androidx.compose.material3.b1
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R

/**
 * Shows a DailyPlanState and wires the given callbacks into its children. changed carries the
 * caller's per-parameter flags in three-bit groups starting at bit 1: state at 0xe, onRecipeClick
 * at 0x70, and so on up to modifier at 0x1c00000. Bit 0 goes to shouldExecute. A group the caller
 * left at zero is filled in here by asking the composer; a nonzero group is kept as given.
 */
@Suppress("UNCHECKED_CAST")
fun DailyPlanContent(
    state: DailyPlanState,
    onRecipeClick: Function1<Any?, Unit>,
    onRecipeMoreMenuClick: Function3<Any?, Any?, Any?, Unit>,
    onRecipeRecommendationMoreMenuClick: Function1<Any?, Unit>,
    onGetInspiredButtonClick: Function0<Unit>,
    onDismissRecommendationSheet: Function0<Unit>,
    onShowMoreRecommendationsClick: Function0<Unit>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(766842152)
    // Each parameter owns a group of bits: the higher value marks a changed argument, the lower an unchanged one
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRecipeClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRecipeMoreMenuClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRecipeRecommendationMoreMenuClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onGetInspiredButtonClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismissRecommendationSheet)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onShowMoreRecommendationsClick)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 8388608 else 4194304)
    }
    // The body is skipped only when the second argument is false. That needs bit 0 clear and every
    // group showing its lower, unchanged value. Masking with 0x492493 keeps bit 0 plus the low bit
    // of each of the eight groups, and 4793490 is 0x492492, exactly those low bits. One changed
    // argument, such as state reporting 4 instead of 2, clears bit 1 and forces the body to run.
    if (composerImpl.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
        // Obtained on every executed pass, whatever the state, though only the recommendation
        // sheet below uses it.
        val sheetState = b1.f(null, composerImpl, 6, 2)
        // Initial, Loading and Error are compared with != against single values and fall through
        // to the empty group at the end. Anything else must be DailyPlanLoaded.
        if (state != DailyPlanInitial && state != DailyPlanLoading && state != DailyPlanError) {
            if (state !is DailyPlanLoaded) {
                // A state that matches none of the four handled cases reaches this throw, so a new
                // DailyPlanState case needs its own branch here.
                throw ComposerOutlines.noBranchMatched(composerImpl, -1799048229, false)
            }
            composerImpl.startReplaceGroup(64232395)
            val empty = ComposerSentinels.empty
            // The sheet is composed before the main content in its own replace group. When
            // showRecommendations is false, an empty group with a different key takes its place,
            // so the groups after it keep their position.
            if (state.showRecommendations) {
                composerImpl.startReplaceGroup(64272974)
                val recommendations = state.recommendations
                // True only when group 0x70 reads 32, the changed value for onRecipeClick.
                val recipeClickChanged = (dirty and 0x70) == 32
                var recipeClick = composerImpl.rememberedValue()
                // The adapter is rebuilt only for a changed callback or on first composition, when
                // the slot still holds the empty sentinel. Otherwise the sheet receives the same
                // instance on every recomposition.
                if (recipeClickChanged || recipeClick === empty) {
                    recipeClick = UnaryCallbackAdapter(onRecipeClick, 1)
                    composerImpl.updateRememberedValue(recipeClick)
                }
                // The adapter is used as a two-argument callback even though onRecipeClick takes
                // one argument.
                val onRecommendationClick = recipeClick as Function2<Any?, Any?, Unit>
                val recommendationMenuChanged = (dirty and 0x1c00) == 2048
                var recommendationMenuClick = composerImpl.rememberedValue()
                if (recommendationMenuChanged || recommendationMenuClick === empty) {
                    // Same pattern for the recommendation menu callback, keyed on group 0x1c00
                    // reading 2048.
                    recommendationMenuClick = UnaryCallbackAdapter(onRecipeRecommendationMoreMenuClick, 2)
                    composerImpl.updateRememberedValue(recommendationMenuClick)
                }
                val onRecommendationMoreMenuClick = recommendationMenuClick as Function2<Any?, Any?, Unit>
                val dismissFlags = 0x70000 and dirty
                // The show-more handler captures both onDismissRecommendationSheet and
                // onShowMoreRecommendationsClick. A change in either group, 131072 in 0x70000 or
                // 1048576 in 0x380000, rebuilds it.
                val showMoreChanged = (dismissFlags == 131072) or ((dirty and 0x380000) == 1048576)
                var showMoreClick = composerImpl.rememberedValue()
                if (showMoreChanged || showMoreClick === empty) {
                    showMoreClick = PairedActionLambda(onDismissRecommendationSheet, onShowMoreRecommendationsClick, 1)
                    composerImpl.updateRememberedValue(showMoreClick)
                }
                val onShowMoreClick = showMoreClick as Function0<Unit>
                // The dismiss handler captures only onDismissRecommendationSheet and depends on
                // that group alone.
                val dismissChanged = dismissFlags == 131072
                var dismiss = composerImpl.rememberedValue()
                if (dismissChanged || dismiss === empty) {
                    dismiss = ActionLambda(11, onDismissRecommendationSheet)
                    composerImpl.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<Unit>
                // Receives only remembered handlers, so on recomposition it gets the same
                // instances unless a captured callback changed.
                RecommendationBottomSheet.render(
                    sheetState,
                    onRecommendationClick,
                    onRecommendationMoreMenuClick,
                    onShowMoreClick,
                    onDismiss,
                    null,
                    recommendations,
                    composerImpl,
                    0
                )
            } else {
                composerImpl.startReplaceGroup(57982330)
            }
            // Closes either the sheet group or the empty group opened in its place.
            composerImpl.end(false)
            if (state.isEmpty) {
                composerImpl.startReplaceGroup(65049896)
                // The empty view receives onGetInspiredButtonClick's flags moved from bits 13–15
                // down to bits 1–3. An unchanged callback reports 8192 here, and (8192 shr 12) and
                // 0xe gives 2, the empty view's unchanged value for its first group. The modifier
                // group is left at zero, so the empty view checks the extended modifier itself.
                DailyPlanEmptyView(
                    modifier.then(SizeModifiers.fillMaxSize),
                    onGetInspiredButtonClick,
                    composerImpl,
                    (dirty shr 12) and 0xe
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(65217172)
                val days = state.days
                // The more-menu handler captures both onRecipeMoreMenuClick and the state. It is
                // rebuilt when group 0x380 reads 256 or the state group 0xe reads 4, so a new
                // state object yields a new handler.
                val moreMenuChanged = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4)
                var moreMenuClick = composerImpl.rememberedValue()
                if (moreMenuChanged || moreMenuClick === empty) {
                    // BoundCallbackLambda holds onRecipeMoreMenuClick and state, and the result is
                    // cast to a two-argument callback for the list.
                    moreMenuClick = BoundCallbackLambda(25, onRecipeMoreMenuClick, state)
                    composerImpl.updateRememberedValue(moreMenuClick)
                }
                // Flags handed down: onRecipeClick keeps group 0x70, which is also the list's
                // second group. The modifier group moves from bits 22–24 to bits 10–12; an
                // unchanged 4194304 shr 12 gives 1024, the list's unchanged value. planDays and
                // the more-menu handler get zero groups, so the list checks them itself.
                DailyPlanList(
                    days,
                    onRecipeClick,
                    moreMenuClick as Function2<Any?, Any?, Unit>,
                    modifier,
                    composerImpl,
                    (dirty and 0x70) or ((dirty shr 12) and 0x1c00)
                )
                composerImpl.end(false)
            }
            composerImpl.end(false)
        } else {
            // Initial, Loading and Error render nothing. This empty group's key differs from the
            // loaded branch's, so switching states replaces the group.
            composerImpl.startReplaceGroup(-1799046004)
            composerImpl.end(false)
        }
    } else {
        // All arguments report unchanged, so the previous output is kept and no handler is
        // rebuilt.
        composerImpl.skipToGroupEnd()
    }
    // A non-null scope gets a block holding the same arguments and the caller's original changed
    // value, not the computed dirty value.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ContentRestartLambda(
            state,
            onRecipeClick,
            onRecipeMoreMenuClick,
            onRecipeRecommendationMoreMenuClick,
            onGetInspiredButtonClick,
            onDismissRecommendationSheet,
            onShowMoreRecommendationsClick,
            modifier,
            changed,
            1
        )
    }
}

/**
 * Renders one PlanDay as a UiKit section titled with day.title and passes both callbacks into a
 * remembered content lambda. Unlike the other composables here, it queries the composer for every
 * argument and ORs the results with changed, so caller flags and fresh checks are combined rather
 * than one replacing the other.
 */
fun DailyPlanDay(
    day: PlanDay,
    onRecipeClick: Function1<Any?, Unit>,
    onRecipeMoreMenuClick: Function1<Any?, Unit>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-304626134)
    val dirty = (if (composerImpl.changed(day)) 4 else 2) or changed or
            (if (composerImpl.changedInstance(onRecipeClick)) 32 else 16) or
            (if (composerImpl.changedInstance(onRecipeMoreMenuClick)) 256 else 128) or
            (if (composerImpl.changed(modifier)) 2048 else 1024)
    // 0x493 keeps bit 0 and the low bit of the four groups, and 1170 is 0x492. The body is
    // therefore skipped only when bit 0 is clear and each group's unchanged bit is set.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        UiKit.section(
            day.title,
            TestTags.testTag(modifier, "dailyPlanDay-" + day.date),
            ComposableLambdas.remember(
                -549642833,
                DayContentLambda(day, onRecipeClick, onRecipeMoreMenuClick, 14),
                composerImpl
            ),
            composerImpl,
            384
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = DayRestartLambda(day, onRecipeClick, onRecipeMoreMenuClick, modifier, changed, 5)
    }
}

/**
 * Shows the empty-plan illustration, headline, text and a button that calls
 * onGetInspiredButtonClick. These sit centered inside a vertically scrollable box filled with the
 * secondary background color. The flag groups are onGetInspiredButtonClick at 0xe and modifier at
 * 0x70.
 */
fun DailyPlanEmptyView(
    modifier: Modifier,
    onGetInspiredButtonClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1614257515)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onGetInspiredButtonClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    // 0x13 keeps bit 0 and the low bits of both groups, and 18 is 0x12. The body is skipped only
    // when both arguments report unchanged and bit 0 is clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // The caller's modifier is extended with the secondary background and then vertical
        // scrolling, using a scroll state remembered here. The result becomes the box's modifier.
        val scrollModifier = Scrolling.verticalScroll(
            Backgrounds.background(modifier, UiKit.colors(composerImpl).backgrounds.secondary, Shapes.rectangle),
            Scrolling.rememberScrollState(composerImpl),
            true
        )
        val measurePolicy = b.d(AlignmentDefaults.topStart, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materializedModifier = androidx.compose.ui.a.c(composerImpl, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.b.b
        if (composerImpl.applier == null) {
            ComposeErrors.invalidApplier()
        }
        // Emit the box node and apply its measure policy, locals, key hash and modifier
        composerImpl.startReusableNode()
        // On first composition a new node is created from the factory. On later passes the
        // existing node is reused and only the setters below update it.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.update(composerImpl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
        val emptyModifier = Modifiers.empty
        val center = AlignmentDefaults.center
        // The empty state is aligned to the box center through BoxScopeImpl and tagged for tests.
        val emptyViewModifier = TestTags.testTag(BoxScopeImpl.align(emptyModifier, center), "dailyPlanEmptyView")
        EmptyStateView.render(
            R.drawable.illu_detailed_nothing_planned_yet,
            Strings.stringResource(composerImpl, R.string.tmde_planning_timeline_today_empty_headline),
            emptyViewModifier,
            Strings.stringResource(composerImpl, R.string.tmde_planning_timeline_today_empty_text),
            Strings.stringResource(composerImpl, R.string.tmde_planning_timeline_nothingplanned_button),
            null,
            null,
            null,
            onGetInspiredButtonClick,
            null,
            composerImpl,
            (dirty shl 24) and 0xe000000,
            736
        )
        // Closes the node group started by startReusableNode; true here contrasts with the false
        // passed when closing replace groups.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block takes changed first and the modifier before the callback, an order
        // that differs from the function's own parameters.
        scope.block = EmptyViewRestartLambda(changed, 0, modifier, onGetInspiredButtonClick)
    }
}

/**
 * Lays out the plan days in a full-size lazy column with the primary background. It uses
 * spacing_2s both as content padding and as the gap between items, with items centered
 * horizontally. The flag groups are planDays at 0xe, onRecipeClick at 0x70, onRecipeMoreMenuClick
 * at 0x380 and modifier at 0x1c00.
 */
@Suppress("UNCHECKED_CAST")
fun DailyPlanList(
    planDays: List<Any?>,
    onRecipeClick: Function1<Any?, Unit>,
    onRecipeMoreMenuClick: Function2<Any?, Any?, Unit>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1988949996)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(planDays)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRecipeClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRecipeMoreMenuClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // The list state is remembered here and captured by the value derived from it below.
        val listState = ListStates.remember(composerImpl).state
        var derived = composerImpl.rememberedValue()
        val empty = ComposerSentinels.empty
        // Created once, on first composition, and never rebuilt, since the slot is only filled
        // while empty. It reaches the item content as an ObservableState.
        if (derived === empty) {
            derived = androidx.compose.runtime.a.e(DailyPlanLambda(listState, 1))
            composerImpl.updateRememberedValue(derived)
        }
        val scrolledState = derived as ObservableState
        val listModifier = TestTags.testTag(
            Backgrounds.background(
                modifier.then(SizeModifiers.fillMaxSize),
                UiKit.colors(composerImpl).backgrounds.primary,
                Shapes.rectangle
            ),
            "dailyPlanList"
        )
        val contentPadding = Paddings.paddingValues(Dimensions.dimensionResource(composerImpl, R.dimen.spacing_2s))
        val horizontalAlignment = AlignmentDefaults.centerHorizontally
        val verticalArrangement = Arrangement.spacedBy(Dimensions.dimensionResource(composerImpl, R.dimen.spacing_2s))
        // planDays is checked through the composer again here instead of being read from dirty.
        // That result, together with changed callback groups, decides whether the item content
        // lambda is rebuilt.
        val contentChanged = composerImpl.changedInstance(planDays) or
                ((dirty and 0x70) == 32) or
                ((dirty and 0x380) == 256)
        var content = composerImpl.rememberedValue()
        if (contentChanged || content === empty) {
            // The content captures the days, both callbacks and the derived state. Keeping its
            // instance across passes hands the lazy column the same lambda while nothing it
            // captures changed.
            val listContent = ListContentLambda(planDays, onRecipeClick, onRecipeMoreMenuClick, scrolledState, 8)
            composerImpl.updateRememberedValue(listContent)
            content = listContent
        }
        UiKit.lazyColumn(
            listModifier,
            null,
            contentPadding,
            verticalArrangement,
            horizontalAlignment,
            null,
            false,
            null,
            content as Function1<Any?, Unit>,
            composerImpl,
            196608,
            458
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ListRestartLambda(planDays, onRecipeClick, onRecipeMoreMenuClick, modifier, changed, 6)
    }
}

/**
 * Entry composable of the tab. It obtains the view model, reads its ui state, forwards messages to
 * onToast, builds handlers that route through navigator or the view model, and renders
 * DailyPlanContent. The flag groups are navigator 0xe, onToast 0x70, onRecipeMoreMenuClick 0x380,
 * onRecipeRecommendationMoreMenuClick 0x1c00, modifier 0xe000 and viewModel 0x70000.
 */
@Suppress("UNCHECKED_CAST")
fun DailyPlanTab(
    navigator: DailyPlanNavigator,
    onToast: Function1<String, Unit>,
    onRecipeMoreMenuClick: Function3<Any?, Any?, Any?, Unit>,
    onRecipeRecommendationMoreMenuClick: Function1<Any?, Unit>,
    modifier: Modifier,
    viewModel: DailyPlanViewModel?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-18631603)
    // viewModel is never queried. Its group is forced to 0x10000, the unchanged value, so it can
    // never by itself make the body run.
    val dirty = changed or (if (composerImpl.changed(navigator)) 4 else 2) or
            (if (composerImpl.changedInstance(onToast)) 32 else 16) or
            (if (composerImpl.changedInstance(onRecipeMoreMenuClick)) 256 else 128) or
            (if (composerImpl.changedInstance(onRecipeRecommendationMoreMenuClick)) 2048 else 1024) or
            (if (composerImpl.changed(modifier)) 16384 else 8192) or 0x10000
    // Holds the view model in use, either passed in or resolved below. The restart block receives
    // this value rather than the parameter.
    var currentViewModel: DailyPlanViewModel?
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        composerImpl.startDefaults()
        val flags: Int
        // The passed viewModel is used only when bit 0 of changed is set and the composer's
        // defaults are still valid. In every other case one is resolved below.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            flags = dirty and 0x70000.inv()
            currentViewModel = viewModel
        } else {
            // Default view model, resolved from the hosting activity
            val activity = composerImpl.consume(AndroidLocals.localContext) as ComponentActivity
            composerImpl.startReplaceGroup(-1614864554)
            val extras = ViewModelExtras.defaultExtras(activity)
            val scope = ScopeProviders.current(composerImpl)
            // Resolves DailyPlanViewModel with the activity's default extras and the current scope
            // from ScopeProviders, inside its own replace group.
            val resolved = ViewModelResolver.resolve(
                DailyPlanViewModel::class,
                activity.x(),
                null,
                extras,
                null,
                scope,
                null
            )
            composerImpl.end(false)
            currentViewModel = resolved as DailyPlanViewModel
            // Clears the view-model group so that later checks on flags see only the other five
            // arguments.
            flags = dirty and 0x70000.inv()
        }
        composerImpl.endDefaults()
        // The default branch always assigns a resolved model. The skip-defaults branch needs the
        // caller's viewModel to be non-null, or this throws.
        val tabViewModel = currentViewModel!!
        // Both reads below take uiState.value and cast it to DailyPlanUiState, one for messages
        // and one for content.
        val uiState = androidx.lifecycle.compose.a.c(tabViewModel.uiState, composerImpl)
        val currentOnToast = androidx.compose.runtime.a.m(onToast, composerImpl)
        val viewModelChanged = composerImpl.changedInstance(tabViewModel)
        var lifecycleCallback = composerImpl.rememberedValue()
        val empty = ComposerSentinels.empty
        if (viewModelChanged || lifecycleCallback === empty) {
            // The lifecycle callback captures only the view model, so it is rebuilt only for a
            // different instance.
            lifecycleCallback = ViewModelLifecycleLambda(tabViewModel, 13)
            composerImpl.updateRememberedValue(lifecycleCallback)
        }
        LifecycleEffects.observeLifecycle(tabViewModel, null, lifecycleCallback as Function1<Any?, Unit>, composerImpl, 0)
        val messages = (uiState.value as DailyPlanUiState).messages
        // The effect is keyed by the current messages wrapped in EffectKey.
        val effectKey = EffectKey(messages)
        val effectChanged = composerImpl.changed(uiState) or
                composerImpl.changed(currentOnToast) or
                composerImpl.changedInstance(tabViewModel)
        var effect = composerImpl.rememberedValue()
        if (effectChanged || effect === empty) {
            // The effect body captures uiState, the view model and currentOnToast, and it is
            // rebuilt when any of the three reports a change.
            effect = `DailyPlanTabKt$DailyPlanTab$2$1`(uiState, tabViewModel, currentOnToast, null)
            composerImpl.updateRememberedValue(effect)
        }
        Effects.launchedEffect(composerImpl, effectKey, effect as Function2<Any?, Any?, Any?>)
        val contentState = (uiState.value as DailyPlanUiState).content
        // Navigator's flag group; 4 means the navigator changed, which rebuilds every handler that
        // captures it.
        val navigatorFlags = flags and 0xe
        val navigatorChanged = navigatorFlags == 4
        var recipeClick = composerImpl.rememberedValue()
        if (navigatorChanged || recipeClick === empty) {
            recipeClick = RecipeRouteLambda(navigator, 0)
            composerImpl.updateRememberedValue(recipeClick)
        }
        val onRecipeClick = recipeClick as Function1<Any?, Unit>
        // Rebuilt for a new view model or when onRecipeRecommendationMoreMenuClick reports 2048,
        // since the handler captures both.
        val recommendationMenuChanged = composerImpl.changedInstance(tabViewModel) or ((flags and 0x1c00) == 2048)
        var recommendationMenuClick = composerImpl.rememberedValue()
        if (recommendationMenuChanged || recommendationMenuClick === empty) {
            recommendationMenuClick = RecommendationMenuLambda(1, tabViewModel, onRecipeRecommendationMoreMenuClick)
            composerImpl.updateRememberedValue(recommendationMenuClick)
        }
        val onRecommendationMoreMenuClick = recommendationMenuClick as Function1<Any?, Unit>
        // The get-inspired handler captures the view model and navigator, so a change in either
        // rebuilds it.
        val getInspiredChanged = composerImpl.changedInstance(tabViewModel) or (navigatorFlags == 4)
        var getInspiredClick = composerImpl.rememberedValue()
        if (getInspiredChanged || getInspiredClick === empty) {
            getInspiredClick = GetInspiredLambda(5, tabViewModel, navigator)
            composerImpl.updateRememberedValue(getInspiredClick)
        }
        val onGetInspiredButtonClick = getInspiredClick as Function0<Unit>
        val dismissChanged = composerImpl.changedInstance(tabViewModel)
        var dismiss = composerImpl.rememberedValue()
        if (dismissChanged || dismiss === empty) {
            // DailyPlanLambda built from the view model serves as the sheet's dismiss handler and
            // depends on the view model alone.
            dismiss = DailyPlanLambda(tabViewModel, 0)
            composerImpl.updateRememberedValue(dismiss)
        }
        val onDismissRecommendationSheet = dismiss as Function0<Unit>
        // The show-more handler captures only the navigator.
        val showMoreChanged = navigatorFlags == 4
        var showMoreClick = composerImpl.rememberedValue()
        if (showMoreChanged || showMoreClick === empty) {
            showMoreClick = RecommendationsRouteLambda(navigator, 0)
            composerImpl.updateRememberedValue(showMoreClick)
        }
        // Only two groups are forwarded. onRecipeMoreMenuClick keeps 0x380, and modifier moves
        // from bits 13–15 to bits 22–24; an unchanged 8192 shl 9 gives 4194304, DailyPlanContent's
        // unchanged modifier value. contentState and the remembered handlers get zero groups and
        // are checked by DailyPlanContent itself.
        DailyPlanContent(
            contentState,
            onRecipeClick,
            onRecipeMoreMenuClick,
            onRecommendationMoreMenuClick,
            onGetInspiredButtonClick,
            onDismissRecommendationSheet,
            showMoreClick as Function0<Unit>,
            modifier,
            composerImpl,
            ((flags shl 9) and 0x1c00000) or (flags and 0x380)
        )
    } else {
        composerImpl.skipToGroupEnd()
        // On skip, the passed viewModel goes to the restart block as given.
        currentViewModel = viewModel
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = TabRestartLambda(
            navigator,
            onToast,
            onRecipeMoreMenuClick,
            onRecipeRecommendationMoreMenuClick,
            modifier,
            currentViewModel,
            changed,
            5
        )
    }
}

/**
 * Draws the context-menu icon at size_24x24, tinted with the primary icon color and given a
 * content description, and passes onClick into its modifier chain under the "recipeMoreButton"
 * tag. Its only flag group is onClick at 0xe.
 */
fun RecipeMoreButton(onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-156570661)
    val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
    // Mask 3 against 2 skips the body only when bit 0 is clear and onClick reports unchanged.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val buttonModifier = TestTags.testTag(
            androidx.compose.foundation.b.d(
                DimensionModifiers.size(
                    R.dimen.size_24x24,
                    composerImpl,
                    Dimensions.dimensionResource(composerImpl, R.dimen.size_24x24),
                    Modifiers.empty
                ),
                false,
                null,
                null,
                onClick,
                15
            ),
            "recipeMoreButton"
        )
        val tint = UiKit.colors(composerImpl).icons.primary
        IconView.render(
            Painters.painterResource(R.drawable.ic_menu_context, composerImpl, 0),
            Strings.stringResource(composerImpl, R.string.tmde_recipe_button_more),
            buttonModifier,
            tint,
            composerImpl,
            8,
            0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ButtonRestartLambda(onClick, changed, 17)
    }
}

/**
 * Shows a 64 by 64 image with corners clipped by radius_r, cropped to fill the box. When avatarUrl
 * is non-null, a 16 by 16 profile avatar is placed at the top start corner. The flag groups are
 * imageUrl 0xe, avatarUrl 0x70 and modifier 0x380.
 */
fun RecipeAuthorHeader(imageUrl: String?, avatarUrl: String?, modifier: Modifier?, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1724038720)
    // The modifier group is forced to 0x180 without asking the composer, so only the two URLs can
    // make the body run. The mask 0x93 against 146 (0x92) checks bit 0 and the low bit of the
    // three groups.
    val dirty = changed or (if (composerImpl.changed(imageUrl)) 4 else 2) or
            (if (composerImpl.changed(avatarUrl)) 32 else 16) or 0x180
    val resultModifier: Modifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val imageSize = Dimensions.dimensionResource(composerImpl, R.dimen.size_64x64)
        val emptyModifier = Modifiers.empty
        val clippedModifier = Clipping.clipRounded(
            R.dimen.radius_r,
            composerImpl,
            DimensionModifiers.size(R.dimen.size_64x64, composerImpl, imageSize, emptyModifier)
        )
        val topStart = AlignmentDefaults.topStart
        val measurePolicy = b.d(topStart, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materializedModifier = androidx.compose.ui.a.c(composerImpl, clippedModifier)
        val nodeFactory = androidx.compose.ui.node.b.b
        if (composerImpl.applier == null) {
            ComposeErrors.invalidApplier()
        }
        // Emit the box node and apply its measure policy, locals, key hash and modifier
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.update(composerImpl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
        val fillMaxSize = SizeModifiers.fillMaxSize
        // (dirty and 0xe) forwards imageUrl's flags into the image's first group.
        RemoteImage.render(imageUrl, fillMaxSize, null, ContentScales.crop, null, null, composerImpl, (dirty and 0xe) or 0xdb0, 48)
        // A missing and a present avatar open groups with different keys, so switching between
        // them replaces the avatar group instead of updating it.
        if (avatarUrl == null) {
            composerImpl.startReplaceGroup(-1017074678)
        } else {
            composerImpl.startReplaceGroup(-1017074677)
            val avatarPadding = Paddings.padding(
                emptyModifier,
                Dimensions.dimensionResource(composerImpl, R.dimen.spacing_1s),
                Dimensions.dimensionResource(composerImpl, R.dimen.spacing_1s),
                0.0f,
                0.0f,
                12
            )
            // The avatar is padded by spacing_1s, aligned to the top start of the box and tagged
            // "recipeProfileAvatar".
            ProfileAvatar.render(
                avatarUrl,
                TestTags.testTag(BoxScopeImpl.align(avatarPadding, topStart), "recipeProfileAvatar"),
                R.dimen.size_16x16,
                0,
                composerImpl,
                0
            )
        }
        // The first end closes the avatar replace group and the second closes the box node.
        composerImpl.end(false)
        composerImpl.end(true)
        // When the body ran, the restart block gets Modifiers.empty; when it was skipped, it gets
        // the modifier passed in.
        resultModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ImageRestartLambda(imageUrl, avatarUrl, resultModifier, changed, 2)
    }
}
