/*
 * Wraps fromResponseData in a callable object so that it can be passed as a function reference.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import com.garrorio.mobile.core.interfaces.data.transfer.fromResponseData

import io.ktor.client.statement.HttpResponse

internal class GetWithResponseDataMapper {
    suspend operator fun invoke(response: HttpResponse) = response.fromResponseData()
}
