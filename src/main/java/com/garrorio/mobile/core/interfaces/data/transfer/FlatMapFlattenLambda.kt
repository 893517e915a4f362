/*
 * Suspending function object that hands back whatever response it receives, unchanged and without
 * doing any other work.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse

internal class FlatMapFlattenLambda : suspend (RawHttpResponse) -> RawHttpResponse {

    override suspend fun invoke(value: RawHttpResponse): RawHttpResponse {
        return value
    }
}
