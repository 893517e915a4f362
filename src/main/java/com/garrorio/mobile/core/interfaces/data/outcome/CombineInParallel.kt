package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.async
import kotlinx.coroutines.coroutineScope

suspend fun <A, B> combineInParallel(
    outcome1: suspend () -> Outcome<A>,
    outcome2: suspend () -> Outcome<B>
): Outcome<Pair<A, B>> {
    return coroutineScope {
        // Both calls are started before either is awaited, so the second does not wait for the
        // first to finish.
        val job1 = async {
            outcome1()
        }
        val job2 = async {
            outcome2()
        }

        val result1 = job1.await()
        val result2 = job2.await()

        if (result1 is Outcome.Success && result2 is Outcome.Success) {
            return@coroutineScope Outcome.Success(result1.value to result2.value)
        } else {
            val error1 = result1 as? Outcome.Failure
            val error2 = result2 as? Outcome.Failure
            // An exception failure wins over mapped failures
            when {
                // When both sides are exception failures, the first argument's failure is returned
                // and the second's is dropped.
                error1 is Outcome.Failure.ExceptionFailure -> return@coroutineScope error1
                error2 is Outcome.Failure.ExceptionFailure -> return@coroutineScope error2
            }
            // A side that succeeded yields null here. So a success next to a mapped failure e2
            // gives MappedFailure(null to e2).
            val error1Mapped = (error1 as? Outcome.Failure.MappedFailure)?.value
            val error2Mapped = (error2 as? Outcome.Failure.MappedFailure)?.value
            // Reached only when at least one side failed but no side carries a non-null mapped
            // value.
            if (error1Mapped == null && error2Mapped == null) {
                return@coroutineScope Outcome.Failure.ExceptionFailure(
                    Exception("No errors provided"),
                    "No errors provided"
                )
            }
            return@coroutineScope Outcome.Failure.MappedFailure(
                error1Mapped to error2Mapped
            )
        }
    }
}

suspend fun <A, B, C> combineInParallel(
    outcome1: suspend () -> Outcome<A>,
    outcome2: suspend () -> Outcome<B>,
    outcome3: suspend () -> Outcome<C>
): Outcome<Triple<A, B, C>> {
    return coroutineScope {
        // All three calls are started before any is awaited.
        val job1 = async {
            outcome1()
        }
        val job2 = async {
            outcome2()
        }
        val job3 = async {
            outcome3()
        }

        val result1 = job1.await()
        val result2 = job2.await()
        val result3 = job3.await()

        if (result1 is Outcome.Success && result2 is Outcome.Success && result3 is Outcome.Success) {
            return@coroutineScope Outcome.Success(Triple(result1.value, result2.value, result3.value))
        } else {
            val error1 = result1 as? Outcome.Failure
            val error2 = result2 as? Outcome.Failure
            val error3 = result3 as? Outcome.Failure
            // An exception failure wins over mapped failures
            when {
                // The earliest exception failure in argument order wins.
                error1 is Outcome.Failure.ExceptionFailure -> return@coroutineScope error1
                error2 is Outcome.Failure.ExceptionFailure -> return@coroutineScope error2
                error3 is Outcome.Failure.ExceptionFailure -> return@coroutineScope error3
            }
            // Sides without a mapped failure become null, e.g. Triple(e1, null, null).
            val error1Mapped = (error1 as? Outcome.Failure.MappedFailure)?.value
            val error2Mapped = (error2 as? Outcome.Failure.MappedFailure)?.value
            val error3Mapped = (error3 as? Outcome.Failure.MappedFailure)?.value
            if (error1Mapped == null && error2Mapped == null && error3Mapped == null) {
                return@coroutineScope Outcome.Failure.ExceptionFailure(
                    Exception("No errors provided"),
                    "No errors provided"
                )
            }
            return@coroutineScope Outcome.Failure.MappedFailure(
                Triple(error1Mapped, error2Mapped, error3Mapped)
            )
        }
    }
}
