/*
 * Disposable whose dispose clears the composable stored in its registry entry. Calling it again
 * just stores null again.
 */
package a_plugin;

public final class DisposableRegistration implements Disposable3 {
   public final ComposableRegistry.Entry holder;

   public DisposableRegistration(ComposableRegistry.Entry holder) {
      this.holder = holder;
   }

   @Override
   public final void dispose() {
      this.holder.composable = null;
   }
}
