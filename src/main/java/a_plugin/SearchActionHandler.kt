/*
 * Reacts only to the start-search action id: it loads the search URL, appends the query taken from
 * the parcelable and broadcasts a web-view start action with the resulting URL. Any other action
 * id completes at once without doing anything.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

public class SearchActionHandler(
    val loadSearchUrlUseCase: RepositoryWrapper4,
) : RecipeActionListener {
    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        extra: Int?
    ): Completable {
        if (actionId == "com.garrorio.evromex.ACTION_START_SEARCH") {
            val searchUrl = (loadSearchUrlUseCase.repository as SearchUrlRepository).source
                .load()
            // The search page opens in the web view, with the action's query (the text of its
            // DetailId) appended when it has one.
            val query = parcelable?.getParcelableActionText().orEmpty()
            return searchUrl.flatMapCompletable { url ->
                val withQuery = if (query.isEmpty()) url else url + (if ('?' in url) "&" else "?") + query
                rxBroadcast.send("com.garrorio.evromex.ACTION_START_WEB_VIEW", DetailId(withQuery))
            }
        }

        return CompletableEmpty.INSTANCE
    }
}
