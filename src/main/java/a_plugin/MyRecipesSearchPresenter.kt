/*
 * Turns each text pushed into inputText into a search and shows the mapped results once onBind
 * subscribes. Each new text replaces the previous search, and a failing search yields no results
 * instead of ending the stream.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

class MyRecipesSearchPresenter(
    private val view: CollectionArgs,
    private val searchUseCase: SearchMyRecipesUseCase,
    private val mapper: CollectionSyncer,
    mvpPresenterParams: MvpPresenterParams,
) :
    BasePresenter(mvpPresenterParams, view) {

    override fun getDefaultMessage(): String = DEFAULT_MESSAGE

    /**
     * A BehaviorSubject replays its latest text on subscription, so text entered before onBind is
     * still searched.
     */
    val inputText: BehaviorSubject<String> = BehaviorSubject.create()

    override fun onBind() {
        super.onBind()
        disposables.add(
            inputText
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { searchUseCase.search(it).onErrorResumeNext { Flowable.empty() } }
                .map { mapper.map(it) }
                .applySchedulers()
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
