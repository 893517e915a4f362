/*
 * Runs as a blocking WorkManager job. It first completes the purchase repository's execute step.
 * It then gathers the bookmarks, the recently viewed list, the user's lists and the collections
 * into one list of CollectionRecipe. For each entry whose stored copy is marked offline available,
 * it downloads that entry's recipes by id, one entry after another. The first error anywhere stops
 * the chain, and the job reports a failure.
 */
package com.evromex.android.myrecipes.presentation.sync

import a_plugin.AppLogger
import a_plugin.CollectionRecipe
import a_plugin.CollectionRepositoryContract
import org.koin.core.component.KoinComponent
import a_plugin.LoadCollectionUseCase
import a_plugin.MyRecipesRepositoryContract
import a_plugin.PurchaseRepository
import a_plugin.RecentlyViewedStore
import a_plugin.Recipe
import a_plugin.RecipeDownloaderContract
import a_plugin.RecipeRepository
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlin.LazyThreadSafetyMode

class MyRecipesDownloadSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    /**
     * Each dependency is resolved on first use, which happens inside doWork() or the methods it calls,
     * so a failed lookup is caught there and yields a failure.
     */
    private val bookmarksProvider: RecipeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RecipeRepository>()
    }

    private val syncStatusProvider: RecentlyViewedStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RecentlyViewedStore>()
    }
    private val recipeRepositoryProvider: MyRecipesRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MyRecipesRepositoryContract>()
    }
    private val collectionRepositoryProvider: CollectionRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CollectionRepositoryContract>()
    }
    private val recipeCollectionProvider: LoadCollectionUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LoadCollectionUseCase>()
    }
    private val recipeDownloaderProvider: RecipeDownloaderContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RecipeDownloaderContract>()
    }
    private val syncSchedulerProvider: PurchaseRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PurchaseRepository>()
    }

    override fun doWork(): Result {
        // Any Throwable, not only exceptions, is logged and turned into a failure; nothing is rethrown.
        return try {
            AppLogger.info("sync my recipes download started")
            // defer delays calling loadMyRecipeIds, which blocks on its own sources, until execute
            // has completed; without it the fetching would start while the chain is being built.
            syncSchedulerProvider.execute()
                .andThen(Completable.defer { loadMyRecipeIds() })
                .blockingAwait()

            AppLogger.info("sync my recipes download finished")
            Result.success()
        } catch (throwable: Throwable) {
            AppLogger.error("sync my recipes download failed", throwable = throwable)
            Result.failure()
        }
    }

    fun loadMyRecipeIds(): Completable {
        // combineLatest emits only once all four sources have emitted, and blockingFirst blocks
        // the worker thread for that first combination. If a source completes empty, blockingFirst
        // throws and the job fails. Bookmarks and recently viewed add one entry each, and the
        // other two are appended: with 3 lists and 2 collections the result holds 7 entries.
        val collections = Flowable.combineLatest(
            bookmarksProvider.fetchBookmarks(false),
            syncStatusProvider.load(),
            recipeRepositoryProvider.loadMyRecipes(false),
            collectionRepositoryProvider.listCollections(false)
        ) { bookmarks, recentlyViewed, myRecipes, favoriteCollections ->
            ArrayList(listOf(bookmarks, recentlyViewed) + myRecipes + favoriteCollections)
        }.blockingFirst()

        // The list is fetched when this method is called, not on subscribe. The downloads then run
        // in list order, and a throwing download skips every later entry.
        return Completable.fromAction {
            collections.forEach { downloadRecipes(it).blockingAwait() }
        }
    }

    fun downloadRecipes(collection: CollectionRecipe): Completable {
        // The ids come from the passed-in entry, while the offline flag comes from a fresh
        // blocking fetch by its id.
        val recipeIds = collection.map(Recipe::recipeId)
        val collectionRecipes: CollectionRecipe = recipeCollectionProvider.fetchCollection(collection.id).blockingFirst()

        // Only a collection stored as available offline has its recipes downloaded.
        return Completable.fromAction {
            // blockingGet rethrows a download error, which ends the loop in loadMyRecipeIds and
            // fails the job.
            if (collectionRecipes.offlineAvailable) recipeDownloaderProvider.downloadRecipes(recipeIds).blockingGet()
        }
    }
}
