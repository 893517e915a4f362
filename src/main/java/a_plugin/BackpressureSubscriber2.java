/*
 * Forwards each non-null item downstream unless the serial slot is disposed, then lowers by one
 * the request count this object keeps as an atomic long; a null item becomes an error instead.
 */
package a_plugin;

public final class BackpressureSubscriber2 extends SubscriberBase {
   public BackpressureSubscriber2(Subscriber downstream, int prefetch) {
      super(downstream, prefetch);
   }

   @Override
   public final void onNext(Object t) {
      if (!((DisposableSlot) this.serial).isDisposed()) {
         if (t != null) {
            this.downstream.onNext(t);

            long r;
            do {
               r = this.get();
            } while (r != 0L && !this.compareAndSet(r, r - 1L));
            return;
         }
         this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
      }
   }
}
