/*
 * Wraps a kind code and two captured arguments in a zero-argument function. When invoke runs, it
 * picks a branch by kind and casts first and second to the types that branch expects. Each branch
 * either returns the value of the call it delegates to, or runs side effects on a view model,
 * fragment, activity or callback and then returns Unit. Kinds 2, 3 and 5 each build an item
 * provider for a lazy layout from its current content and range. Nothing checks the arguments at
 * construction, so a kind paired with the wrong arguments only fails, as a cast error, when invoke
 * runs.
 */
package a_plugin

import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.recipe.presentation.missingAccessory.MissingAccessoryActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.hideKeyboardAndClearFocus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.launchPhotoPicker
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.continueIfEnabled
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.invokeItemClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.clickModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.dispatchOverviewAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticCardUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.onTacticCardClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealDeletionState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.emitSelectedDate
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.handleMealDeletion
import io.ktor.client.engine.okhttp.b
import io.ktor.http.content.OutgoingContent
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.b as jsonNamesBlockB
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The kind must match what is stored in first and second. The same instance can be invoked
 * repeatedly, and each call re-reads any state it casts.
 */
public class ActionThunk4(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return jsonNamesBlockB((first as SerialDescriptor), (second as JsonNamingStrategy))
            1 -> return invokeItemClick((first as (KnowledgeNugget) -> Unit), (second as KnowledgeNugget))
            // Reads the grid content currently held by the observable and the grid's nearest range
            // at call time, then builds the key index map before the provider that uses it. A
            // later invoke builds a new provider from the values at that moment.
            2 -> { val content = (first as ObservableValue); val state = (second as ScrollingState);
                val value = (content.value as GridIntervalContent)
                val keyIndexMap = KeyIndexMap((state.gridPosition.nearestRange.value as IntRange), value)
                return LazyItemProvider2(state, value, keyIndexMap)
            }
            3 -> {
                val content = (first as ObservableValue);
                val state = (second as PagerState);
                val value = (content.value as PagerIntervalContent);
                // Pager form of kind 2: the key index map comes from the pager's page range
                // instead of a grid range.
                val keyIndexMap = KeyIndexMap((state.pagerPosition.pageRange.value as IntRange), value)
                return PagerItemProvider(state, value, keyIndexMap)
            }
            4 -> { return AnimatedContentLayout((first as ScopeHost), emptyMap(), (second as AnimatedContentScope)) }
            5 -> { val content = (first as ObservableValue);
                val owner = (second as LazyItemOwner);
                val value = (content.value as ListIntervalContent);
                // List form of kinds 2 and 3: uses the visible range of the owner's list position,
                // in the same order of content, then map, then provider.
                val keyIndexMap = KeyIndexMap((owner.listPosition.visibleRange.value as IntRange), value)
                return LazyListItemProvider(owner, value, keyIndexMap)
            }
            6 -> { val viewModel = (first as PlannerViewModel);
                // Runs the home action through the view model, passing second as the source
                // screen.
                viewModel.runActionWithText("com.garrorio.evromex.ACTION_START_HOME", sourceScreen = (second as RecipeOrigin))
                return Unit }
            7 -> {
                return launchPhotoPicker((first as PhotoPickerConfig), (second as Array<String>))
            }
            8 -> {
                return hideKeyboardAndClearFocus((first as FocusState), (second as MealAnalysisFocusState))
            }
            9 -> { return handleMealDeletion((first as MealDeletionState), (second as () -> Any?)) }
            10 -> { val activity = (first as MissingAccessoryActivity);
                val details = (second as MissingDevicesDetails?);
                // If details is null, a null action is passed on, so the negative result is still
                // set. The activity is finished only after that result call.
                val action = details?.action;
                activity.setAccessoryResult(false, action)
                activity.finish()
                return Unit }
            11 -> {
                return clickModule((first as Module), (second as (Any?) -> Unit))
            }
            12 -> { return emitSelectedDate((first as DatePickerState), (second as (Any?) -> Unit)) }
            13 -> { val function = (first as ((Any?, Any?) -> Any?));
                val popup = (second as RemovalPopup);
                // Splits the popup into its recipe and planned date for the two-argument function.
                // The function's return value is dropped and Unit is returned.
                function(popup.recipe, popup.plannedRecipeDate)
                return Unit }
            14 -> { val handler = (first as NavigationStack.EntryHandler);
                // Returns whatever the handler produces for the back stack entry.
                return handler.handle((second as NavBackStackEntry)) }
            15 -> { val counter = (first as PendingCounter);
                val callback = (second as () -> Any?);
                // The callback runs only when the count reads exactly zero at this moment. Any
                // other value skips it, and it is not retried later.
                if (counter.count.get() == 0) { callback() }
                return Unit }
            16 -> { val viewModel = (first as TextFieldViewModel);
                val onResult = (second as (Boolean) -> Any?);
                // onResult(false) is sent only while the visible flow holds false. When it holds
                // true, nothing is called.
                if (!(viewModel.visibleFlow.current.value as Boolean)) { onResult(false) }
                return Unit }
            // Passes the notification item to the lambda with a fixed false flag.
            17 -> { (first as ActivityComposableLambda).invoke((second as NotificationCenterContent.NotificationItem), false)
                return Unit }
            18 -> { val item = (first as (NotificationCenterContent.NotificationItem) -> Any?);
                item((second as NotificationCenterContent.NotificationItem))
                return Unit }
            19 -> { return continueIfEnabled((first as NumberInputUiState), (second as () -> Unit)) }
            20 -> { val i = (first as Ref.IntRef);
                // With element 3 and remaining() giving "abc", the result is "Only found 3 digits
                // in a row, but need to parse abc".
                return "Only found " + (i.element) + " digits in a row, but need to parse " + (second as PathSequence).remaining()
                 }
            21 -> { return ObjectSerializer.b((first as String), second as ObjectSerializer<*>) }
            22 -> { return b((first as CoroutineContext), (second as OutgoingContent.WriteChannelContent)) }
            23 -> { return onTacticCardClick((first as OverviewApproachTacticCardUiState), (second as (Any?) -> Unit)) }
            24 -> { return dispatchOverviewAction((first as (Any?) -> Unit), (second as ComposeState2<*>)) }
            25 -> {
                val fragment = (first as PlannerCalendarFragment)
                val params = (second as TrackingParams)
                // Tracks a cancel interaction for the recipe in params through the calendar
                // fragment's view model.
                fragment.viewModel().trackRecipeInteraction(params.id, params.title, params.source, TrackingValue.VALUE_RECIPE_INTERACTION_CANCEL)
                return Unit
            }
            26 -> {
                val fragment = (first as PlannerListFragment)
                val item = (second as RecipeListItem)
                val viewModel = fragment.viewModel()
                val id = item.id
                val plannedDate: Date = item.plannedDate
                // Selects the recipe by id, name and planned date, read from the tapped list item.
                viewModel.selectRecipe(id, item.name, plannedDate)
                return Unit
            }
            27 -> {
                val fragment = (first as PlannerListFragment)
                val params = (second as TrackingParams)
                // Same cancel tracking as kind 25, but through the list fragment's view model.
                fragment.viewModel().trackRecipeInteraction(params.id, params.title, params.source, TrackingValue.VALUE_RECIPE_INTERACTION_CANCEL)
                return Unit
            }
            // Kind 28 and every kind not listed above take the same path: the list item goes to
            // the click handler.
            28 -> { (first as PlannerListClickHandler).invoke((second as RecipeListItem))
                return Unit }
            else -> {
                (first as PlannerListClickHandler).invoke((second as RecipeListItem))
                return Unit
            }
        }
    }
}
