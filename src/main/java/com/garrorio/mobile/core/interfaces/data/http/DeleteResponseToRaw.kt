package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RawHttpResponse
import a_plugin.ResponseData
import com.garrorio.mobile.core.interfaces.data.transfer.fromResponseData
import io.ktor.client.statement.HttpResponse

/**
 * Mapper function that converts an [HttpResponse] into a [RawHttpResponse].
 */
internal suspend inline fun HttpResponse.toRawHttpResponse(): RawHttpResponse<ResponseData> =
    fromResponseData()
