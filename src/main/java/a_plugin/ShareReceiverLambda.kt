/*
 * Suspend lambda of two arguments for the share activity. Mode 0 collects ShareImportViewModel's
 * stateFlow into an AdaptedCollector built for the activity; mode 1 passes a fresh mode-0 lambda,
 * the activity lifecycle and STARTED to androidx.lifecycle.d.a. In both modes label drives a
 * resumable state machine: 0 starts the work, 1 means resumed after suspension, and any other
 * value throws IllegalStateException. invoke builds a fresh instance through create and runs it at
 * once with Unit.
 */
package a_plugin

import com.evromex.android.presentation.share.ShareReceiverActivity
import kotlin.KotlinNothingValueException
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Mode 0 collects the view model state into the activity; mode 1 runs mode 0 while the lifecycle is STARTED.
class ShareReceiverLambda(val activity: ShareReceiverActivity, completion: Continuation<*>?,
                          val mode: Int)
    : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var label = 0
    /**
     * The first argument is ignored; only activity and mode carry over, so every invoke starts at
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0 -> {
                return ShareReceiverLambda(activity, completion, 0)
            }
            else -> {
                return ShareReceiverLambda(activity, completion, 1)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Unit>) as ShareReceiverLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode) {
            0 -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val access0 = ShareReceiverActivity.DEFAULT_INDEX
                        val state = (activity.viewModelLazy5.value as ShareImportViewModel).stateFlow
                        val collector = AdaptedCollector(activity, 3)
                        // label becomes 1 before collect so that, if collect suspends, the resumed
                        // call takes branch 1 instead of starting a second collection.
                        this.label = 1
                        // COROUTINE_SUSPENDED is passed up unchanged so the caller waits for the
                        // resume.
                        if (state.flow.collect(collector, this) == coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Mode 0 never returns normally: after collect returns or resumes, it throws
                // KotlinNothingValueException.
                throw KotlinNothingValueException()
            }
            else -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val destroyed = LifecycleState.DESTROYED
                        // The inner lambda is built with no completion and passed as the block
                        // argument.
                        val innerLambda = ShareReceiverLambda(activity, null, 0)
                        this.label = 1
                        val started = LifecycleState.STARTED
                        val outcome = androidx.lifecycle.d.a(activity.lifecycle, started, innerLambda, this)
                        // Any outcome other than COROUTINE_SUSPENDED means the call finished at
                        // once, so Unit is returned without a resume.
                        if (outcome === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        return Unit
                    }
                    1 -> {
                        // Resumed after suspension: a failure is rethrown, otherwise the work is
                        // complete.
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
