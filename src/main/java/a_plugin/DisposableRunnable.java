/*
 * Runs a task only while not disposed; a failure during run disposes this, reports the error
 * through AppHelpers, then rethrows it.
 */
package a_plugin;

public final class DisposableRunnable implements Disposable, Runnable {
   public volatile boolean disposed;
   public final RunnableTask runnable;
   public final TaskScheduler.ItemListener handle;

   public DisposableRunnable(RunnableTask runnable, TaskScheduler.ItemListener handle) {
      this.runnable = runnable;
      this.handle = handle;
   }

   @Override
   public final boolean isDisposed() {
      return this.disposed;
   }

   @Override
   public final void dispose() {
      this.disposed = true;
      this.handle.dispose();
   }

   @Override
   public final void run() {
      // A dispose that arrives while the task is running does not stop it; only later runs are
      // skipped.
      if (!this.disposed) {
         try {
            this.runnable.run();
         } catch (Throwable error) {
            this.dispose();
            AppHelpers.reportError(error);
            throw error;
         }
      }
   }
}
