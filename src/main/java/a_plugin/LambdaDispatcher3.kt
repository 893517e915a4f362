/*
 * Implements a one-argument function object whose behaviour is fixed at construction by an integer
 * case index, with three captured values held in primary, secondary and tertiary. Each call to
 * invoke casts those captures and the argument to the types its case expects. It then either runs
 * the body inline or forwards everything to a screen-level helper. The cases cover lifecycle
 * observer registration, storing login data, adding lazy list items, scroll and fling handling,
 * text highlight drawing, layer transforms and UI event forwarding. The secondary constructors
 * reorder their parameters into the three slots, so each case finds its values where it reads
 * them.
 */
package a_plugin

import androidx.compose.material3.internal.`AccessibilityServiceStateProvider_androidKt$ObserveState$lambda$12$lambda$11$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleEventEffect$lambda$1$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.navigationevent.compose.`NavigationEventHandlerKt$NavigationEventHandler$lambda$16$lambda$15$$inlined$onDispose$1`
import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`NotificationsKt$Content$lambda$0$0$$inlined$items$default$1`
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`NotificationsKt$Content$lambda$0$0$$inlined$items$default$2`
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`NotificationsKt$Content$lambda$0$0$$inlined$items$default$3`
import com.evromex.android.foundation.presentation.notificationcenter.view.composable.`NotificationsKt$Content$lambda$0$0$$inlined$items$default$4`
import com.evromex.android.recipe.presentation.alternative.`AlternativeRecipePresentationKt$AlternativeRecipePresentation$lambda$0$0$0$$inlined$itemsIndexed$default$2`
import com.evromex.android.recipe.presentation.alternative.`AlternativeRecipePresentationKt$AlternativeRecipePresentation$lambda$0$0$0$$inlined$itemsIndexed$default$3`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceCardKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionsListKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightUiEvent
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Single-argument function that runs one of several captured bodies, chosen by [caseIndex].
 */
class LambdaDispatcher3(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Chooses a branch by caseIndex and casts the captures and arg to what that branch needs. A
     * capture of the wrong type fails with ClassCastException on the first cast that does not fit.
     * Generic casts such as function types are unchecked and only fail when the value is later
     * used. Most branches return Unit. Cases 0, 19, 20 and 26 instead return the onDispose object
     * they build, and case 25 returns an offset.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        // Wraps observer in an ObserverDispatcher and adds it to the host's current lifecycle. The
        // result is the onDispose object holding onLeave, the host and that same wrapper, so the
        // disposer refers to the exact instance that was added.
        0 -> {
            val host = primary as LifecycleHost
            val observer = secondary as (Any?) -> Any?
            val onLeave = tertiary as () -> Any?
            val key = ObserverDispatcher(observer, 0)
            host.currentLifecycle().addObserver(key)
            `AccessibilityServiceStateProvider_androidKt$ObserveState$lambda$12$lambda$11$$inlined$onDispose$1`(onLeave, host, key)
        }
        // Stores the results of a login into user storage, where arg must be both a UserDataScope
        // and a UserDataWriter.
        1 -> {
            val authResult = primary as AuthTokens
            val token = secondary as String
            val loginType = tertiary as String?
            val storage = arg as UserDataScope
            val writer = storage as UserDataWriter
            // The expiration is stored as its toString text, so whoever reads it must parse it
            // back into a number.
            writer.write(UserDataKey.ACCESS_TOKEN_EXPIRATION_TIMESTAMP_MILLIS, authResult.accessTokenExpiration.toString())
            writer.write(UserDataKey.REFRESH_TOKEN, authResult.refreshToken)
            writer.write(UserDataKey.WEBSESSION_TOKEN, token)
            // A null login type skips this write entirely, so no empty value is stored for that
            // key.
            if (loginType != null) {
                writer.write(UserDataKey.LOGIN_TYPE, loginType)
            }
            val user = authResult.profile
            // Profile fields are written only when a profile is present. With no profile, this
            // call writes just the token entries and the optional login type.
            if (user != null) {
                writer.write(UserDataKey.EMAIL, user.email)
                writer.write(UserDataKey.FAMILY_NAME, user.familyName)
                writer.write(UserDataKey.GIVEN_NAME, user.givenName)
                writer.write(UserDataKey.DCID, user.dcid)
                writer.write(UserDataKey.ROLES, user.roles)
                writer.write(UserDataKey.COUNTRY_OF_RESIDENCE, user.countryOfResidence)
            }
            Unit
        }
        // Forwards to the adjust-weight event handler, taking tertiary as the no-argument
        // callback, secondary as the one-argument callback and primary as the text.
        2 -> AdjustWeightScreenKt.handleAdjustWeightUiEvent(tertiary as () -> Unit, secondary as (Any?) -> Any?, primary as String, arg as AdjustWeightUiEvent)
        // Registers one lazy list item per step, so a list of 4 steps adds 4 items. It passes null
        // in the key slot and supplies content type and item content built from the step list.
        3 -> {
            val steps = primary as List<*>
            val onLeftClicked = secondary as (Any?, Any?) -> Any?
            val onRightClicked = tertiary as (Any?, Any?) -> Any?
            val count = steps.size
            val contentType = `AlternativeRecipePresentationKt$AlternativeRecipePresentation$lambda$0$0$0$$inlined$itemsIndexed$default$2`(steps)
            val itemContent = `AlternativeRecipePresentationKt$AlternativeRecipePresentation$lambda$0$0$0$$inlined$itemsIndexed$default$3`(
                steps,
                steps,
                onLeftClicked,
                onRightClicked,
            )
            // Wraps the item content in a RestartableLambda with a fixed number and true flag; the
            // same wrapper is handed over for every item.
            val composable = RestartableLambda(2039820996, true, itemContent)
            (arg as LazyItemsContent).addItems(count, null, contentType, composable)
            Unit
        }
        // Sets a labeled semantics action on the receiver, using the string in primary as the
        // label and an action built from the secondary and tertiary captures.
        4 -> {
            val recipeUrl = primary as String
            val mealPlannerPlugin = secondary as ActionScope
            val appPreferences = tertiary as ActionState
            val receiver = arg as SemanticsScope
            val action = androidx.compose.material3.internal.g(mealPlannerPlugin, appPreferences)
            val semanticsProperties = androidx.compose.ui.semantics.b.a
            receiver.set(SemanticsActionKeys.labeledAction, LabeledAction(recipeUrl, action))
            Unit
        }
        // Forwards a chapter UI event. tertiary is the first callback, primary the chapter view
        // model and secondary the second callback, the layout constructor 333 produces.
        5 -> ChapterScreenKt.handleChapterUiEvent(tertiary as () -> Unit, primary as ChapterViewModel, secondary as () -> Unit, arg as ChapterUiEvent)
        // Handles a failure: the selected sort is set back to the option held in secondary, then
        // the throwable is logged with the tertiary string filled into the %s placeholder.
        6 -> {
            val preferencesModule = primary as SortingViewModel
            val listener = secondary as SortOption
            val recipeId = tertiary as String
            val throwable = arg as Throwable
            preferencesModule.selectedSort.update(listener)
            LogFacade.tree.error(throwable, "Save selected sort preference for %s failed", recipeId)
            Unit
        }
        // Runs one fling step. The velocity is turned into a scroll offset, dispatched, and the
        // consumed amount is compared with the velocity.
        7 -> {
            val fling = primary as FlingScrollNode
            val scrollScope = secondary as AnimationJobScope
            val pointerEvent = tertiary as NestedDispatchScope
            val initialVelocity = arg as Float
            // The sign factor is applied both on the way in and on the way out. For example,
            // isForward false and a velocity of 1000 gives flingPx -1000. If the dispatch consumes
            // the full amount, the consumed value maps back to 1000.
            val travelDirectionFactor = if (fling.isForward) 1f else -1f
            val flingPx = travelDirectionFactor * initialVelocity
            val flingDecay = fling.scrollLogic
            val arcLength = flingDecay.reverseIfNeeded(flingDecay.toOffset(flingPx))
            val consumedArcPx = flingDecay.toFloatValue(flingDecay.reverseIfNeeded(pointerEvent.dispatchScroll(ScrollSources.sideEffect, arcLength))) * travelDirectionFactor
            // When less than the velocity is consumed, say 600 of 1000, a cancellation message
            // naming both numbers is passed on together with scrollScope. Equal magnitudes pass
            // without it.
            if (abs(consumedArcPx) < abs(initialVelocity)) {
                kotlinx.coroutines.c.b("Scroll animation cancelled because scroll was not consumed (" + consumedArcPx + " < " + initialVelocity + ')', null, scrollScope)
            }
            Unit
        }
        // Adds an event source to the map under entryKey. Before that, the check throws
        // IllegalStateException if any existing key already has the same topic with version 1,
        // whatever version entryKey itself carries.
        8 -> {
            val topicKey = primary as Topic
            val entryKey = secondary as TopicVersion
            val persistenceState = tertiary as EventSource
            val entries = arg as MutableMap<TopicVersion, Any?>
            check(entries.keys.none { it.topic == topicKey && it.version == 1 }) { "Event source for topic $topicKey and version 1 already exists" }
            entries[entryKey] = persistenceState
            Unit
        }
        // Same registration as case 8, but the value stored is the persisted topic state and the
        // failure message names state instead of event source.
        9 -> {
            val topicKey = primary as Topic
            val entryKey = secondary as TopicVersion
            val persistedState = tertiary as TopicState
            val entries = arg as MutableMap<TopicVersion, Any?>
            check(entries.keys.none { it.topic == topicKey && it.version == 1 }) { "State for topic $topicKey and version 1 already exists" }
            entries[entryKey] = persistedState
            Unit
        }
        // Draws at most one highlight range behind the text. Nothing is drawn at all when there is
        // no layout yet.
        10 -> {
            val state = primary as TextHighlightState
            val sheetState = secondary as TextValueSnapshot
            val scope = tertiary as OffsetMapper
            val scope2 = arg as DrawingScope
            val textState = state.layoutHolder()
            if (textState != null) {
                val textAdapter = scope2.drawingContext().canvas()
                val displayText = (state.selectionRangeState.getValue() as PackedTextRange).packed
                val decoratedTitle = (state.compositionRangeState.getValue() as PackedTextRange).packed
                val textStyle = textState.layoutResult
                val secureTextFieldState = state.highlightPaint
                val secureTextState = state.selectionBackgroundColor
                // Only the first non-collapsed range in the order selection, composition,
                // highlight is drawn. With both a selection and a composition range present, only
                // the selection gets the background colour.
                when {
                    !PackedTextRange.isCollapsed(displayText) -> {
                        secureTextFieldState.setColor(secureTextState)
                        androidx.compose.foundation.text.p.a.a(textAdapter, displayText, scope, textStyle, secureTextFieldState)
                    }
                    !PackedTextRange.isCollapsed(decoratedTitle) -> {
                        // The composition range uses the text's own colour, or the unspecified
                        // colour when none is set, with its alpha scaled by 5/25. A fully opaque
                        // colour with alpha 1.0 becomes 0.2.
                        val textColor = textStyle.layoutInput.style.color()
                        // 16L is the packed value of an unspecified color
                        val defaultColor = if (textColor != 16L) PackedColor(textColor) else null
                        val baseColor = defaultColor?.packed ?: PackedColor.unspecified
                        secureTextFieldState.setColor(
                            PackedColor.copyWithAlpha(PackedColor.alphaOf(baseColor) * (5f / 25f), baseColor),
                        )
                        androidx.compose.foundation.text.p.a.a(textAdapter, decoratedTitle, scope, textStyle, secureTextFieldState)
                    }
                    !PackedTextRange.isCollapsed(sheetState.highlightRange) -> {
                        secureTextFieldState.setColor(secureTextState)
                        androidx.compose.foundation.text.p.a.a(textAdapter, sheetState.highlightRange, scope, textStyle, secureTextFieldState)
                    }
                }
                // The text layout is painted after the chosen highlight so the glyphs appear on
                // top of it; this also runs when every range is collapsed.
                TextLayoutPainter.paint(textAdapter, textStyle)
            }
            Unit
        }
        // Shares the recipe with the tertiary alt text and the arg file, using the recipe name
        // from the view model's sharing info. If that info is null, nothing is shared and no error
        // is raised.
        11 -> {
            val cameraLauncher = primary as CustomerRecipeDetailWebViewFragment
            val imageBytes = secondary as LoadingIndicatorView
            val imageAltText = tertiary as String
            val imageFile = arg as File
            val viewModel = cameraLauncher.sharingViewModel()
            val sharingInfo = viewModel.sharingInfo
            if (sharingInfo != null) {
                viewModel.shareRecipe(imageBytes, sharingInfo.recipeContent.recipeName, imageAltText, imageFile)
            }
            Unit
        }
        // Forwards a guidance answer, passing the answer callback first, then the primary text,
        // the state holder and the answer string in arg.
        12 -> DailyGuidanceCardKt.handleGuidanceAnswer(
            secondary as (String) -> Unit,
            primary as String,
            tertiary as MutableStateHolder,
            arg as String,
        )
        // Forwards a date input UI event using the same callback and view model slots as case 5.
        13 -> DateInputScreenKt.handleDateInputUiEvent(tertiary as () -> Unit, primary as DateInputViewModel, secondary as () -> Unit, arg as DateInputUiEvent)
        // Runs one animation frame of a programmatic scroll. It scrolls by the change since the
        // last frame and keeps the values needed for the next frame.
        14 -> {
            val previousValue = primary as Ref.FloatRef
            val lazyListState = secondary as ScrollPerformer
            val consumed = tertiary as Ref.FloatRef
            val event = arg as AnimationFrameScope
            val currentValue = (event.valueState.getValue() as Number).toFloat()
            // Delta is measured against the value stored after the previous frame. For example,
            // previous 10 and current 25 give a delta of 15.
            val delta = currentValue - previousValue.element
            val consumedDelta = lazyListState.scrollBy(delta)
            // The stored value is re-read from the state after scrolling, so the next frame's
            // delta starts from here.
            previousValue.element = (event.valueState.getValue() as Number).toFloat()
            // The tertiary ref receives the animation's current velocity, which the caller can
            // read once the animation ends.
            consumed.element = (event.velocity() as Number).toFloat()
            // If the scroller absorbs noticeably less than asked, the animation stops. Asking 15
            // and getting 14 leaves a gap of 1, which is over 0.5 and cancels; getting 14.6 does
            // not.
            if (abs(delta - consumedDelta) > 0.5f) {
                event.cancelAnimation()
            }
            Unit
        }
        // Places the content shifted by the drag offset along the node's orientation only.
        15 -> {
            val pageElement = primary as androidx.compose.ui.layout.s
            val scrollState = secondary as AnchoredOffsetNode
            val placeable = tertiary as androidx.compose.ui.layout.v
            val placementScope = arg as androidx.compose.ui.layout.v.a
            // When the check on pageElement holds, the shift is the anchor position of the target
            // value. Otherwise it is the current offset from requireOffset, which fails when no
            // offset is available.
            val translateFactor = if (pageElement.P()) {
                val d = scrollState.dragState.anchors()
                val value = scrollState.dragState.targetValueState.getValue()
                (d as MapAnchors).positionOf(value)
            } else {
                scrollState.dragState.requireOffset()
            }
            // A horizontal node moves only on x and a vertical one only on y. An offset of 12.6 on
            // a horizontal node places at (13, 0) after rounding.
            val xTrans = if (scrollState.orientation == LayoutOrientation.Horizontal) translateFactor else 0f
            val yTrans = if (scrollState.orientation == LayoutOrientation.Vertical) translateFactor else 0f
            // The flag is set only for this one placement call and cleared straight after it, so
            // later placements in the same scope are not affected.
            placementScope.c = true
            placementScope.h(placeable, xTrans.roundToInt(), yTrans.roundToInt(), 0f)
            placementScope.c = false
            Unit
        }
        // Adds the flex option items to the lazy scope from the primary list and the two
        // callbacks.
        16 -> FlexOptionsListKt.flexOptionItems(primary as List<*>, secondary as (Any?) -> Any?, tertiary as (Any?) -> Any?, arg as LazyItemsScope)
        // Forwards a free text UI event using the same callback and view model slots as case 5.
        17 -> FreeTextScreenKt.handleFreeTextUiEvent(tertiary as () -> Unit, primary as FreeTextViewModel, secondary as () -> Unit, arg as FreeTextUiEvent)
        // Passes the outgoing content, both callbacks and the string argument to the cache helper
        // in that order.
        18 -> HttpCacheKt.a(primary as OutgoingContent, secondary as (Any?) -> Any?, tertiary as (Any?) -> Any?, arg as String)
        // Adds an EventObserverDispatcher built from the step in secondary and the state holder in
        // tertiary. It returns the onDispose object holding the host and that observer.
        19 -> {
            val host = primary as LifecycleHost
            val owner = secondary as LifecycleStep
            val event = tertiary as MutableStateHolder
            val observer = EventObserverDispatcher(2, owner, event)
            host.currentLifecycle().addObserver(observer)
            `LifecycleEffectKt$LifecycleEventEffect$lambda$1$0$$inlined$onDispose$1`(host, observer)
        }
        // Builds a start/stop observer that shares a fresh object ref with the returned onDispose
        // object. Whatever the observer keeps in that ref is visible to the disposer.
        20 -> {
            val host = primary as LifecycleHost
            val owner = tertiary as StartEffectScope
            val onLeaveLambda = secondary as (Any?) -> Any?
            val cleanupRef = Ref.ObjectRef<Any?>()
            val observer = StartStopObserver(owner, cleanupRef, onLeaveLambda)
            host.currentLifecycle().addObserver(observer)
            `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(host, observer, cleanupRef)
        }
        // Forwards to the meal analysis content builder with the data, modifier, callback and
        // content scope.
        21 -> MealAnalysisScreenKt.mealAnalysisContent(primary as MealAnalysisData, secondary as ContentModifier, tertiary as () -> Unit, arg as ContentScope)
        // Applies the layer transform. Both scale axes come from the secondary state, so they
        // always match; alpha comes from the tertiary state and the transform origin from the
        // primary state.
        22 -> {
            val alpha = primary as MutableStateHolder
            val topY = secondary as StateHolder
            val bottomY = tertiary as StateHolder
            val layerScope = arg as LayerScopeImpl
            val scale = (topY.getValue() as Number).toFloat()
            layerScope.setScaleX(scale)
            layerScope.setScaleY((topY.getValue() as Number).toFloat())
            layerScope.setAlpha((bottomY.getValue() as Number).toFloat())
            layerScope.setTransformOrigin((alpha.getValue() as PackedOrigin).packed)
            Unit
        }
        // Forwards a multi-choice UI event using the same callback and view model slots as case 5.
        23 -> MultiChoiceScreenKt.handleMultiChoiceUiEvent(tertiary as () -> Unit, primary as MultiChoiceViewModel, secondary as () -> Unit, arg as MultiChoiceUiEvent)
        // Builds the multi-choice content from the modifier, UI state and callback.
        24 -> MultiChoiceScreenKt.multiChoiceContent(primary as ContentModifier, secondary as MultiChoiceUiState, tertiary as () -> Unit, arg as ContentScope)
        // Returns the current offset: the animated value plus the drag offset while dragging,
        // otherwise an offset wrapping 0L.
        25 -> {
            val animatedOffset = primary as AnimatedValueHolder<*, *>
            val isDragging = secondary as MutableStateHolder
            val dragOffset = tertiary as MutableStateHolder
            val packedOffset = if (isDragging.getValue() as Boolean) {
                PackedOffset.add((animatedOffset.currentValue() as PackedOffset).packed, (dragOffset.getValue() as PackedOffset).packed)
            } else {
                0L
            }
            PackedOffset(packedOffset)
        }
        // Binds a navigation handler to a state entry, registers it in the registry and returns
        // the onDispose object for the pair.
        26 -> {
            val eventState = primary as NavigationStateEntry
            val dispatcher = secondary as NavigationHandlerEntry
            val registry = tertiary as NavigationHandlerRegistry
            // A state entry may hold at most one handler. A second binding throws
            // IllegalArgumentException before anything is changed or registered.
            require(eventState.handler == null) {
                "NavigationEventState '$eventState' is already registered with a NavigationEventHandler '$dispatcher'."
            }
            eventState.handler = dispatcher
            registry.register(dispatcher, 1)
            `NavigationEventHandlerKt$NavigationEventHandler$lambda$16$lambda$15$$inlined$onDispose$1`(dispatcher, eventState)
        }
        // Adds one notification item per user, with keys from a KeySelectorDispatcher and content
        // types from the shared INSTANCE. Unlike case 3, a key function is supplied.
        27 -> {
            val users = primary as List<*>
            val unreadMessages = tertiary as NotificationListState
            val onItemClick = secondary as (Any?) -> Any?
            val keySelector = KeySelectorDispatcher(14)
            val contentTypeOf = `NotificationsKt$Content$lambda$0$0$$inlined$items$default$1`.INSTANCE
            val count = users.size
            val keyOf = `NotificationsKt$Content$lambda$0$0$$inlined$items$default$2`(keySelector, users)
            val contentType = `NotificationsKt$Content$lambda$0$0$$inlined$items$default$3`(contentTypeOf, users)
            val itemContent = `NotificationsKt$Content$lambda$0$0$$inlined$items$default$4`(users, unreadMessages, onItemClick)
            val composable = RestartableLambda(802480018, true, itemContent)
            (arg as LazyItemsContent).addItems(count, keyOf, contentType, composable)
            Unit
        }
        // Forwards a number input UI event using the same callback and view model slots as case 5.
        28 -> NumberInputScreenKt.handleNumberInputUiEvent(tertiary as () -> Unit, primary as NumberInputViewModel, secondary as () -> Unit, arg as NumberInputUiEvent)
        else -> NumberInputScreenKt.handleRangeInput(primary as (Any, Any) -> Unit, secondary as RangeAnswerOption, tertiary as MutableStateHolder, arg as String)
    }

    /**
     * Builds a case 7 instance, with fling as primary, the scroll scope as secondary and the
     * dispatch scope as tertiary. gestureOwner is not stored.
     */
    constructor(
        fling: FlingScrollNode,
        gestureOwner: ScrollGestureOwner,
        scrollScope: AnimationJobScope,
        dispatchScope: NestedDispatchScope,
    ) : this(fling, scrollScope, dispatchScope, 7)

    /**
     * Puts the function in secondary and the third argument in tertiary, which is the order cases
     * such as 3, 16 and 18 read.
     */
    constructor(first: Any?, third: Any?, function: Function1<*, *>, caseIndex: Int) : this(first, function, third, caseIndex)

    /**
     * Builds a case 2 instance: text goes to primary, the one-argument callback to secondary and
     * the dismiss callback to tertiary.
     */
    constructor(text: String, onDismiss: Function0<*>, onEvent: Function1<*, *>) : this(text, onEvent, onDismiss, 2)

    /**
     * Puts the view model in primary, onNext in secondary and onBack in tertiary, the slots the
     * event-forwarding cases 5, 13, 17, 23 and 28 read.
     */
    constructor(onBack: Function0<*>, viewModel: ScreenViewModel, onNext: Function0<*>, caseIndex: Int) : this(
        viewModel, onNext, onBack, caseIndex
    )

    /**
     * Builds a case 12 instance with text in primary, the select callback in secondary and the
     * state holder in tertiary.
     */
    constructor(onSelect: Function1<*, *>, text: String, state: MutableStateHolder) : this(text, onSelect, state, 12)

    /**
     * Builds a case 14 instance from the two refs and the scroller. flingHandle is not stored.
     */
    constructor(
        previousValue: Ref.FloatRef,
        scrollPerformer: ScrollPerformer,
        consumed: Ref.FloatRef,
        flingHandle: FlingBehaviorHandle,
    ) : this(previousValue, scrollPerformer, consumed, 14)
}
