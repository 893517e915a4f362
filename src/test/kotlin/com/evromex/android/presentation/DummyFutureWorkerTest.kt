package com.evromex.android.presentation

import androidx.startup.InitializationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evromex.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state.also { state = it }?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }
}
