/*
 * Combines two outcome lambdas through CombineInParallelAction and runs that action under
 * SafeOutcome.safeOutcome together with the token-restoring lambda, returning whatever that call
 * produces.
 */
package com.garrorio.mobile.core.interfaces.data.outcome;

import a_plugin.OutcomeSuspendLambda;
import a_plugin.RestoreTokensLambda;

public abstract class OutcomeCombiner {
    public static final Object combineInParallel(OutcomeSuspendLambda outcomeLambda1, OutcomeSuspendLambda outcomeLambda2, RestoreTokensLambda restoreTokensLambda) {
        return SafeOutcome.safeOutcome(new CombineInParallelAction(outcomeLambda1, outcomeLambda2, null), restoreTokensLambda);
    }
}
