/*
 * Runs one of two suspend operations on owner.dataStore.data as a two-argument suspend lambda,
 * with variant choosing which one. invoke builds a fresh copy through create and starts it there.
 * invokeSuspend is a label-driven state machine: label 0 starts the work, and label 1 handles the
 * resume after a suspension. Variant 0 collects the flow into an AdaptedCollector bound to
 * owner.latestValue and returns Unit. Any other variant returns the value produced by m.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class FlowCollectLambda(
    private val owner: SuspendDelegate,
    completion: Continuation<Any?>?,
    // Selects which of the two flow operations this lambda runs
    private val variant: Int,
) : SuspendLambda(2, completion),
    Function2<ScopeContext, Continuation<Any?>, Any?> {
    private var label: Int = 0

    /**
     * The value argument is ignored and only owner and variant carry over. Any variant other than
     * 0 becomes 1, and each copy starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0 -> FlowCollectLambda(owner, completion as Continuation<Any?>, 0) as Continuation<Unit>
            else -> FlowCollectLambda(owner, completion as Continuation<Any?>, 1) as Continuation<Unit>
        }
    }

    /**
     * Running on a fresh copy leaves this instance's label untouched, so the lambda can be invoked
     * more than once.
     */
    override fun invoke(p1: ScopeContext, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val data = owner.dataStore.data
                        val collector = AdaptedCollector(
                            owner.latestValue,
                            2
                        )
                        // label is set before collect so that a collect which suspends resumes
                        // into branch 1 rather than starting a second collection.
                        label = 1
                        if (data.collect(
                                collector,
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val data = owner.dataStore.data
                        label = 1
                        // label is already 1 here, so a suspension inside m resumes into the
                        // branch that returns its result.
                        val value = kotlinx.coroutines.flow.a.m(
                            data,
                            this
                        )
                        if (value === suspended) {
                            return suspended
                        }
                        return value
                    }
                    1 -> {
                        result.throwOnFailure()
                        // After a suspension, the value from m arrives through result and is
                        // returned as is once any failure has been rethrown.
                        return result.value
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
