package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor
import a_plugin.ResponseDataMapper

/**
 * Sends the given bytes as a PATCH request and converts the outcome into response data.
 */
suspend fun patchWithResponseData(
    executor: RequestExecutor,
    urlString: String,
    bytes: ByteArray,
    headers: Map<String, String>,
    isAuthorized: Boolean
) = ResponseDataMapper.fromOutcome(
    patchOutcome(executor, isAuthorized, null, urlString, bytes, headers)
)
