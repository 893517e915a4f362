/*
 * Checks that a throwing suspend block becomes an ExceptionFailure carrying the exception and its
 * message, that flatMap then skips its step, and that a CancellationException is thrown again
 * instead of being wrapped.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.CancellationException

class SafeOutcomeTest {
    @Test
    fun aThrowingStepBecomesAnExceptionFailureAndLaterStepsAreSkipped() = runBlocking {
        val error = IllegalStateException("no network")
        var laterStepRan = false
        // flatMap runs its step only on a Success; here the source throws, so the step must not
        // set laterStepRan.
        val outcome = OutcomeTransforms.flatMap({ _: String -> laterStepRan = true; Outcome.Success(1) },
            OutcomeFactory.fromSuspendable<String> { throw error })
        assertEquals(Outcome.Failure.ExceptionFailure(error, "no network"), outcome)
        assertEquals(false, laterStepRan)
    }

    /**
     * The test passes only if the exception escapes safeOutcome, so coroutine cancellation keeps
     * propagating.
     */
    @Test(expected = CancellationException::class)
    fun cancellationIsNotTurnedIntoAFailure(): Unit = runBlocking {
        SafeOutcome.safeOutcome<Unit> { throw CancellationException("left the screen") }
    }
}
