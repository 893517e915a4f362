/*
 * Calls OutcomeMatcher.match with all three arguments null and returns whatever it yields.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

internal suspend fun matchBlock12(): Any? = OutcomeMatcher.match(
null, null, null)
