package a_plugin

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evromex.android.customerrecipes.presentation.sync.CustomerRecipesSyncWorker
import com.evromex.android.foundation.presentation.campaign.CampaignSyncWorker
import com.evromex.android.foundation.presentation.customerdevices.CustomerDevicesSyncWorker
import com.evromex.android.foundation.presentation.foryou.ForYouPersySyncWorker
import com.evromex.android.foundation.presentation.remotemonitoring.RmiDevicesSyncWorker
import com.evromex.android.myrecipes.presentation.sync.MyRecipesDownloadSyncWorker
import com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker
import com.evromex.android.profile.presentation.sync.ProfileSyncWorker
import com.evromex.android.shoppinglist.presentation.sync.ShoppingListSyncWorker
import com.evromex.android.presentation.notification.sync.NotificationCenterSyncWorker
import java.util.concurrent.TimeUnit

/** The id a sync is asked for by ([SyncWorkerScheduler.enqueueSyncWorker]). */
typealias SyncWorkerId = String

/**
 * The app's sync workers that a sync-all starts ([SyncWorkerTrigger]), each with its id and the key-value store's
 * key of its last sync's time.
 */
enum class SyncWorkerType(val id: SyncWorkerId, val worker: Class<out ListenableWorker>, val keyLastSync: String) {
    CAMPAIGN("campaign", CampaignSyncWorker::class.java, "key last sync campaign"),
    RMI_DEVICES("rmi devices", RmiDevicesSyncWorker::class.java, "key last sync rmi devices"),
    MY_RECIPES("my recipes", MyRecipesSyncWorker::class.java, "key last sync my recipes"),
    CUSTOMER_RECIPES(USER_CREATED_RECIPES_IDS_KEY, CustomerRecipesSyncWorker::class.java, "key last sync customer recipes"),
    CUSTOMER_DEVICES("customer devices", CustomerDevicesSyncWorker::class.java, "key last sync customer devices"),
    MY_FAVORITE_COLLECTIONS(SyncTag.MY_FAVORITE_COLLECTIONS, MyRecipesDownloadSyncWorker::class.java, "key last sync my favorite collections"),
    PROFILE("profile", ProfileSyncWorker::class.java, "key last sync profile"),
    SHOPPING_LIST("shopping list", ShoppingListSyncWorker::class.java, "key last sync shopping list"),
    NOTIFICATION_CENTER("notification center", NotificationCenterSyncWorker::class.java, "key last sync notification center"),
    FOR_YOU_PERSY("for you persy", ForYouPersySyncWorker::class.java, "key last sync for you persy"),
}

/** Joins the sync scopes into the one text a worker is given. */
object WorkerUtils {
    fun joinWithPipe(scopes: List<String>): String = scopes.joinToString("|")
}

/**
 * Enqueues [worker] once, as the unique work [name] (replacing one still waiting under it), after [delayMillis], with
 * the sync scopes [syncScopes] as its input ("sync scopes") when given.
 */
fun Context.enqueueWorker(worker: Class<out ListenableWorker>, name: String, delayMillis: Long, syncScopes: String?) {
    val request = OneTimeWorkRequest.Builder(worker)
        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
        .setInputData(Data.Builder().putString("sync scopes", syncScopes).build())
        .addTag(name)
        .build()
    WorkManager.getInstance(this).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
}
