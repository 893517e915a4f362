/*
 * Holds a single one-argument function object whose integer case picks one of many unrelated
 * behaviours, using four captured slots as that case's inputs and the call argument as its target.
 * Most cases cast the slots to concrete types and either forward them to a top-level handler or
 * run a short inline routine. The inline routines fill lazy lists, step animation frames, register
 * event sinks, start text input, update a web view, keep a capped store of recent values, and
 * finish navigation and share actions. The three secondary constructors only reorder their
 * arguments into the four slots, so a slot's meaning depends on the case alone.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$decorateEntry$lambda$1$0$0$$inlined$onDispose$1`

import com.evromex.android.foryou.presentation.tiles.`RecommendationTileSectionKt$RecommendationItem$lambda$0$0$0$$inlined$itemsIndexed$default$2`
import com.evromex.android.foryou.presentation.tiles.`RecommendationTileSectionKt$RecommendationItem$lambda$0$0$0$$inlined$itemsIndexed$default$3`
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`CookingActivitiesKt$ContentState$lambda$0$0$$inlined$items$default$1`
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`CookingActivitiesKt$ContentState$lambda$0$0$$inlined$items$default$3`
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`CookingActivitiesKt$ContentState$lambda$0$0$$inlined$items$default$4`
import com.evromex.android.myweek.presentation.dailyplan.`DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$1`
import com.evromex.android.myweek.presentation.dailyplan.`DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$2`
import com.evromex.android.myweek.presentation.dailyplan.`DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$3`
import com.evromex.android.myweek.presentation.dailyplan.`DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$4`
import com.evromex.android.myweek.presentation.ui.`RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$1`
import com.evromex.android.myweek.presentation.ui.`RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$2`
import com.evromex.android.myweek.presentation.ui.`RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$3`
import com.evromex.android.myweek.presentation.ui.`RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$4`
import com.evromex.android.planner.presentation.list.composables.`RecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$1`
import com.evromex.android.planner.presentation.list.composables.`RecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$3`
import com.evromex.android.planner.presentation.list.composables.`RecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$4`
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.handleUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.handleFlexOptionError
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.invokeSliderItems
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.onUriResult
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.handleUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.handleUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.finishWithErrorToast
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.addMealTimeSelectionLambda

import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [case]; the four captured values are
 * interpreted differently for each case.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val case: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Maps list to first, otherCallback to second, callback to third and extra to fourth. The two
     * callbacks swap places, so a case that reads second and third must match this order.
     */
    constructor(list: List<*>, callback: Function1<*, *>, otherCallback: Function<*>, extra: Any?, case: Int) :
        this(case, list, otherCallback, callback, extra)

    /**
     * Puts the function argument in the third slot and keeps the other three values in their own
     * positions, so the callback lands where cases such as 1, 3 and 7 read a Function1 from third.
     */
    constructor(callback: Function1<*, *>, first: Any?, second: Any?, fourth: Any?, case: Int) :
        this(case, first, second, callback, fourth)

    /**
     * Fixes the case to 19 and moves the shared flag into the fourth slot, which is where case 19
     * reads the BooleanRef that it sets before pushing the route entry.
     */
    constructor(finished: Ref.BooleanRef, controller: RouteController, destination: RouteNode, arguments: Bundle?) :
        this(19, controller, destination, arguments, finished)

    /**
     * Each branch casts the captured slots and the argument to the types that case expects, so a
     * mismatched construction fails with ClassCastException only when invoked. Most branches
     * return Unit and case 13 returns null. Cases 5, 9 and 15 return an onDispose object, and the
     * forwarding cases return whatever their handler returns.
     */
    override fun invoke(o: Any?): Any? {
        when (case) {
            // Runs once per animation frame and keeps the value inside bounds. If clampToBounds
            // returns 100 for a frame value of 120, both the internal and end states get 100 and
            // the animation is cancelled.
            0 -> {
                val animatable = first as AnimatedValue
                val endState = second as AnimationStateHolder
                val onUpdate = third as Function1<Any?, Any?>?
                val clamped = fourth as Ref.BooleanRef
                val scope = o as AnimationFrameScope
                val internalState = animatable.internalState
                androidx.compose.animation.core.e.j(scope, internalState)
                val frameValue = scope.valueState
                // The frame value is compared with its clamped form, so any difference at all
                // means the frame went past the bounds.
                val clampedValue = AnimatedValue.clampToBounds(animatable, frameValue.value)
                if (clampedValue != frameValue.value) {
                    internalState.valueState.value = clampedValue
                    endState.valueState.value = clampedValue
                    // The listener runs only after both states hold the clamped value, so it never
                    // sees the out-of-range frame.
                    onUpdate?.invoke(animatable)
                    scope.cancelAnimation()
                    // The shared flag lets the code that started the animation tell that it
                    // stopped because of clamping rather than reaching its end.
                    clamped.element = true
                } else {
                    onUpdate?.invoke(animatable)
                }
                return Unit
            }

            // Forwards the four callbacks in slot order together with the approach-selection
            // event.
            1 -> return handleUiEvent(
                first as Function0<Unit>,
                second as Function0<Unit>,
                third as Function1<Any?, Unit>,
                fourth as Function1<Any?, Unit>,
                o as ApproachSelectionUiEvent,
            )

            // The third slot here must be the BMI view model rather than a callback, unlike the
            // surrounding forwarding cases.
            2 -> return handleUiEvent(
                first as Function0<Unit>,
                second as Function0<Unit>,
                third as BmiViewModel,
                fourth as Function0<Unit>,
                o as BmiUiEvent,
            )

            // Adds one lazy-list item per activity. The key argument is null, so items are
            // identified by position, and each item's content receives the list and all three
            // callbacks.
            3 -> {
                val activities = first as List<Any?>
                val pairCallback = second as Function2<Any?, Any?, Unit>
                val firstCallback = third as Function1<Any?, Unit>
                val secondCallback = fourth as Function1<Any?, Unit>
                val listBuilder = o as LazyListBuilder
                val contentTypeOf = `CookingActivitiesKt$ContentState$lambda$0$0$$inlined$items$default$1`.INSTANCE
                val size = activities.size
                val contentType = `CookingActivitiesKt$ContentState$lambda$0$0$$inlined$items$default$3`(contentTypeOf, activities)
                val content = `CookingActivitiesKt$ContentState$lambda$0$0$$inlined$items$default$4`(
                    activities, pairCallback, firstCallback, secondCallback,
                )
                // Wraps the item content in a restartable lambda with a fixed group key, marked as
                // tracked, before handing it to the list builder. Cases 8, 22 and 23 use the same
                // wrapping.
                val itemContent = RestartableLambda(802480018, true, content)
                (listBuilder as LazyListBuilderImpl).items(size, null, contentType, itemContent)
                return Unit
            }

            // Registers a handler and its scope in the sink map under sinkKey, but refuses when
            // any existing key already has the same topic at version 1.
            4 -> {
                val topic = first as EventTopic
                val sinkKey = second as EventSinkKey
                val handler = third as EventHandler
                val sinkScope = fourth as EventSinkScope
                val sinks = o as MutableMap<Any?, Any?>
                // Every key in the map must be an EventSinkKey, or iteration fails on the cast.
                // The scan only checks version 1 on existing keys, whatever version the new key
                // has.
                for (existing in sinks.keys as Set<EventSinkKey>) {
                    if (existing.topic == topic && existing.version == 1) {
                        // The exception is thrown before the map is written, so a rejected
                        // registration leaves the map unchanged.
                        throw IllegalStateException("Event sink for topic $topic and version 1 already exists")
                    }
                }
                sinks[sinkKey] = EventSinkRegistry.Entry(handler, sinkScope)
                return Unit
            }

            // Starts a platform text-input session only while the field has focus. It returns the
            // same kind of dispose object whether or not a session was started.
            5 -> {
                val inputState = first as TextFieldInputState
                val inputController = second as TextInputController
                val editorValue = third as EditorValue
                val keyboardConfig = fourth as KeyboardConfig
                if (inputState.hasFocus()) {
                    val editProcessor = inputState.editProcessor
                    val valueChangeHandler = inputState.valueChangeHandler
                    val imeActionHandler = inputState.imeActionHandler
                    // The callback is built around an empty ref because the session does not exist
                    // yet. The ref is filled after startInput, so the callback can reach the
                    // session later.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val callback = InputCallback(editProcessor, valueChangeHandler, sessionRef, 11)
                    val platformInput = inputController.platformInput
                    // Input must start before the session object is created and published. The
                    // controller, the ref and the input state then all point at the same session.
                    platformInput.startInput(editorValue, keyboardConfig, callback, imeActionHandler)
                    val session = ActiveInputSession(inputController, platformInput)
                    inputController.currentSession.set(session)
                    sessionRef.element = session
                    inputState.inputSession = session
                }
                return `CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`()
            }

            // Brings an existing web view in line with the current page config and records the
            // view in webViewHolder on every call.
            6 -> {
                val actionDelegate = first as WebActionDelegate
                val config = second as WebPageConfig
                val loadedRequest: ValueHolder = third as MutableValueHolder
                val webViewHolder = fourth as MutableValueHolder
                val view = o as EvromexWebView
                // Identity comparison keeps an equal but distinct delegate from replacing the one
                // already set.
                if (view.actionDelegate !== actionDelegate) {
                    view.actionDelegate = actionDelegate
                }
                val considerToolbar = config.considerToolbarForTopInset
                val headers = config.headers
                val url = config.url
                view.setShouldConsiderToolbarForTopInset(considerToolbar)
                val userAgent = config.userAgent
                // A null user agent leaves the view's current string as it is. A non-null one is
                // written only when it differs.
                if (userAgent != null && view.settings.userAgentString != userAgent) {
                    view.settings.userAgentString = userAgent
                }
                // The request is the url paired with its headers. For example, the same url with
                // one header changed compares unequal and triggers a reload.
                val request = url to headers
                // Reload only when the url/headers pair differs from the last loaded one
                if (loadedRequest.value as Pair<*, *>? != request) {
                    // The headers are copied into a mutable map for loadUrl, and the recorded pair
                    // is updated only after the load call.
                    view.loadUrl(url, headers.toMutableMap())
                    (loadedRequest as MutableValueHolder).value = request
                }
                webViewHolder.value = view
                return Unit
            }

            // The argument order here differs from the slot order: third goes first, then first,
            // second and the fourth-slot String.
            7 -> return handleUiEvent(
                third as Function1<Any?, Unit>,
                first as Function1<Any?, Unit>,
                second as Function1<Any?, Unit>,
                fourth as String,
                o as DailyGuidanceUiEvent,
            )

            // Like case 3, but keys come from ListKeyLambda over the entries, so items keep their
            // identity when entries move. The content also receives the selected-state holder.
            8 -> {
                val entries = first as List<Any?>
                val firstCallback = third as Function1<Any?, Unit>
                val pairCallback = second as Function2<Any?, Any?, Unit>
                val selectedState = fourth as ValueHolder
                val listBuilder = o as LazyListBuilder
                val keyOf = ListKeyLambda(21)
                val contentTypeOf = `DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$1`.INSTANCE
                val size = entries.size
                val key = `DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$2`(keyOf, entries)
                val contentType = `DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$3`(contentTypeOf, entries)
                val content = `DailyPlanTabKt$DailyPlanList$lambda$2$0$$inlined$items$default$4`(
                    entries, firstCallback, pairCallback, selectedState,
                )
                val itemContent = RestartableLambda(802480018, true, content)
                (listBuilder as LazyListBuilderImpl).items(size, key, contentType, itemContent)
                return Unit
            }

            // Records the entry key as active and returns a dispose object that captures the same
            // set, key, other-key set and holder. Adding a key already in the set leaves the set
            // unchanged.
            9 -> {
                val activeKeys = first as MutableSet<Any?>
                val key = second
                val otherKeys = third as Set<Any?>
                val holder = fourth as MutableValueHolder
                activeKeys.add(key)
                return `DecoratedNavEntriesKt$decorateEntry$lambda$1$0$0$$inlined$onDispose$1`(activeKeys, key, otherKeys, holder)
            }

            // Adds one lazy-list item per row, with default key and content type, and each item
            // renders through RowContentLambda.
            10 -> {
                val rows = first as Sequence<Any?>
                val firstValue = second as SnapshotValue
                val secondValue = third as SnapshotValue
                val controller = fourth as ListController
                val listBuilder = o as LazyListBuilder
                // The count is taken by walking the whole sequence into a list, and the same
                // sequence object is passed to the row content as well.
                val size = rows.toList().size
                val rowContent = RowContentLambda(2, firstValue, secondValue, controller, rows)
                LazyListBuilder.itemsWithDefaults(listBuilder, size, RestartableLambda(-656255577, true, rowContent))
                return Unit
            }

            // Forwards the callback, message text and two holders along with the error string
            // received.
            11 -> return handleFlexOptionError(
                first as Function2<Any?, Any?, Unit>,
                second as String,
                third as MutableValueHolder,
                fourth as MutableValueHolder,
                o as String,
            )

            // Delegates building the slider items to invokeSliderItems with the list builder as
            // the last argument.
            12 -> return invokeSliderItems(
                first as List<Any?>,
                second as MutableValueHolder,
                third as Function1<Any?, Unit>,
                fourth as Function1<Any?, Unit>,
                o as LazyListBuilder,
            )

            // Stores a string in a named group of the preference map while keeping a running count
            // and the most recently stored value. The stored sets are always replaced with copies
            // rather than changed in place.
            13 -> {
                val store = first as RecentValuesStore
                val value = second as String
                val groupName = third as String
                val groupKey = fourth as PreferenceMap.Key
                val preferences = o as MutablePreferenceMap
                val zero: Long = 0L
                // Repeating the last stored value does not change the count. It only moves the
                // value into this group if findKeyContaining reports it under a different group
                // name.
                if ((PreferenceReads.getOrDefault(preferences, RecentValuesStore.LAST_VALUE_KEY, "") as String) == value) {
                    val currentKey = store.findKeyContaining(preferences, value)
                    if (currentKey != null && currentKey.name != groupName) {
                        // Removal and re-insert happen together under the store's lock, so another
                        // writer does not see the value missing from both groups.
                        synchronized(store) {
                            store.removeValue(preferences, value)
                            val values = HashSet<Any?>(
                                PreferenceReads.getOrDefault(preferences, groupKey, HashSet<Any?>()) as Collection<Any?>
                            )
                            values.add(value)
                            preferences.set(groupKey, values)
                        }
                    }
                } else {
                    val countKey = RecentValuesStore.COUNT_KEY
                    var count = PreferenceReads.getOrDefault(preferences, countKey, zero) as Long
                    // Eviction runs only when the next count would equal exactly 30. For example,
                    // a stored count of 29 evicts one value and drops to 28, then the addition
                    // below writes 29 again.
                    if (count + 1L == 30L) {
                        // At the limit, drop the smallest stored value across all groups
                        synchronized(store) {
                            // The count is read again inside the lock, and the new count is
                            // derived from that second read rather than from the earlier one.
                            val storedCount = PreferenceReads.getOrDefault(preferences, countKey, zero) as Long
                            var oldestGroup = ""
                            var oldestGroupValues: Set<Any?> = HashSet<Any?>()
                            var oldest: String? = null
                            for ((entryKey, entryValue) in preferences.asMap()) {
                                if (entryValue is Set<*>) {
                                    for (element in entryValue as Set<String>) {
                                        // Elements not smaller than the current candidate are
                                        // skipped, so on ties the first one found is kept. For
                                        // example, "a1" wins over "b2".
                                        if (oldest != null && oldest.compareTo(element) <= 0) {
                                            continue
                                        }
                                        oldestGroup = (entryKey as PreferenceMap.Key).name
                                        oldest = element
                                        oldestGroupValues = entryValue as Set<Any?>
                                    }
                                }
                            }
                            // The group that held the evicted value is rewritten as a string-set
                            // key named after that group, minus the evicted element.
                            val remaining = HashSet<Any?>(oldestGroupValues)
                            remaining.remove(oldest)
                            val oldestKey = PreferenceKeys.stringSetKey(oldestGroup)
                            preferences.set(oldestKey, remaining)
                            count = storedCount - 1L
                            preferences.putValue(RecentValuesStore.COUNT_KEY, count)
                        }
                    }
                    // The new value joins the caller's group even after an eviction. The count and
                    // the last-value marker are written afterwards, so the next call with the same
                    // value takes the first branch.
                    val values = HashSet<Any?>(
                        PreferenceReads.getOrDefault(preferences, groupKey, HashSet<Any?>()) as Collection<Any?>
                    )
                    values.add(value)
                    preferences.set(groupKey, values)
                    preferences.putValue(RecentValuesStore.COUNT_KEY, count + 1L)
                    preferences.putValue(RecentValuesStore.LAST_VALUE_KEY, value)
                }
                return null
            }

            // Steps every animation of a repeating transition for one frame. Play time comes from
            // the last-frame holder when it has a value and from this frame's time otherwise.
            14 -> {
                val lastFrameHolder: ValueHolder = first as MutableValueHolder
                val transition = second as RepeatingTransition
                val durationScale = third as Ref.FloatRef
                val scope = fourth as TaskScope
                val frameTimeNanos = o as Long
                val lastFrame = lastFrameHolder.value as ValueHolder?
                val playTimeNanos = if (lastFrame != null) (lastFrame.value as Number).toLong() else frameTimeNanos
                val startTimeNanos = transition.startTimeNanos
                val animations = transition.animations
                // Restart all animations when not started yet or when the duration scale changed
                if (startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != androidx.compose.animation.core.e.i(scope.coroutineContext)
                ) {
                    // Restarting stores this frame's time as the start and flags every entry so
                    // that each one takes a fresh offset below.
                    transition.startTimeNanos = frameTimeNanos
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as RepeatingTransition.AnimationEntry).restartPending = true
                    }
                    durationScale.element = androidx.compose.animation.core.e.i(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of zero means no animation: every entry jumps to its target and stays
                // flagged for restart, and isRunning is not updated.
                if (scale == 0.0f) {
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val entry = content[index] as RepeatingTransition.AnimationEntry
                        val targetValue = entry.animation.targetValue
                        entry.valueState.value = targetValue
                        entry.restartPending = true
                    }
                } else {
                    // Elapsed transition time is divided by the scale. For example, a start of
                    // 1_000_000, play time of 3_000_000 and scale 2.0 give 1_000_000.
                    val playTime = ((playTimeNanos - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val entry = content[index] as RepeatingTransition.AnimationEntry
                        if (!entry.isFinished) {
                            entry.`this$0`.childRefreshNeeded.value = false
                            // A flagged entry takes the current play time as its zero point, so it
                            // begins from its own start rather than the transition's.
                            if (entry.restartPending) {
                                entry.restartPending = false
                                entry.playTimeOffsetNanos = playTime
                            }
                            val elapsed = playTime - entry.playTimeOffsetNanos
                            val frameValue = entry.animation.valueAt(elapsed)
                            entry.valueState.value = frameValue
                            // Finished entries are no longer sampled, but they still count toward
                            // allFinished, so isRunning turns false only once every entry has
                            // finished.
                            entry.isFinished = entry.animation.isFinishedAt(elapsed)
                        }
                        if (!entry.isFinished) {
                            allFinished = false
                        }
                    }
                    transition.isRunning.value = !allFinished
                }
                return Unit
            }

            // Installs a prefetch handle factory built from the item factory, subcompose state and
            // runner. It returns a dispose object holding the prefetch state.
            15 -> {
                val prefetchState = first as LayoutPrefetchState
                val itemContentFactory = second as ItemContentFactory
                val subcomposeState = third as SubcomposeState
                val prefetchRunner = fourth as PrefetchRunner
                prefetchState.handleFactory = PrefetchHandleFactory(itemContentFactory, subcomposeState, prefetchRunner)
                return `LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`(prefetchState)
            }

            // Passes the third-slot callback first, then the task scope, context and two-argument
            // callback, followed by the picked Uri, which may be null.
            16 -> return onUriResult(
                third as Function1<Any?, Unit>,
                first as TaskScope,
                second as Context,
                fourth as Function2<Any?, Any?, Unit>,
                o as Uri?,
            )

            // Runs for each frame of a scroll animation. The animated value is the total wanted so
            // far, and consumed holds how much has already been scrolled.
            17 -> {
                val consumed = first as Ref.FloatRef
                val scrollHandler = second as ScrollHandler
                val target = third as ScrollTarget
                val shouldStop = fourth as StopCondition
                val scope = o as AnimationFrameScope
                // For example, an animated value of 50 with 30 consumed asks to scroll 20 more.
                val delta = (scope.valueState.value as Number).toFloat() - consumed.element
                if (!FloatChecks.isNegligible(delta)) {
                    // If scrollBy uses less than was asked, for example 12 of 20, the leftover of
                    // 8 is not negligible. The animation is cancelled and consumed stays
                    // unchanged.
                    if (!FloatChecks.isNegligible(delta - scrollHandler.scrollBy(target, delta))) {
                        scope.cancelAnimation()
                        return Unit
                    }
                    consumed.element += delta
                }
                // The stop condition is checked on every frame, even when the delta was negligible
                // and nothing was scrolled.
                if (shouldStop.invoke(consumed.element) as Boolean) {
                    scope.cancelAnimation()
                }
                return Unit
            }

            // Runs after an action succeeds: it logs, applies an optional result code to the host,
            // optionally launches the app-rating action, then completes the action.
            18 -> {
                val resultCode = first as Int?
                val screen = second as ActionScreen
                val activity = third as HostActivity
                val actionId = fourth as String
                val showRatingScreen = o as Boolean
                AppLogger.root.debug("on action success")
                // A null result code skips the host update entirely rather than applying a
                // default.
                if (resultCode != null) {
                    HostActions.applyResultCode(screen.host, resultCode)
                }
                if (showRatingScreen) {
                    ActionScreen.launchActionWithDefaults(
                        screen, "com.garrorio.evromex.ACTION_START_APP_RATING", null, 0, activity, null, 0, null, null, 246,
                    )
                }
                // Completion comes last, so it follows any rating launch.
                screen.completeAction(actionId)
                return Unit
            }

            // The flag is set before the entry is pushed, so code that checks it sees the
            // navigation as done even if pushEntry throws.
            19 -> {
                val finished = fourth as Ref.BooleanRef
                val controller = first as RouteController
                val destination = second as RouteNode
                val arguments = third as Bundle?
                val entry = o as RouteEntry
                finished.element = true
                controller.pushEntry(destination, arguments, entry, emptyList())
                return Unit
            }

            // Attaches a tracking event for a pressed system notification to the intent. Any of
            // the four ids may be null and is passed on as is.
            20 -> {
                val firstId = first as String?
                val secondId = second as String?
                val thirdId = third as String?
                val fourthId = fourth as String?
                val intent = o as Intent
                IntentExtras.putTrackingEvent(
                    intent,
                    NotificationTrackingEvent(
                        firstId, secondId, thirdId, fourthId, "notification_system_notification_pressed", false, 32, null,
                    ),
                )
                return Unit
            }

            // Forwards the close action, navigator, destination and holder together with the error
            // text received.
            21 -> return finishWithErrorToast(
                first as Function0<Unit>,
                second as OverviewNavigator,
                third as OverviewDestination,
                fourth as MutableValueHolder,
                o as String,
            )

            // Adds keyed recipe items, then one extra item after them, so the trailing action
            // always appears after the last recipe.
            22 -> {
                val recipes = first as List<Any?>
                val pairCallback = second as Function2<Any?, Any?, Unit>
                val otherPairCallback = third as Function2<Any?, Any?, Unit>
                val trailingAction = fourth as Function0<Unit>
                val rowBuilder = o as LazyListBuilder
                // RowKeyLambda derives each item key from the recipes list, much as ListKeyLambda
                // does in case 8.
                val keyOf = RowKeyLambda(27)
                val contentTypeOf = `RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$1`.INSTANCE
                val size = recipes.size
                val key = `RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$2`(keyOf, recipes)
                val contentType = `RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$3`(contentTypeOf, recipes)
                val content = `RecipeRecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$4`(
                    recipes, pairCallback, otherPairCallback,
                )
                val itemContent = RestartableLambda(802480018, true, content)
                val builder = rowBuilder as LazyListBuilderImpl
                builder.items(size, key, contentType, itemContent)
                val trailingItem = TrailingItemLambda(2, trailingAction)
                // The trailing item uses default key and content type and is wrapped in its own
                // restartable lambda.
                LazyListBuilder.itemWithDefaults(builder, null, RestartableLambda(500438836, true, trailingItem), 3)
                return Unit
            }

            // Same shape as case 22 but without keys, so recipes are identified by position. Note
            // that the content receives the third slot before the second.
            23 -> {
                val recipes = first as ArrayList<Any?>
                val firstCallback = third as Function1<Any?, Unit>
                val secondCallback = second as Function1<Any?, Unit>
                val trailingAction = fourth as Function0<Unit>
                val rowBuilder = o as LazyListBuilder
                val contentTypeOf = `RecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$1`.INSTANCE
                val size = recipes.size
                val contentType = `RecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$3`(contentTypeOf, recipes)
                val content = `RecommendationBottomSheetKt$RecommendationSheetContent$lambda$0$0$0$$inlined$items$default$4`(
                    recipes, firstCallback, secondCallback,
                )
                val itemContent = RestartableLambda(802480018, true, content)
                val builder = rowBuilder as LazyListBuilderImpl
                builder.items(size, null, contentType, itemContent)
                // TrailingItemLambda is built with a different case number than in case 22, and
                // the trailing item is added after all recipe items.
                val trailingItem = TrailingItemLambda(3, trailingAction)
                LazyListBuilder.itemWithDefaults(builder, null, RestartableLambda(540230396, true, trailingItem), 3)
                return Unit
            }

            // Adds one indexed item per tile with no key. The content receives the tile list twice
            // along with the config and both callbacks.
            24 -> {
                val tiles = first as List<Any?>
                val config = second as TileConfig
                val pairCallback = third as Function2<Any?, Any?, Unit>
                val otherPairCallback = fourth as Function2<Any?, Any?, Unit>
                val rowBuilder = o as LazyListBuilder
                val size = tiles.size
                val contentType = `RecommendationTileSectionKt$RecommendationItem$lambda$0$0$0$$inlined$itemsIndexed$default$2`(tiles)
                val content = `RecommendationTileSectionKt$RecommendationItem$lambda$0$0$0$$inlined$itemsIndexed$default$3`(
                    tiles, tiles, config, pairCallback, otherPairCallback,
                )
                val itemContent = RestartableLambda(2039820996, true, content)
                (rowBuilder as LazyListBuilderImpl).items(size, null, contentType, itemContent)
                return Unit
            }

            // Shares a link. When an image url is present it shares with a resized image, and
            // otherwise it shares the fallback text with the link.
            25 -> {
                val imageUrl = first as String?
                val shareHelper = (second as ShareController).shareHelper
                val activity = third as HostActivity
                val fallbackText = fourth as String
                val sharingUrl = o as String
                if (imageUrl != null) {
                    // The image url is passed through the resize helper with a fixed "200x166"
                    // size before sharing.
                    shareHelper.shareWithImage(activity, sharingUrl, ImageUrls.resize(imageUrl, "200x166", null))
                } else {
                    // The loading view is hidden only on the text path, and that happens before
                    // the text is shared.
                    activity.updateLoadingView(false)
                    shareHelper.shareText(null, fallbackText, sharingUrl)
                }
                return Unit
            }

            // Handles a toolbar menu click: run the item's action, close the menu session when
            // allowed, then pass the menu item to the selection object.
            26 -> {
                val action = first as Function0<Any?>
                val closeCondition = second as Function0<Any?>?
                val selectionManager = third as androidx.compose.foundation.text.input.internal.selection.b
                val menuItem = fourth as ToolbarMenuItem
                val session = o as MenuSession
                // The action runs before the close check, so the condition can depend on what the
                // action did.
                action.invoke()
                // Without a condition the session is always closed
                if (if (closeCondition != null) closeCondition.invoke() as Boolean else true) {
                    session.close()
                }
                // This call comes last, after the session may have been closed.
                selectionManager.D(menuItem)
                return Unit
            }

            else -> return addMealTimeSelectionLambda(
                first as TaskScope,
                second as androidx.compose.material3.u1,
                third as Function1<Any?, Unit>,
                fourth as Function0<Unit>,
                o as UseCaseMealTimes,
            )
        }
    }
}
