/*
 * Packs many one-argument callbacks into one Function1. kind picks the branch, and outer and
 * captured are the two values the callback closed over. invoke casts outer, captured and its
 * argument to the types that branch expects, so a kind paired with the wrong objects fails with
 * ClassCastException at the first cast. Some branches do their work inline, such as login URL
 * handling, recipe moves and sorting, filter sheets, date picks, placement and navigation options.
 * Others only pass the three values to a named top-level function. Branch 0 returns a Boolean,
 * forwarding branches return what their function returns, and the rest return Unit or a new
 * onDispose object.
 */
package a_plugin

import android.content.Context
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`
import com.evromex.android.myrecipes.presentation.MyRecipesFragment
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeActivity
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeData
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealImageUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.dismissGenericError
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.scrollIntoViewOnFocus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel.MealAnalysisViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.onFreeTextFocusChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.onKeyboardActionDone
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.onDisposeEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.updateScrollHeight
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.invokeItemClicked
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.ModuleDetailRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.navigateToKnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.onOverviewNavigate
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.onApproachInsetSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.invokeSuggestionFlexOption
import com.evromex.android.foundation.presentation.extensions.RxExtensionsKt
import kotlin.Pair
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

class SwitchLambda2(
    @JvmField val kind: Int,
    @JvmField val outer: Any?,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the kind-12 link-processing callback, with linkState as outer and styler as captured.
     */
    constructor(handler: LinkAnnotationHandler, linkState: LinkState, styler: LinkStyler) : this(12, linkState, styler)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = outer as LoginWebViewModel
            val listener = captured as CodeGrantListener
            // A null arg fails this non-null cast and throws before the prefix check is reached.
            val url = arg as String
            // Only URLs with the code-grant prefix are handled; any other URL returns false
            // without touching uiState or launching anything.
            if (!url.startsWith("com.example.app://code-grant")) {
                false
            } else {
                val store = viewModel.uiState
                // Retries until the loading flag is set atomically
                var value: Any?
                do {
                    value = store.value
                } while (!store.compareAndSet(value, LoginWebState.copy(value as LoginWebState, true, null, null, null, 12)))
                // The coroutine is launched only after the compareAndSet loop has stored its copy,
                // so the launched work starts after the state change.
                Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null, ArgsSuspendLambda(viewModel, url, listener, null, 23), 3)
                // true tells the caller that this URL was taken over here.
                true
            }
        }
        1 -> {
            val viewModel = outer as NavigationMenuViewModel
            val onAction = captured as Function1<Any?, Any?>
            val action = arg as NavigationAction
            // The extra coroutine runs only for NOTIFICATIONS and is launched before onAction, and
            // onAction still receives every action, including NOTIFICATIONS.
            if (action == NavigationAction.NOTIFICATIONS) {
                Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null, ViewModelSuspendLambda(viewModel, null, 17), 3)
            }
            onAction.invoke(action)
            Unit
        }
        // This branch and the other one-line branches pass outer, captured and arg, in that order,
        // to the named function and return its result.
        2 -> dismissGenericError(outer as Function1<Any?, Any?>, captured as MealAnalysisViewModel, arg as MealAnalysisEvent)
        3 -> scrollIntoViewOnFocus(outer as CoroutineScopeHandle, captured as BringIntoViewHandle, arg as PositionedLayout)
        4 -> mealImageUpdateState(outer as String, captured as MutableValue, arg as ImageRequestState)
        5 -> invokeSuggestionFlexOption(outer as Function2<Any?, Any?, Any?>, captured as UseCaseMealTimes, arg as String)
        6 -> {
            val sheetState = outer as androidx.compose.material3.u1
            val animatable = captured as AnimatableValue
            val layerScope = arg as LayerScope
            val anchorOffset = sheetState.e.j.k()
            // Masks the packed size to its low 32 bits and reads them as a Float bit pattern; for
            // example, low bits 0x43480000 give a height of 200.0.
            val height = Float.fromBits(((layerScope as ReusableLayerScope).size and 0xffffffffL).toInt())
            // All transforms are skipped when either value is NaN or the height is zero, which
            // also keeps the division below from dividing by zero.
            if (!anchorOffset.isNaN() && !height.isNaN() && height != 0.0f) {
                val progress = (animatable.currentValue() as Number).toFloat()
                val scaleX = androidx.compose.material3.b1.d(progress, layerScope)
                val reusable = layerScope as ReusableLayerScope
                reusable.setScaleX(scaleX)
                reusable.setScaleY(androidx.compose.material3.b1.e(progress, layerScope))
                // The origin's y is (anchorOffset + height) / height; for example, anchorOffset 50
                // and height 200 give 250 / 200 = 1.25, beyond 1 whenever anchorOffset is
                // positive.
                reusable.setTransformOrigin(TransformOrigins.of(0.5f, (anchorOffset + height) / height))
            }
            Unit
        }
        7 -> {
            val label = outer as String
            val onClick = captured as Function0<Any?>
            val receiver = arg as SemanticsReceiver
            androidx.compose.ui.semantics.b.t(receiver, 1.0f)
            androidx.compose.ui.semantics.b.h(label, receiver)
            androidx.compose.ui.semantics.b.c(receiver, ActionSwitchLambda(22, onClick))
            Unit
        }
        8 -> invokeItemClicked(outer as Function1<Any?, Any?>, captured as Module, arg as Module)
        9 -> navigateToKnowledgeNugget(outer as NavigationController, captured as ModuleDetailRoute, arg as KnowledgeNugget)
        10 -> {
            val activity = outer as MoveRecipeActivity
            val data = captured as MoveRecipeData
            val toCollection = arg as RecipeCollection
            // The view model is read from the activity's lazy holder when the callback runs, not
            // when it is built.
            val viewModel = activity.viewModelLazy.value as MoveRecipeViewModel
            val fromCollectionId = data.fromCollectionId
            val fromListType = data.fromListType
            val recipeId = data.recipeId
            val toCollectionId = toCollection.id
            val syncTrigger = viewModel.syncTrigger
            val useCase = viewModel.moveRecipeUseCase
            // ListType.valueOf throws IllegalArgumentException when fromListType matches no
            // constant name, before any task is built.
            val listType = ListType.valueOf(fromListType)
            val repository = useCase.collectionsRepository as CollectionsRepositoryImpl
            // The add task is built first and then chained with andThen, so the add comes before
            // the removal in the resulting task.
            val addTask = repository.addRecipes(toCollectionId, listOf(recipeId))
            val ordinal = listType.ordinal
            val removeTask: CompletionSource
            // Ordinal 0 removes the recipe from the source collection and ordinal 2 removes it
            // through the list repository. Any other ordinal throws with the list type's name, so
            // ordinal 1, for example, fails before anything in this branch is subscribed.
            if (ordinal != 0) {
                if (ordinal != 2) {
                    val message = StringConcat.of("move recipe not supported for list type ", listType.name)
                    throw IllegalArgumentException(message)
                }
                removeTask = (useCase.listRepository as RecipeListRepository).removeRecipe(recipeId)
            } else {
                removeTask = repository.removeRecipe(fromCollectionId, recipeId)
            }
            val moved = addTask.andThen(removeTask)
            // After the move, the chain sends a download broadcast whose payload comes from the
            // target collection id, then a sync broadcast carrying the string "false", then the
            // view model's refresh source.
            val withDownload = moved.andThen(
                ActionBroadcaster.send(
                    syncTrigger.broadcaster,
                    "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD",
                    PayloadFactory.forCollection(toCollectionId),
                    0,
                    4,
                ),
            )
            val broadcaster = syncTrigger.broadcaster
            val syncFlag = false.toString()
            val task = withDownload
                .andThen(ActionBroadcaster.send(broadcaster, "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", StringPayload(syncFlag), 0, 4))
                .andThenSource(viewModel.refresher.refresh())
            // The task is wrapped first by applyIoSchedulers and then by bindProgress with the
            // view model's loadingState. The two MoveRecipeResultLambda instances differ only in
            // their second argument, 0 and 1.
            val subscription = io.reactivex.rxjava3.kotlin.b.d(
                RxExtensionsKt.bindProgress(RxExtensionsKt.applyIoSchedulers(task), viewModel.loadingState),
                MoveRecipeResultLambda(viewModel, 0),
                MoveRecipeResultLambda(viewModel, 1),
            )
            // Keeping the subscription in the view model's disposables ties its lifetime to that
            // container.
            viewModel.disposables.add(subscription)
            Unit
        }
        11 -> updateScrollHeight(outer as DensityProvider, captured as IntStateHolder, arg as PositionedLayout)
        12 -> {
            val linkState = outer as LinkState
            val styler = captured as LinkStyler
            val layout = arg as TextLayoutInfo
            // Processes links across the whole text, from index 0 up to its length; an empty text
            // gives the range 0 to 0.
            LinkAnnotationHandler.processLinks(linkState, styler, layout, 0, layout.layoutInput.source.annotatedText.text.length)
            Unit
        }
        13 -> {
            val tracker = outer as RequestTracker
            val request = captured as RequestTracker.Request
            // The tracker releases the entry stored under request.key.
            tracker.release(request.key)
            Unit
        }
        14 -> {
            val fragment = outer as MyRecipesFragment
            val sheet = captured as SheetController
            val selectedPreference = arg as SortPreference
            val viewModel = fragment.myRecipesViewModel()
            val target = SortPreferenceTarget.ALL
            val analytics = viewModel.analytics
            // Only A_Z is reported as "alphabetical"; every other preference is reported as
            // "date".
            val sortOrder = if (selectedPreference == SortPreference.A_Z) "alphabetical" else "date"
            val pairs = arrayOf(Pair("sort_order", sortOrder))
            (analytics as AnalyticsTracker).trackEvent("my_recipes_search_order", pairs)
            // The preference is stored under ALL before the reload, so it is already updated in
            // memory when load runs. A null currentQuery skips the reload entirely.
            viewModel.sortPreferences.put(target, selectedPreference)
            val query = viewModel.currentQuery
            if (query != null) {
                viewModel.load(query)
            }
            // The save runs separately through the sort repository, and its subscription joins the
            // disposables. The sheet then closes at once, without waiting for the save.
            val subscription = io.reactivex.rxjava3.kotlin.b.e(
                RxExtensionsKt.applyIoSchedulersTo(viewModel.sortRepository.saveSortPreference(target.key, selectedPreference.key)),
                SortTargetLambda(target, 14),
                SortTargetErrorLambda(target, 27),
            )
            viewModel.disposables.add(subscription)
            SheetController.close(sheet, true, 2)
            Unit
        }
        15 -> {
            val viewModel = outer as FilterViewModel
            val selection = captured as FilterSelection
            val enabled = arg as Boolean
            // Builds one item per FilterOption in declaration order, then passes the list and the
            // enabled flag to applySelection before finalizeItems.
            val options = FilterOption.values()
            val items = ArrayList<FilterOptionItem>()
            for (option in options) {
                items.add(FilterOptionItem(option))
            }
            FilterItems.applySelection(items, enabled, 0, 6)
            FilterItems.finalizeItems(items)
            // The copy is rebuilt from whichever value was just read. If the state changed between
            // the read and the write, compareAndSet fails and the loop tries again instead of
            // overwriting the newer value.
            val store = viewModel.state
            var current: Any?
            do {
                current = store.value
            } while (!store.compareAndSet(
                    current,
                    FilterScreenState.copy(
                        current as FilterScreenState, null, null, null,
                        FilterSheetState(items, null, selection, true, 2, null), null, null, false,
                        false, 247,
                    ),
                )
            )
            Unit
        }
        16 -> {
            val calendar = outer as WeekCalendarState
            val pickerVisible = captured as MutableValue
            val millis = arg as Long
            // The picker is hidden first, whatever date was chosen.
            pickerVisible.value = false
            // Converts the epoch millis to a local date in the device's default zone, so the same
            // instant can land on different days in different zones.
            val date = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
            val loadJob: kotlinx.coroutines.d? = calendar.loadJob
            // Any running load job is cancelled before the week changes; a null job is skipped.
            loadJob?.cancel(null)
            val week = DayOfWeek.MONDAY
            // weekStart is the Monday on or before the date, and dayOffset is the date's distance
            // from Monday. For example, a Thursday gives 4 - 1 = 3, and the scroll uses 3 *
            // dayWidth.
            val weekStart = date.with(TemporalAdjusters.previousOrSame(week))
            val dayOffset = date.dayOfWeek.value - week.value
            calendar.weekStart.value = weekStart
            calendar.scrollTo(WeekCalendarState.offsetFor(calendar, dayOffset * calendar.dayWidth))
            Unit
        }
        17 -> {
            val destination = outer as NavDestinationNode
            val controller = captured as NavigationController
            val options = arg as NavOptionsSpec
            // The kind-22 NavOptionsLambda fills a fresh TransitionSpec, and its enter and exit
            // values are then copied into the builder's animations.
            val animBuilder = NavOptionsLambda(22)
            val transition = TransitionSpec()
            animBuilder.invoke(transition)
            val builder = options.builder
            builder.enterAnim = transition.enter
            builder.exitAnim = transition.exit
            // Pop-up setup applies only when destination is a NavGraphNode; any other destination
            // gets only the animations.
            if (destination is NavGraphNode) {
                val iterator = NavDestinationNode.Companion.hierarchy(destination).iterator()
                // Pops up only when the current destination's parent is outside the target's hierarchy
                while (true) {
                    if (!iterator.hasNext()) {
                        // This is reached only after the whole hierarchy has been walked with no
                        // node equal to the current destination's parent, and it takes effect only
                        // if popUpToStartEnabled is set.
                        if (NavigationController.popUpToStartEnabled) {
                            val graph = controller.impl.graph()
                            // Follows DestinationLambda from the root graph until it returns null;
                            // the id of the last node reached becomes popUpToId.
                            val startId = generateSequence<NavDestinationNode>(
                                graph,
                                DestinationLambda(2) as (NavDestinationNode) -> NavDestinationNode?,
                            ).last().idHolder.value
                            val popUpToBuilder = NavOptionsLambda(23)
                            options.popUpToId = startId
                            // popUpToInclusive is reset to false before the kind-23 builder runs
                            // on a fresh PopSpec. That PopSpec's inclusive and saveState values
                            // then replace the options' values.
                            options.popUpToInclusive = false
                            val popSpec = PopSpec()
                            popUpToBuilder.invoke(popSpec)
                            options.popUpToInclusive = popSpec.inclusive
                            options.popUpToSaveState = popSpec.saveState
                        }
                        break
                    }
                    val node = iterator.next() as NavDestinationNode
                    val current = controller.impl.currentDestination()
                    if (node == current?.parent) {
                        break
                    }
                }
            }
            Unit
        }
        18 -> {
            val state = outer as SnapshotValue
            val navigator = captured as androidx.navigation.compose.b
            // Returns a new onDispose instance built from state and navigator instead of Unit.
            `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(state, navigator)
        }
        19 -> {
            val controller: NavigationController = outer as NavigationHostController
            val owner = captured as LifecycleHolder
            val impl = controller.impl
            val listener = impl.lifecycleListener
            // The observer moves only when the owner changes. It is removed from the previous
            // owner's lifecycle, if there is one, and added to the new owner's, so passing the
            // same owner twice registers the observer once.
            if (owner != impl.lifecycleOwner) {
                val previous = impl.lifecycleOwner
                if (previous != null) {
                    val lifecycle = previous.lifecycle()
                    lifecycle?.removeObserver(listener)
                }
                impl.lifecycleOwner = owner
                owner.lifecycle().addObserver(listener)
            }
            // A fresh onDispose instance is returned whether or not the owner changed.
            `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
        }
        20 -> {
            val job: kotlinx.coroutines.d = outer as CancellableJob
            val channel = captured as ProducerChannel
            val element = arg as EmittedValue
            // The job is cancelled before the element is offered to the channel with trySend.
            job.cancel(null)
            (channel as BufferedProducerChannel).trySend(element)
            Unit
        }
        21 -> {
            val onValueChange = outer as Function1<Any?, Any?>
            val fieldState = captured as MutableValue
            val newVal = arg as TextInputValue
            // onValueChange receives every new text, including text of 1000 or more characters
            // that the field then declines to store.
            onValueChange.invoke(newVal.annotatedText.text)
            // Keeps the previous value once the text reaches 1000 characters
            fieldState.value = if (newVal.annotatedText.text.length >= 1000) fieldState.value as TextInputValue else newVal
            Unit
        }
        22 -> {
            val hasText = outer as MutableValue
            val freeTextState = captured as FreeTextState
            val text = arg as String
            // hasText follows whether the incoming text is non-empty, even when the text is later
            // cut.
            hasText.value = text.length > 0
            // Text of 1000 or more characters is cut to its first 1000; for example, 1200
            // characters store 1000, and hasText is true.
            val limited = if (text.length >= 1000) text.take(1000) else text
            freeTextState.text.value = limited
            Unit
        }
        23 -> {
            val node = outer as OffsetNode
            val placeable = captured as androidx.compose.ui.layout.v
            val scope = arg as androidx.compose.ui.layout.v.a
            // rtlAware picks which placement call is used; both calls round node.x and node.y to
            // pixels with scope.roundToPx.
            if (node.rtlAware) {
                androidx.compose.ui.layout.v.a.p(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
            } else {
                scope.h(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)
            }
            Unit
        }
        24 -> {
            val node = outer as LambdaOffsetNode
            val placeable = captured as androidx.compose.ui.layout.v
            val scope = arg as androidx.compose.ui.layout.v.a
            // The offset lambda returns a packed value with x in the high 32 bits and y in the low
            // 32 bits; for example, packed 0x0000000A00000014 places at (10, 20).
            val packed = (node.offset.invoke(scope) as IntOffsetValue).packed
            if (node.rtlAware) {
                androidx.compose.ui.layout.v.a.u(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            } else {
                androidx.compose.ui.layout.v.a.B(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), null, 12)
            }
            Unit
        }
        25 -> onKeyboardActionDone(outer as KeyboardHandle, captured as Function0<Any?>, arg as KeyboardActionContext)
        26 -> onFreeTextFocusChanged(outer as CoroutineScopeHandle, captured as BringIntoViewTarget, arg as FocusChange)
        27 -> onDisposeEffect(outer as Context, captured as OnboardingEvents, arg as DisposableScope)
        // Kind 28 forwards to onOverviewNavigate. Any kind not listed, including negative ones,
        // reaches the else branch below and forwards to onApproachInsetSelected.
        28 -> onOverviewNavigate(outer as NavigationHostController, captured as MutableValue, arg as String)
        else -> onApproachInsetSelected(
            outer as Function2<Any?, Any?, Any?>,
            captured as OverviewApproachState,
            arg as OverviewApproachInsetUiState,
        )
    }
}
