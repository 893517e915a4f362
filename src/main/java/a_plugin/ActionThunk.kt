/*
 * Bundles three captured values and an integer kind into one zero-argument function object.
 * Invoking it casts the values to the types that kind needs and runs the matching action. Most
 * kinds call a named screen or navigation function, or cause a short side effect and return Unit.
 * Kind 3 builds a frame list from a reader position, and kind 12 returns the size callback's
 * result.
 */
package a_plugin

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.onboardingNavHostAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.overviewNavHostAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.overviewScreenAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.programDetailsScreenAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.programsOverviewNavHostAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several captured actions, selected by [kind].
 */
class ActionThunk(
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val kind: Int,
) : () -> Any? {

    /**
     * Takes extra before payload and swaps them into the primary constructor, so a caller using
     * this form passes the String payload third.
     */
    constructor(target: Any?, extra: Any?, payload: String, kind: Int) : this(target, payload, extra, kind)

    /**
     * Each branch casts the stored values to its own types, so a mismatch throws a
     * ClassCastException; any kind outside 0 to 12, negatives included, runs the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> with(target as MyRecipeSearchFragment) {
            viewModel.trackRecipeInteraction(
                payload as String,
                extra as String,
                "collection_recipe_interaction",
                RecipeInteractionValue.VALUE_RECIPE_INTERACTION_CANCEL
            )
            Unit
        }
        1 -> {
            val list = target as ArrayList<*>
            val source = payload as ItemSource
            val action = extra as () -> Unit
            // Count is how many more entries the list has than the source; a list of 5 against 3
            // items runs the action twice, and a zero or negative count runs it not at all.
            val count = list.size - source.items().size
            for (i in 0 until count) {
                action()
            }
            Unit
        }
        2 -> onboardingNavHostAction(target as OnboardingMediator, payload as NavHostState, extra as NavigationHandle)
        3 -> {
            val anchor = target as GroupAnchor?
            val state = payload as RequestContext
            val stackTraceBuilder = extra as StackTraceBuilder
            if (anchor != null) {
                // Seeks by the anchor's index minus the current position, a relative move onto the
                // anchor: from position 4 to index 10 this is seek(6). A null anchor leaves the
                // reader in place.
                state.seek(state.indexOf(anchor) - state.position)
            }
            val calculatedGroupPathKeys = ComposeNodeLookup.collectFrames(state, null, state.position, null)
            val pathKey = calculatedGroupPathKeys.lastOrNull()?.groupOffset
            val calculatedGroupPathValues = stackTraceBuilder.buildStackTrace(pathKey)
            // With an offset and at least one built frame, the first frame is rebuilt with that
            // offset and keeps its key and location; otherwise the built frames pass through
            // unchanged.
            val calculatedGroupPath = if (pathKey == null || calculatedGroupPathValues.isEmpty()) {
                calculatedGroupPathValues
            } else {
                val firstValue = calculatedGroupPathValues.first()
                val restValue = calculatedGroupPathValues.drop(1)
                listOf(
                    ComposeStackTraceFrame(
                        groupKey = firstValue.groupKey,
                        location = firstValue.location,
                        groupOffset = pathKey
                    )
                ) + restValue
            }
            // The result lists the collected frames first, followed by the built ones.
            ItemList(calculatedGroupPathKeys + calculatedGroupPath)
        }
        4 -> overviewNavHostAction(target as () -> Unit, payload as NavHostState, extra as PluginNavigator)
        5 -> overviewScreenAction(target as () -> Unit, payload as () -> Unit, extra as LiveStateFlow)
        6 -> {
            val bannerData = target as NotificationBannerState.BannerData?
            val onAction = payload as (BannerAction) -> Unit
            val bannerState = extra as NotificationBannerState
            // Nothing is sent without banner data; otherwise the action joins the banner's fields
            // with the state's tracking id.
            if (bannerData != null) {
                onAction(
                    BannerAction(
                        bannerData.title,
                        bannerData.message,
                        bannerData.buttonText,
                        bannerData.link,
                        bannerState.trackingId
                    )
                )
            }
            Unit
        }
        7 -> programDetailsScreenAction(target as ProgramDetailsViewModel, payload as LiveStateFlow, extra as LiveStateFlow)
        8 -> programsOverviewNavHostAction(target as NavHostState, payload as PluginNavigator, extra as ProgramChangedStore)
        9 -> {
            val state = target as RecipeDetailsState
            val recipeId = payload as String
            val version = extra as CookingModeVersion
            // A missing recipe detail gives an empty title rather than skipping the event.
            val title = state.recipeDetails()?.title ?: ""
            // Tracking runs before navigation starts cooking mode.
            state.trackRecipeEvent(recipeId, title, "recipe_cook_today")
            state.navigator.startCooking(version, recipeId, null)
            Unit
        }
        10 -> {
            val useCase = target as TrackRecipeViewabilityUseCase
            val onSelected = extra as (String) -> Unit
            val value = payload as String
            // The index is reset to 0 before the selection callback runs.
            useCase.setIndex(0)
            onSelected(value)
            Unit
        }
        11 -> {
            val handler = target as OnCreateRecipeModalResultHandler
            val selectedAction = extra as Ref.ObjectRef<SignedUrls?>
            val value = payload as String
            val element = selectedAction.element
            // The modal closes with the payload only when the ref holds nothing or one of the two
            // listed values; any other value leaves it open.
            if (element == null || element == ShoppingListAction.ORDER_INGREDIENTS || element == ShoppingListAction.CLEAR_ALL) {
                handler.resultNavigator.closeModal(result = value)
            }
            Unit
        }
        12 -> {
            val componentState = target as ComponentState
            val density = payload as Density
            val callbackState = extra as LiveStateFlow
            val dpSize = androidx.compose.material3.v2.v(componentState)
            // Both dimensions go through density: at density 2, a 100 by 50 dp size becomes 200 by
            // 100 px. The callback is read from the state's current value, and its result is
            // returned.
            val size = with(density) { Size(dpSize.width.toPx(), dpSize.height.toPx()) }
            (callbackState.value as SizeCallback).onSize(size)
        }
        else -> todayContentAction(target as CoroutineScope, payload as androidx.compose.material3.u1, extra as () -> Unit)
    }
}
