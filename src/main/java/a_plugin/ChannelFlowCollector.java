/*
 * Feeds each emitted flow value into the channel by suspending on its send.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ChannelFlowCollector implements ValueCollector {
    public final MessageChannel channel;

    public ChannelFlowCollector(MessageChannel channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = this.channel.send(value, continuation);
        // The suspension marker is passed through so the caller suspends, and any other result of
        // send becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
