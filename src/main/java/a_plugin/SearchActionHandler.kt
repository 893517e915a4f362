package a_plugin

import android.content.Context
import android.os.Parcelable

public class SearchActionHandler(
    val loadSearchUrlUseCase: RepositoryWrapper4,
    val loadInitialMarketUseCase: RepositoryHolder35
) : RecipeActionListener {
    override fun handle(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        extra: Int?
    ): Completable2 {
        // Only the start-search action does any work; any other action id returns an empty
        // completable.
        if (actionId == "com.garrorio.evromex.ACTION_START_SEARCH") {
            val searchUrl = (loadSearchUrlUseCase.repository as SearchUrlRepository).source
                .load()
                .map(MappingFunction2.SEARCH_URL)
            // The loaded search URL is chained with the parcelable, and the final step receives
            // the broadcast and the same parcelable.
            val withMarket = ChainedSingle(searchUrl, ChainedHandler(13, parcelable, this))
            return ChainedCompletable(withMarket, ChainedHandler(14, rxBroadcast, parcelable))
        }

        return EmptyCompletable.INSTANCE
    }
}
