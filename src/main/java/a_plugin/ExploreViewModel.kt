/*
 * Presenter that resolves the explore link, with the default tab from a feature toggle if it is
 * set, and sends the result to ExploreLoadCallback. Its own subscriptions are cleared on unbind.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ExploreViewModel(
    private val loadExploreUrlUseCase: ResolveUrlUseCase,
    private val loadDefaultTabExploreUseCase: LoadDefaultTabExploreUseCase,
    view: WebViewHost,
    mvpPresenterParams: MvpPresenterParams,
) : RecipePresenter(view, mvpPresenterParams) {
    /**
     * Kept apart from the parent's disposables so that onUnbind can clear this presenter's
     * requests itself.
     */
    private val disposables3 = CompositeDisposable()

    /**
     * The explore page (the foundation home document's "foundation:explore-mobile" link) opened on
     * the remote config's default tab, when it names one.
     */
    fun handleDefaultTabUrl() {
        // Takes only the toggle's first value, or an empty string if the stream completes without
        // one. An empty tab resolves the link with no parameters. Success goes to
        // ExploreLoadCallback mode 1 and failure to mode 0.
        disposables3.add(
            loadDefaultTabExploreUseCase.featureToggleRepository.observeValue("featureToggleDefaultTabExplore").first("")
                .flatMap { tab ->
                    loadExploreUrlUseCase.resolve("foundation:explore-mobile", if (tab.isNotEmpty()) mapOf("initialActiveTab" to tab) else emptyMap())
                }
                .applySchedulers()
                .subscribe({ ExploreLoadCallback(this, 1).invoke(it) }, { ExploreLoadCallback(this, 0).invoke(it) })
        )
    }

    override fun getDefaultMessage(): String {
        return "explore"
    }

    override fun onUnbind() {
        super.onUnbind()
        // clear rather than dispose, so the container still accepts new subscriptions after a
        // later bind.
        disposables3.clear()
    }
}
