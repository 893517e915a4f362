/*
 * Runs a plain, non-suspending block inside a suspend function that takes a scope, and turns the
 * outcome into a response. The block's return value is wrapped in SuccessResult4, and a thrown
 * error is wrapped in ServerError. The scope argument is not read.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse
import a_plugin.ServerError
import a_plugin.SuccessResult4
import a_plugin.ok2
import java.util.concurrent.CancellationException

internal class FromBlockLambda(
    private val block: () -> Any?
) : suspend (ok2) -> RawHttpResponse? {

    override suspend fun invoke(scope: ok2): RawHttpResponse? {
        // Cancellation is rethrown; any other failure becomes a ServerError.
        val result = try {
            Result.success(SuccessResult4(block()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // The nullable result is never null here, because a block returning null still yields
        // SuccessResult4(null).
        return if (result.exceptionOrNull() != null) ServerError(
            result.exceptionOrNull()!!
        ) else result.getOrNull()
    }
}
