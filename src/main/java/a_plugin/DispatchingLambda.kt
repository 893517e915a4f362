/*
 * Bundles thirty unrelated single-argument callbacks into one Function1, with the branch chosen by
 * caseId and up to two values captured in capturedFirst and capturedSecond. invoke casts the
 * captures and the argument to the types its branch expects, so each caseId must be paired with
 * captures of exactly those types or the casts throw ClassCastException. The branches cover
 * tracker configuration, lazy-list items, drawing, layout placement, link styling, transition
 * setup, state updates, database writes, header building and view creation. Case 9 creates a
 * case-10 instance at draw time and the secondary constructor creates a case-12 instance, so those
 * branches are linked. Any caseId outside 0 through 28, negatives included, falls to the last
 * branch.
 */
package a_plugin

import android.content.Context
import android.view.View
import androidx.compose.animation.core.`TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createTransitionAnimation$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1`
import androidx.media3.exoplayer.ExoPlayer
import com.evromex.android.foundation.presentation.ui.composable.VideoPlayer
import com.evromex.android.recipe.presentation.servingsize.selection.`ServingSizeSelectionScreenKt$ServingSizeSelectionContent$lambda$2$0$1$0$0$$inlined$itemsIndexed$default$1`
import com.evromex.android.recipe.presentation.servingsize.selection.`ServingSizeSelectionScreenKt$ServingSizeSelectionContent$lambda$2$0$1$0$0$$inlined$itemsIndexed$default$2`
import com.evromex.android.recipe.presentation.servingsize.selection.`ServingSizeSelectionScreenKt$ServingSizeSelectionContent$lambda$2$0$1$0$0$$inlined$itemsIndexed$default$3`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperScreenKt
import io.ktor.client.engine.UtilsKt
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * caseId selects the branch in invoke, and the two captures are read only there. All three fields
 * are vals fixed at construction, so one instance can be invoked any number of times.
 */
