/*
 * Runs one of many unrelated small actions inside a two-argument suspend lambda, and the integer
 * stateIndex picks which action runs. Calling invoke never changes the receiver: it makes a fresh
 * instance through create and then runs invokeSuspend on it at once, with a successful Unit
 * result. Each branch casts primary and secondary to the types it expects, so an instance only
 * works when its stateIndex is paired with operands of those types. A wrong pairing fails with a
 * cast exception. The branches cover publishing to state holders, decoding link maps, launching
 * jobs and compare-and-set update loops on a calendar UI state flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.fragment.app.FragmentActivity
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.webview.ManageMemoriesWebViewFragment
import com.evromex.android.profile.presentation.mainprofile.subprofile.SubProfileActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * primary and secondary are the two operands that invokeSuspend reads, and stateIndex is copied
 * unchanged into every instance that create builds. The arity of 2 passed to SuspendLambda matches
 * the Function2 interface.
 */
class CoroutineActionLambda(
    var primary: Any?,
    val secondary: Any?,
    completion: Continuation<Any?>?,
    val stateIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves primary null, which suits the indices whose create takes the invoked value as primary
     * in place of the captured one.
     */
    constructor(secondary: Any?, completion: Continuation<Any?>?, stateIndex: Int) :
        this(null, secondary, completion, stateIndex)

    /**
     * For example, with stateIndex 2 the new instance's primary becomes the invoked value (a
     * Throwable), while with stateIndex 0 it keeps the captured AccountRepository.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        // Cases driven by the invoked value take it as primary; all others keep the captured one
        val keepPrimary = stateIndex !in setOf(1, 2, 3, 4, 6, 7, 9, 11, 14)
        return CoroutineActionLambda(
            if (keepPrimary) primary else value,
            secondary,
            completion as Continuation<Any?>,
            stateIndex,
        )
    }

    /**
     * p2 is the caller's continuation and becomes the completion of the new instance, and the body
     * runs directly on that new instance without being scheduled.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as CoroutineActionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before any branch runs.
        result.getOrThrow()
        when (stateIndex) {
            // Hands the legacy store and the captured settings to withAccount, wrapped in a
            // SwitchFunction tagged 2.
            0 -> {
                val accountRepository = primary as AccountRepository
                val subscription = secondary as DebugMenuSettings
                val legacyStore = accountRepository.legacyStore
                legacyStore.withAccount(
                    block = SwitchFunction(2, legacyStore, subscription)
                )
                return Unit
            }
            // Keeps only the links whose key passes r(":"), then decodes each kept value into a
            // HomeDocLinkTarget. The LinkedHashMaps preserve the response's key order, so the
            // returned list follows that order, and an empty links map yields an empty list.
            1 -> {
                val response = primary as RemoteHomeDocResponse
                val json = (secondary as ApiLinkResolver).json
                val links = response.links
                val map = LinkedHashMap<String, JsonElement>()
                for (entry in links.entries) {
                    if (entry.key.r(":")) {
                        map.put(entry.key, entry.value)
                    }
                }
                val linkEntries = LinkedHashMap<String, RemoteHomeDocLinkEntry>(map.size)
                for (entry in map.entries) {
                    val key = entry.key
                    json.serializersModule
                    val target = json.decodeFromJsonElement(HomeDocLinkTarget.serializer(), entry.value)
                    linkEntries.put(key, RemoteHomeDocLinkEntry(key, target))
                }
                // The entries are copied into a new list, so later changes to the map do not
                // affect the result.
                return ArrayList<RemoteHomeDocLinkEntry>(linkEntries.values)
            }
            2 -> {
                // Logs the failure together with the environment and returns Unit, so the error
                // stops here instead of propagating.
                val throwable = primary as Throwable
                val environment = secondary as ServerConfig
                AppLogger2.tree.e(throwable, "Failed to sync environment $environment to map-core")
                return Unit
            }
            // Empties the job slot before launching and passes the previous job, which may be
            // null, to the new coroutine. Returns true only if the new job was then stored in the
            // slot.
            3 -> {
                val scope = primary as CoroutineScope
                val holder = secondary as JobHolder
                val jobRef = holder.jobRef
                val previousJob = jobRef.getAndSet(null) as CoroutineJob?
                val job = Builders.launch(
                    scope,
                    null,
                    null,
                    IndexedSuspendLambda(previousJob, holder, null, 28),
                    3
                )
                // Retry only while the slot is still empty; a job already stored there means this one lost
                while (true) if (jobRef.compareAndSet(null, job)) return true else if (jobRef.get() != null) return false
            }
            4 -> {
                // True only when primary is a ValueHolder6 whose version is at most the
                // secondary's version: versions 3 and 5 give true, versions 6 and 5 give false,
                // and any other subtype gives false.
                val value = primary as VersionedValue
                return (value is ValueHolder6 && value.version <= (secondary as VersionedValue).version)
            }
            5 -> {
                // isActive is set only on the first call while the store is not pending; later
                // calls while pending leave it unchanged. The config is published on every call.
                val store = primary as EnvironmentStateStore
                if (!store.isPending) {
                    store.isActive = true
                }
                store.isPending = true
                store.state.publish(secondary as ServerConfig)
                return Unit
            }
            6 -> {
                // Applies the captured function to the invoked dispatcher.
                val dispatcher = primary as Dispatcher
                val remove = secondary as kotlin.jvm.functions.Function1<Dispatcher, Unit>
                remove.invoke(dispatcher)
                return Unit
            }
            7 -> {
                // Registers the scope as a lifecycle observer when the lifecycle is at or beyond
                // INITIALIZED. Otherwise it passes the coroutine's context and null to
                // kotlinx.coroutines.c.c.
                val coroutineScope = primary as CoroutineScope
                val scope = secondary as LifecycleCoroutineScopeImpl
                val lifecycle = scope.lifecycle
                if (lifecycle.currentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(scope)
                } else {
                    kotlinx.coroutines.c.c(coroutineScope.coroutineContext, null)
                }
                return Unit
            }
            8 -> {
                // A missing preference falls back to "[]". The result is false when the decoded
                // set is null and true when any stored id equals the notification payload's id.
                val store = primary as AppSettingsStore
                val json = store.preferences.getValue("local notifications created", "[]")
                val ids = store.idsAdapter.decode(json) as Set<*>?
                val notification = secondary as NotificationData
                return ids?.any { id -> id == notification.payload.id } ?: false
            }
            9 -> {
                // Here the localization is the invoked value, because index 9 takes it from
                // create.
                val localization = primary as Localization
                val stateMachine = secondary as SuspendStateMachine3
                stateMachine.state.publish(localization)
                return Unit
            }
            10 -> {
                // Same publish as index 9, except both operands are captured and their slots are
                // swapped.
                val stateMachine = primary as SuspendStateMachine3
                stateMachine.state.publish(secondary as Localization)
                return Unit
            }
            11 -> {
                // Branches on which sheet the UI state shows, and the None case does nothing.
                val fragment = secondary as ManageMemoriesWebViewFragment
                val uiState = primary as ManageMemoriesUIState
                when (uiState.visibleSheet) {
                    MemoriesSheet.None -> {}
                    MemoriesSheet.ActionSheet -> {
                        fragment.getPresenterImpl()
                        val list = ArrayList<ActionItem>()
                        val actions = MemoriesAction.values()
                        val length = actions.size
                        // One action item per MemoriesAction value, in declaration order.
                        for (i in 0 until length) {
                            val action = actions[i]
                            list.add(
                                ActionItem(
                                    action = action
                                )
                            )
                        }
                        MvpFragment.showBottomSheet(
                            fragment,
                            null,
                            list,
                            null,
                            ManageMemoriesComposable(fragment, 1),
                            ManageMemoriesSheetCallback(fragment, 4),
                            null,
                            85
                        )
                    }
                    ManageMemoriesSheetUiState.HOW_TO_ADD_SHEET -> {
                        // Requires the fragment to be attached to an MvpActivity, otherwise the
                        // cast fails.
                        val activity: FragmentActivity? = fragment.activity
                        val mvpActivity = activity as MvpActivity
                        val content =
                            LambdaDispatcher5(
                                13,
                                mvpActivity,
                                fragment
                            )
                        mvpActivity.setComposeContent(
                            ComposableLambda2(
                                -2014482485,
                                true,
                                content
                            )
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            12 -> {
                // Removes the group from needsRefresh only once no transitions are pending, and
                // leaves it in place otherwise.
                val tracker = primary as TransitionTracker
                if (tracker.pending.isEmpty()) {
                    tracker.config.needsRefresh.remove(tracker.group)
                }
                return Unit
            }
            13 -> {
                // Runs only when the state's value is true. Clearing pendingRoute after navigating
                // means the same route is followed once, and a null route leaves navigation
                // untouched.
                val activity = primary as SubProfileActivity
                val state = secondary as ErrorMessageState
                SubProfileActivity.DEFAULT_INDEX
                if (state.value as Boolean) {
                    val route = activity.getViewModel().pendingRoute
                    if (route != null) {
                        UiHelpers2.navigateToRoute(activity.navController, route)
                        activity.getViewModel().pendingRoute = null
                    }
                }
                return Unit
            }
            14 -> {
                // Launches two collectors on the same selection state, tagged 1 and 2. Only the
                // second job is returned.
                val scope = primary as CoroutineScope
                val selectionState = secondary as androidx.compose.foundation.text.input.internal.selection.b
                Builders.launch(scope, null, null, SelectionFlowCollector(selectionState, null, 1), 3)
                return Builders.launch(scope, null, null, SelectionFlowCollector(selectionState, null, 2), 3)
            }
            15 -> {
                // Retries until compareAndSet succeeds, re-reading the state each time, so a
                // concurrent writer's change is never overwritten with stale data. Recipe lists
                // are rebuilt only when the URL differs and the list is non-empty, while the URL
                // itself is always written.
                val stateFlow = (primary as DateRangeContext).uiState
                val imageUrl = secondary as String
                while (true) {
                    val current = stateFlow.getValue()
                    val state = current as WeekCalendarState
                    val currentUrl = state.profileImageUrl
                    var days = state.daysToDisplay
                    var loadedDays = state.loadedDays
                    // A null current URL never equals the new one, so it counts as changed.
                    val areEqual = imageUrl.equals(currentUrl)
                    if (!areEqual && loadedDays != null && !loadedDays.isEmpty()) {
                        val list = ArrayList<DailyPlanDay>(
                            loadedDays.size
                        )
                        for (day in loadedDays) {
                            val recipes = day.recipes
                            val updatedRecipes = ArrayList<DailyPlanRecipeUIState>()
                            for (recipe in recipes) {
                                updatedRecipes.add(
                                    recipe.copyWithProfileImageUrl(
                                        profileImageUrl = imageUrl
                                    )
                                )
                            }
                            val id = day.id
                            val heading = day.heading
                            val date = day.date
                            // Each day keeps its id, heading and date and gets only the recipe
                            // copies carrying the new image URL.
                            val dayPlan = DailyPlanDay(id, heading, updatedRecipes, date)
                            list.add(dayPlan)
                        }
                        loadedDays = list
                    }
                    if (!areEqual && days != null && !days.isEmpty()) {
                        val list = ArrayList<WeekCalendarDayState>(
                            days.size
                        )
                        for (dayState in days) {
                            val recipes = dayState.recipes
                            val updatedRecipes = ArrayList<DailyPlanRecipeUIState>()
                            for (recipe in recipes) {
                                updatedRecipes.add(
                                    recipe.copyWithProfileImageUrl(
                                        profileImageUrl = imageUrl
                                    )
                                )
                            }
                            val weekCalendarDayState = dayState.copy(recipes = updatedRecipes)
                            list.add(weekCalendarDayState)
                        }
                        days = list
                    }
                    val updated = state.copy(
                        profileImageUrl = imageUrl,
                        loadedDays = loadedDays,
                        daysToDisplay = days
                    )
                    // On failure the loop restarts from a fresh read, so the copies above are
                    // recomputed against the newer state.
                    if (stateFlow.compareAndSet(current, updated)) return Unit
                }
            }
            16 -> {
                // Uses the same retry loop as index 15. Each day is copied with the new privileges
                // only when they differ and days are present, but the top-level privileges are
                // always replaced.
                val stateFlow = (primary as DateRangeContext).uiState
                val model = secondary as RecipePrivilegesViewModel?
                while (true) {
                    val current = stateFlow.getValue()
                    val state = current as WeekCalendarState
                    val privileges = state.recipePrivileges
                    var days = state.daysToDisplay
                    if (privileges != model && days != null && !days.isEmpty()) {
                        val list = ArrayList<WeekCalendarDayState>(
                            days.size
                        )
                        for (dayState in days) {
                            val weekCalendarDayState = dayState.copy(recipePrivileges = model!!)
                            list.add(weekCalendarDayState)
                        }
                        days = list
                    }
                    val updated = state.copy(recipePrivileges = model!!, daysToDisplay = days)
                    if (stateFlow.compareAndSet(current, updated)) return Unit
                }
            }
            else -> {
                // Handles every index not matched above. Both loadedDays and daysToDisplay are
                // derived from one snapshot, so the two stay consistent, and the loop retries if
                // the flow changed in between.
                val context = primary as DateRangeContext
                val stateFlow = context.uiState
                val list = secondary as List<*>
                while (true) {
                    val current = stateFlow.getValue()
                    val state = current as WeekCalendarState
                    val loadedDays = context.dayMapper.map(state.profileImageUrl, list)
                    val updated = state.copy(
                        loadedDays = loadedDays,
                        daysToDisplay = context.daysBuilder.build(loadedDays, state.displayedWeeks, state.recipePrivileges, state.endOfWeekDay)
                    )
                    if (stateFlow.compareAndSet(current, updated)) return Unit
                }
            }
        }
    }
}
