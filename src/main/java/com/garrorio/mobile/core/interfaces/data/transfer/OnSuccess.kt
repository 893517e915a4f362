package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.FailureResult
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult

/**
 * Runs action only for SuccessResult; either way returns this response unchanged so calls chain.
 */
public suspend fun RawHttpResponse.onSuccess(action: suspend (Any?) -> Unit): RawHttpResponse =
    when (this) {
        is SuccessResult -> {
            action(value)
            this
        }
        is FailureResult -> this
    }

public suspend fun (suspend () -> RawHttpResponse).onSuccess(
    action: suspend (Any?) -> Unit
): RawHttpResponse = invoke().onSuccess(action)
