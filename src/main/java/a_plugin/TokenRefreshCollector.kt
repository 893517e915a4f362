/*
 * Serves four unrelated flows through one FlowCollector, casting source and target differently for
 * each kind. Kind 0 retries a failed token refresh on the host side, but only for the current
 * session. Kind 1 tracks added and removed items to toggle a node's animating flag. Kind 2 queues
 * or applies chart scroll requests and animates toward the latest interaction. Any other kind
 * animates or snaps a drag offset.
 */
package a_plugin

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Shared collector; kind selects which flow is being handled.
class TokenRefreshCollector(val kind: Int, val source: Any, val target: Any) :
    FlowCollector
{

    // Acts only when sessionId equals the token the refresher resolves now. A blank id, a missing
    // token or a mismatch (for example id "a" against token "b") is logged and ignored. Otherwise
    // it awaits the host refresh flow.
    suspend fun refreshSession(sessionId: String?) {
        val tokenRefresher = source as SessionTokenRefresher
        val currentToken = tokenRefresher.resolveSessionToken()
        if (sessionId == null || sessionId.isBlank() || currentToken == null || currentToken.isBlank() || currentToken != sessionId) {
            AppLogger.log("Ignoring Core refresh failure for stale or missing session")
            return
        }
        AppLogger.log("Core token refresh failed — attempting host refresh")
        val scope = target as CoroutineScope
        try {
            val refreshFlow = (tokenRefresher.tokenRefreshRepository as AuthTokenRefresher).refreshAccessToken()
            val doOnSubscribe = DoOnSubscribeSource(refreshFlow, ErrorHandler2.HOST_TOKEN_REFRESH)
            BundleWriter.await(doOnSubscribe)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            AppLogger.logError(e, "Host refresh failed — host auth flow will handle on next API call")
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> refreshSession(value as String?)
            1 -> {
                val event = value as AppEvent
                val activeEvents = source as ArrayList<AppEvent>
                // Added events are stored as they are, and a removal takes out the event it points
                // back to through origin, so the list tracks additions still in force.
                if (event is ItemAddedEvent) {
                    activeEvents.add(event)
                } else if (event is ItemRemovedEvent) {
                    activeEvents.remove(event.origin)
                }
                val hasActive = !activeEvents.isEmpty()
                val node = target as InteractionTrackingNode
                // The node is updated and its jobs relaunched only when the active state flips:
                // the first add turns it on, and removing the last one turns it off.
                if (hasActive != node.isAnimating) {
                    node.isAnimating = hasActive
                    node.launchInitialJobs()
                }
            }
            2 -> {
                val event = value as AppEvent
                val chart = source as ChartModel
                // Scroll requests wait in pendingRequests until the chart is ready; every other
                // event goes to the animation holder.
                if (event is ScrollRequest) {
                    if (chart.isReady) {
                        chart.handleScrollRequest(event)
                    } else {
                        chart.pendingRequests.enqueue(event)
                    }
                } else {
                    val scope = target as CoroutineScope
                    var holder = chart.animationHolder
                    // The holder is created lazily on the first non-scroll event, and the chart is
                    // invalidated before the holder is stored.
                    if (holder == null) {
                        holder = AnimationHolder(chart.animationConfig, chart.dimensionsProvider)
                        StateUtils.invalidate(chart)
                        chart.animationHolder = holder
                    }
                    val listeners = holder.listeners
                    // Start events push themselves and end events remove their origin. A
                    // DelegatingProvider removes its delegate, and any other event returns without
                    // changing anything.
                    if (event is PageRequest) {
                        listeners.add(event)
                    } else if (event is PressEndEvent) {
                        listeners.remove(event.origin)
                    } else if (event is ItemAddedEvent) {
                        listeners.add(event)
                    } else if (event is ItemRemovedEvent) {
                        listeners.remove(event.origin)
                    } else if (event is HoverEvent) {
                        listeners.add(event)
                    } else if (event is HoverEndEvent) {
                        listeners.remove(event.origin)
                    } else {
                        if (event !is DelegatingProvider) {
                            return
                        }
                        listeners.remove(event.delegate)
                    }
                    // The most recent interaction still in the list drives the animation, and
                    // nothing launches unless it differs from the current one.
                    val latest = listeners.lastOrNull()
                    if (holder.currentAnimation != latest) {
                        if (latest != null) {
                            val dimensions = holder.onClick.invoke() as Dimensions2
                            val isPageRequest = latest is PageRequest
                            // The target value comes from the dimensions for each event kind. For
                            // example, a HoverEvent uses hoverValue with a 45 ms tween, while a
                            // PageRequest uses pageRequestValue with the default spec.
                            val targetValue = if (isPageRequest) {
                                dimensions.pageRequestValue
                            } else if (latest is ItemAddedEvent) {
                                dimensions.itemAddedValue
                            } else if (latest is HoverEvent) {
                                dimensions.hoverValue
                            } else {
                                0.0f
                            }
                            val defaultSpec = NoAnimation.defaultSpec
                            val spec = if (!isPageRequest) {
                                if (latest is ItemAddedEvent) {
                                    TweenSpec(durationMillis = 45, easing = EasingCurve.standardEasing)
                                } else if (latest is HoverEvent) {
                                    TweenSpec(durationMillis = 45, easing = EasingCurve.standardEasing)
                                } else {
                                    defaultSpec
                                }
                            } else {
                                defaultSpec
                            }
                            BuildersKt2.launch(scope, null, null, AnimationCoroutine(holder, targetValue, spec, null), 3)
                        } else {
                            // With no interaction left, the reveal job uses a 150 ms tween only
                            // when the previous animation was a hover, and the default spec
                            // otherwise.
                            val previous = holder.currentAnimation
                            val defaultSpec = NoAnimation.defaultSpec
                            val spec = if (!(previous is PageRequest) && !(previous is ItemAddedEvent) && previous is HoverEvent) {
                                TweenSpec(durationMillis = 150, easing = EasingCurve.standardEasing)
                            } else {
                                defaultSpec
                            }
                            BuildersKt2.launch(scope, null, null, RevealJob(holder, spec, null, 20), 3)
                        }
                        holder.currentAnimation = latest
                    }
                }
            }
            else -> {
                val packed = (value as Offset2).packedValue
                val controller = source as DragController
                // Both offsets are compared with their sign bits masked off, and the low 32 bits
                // of each packed value are read back as a Float for the change check.
                val animatable = controller.animatable
                // 9205357640488583168L marks an unspecified offset; animate only when both are set and the low component changes.
                if (((animatable.value as Offset2).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L && (packed and 0x7fffffff7fffffffL) != 9205357640488583168L && Float.fromBits(((animatable.value as Offset2).packedValue and 0xffffffffL).toInt()) != Float.fromBits((packed and 0xffffffffL).toInt())) {
                    // A change is animated by a DragJob in the target scope; otherwise the
                    // animatable jumps straight to the new offset.
                    BuildersKt2.launch(target as CoroutineScope, null, null, DragJob(controller, packed, null, 2), 3)
                } else {
                    animatable.snapTo(Offset2(packed))
                }
            }
        }
    }
}
