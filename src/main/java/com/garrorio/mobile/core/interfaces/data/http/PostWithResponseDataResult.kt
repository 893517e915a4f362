package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.OutcomeKt
import a_plugin.RequestExecutor

/**
 * Posts [payload] to [urlString] and converts the resulting outcome into a [DataResult].
 */
internal suspend fun RequestExecutor.postWithResponseData(
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
    isAuthorized: Boolean,
): DataResult<ByteArray> = OutcomeKt.toResult(postWithResponseOutcome(isAuthorized, urlString, payload, headers))
