/*
 * Runs the suspend transform on a Success's value and rewraps it; other outcomes fail the cast.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun mapSuccessBlock(
  transform: suspend (Any?) -> Any?,
  thisResult: Outcome<Any?, Any?>): Outcome.Success<Any?>
{
  return Outcome.Success(transform((thisResult as Outcome.Success).value))
}
