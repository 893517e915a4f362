/*
 * Wraps the transform's result in Success; this never yields a Failure itself.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun mapValueBlock(transform: suspend (Any?) -> Any?, value: Any?):
  Outcome<Any?, Any?> = Outcome.Success(transform(value))
