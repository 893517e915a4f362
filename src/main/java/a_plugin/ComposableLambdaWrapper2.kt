/*
 * Runs one of many two-argument bodies, picked by the integer id fixed at construction, so a
 * single class can serve as many composable lambdas and callbacks. Most ids cast both arguments
 * and forward them to a member of a ComposableSingletons holder, returning that member's result.
 * Ids 17 to 25 run their own Compose UI code and return Unit. Each of those inline bodies decodes
 * the changed bitmask, asks the composer whether to run, and otherwise skips to the end of its
 * group. Id 22 creates further lambda objects, one of them a ComposableLambdaWrapper2 with id 23,
 * and keeps them in the composition's remembered slots.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.myweek.presentation.MyWeekComposables
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.`ComposableSingletons$MealsScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsEmbeddedPluginKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.`ComposableSingletons$OnboardingChoiceItemKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.`ComposableSingletons$MultiChoiceScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.`ComposableSingletons$NumberInputScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.`ComposableSingletons$ModuleDetailKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.`ComposableSingletons$ModuleDetailSkeletonKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.`ComposableSingletons$ModuleSlotComponentKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.`ComposableSingletons$ModulesItemKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.`ComposableSingletons$MealLoggingHintKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.`ComposableSingletons$MealPlanKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.`ComposableSingletons$MealPlanSuggestionsKt`
import java.time.LocalDate

/**
 * id selects the branch in invoke and is a val, so each instance behaves as exactly one of the
 * cases below for its whole life.
 */
