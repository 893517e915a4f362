/*
 * Wraps a Runnable so it runs and then disposes through a shared TaskScheduler.TaskWorker, which
 * also supplies isDisposed. run records the executing thread so that a dispose from inside the
 * task only marks a ScheduledWorker disposed and shuts its executor down, instead of calling the
 * worker's dispose.
 */
package a_plugin;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DisposableTask2 implements Disposable, Runnable {
   public Thread runner;
   public final Runnable task;
   public final TaskScheduler.TaskWorker disposable;

   public DisposableTask2(Runnable task, TaskScheduler.TaskWorker disposable) {
      this.task = task;
      this.disposable = disposable;
   }

   @Override
   public final boolean isDisposed() {
      return this.disposable.isDisposed();
   }

   @Override
   public final void dispose() {
      // Disposed from its own running thread: only shut the executor down instead of disposing the worker
      if (this.runner == Thread.currentThread()) {
         TaskScheduler.TaskWorker worker = this.disposable;
         if (worker instanceof ScheduledWorker) {
            ScheduledWorker scheduledWorker = (ScheduledWorker) worker;
            if (!scheduledWorker.disposed) {
               scheduledWorker.disposed = true;
               scheduledWorker.executor.shutdown();
            }
            return;
         }
      }
      this.disposable.dispose();
   }

   @Override
   public final void run() {
      this.runner = Thread.currentThread();

      try {
         this.task.run();
      } finally {
         // The finally block disposes even when the task throws; runner is still set at this
         // point, so a ScheduledWorker takes the same-thread branch.
         this.dispose();
         this.runner = null;
      }
   }
}
