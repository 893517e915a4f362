package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RawHttpResponse
import a_plugin.ResponseData
import com.garrorio.mobile.core.interfaces.data.transfer.fromResponseData
import io.ktor.client.statement.HttpResponse

/**
 * Converts the live response into a RawHttpResponse through fromResponseData.
 */
internal suspend fun responseDataBlock(response: HttpResponse): RawHttpResponse<ResponseData> {
    return response.fromResponseData()
}
