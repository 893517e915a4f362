/*
 * Turns a finished DELETE outcome into the caller's result value by calling toResult on it.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.toResult

inline suspend fun deleteWithResponseDataResult(executor: RequestExecutor, urlString: String, body: ByteArray, headers: Map<String, String>, result: Outcome<*>): Any = result.toResult()
