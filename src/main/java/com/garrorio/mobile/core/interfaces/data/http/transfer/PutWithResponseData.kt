/*
 * Uploads raw bytes with PUT, reads the response back as bytes, and returns the outcome as a
 * Result.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor
import a_plugin.toResult

internal suspend fun RequestExecutor.putWithResponseData(
    urlString: String,
    data: ByteArray,
    headers: Map<String, String>,
    isAuthorized: Boolean
): Result<ByteArray?> {
    return put<ByteArray, ByteArray>(urlString, data, headers, isAuthorized).toResult()
}
