/*
 * Shows the saved collections list. Binding starts a plain load, then combines the saved
 * collections stream with the stored sort preference through CollectionSortCombiner. It also
 * listens to the view model's subject. Loaded collections reach showCollections, which maps, sorts
 * and republishes them on that subject. Every subscription is added to the presenter's
 * disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingViewFlowable
import com.evromex.android.foundation.presentation.extensions.applySchedulersFlowable
import com.evromex.android.foundation.presentation.extensions.applySchedulersObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import kotlin.jvm.internal.Ref

public class SavedCollectionsPresenter(
    view: WeekPlanner,
    val loadSavedCollectionsUseCase: LoadSavedCollectionsUseCase,
    val mapper: MyRecipesDomainAdapter,
    val loadSortPreferencesUseCase: LoadSortPreferencesUseCase,
    val updateSortPreferenceUseCase: SortPreferenceStore,
    params: MvpPresenterParams,
    val viewModel: RecipeFilterState,
) : BasePresenter(params, view) {

    val view: WeekPlanner
    val presenterParams: MvpPresenterParams

    init {
        this.view = view
        this.presenterParams = params
    }

    /**
     * Loading view used instead of the view when a reload is forced.
     */
    val refreshAction = RefreshLoadingView(this, 1)

    public override fun onBind() {
        super.onBind()
        // Starts a non-forced load before the combined streams are set up.
        loadCollections(false)

        // combineLatest emits only after every source has emitted, so an empty or failing source
        // becomes an empty list instead of blocking or ending the combined stream.
        val collectionsObservable =
            (loadSavedCollectionsUseCase.repository as SavedCollectionsRepository).getSavedCollections(false)
                .defaultIfEmpty(emptyList<CollectionRecipe>())
                .onErrorReturnItem(emptyList())
        // Reads the sort preference stored under the saved collection type's id.
        val sortPreferenceObservable =
            loadSortPreferencesUseCase.load(CollectionType.SAVED.id).toFlowable()
        val combined =
            Flowable.combineLatest(
                collectionsObservable,
                sortPreferenceObservable,
                CollectionSortCombiner.INSTANCE
            )

        val disposable =
            combined
                .applySchedulersFlowable()
                .applyLoadingViewFlowable(view)
                .subscribeBy(
                    onError = CollectionListHandler(this, 1),
                    onNext = CollectionListHandler(this, 2),
                )

        disposables.add(disposable)
        // Reacts to every view model emission, including those published by showCollections.
        val sortDisposable =
            viewModel.subject
                .applySchedulersObservable()
                .subscribeBy(
                    onError = { AppLogger.error("sorting the saved collections failed", throwable = it) },
                    onNext = CollectionListHandler(this, 0)
                )
        disposables.add(sortDisposable)
    }

    /**
     * forcedComplete picks the repository fetch mode, the loading view and the error handler's
     * behaviour.
     */
    fun loadCollections(forcedComplete: Boolean) {
        // A forced reload shows progress on the refresh indicator instead of the view
        val loadingView = Ref.ObjectRef<LoadingView>()
        loadingView.element = this.view
        if (forcedComplete) {
            loadingView.element = this.refreshAction
        }
        val disposable = (this.loadSavedCollectionsUseCase.repository as SavedCollectionsRepository).getSavedCollections(forcedComplete)
            .applySchedulersFlowable()
            .applyLoadingViewFlowable(loadingView.element)
            .subscribeBy(onError = CollectionErrorHandler(this, forcedComplete, 2), onNext = { showCollections(it) })
        this.disposables.add(disposable)
    }

    /**
     * Each collection is wrapped with an empty list and false before mapping, so three collections
     * give three mapped items in input order.
     */
    fun showCollections(items: List<CollectionRecipe>) {
        var list = ArrayList<Any>(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val collection = iterator.next()
            list.add(this.mapper.map(CollectionDomainModelWrapper(collection, emptyList(), false)))
        }

        // Items are sorted and stored before the subject fires, so subscribers see the sorted
        // list.
        this.viewModel.items = this.viewModel.sort(list)
        viewModel.subject.onNext(viewModel)
    }


    companion object {
        // Parses a stored sort value, falling back to the default sort of saved collections
        @JvmStatic
        fun toSortOrder(value: String): SortOrder {
            // A non-empty value is upper-cased with Locale.ROOT so casing does not depend on the
            // device locale. For example, "abc" is looked up as ABC, and a name matching no
            // constant makes valueOf throw.
            if (value.length > 0) {
                return SortOrder.valueOf(value.uppercase(Locale.ROOT))
            }
            return CollectionType.SAVED.defaultSortOrder
        }
    }
}
