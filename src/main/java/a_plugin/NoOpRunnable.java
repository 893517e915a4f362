package a_plugin;

/**
 * A Task whose run does nothing. The presenter argument is ignored.
 */
public final class NoOpRunnable implements Task {
   public NoOpRunnable(ShoppingListPresenter presenter) {
   }

   @Override
   public final void run() {
   }
}
