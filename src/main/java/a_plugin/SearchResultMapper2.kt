/*
 * Maps values for a recipe search presenter, and `kind` chooses which of three steps `apply`
 * performs on its untyped input. Kind 0 turns a query into a Flowable that follows the feature
 * toggle. Kind 1 turns a query and active tab into a Flowable of saved-list results zipped with
 * customer-recipe results, then mapped with the tab. Any other kind turns the resulting triple
 * into a flag and a view model. Each step reads its use cases and repositories through the
 * presenter and casts them to their concrete types, so other implementations fail with
 * ClassCastException.
 */
package a_plugin

import com.evromex.android.myrecipes.data.searchRecipes
import io.reactivex.rxjava3.core.Flowable

/**
 * The runtime type of `t1` must match the branch: String for 0, Pair of query and tab for 1, a
 * Pair holding a Triple otherwise.
 */
class SearchResultMapper2(
    @JvmField val owner: MyRecipesSearchPresenter,
    @JvmField val kind: Int
) : ValueMapper<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any): Any {
        val presenter = owner
        when (kind) {
            // Emits the query while the toggle is on and an empty string while it is off, e.g.
            // "soup" becomes "" once the toggle emits false.
            0 -> return (t1 as String).let { searchQuery ->
                presenter.myRecipesFeatureToggleUseCase.observeEnabled()
                    .map { customerRecipesFeatureToggleOn ->
                        if (customerRecipesFeatureToggleOn) {
                            searchQuery
                        } else {
                            ""
                        }
                    }
            }
            1 -> return (t1 as Pair<String, SearchTab>).let { (searchQuery, activeTab) ->
                val isRecentlyViewed = activeTab.showsRecentlyViewed && searchQuery.isEmpty()
                val searches = presenter.savedRecipesSearch
                when {
                    isRecentlyViewed -> {
                        val recentlyViewedRepository =
                            (searches.recentlyViewed as RecentlyViewedSearchUseCase).repository as RecentlyViewedRepository
                        searchRecipes(
                            recentlyViewedRepository.realmProvider,
                            searchQuery,
                            SavedListType.RECENTLY_VIEWED,
                            recentlyViewedRepository.itemMapper
                        )
                    }
                    else -> {
                        val bookmarkRepository =
                            (searches.bookmarks as BookmarkSearchUseCase).repository as BookmarkRepository
                        val bookmarks = searchRecipes(
                            bookmarkRepository.realmProvider,
                            searchQuery,
                            SavedListType.BOOKMARK,
                            bookmarkRepository.itemMapper
                        )
                        val createdCollectionRepository =
                            (searches.createdCollections as CreatedCollectionSearchUseCase).repository as RealmCollectionRepository
                        val createdCollections = searchRecipes(
                            createdCollectionRepository.realmProvider,
                            searchQuery,
                            SavedListType.CUSTOM,
                            createdCollectionRepository.itemMapper
                        )
                        val savedCollectionRepository =
                            (searches.savedCollections as SavedCollectionSearchUseCase).repository as RealmCollectionRepository
                        val savedCollections = searchRecipes(
                            savedCollectionRepository.realmProvider,
                            searchQuery,
                            SavedListType.MANAGED,
                            savedCollectionRepository.itemMapper
                        )
                        val recentlyViewedRepository =
                            (searches.recentlyViewed as RecentlyViewedSearchUseCase).repository as RecentlyViewedRepository
                        // Bookmarks, created collections, saved collections and recently viewed
                        // are passed in that order to MergeSearchResults, which receives one
                        // result from each.
                        Flowable.combineAll(
                            bookmarks,
                            createdCollections,
                            savedCollections,
                            searchRecipes(
                                recentlyViewedRepository.realmProvider,
                                searchQuery,
                                SavedListType.RECENTLY_VIEWED,
                                recentlyViewedRepository.itemMapper
                            ),
                            MergeSearchResults
                        )
                    }
                }.map(DedupeRecipes)
                    .let { savedContent ->
                        val collectionWrapperState = presenter.customerRecipesSearch as CustomerRecipesSearchUseCase
                        val localDataSource =
                            (collectionWrapperState.source.repository as CustomerRecipesRepository).localDataSource as CustomerRecipesLocalDataSource
                        // Every change to the stored customer recipes is run through
                        // SearchQueryFunction with the same query.
                        val collectionWrapper = (localDataSource.realmSource as CustomerRecipesRealmSource).observeAll()
                            .flatMap(SearchQueryFunction(searchQuery, localDataSource, false, 29))
                        // combineLatest emits again whenever the recipe results or the toggle
                        // change, once each has emitted at least once.
                        val collectionWrapperIfNeeded = Flowable.combineLatest(
                            collectionWrapper,
                            collectionWrapperState.featureToggle.observe(),
                            SharedFunctions.CUSTOMER_RECIPES_COMBINER
                        ).map(TaskWrapper(collectionWrapperState, 17))
                        // zip pairs the nth saved-content result with the nth customer-recipe
                        // result, so output waits for both; the recently-viewed flag goes to
                        // CookieSearchMapper.
                        Flowable.zip(savedContent, collectionWrapperIfNeeded, CookieSearchMapper(isRecentlyViewed))
                    }.map(PipelineStep(activeTab, 4))
            }
            else -> return ((t1 as Pair<*, *>).first as Triple<Boolean, List<CollectionRecipe>, CollectionViewModel>).let { (isSearchQueryEmpty, savedItemCollection, customerRecipesCollections) ->
                var mappedSavedCollectionList = presenter.mapper.toViewModel(savedItemCollection.first())
                when {
                    // With a query, customer recipe items are appended and the whole list is
                    // sorted with ContentListComparator.
                    !isSearchQueryEmpty -> mappedSavedCollectionList = mappedSavedCollectionList.copy(
                        items = (mappedSavedCollectionList.items + customerRecipesCollections.items).sortedWith(ContentListComparator())
                    )
                    // With no query and a non-empty first list, a header is placed before the
                    // items, which are sorted by RecipeTitleComparator, so the header stays first;
                    // an empty first list is left as mapped.
                    isSearchQueryEmpty && savedItemCollection.isNotEmpty() && savedItemCollection.firstOrNull()?.isNotEmpty() == true -> mappedSavedCollectionList = mappedSavedCollectionList.copy(
                        items = listOf(ContentListItem.RecentlyViewedHeaderItem()) + mappedSavedCollectionList.items.sortedWith(RecipeTitleComparator())
                    )
                }
                // The empty-query flag travels with the model so the caller can tell the two
                // layouts apart.
                isSearchQueryEmpty to mappedSavedCollectionList
            }
        }
    }
}
