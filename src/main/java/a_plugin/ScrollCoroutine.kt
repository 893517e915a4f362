/*
 * Implements a two-argument suspend lambda as a hand-written state machine, where kind picks which
 * suspending scroll, snap or refresh step runs against target. invoke makes a fresh instance
 * through create and starts it by calling invokeSuspend with a success result. Each suspending
 * branch sets label to 1 before its suspending call, so a resumption re-enters invokeSuspend in
 * the second state, which only rethrows a failure and returns Unit. The field index holds the
 * scroll or page target for kinds 0 to 2, and the integer argument for the refresh kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// kind 0 scrolls a list, 1 snaps a pager, 2 animates a scroll, any other kind runs a refresh
class ScrollCoroutine(
    val target: Any,
    var index: Int,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * State of the machine: 0 before the first step and 1 after a suspending call has been issued;
     * any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Builds the refresh kind (3) with index 0; create then overwrites index with the lambda's
     * first argument.
     */
    constructor(target: ViewState2, continuation: Continuation<Any?>?) : this(target, 0, continuation, 3)

    /**
     * Returns a new instance instead of reusing this one, so each invocation gets its own label.
     * The cast of target must match the kind or a ClassCastException is thrown. For the refresh
     * kind, value must be a Number, so 1.0 becomes index 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> ScrollCoroutine(target as ListScrollHost, index, continuation, 0)
            1 -> ScrollCoroutine(target as PagerScrollState, index, continuation, 1)
            2 -> ScrollCoroutine(target as ScrollAnimationRequest, index, continuation, 2)
            else -> {
                val coroutine = ScrollCoroutine(target as ViewState2, continuation)
                coroutine.index = (value as Number).toInt()
                coroutine
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // For kinds 0 to 2 the first argument reaches create but is ignored there; the refresh
            // kind converts it to Int first.
            0, 1, 2 -> (create(p1, p2 as Continuation<*>) as ScrollCoroutine).invokeSuspend(Result.success(Unit))
            else -> {
                val intValue = (p1 as Number).toInt()
                (create(intValue, p2 as Continuation<*>) as ScrollCoroutine).invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Set before suspending so that a resumption lands in state 1.
                        label = 1
                        val listState = (target as ListScrollHost).listState
                        val itemIndex = index
                        // If scrollToItem completes without suspending, the coroutine finishes at
                        // once with Unit.
                        return if (listState.scrollToItem(itemIndex, this) == coroutineSuspended) coroutineSuspended else Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                val pager = target as PagerScrollState
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // If waiting suspends, the snap below runs on resumption, after state 1
                        // falls through the when.
                        val awaited = pager.awaitReady(this)
                        if (awaited == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The fraction is fixed at 0, which lies inside -0.5 to 0.5, so the check below
                // never logs.
                val pageOffsetFraction = 0.0f
                val minFraction = -0.5
                if (!(minFraction <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
                    Logger7.log("pageOffsetFraction $pageOffsetFraction is not within the range -0.5 to 0.5")
                }
                // The page goes through coercePage before the snap, and the snap call is not
                // awaited, so the branch returns Unit right after it.
                pager.snapToPage(pageOffsetFraction, pager.coercePage(index), true)
                return Unit
            }
            2 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        val request = target as ScrollAnimationRequest
                        val scrollState = request.scrollState
                        val targetValue = index
                        val animationSpec = request.animationSpec
                        // Passes the difference between the target and the current value, together
                        // with the request's animation spec. For example, target 300 from current
                        // 120 passes 180.
                        val scrollResult = androidx.compose.foundation.gestures.j.a(scrollState, targetValue - scrollState.valueState.current(), animationSpec, this)
                        return if (scrollResult == coroutineSuspended) coroutineSuspended else Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Only index 1 or -1 leads to a refresh; every other value completes at
                        // once with Unit.
                        if (Math.abs(index) != 1) return Unit
                        val refresher = (target as ViewState2).refresher
                        // With no refresher, label stays 0 and control falls through to the final
                        // return of Unit.
                        if (refresher != null) {
                            label = 1
                            // Wraps the refresher in a CoroutineActionLambda and runs it through
                            // runScoped, completing with Unit unless that call suspends.
                            val runResult = ConcurrentRefreshRunner.runScoped(CoroutineActionLambda(refresher, null, 3), this)
                            if (runResult == coroutineSuspended) return coroutineSuspended
                            return Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
