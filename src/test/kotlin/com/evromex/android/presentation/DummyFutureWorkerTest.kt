package com.evromex.android.presentation

import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.robolectric.Shadows.shadowOf

// WorkManager creates the worker through its default factory and runs it once enqueued.
@RunWith(RobolectricTestRunner::class)
class DummyFutureWorkerTest {

    @Test
    fun enqueuedWorkerRunsAndSucceeds() {
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is one per process: a test run earlier in this sandbox may have set it up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(DummyFutureWorker::class.java).build()

        workManager.enqueue(request)

        // WorkManager's database runs on its own threads; wait for the run to finish.
        var state: WorkInfo.State? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = workManager.getWorkInfoById(request.id).get()?.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }
}
