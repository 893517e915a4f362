/*
 * Suspend runner built around a float progress callback. Each execute call wraps the owner and
 * block in a BranchingSuspendLambda and runs it through ConcurrentRefreshRunner.runScoped.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DragHandler implements SuspendRunner {
   public final Function1 onProgress;
   public final FloatCallbackAdapter dispatcher;
   public final MutationLock sequence;

   public DragHandler(Function1<? super Float, Unit> onProgress) {
      this.onProgress = onProgress;
      this.dispatcher = new FloatCallbackAdapter(this, 1);
      this.sequence = new MutationLock();
   }

   @Override
   public final Object execute(CoroutineOwner owner, Function2 block, Continuation continuation) {
      Object result = ConcurrentRefreshRunner.runScoped(new BranchingSuspendLambda(this, owner, block, null), continuation);
      // If the scoped run suspended, the suspension marker is passed up so the caller suspends
      // too; otherwise the result is dropped and Unit is returned.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
