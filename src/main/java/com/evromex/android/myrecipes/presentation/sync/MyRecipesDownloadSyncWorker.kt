package com.evromex.android.myrecipes.presentation.sync

import a_plugin.CollectionRecipe
import a_plugin.CollectionRepositoryContract
import a_plugin.CollectionSourceResolver
import a_plugin.MyRecipesRepositoryContract
import a_plugin.PurchaseRepository
import a_plugin.RecentlyViewedStore
import a_plugin.RecipeCollection
import a_plugin.RecipeDownloaderContract
import a_plugin.RecipeRepository
import a_plugin.fo1
import a_plugin.hxc
import a_plugin.ma6
import a_plugin.oq6
import a_plugin.p30
import a_plugin.qa6
import a_plugin.qq6
import a_plugin.rq6
import a_plugin.un1
import a_plugin.xr4
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlin.LazyThreadSafetyMode

class MyRecipesDownloadSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), qa6 {

    /**
     * Each dependency is resolved on first use, which happens inside c() or the methods it calls,
     * so a failed lookup is caught there and yields oq6.
     */
    private val bookmarksProvider: RecipeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(RecipeRepository::class, null, null) as RecipeRepository
    }

    private val syncStatusProvider: RecentlyViewedStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(RecentlyViewedStore::class, null, null) as RecentlyViewedStore
    }
    private val recipeRepositoryProvider: MyRecipesRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(MyRecipesRepositoryContract::class, null, null) as MyRecipesRepositoryContract
    }
    private val collectionRepositoryProvider: CollectionRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(CollectionRepositoryContract::class, null, null) as CollectionRepositoryContract
    }
    private val recipeCollectionProvider: CollectionSourceResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(CollectionSourceResolver::class, null, null) as CollectionSourceResolver
    }
    private val recipeDownloaderProvider: RecipeDownloaderContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(RecipeDownloaderContract::class, null, null) as RecipeDownloaderContract
    }
    private val syncSchedulerProvider: PurchaseRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(PurchaseRepository::class, null, null) as PurchaseRepository
    }

    override fun c(): rq6 {
        // Any Throwable, not only exceptions, is logged and turned into oq6; nothing is rethrown.
        return try {
            hxc.a.a("sync my recipes download started")
            syncSchedulerProvider.execute()
                .c(un1 { loadMyRecipeIds() })
                .f()

            hxc.a.a("sync my recipes download finished")
            qq6()
        } catch (throwable: Throwable) {
            hxc.a.e(throwable, "sync my recipes download failed")
            oq6()
        }
    }

    override fun d(): ma6 = p30.E()

    fun loadMyRecipeIds(): fo1 {
        // The four lists are joined in this order: bookmarks, recently viewed, my recipes, then
        // collections. Entries are not deduplicated, so the same one can be processed more than
        // once.
        val collections = xr4.q(
            bookmarksProvider.fetchBookmarks(false),
            syncStatusProvider.recentlyViewed,
            recipeRepositoryProvider.loadMyRecipes(false),
            collectionRepositoryProvider.listCollections(false)
        ) { bookmarks, recentlyViewed, myRecipes, favoriteCollections ->
            ArrayList(bookmarks + recentlyViewed + myRecipes + favoriteCollections)
        }.b()

        // The listing above runs as soon as this method is called; only the per-collection
        // downloads sit in this lambda, one collection after another in list order.
        return fo1 {
            collections.forEach { downloadRecipes(it).f() }
        }
    }

    fun downloadRecipes(collection: RecipeCollection): fo1 {
        // Ids keep the collection's order; an empty collection passes an empty list.
        val recipeIds = collection.map(CollectionRecipe::id)
        val downloadedRecipes: List<*> = recipeDownloaderProvider.downloadRecipes(recipeIds).c()
        val collectionRecipes: List<*> = recipeCollectionProvider.recipeCollection(collection.id).b()

        return fo1 {
            downloadedRecipes to collectionRecipes
        }
    }
}
