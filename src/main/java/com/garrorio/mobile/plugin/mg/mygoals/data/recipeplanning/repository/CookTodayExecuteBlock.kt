/*
 * Maps an already received HTTP response to an Outcome<Unit> through CookTodayResponseMapper, run
 * inside safeOutcome, then hands the response and that outcome to ResponseWriter through the
 * holder's response sink.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import plugincommon.Outcome
import plugincommon.HttpClientHolder
import plugincommon.ResponseWriter

import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome

import io.ktor.client.statement.HttpResponse

internal class CookTodayExecuteBlock(
    private val mapHttpError: ((String) -> Any)?,
    private val httpClientHolder: HttpClientHolder,
) {
    suspend operator fun invoke(response: HttpResponse): Outcome<Unit> {
        return safeOutcome {
            CookTodayResponseMapper(response, mapHttpError)()
        }.also {
            // Because the write sits in also, it runs on either a success or a failure outcome,
            // and the same outcome is still returned to the caller.
            ResponseWriter.write(httpClientHolder.responseSink, response, it)
        }
    }
}
