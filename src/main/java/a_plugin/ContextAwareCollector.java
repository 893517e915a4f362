/*
 * Wraps a downstream FlowCollector so each value is emitted through Exceptions.emitWithContext.
 * The call uses the stored coroutine context and a thread-element count that is computed from that
 * context once, at construction.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContextAwareCollector implements FlowCollector {
   public final CoroutineContext context;
   public final Object contextState;
   public final RevealJob collector;

   public ContextAwareCollector(FlowCollector downstream, CoroutineContext context) {
      this.context = context;
      this.contextState = ThreadContextUtils.countThreadElements(context);
      this.collector = new RevealJob(downstream, null, 26);
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Object result = Exceptions.emitWithContext(this.context, value, this.contextState, this.collector, continuation);
      // The suspension marker is passed through unchanged so the caller suspends; any other result
      // is replaced by Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()?result:Unit.INSTANCE;
   }
}
