package a_plugin

import androidx.fragment.app.Fragment
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The collections list as its presenter sees it (CollectionListFragment). */
interface WeekPlanner : ErrorDisplay, LoadingIndicator {
    fun updateLoadingView(isLoading: Boolean)

    override fun setLoading(loading: Boolean) = updateLoadingView(loading)
}

/** The collections list's callbacks: its presenter's parameters (mode 1), and its rows' actions (mode 0). */
class CollectionListCallbacks(val fragment: CollectionListFragment, val mode: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment, fragment.requireActivity())

    /** A collection opens (the tablet's or the phone's screen); the search opens the search in my recipes. */
    fun onActionStart(action: ActionType, item: Any?) {
        when (action) {
            ActionType.ITEM_DETAIL_ACTION -> CollectionClickHandler(fragment, 0).invoke(item)
            ActionType.SEARCH_ACTION -> fragment.presenter.runAction("com.garrorio.evromex.ACTION_START_MY_RECIPE_SEARCH", null)
            // The sort sheet (sort/SortCollectionActionSheetLayout) is out.
            ActionType.SORT_ACTION -> Unit
        }
    }
}

/** What a collections list row or header asks for. */
enum class ActionType { SEARCH_ACTION, SORT_ACTION, ITEM_DETAIL_ACTION }

/** How many images a collection row shows. */
enum class DisplayImageStack { NONE, SINGLE, COUPLE, TRIPLE }

/** A header row of the collections list, by its layout. */
class CollectionHeaderItem(val viewType: Int) : LabeledItem("header $viewType") {
    override fun copyItem(): LabeledItem = this
}

/** A section header row (the created recipes'), by its layout. */
class SectionHeaderItem(val viewType: Int) : LabeledItem("section $viewType") {
    override fun copyItem(): LabeledItem = this
}

/** The saved collections, through the repository that the sync fills. */
class LoadSavedCollectionsUseCase(val repository: CollectionRepositoryContract)

/** The stored sort preferences. */
interface SortPreferenceRepository

class SortPreferenceRepositoryImpl(val repository: KeyValueRepository) : SortPreferenceRepository

/** A list's stored sort preference (as SortPreferenceStore saves it), "" where none is stored. */
class LoadSortPreferencesUseCase(private val sortPreferenceRepository: SortPreferenceRepository) {
    fun load(target: String): Single<String> = Single.fromCallable {
        (sortPreferenceRepository as SortPreferenceRepositoryImpl).repository.getValue("sort preference $target", "")
    }
}

/** The kinds of my recipes' lists, with their sort preference key and default order. */
enum class CollectionType(val id: String, val defaultSortOrder: SortOrder) {
    SAVED("saved", SortOrder.DATE),
    // The tab's own lists (MyRecipesViewModel).
    ALL("all", SortOrder.DATE),
}

/** How a collections list is ordered. */
enum class SortOrder { DATE, TITLE }

/** The collections list's rows in their order, and the subject the list follows. */
class RecipeFilterState {
    val subject: BehaviorSubject<RecipeFilterState> = BehaviorSubject.create()
    var items: List<Any> = emptyList()
    var sortOrder: SortOrder = CollectionType.SAVED.defaultSortOrder

    fun sort(list: List<Any>): List<Any> = when (sortOrder) {
        SortOrder.DATE -> list.sortedByDescending { (it as CollectionListViewModel).sortDate }
        SortOrder.TITLE -> list.sortedBy { (it as CollectionListViewModel).sortTitle.lowercase(Locale.ROOT) }
    }
}

/** The saved collections with the stored sort preference. */
class CollectionSortCombiner : BiFunction<List<CollectionRecipe>, String, Pair<List<CollectionRecipe>, String>> {
    override fun apply(collections: List<CollectionRecipe>, sortKey: String) = Pair(collections, sortKey)

    companion object {
        @JvmField
        val INSTANCE = CollectionSortCombiner()
    }
}

/** A forced reload shows its progress on the swipe refresh (mode 1). */
class RefreshLoadingView(val presenter: SavedCollectionsPresenter, val mode: Int) : LoadingIndicator {
    override fun setLoading(loading: Boolean) {
        ((presenter.view as Fragment).view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            com.garrorio.evromex.R.id.swipeRefreshLayout))?.isRefreshing = loading
    }
}

/** A failed load of the saved collections (mode 2): the default error. */
class CollectionErrorHandler(val presenter: SavedCollectionsPresenter, val forced: Boolean, val mode: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.error("loading the saved collections failed", throwable = e)
        presenter.view.updateLoadingView(false)
        presenter.view.showError(com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
    }
}

/** The saved collections' repository: the one the sync fills. */
typealias SavedCollectionsRepository = CollectionRepositoryContract

/** The collections list's insets: the cooking history's, as the two lists share their layout. */
typealias CollectionAppBarInsets = InsetsConfigurator
typealias CollectionListInsetsTablet = InsetsListenerInstaller
typealias CollectionListInsetsPhone = InsetsApplier4
typealias CollectionEmptyViewInsetsTablet = HistoryEmptyViewInsetsTablet
typealias CollectionEmptyViewInsetsPhone = HistoryEmptyViewInsetsPhone
