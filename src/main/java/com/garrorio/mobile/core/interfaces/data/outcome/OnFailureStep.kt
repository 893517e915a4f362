/*
 * Returns its outcome argument as is, so the nullable result is never null here.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun onFailureStep(outcome: Outcome): Outcome? {
    return outcome
}
