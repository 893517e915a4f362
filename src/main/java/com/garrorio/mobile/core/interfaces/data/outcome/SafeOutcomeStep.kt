/*
 * Calls SafeOutcome.safeOutcome with a single null argument and returns its result.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

internal suspend fun safeOutcomeStep(): Any? = SafeOutcome.safeOutcome(
null,
)
