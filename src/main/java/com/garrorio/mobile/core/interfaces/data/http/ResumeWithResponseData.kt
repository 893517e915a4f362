/*
 * Converts a request outcome into a standard Kotlin Result through toResult.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.toResult

private fun resumeWithResponseData(
    result: Outcome<Any?>,
    executeRequest: RequestExecutor,
    urlString: String,
    headers: Map<String, String>
): Result<Any?> {
    return result.toResult()
}
