package com.evromex.android.profile.presentation.sync

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.ObserveProfilePictureUrlUseCaseImpl
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The profile sync worker, run by WorkManager, stores the user's community profile the stand-in server gives. */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncWorkerTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    /**
     * Looked up from Koin on each use, not once when the test instance is built.
     */
    private val store get() = GlobalContext.get().get<KeyValueRepository>()

    @After
    fun tearDown() {
        // Waiting on the cancel's result keeps queued work from running into the next test after
        // the server stops.
        workManager.cancelAllWork().result.get()
        server.stop()
    }

    // The profile is stored where the app's screens read the picture, then the in-app purchase market toggle.
    @Test
    fun profileSyncStoresTheServersProfile() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        store.setValue("remote config json", """{ "featureToggles": [ { "feature": "featureToggleInAppPurchaseMarkets", "configuration": [ { "value": "true" } ] } ] }""").blockingAwait()
        server.put("/community-profile/private-profile", """{"id":"u1","userInfo":{"username":"Ada","description":"Cook","picture":"p.png"},"meta":{"cloudinaryPublicId":"c1"}}""")

        val request = OneTimeWorkRequest.Builder(ProfileSyncWorker::class.java).build()
        workManager.enqueue(request)
        // isFinished also holds for FAILED or CANCELLED, so the next assertion tells which state
        // the work ended in.
        idleUntil { store.getValue("is fwp mode", "") == "true" && workManager.getWorkInfoById(request.id).get()!!.state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        // Each key is "community profile " plus a field name, e.g. "community profile username"
        // must hold "Ada".
        assertEquals(listOf("Ada", "Cook", "c1"), listOf("username", "description", "cloudinary public id").map { store.getValue("community profile $it", "") })
        assertEquals("p.png", ObserveProfilePictureUrlUseCaseImpl(GlobalContext.get().get()).observeProfilePicture().blockingFirst().value)
        assertEquals("true", store.getValue("is fwp mode", ""))
    }
}
