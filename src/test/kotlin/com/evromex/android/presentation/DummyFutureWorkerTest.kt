package com.evromex.android.presentation

import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// WorkManager, set up by the manifest's startup provider, creates the worker through its default
// factory and runs it once enqueued.
@RunWith(RobolectricTestRunner::class)
class DummyFutureWorkerTest {

    @Test
    fun enqueuedWorkerRunsAndSucceeds() {
        // The system creates the manifest's providers at process start; Robolectric on first use.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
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
