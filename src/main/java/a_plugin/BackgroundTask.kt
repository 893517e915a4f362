/*
 * Runs one of five jobs, chosen by kind, when call() is invoked, reading its inputs from the three
 * untyped fields and casting them per branch. The jobs are: build a collection share link, submit
 * a callable to an executor, launch a login-then-destination activity stack, start downloads for
 * changed offline recipes, or load a work spec with its tags. The secondary constructors put their
 * arguments into those fields in a fixed order and set kind to 2 or 4, so each branch's casts must
 * match that order.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.room.util.performBlocking
import com.evromex.android.myrecipes.presentation.sync.MyRecipesDownloadSyncWorker
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import java.util.concurrent.Callable

// Runs one of several small tasks, selected by kind.
class BackgroundTask(
    val thirdArg: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Callable<Any?> {
    /**
     * Maps id to thirdArg, processor to firstArg and tags to secondArg; kind 4 has no branch of
     * its own and lands in else.
     */
    constructor(processor: WorkProcessor, tags: ArrayList<*>, id: String) : this(id, processor, tags, 4)

    constructor(
        context: Context,
        destinationAction: String,
        actionData: Parcelable,
    ) : this(destinationAction, context, actionData, 2)

    /**
     * The result depends on kind: a String for 0, whatever submit returns for 1, Unit for 2, a
     * List for 3 and the work spec otherwise; a field of the wrong type fails with
     * ClassCastException.
     */
    override fun call(): Any? =
        when (kind) {
            0 -> {
                val str = thirdArg as String
                val config = firstArg as CollectionSharingConfig
                val collection = secondArg as Collection
                // Example: with maxRecipes 2 and recipe ids 5, 7 and 9, only 5 and 7 go into the
                // recipes parameter, joined by the configured separator; the title goes into its
                // own parameter.
                Uri.parse(str)
                    .buildUpon()
                    .appendPath("shareCollection")
                    .appendQueryParameter(
                        config.collectionSharingRecipesQuery,
                        collection
                            .take(config.maxRecipes)
                            .joinToString(separator = config.collectionSharingRecipesSeparator) { it.id.toString() },
                    ).appendQueryParameter(config.collectionSharingTitleQuery, collection.title)
                    .build()
                    .toString()
            }
            1 -> {
                val executor = thirdArg as ScheduledExecutor
                val callable = firstArg as Callable<*>
                val consumer = secondArg as MultiFunction2
                executor.executorService.submit(TaskRunnable3(22, callable, consumer))
            }
            2 -> {
                val context = firstArg as Context
                val destinationAction = thirdArg as String
                val actionData = secondArg as Parcelable
                AppLogger2.tree.log("Building task stack for login with action com.example.kitchen.ACTION_START_LOGIN_CODE_GRANT")
                val intents = ArrayList<Intent>()
                val action: String = "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT"
                intents.add(PaddingModifiers.createIntent(context, action))
                val destinationIntent =
                    PaddingModifiers.createIntent(context, destinationAction).also {
                        MiscUtils2.setActionData(it, actionData)
                    }
                intents.add(destinationIntent)
                if (intents.isEmpty()) throw IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities")
                val intentArray: Array<Intent?> = intents.toTypedArray<Intent?>()
                // Copies the first intent and flags it so the existing task is cleared and the
                // login screen starts a new task as its root, with the destination intent stacked
                // above it.
                intentArray[0] = Intent(intentArray[0]).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_TASK_ON_HOME,
                )
                context.startActivities(intentArray, null)
            }
            3 -> {
                val downloadableRecipesWithChanges = thirdArg as List<String>
                val localRecipes = firstArg as List<Collection>
                val worker = secondArg as MyRecipesDownloadSyncWorker
                // Each changed id maps to one element: if a local entry with that id is marked
                // offlineAvailable, a download starts at once and Unit is stored; otherwise
                // CompletableEmpty.INSTANCE is stored.
                downloadableRecipesWithChanges.map { recipeId ->
                    if (localRecipes.firstOrNull { it.id == recipeId }?.offlineAvailable == true) {
                        val completable =
                            (worker.recipeRepository.value as RecipeRepository4)
                                .downloadRecipe(recipeId)
                                .peekCallback(
                                    WidgetRefreshCallback(recipeId, 7),
                                )
                        // Subscribing here runs the download now, independent of the returned
                        // list.
                        ErrorSuppressingCompletable(completable, RxFunctions.alwaysTrue).subscribe()
                        Unit
                    } else {
                        CompletableEmpty.INSTANCE
                    }
                }
            }
            else -> {
                val processor = firstArg as WorkProcessor
                val tags = secondArg as ArrayList<String>
                val id = thirdArg as String
                val db = processor.workDatabase
                val tagDao = db.workTagDao() as WorkTagDaoImpl
                // Reads the tags for id in a blocking read-only Room call and appends them to the
                // caller's list, which is mutated; the work spec for id is then returned.
                tags.addAll(performBlocking(tagDao.database, true, false, DaoQueryBlock(id, 22)) as List<String>)
                (db.workSpecDao() as WorkSpecDaoImpl).getWorkSpec(id)
            }
        }
}
