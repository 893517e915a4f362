/*
 * Worker whose run only writes a debug log line and then reports success to WorkManager.
 */
package com.evromex.android.presentation

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

class DummyFutureWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Does no work beyond logging and always returns success.
        Timber.d("DummyFutureWorker doWork() - A long time has passed...")

        return Result.success()
    }

    companion object
}