class DispatchingLambda(
    @JvmField val caseId: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : Function1<Any?, Any?> {

    /**
     * Creates the case-12 link-style callback. range is stored as capturedFirst and the observer
     * as capturedSecond, which is the order in which case 12 casts them.
     */
    constructor(
        linkScope: LinkLayoutScope,
        range: androidx.compose.ui.text.b.c<*>,
        interactionObserver: LinkInteractionObserver,
    ) : this(12, range, interactionObserver)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The subject and setup come from the captures and the tracker from the argument.
                // The tracker is changed in place.
                val subject = capturedFirst as TrackerSubject
                val setup = capturedSecond as TrackerSetup
                val tracker = arg as SnowplowTracker

                // The subject is assigned on every call. Most settings below are written only
                // while builderFinished is false.
                tracker.subject = subject
                val versionSuffix = setup.trackerSettings.trackerVersionSuffix
                // Because of each builderFinished guard, the guarded settings take effect only
                // before the builder finishes. Running this callback again after that leaves them
                // unchanged.
                if (!tracker.builderFinished) {
                    tracker.trackerVersionSuffix = versionSuffix
                }
                val base64Encoding = setup.trackerSettings.base64Encoding
                if (!tracker.builderFinished) {
                    tracker.base64Encoded = base64Encoding
                }
                // platform is written whatever the value of builderFinished. The same holds for
                // platformContextProperties and gdprContext below, so these can still change after
                // build.
                tracker.platform = setup.trackerSettings.devicePlatform
                val logLevel = setup.trackerSettings.logLevel
                if (!tracker.builderFinished) {
                    tracker.logLevel = logLevel
                }
                val loggerDelegate = setup.trackerSettings.loggerDelegate
                if (!tracker.builderFinished) {
                    // A null loggerDelegate installs a DefaultLogDelegate. The delegate goes to
                    // TrackerLogger, not to this tracker instance.
                    TrackerLogger.delegate = loggerDelegate ?: DefaultLogDelegate()
                }
                val sessionContext = setup.trackerSettings.sessionContext
                // Holding the tracker's monitor makes the session check and the swap one step with
                // respect to other code that synchronizes on the tracker.
                synchronized(tracker) {
                    tracker.sessionContext = sessionContext
                    val session = tracker.session
                    // Turning sessionContext off shuts down and drops an existing session. Turning
                    // it on when there is no session creates one. In the other two combinations
                    // the session is left as it is.
                    if (session != null && !sessionContext) {
                        tracker.shutdownSession()
                        tracker.session = null
                    } else if (session == null && sessionContext) {
                        val defaultCallbacks = arrayOf<Runnable?>(null, null, null, null)
                        val sessionCallbacks = tracker.sessionCallbacks
                        // Only a complete set of four callbacks is handed to the session
                        val callbacks = if (sessionCallbacks.size == 4) sessionCallbacks else defaultCallbacks
                        // The new session takes the tracker's timeouts, time unit and
                        // continueSessions as they stand at this point, before this callback
                        // updates them from sessionSettings further down.
                        tracker.session = TrackerSession.getInstance(
                            tracker.context,
                            tracker.foregroundTimeout,
                            tracker.backgroundTimeout,
                            tracker.timeUnit,
                            tracker.namespace,
                            callbacks,
                            tracker.continueSessions,
                        )
                    }
                }
                val applicationContext = setup.trackerSettings.applicationContext
                if (!tracker.builderFinished) {
                    tracker.applicationContext = applicationContext
                }
                tracker.platformContextProperties = setup.trackerSettings.platformContextProperties
                val geoLocationContext = setup.trackerSettings.geoLocationContext
                if (!tracker.builderFinished) {
                    tracker.geoLocationContext = geoLocationContext
                }
                // The state machines are added, replaced or removed on every call, even after
                // build, unlike the guarded fields.
                if (setup.trackerSettings.deepLinkContext) {
                    tracker.addOrReplaceStateMachine(DeepLinkContextStateMachine())
                } else {
                    tracker.stateManager.removeStateMachine("DeepLinkContext")
                }
                if (setup.trackerSettings.screenContext) {
                    tracker.addOrReplaceStateMachine(ScreenContextStateMachine())
                } else {
                    tracker.stateManager.removeStateMachine("ScreenContext")
                }
                val screenViewAutotracking = setup.trackerSettings.screenViewAutotracking
                if (!tracker.builderFinished) {
                    tracker.screenViewAutotracking = screenViewAutotracking
                }
                if (setup.trackerSettings.screenEngagementAutotracking) {
                    tracker.addOrReplaceStateMachine(ScreenSummaryContextStateMachine())
                } else {
                    tracker.stateManager.removeStateMachine("ScreenSummaryContext")
                }
                val lifecycleAutotracking = setup.trackerSettings.lifecycleAutotracking
                if (!tracker.builderFinished) {
                    tracker.lifecycleAutotracking = lifecycleAutotracking
                }
                val installAutotracking = setup.trackerSettings.installAutotracking
                if (!tracker.builderFinished) {
                    tracker.installAutotracking = installAutotracking
                }
                val exceptionAutotracking = setup.trackerSettings.exceptionAutotracking
                if (!tracker.builderFinished) {
                    tracker.exceptionAutotracking = exceptionAutotracking
                }
                val diagnosticAutotracking = setup.trackerSettings.diagnosticAutotracking
                if (!tracker.builderFinished) {
                    tracker.diagnosticAutotracking = diagnosticAutotracking
                }
                val userAnonymisation = setup.trackerSettings.userAnonymisation
                val builderFinished = tracker.builderFinished
                if (!builderFinished) {
                    tracker.userAnonymisation = userAnonymisation
                } else if (tracker.userAnonymisation != userAnonymisation && builderFinished) {
                    tracker.userAnonymisation = userAnonymisation
                    val session = tracker.session
                    if (session != null) {
                        session.newSessionRequested.set(true)
                    }
                }
                val trackerVersionSuffix = setup.trackerSettings.trackerVersionSuffix
                if (!tracker.builderFinished) {
                    tracker.trackerVersionSuffix = trackerVersionSuffix
                }

                // A null gdpr leaves any gdprContext set earlier in place.
                val gdpr = setup.gdprConfiguration.gdpr
                if (gdpr != null) {
                    tracker.gdprContext = GdprContextEntity(
                        gdpr.basis,
                        gdpr.documentId,
                        gdpr.documentVersion,
                        gdpr.documentDescription,
                    )
                }

                val backgroundTimeout = setup.sessionSettings.backgroundTimeout.convert(TimeUnit.SECONDS)
                if (!tracker.builderFinished) {
                    tracker.backgroundTimeout = backgroundTimeout
                }
                val foregroundTimeout = setup.sessionSettings.foregroundTimeout.convert(TimeUnit.SECONDS)
                if (!tracker.builderFinished) {
                    tracker.foregroundTimeout = foregroundTimeout
                }
                // continueSessions is also copied to an existing session, but like the other
                // guarded settings this happens only before build.
                val continueSessions = setup.sessionSettings.continueSessions
                if (!tracker.builderFinished) {
                    tracker.continueSessions = continueSessions
                    val session = tracker.session
                    if (session != null) {
                        session.continueSessions = continueSessions
                    }
                }

                // The cast requires globalContexts to be an ArrayList at runtime. Each entry is
                // added or replaced as a state machine under its tag, with generateContexts as its
                // entity closure.
                for (entry in setup.globalContexts as ArrayList<GlobalContextEntry>) {
                    val entities = EntitiesPluginConfig(closure = entry.generator::generateContexts)
                    tracker.addOrReplaceStateMachine(
                        GlobalContextPluginStateMachine(entry.tag, entities, null, null),
                    )
                }
                Unit
            }

            1 -> {
                // The captured state supplies the options and the click handler. The argument is
                // the lazy list scope that receives one item per option.
                val listBuilder = capturedFirst as ServingSizeSelectionState
                val onClick = capturedSecond as Function1<Any?, Any?>
                val lazyListScope = arg as LazyListContentScope
                val options = listBuilder.servingSizeOptions
                val keyProvider = IndexedKeyProvider(25)
                val size = options.size
                // The key, content-type and item-content helpers all read the same options list,
                // so each index maps to the same option in all three.
                val key = `ServingSizeSelectionScreenKt$ServingSizeSelectionContent$lambda$2$0$1$0$0$$inlined$itemsIndexed$default$1`(
                    keyProvider,
                    options,
                )
                val contentType = `ServingSizeSelectionScreenKt$ServingSizeSelectionContent$lambda$2$0$1$0$0$$inlined$itemsIndexed$default$2`(
                    options,
                )
                val itemContent = `ServingSizeSelectionScreenKt$ServingSizeSelectionContent$lambda$2$0$1$0$0$$inlined$itemsIndexed$default$3`(
                    options,
                    listBuilder,
                    onClick,
                )
                // addItems registers options.size items, so an empty options list adds nothing.
                val content = ComposableItemLambda(2039820996, true, itemContent)
                (lazyListScope as LazyListContentBuilder).addItems(size, key, contentType, content)
                Unit
            }

            2 -> {
                val uiState = (capturedFirst as RecipeImportViewModel).uiState
                val recipeUrl = capturedSecond as String
                val it = arg as Boolean
                if (it) {
                    // The compareAndSet loop retries whenever another writer changes uiState
                    // between the read and the write. The earlier value is discarded, so the loop
                    // only makes the replacement atomic. true selects the assistant import and
                    // false the created-recipe import, both with the same URL.
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, AssistantImportState(recipeUrl))) break
                    }
                } else {
                    AppLogger.tree.i("Assistant not enabled, use created recipe import")
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, CreatedRecipeImportState(recipeUrl))) break
                    }
                }
                Unit
            }

            3 -> {
                val loader = capturedFirst as LoadingViewController
                val activity = capturedSecond as CreatedRecipeShareScreen
                val it = arg as Throwable
                // The loader is hidden before the error is shown and logged, so a failed share
                // does not leave the loading view on screen.
                loader.updateLoadingView(false)
                ErrorMessages.show(
                    activity.messages,
                    com.garrorio.evromex.R.string.tmde_mobile_error_default_title,
                )
                AppLogger.tree.e(it, "failed to share created recipe")
                Unit
            }

            4 -> {
                // Passes the argument on even when it is null, and returns whatever
                // onAnswerOptionSelected returns.
                StepperScreenKt.onAnswerOptionSelected(
                    capturedFirst as Function2<Any?, Any?, Any?>,
                    capturedSecond as StepperAnswerOption,
                    arg as Int?,
                )
            }

            5 -> {
                val onFrame = capturedFirst as Function2<Any?, Any?, Any?>
                val converter = capturedSecond as VectorConverter
                val frame = arg as AnimationFrame
                // Reports the frame's current value together with its velocity, which the captured
                // converter turns back from vector form.
                onFrame.invoke(frame.valueState.value, converter.convertFromVector.invoke(frame.velocityVector))
                Unit
            }

            6 -> {
                val scrollConsumer = capturedFirst as ScrollDeltaConsumer
                val previousValue = capturedSecond as Ref.FloatRef
                val animatedValue = arg as AnimatedValue
                // Only the change since the previous frame is scrolled, and then the new value is
                // stored, so the total scrolled follows the animated value. For example, with the
                // ref starting at 0, values 0, 30 and 50 give scrolls of 0, 30 and 20.
                scrollConsumer.scrollBy((animatedValue.currentValue() as Number).toFloat() - previousValue.element)
                previousValue.element = (animatedValue.currentValue() as Number).toFloat()
                Unit
            }

            7 -> {
                val dao = capturedFirst as LocalRecordDao
                val record = capturedSecond as LocalRecord
                // The insert runs on the connection passed in as the argument, not on one held by
                // the DAO.
                dao.recordInsertAdapter.insert(arg as DbConnection, record)
                Unit
            }

            8 -> {
                val routingCoroutineScope = capturedFirst as ContextMenuDataCollector
                val toolbarCallback = capturedSecond as Function1<Any?, Any?>
                // Data nodes send their data to the first capture and group nodes send their group
                // to the second. Any other node type throws IllegalStateException through error.
                when (arg) {
                    is ContextMenuDataNode -> {
                        routingCoroutineScope.invoke(arg.data)
                    }

                    is ContextMenuGroupNode -> {
                        toolbarCallback.invoke(arg.group)
                    }

                    else -> error("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                // true is returned after every node that is handled.
                true
            }

            9 -> {
                val shape = capturedFirst as OutlineShape
                val shadow = capturedSecond
                val it = arg as DrawCacheScope
                // The outline is created here, when the cache scope is built, from the current
                // size and layout direction. It is not created inside the draw block, so each draw
                // reuses it until the cache is rebuilt.
                val outline = shape.createOutline_Pq9zytI(it.drawParams.size(), it.drawParams.layoutDirection, it)
                // The draw block is a case-10 instance that captures the outline and the same
                // shadow value.
                it.onDraw(
                    DrawBlockAdapter(
                        DispatchingLambda(10, outline, shadow),
                        2,
                    ),
                )
            }

            10 -> {
                val shape = capturedFirst as androidx.compose.ui.graphics.a
                val shadow = capturedSecond
                // shadow must implement ShadowColorProvider. Its colour is resolved on every draw,
                // not once when the cache is built.
                androidx.compose.ui.graphics.b.c(
                    arg as DrawingScope,
                    shape,
                    (shadow as ShadowColorProvider).invoke_0d7_KjU(),
                )
                Unit
            }

            11 -> {
                val interactionSource = capturedFirst as InteractionEmitter
                val pressedInteraction = capturedSecond as PressedInteractionState
                // Returns the object built from the two captures instead of Unit, so the caller
                // receives it as the result.
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1`(
                    interactionSource,
                    pressedInteraction,
                )
            }

            12 -> {
                val range = capturedFirst as androidx.compose.ui.text.b.c<*>
                // Bits in the observer's flags() decide which of the link's focused, hovered and
                // pressed styles apply.
                val interactionState = (capturedSecond as LinkInteractionObserver).interactionState
                val annotatorScope = arg as AnnotatedTextScope
                val link = range.a as androidx.compose.ui.text.g
                val linkStyles = link.a()
                val style = if (linkStyles != null) linkStyles.style else null
                // Bit 1: focused, bit 2: hovered, bit 4: pressed
                var focusedStyle: TextSpanStyle? =
                    if ((interactionState.flags() and 1) != 0) link.a()?.focusedStyle else null
                // Styles are layered in the order base, focused, hovered, pressed, and each later
                // one is merged onto the one built so far. For example, with flags 2 (hover only)
                // the result is the base style merged with the hovered style.
                if (style != null) {
                    focusedStyle = style.merge(focusedStyle)
                }
                var hoveredStyle: TextSpanStyle? =
                    if ((interactionState.flags() and 2) != 0) link.a()?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                val pressedStyle: TextSpanStyle? =
                    if ((interactionState.flags() and 4) != 0) link.a()?.pressedStyle else null
                // If no bits are set and the link has no styles, mergedStyle is null.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                // applied is a fresh flag shared with the mapping lambda. result is replaced by
                // the source with its annotations mapped through that lambda.
                val applied = Ref.BooleanRef()
                annotatorScope.result = annotatorScope.source.mapAnnotations(
                    RangeStyleLambda(applied, range, mergedStyle, 10),
                )
                Unit
            }

            13 -> {
                val linkScope = capturedFirst as LinkLayoutScope
                val range = capturedSecond as androidx.compose.ui.text.b.c<*>
                val layerScope = arg as LayerPropertiesScope
                // A clip path is built only when the stored layout was computed for the text the
                // scope holds now, so a stale layout never shapes the clip.
                val text = linkScope.text
                val layoutResultState = linkScope.layoutResultState
                val layoutResult = layoutResultState.value as LayoutSnapshot?
                val layoutText = layoutResult?.layoutInput?.a
                var path: GraphicsPath? = null
                if (text == layoutText) {
                    val currentLayout = layoutResultState.value as LayoutSnapshot?
                    if (currentLayout != null) {
                        val multiParagraph = currentLayout.multiParagraph
                        val clippedRange = LinkLayoutScope.visibleRange(range, currentLayout)
                        // A null clipped range leaves path null, and the layer is then left
                        // unclipped.
                        if (clippedRange != null) {
                            val end = clippedRange.c
                            val start = clippedRange.b
                            path = currentLayout.getPathForRange(start, end)
                            val firstBox = currentLayout.getBoundingBox(start)
                            // end is exclusive, so the last character's box is found at end - 1.
                            val lastIndex = end - 1
                            val lastBox = currentLayout.getBoundingBox(lastIndex)
                            // When d gives the same value at both ends, left is the leftmost of
                            // the two boxes. Otherwise left is 0 and the path is shifted only
                            // vertically.
                            val left = if (multiParagraph.d(start) == multiParagraph.d(lastIndex)) {
                                Math.min(lastBox.left, firstBox.left)
                            } else {
                                0f
                            }
                            // The path is moved so that its top-left corner is at the origin. For
                            // example, a range whose first box starts at (40, 12) is translated by
                            // (-40, -12).
                            val top = firstBox.top
                            // Packs (left, top) into one offset value
                            val offset = (left.toRawBits().toLong() shl 32) or
                                (top.toRawBits().toLong() and 0xffffffffL)
                            // Flipping both sign bits negates the offset
                            path.translate(offset xor 0x8000000080000000uL.toLong())
                        }
                    }
                }
                var clipShape: PathClipShape? = null
                if (path != null) {
                    clipShape = PathClipShape(path)
                }
                // Shape and clip are set only when a path exists. Otherwise the layer's properties
                // stay as they were.
                if (clipShape != null) {
                    val layer = layerScope as LayerProperties
                    layer.setShape(clipShape)
                    layer.setClip(true)
                }
                Unit
            }

            14 -> {
                val positionWithLayers = capturedFirst as List<*>?
                val offsetProviders = capturedSecond as List<*>?
                val placementScope = arg as androidx.compose.ui.layout.v.a
                // Either list may be null and is then skipped. The first list is placed before the
                // second. Fixed pairs carry a packed offset that is already known, and provider
                // pairs compute their offset when placement runs.
                if (positionWithLayers != null) {
                    val size = positionWithLayers.size
                    for (index in 0 until size) {
                        val pair = positionWithLayers[index] as Pair<*, *>
                        androidx.compose.ui.layout.v.a.m(
                            placementScope,
                            pair.component1() as androidx.compose.ui.layout.v,
                            (pair.component2() as PackedIntOffset).packedValue,
                        )
                    }
                }
                if (offsetProviders != null) {
                    val size = offsetProviders.size
                    for (index in 0 until size) {
                        val pair = offsetProviders[index] as Pair<*, *>
                        val placeable = pair.component1() as androidx.compose.ui.layout.v
                        val getOffset = pair.component2() as Function0<*>?
                        // Without a provider the placeable goes to the zero offset
                        val offset = if (getOffset != null) {
                            (getOffset.invoke() as PackedIntOffset).packedValue
                        } else {
                            0L
                        }
                        androidx.compose.ui.layout.v.a.m(placementScope, placeable, offset)
                    }
                }
                Unit
            }

            15 -> {
                val dialState = capturedFirst as ClockDialState
                val colors = capturedSecond as ClockDialColors
                val drawScope = arg as DrawContentScope
                // The selector centre is read from the dial state in dp and converted to pixels.
                // It is then packed with x in the high 32 bits and y in the low 32 bits.
                val selectorX = DpOffsets.x(androidx.compose.material3.v2.v(dialState))
                val layoutScope = drawScope as LayoutDrawingScope
                val centerX = layoutScope.toPx_0680j_4(selectorX)
                val centerY = layoutScope.toPx_0680j_4(DpOffsets.y(androidx.compose.material3.v2.v(dialState)))
                val selectorCenter = (centerX.toRawBits().toLong() shl 32) or
                    (centerY.toRawBits().toLong() and 0xffffffffL)
                val halfSelector = layoutScope.toPx_0680j_4(ClockDialDimensions.selectorDiameter) / 2.0f
                val currentSize = dialState.dialSize()
                val canvas = layoutScope.canvasScope
                // The radius scales with the current dial size against the reference size, both
                // rounded to whole pixels, and the division is done in float. For example, a 48 px
                // half-diameter on a dial at three quarters of the reference gives 36 px.
                val selectorRadius = halfSelector * canvas.roundToPx_0680j_4(currentSize) /
                    canvas.roundToPx_0680j_4(ClockDialDimensions.referenceDialSize)
                val selectorColor = colors.selectorColor
                val black = ColorConstants.black
                // The drawing order matters. First comes a black selector circle, then the
                // content, then the selector colour in xor blend, then the hand line and centre
                // dot, and last the content colour drawn with dstOver.
                DrawingScope.drawCircleDefaults(layoutScope, black, selectorRadius, selectorCenter, null, 0, 56)
                layoutScope.drawContent()
                DrawingScope.drawCircleDefaults(
                    layoutScope,
                    selectorColor,
                    selectorRadius,
                    selectorCenter,
                    null,
                    BlendModeValues.xor,
                    56,
                )
                val lineWidth = layoutScope.toPx_0680j_4(ClockDialDimensions.lineWidth)
                // The angle animation's current value is used in radians. For example, an angle of
                // 0 puts the line end one radius to the left of the selector centre.
                val lineX = -Math.cos((dialState.angle.currentValue() as Number).toFloat().toDouble()).toFloat() *
                    selectorRadius
                val lineY = -Math.sin((dialState.angle.currentValue() as Number).toFloat().toDouble()).toFloat() *
                    selectorRadius
                val lineXBits = lineX.toRawBits().toLong()
                // Only the masked y bits go into the low word, so a negative y cannot corrupt x.
                // The result is the centre minus (cos, sin) times the radius, with the angle read
                // in radians as Math.cos and Math.sin expect.
                val lineEnd = OffsetMath.plus(
                    selectorCenter,
                    (lineY.toRawBits().toLong() and 0xffffffffL) or (lineXBits shl 32),
                )
                // The hand runs from the canvas centre to lineEnd, not from the selector centre.
                DrawingScope.drawLineDefaults(
                    layoutScope,
                    selectorColor,
                    SizeGeometry.center(canvas.size()),
                    lineEnd,
                    lineWidth,
                    0,
                    null,
                    BlendModeValues.srcOver,
                    240,
                )
                DrawingScope.drawCircleDefaults(
                    layoutScope,
                    selectorColor,
                    layoutScope.toPx_0680j_4(ClockDialDimensions.centerDotDiameter) / 2,
                    SizeGeometry.center(canvas.size()),
                    null,
                    0,
                    120,
                )
                DrawingScope.drawCircleDefaults(
                    layoutScope,
                    colors.dialContentColor,
                    selectorRadius,
                    selectorCenter,
                    null,
                    BlendModeValues.dstOver,
                    56,
                )
                Unit
            }

            16 -> {
                val coroutineScope = capturedFirst as LaunchScope
                val transition = capturedSecond as androidx.compose.animation.core.f<*>
                // Launches the transition update block in the captured scope with the UNDISPATCHED
                // start mode, then returns an empty disposable result.
                CoroutineBuilders.launchDefault(
                    coroutineScope,
                    null,
                    CoroutineStartMode.UNDISPATCHED,
                    TransitionUpdateBlock(transition, null),
                    1,
                )
                EmptyDisposableResult()
            }

            17 -> {
                val transition = capturedFirst as androidx.compose.animation.core.f<Any?>
                val childTransition = capturedSecond as androidx.compose.animation.core.f<*>
                // The child is added to transition.j before the returned object is built from both
                // transitions.
                transition.j.add(childTransition)
                `TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1`(transition, childTransition)
            }

            18 -> {
                val transition = capturedFirst as androidx.compose.animation.core.f<Any?>
                val deferredAnimation = capturedSecond as androidx.compose.animation.core.f<Any?>.a<*, *>
                // Unlike cases 17 and 19, nothing is added to the transition here. Only the
                // returned object is built.
                `TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1`(transition, deferredAnimation)
            }

            19 -> {
                val transition = capturedFirst as androidx.compose.animation.core.f<Any?>
                val animation = capturedSecond as androidx.compose.animation.core.f<Any?>.c<*, *>
                // The animation is added to transition.i before the returned object is built from
                // both.
                transition.i.add(animation)
                `TransitionKt$createTransitionAnimation$lambda$1$0$$inlined$onDispose$1`(transition, animation)
            }

            20 -> {
                val rawCallback = capturedFirst as CallbackRegistry
                val callback = capturedSecond as CallbackKey
                val it = arg as CallbackEntry
                // Under the registry's lock, an active entry is stored under the key and an
                // inactive one removes the key. The map therefore holds only entries that were
                // active when last reported.
                synchronized(rawCallback.lock) {
                    if (it.isActive()) {
                        rawCallback.callbacks.put(callback, it)
                    } else {
                        rawCallback.callbacks.remove(callback)
                    }
                }
                Unit
            }

            21 -> {
                val stopwatch = capturedFirst as FrameDeltaAccumulator
                val onMeasured = capturedSecond as Function1<Any?, Any?>
                // pendingDelta is read and reset before the callback runs, so each accumulated
                // amount is reported once. For example, 4.5 pending gives onMeasured(4.5) and
                // leaves 0.
                val delta = stopwatch.pendingDelta
                stopwatch.pendingDelta = 0.0f
                onMeasured.invoke(delta)
                Unit
            }

            22 -> {
                UtilsKt.b(
                    capturedFirst as Headers,
                    capturedSecond as OutgoingContent,
                    arg as HeadersBuilder,
                )
            }

            23 -> {
                val context = capturedFirst as Context
                val exoPlayer = capturedSecond as ExoPlayer
                // Each call creates a new VideoPlayer bound to the captured player and returns it.
                // The view is not cached.
                VideoPlayer(context).apply {
                    setPlayer(exoPlayer)
                }
            }

            24 -> {
                val ifEmptyRemove = capturedFirst as Function0<Any?>
                val list = capturedSecond as NestedStore
                // The child registered under arg is removed and cleared only when the captured
                // predicate returns true. If no child is registered under that key, nothing
                // happens.
                if (ifEmptyRemove.invoke() as Boolean) {
                    val removed = NestedStores.registryOf(list).children.remove(arg) as NestedStore?
                    if (removed != null) {
                        removed.clear()
                    }
                }
                Unit
            }

            25 -> {
                val state = capturedFirst as ViewAttachmentTracker
                val view = capturedSecond as View
                // The view is attached straight away, and the returned disposable holds both the
                // tracker and the view.
                state.attach(view)
                ViewAttachmentDisposable(state, view)
            }

            26 -> {
                val dao = capturedFirst as WorkRecordDao
                val record = capturedSecond as WorkRecord
                // Like case 7, the insert uses the connection supplied as the argument.
                dao.workRecordInsertAdapter.insert(arg as DbConnection, record)
                Unit
            }

            27 -> {
                val state = capturedFirst as WorkRunState
                val id = capturedSecond as String
                val db = arg as DbConnection
                // Parameters are 1-based, in the order of the placeholders: the integer form of
                // the state, then the id. The branch returns the connection's total changed-row
                // count, so an id with no match changes zero rows. The statement is closed in
                // finally even if binding or stepping throws.
                val statement = db.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    DbConnections.getTotalChangedRows(db)
                } finally {
                    statement.close()
                }
            }

            28 -> {
                val output = capturedFirst as androidx.work.b
                val id = capturedSecond as String
                val db = arg as DbConnection
                val statement = db.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Unlike case 27, no row count is read, and the branch returns Unit. The
                    // statement is still closed in finally.
                    statement.bindBlob(1, androidx.work.b.b_2.c(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            else -> {
                // Every caseId without its own branch reaches this one, so a wrong id fails here
                // with a ClassCastException instead of an error that names the id.
                val dao = capturedFirst as WorkSpecDao
                val workSpec = capturedSecond as WorkSpecRecord
                val db = arg as DbConnection
                dao.workSpecInsertAdapter.insert(db, workSpec)
                Unit
            }
        }
    }
}
