package com.evromex.android.myrecipes.presentation.sync

import a_plugin.CollectionRepositoryContract
import a_plugin.MyRecipesRepositoryContract
import a_plugin.PurchaseRepository
import a_plugin.RecipeRepository
import a_plugin.SyncCoordinator
import a_plugin.SyncTag
import a_plugin.SyncWorkerScheduler
import a_plugin.ap1
import a_plugin.bt4
import a_plugin.hxc
import a_plugin.ma6
import a_plugin.oq6
import a_plugin.p30
import a_plugin.qa6
import a_plugin.qq6
import a_plugin.rq6
import a_plugin.un1
import a_plugin.yb5
import a_plugin.yd7
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlin.LazyThreadSafetyMode

class MyRecipesSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), qa6 {

    private val syncClientProvider: PurchaseRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(PurchaseRepository::class, null, null) as PurchaseRepository
    }
    private val preferenceProvider: RecipeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(RecipeRepository::class, null, null) as RecipeRepository
    }
    private val recipeRepositoryProvider: MyRecipesRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(MyRecipesRepositoryContract::class, null, null) as MyRecipesRepositoryContract
    }
    private val collectionRepositoryProvider: CollectionRepositoryContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(CollectionRepositoryContract::class, null, null) as CollectionRepositoryContract
    }
    private val syncCoordinatorProvider: SyncCoordinator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(SyncCoordinator::class, null, null) as SyncCoordinator
    }
    private val collectionSyncProvider: SyncWorkerScheduler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        d().c.d.b(SyncWorkerScheduler::class, null, null) as SyncWorkerScheduler
    }

    /**
     * Dependencies are resolved lazily inside this try, so a failed lookup is also logged and
     * returns oq6.
     */
    override fun c(): rq6 {
        return try {
            hxc.a.a("sync my recipes started")

            syncClientProvider.execute()
                .c(un1 { syncMyRecipes() })
                .f()

            hxc.a.a("sync my recipes finished")
            // Enqueued only after the sync chain returns without throwing; if enqueueing throws,
            // the worker reports oq6 even though the sync itself finished.
            collectionSyncProvider.enqueueSyncWorker(
                SyncTag.MY_FAVORITE_COLLECTIONS,
                null,
                true
            ).f()

            qq6()
        } catch (throwable: Throwable) {
            hxc.a.e(throwable, "sync my recipes failed")
            // Catches Throwable, so errors as well as exceptions end as oq6 without being
            // rethrown.
            oq6()
        }
    }

    override fun d(): ma6 = p30.E()

    fun syncMyRecipes(): ap1 {
        // This worker passes true to listCollections, while the download worker passes false.
        val collections = collectionRepositoryProvider.listCollections(true)
        val elements = bt4(collections, yb5.j, { }, yb5.i, yb5.i).h()
        // Errors while listing the collections complete instead of failing the sync
        return ap1(yd7(elements), yb5.m)
    }
}
