package com.evromex.android.foundation.presentation.sync

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.SyncScopeConfig
import a_plugin.SyncWorkerType
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.evromex.android.foundation.data.campaign.CampaignDb
import com.evromex.android.foundation.presentation.campaign.CampaignSyncWorker
import com.evromex.android.foundation.presentation.customerdevices.CustomerDevicesSyncWorker
import com.evromex.android.foundation.presentation.remotemonitoring.RmiDevicesSyncWorker
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/**
 * The sync trigger, one of the app's action handlers, enqueues each sync worker on WorkManager when sync all is sent;
 * each worker, run by WorkManager, stores what the stand-in server gives.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {

    private val server = StandInServer().start()
    private val workManager = startWorkManager()
    private val store get() = GlobalContext.get().get<KeyValueRepository>()
    private val realm get() = Realm.getInstance(GlobalContext.get().get<RealmConfiguration>())

    private fun toggle(name: String, value: String) = store.setValue("remote config json",
        """{ "featureToggles": [ { "feature": "$name", "configuration": [ { "value": "$value" } ] } ] }""").blockingAwait()

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        // The work still running reads this test's server and Koin: it ends before they do.
        workManager.cancelAllWork().result.get()
        server.stop()
    }

    private fun syncAll(forced: Boolean) =
        RxBroadcast(GlobalContext.get().get(named("action handlers")), RuntimeEnvironment.getApplication())
            .send("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", SyncScopeConfig(flag = forced)).blockingAwait()

    private fun works(type: SyncWorkerType) = workManager.getWorkInfosForUniqueWork(type.worker.name).get()

    /** Runs [worker] on WorkManager, as the trigger enqueues it, until it ends; its end state. */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).build()
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        idleUntil { workManager.getWorkInfoById(request.id).get()?.state.also { state = it }?.isFinished == true }
        return state!!
    }

    @Test
    fun syncAllEnqueuesEachSyncWorker() {
        syncAll(forced = true)

        SyncWorkerType.entries.forEach { assertEquals(it.worker.simpleName, 1, works(it).size) }
        assertEquals(1, GlobalContext.get().get<List<RecipeActionListener>>(named("action handlers")).count { it.javaClass.simpleName == "SyncWorkerTrigger" })
    }

    // An unforced sync all within the debounce (five minutes) of the last sync enqueues no worker again.
    @Test
    fun anUnforcedSyncAllWithinTheDebounceEnqueuesNothing() {
        syncAll(forced = true)
        val enqueued = SyncWorkerType.entries.associateWith { works(it).single().id }

        syncAll(forced = false)

        SyncWorkerType.entries.forEach { assertEquals(enqueued[it], works(it).single().id) }
    }

    @Test
    fun rmiDevicesSyncStoresTheUsersAppliancesAndMonitoringState() {
        server.put("/rmi/devices", """[{"deviceId":"tm7-1"},{"deviceId":"tm6-2"}]""")
        toggle("featureToggleRMIMarkets", "true")

        assertEquals(WorkInfo.State.SUCCEEDED, run(RmiDevicesSyncWorker::class.java))
        assertEquals("tm7-1,tm6-2", store.getValue("rmi devices", ""))
        assertEquals("true", store.getValue("remote monitoring enabled", ""))
    }

    // In a market of the campaign toggle's, the server's campaigns are stored and a stored one it no longer lists is deleted.
    @Test
    fun campaignSyncStoresTheServersCampaignsAndDeletesTheExpired() {
        fun campaign(id: String) = """{"utensilId":"u-$id","banner":{"text":"Banner $id"},"campaignId":"$id",""" +
            """"extendedBanner":{"title":"T","text":"X","linkText":"L"}}"""
        server.put("/recipe-campaigns", """{"campaigns":[${campaign("c-1")},${campaign("c-2")}]}""")
        realm.executeTransaction { it.insert(CampaignDb(campaignId = "c-0")) }
        toggle("featureToggleRecipeDetailsCampaignMarkets", "at, de")
        storeLocalization("DE", "de-DE")

        assertEquals(WorkInfo.State.SUCCEEDED, run(CampaignSyncWorker::class.java))
        val stored = realm.where(CampaignDb::class.java).findAll()
        assertEquals(listOf("c-1" to "Banner c-1", "c-2" to "Banner c-2"), stored.map { it.campaignId to it.bannerText }.sortedBy { it.first })
    }

    // The server's Thermomix versions of the user's devices are stored where the app reads the owned ones.
    @Test
    fun customerDevicesSyncStoresTheUsersThermomixVersions() {
        storeSession()
        server.put("/customer-devices/thermomix-versions", """["TM6","TM7"]""")

        assertEquals(WorkInfo.State.SUCCEEDED, run(CustomerDevicesSyncWorker::class.java))
        assertEquals("TM6,TM7", store.getValue("owned thermomix versions", ""))
    }
}
