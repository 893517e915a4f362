package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersFlowable
import io.reactivex.rxjava3.kotlin.subscribeBy

class MyRecipesSearchPresenter(
    private val view: CollectionArgs,
    private val searchUseCase: CollectionRepository2,
    private val myRecipesFeatureToggleUseCase: RecipeDownloadFeatureToggle,
    private val searchCustomerRecipesResultAsCollectionWrapper: CollectionStore,
    private val mapper: CollectionSyncer,
    private val customerRecipeActionHandler: RecipeActionFlowFactoryContract,
    onRecipeActionImpl: AnalyticsTracker3,
    customerRecipeActionImpl: CustomerRecipeActionCallback,
    mvpPresenterParams: MvpPresenterParams,
) :
    BasePresenter(mvpPresenterParams, view),
    AnalyticsTracker3 by onRecipeActionImpl,
    CustomerRecipeActionCallback by customerRecipeActionImpl {

    override val defaultMessage: String
        get() = DEFAULT_MESSAGE

    /**
     * Each query pushed here starts a new search through the pipeline below.
     */
    private val subject: SearchSubject = SearchSubject.create()

    override fun onBind() {
        super.onBind()
        // Added to disposables, so it is released together with the presenter's other
        // subscriptions.
        disposables.add(
            subject
                .toFlowable(BackpressureMode.LATEST)
                .switchMap { searchUseCase.search(it) }
                .switchMap { searchCustomerRecipesResultAsCollectionWrapper.mapToRecipeWithKindResult(it) }
                .map { mapper.map(it) }
                .applySchedulersFlowable()
                .subscribeBy(
                    onError = { },
                    onNext = { view.setValue(it) }
                )
        )
    }

    companion object {

        private const val DEFAULT_MESSAGE = "myrecipes_search"
    }
}
