/*
 * Invokes a suspending response producer and turns its result into an Outcome.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.FailureResult
import a_plugin.Outcome
import a_plugin.OutcomeMapper
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult

public suspend fun (suspend () -> RawHttpResponse).toOutcome(): Outcome<Any?, HttpFailure> =
    OutcomeMapper.map(invoke())

/**
 * A success keeps its raw value, while a failure's code and message go through mapError and its
 * result is wrapped as MappedFailure.
 */
public suspend fun <E> (suspend () -> RawHttpResponse).toOutcome(
    mapError: (Int?, String?) -> E
): Outcome<Any?, E> = when (val response = invoke()) {
    is SuccessResult -> Outcome.Success(response.value)
    is FailureResult -> Outcome.Failure.MappedFailure(
        mapError(response.code, response.message)
    )
}
