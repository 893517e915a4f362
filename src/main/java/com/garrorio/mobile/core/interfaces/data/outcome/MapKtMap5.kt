/*
 * Delegates to mapValueBlock, running it through CoroutineRunner.execute and returning whatever
 * outcome that yields.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun mapValue(transform: suspend (Any?) -> Any?, value: Any?): Outcome<Any?, Any?>
  = CoroutineRunner.execute { mapValueBlock(transform, value) }
