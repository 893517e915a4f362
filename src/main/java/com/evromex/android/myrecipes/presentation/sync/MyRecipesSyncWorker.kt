package com.evromex.android.myrecipes.presentation.sync

import a_plugin.AppLogger
import a_plugin.CollectionRepositoryContract
import org.koin.core.component.KoinComponent
import a_plugin.MyRecipesRepositoryContract
import a_plugin.PluginMarker8
import a_plugin.PurchaseRepository
import a_plugin.RecipeRepository
import a_plugin.SyncTag
import a_plugin.SyncWorkerScheduler
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Completable
import kotlin.LazyThreadSafetyMode

class MyRecipesSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val syncClientProvider: PurchaseRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PurchaseRepository>()
    }
    private val preferenceProvider: RecipeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RecipeRepository>()
    }
    private val recipeRepositoryProvider: MyRecipesRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MyRecipesRepositoryContract>()
    }
    private val collectionRepositoryProvider: CollectionRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CollectionRepositoryContract>()
    }
    private val collectionSyncProvider: SyncWorkerScheduler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PluginMarker8>() as SyncWorkerScheduler
    }

    /**
     * Dependencies are resolved lazily inside this try, so a failed lookup is also logged and
     * returns a failure.
     */
    override fun doWork(): Result {
        return try {
            AppLogger.info("sync my recipes started")

            syncClientProvider.execute()
                .andThen(Completable.defer { syncMyRecipes() })
                .blockingAwait()

            AppLogger.info("sync my recipes finished")
            // Enqueued only after the sync chain returns without throwing; if enqueueing throws,
            // the worker reports a failure even though the sync itself finished.
            collectionSyncProvider.enqueueSyncWorker(
                SyncTag.MY_FAVORITE_COLLECTIONS,
                null,
                true
            ).blockingAwait()

            Result.success()
        } catch (throwable: Throwable) {
            AppLogger.error("sync my recipes failed", throwable = throwable)
            // Catches Throwable, so errors as well as exceptions end as a failure without being
            // rethrown.
            Result.failure()
        }
    }

    fun syncMyRecipes(): Completable {
        // This worker passes true to listCollections, while the download worker passes false.
        val collections = collectionRepositoryProvider.listCollections(true)
        val elements = collections.doOnNext { }
        // Errors while listing the collections complete instead of failing the sync
        return elements.ignoreElements().onErrorComplete()
            // The custom lists and the bookmarks, each taken from the server in the stored ones' place, as the tab's refresh takes them
            .andThen(recipeRepositoryProvider.loadMyRecipes(true).firstOrError().ignoreElement().onErrorComplete())
            .andThen(preferenceProvider.fetchBookmarks(true).firstOrError().ignoreElement().onErrorComplete())
    }
}
