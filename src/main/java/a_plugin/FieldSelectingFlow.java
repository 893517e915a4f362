/*
 * Flow that passes an upstream DataFlow's emissions through a CaseInsensitiveFilterFlow built from
 * the given field names before they reach the collector.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class FieldSelectingFlow implements DataFlow {
    public final DataFlow upstream;
    public final String[] fields;

    public FieldSelectingFlow(DataFlow flow, String[] fields) {
        this.upstream = flow;
        this.fields = fields;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        CaseInsensitiveFilterFlow emitter = new CaseInsensitiveFilterFlow(collector, this.fields);
        Object result = this.upstream.collect(emitter, $completion);
        // The suspended marker must be returned unchanged so the coroutine machinery can resume
        // later; any other result completes with Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
