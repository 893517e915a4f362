package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable

/**
 * ACTION_ADD_TO_BOOKMARK, which the recipe detail sends with the recipe's id (DetailId) both to add
 * and to remove its bookmark: a recipe the server holds among the bookmarks is removed, any other
 * added (organize:api-bookmark, BookmarkRepository). Declared nowhere; written from its senders.
 */
class BookmarkActionHandler(private val bookmarkRepository: BookmarkRepository) : RecipeActionListener {
    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?
    ): Completable {
        val recipeId = (parcelable as? DetailId)?.id
        if (actionId != "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK" || recipeId == null) return Completable.complete()
        return bookmarkRepository.loadBookmarks(false).firstOrError().flatMapCompletable { bookmarks ->
            if (recipeId in bookmarks) bookmarkRepository.removeBookmark(recipeId) else bookmarkRepository.addBookmark(recipeId)
        }
    }
}
