/*
 * Calls source and returns its outcome unchanged, with no mapping applied.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun mapSourceBlock(source: suspend () -> Outcome<Any?, Any?>): Outcome<Any?, Any?> =
  source()
