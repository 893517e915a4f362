/*
 * Returns the given outcome unchanged, so despite the nullable return type it is never null.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun onExpectedFailureStep(outcome: Outcome): Outcome? {
    return outcome
}
