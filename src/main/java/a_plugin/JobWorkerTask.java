/*
 * A background task that drains work queued on the job parameters held by the service's processor.
 * Each dequeued item's intent is handed to the service's a method, and the item is then marked
 * complete on the same parameters. The loop ends, returning null, when the queue is empty or the
 * parameters have been cleared.
 */
package a_plugin;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

public final class JobWorkerTask extends AsyncTask {
    public final JobIntentService service;

    public JobWorkerTask(JobIntentService service) {
        this.service = service;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        TaggedHolder2 dequeueWork;
        while (true) {
            // getClass throws NullPointerException here if the processor field is null, before any
            // work is taken.
            this.service.c.getClass();
            JobWorkProcessor processor = this.service.c;
            JobWorkItem workItem;
            // Dequeueing happens under the processor lock, so parameters cleared by another thread
            // are never used mid-call; null parameters give a null item and end the loop.
            synchronized (processor.lock) {
                JobParameters jobParameters = processor.params;
                workItem = jobParameters == null ? null : jobParameters.dequeueWork();
            }
            if (workItem != null) {
                // The extras class loader is set to the service's loader before the intent is
                // handled, so extras of the app's own parcelable classes can be unmarshalled.
                workItem.getIntent().setExtrasClassLoader(processor.service.getClassLoader());
                dequeueWork = new TaggedHolder2(processor, workItem, false, 23);
            } else {
                dequeueWork = null;
            }
            if (dequeueWork != null) {
                this.service.a(((JobWorkItem) dequeueWork.primary).getIntent());
                // Completion takes the same lock and is skipped if the parameters were cleared
                // while the intent was being handled.
                synchronized (((JobWorkProcessor) dequeueWork.secondary).lock) {
                    JobParameters jobParameters2 = ((JobWorkProcessor) dequeueWork.secondary).params;
                    if (jobParameters2 != null) {
                        jobParameters2.completeWork((JobWorkItem) dequeueWork.primary);
                    }
                }
            } else {
                return null;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onCancelled(Object result) {
        this.service.getClass();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        this.service.getClass();
    }
}
