/*
 * Packs twenty-one numbered Compose content bodies and one fallback into a single Function3
 * object. The primary constructor stores a case number and four captured values, and invoke picks
 * the body by that number, combining the captured values with its three call arguments. Most
 * bodies take a scope or padding as p1, the Composer as p2 and an Int of change flags as p3. Some
 * of them pass the flags to shouldExecute and skip when nothing changed, while others render on
 * every call. Callbacks, caches and schedulers are kept in the composer's slots and rebuilt only
 * when a keyed input changes or the slot is still empty. Several cases open layout nodes and
 * groups, which must be closed in the reverse order of opening.
 */
package a_plugin

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupScreenKt
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.profile.presentation.remoteaccesssettings.BluetoothAllowOffState
import com.evromex.android.profile.presentation.remoteaccesssettings.BluetoothGrantOffState
import com.evromex.android.profile.presentation.remoteaccesssettings.BluetoothServicesOffState
import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckItem
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt
import com.garrorio.evromex.R
import com.garrorio.mobile.core.interfaces.navigation2.PluginNavigationHostKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.DateSelectDialogKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules.OverviewModulesUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.ProgramsOverviewScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentKt
import com.garrorio.uicomponents.android.fsb.compose.FsbButtons

/** Composable lambda bodies selected by [caseIndex], each reading the four captured values. */
class ComposeLambdaSwitch2(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes caseIndex at 1 and stores the four arguments in field order, which matches the casts
     * case 1 makes.
     */
    constructor(
        action: Function2<*, *, *>,
        item: ComposableLambda2,
        onDismiss: Function3<*, *, *, *>,
        onClickAction: Function0<*>
    ) : this(
        1,
        action,
        item,
        onDismiss,
        onClickAction
    )

    /**
     * Fixes caseIndex at 15 and stores the modifier as second, ahead of the two content lambdas,
     * which matches what case 15 reads.
     */
    constructor(
        bentoModel: ForYouContent.Bento?,
        primaryContent: Function2<*, *, *>,
        secondaryContent: Function2<*, *, *>,
        modifier: Modifier
    ) : this(
        15,
        bentoModel,
        modifier,
        primaryContent,
        secondaryContent
    )

    /**
     * p1 is the scope, padding or other value the caller supplies, p2 the Composer and p3 the
     * change flags; cases 0, 11, 15, 16 and 18 never read p3 and run without a skip check. Each
     * branch returns Unit or the result of the function it forwards to.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each slot read from nextSlot is compared by identity with empty; a match means nothing
        // has been stored yet, so the value is built and then stored with updateValue.
        val empty = ComposerEmpty.empty
        val noModifier = ModifierCompanion.instance
        val alwaysFalse = false
        // The four fields are copied to locals once, and each case casts them to the types it
        // expects; a wrong type, or a null for a non-null type, makes the cast throw before
        // anything is composed.
        val fourth = this.fourth
        val third = this.third
        val second = this.second
        val first = this.first
        // Indices 0 to 20 have their own branches. Any other value, including a negative one,
        // falls through to the Today bottom-sheet call at the end. The secondary constructors fix
        // the index at 1 and at 15.
        when (caseIndex) {
            0 -> {
                // Case 0 remembers a content cache and a holder, wires up prefetching when
                // prefetchState is non-null, and then lays out holder with a remembered measure
                // policy.
                val prefetchState = first as ViewEnteredCallback?
                val modifier = second as Modifier
                val measurePolicy = third as ItemCallback
                val itemProviderState = fourth as LiveStateFlow<*>
                val stateHolder = p1 as SaveableHolder
                val composer = p2 as Composer
                val composerImpl = composer as ComposerImpl
                // The cache pairs stateHolder with a HashHelper over itemProviderState. This slot
                // is not keyed on any input, so later recompositions reuse the first cache even if
                // stateHolder differs.
                var contentFactorySlot: Any? = composerImpl.nextSlot()
                if (contentFactorySlot === empty) {
                    contentFactorySlot = ComposeLambdaCache(
                        stateHolder,
                        HashHelper(itemProviderState, 11)
                    )
                    composerImpl.updateValue(contentFactorySlot)
                }
                val contentFactory = contentFactorySlot as ComposeLambdaCache
                // The holder wraps a LambdaDispatcher around the cached factory and is also stored
                // once, so contentFactory and holder stay paired for the life of these slots.
                var holderSlot: Any? = composerImpl.nextSlot()
                if (holderSlot === empty) {
                    holderSlot = ComposeHolder(LambdaDispatcher(contentFactory))
                    composerImpl.updateValue(holderSlot)
                }
                val holder = holderSlot as ComposeHolder
                if (prefetchState != null) {
                    composerImpl.startReplaceGroup(1743490539)
                    // The scheduler is looked up in this order: the state's own prefetchScheduler,
                    // then PrefetchSchedulers.robolectricImpl, then one cached on the View. For
                    // example, if both of the first two are null, the View branch runs.
                    var scheduler: LazyLayoutPrefetcher? = prefetchState.prefetchScheduler
                    if (scheduler == null) {
                        composerImpl.startReplaceGroup(887527095)
                        scheduler = PrefetchSchedulers.robolectricImpl
                        if (scheduler != null) {
                            composerImpl.startReplaceGroup(1345554384)
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(1345603457)
                            val view = composerImpl.consume(androidx.compose.ui.platform.l.f) as View
                            // The View-tag lookup reruns when changed reports a different view or
                            // the slot is still empty. Otherwise the stored scheduler is reused
                            // and the tag is not read.
                            val viewChanged = composerImpl.changed(view)
                            var schedulerSlot: Any? = composerImpl.nextSlot()
                            if (viewChanged || schedulerSlot === empty) {
                                // A LazyLayoutPrefetcher already on the tag is reused, which lets
                                // several hosts on one View share a scheduler. Any other tag value
                                // is ignored, and setTag replaces it with a new
                                // ViewPrefetchScheduler.
                                val tag = view.getTag(R.id.compose_prefetch_scheduler)
                                schedulerSlot = if (tag is LazyLayoutPrefetcher) tag else null
                                if (schedulerSlot == null) {
                                    schedulerSlot = ViewPrefetchScheduler(view)
                                    view.setTag(R.id.compose_prefetch_scheduler, schedulerSlot)
                                }
                                composerImpl.updateValue(schedulerSlot)
                            }
                            scheduler = schedulerSlot as LazyLayoutPrefetcher
                            composerImpl.end(false)
                        }
                    } else {
                        // The state supplied its own scheduler here, so this group stays empty.
                        composerImpl.startReplaceGroup(887526010)
                    }
                    composerImpl.end(false)
                    // The effect is keyed on all four values. prefetchState is compared by
                    // equality through changed, and the other three by instance through
                    // changedInstance. Any difference rebuilds the RecomposeCallback before
                    // keyedEffect receives the keys.
                    val effectKeys = arrayOf<Any?>(prefetchState, contentFactory, holder, scheduler)
                    val stateChanged = composerImpl.changed(prefetchState)
                    var effectKeysChanged: Boolean = stateChanged
                    effectKeysChanged = effectKeysChanged or composerImpl.changedInstance(contentFactory)
                    effectKeysChanged = effectKeysChanged or composerImpl.changedInstance(holder)
                    effectKeysChanged = effectKeysChanged or composerImpl.changedInstance(scheduler)
                    var effectSlot: Any? = composerImpl.nextSlot()
                    if (effectKeysChanged || effectSlot === empty) {
                        val effect = RecomposeCallback(15, prefetchState, contentFactory, holder, scheduler)
                        composerImpl.updateValue(effect)
                        effectSlot = effect
                    }
                    ComposeEffectHelper.keyedEffect(effectKeys, effectSlot as Function1<*, *>, composerImpl)
                } else {
                    composerImpl.startReplaceGroup(1737291469)
                }
                composerImpl.end(false)
                val prefetchDefault = PrefetchDefaults.value
                // OverscrollShape(prefetchState) is appended with then only when prefetching is
                // active; with a null state, the caller's modifier is used unchanged.
                val layoutModifier = if (prefetchState == null) modifier else modifier.then(OverscrollShape(prefetchState))
                // MeasureLambda(9, ...) is rebuilt on the first composition, or when
                // contentFactory or measurePolicy differ by equality.
                var policyKeysChanged: Boolean = composerImpl.changed(contentFactory)
                policyKeysChanged = policyKeysChanged or composerImpl.changed(measurePolicy)
                var policySlot: Any? = composerImpl.nextSlot()
                if (policyKeysChanged || policySlot === empty) {
                    policySlot = MeasureLambda(9, contentFactory, measurePolicy)
                    composerImpl.updateValue(policySlot)
                }
                // holder, the final modifier and the remembered policy are handed to c0.a with the
                // flags 8 and 0.
                androidx.compose.ui.layout.c0.a(holder, layoutModifier, policySlot as Function2<*, *, *>, composerImpl, 8, 0)
                return Unit
            }

            1 -> {
                // Case 1 reads a label from action, rejects a blank one, and passes the label
                // together with colors and the two callbacks to item.content.
                val action = first as Function2<Any?, Any?, Any?>
                val item = second as ComposableLambda2
                val onDismiss = third as Function3<*, *, *, *>
                val onClickAction = fourth as Function0<*>
                val colors = p1 as ContextMenuColors
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When bits 1–2 of p3 are clear (p3 and 6 is 0), the caller left the state of
                // colors open, so the code records 4 if changed reports a difference and 2 if not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or
                            if ((composer as ComposerImpl).changed(colors)) 4 else 2
                }
                // Example: if p3 arrives as 16 and colors is unchanged, intValue becomes 18, 18
                // and 19 is 18, parametersChanged is false, and shouldExecute alone decides. If
                // colors changed, intValue becomes 20, 20 and 19 is 16, and the body runs as
                // changed.
                val parametersChanged = intValue and 19 != 18
                val lowBit = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(lowBit, parametersChanged)) {
                    // action is called with the composer and flags 0 on every execution, so a
                    // label that depends on state is read again each time.
                    val actionLabel = action.invoke(composerImpl, 0) as String
                    // A blank label, such as an empty one or one made only of spaces, goes to
                    // ArgumentErrors.raise before item.content is reached.
                    if (actionLabel.isBlank()) ArgumentErrors.raise("Label must not be blank")

                    // item.content receives the base modifier, the label, true, colors, both
                    // callbacks and the composer. The last argument shifts the change bits of
                    // colors up by 9: 4 shl 9 is 0x800, which survives the 0x1C00 mask, and colors
                    // is the fourth value passed.
                    item.content.invoke(
                        ModifierCompanion.instance,
                        actionLabel,
                        true,
                        colors,
                        onDismiss,
                        onClickAction,
                        composerImpl,
                        (intValue shl 9) and 0x1C00
                    )
                } else {
                    // When the body is skipped, the previous output stays in place; action is not
                    // called, so the blank check does not run either.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }


            2 -> {
                // Case 2 draws a full-width row with a weighted "Stress Tests" header. While any
                // of the three tests is non-null, it also shows a reset button wired to onReset.
                // p1 is cast but never read.
                val firstTest = first as ActiveStressTest?
                val secondTest = second as ActiveStressTest?
                val thirdTest = third as ActiveStressTest?
                val onReset = fourth as Function0<*>
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The test here is and 17 against 16. With p3 equal to 16, the body may skip; with
                // 17, the low bit makes parametersChanged true and the body runs.
                val parametersChanged = intValue and 17 != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, parametersChanged)) {
                    // hasActiveTest becomes 1 as soon as one test is non-null; for example, with
                    // first and third null but second set, it is still 1.
                    val hasActiveTest = if (firstTest == null && secondTest == null && thirdTest == null) 0 else 1
                    val modifier = SizeModifiers.fillMaxWidth(noModifier, 1.0f)
                    val verticalAlignment = Alignment.centerVertically
                    // The row policy is computed before the node opens, because it is written onto
                    // the node right after the node is created.
                    val rowPolicy = AlignmentDefaults.rowMeasurePolicy(ColumnArrangements.start, verticalAlignment, composerImpl, 48)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.a.c(composerImpl, modifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    // Without an applier, invalidApplier is called and a NullPointerException is
                    // thrown, so no node is started. Cases 11, 12 and 18 put the same guard before
                    // their first node.
                    if (composerImpl.applier == null) {
                        ComposablesSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    // startNode must be followed by createNode while inserting and by useNode
                    // otherwise, so the first composition builds a node and later ones reuse it.
                    // The matching end(true) closes it.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The node receives its measure policy, composition locals, key hash and
                    // modifier in this order, with init called between the hash and the modifier.
                    Updater.set(composerImpl, rowPolicy, androidx.compose.ui.node.b.f_2)
                    Updater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    Updater.setCompositeKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
                    Updater.init(composerImpl, androidx.compose.ui.node.b.h)
                    Updater.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
                    if (!(1.0f > 0.0)) Preconditions.fail("invalid weight; must be greater than zero")
                    val weight: Float = 1.0f
                    val fill: Boolean = true
                    // The header gets weight 1.0 with fill set to true. coerceAtMost caps the
                    // weight at Float.MAX_VALUE, which leaves 1.0 unchanged.
                    ProgressHelper.header(
                        "Stress Tests",
                        WeightModifierElement(weight.coerceAtMost(Float.MAX_VALUE), fill),
                        6,
                        composerImpl,
                        0
                    )
                    if (hasActiveTest != 0) {
                        composerImpl.startReplaceGroup(-1461882061)
                        // The button calls onReset and shows StressTestComposables.buttonContent;
                        // the other optional parameters are null or false.
                        androidx.compose.material3.l.k(
                            onReset,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            StressTestComposables.buttonContent,
                            composerImpl,
                            805306368,
                            510
                        )
                    } else {
                        composerImpl.startReplaceGroup(-1469560947)
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Cases 3, 4, 6, 7, 8, 13, 14, 19, 20 and the fallback pass the four captured values
            // and then all three call arguments, in that order, to a screen function and return
            // its result. Skipping and flag handling are left to that function.
            3 -> return DashboardScreenKt.renderInsightsSection(
                first as CookingInsightsUiState,
                second as Function0<*>,
                third as Function1<*, *>,
                fourth as Function1<*, *>,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )

            // Both String fields are passed as third and fourth; swapping them would still
            // compile, because both are String.
            4 -> return DateSelectDialogKt.datePickerDialogContent(
                first as androidx.compose.material3.e0,
                second as Function1<*, *>,
                third as String,
                fourth as String,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )

            5 -> {
                // Case 5 fills the available size, applies the incoming padding, and shows a lazy
                // column whose content comes from a remembered RecomposeCallback.
                val sequence = first as Sequence<*>
                val firstBackStack = second as BackStack
                val secondBackStack = third as BackStack
                val layoutState = fourth as LayoutState
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                // As in case 1, open bits 1–2 are resolved from padding: 4 if it changed and 2 if
                // not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or
                            if ((composer as ComposerImpl).changed(padding)) 4 else 2
                }
                val parametersChanged = intValue and 19 != 18
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, parametersChanged)) {
                    val modifier =
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize(noModifier, 1.0f), padding)
                    // The content callback is rebuilt only when sequence is a different instance.
                    // New back stacks or a new layout state with the same sequence keep the stored
                    // callback and its earlier captures.
                    val sequenceChanged = composerImpl.changedInstance(sequence)
                    var contentSlot: Any? = composerImpl.nextSlot()
                    if (sequenceChanged || contentSlot === empty) {
                        val content =
                            RecomposeCallback(10, sequence, firstBackStack, secondBackStack, layoutState)
                        composerImpl.updateValue(content)
                        contentSlot = content
                    }
                    // Only the modifier and the content are given; the other parameters are null
                    // or false, and 0 and 510 are the flag words passed with them.
                    MaterialThemeAccess.lazyColumn(
                        modifier,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        contentSlot as Function1<*, *>,
                        composerImpl,
                        0,
                        510
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Unlike cases 3 and 4, this case casts p1 to ContentPadding rather than CardScope.
            6 -> return MealAnalysisScreenKt.contentBodyPadding(
                first as MealAnalysisUiState,
                second as Function0<*>,
                third as Function1<*, *>,
                fourth as Function0<*>,
                p1 as ContentPadding,
                p2 as Composer,
                p3 as Int
            )

            // This case has the same argument shape as case 3: a UI state, a no-argument callback,
            // and two one-argument callbacks.
            7 -> return MealsScreenKt.invokeMealsScrollableItems(
                first as MealsUiState,
                second as Function0<*>,
                third as Function1<*, *>,
                fourth as Function1<*, *>,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )

            // Two UI states come first here, followed by a one-argument callback and a no-argument
            // callback.
            8 -> return OverviewScreenKt.weightJourneySection(
                first as OverviewModulesUiState,
                second as WeightJourneyUiState,
                third as Function1<*, *>,
                fourth as Function0<*>,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )

            9 -> {
                // Case 9 picks the permission content by the runtime type of androidVersion. The
                // map and both callbacks go unchanged to whichever function matches.
                val androidVersion = first as AndroidVersion
                val map = second as Map<*, *>
                val primaryCallback = third as Function1<*, *>
                val secondaryCallback = fourth as Function1<*, *>
                val cardScope = p1 as CardScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val parametersChanged = intValue and 17 != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, parametersChanged)) {
                    // The checks run in the order Android11AndBelow, Api31Policy, Api33Policy.
                    // Each branch has its own replace group, so switching versions replaces the
                    // slots instead of reusing them.
                    if (androidVersion is Android11AndBelow) {
                        composerImpl.startReplaceGroup(1071037113)
                        PermissionSetupScreenKt.android11AndBelowContent(map, primaryCallback, secondaryCallback, composerImpl, 0)
                        composerImpl.end(false)
                    } else if (androidVersion is Api31Policy) {
                        composerImpl.startReplaceGroup(1071045521)
                        PermissionSetupScreenKt.api31Content(map, primaryCallback, secondaryCallback, composerImpl, 0)
                        composerImpl.end(false)
                    } else if (androidVersion is Api33Policy) {
                        composerImpl.startReplaceGroup(1071053815)
                        PermissionSetupScreenKt.api33Content(map, primaryCallback, secondaryCallback, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        // Any other AndroidVersion subtype throws whatever BranchErrors.unmatched
                        // returns, so a new subtype needs its own branch here.
                        throw BranchErrors.unmatched(composerImpl, 1071035409, false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                // Case 10 shows a navigation host for target.route. sheetScope is cast but not
                // otherwise used.
                val target = first as PluginHostTarget
                val navRegistry = second as NavRegistry
                val activity = third as PluginHostActivity
                val sheetText = fourth as String
                val sheetScope = p1 as CardScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val parametersChanged = intValue and 17 != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, parametersChanged)) {
                    val route = target.route
                    // ActivityReference(activity, 16) is remembered and rebuilt only when activity
                    // is a different instance, so the host keeps the same callback object across
                    // recompositions with the same activity.
                    val activityChanged = composerImpl.changedInstance(activity)
                    var callbackSlot: Any? = composerImpl.nextSlot()
                    if (activityChanged || callbackSlot === empty) {
                        callbackSlot = ActivityReference(activity, 16)
                        composerImpl.updateValue(callbackSlot)
                    }
                    // The host receives the route, the registry, the callback and sheetText, with
                    // null as the fifth argument and flags 448.
                    PluginNavigationHostKt.navigationHost(
                        route,
                        navRegistry,
                        callbackSlot as () -> Unit,
                        sheetText,
                        null,
                        composerImpl,
                        448
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                // Case 11 renders the first banner of bannerState in a centered box, with an
                // animated banner and an animated overlay. It neither reads p3 nor checks
                // shouldExecute, so it runs on every invocation.
                val bannerState = first as NotificationBannerState
                val modifier = second as Modifier
                val onBannerClick = third as Function1<*, *>
                val visibilityState = fourth as MutableBooleanState
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // firstOrNull gives null when items is empty. The box is still drawn, the click
                // stays disabled, and BannerLambda receives null.
                val banner = bannerState.items.firstOrNull()
                val alignment = Alignment.center
                val wrappedModifier = SizeModifiers.wrapContent(modifier)
                // The same size_40x40 dimension sets both the minimum width and the height, so
                // changing that resource changes both; widthIn also receives 560.
                val widthSize = DimensionResources.dimension(composer, R.dimen.size_40x40)
                val minWidth = AlignmentBias.width(CoroutineLauncher.dpSize(widthSize, widthSize))
                val widthModifier = SizeModifiers.widthIn(wrappedModifier, minWidth, 560)
                val heightSize = DimensionResources.dimension(composer, R.dimen.size_40x40)
                val sizedModifier =
                    SizeModifiers.height(widthModifier, AlignmentBias.height(CoroutineLauncher.dpSize(heightSize, heightSize)))
                val shape = ShapeFactory.shape
                // The layers apply from the inside out: drop shadow on the sized modifier, clip to
                // the same shape, surface-colored background, then clickableIf. The click is
                // enabled only when the first banner has a non-null target, so an empty list
                // disables it.
                val bannerModifier = ComposeHelpers.clickableIf(
                    BackgroundModifiers.background(
                        PaddingModifiers.clip(
                            ShadowModifiers.dropShadow(
                                sizedModifier,
                                shape,
                                ShadowElevation.DROP_SHADOW_4,
                                0L,
                                null,
                                composer,
                                384,
                                12
                            ),
                            shape
                        ),
                        MaterialThemeAccess.theme(composer).colors.surface,
                        BackgroundShapes.rectangle
                    ),
                    banner?.target != null,
                    ClickLambda(bannerState, banner, onBannerClick),
                    composer,
                    0
                )
                val boxPolicy = androidx.compose.foundation.layout.b.d(alignment, false)
                val keyHash = ComposablesSupport.currentCompositeKeyHash(composer).hashCode()
                val composerImpl = composer as ComposerImpl
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = androidx.compose.ui.a.c(composer, bannerModifier)
                val nodeFactory = androidx.compose.ui.node.b.b
                if (composerImpl.applier == null) {
                    ComposablesSupport.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(
                    composer,
                    boxPolicy,
                    androidx.compose.ui.node.b.f_2
                )
                Updater.set(
                    composer,
                    localMap,
                    androidx.compose.ui.node.b.e
                )
                Updater.setCompositeKeyHash(
                    composer,
                    keyHash,
                    androidx.compose.ui.node.b.g
                )
                Updater.init(composer, androidx.compose.ui.node.b.h)
                Updater.set(
                    composer,
                    materialized,
                    androidx.compose.ui.node.b.d
                )
                // The enter transition combines two transitions built from tweens with (300, 300),
                // and the exit combines two built with (300, 0). Only the second tween argument
                // differs between them.
                val enterTransition = androidx.compose.animation.k.a(
                    AnimationSpecs.tween(
                        300,
                        300,
                        null,
                        4
                    ),
                    null,
                    14
                ).plus(
                    androidx.compose.animation.k.e(
                        AnimationSpecs.tween(300, 300, null, 4),
                        2
                    )
                )
                val exitTransition = androidx.compose.animation.k.i(
                    AnimationSpecs.tween(300, 0, null, 6),
                    null,
                    14
                ).plus(
                    androidx.compose.animation.k.f(
                        AnimationSpecs.tween(300, 0, null, 6),
                        2
                    )
                )
                // visibilityState drives the banner content, a composable lambda keyed 823553218
                // that wraps BannerLambda(banner, 6).
                androidx.compose.animation.h.c(
                    visibilityState,
                    null,
                    enterTransition,
                    exitTransition,
                    null,
                    ComposableLambdaFactory2.composableLambda(
                        823553218,
                        BannerLambda(banner, 6),
                        composer
                    ),
                    composer,
                    196608,
                    18
                )
                // The overlay uses its own flag, showOverlay, and its own transitions, so it shows
                // and hides independently of the banner. It is composed after the banner inside
                // the same box.
                val showOverlay = bannerState.showOverlay
                val overlayEnter = androidx.compose.animation.k.e(null, 3)
                val overlayExit = androidx.compose.animation.k.f(null, 3)
                androidx.compose.animation.h.e(
                    showOverlay, null,
                    overlayEnter,
                    overlayExit,
                    null,
                    BannerSingletons.overlayContent,
                    composer,
                    200064,
                    18
                )
                composerImpl.end(true)
                return Unit
            }

            12 -> {
                // Case 12 lays out a full-width box with the theme background. The box holds a
                // scrolling column of profile list items, followed by a pop-up built from
                // popUpConfiguration.
                val popUpConfiguration = first as PopUpConfiguration2
                val list = second as List<*>
                val onHeaderAction = third as Function1<*, *>
                val onItemAction = fourth as Function1<*, *>
                val innerPadding = p1 as ContentPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or
                            if ((composer as ComposerImpl).changed(innerPadding)) 4 else 2
                }
                val parametersChanged = intValue and 19 != 18
                val composerImpl = composer as ComposerImpl
                val shouldRun = composerImpl.shouldExecute(intValue and 1, parametersChanged)
                // The applier is read before the skip decision, but it is checked only inside the
                // executing branch.
                val applier = composerImpl.applier
                if (shouldRun) {
                    val modifier =
                        BackgroundModifiers.background(
                            SizeModifiers.fillMaxWidth(noModifier, 1.0f),
                            MaterialThemeAccess.theme(
                                composerImpl
                            ).colors.background, BackgroundShapes.rectangle
                        )
                    val boxPolicy = androidx.compose.foundation.layout.b.d(
                        Alignment.topCenter,
                        false
                    )
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.a.c(composerImpl, modifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposablesSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The node setters and nodeFactory are held in locals because the column node
                    // below reuses them.
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    Updater.set(composerImpl, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    Updater.set(composerImpl, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    val keyHashValue = keyHash
                    Updater.setCompositeKeyHash(composerImpl, keyHashValue, setKeyHash)
                    val initNode = androidx.compose.ui.node.b.h
                    Updater.init(composerImpl, initNode)
                    val setModifier = androidx.compose.ui.node.b.d
                    Updater.set(composerImpl, materialized, setModifier)
                    // The column is padded horizontally by spacing_2s and limited by
                    // widthInDefault with 560. It scrolls vertically with a remembered scroll
                    // state, then takes the bottom navigation-bar insets and finally innerPadding.
                    val horizontalPadded =
                        PaddingModifiers.symmetricPadding(
                            noModifier,
                            DimensionResources.dimension(composerImpl, R.dimen.spacing_2s),
                            0.0f,
                            2
                        )
                    val scrollModifier = ScrollModifiers.verticalScroll(
                            SizeModifiers.widthInDefault(horizontalPadded, 0.0f, 560, 1),
                            ScrollModifiers.rememberScrollState(composerImpl),
                            true
                        )
                    val navigationBars = InsetsHolder.Accessor.current(composerImpl).navigationBars
                    val bottomInsets = InsetsOps.only(navigationBars, InsetSides.bottom)
                    val columnModifier =
                        PaddingModifiers.padding(CoroutineLauncher.windowInsetsPadding(scrollModifier, bottomInsets), innerPadding)
                    val horizontalAlignment = Alignment.centerHorizontally
                    val columnArrangement = ColumnArrangements.top
                    val columnPolicy =
                        ColumnMeasurePolicies.columnMeasurePolicy(columnArrangement, horizontalAlignment, composerImpl, 48)
                    // The column node opens inside the box node, and the applier check is not
                    // repeated for it.
                    val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap()
                    val columnMaterialized = androidx.compose.ui.a.c(composerImpl, columnModifier)
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(
                        composerImpl,
                        columnPolicy,
                        setMeasurePolicy
                    )
                    Updater.set(
                        composerImpl,
                        columnLocalMap,
                        setLocalMap
                    )
                    NodeUpdaters.setKeyHashAndInit(columnKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
                    // setModifierAndIterate receives the column modifier, the modifier setter, a
                    // group key and the list, and returns the iterator used below.
                    val itemIterator = ProfileListItems.setModifierAndIterate(
                        composerImpl,
                        columnMaterialized,
                        setModifier,
                        368905456,
                        list
                    )
                    while (itemIterator.hasNext()) {
                        val listItem = itemIterator.next()
                        // Headers use userDataUIState and onHeaderAction. Cards, entries and
                        // membership entries get onItemAction. Footers and simple items get no
                        // callback, and simple items get only their textRes.
                        if (listItem is ProfileListItem.HeaderItem) {
                            composerImpl.startReplaceGroup(848652885)
                            ProfileComposables.header(
                                listItem.userDataUIState,
                                onHeaderAction,
                                composerImpl,
                                0
                            )
                        } else {
                            if (listItem is ProfileListItem.CardsItem) {
                                composerImpl.startReplaceGroup(848658868)
                                ProfileComposables.cards(
                                    listItem,
                                    onItemAction,
                                    null,
                                    composerImpl,
                                    0
                                )
                            } else if (listItem is ProfileListItem.EntryItem) {
                                composerImpl.startReplaceGroup(848660949)
                                ProfileComposables.entry(
                                    listItem,
                                    onItemAction,
                                    composerImpl,
                                    0
                                )
                            } else if (listItem is ProfileListItem.MembershipEntryItem) {
                                composerImpl.startReplaceGroup(848666360)
                                ProfileComposables.membershipEntry(listItem, onItemAction, composerImpl, 0)
                            } else if (listItem is ProfileListItem.FooterItem) {
                                composerImpl.startReplaceGroup(848671464)
                                ProfileComposables.footer(listItem, composerImpl, 0)
                            } else if (listItem is ProfileListItem.SimpleItem) {
                                composerImpl.startReplaceGroup(848673087)
                                ProfileComposables.simpleItem(listItem.textRes, composerImpl, 0)
                            } else {
                                throw BranchErrors.unmatched(composerImpl, 848651807, false)
                            }
                        }
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                    PopUpScreen.render(popUpConfiguration, composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Cases 13 and 14 take ContentPadding as p1. Here the function value comes first and
            // the view model fourth, while case 14 has them first and second.
            13 -> return ProgramDetailsScreenKt.renderScaffoldContent(
                first as (Any?) -> Unit,
                second as ComposeState2,
                third as Function0<*>,
                fourth as ProgramDetailsViewModel,
                p1 as ContentPadding,
                p2 as Composer,
                p3 as Int
            )

            14 -> return ProgramsOverviewScreenKt.innerContent(
                first as Function2<*, *, *>,
                second as ProgramsOverviewViewModel,
                third as Function1<*, *>,
                fourth as ComposeState2,
                p1 as ContentPadding,
                p2 as Composer,
                p3 as Int
            )

            15 -> {
                // Through the second constructor, second holds the modifier and third and fourth
                // hold the two content lambdas, which is why they are read out of field order
                // here.
                val bento = first as ForYouContent.Bento?
                val primaryContent = third as Function2<*, *, *>
                val secondaryContent = fourth as Function2<*, *, *>
                val modifier = second as Modifier
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // A null bento produces only an empty group. The two branches use different group
                // keys, so switching between null and non-null replaces the content instead of
                // reusing it.
                if (bento == null) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(1542891220)
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(1542891221)
                    BentoGridUi.bentoGrid(bento, primaryContent, secondaryContent, modifier, composerImpl, 0)
                    composerImpl.end(false)
                }
                return Unit
            }

            16 -> {
                // Case 16 shows the remote monitoring setting at full width with the test tag
                // remoteMonitoringSetting. It reads neither p3 nor the skip check.
                val remoteAccessState = first as RemoteAccessState
                val onSettingChange = second as Function1<*, *>
                val onPrimaryAction = third as Function0<*>
                val onSecondaryAction = fourth as Function0<*>
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // remoteMonitoring must be non-null here; otherwise the !! throws a
                // NullPointerException.
                val remoteMonitoring = remoteAccessState.remoteMonitoring!!
                val taggedModifier = DetailInfoParser.testTag(
                    SizeModifiers.fillMaxWidth(noModifier, 1.0f),
                    "remoteMonitoringSetting"
                )
                // The three callbacks pass through unchanged, with flags 24584.
                RemoteAccessSettingsScreenKt.remoteMonitoringSetting(
                    remoteMonitoring,
                    onSettingChange,
                    onPrimaryAction,
                    onSecondaryAction,
                    taggedModifier,
                    composer,
                    24584
                )
                return Unit
            }

            17 -> {
                // Case 17 composes a remote monitoring header and two animated sections inside
                // cardScope, both driven by settingState.enabled.
                val settingState = first as RemoteMonitoringSettingUIState
                val onSettingChange = second as Function1<*, *>
                val onPrimaryAction = third as Function0<*>
                val onSecondaryAction = fourth as Function0<*>
                val cardScope = p1 as CardScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // Here bits 1–2 of p3 are resolved from cardScope rather than from a padding or
                // colors value.
                if ((intValue and 6) == 0) {
                    intValue = intValue or
                            if ((composer as ComposerImpl).changed(cardScope))
                                4
                            else
                                2
                }
                // alwaysFalse is false, so this gives the same result as the plain comparison used
                // in the other cases.
                val parametersChanged = if (intValue and 19 != 18) true else alwaysFalse
                val lowBit = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(lowBit, parametersChanged)) {
                    val title =
                        ComposeHelpers.stringResource(
                            composerImpl,
                            R.string.tmde_mobile_remote_access_remote_monitoring_title
                        )
                    val spacing = DimensionResources.dimension(
                        composerImpl,
                        R.dimen.spacing_1_5s
                    )
                    val titleModifier = DetailInfoParser.testTag(noModifier, "remoteMonitoringTitle")
                    val titleContent =
                        ComposableLambdaFactory2.composableLambda(
                            1574097031,
                            TitleLambda(7, settingState, onSettingChange),
                            composerImpl
                        )
                    // The header receives the localized title, a tagged modifier, spacing_1_5s, a
                    // title lambda built from TitleLambda(7, ...) and a fixed header content.
                    HealthCheckComposables.sectionHeader(
                        title,
                        titleModifier,
                        spacing,
                        titleContent,
                        ComposableSingletons.headerContent,
                        composerImpl,
                        27696
                    )
                    val enabled = settingState.enabled
                    val enter = androidx.compose.animation.k.e(null, 3)
                    val exit = androidx.compose.animation.k.f(null, 3)
                    val collapsedContent = ComposableSingletons.collapsedContent
                    // scopeFlags keeps bits 1–3 of intValue, which hold cardScope's state (for
                    // example 4 if it changed, 2 if not). It is ORed into the fixed flag word of
                    // both visibility calls.
                    val scopeFlags = intValue and 14
                    // The first section shows collapsedContent with explicit enter and exit
                    // transitions.
                    androidx.compose.animation.h.b(
                        cardScope,
                        enabled,
                        null,
                        enter,
                        exit,
                        null,
                        collapsedContent,
                        composerImpl,
                        scopeFlags or 0x186c00,
                        18
                    )
                    // The second section passes null transitions and a composable lambda built
                    // from ClickLambda(settingState, onPrimaryAction, onSecondaryAction, 6). Its
                    // last argument is 30 instead of 18.
                    androidx.compose.animation.h.b(
                        cardScope, settingState.enabled, null, null, null, null,
                        ComposableLambdaFactory2.composableLambda(
                            -1471316723,
                            ClickLambda(
                                settingState,
                                onPrimaryAction,
                                onSecondaryAction,
                                6
                            ),
                            composerImpl
                        ), composerImpl,
                        scopeFlags or 0x180000, 30
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                // Case 18 draws a column with a spacer and one action button whose label and click
                // depend on the health item. It neither reads p3 nor checks skipping.
                val healthItem = first as HealthCheckItem.Item
                val onEnableInSettings = second as Function0<*>
                val onGrantPermission = third as Function0<*>
                val onAllowInSettings = fourth as Function0<*>
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val arrangement = ColumnArrangements.top
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(arrangement, Alignment.start, composer, 0)
                val keyHash = ComposablesSupport.currentCompositeKeyHash(composer).hashCode()
                val composerImpl = composer as ComposerImpl
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = androidx.compose.ui.a.c(
                    composer,
                    noModifier
                )
                val nodeFactory = androidx.compose.ui.node.b.b
                if (composerImpl.applier == null) {
                    ComposablesSupport.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(
                    composer,
                    columnPolicy,
                    androidx.compose.ui.node.b.f_2
                )
                Updater.set(
                    composer,
                    localMap,
                    androidx.compose.ui.node.b.e
                )
                Updater.setCompositeKeyHash(
                    composer,
                    keyHash,
                    androidx.compose.ui.node.b.g
                )
                Updater.init(composer, androidx.compose.ui.node.b.h)
                Updater.set(
                    composer,
                    materialized,
                    androidx.compose.ui.node.b.d
                )
                // The spacer is spacing_1_5s tall and sits above the button.
                Spacers.spacer(
                    composer,
                    SizeModifiers.height(
                        noModifier,
                        DimensionResources.dimension(composer, R.dimen.spacing_1_5s)
                    )
                )
                val buttonText: String
                // healthItem is compared by equality with three state instances. Each match reads
                // its string inside a short replace group that is closed right away.
                if (healthItem == BluetoothServicesOffState.instance) {
                    composerImpl.startReplaceGroup(1771511528)
                    val enableText = ComposeHelpers.stringResource(
                            composer,
                            R.string.tmde_mobile_activitiesstatus_button_enableinsettings
                        )
                    composerImpl.end(false)
                    buttonText = enableText
                } else if (healthItem == BluetoothGrantOffState.instance) {
                    composerImpl.startReplaceGroup(1771517479)
                    val grantText = ComposeHelpers.stringResource(
                            composer,
                            R.string.tmde_mobile_activitiesstatus_button_grantpermission
                        )
                    composerImpl.end(false)
                    buttonText = grantText
                } else if (healthItem == BluetoothAllowOffState.instance) {
                    composerImpl.startReplaceGroup(1771523207)
                    val allowText = ComposeHelpers.stringResource(
                            composer,
                            R.string.tmde_mobile_activitiesstatus_button_allowinsettings
                        )
                    composerImpl.end(false)
                    buttonText = allowText
                } else {
                    // Any other item opens an empty group and gets a blank label.
                    composerImpl.startReplaceGroup(-917234717)
                    composerImpl.end(false)
                    buttonText = ""
                }
                val buttonModifier = DetailInfoParser.testTag(
                    noModifier,
                    "bluetoothActionButton"
                )
                // The click handler is rebuilt on the first composition, or when healthItem or any
                // of the three callbacks differs by equality. TaskInvoker(7, ...) receives the
                // item and all three callbacks.
                val itemChanged: Boolean = composerImpl.changed(healthItem)
                var callbacksChanged = itemChanged
                callbacksChanged = callbacksChanged or composerImpl.changed(onEnableInSettings)
                callbacksChanged = callbacksChanged or composerImpl.changed(onGrantPermission)
                callbacksChanged = callbacksChanged or composerImpl.changed(onAllowInSettings)
                var onClickSlot: Any? = composerImpl.nextSlot()
                if (callbacksChanged || onClickSlot === empty) {
                    val onClick = TaskInvoker(
                        7,
                        healthItem,
                        onEnableInSettings,
                        onGrantPermission,
                        onAllowInSettings
                    )
                    composerImpl.updateValue(onClick)
                    onClickSlot = onClick
                }
                FsbButtons.actionButton(
                    onClickSlot as () -> Unit,
                    buttonModifier,
                    buttonText,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    48,
                    504
                )
                composerImpl.end(true)
                return Unit
            }

            // Cases 19 and 20 differ in the state type and in the fourth callback, which takes one
            // argument here and two in case 20.
            19 -> return SingleChoiceScreenKt.scaffoldContent(
                first as SingleChoiceUiState,
                second as Function0<*>,
                third as Function0<*>,
                fourth as Function1<*, *>,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )

            20 -> return StepperScreenKt.stepperContent(
                first as StepperUiState,
                second as Function0<*>,
                third as Function0<*>,
                fourth as Function2<*, *, *>,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )

            else -> return TodayContentKt.addMealTimeBottomSheetLambda(
                first as ContentScope,
                second as androidx.compose.material3.u1,
                third as Function0<*>,
                fourth as Function1<*, *>,
                p1 as CardScope,
                p2 as Composer,
                p3 as Int
            )
        }
    }
}
