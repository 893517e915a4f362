package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers

/**
 * Presenter for the web view contract, built on RecipePresenter with the screen and its params.
 */
class SearchUrlPresenter(
    private val loadSearchUrlUseCase: ResolveUrlUseCase,
    view: WebViewHost,
    mvpPresenterParams: MvpPresenterParams
) : RecipePresenter(view, mvpPresenterParams) {

    /** The search page: the search home document's "search:home" link. */
    fun loadUrl() {
        disposables.add(
            loadSearchUrlUseCase.resolve("search:home", emptyMap()).applySchedulers()
                .subscribe({ SearchUrlCallback(this, 0).accept(it) }, { SearchUrlCallback(this, 1).accept(it) })
        )
    }
}
