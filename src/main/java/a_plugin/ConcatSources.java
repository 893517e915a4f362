/*
 * Subscribes one downstream observer to an array of Maybe sources. Exactly one source bypasses
 * coordination: it is subscribed with a MappingObserver that wraps the observer. Any other count,
 * zero included, builds a SourceCoordinator that holds one inner observer per source. The
 * coordinator is handed downstream through onSubscribe before any source starts, and then each
 * source is subscribed in array order to the inner observer at its index.
 */
package a_plugin;

import io.reactivex.rxjava3.core.Maybe;

public final class ConcatSources extends Maybe {
   public final ValueSource[] sources;
   public final Combiner prefetch;

   public ConcatSources(ValueSource[] sources, Combiner prefetch) {
      this.sources = sources;
      this.prefetch = prefetch;
   }

   @Override
   public final void subscribeActual(ValueObserver observer) {
      ValueSource[] sources = this.sources;
      int count = sources.length;
      if(count == 1) {
         ValueSource source = sources[0];
         MappingObserver mapping = new MappingObserver(0, new ActionDispatcher(this, 28), observer);
         ((Maybe)source).subscribe(mapping);
         return;
      }

      SourceCoordinator coordinator = new SourceCoordinator(count, this.prefetch, observer);
      observer.onSubscribe(coordinator);

      // Disposal is checked before each subscription, so a cancel or an earlier failure stops
      // later sources from ever being subscribed.
      for(int i = 0; i < count && !coordinator.isDisposed(); ++i) {
         ValueSource source = sources[i];
         if(source == null) {
            NullPointerException error = new NullPointerException("One of the sources is null");
            // getAndSet(0) lets only the caller that still sees a positive count dispose the other
            // inners and send the error downstream. A caller that finds the count already zero
            // reports the error globally instead.
            if(coordinator.getAndSet(0) > 0) {
               coordinator.disposeExcept(i);
               coordinator.values = null;
               ((ValueObserver)coordinator.downstream).onError(error);
               return;
            }

            AppHelpers.reportError(error);
            return;
         }

         InnerObserver inner = ((InnerObserver[])coordinator.observers)[i];
         ((Maybe)source).subscribe(inner);
      }
   }
}
