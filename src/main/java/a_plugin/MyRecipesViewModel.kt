/*
 * Combines the collection streams, downloaded ids, download toggle and subscription flag into one
 * result and maps it into the screen's ui state. The init block subscribes once for the view
 * model's lifetime; each emission is stored in latestData and rendered through updateState. Sort
 * preferences load into an in-memory map that updateState reads, and saveSortPreference writes
 * that map and re-renders from latestData. The selected recipe id is kept in both the ui state and
 * the saved state handle.
 */
package a_plugin

import androidx.lifecycle.SavedStateHandle
import com.evromex.android.foundation.presentation.extensions.applyIoSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.os.Parcelable
import com.evromex.android.myrecipes.presentation.composable.MyRecipesScreenRefreshAction
import java.util.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Drives the state of the My recipes screen: the fixed collections (bookmarks, cooking history,
 * customer recipes), the saved collections entry and the created collections.
 */
public class MyRecipesViewModel(
    private val loadBookmarksUseCase: LoadBookmarksUseCase,
    private val loadSavedCollectionsUseCase: LoadSavedCollectionsUseCase,
    private val loadCreatedCollectionsUseCase: LoadCreatedCollectionsUseCase,
    private val loadCustomerRecipesAsCollectionWrapper: LoadCustomerRecipesAsCollectionWrapper,
    private val loadCookingHistoryAsCollectionWrapperImpl: LoadCookingHistoryAsCollectionWrapper,
    val downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    private val loadSortPreferencesUseCase: LoadSortPreferencesUseCase,
    private val updateSortPreferenceUseCase: SortPreferenceStore,
    getMyRecipesFeatureToggleUseCase: IsRecipeDownloadEnabledUseCase,
    private val mapper: MyRecipesDomainAdapter,
    private val savedCollectionsMapper: SavedCollectionsMapper,
    loadIsFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    private val firebaseTracker: AnalyticsTrackerHolder,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Last combined result; set on each emission, read only by saveSortPreference after an
     * isInitialized check.
     */
    lateinit var latestData: LoadDataResult

    /**
     * The selected id is read back from the saved state, so a recreated view model keeps it; all
     * other fields start at their defaults.
     */
    val uiState =
        MutableStateFlow(
            MyRecipesUiState(
                selectedId = savedStateHandle.get<String>(MY_RECIPES_SELECTED_ID_KEY),
            ),
        )
    val uiStateFlow = uiState.asStateFlow()
    /**
     * In-memory sort choice per collection type; a missing type falls back to its
     * defaultSortPreference wherever it is read.
     */
    private val sortPreferences = LinkedHashMap<CollectionType, SortPreference>()

    init {
        // The empty start item lets the combine below emit before saved collections load; an error
        // becomes one empty list and ends this source, and combineLatest keeps that last value.
        val savedCollectionsObservable = loadSavedCollectionsUseCase.repository
            .loadSavedCollections(false)
            .startWithItem(emptyList<CollectionRecipe>())
            .onErrorReturn { emptyList() }
        val createdCollectionsObservable = loadCreatedCollectionsUseCase.repository
            .loadCreatedCollections(false)
            .startWithItem(emptyList<CollectionRecipe>())
            .onErrorReturn { emptyList() }
        // Bookmarks have no start item, so nothing is emitted until bookmarks load. Only the first
        // bookmark collection is used; with none, the other collections are shown without it.
        val bookmarksObservable = loadBookmarksUseCase.repository
            .loadBookmarks(false)
            .onErrorReturn { emptyList() }
        val collectionsCombinedObservable = Flowable.combineLatest(
            savedCollectionsObservable,
            createdCollectionsObservable,
            bookmarksObservable,
        ) { savedCollections, createdCollections, bookmarkCollection ->
            CollectionDataResult(savedCollections, createdCollections, bookmarkCollection)
        }

        // A failing load becomes Optional.empty, which reaches the result as a null customer
        // recipes entry and drops that card.
        val customerRecipesObservable = loadCustomerRecipesAsCollectionWrapper.load(false)
            .onErrorReturn { Optional.empty() }

        val cookingHistoryObservable = loadCookingHistoryAsCollectionWrapperImpl.load(false)
            .onErrorReturn { Optional.empty() }

        val downloadedIdsObservable = downloadedRecipeIdsUseCase.load()
            .onErrorReturn { emptyList() }

        val toggleObservable = getMyRecipesFeatureToggleUseCase.load()
            .onErrorReturn { false }

        // Converted to a Flowable so it can join combineLatest; a failure reads as no full
        // subscription.
        val fullSubscriptionObservable = loadIsFullSubscriptionUseCase.load()
            .toFlowable()
            .onErrorReturnItem(false)

        // Emits only once every source has emitted, then again on any change; for example, a new
        // downloaded id list rebuilds the whole result with the other latest values.
        Flowable.combineLatest(
            collectionsCombinedObservable,
            customerRecipesObservable,
            cookingHistoryObservable,
            downloadedIdsObservable,
            toggleObservable,
            fullSubscriptionObservable,
        ) { collectionsData, customerRecipes, cookingHistory, downloadedIds, recipeDownloadEnabled, hasFullSubscription ->
            LoadDataResult(
                collectionsData.created,
                collectionsData.bookmarks.firstOrNull(),
                customerRecipes.orElse(null),
                collectionsData.saved,
                cookingHistory.orElse(null),
                downloadedIds,
                recipeDownloadEnabled,
                hasFullSubscription,
            )
        }.flatMap { data ->
            loadSortPreferencesUseCase.execute().map { preferences ->
                updateSortPreferences(preferences)
                // Sort preferences are written to the map before the data goes on, so updateState
                // already sees them; if loading them fails, the data passes on with the previous
                // preferences.
                data
            }.onErrorReturnItem(data)
        }.applyIoSchedulers()
            .subscribeBy(
                onError = {},
                onNext = { data ->
                    latestData = data
                    updateState(data)
                },
            ).addTo(disposables)
    }

    /**
     * Rebuilds the whole screen state from one result and the current sort map; it runs both for
     * new data and for a changed sort choice.
     */
    private fun updateState(result: LoadDataResult) {
        // The bookmark card and each created collection go through the same mapper with the
        // downloaded ids and the download toggle.
        val bookmarksItem = result.bookmarks?.let {
            mapper.map(CollectionMappingInput(it, result.downloadedRecipeIds, result.recipeDownloadEnabled))
        }
        val customerRecipesItem = result.customerRecipes?.toCollectionItem()
        val cookingHistoryItem = result.cookingHistory?.toCollectionItem()
        // The saved entry uses the SAVED preference's key, not the ALL one chosen in the sort
        // sheet.
        val savedSortPreference =
            (sortPreferences[CollectionType.SAVED] ?: CollectionType.SAVED.defaultSortPreference).key
        val savedCollectionsItem = savedCollectionsMapper.mapSavedCollections(result.collections, savedSortPreference)
        val createdItems = result.created.map {
            mapper.map(CollectionMappingInput(it, result.downloadedRecipeIds, result.recipeDownloadEnabled))
        }
        // Chosen by the preference's ordinal: 0 sorts newest modifiedAt first, 1 sorts by title
        // ascending, and any further ordinal throws NoWhenBranchMatchedException.
        val comparator: Comparator<CollectionItem> =
            when ((sortPreferences[CollectionType.ALL] ?: CollectionType.ALL.defaultSortPreference).ordinal) {
                0 -> compareByDescending { it.modifiedAt }
                1 -> compareBy { it.title }
                else -> throw NoWhenBranchMatchedException()
            }
        val sortedCreatedItems = createdItems.sortedWith(comparator)
        // Fixed cards keep this order, bookmarks, cooking history, customer recipes, with missing
        // ones dropped; only two present gives a two-item list.
        val fixedItems = listOfNotNull(bookmarksItem, cookingHistoryItem, customerRecipesItem)
        uiState.update {
            it.copy(
                isLoading = false,
                hasFullSubscription = result.hasFullSubscription,
                sortPreference = sortPreferences[CollectionType.ALL] ?: CollectionType.ALL.defaultSortPreference,
                fixedCollections = fixedItems.map { item -> toUiModel(item) },
                savedCollections = toUiModel(savedCollectionsItem),
                createdCollections = sortedCreatedItems.map { item -> toUiModel(item) },
            )
        }
    }

    fun onErrorHandled() = uiState.update { it.copy(error = null) }

    /** The sort sheet's choice for the tab's lists: stored, and the lists ordered by it. */
    fun saveSortPreference(preference: SortPreference) {
        // Stored in the map first so the re-render below uses it.
        sortPreferences[CollectionType.ALL] = preference
        // Persisting is fire and forget; a failure is ignored and the in-memory choice still
        // applies.
        updateSortPreferenceUseCase.saveSortPreference(CollectionType.ALL.id, preference.key).subscribeBy(onError = {}).addTo(disposables)
        // Before the first load latestData is unset and reading it would throw, so the new order
        // then appears with the first emission.
        if (::latestData.isInitialized) updateState(latestData)
    }

    // The sources under the names the tab's refresh (MyRecipesScreenRefreshAction) reads them by.
    internal val savedCollectionsUseCase get() = loadSavedCollectionsUseCase
    internal val createdCollectionsUseCase get() = loadCreatedCollectionsUseCase
    internal val bookmarksUseCase get() = loadBookmarksUseCase
    internal val customerRecipesUseCase get() = loadCustomerRecipesAsCollectionWrapper
    internal val cookingHistoryUseCase get() = loadCookingHistoryAsCollectionWrapperImpl

    /** An action sent to the app's handlers: the my recipes sync trigger reloads the lists from the server. */
    fun onAction(actionId: String, payload: Parcelable?) {
        // Only this sync action is acted on; the refresh action gets this view model and reaches
        // the sources through the internal getters above.
        if (actionId == "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC") MyRecipesScreenRefreshAction(this).invoke()
    }

    fun selectRecipe(id: String) {
        // Written to the saved state so the selection survives recreation, as read back in
        // uiState's initial value.
        savedStateHandle[MY_RECIPES_SELECTED_ID_KEY] = id
        uiState.update {
            it.copy(
                selectedId = id,
            )
        }
    }

    // Keys are collection type names, values sort preference names; an empty value means the type's default
    private fun updateSortPreferences(mapOfSort: Map<String, String>) = mapOfSort.forEach { (type, pref) ->
        val collectionType = CollectionType.valueOf(type.uppercase())
        val sortPreference = if (pref.isNotEmpty()) {
            SortPreference.valueOf(pref.uppercase())
        } else {
            collectionType.defaultSortPreference
        }
        sortPreferences[collectionType] = sortPreference
    }

    /**
     * Requests the stored preference for every collection type; flatMap merges the results, so
     * their order may differ from the entries order, and toList emits one list after all have
     * completed.
     */
    fun loadAllCollectionTypes() =
        Flowable.fromIterable(CollectionType.entries.toTypedArray().asIterable())
            .flatMap { type -> loadSortPreferencesUseCase.loadSortPreference(type) }
            .toList()

    data class CollectionDataResult(
        val saved: List<CollectionRecipe>,
        val created: List<CollectionRecipe>,
        val bookmarks: List<CollectionRecipe>,
    )

    /**
     * Holds a single bookmark collection, the first of the loaded list; none when the list is empty.
     */
    data class LoadDataResult(
        val created: List<CollectionRecipe>,
        val bookmarks: CollectionRecipe?,
        val customerRecipes: CollectionWrapper?,
        val collections: List<CollectionRecipe>,
        val cookingHistory: CollectionWrapper?,
        val downloadedRecipeIds: List<String>,
        val recipeDownloadEnabled: Boolean,
        val hasFullSubscription: Boolean,
    )

    companion object {
        const val DEFAULT_VALUE = 0
        private const val MY_RECIPES_SELECTED_ID_KEY = "my_recipes_selected_id"

        private fun toUiModel(item: CollectionItem) = CollectionUiModel(
            item.id,
            item.type,
            item.title,
            item.recipeCount,
            item.recipeIds,
            item.thumbnailUrls,
            item.isDownloaded,
            item.isShared,
            item.isEditable,
        )
    }
}
