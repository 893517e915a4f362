/*
 * Start strategy that ignores the subscription-count flow and returns a flow of just the START
 * command, so sharing begins at once and no STOP is ever issued.
 */
package a_plugin;

import kotlinx.coroutines.flow.FlowKt__BuildersKt$flowOf$$inlined$unsafeFlow$2;

public final class SharingStartedEagerly implements SharingStarted {
    @Override
    public final Flow command(StateFlow stateFlow) {
        return new FlowKt__BuildersKt$flowOf$$inlined$unsafeFlow$2(SharingCommand.START);
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }
}
