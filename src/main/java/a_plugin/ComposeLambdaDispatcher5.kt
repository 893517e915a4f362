/*
 * Turns one object into many two-argument callbacks: the int `switchId` chosen at construction
 * selects a branch of `invoke`, and `dep0`–`dep2` hold the three values that branch needs. The
 * secondary constructors decide which argument lands in which slot, and some also fix the branch,
 * so a constructor and its branch must agree on slot types. In most branches `arg1` is a
 * `Composer` and `arg2` an `Int` of change bits, and the branch either forwards everything to a
 * composable or emits layout nodes inline. In branches 0, 9 and 13 the two arguments are booleans
 * used to build and show a recipe or cooking-history action sheet.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foryou.presentation.view.composable.ForYouComposables
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.presentation.debug.DebugMenuActivity
import com.evromex.android.profile.presentation.changepassword.ChangePasswordScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceDemoNavHostKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceConfirmationSheetKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsEmbeddedPluginKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.GoalFitCardKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.DishIdentificationResultKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType

/**
 * 根据 switchId 分派到对应的组合函数或操作菜单回调，持有三个捕获的依赖。
 */
class ComposeLambdaDispatcher5 private constructor(
    @JvmField val switchId: Int,
    @JvmField val dep0: Any?,
    @JvmField val dep1: Any?,
    @JvmField val dep2: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Keeps the arguments in order (`p0`→`dep0`, `p1`→`dep1`, `p2`→`dep2`) and takes the branch
     * number last.
     */
    constructor(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        switchId: Int
    ) : this(switchId, p0, p1, p2)

    /**
     * Same slot order as the previous constructor; the `others` value is accepted but not stored.
     */
    constructor(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        others: Int,
        switchId: Int
    ) : this(switchId, p0, p1, p2)

    // 注意：此构造函数中第二、三个依赖的位置互换
    constructor(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Boolean,
        switchId: Int
    ) : this(switchId, p0, p2, p1)

    /**
     * Always selects branch 25 and stores the flow in `dep0`, the string in `dep1` and the
     * callback in `dep2`, which is the layout branch 25 casts back.
     */
    constructor(
        p0: String,
        p1: LiveStateFlow,
        p2: Function0<*>
    ) : this(25, p1, p0, p2)

    /**
     * Always selects branch 22 and puts the modifier in `dep0`, the string in `dep1` and the
     * colors in `dep2`, matching branch 22's casts; `tag` is not stored.
     */
    constructor(
        p0: String,
        p1: Modifier,
        p2: BannerColors,
        tag: Int
    ) : this(22, p1, p0, p2) {
        BannerOrientation.VERTICAL
    }

    /**
     * `flag` becomes the branch number and the string `p0` goes to `dep1`. This fits branches that
     * cast `dep1` to `String`, such as 10, 12 and 24.
     */
    constructor(
        p0: String,
        p1: Any?,
        p2: Any?,
        others: Int,
        flag: Int
    ) : this(flag, p1, p0, p2)

    /**
     * Every branch first hard-casts the dependency slots and both arguments, so a slot type that
     * does not match the branch throws `ClassCastException` before any work is done. Branches
     * written with `return` hand back the callee's result; all others fall through to `Unit`.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (switchId) {
            // Recipe action-sheet branch: `arg1` and `arg2` are booleans here, not a composer and
            // change bits.
            0 -> {
                val fragment = dep0 as AbstractWebViewFragment
                val thumbsUpRecipe = dep1 as String
                val args = dep2 as Map<*, *>
                val analyticsValue = arg1 as Boolean
                val isAvailable = arg2 as Boolean

                AbstractWebViewFragment.stability
                fragment.presenterImpl()

                // Builds one `ActionItem` per `RecipeActionType` constant in declaration order, so
                // the list length equals the enum's size before the `ThemeAccessor` passes adjust
                // it.
                val actionItems = mutableListOf<ActionItem>()
                for (eventType in RecipeActionType.values()) {
                    actionItems += ActionItem(eventType)
                }

                // The three passes run in this order: the update with `analyticsValue`, then the
                // normalisation, then the toggle with `isAvailable`. Branch 9 runs the first two
                // in the opposite order.
                ThemeAccessor.updateItems(actionItems, analyticsValue, 0, 6)
                ThemeAccessor.normalizeItems(actionItems)
                ThemeAccessor.toggleItems(actionItems, isAvailable)
                // Both callbacks capture the same fragment, recipe string and argument map, and
                // differ only in their trailing tags (3 and 0). The final int is passed through
                // unchanged.
                MvpFragment.showActionSheet(
                    fragment,
                    null,
                    actionItems,
                    null,
                    ActionSheetLambda(fragment, thumbsUpRecipe, args, 3),
                    null,
                    ActionSheetExtraLambda(fragment, thumbsUpRecipe, args, 0),
                    53
                )
            }
            // `arg2` is cast to `Int`, so a wrong type still throws, but the render call receives
            // the fixed `RecomposeFlags.update(1)` rather than the incoming value. Branches 7, 8,
            // 10, 11, 12, 14, 15, 16, 20, 22, 23 and 24 follow the same pattern with their own
            // constants.
            1 -> {
                val context = dep0 as SectionState
                val feedCollectionClurb = dep1 as Function1<*, *>
                val overlayClurb = dep2 as Function0<Unit>
                val composer = arg1 as Composer
                val flag = arg2 as Int
                SectionScreen.render(context, feedCollectionClurb, overlayClurb, composer, RecomposeFlags.update(1))
            }

            // Unlike the `RecomposeFlags` branches, this one forwards the incoming `changed` bits
            // unchanged and returns the screen function's result.
            2 -> {
                val filter = dep0 as AdditionalPhotoInformationUiState
                val openFeedCollectionFilter = dep1 as Function1<*, *>
                val showOverflowActionSheet = dep2 as Function1<*, *>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return AdditionalPhotoInformationScreenKt.recompose(
                    filter,
                    openFeedCollectionFilter,
                    showOverflowActionSheet,
                    composer,
                    changed
                )
            }

            // Forwards the adjust-weight inputs together with the incoming change bits and returns
            // the result.
            3 -> {
                val type = dep0 as AdjustWeightType
                val recommendedValue = dep1 as ComposeState2
                val onStartTypedNumberInput = dep2 as Function0<Unit>
                val composer = arg1 as Composer
                val flag = arg2 as Int
                return AdjustWeightScreenKt.recompose(
                    type,
                    recommendedValue,
                    onStartTypedNumberInput,
                    composer,
                    flag
                )
            }

            // Inline column branch: each of the three dependencies is an optional composable slot,
            // and a null slot is tolerated.
            4 -> {
                val endBackCoverView = dep0 as Function2<*, *, *>?
                val editText = dep1 as Function2<*, *, *>?
                val startBackView = dep2 as Function2<*, *, *>?
                val composer = arg1 as Composer
                val flag = arg2 as Int
                val active = composer as ActiveComposer
                // The first argument is the lowest change bit and the second asks whether the two
                // low bits differ from 2; e.g. flag 3 gives (1, true), flag 2 gives (0, false) and
                // flag 0 gives (0, true). When the call declines, the whole group is skipped.
                if (active.shouldExecute(flag and 1, (flag and 3) != 2)) {
                    ComposeRuntimeFlags.marker
                    // Measure policy for a vertical column using the shared vertical arrangement
                    // and the column alignment.
                    val measurePolicy = ColumnPolicies.create(
                        LayoutArrangements.vertical,
                        Alignment.columnAlignment,
                        active,
                        0
                    )
                    // The key hash, the current composition locals and the materialised modifier
                    // are collected before the node starts, because the node updates below write
                    // them into it.
                    val keyHash = ComposeSupport.currentKeyHash(active)
                    val localMap = active.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(active, EmptyModifier.instance)
                    val factory = androidx.compose.ui.node.b.b
                    // Emitting a node needs an applier. Without one, `invalidApplier` is called
                    // and an NPE is thrown so that no node is started.
                    if (active.applier == null) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    // On first composition (`inserting`) a fresh node is built from the factory;
                    // on recomposition the existing node at this position is reused.
                    active.startReusableNode()
                    if (active.inserting) {
                        active.createNode(factory)
                    } else {
                        active.useNode()
                    }
                    // Writes the measure policy and the composition locals into the node, each
                    // through its own node setter.
                    NodeUpdater.update(active, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.update(active, localMap, androidx.compose.ui.node.b.e)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // The key hash is written only on insert or when the remembered value differs,
                    // so an unchanged hash causes no extra write on recomposition.
                    if (active.inserting || active.rememberedValue() != keyHash) {
                        ComposeInlineHelpers.updateKeyHash(keyHash, active, keyHash, setKeyHash)
                    }
                    // The modifier goes in last, after policy, locals and hash.
                    NodeUpdater.update(active, modifier, androidx.compose.ui.node.b.d)
                    // Null and non-null use different replace-group keys, so the composer treats
                    // them as distinct group shapes; the two keys differ only in their last digit.
                    val firstSlot: ComposableContent?
                    if (endBackCoverView == null) {
                        // With no end slot, the group is opened and closed empty and the first
                        // slot stays null.
                        active.startReplaceGroup(-97968969)
                        active.end(false)
                        firstSlot = null
                    } else {
                        active.startReplaceGroup(-97968968)
                        // Wraps the end-slot composable in a remembered lambda under a fixed key;
                        // `SlotLambda` tag 0 marks it as the first slot.
                        firstSlot = ComposableLambdas.remember(1737550099, SlotLambda(0, endBackCoverView), active)
                        active.end(false)
                    }
                    // The second slot repeats the same null/non-null group switch, but one
                    // `end(false)` after the if/else closes whichever group was opened.
                    var secondSlot: ComposableContent? = null
                    if (editText == null) {
                        active.startReplaceGroup(-97547524)
                    } else {
                        active.startReplaceGroup(-97547523)
                        secondSlot = ComposableLambdas.remember(1265552690, SlotLambda(1, editText), active)
                    }
                    active.end(false)
                    // Both slots, either of which may be null, are passed together to the material
                    // helper with the constant 6.
                    androidx.compose.material.c.a(firstSlot, secondSlot, active, 6)
                    // Invokes the start slot and, through the `true` flag, closes the node group
                    // opened by `startReusableNode`.
                    ComposeInlineHelpers.invokeAndEnd(0, startBackView, active, true)
                } else {
                    // When no execution is needed, the composer jumps over this group and keeps
                    // its previous contents.
                    active.skipToGroupEnd()
                }
            }

            // Forwards the module list, click key and click callback with the incoming change bits
            // and returns the result.
            5 -> {
                val modules = dep0 as List<*>
                val moduleClickedKey = dep1 as Int
                val moduleClicked = dep2 as Function1<*, *>
                val composer = arg1 as Composer
                val readOnlyIncoming = arg2 as Int
                return AllModulesScreenKt.recompose(
                    modules,
                    moduleClickedKey,
                    moduleClicked,
                    composer,
                    readOnlyIncoming
                )
            }

            // Inline box branch: wraps a modifier with a remembered state callback and hosts the
            // content composable in one layout node.
            6 -> {
                val endBackCoverView = dep0 as Modifier
                val state = dep1 as LiveStateFlow
                val content = dep2 as ComposableContent
                val composer = arg1 as Composer
                val flag = arg2 as Int
                val active = composer as ActiveComposer
                if (active.shouldExecute(flag and 1, (flag and 3) != 2)) {
                    ComposeRuntimeFlags.marker
                    // The `StateUpdateLambda` is created only when the slot holds the empty
                    // sentinel, so the same instance, still capturing the first `state` seen, is
                    // reused on every later recomposition.
                    var remembered = active.rememberedValue()
                    if (remembered === ComposerConstants.empty) {
                        remembered = StateUpdateLambda(state, 3)
                        active.updateRememberedValue(remembered)
                    }
                    // Attaches the remembered callback to the incoming modifier. The attached
                    // result, not the raw modifier, is what later gets materialised.
                    val attachedModifier = ModifierHelpers.attach(endBackCoverView, remembered as Function1<*, *>)
                    // Box measure policy with the box alignment; the `true` flag is passed through
                    // to the layout helper.
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.boxAlignment, true)
                    // Here the compound key hash is read directly from the composer rather than
                    // through `ComposeSupport`, as branch 4 does.
                    val keyHash = active.compoundKeyHash.hashCode()
                    val localMap = active.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(active, attachedModifier)
                    val factory = androidx.compose.ui.node.b.b
                    // The same applier guard as in branch 4: no applier means an NPE before any
                    // node is started.
                    if (active.applier == null) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    // Creates the node on insert and reuses it otherwise, as in branch 4.
                    active.startReusableNode()
                    if (active.inserting) {
                        active.createNode(factory)
                    } else {
                        active.useNode()
                    }
                    // Unlike branch 4, the key hash goes through `updateHash` unconditionally, and
                    // one extra `apply` step runs before the modifier is set.
                    NodeUpdater.update(active, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.update(active, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.updateHash(active, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.apply(active, androidx.compose.ui.node.b.h)
                    NodeUpdater.update(active, modifier, androidx.compose.ui.node.b.d)
                    // The content is called with change bits 0 inside the node, and `end(true)`
                    // then closes the node group.
                    content.invoke(active, 0)
                    active.end(true)
                } else {
                    // Skips the box group when the execution check declines.
                    active.skipToGroupEnd()
                }
            }

            // `dep1` must be the material3 type cast here, so it is not a plain modifier slot.
            7 -> {
                val then = dep0 as ItemConfig
                val otherwise = dep1 as androidx.compose.material3.u1
                val modifier = dep2 as Modifier
                val composer = arg1 as Composer
                val flag = arg2 as Int
                ComposeSupport.content(then, otherwise, modifier, composer, RecomposeFlags.update(1))
            }

            // Passes the fixed `RecomposeFlags.update(65)` to the change-password content, not the
            // incoming bits.
            8 -> {
                val onClickBackBtn = dep0 as Function0<Unit>
                val onResetPasswordListener = dep1 as MvvmActivity<*>
                val viewModel = dep2 as ResetPasswordViewModel
                val composer = arg1 as Composer
                val flag = arg2 as Int
                ChangePasswordScreenKt.changePasswordContent(
                    onClickBackBtn,
                    onResetPasswordListener,
                    viewModel,
                    composer,
                    RecomposeFlags.update(65)
                )
            }

            // Collection-import action sheet: the booleans come from `arg1` and `arg2`.
            9 -> {
                val collectionImportActivity = dep0 as CollectionImportActivity
                val collectionImportViewState = dep1 as String
                val actionSheetArgs = dep2 as CollectionImportEvent.RecipeActionSheetArgs
                val disabledFlag = arg1 as Boolean
                val deletingFlag = arg2 as Boolean

                CollectionImportActivity.DEFAULT_STATE

                collectionImportActivity.presenter()

                // One item per `RecipeActionType` constant, as in branch 0.
                val actionItems = mutableListOf<ActionItem>()
                for (entry in RecipeActionType.values()) {
                    actionItems += ActionItem(entry)
                }

                // Normalises before updating, the reverse of branch 0, and applies no toggle step.
                ThemeAccessor.normalizeItems(actionItems)
                ThemeAccessor.updateItems(actionItems, disabledFlag, 0, 6)
                // Only the primary callback is supplied, with tag 11, and the extra-callback slot
                // is null, unlike branch 0.
                MvpActivity.showActionSheet(
                    collectionImportActivity,
                    null,
                    actionItems,
                    null,
                    ActionSheetLambda(collectionImportActivity, collectionImportViewState, actionSheetArgs, 11),
                    null,
                    null,
                    245
                )
            }

            // The slots are read out of order: the string comes from `dep1` and the tracker from
            // `dep0`, yet the string is passed first.
            10 -> {
                val thumbNavigator = dep1 as String
                val coreTrackingAnalytics = dep0 as FirebaseTracker
                val connectedAnalyticsEvent = dep2 as MapCoreTracker
                val composer = arg1 as Composer
                val readonlyThird = arg2 as Int
                AnimatableFactory.render(
                    thumbNavigator,
                    coreTrackingAnalytics,
                    connectedAnalyticsEvent,
                    composer,
                    RecomposeFlags.update(7)
                )
            }

            // Forwards the cooking-activity state, callback and padding modifier with fixed change
            // bits.
            11 -> {
                val parsed = dep0 as CookingActivityUiState
                val activityViewModel = dep1 as Function1<*, *>
                val navBarBottomPadding = dep2 as Modifier
                val composer = arg1 as Composer
                val changed = arg2 as Int
                BackgroundModifiers.activityContent(
                    parsed,
                    activityViewModel,
                    navBarBottomPadding,
                    composer,
                    RecomposeFlags.update(1)
                )
            }

            // The string in `dep1` is passed first and the one in `dep0` second, so a constructor
            // must store them in that arrangement.
            12 -> {
                val entitledSavingsPriceFormatted = dep1 as String
                val priceUntilFormatted = dep0 as String
                val trialDurationAfterFormatted = dep2 as RecipeType
                val composer = arg1 as Composer
                val changed = arg2 as Int
                BackgroundModifiers.priceDetails(
                    entitledSavingsPriceFormatted,
                    priceUntilFormatted,
                    trialDurationAfterFormatted,
                    composer,
                    RecomposeFlags.update(7)
                )
            }

            // Cooking-history sheet: both dependency slots after the fragment hold strings that
            // are captured by the callback.
            13 -> {
                val cookingHistoryFragment = dep0 as CookingHistoryFragment
                val menuLifecycleOwner = dep1 as String
                val menuLifecycleListener = dep2 as String
                val disabledFlag = arg1 as Boolean
                val deletingFlag = arg2 as Boolean

                CookingHistoryFragment.defaultIndex

                cookingHistoryFragment.presenter()

                // Items come from `CookingHistoryActionType`, not `RecipeActionType`.
                val actionItems = mutableListOf<ActionItem>()
                for (eventType in CookingHistoryActionType.values()) {
                    actionItems += ActionItem(eventType)
                }
                // Only one update pass runs here, with the disabled flag and the constants 1 and 4
                // instead of 0 and 6; `deletingFlag` is read but not used.
                ThemeAccessor.updateItems(actionItems, disabledFlag, 1, 4)
                // The callback carries tag 12, and no extra callback is supplied.
                MvpFragment.showActionSheet(
                    cookingHistoryFragment,
                    null,
                    actionItems,
                    null,
                    ActionSheetLambda(cookingHistoryFragment, menuLifecycleOwner, menuLifecycleListener, 12),
                    null,
                    null,
                    117
                )
            }

            // Forwards the callback, modifier and state owner to the feed composable with fixed
            // change bits.
            14 -> {
                val layoutManager = dep0 as Function1<*, *>
                val recyclerView = dep1 as Modifier
                val lifecycleOwner = dep2 as StateOwner
                val composer = arg1 as Composer
                val changed = arg2 as Int
                ForYouComposables.render(
                    layoutManager,
                    recyclerView,
                    lifecycleOwner,
                    composer,
                    RecomposeFlags.update(1)
                )
            }

            // Forwards the stress-test setup, status and start callback with fixed change bits.
            15 -> {
                val setup = dep0 as CookingActivitiesState
                val status = dep1 as StressTestStatus
                val onStart = dep2 as Function0<Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                StressTestScreensKt.stressTestContent(setup, status, onStart, composer, RecomposeFlags.update(1))
            }

            // Calls the foundation text helper with the fixed `RecomposeFlags.update(385)`.
            16 -> {
                val modifier = dep0 as Modifier
                val textFieldState = dep1 as SelectionState
                val leadingIcon = dep2 as ComposableContent
                val composer = arg1 as Composer
                val changed = arg2 as Int
                androidx.compose.foundation.text.k.b(
                    modifier,
                    textFieldState,
                    leadingIcon,
                    composer,
                    RecomposeFlags.update(385)
                )
            }

            // The argument order differs from storage order: the step in `dep2` is passed before
            // the day string in `dep1`.
            17 -> {
                val currentWeekDays = dep0 as List<*>
                val currentDay = dep1 as String
                val dailyGuidanceStep = dep2 as DailyGuidanceStep
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // Returns the confirmation sheet's result using the incoming change bits.
                return DailyGuidanceConfirmationSheetKt.recompose(
                    currentWeekDays,
                    dailyGuidanceStep,
                    currentDay,
                    composer,
                    changed
                )
            }

            // Forwards the modifier, activity value and flow to the demo nav host with the
            // incoming bits.
            18 -> {
                val modifier = dep0 as Modifier
                val theme = dep1 as Activity2
                val content = dep2 as LiveStateFlow
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return DailyGuidanceDemoNavHostKt.recompose(modifier, theme, content, composer, changed)
            }

            // Debug menu branch: reads the activity from `dep0`, the actions from `dep1` and the
            // map from `dep2`.
            19 -> {
                val debugMenuActionConsumer = dep0 as DebugMenuActivity
                val uiState = dep2 as Map<*, *>
                val onClick = dep1 as DebugMenuActions
                val composer = arg1 as Composer
                val changed = arg2 as Int
                DebugMenuActivity.stability
                val active = composer as ActiveComposer
                // Uses the same low-bit execution check as branches 4, 6 and 25.
                if (active.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ComposeRuntimeFlags.marker
                    // Passes the activity's `clickListener` rather than the activity itself,
                    // leaves the third argument null and uses change bits 0.
                    ButtonComposables.debugMenu(
                        debugMenuActionConsumer.clickListener,
                        uiState,
                        null,
                        onClick,
                        active,
                        0
                    )
                } else {
                    // Skips the debug-menu group when execution is declined.
                    active.skipToGroupEnd()
                }
            }

            // Forwards the device entry, campaign info and navigation callback with fixed change
            // bits.
            20 -> {
                val devicesAndAccessoriesUi = dep0 as DeviceOrAccessory
                val resolvedDetails = dep1 as AccessoryCampaignInfo
                val navigateToAppRoot = dep2 as Function1<*, *>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                DevicesAndAccessoriesContent.render(
                    devicesAndAccessoriesUi,
                    resolvedDetails,
                    navigateToAppRoot,
                    composer,
                    RecomposeFlags.update(1)
                )
            }

            // All three slots must be `ArrayList`s; a list of another kind fails the cast.
            21 -> {
                val bestMatch = dep0 as ArrayList<*>
                val high = dep1 as ArrayList<*>
                val low = dep2 as ArrayList<*>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return DishIdentificationResultKt.recompose(bestMatch, high, low, composer, changed)
            }

            // Banner branch, matching the four-argument string constructor that fixes 22.
            22 -> {
                // The banner-orientation access that follows has no effect on the values passed
                // on.
                val type = dep1 as String
                BannerOrientation.VERTICAL
                val expanded = dep0 as Modifier
                val onAction = dep2 as BannerColors
                val composer = arg1 as Composer
                val changed = arg2 as Int
                BannerComponents.banner(type, expanded, onAction, composer, RecomposeFlags.update(49))
            }

            // The string from `dep1` is passed first and the sequence from `dep0` second.
            23 -> {
                val items = dep0 as Sequence<*>
                val selectedIndex = dep1 as String
                val isEnabled = dep2 as Modifier
                val composer = arg1 as Composer
                val changed = arg2 as Int
                ButtonGroupsKt.buttonGroup(selectedIndex, items, isEnabled, composer, RecomposeFlags.update(1))
            }

            // Error banner: the string is taken from `dep1` and the modifier from `dep0`, with
            // fixed bits 385.
            24 -> {
                val state = dep1 as String
                val modifier = dep0 as Modifier
                val onErrorBannerClicked = dep2 as ComposableContent
                val composer = arg1 as Composer
                val changed = arg2 as Int
                ErrorBannerUpdateLambda.errorBanner(
                    state,
                    modifier,
                    onErrorBannerClicked,
                    composer,
                    RecomposeFlags.update(385)
                )
            }

            // Conditional button row, set up by the three-argument constructor that fixes 25.
            25 -> {
                val type = dep1 as String
                val onErrorBannerClicked = dep0 as LiveStateFlow
                val isEnabled = dep2 as Function0<*>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                val active = composer as ActiveComposer
                if (active.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ComposeRuntimeFlags.marker
                    // Requires the flow's current value to be `true` and the string to be
                    // non-empty; e.g. value `true` with `""` takes the empty branch. A non-Boolean
                    // value throws on the cast.
                    if (onErrorBannerClicked.value as Boolean && type.length > 0) {
                        active.startReplaceGroup(-1822516387)
                        // Horizontal row policy; the node setup that follows mirrors branch 4,
                        // including the conditional key-hash write.
                        val measurePolicy = RowPolicies.create(
                            LayoutArrangements.horizontal,
                            Alignment.rowAlignment,
                            active,
                            0
                        )
                        val keyHash = active.compoundKeyHash.hashCode()
                        val localMap = active.currentLocalMap()
                        val modifier = androidx.compose.ui.a.c(active, EmptyModifier.instance)
                        val factory = androidx.compose.ui.node.b.b
                        if (active.applier == null) {
                            ComposeSupport.invalidApplier()
                            throw NullPointerException()
                        }
                        active.startReusableNode()
                        if (active.inserting) {
                            active.createNode(factory)
                        } else {
                            active.useNode()
                        }
                        NodeUpdater.update(active, measurePolicy, androidx.compose.ui.node.b.f_2)
                        NodeUpdater.update(active, localMap, androidx.compose.ui.node.b.e)
                        val setKeyHash = androidx.compose.ui.node.b.g
                        if (active.inserting || active.rememberedValue() != keyHash) {
                            ComposeInlineHelpers.updateKeyHash(keyHash, active, keyHash, setKeyHash)
                        }
                        NodeUpdater.update(active, modifier, androidx.compose.ui.node.b.d)
                        // The click lambda is rebuilt whenever the composer reports that
                        // `isEnabled` changed, or on first use, so the button never holds a stale
                        // callback.
                        val callbackChanged = active.changed(isEnabled)
                        var remembered = active.rememberedValue()
                        if (callbackChanged || remembered === ComposerConstants.empty) {
                            remembered = CallbackLambda(27, isEnabled)
                            active.updateRememberedValue(remembered)
                        }
                        // The label is a remembered `LabelLambda` under a fixed key, and the
                        // colors are derived from the current theme's button colors; the trailing
                        // ints are passed unchanged.
                        Buttons.button(
                            remembered as Function0<*>,
                            null,
                            false,
                            ButtonColorsFactory.create(ErrorBannerUpdateLambda.theme(active).colors.button, active),
                            null,
                            ComposableLambdas.remember(-487224174, LabelLambda(4), active),
                            active,
                            1572864,
                            54
                        )
                        // `end(true)` closes the row node, and the `end(false)` below then closes
                        // the replace group.
                        active.end(true)
                    } else {
                        // The hidden state opens its own replace group, which the shared
                        // `end(false)` below closes.
                        active.startReplaceGroup(-1828484941)
                    }
                    // Closes whichever replace group was opened, so both paths leave the group
                    // stack balanced.
                    active.end(false)
                } else {
                    active.skipToGroupEnd()
                }
            }

            // Forwards the shape, day list and click callback with the incoming change bits and
            // returns the result.
            26 -> {
                val shape = dep0 as ButtonShape
                val days = dep1 as List<*>
                val dayClicked = dep2 as Function1<*, *>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return FastingDaysScreenKt.recompose(
                    shape,
                    days,
                    dayClicked,
                    composer,
                    changed
                )
            }

            // Forwards the UI state, actions and flow with the incoming change bits.
            27 -> {
                val weekDaySelected = dep0 as FastingTimeUiState
                val openExplanation = dep1 as FastingTimeActions
                val state = dep2 as LiveStateFlow
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return FastingTimeScreenKt.recompose(weekDaySelected, openExplanation, state, composer, changed)
            }

            // Forwards the launcher state, modifier and activity value, and returns the plugin
            // composable's result.
            28 -> {
                val flexOptionsLauncher = dep0 as ComposeState2
                val launchFlexOptions = dep1 as Modifier
                val onFlexOptionsLauncherInitialized = dep2 as Activity2
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return FlexOptionsEmbeddedPluginKt.recompose(
                    flexOptionsLauncher,
                    launchFlexOptions,
                    onFlexOptionsLauncherInitialized,
                    composer,
                    changed
                )
            }

            else -> {
                // Any `switchId` not matched above, including negative values or values above 28,
                // lands here and is treated as the goal-fit card.
                val userPrompt = dep0 as Modifier
                val previewPrompt = dep1 as ComposeState2
                val onCreatePrompt = dep2 as LiveStateFlow
                val composer = arg1 as Composer
                val changed = arg2 as Int
                return GoalFitCardKt.recompose(userPrompt, previewPrompt, onCreatePrompt, composer, changed)
            }
        }
        // Reached only by branches without their own `return`.
        return Unit
    }
}
