/*
 * Runs source via CoroutineRunner.execute, then gives its outcome to flatMap with a lambda
 * wrapping each transformed value in Success.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun mapFlat(source: suspend () -> Outcome<Any?, Any?>, transform: suspend (Any?) -> Any?):
  Outcome<Any?, Any?> = flatMap({ value ->
  CoroutineRunner.execute { Outcome.Success(transform(value)) } }, CoroutineRunner.execute { source() })