class ComposableLambdaWrapper2(val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * p1 and p2 are untyped and each branch casts them to what it expects, so passing the wrong
     * argument types for a given id throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read on every call, even by branches that never use it; the inline UI cases start their
        // modifier chains from this value.
        val baseModifier = DefaultModifier.INSTANCE
        return when (id) {
            // Ids 0 to 2 and most other forwarding cases treat p1 as the Composer and p2 as the
            // Int changed bitmask.
            0 -> `ComposableSingletons$MealLoggingHintKt`.c(p1 as Composer, p2 as Int)
            1 -> `ComposableSingletons$MealLoggingHintKt`.b(p1 as Composer, p2 as Int)
            2 -> `ComposableSingletons$MealLoggingHintKt`.a(p1 as Composer, p2 as Int)
            // Ids 3 and 6 take a String and a UseCaseMealTimes instead of a Composer and an Int,
            // so this class also acts as an ordinary two-argument callback; id 26 does the same
            // with two Strings.
            3 -> `ComposableSingletons$MealPlanKt`.c(p1 as String, p2 as UseCaseMealTimes)
            4 -> `ComposableSingletons$MealPlanKt`.d(p1 as Composer, p2 as Int)
            5 -> `ComposableSingletons$MealPlanKt`.f(p1 as Composer, p2 as Int)
            6 -> `ComposableSingletons$MealPlanKt`.e(p1 as String, p2 as UseCaseMealTimes)
            7 -> `ComposableSingletons$MealPlanSuggestionsKt`.b(p1 as Composer, p2 as Int)
            8 -> `ComposableSingletons$MealPlanSuggestionsKt`.d(p1 as Composer, p2 as Int)
            9 -> `ComposableSingletons$MealsScreenKt`.b(p1 as Composer, p2 as Int)
            10 -> `ComposableSingletons$ModuleDetailKt`.f(p1 as Composer, p2 as Int)
            11 -> `ComposableSingletons$ModuleDetailKt`.c(p1 as Composer, p2 as Int)
            12 -> `ComposableSingletons$ModuleDetailSkeletonKt`.b(p1 as Composer, p2 as Int)
            13 -> `ComposableSingletons$ModuleDetailSkeletonKt`.a(p1 as Composer, p2 as Int)
            14 -> `ComposableSingletons$ModuleSlotComponentKt`.a(p1 as Composer, p2 as Int)
            15 -> `ComposableSingletons$ModulesItemKt`.b(p1 as Composer, p2 as Int)
            16 -> `ComposableSingletons$MultiChoiceScreenKt`.a(p1 as Composer, p2 as Int)
            17 -> {
                // Sort icon
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed equal 2 when nothing requires recomposition: changed
                // = 6 gives 6 and 3 = 2, so shouldRender is false, while changed = 1 gives 1, so
                // it is true. Ids 18 to 25 decode the bitmask the same way.
                val shouldRender = (changed and 3) != 2
                // Bit 0 is passed on separately: changed = 6 gives forceFlag 0, changed = 7 gives
                // 1.
                val forceFlag = changed and 1
                // This cast throws if the composer is any other Composer type; every inline case
                // depends on it.
                val impl = composer as ComposerImplementation
                // When shouldExecute refuses, the group still has to be closed, which
                // skipToGroupEnd does in the else branch.
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // Painter, text and tint are looked up through the composer on each execution
                    // rather than stored in this instance.
                    val painter = PainterResources.painterResource(R.drawable.ic_sort, impl, 0)
                    val description = StringResources.stringResource(impl, R.string.tmde_mobile_organize_sortmylists)
                    val tint = ThemeAccess.theme(impl).colors.primary
                    // The icon is sized from the size_24x24 dimension applied to baseModifier,
                    // tinted with the theme's primary color, and given the sort text from
                    // resources.
                    IconViews.painterIcon(
                        painter, description,
                        ComposeOutlines.sizedModifier(
                            R.dimen.size_24x24, impl,
                            DimensionResources.dimensionResource(impl, R.dimen.size_24x24), baseModifier
                        ), tint, impl, 8, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                // Plus icon
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // Unlike id 17, this passes null for the text and the modifier and 0L for the
                    // color.
                    IconViews.painterIcon(
                        PainterResources.painterResource(R.drawable.ic_plus, impl, 0), null, null, 0L, impl, 56, 12
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                // Search row: icon, spacer and single-line label
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // The row fills the full width and gets horizontal padding of spacing_1s, with
                    // zero vertical padding.
                    val rowModifier: Modifier = PaddingModifiers.paddingSymmetric(
                        SizeModifiers.fillMaxWidth(baseModifier, 1.0f),
                        DimensionResources.dimensionResource(impl, R.dimen.spacing_1s),
                        0.0f, 2
                    )
                    val alignment = Alignment.centerVertically
                    // The measure policy lays the children out from the start and centers them
                    // vertically.
                    val measurePolicy = RowLayouts.rowMeasurePolicy(Arrangement.start, alignment, impl, 48)
                    // Key hash, current composition locals and the materialized modifier are
                    // captured before the node starts, because they are written into it right
                    // after it is created or reused.
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized: Modifier = androidx.compose.ui.a.c(impl, rowModifier)
                    val factory = androidx.compose.ui.node.b.b
                    // Without an applier no node can be emitted, so this throws before any node is
                    // started.
                    if (impl.applier == null) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // A new node is created only while inserting, on the first composition of this
                    // group. On recomposition the existing node is reused, which is why the
                    // setValue calls below run on both paths.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are pushed into the node here,
                    // after it exists and before its children are emitted.
                    NodeUpdater.setValue(impl, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.setValue(impl, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setCompositeKeyHash(impl, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.runNodeUpdate(impl, androidx.compose.ui.node.b.h)
                    NodeUpdater.setValue(impl, materialized, androidx.compose.ui.node.b.d)
                    // The children are emitted inside the row node in order: icon, spacer, label.
                    val searchIcon = PainterResources.painterResource(R.drawable.ic_search, impl, 0)
                    val iconColor = ThemeAccess.theme(impl).colors.secondary
                    IconViews.painterIcon(
                        searchIcon, null,
                        ComposeOutlines.sizedModifier(
                            R.dimen.size_24x24, impl,
                            DimensionResources.dimensionResource(impl, R.dimen.size_24x24), baseModifier
                        ), iconColor, impl, 56, 0
                    )
                    // Places a gap of spacing_0_5s between the icon and the label.
                    ComposeOutlines.horizontalSpacer(R.dimen.spacing_0_5s, impl, baseModifier, impl)
                    val label = StringResources.stringResource(impl, R.string.tmde_system_navigation_link_search)
                    val labelStyle = Typographies.typography(impl).body
                    val labelColor = ThemeAccess.theme(impl).colors.secondary
                    // The label is limited to one line and truncated when it overflows, using the
                    // body typography and the secondary color like the icon.
                    TextViews.text(
                        label, null, labelColor, 0L, null, 0L, null, null, 0L, TextOverflowModes.truncate, false, 1, 0,
                        null, labelStyle, impl, 0, 24960, 110586
                    )
                    // Closes the node opened by startReusableNode once its children are emitted;
                    // the start and this end must stay paired.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                // Embedded flex options plugin, only when a host is available
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // Reads the current embedded plugin host from the composition; when there is
                    // none, nothing is emitted.
                    val host = EmbeddedPluginProviders.current(impl)
                    if (host == null) {
                        // Separate group keys for the null and non-null cases keep the two
                        // contents apart, so when a host appears or disappears the old group is
                        // replaced rather than reused.
                        impl.startReplaceGroup(1165681198)
                    } else {
                        impl.startReplaceGroup(1165681199)
                        FlexOptionsEmbeddedPluginKt.FlexOptionsEmbeddedPlugin(host, baseModifier, impl, 56, 0)
                    }
                    // Closes whichever replace group was started; both branches reach it.
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                // Renders no content
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                // Only the skip path does any work; when shouldExecute agrees, nothing is emitted.
                if (!impl.shouldExecute(forceFlag, shouldRender)) {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                // Week content with a fixed date and no-op callbacks
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // The date is fixed, and the WeekOverviewState built from it is recreated on
                    // every execution rather than remembered.
                    val date = LocalDate.of(2026, 2, 10)
                    val weekState = WeekOverviewState(date)
                    val rememberedWeekState = MyWeekComposables.rememberWeekState(null, impl, 1)
                    val viewMode = WeekViewMode.defaultMode
                    // EMPTY is the sentinel that rememberedValue returns for a slot that has not
                    // been filled yet.
                    val empty = ComposerConstants.EMPTY
                    // Each of the seven callbacks reads the next remembered slot and creates and
                    // stores an instance only when it finds the sentinel, so recompositions reuse
                    // the same objects. Slots are read by position, so these blocks must keep
                    // their order and must not become conditional.
                    var firstCallback = impl.rememberedValue()
                    if (firstCallback === empty) {
                        firstCallback = SingleArgLambdas(26)
                        impl.updateRememberedValue(firstCallback)
                    }
                    var secondCallback = impl.rememberedValue()
                    if (secondCallback === empty) {
                        secondCallback = SingleArgLambdas(27)
                        impl.updateRememberedValue(secondCallback)
                    }
                    var thirdCallback = impl.rememberedValue()
                    if (thirdCallback === empty) {
                        thirdCallback = SingleArgLambdas(28)
                        impl.updateRememberedValue(thirdCallback)
                    }
                    var tripleArgCallback = impl.rememberedValue()
                    if (tripleArgCallback === empty) {
                        tripleArgCallback = TripleArgLambdas(12)
                        impl.updateRememberedValue(tripleArgCallback)
                    }
                    var dayCallback = impl.rememberedValue()
                    if (dayCallback === empty) {
                        // Id 23 makes this callback return Unit without touching its arguments.
                        dayCallback = ComposableLambdaWrapper2(23)
                        impl.updateRememberedValue(dayCallback)
                    }
                    var noArgCallback = impl.rememberedValue()
                    if (noArgCallback === empty) {
                        noArgCallback = NoArgLambdas(4)
                        impl.updateRememberedValue(noArgCallback)
                    }
                    var lastCallback = impl.rememberedValue()
                    if (lastCallback === empty) {
                        lastCallback = SingleArgLambdas(29)
                        impl.updateRememberedValue(lastCallback)
                    }
                    // The remembered values are cast back to function types before the call, and
                    // null is passed for four of the remaining parameters.
                    MyWeekComposables.MyWeekContent(
                        weekState, rememberedWeekState, viewMode,
                        firstCallback as Function1<*, *>, secondCallback as Function1<*, *>,
                        thirdCallback as Function1<*, *>, tripleArgCallback as Function3<*, *, *, *>,
                        dayCallback as Function2<*, *, *>, noArgCallback as Function0<*>,
                        null, null, lastCallback as Function1<*, *>, null, impl, 115043712, 48, 5632
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Ignores both arguments and returns Unit; id 22 uses this as its day callback.
            23 -> Unit
            24 -> {
                // Close icon
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // Uses a vector resource and vectorIcon instead of a painter, with null text
                    // and modifier and a 0L color.
                    IconViews.vectorIcon(
                        VectorResources.vectorResource(R.drawable.ic_close, impl, 6), null, null, 0L, impl, 48, 12
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                // Notes placeholder text
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(forceFlag, shouldRender)) {
                    // The placeholder string is drawn in the body typography with the theme's hint
                    // color.
                    LabelViews.label(
                        null, StringResources.stringResource(impl, R.string.tmde_recipe_notes_placeholdertext), null,
                        Typographies.typography(impl).body, ThemeAccess.theme(impl).colors.hint, 0, 0, null, 0L, null,
                        0, false, null, false, impl, 0, 0, 131045
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            26 -> `ComposableSingletons$NumberInputScreenKt`.g(p1 as String, p2 as String)
            27 -> `ComposableSingletons$NumberInputScreenKt`.f(p1 as Composer, p2 as Int)
            // Every id not matched above, including negative ids and any value over 28, falls
            // through to member c of the same holder.
            28 -> `ComposableSingletons$OnboardingChoiceItemKt`.a(p1 as Composer, p2 as Int)
            else -> `ComposableSingletons$OnboardingChoiceItemKt`.c(p1 as Composer, p2 as Int)
        }
    }
}
