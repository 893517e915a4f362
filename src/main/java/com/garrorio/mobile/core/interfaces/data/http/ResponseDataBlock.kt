package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RawHttpResponse
import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import io.ktor.client.statement.HttpResponse

/**
 * Converts the live response into a RawHttpResponse through HttpStatusUtils.
 */
internal suspend fun responseDataBlock(response: HttpResponse): RawHttpResponse {
    return HttpStatusUtils.fromResponseData(response)
}
