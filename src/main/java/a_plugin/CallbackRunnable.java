/*
 * Runnable that reads a CallbackOwner from its holder when run and calls the listener's primary
 * action for id 0, or its secondary action for any other id.
 */
package a_plugin;

public final class CallbackRunnable implements Runnable {
   public final int id;
   public final TaggedHolder2 holder;

   public CallbackRunnable(TaggedHolder2 holder, int id) {
      this.id = id;
      this.holder = holder;
   }

   @Override
   public final void run() {
      switch(this.id) {
      case 0:
         ((CallbackOwner)this.holder.value).listener.primaryAction();
         return;
      default:
         ((CallbackOwner)this.holder.value).listener.secondaryAction();
      }
   }
}
