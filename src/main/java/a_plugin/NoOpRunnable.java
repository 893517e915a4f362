package a_plugin;

import io.reactivex.rxjava3.functions.Action;

/**
 * An Action whose run does nothing. The presenter argument is ignored.
 */
public final class NoOpRunnable implements Action {
   public NoOpRunnable(ShoppingListPresenter presenter) {
   }

   @Override
   public final void run() {
   }
}
