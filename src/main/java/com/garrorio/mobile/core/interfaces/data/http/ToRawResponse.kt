/*
 * Gives HttpResponse a toRawResponse shorthand that delegates to fromResponseData, and
 * postWithResponseOutcome uses it.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RawHttpResponse
import a_plugin.ResponseData
import com.garrorio.mobile.core.interfaces.data.transfer.fromResponseData
import io.ktor.client.statement.HttpResponse

internal suspend fun HttpResponse.toRawResponse(): RawHttpResponse<ResponseData> = fromResponseData()
