/*
 * Shared handle that does nothing: dispose is empty, getParent returns null, o always returns
 * false, and toString returns a fixed name.
 */
package a_plugin;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   @Override
   public final void dispose() {
   }

   @Override
   public final CoroutineJob getParent() {
      return null;
   }

   @Override
   public final boolean o(Throwable cause) {
      return false;
   }

   @Override
   public final String toString() {
      return "NonDisposableHandle";
   }
}
