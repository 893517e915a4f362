@file:JvmName("OutcomeTransforms")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.ApiResult.Failure.ExceptionFailure
import a_plugin.ApiResult.Failure.MappedFailure
import a_plugin.ApiResult.Success

/*
 * Transformation utilities for [ApiResult].
 */

/**
 * Transforms a successful value into another ApiResult.
 */
suspend fun <A, B> ApiResult<A>.flatMap(transform: suspend (A) -> ApiResult<B>): ApiResult<B> =
    when (this) {
        is Success ->
            safeOutcome { transform(value) }

        is MappedFailure ->
            this

        is ExceptionFailure ->
            this
    }

/**
 * Transforms only a successful value.
 */
suspend fun <A, B> ApiResult<A>.map(transform: suspend (A) -> B): ApiResult<B> =
    when (this) {
        is Success ->
            safeOutcome {
                // A throw from transform is caught by safeOutcome and returned as an
                // ExceptionFailure rather than escaping; failures never reach transform.
                Success(transform(value))
            }

        is MappedFailure ->
            this

        is ExceptionFailure ->
            this
    }

/**
 * Converts a successful result to [Unit].
 */
suspend fun <A> ApiResult<A>.mapUnit(): ApiResult<Unit> =
    map { Unit }
