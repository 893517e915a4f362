/*
 * Presenter for a created recipe's detail page. It resolves the page link and loads it, shares the
 * public link, and reloads the page when a sync broadcast arrives. It also shows the edit button
 * from two state subjects. onBind registers it as a broadcast listener and subscribes to the
 * subjects, and onUnbind removes the listener and disposes the edit-button subscription.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import com.evromex.android.customerrecipes.presentation.detail.sharing.CreatedRecipeSharingInfo
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class CustomerRecipesViewModel(
    val loadCustomerRecipeDetailUrlUseCase: LoadCustomerRecipeDetailUrlUseCase,
    val createdRecipesBridgeMapper: CreatedRecipesBridgeMapper,
    val detailView: CustomerRecipeDetailView,
    val mvpPresenterParams: MvpPresenterParams,
) : RecipePresenter(detailView, mvpPresenterParams), RecipeActionListener {

    /** Whether the page shows its error, and whether the recipe may be updated: together they show the edit button. */
    val titleSubject = BehaviorSubject.create<Boolean>()
    /**
     * Fed in onBind from each privileges value's update flag. combineLatest emits nothing until
     * both this and titleSubject hold a value.
     */
    val urlSubject = BehaviorSubject.create<Boolean>()
    /** The recipe's privileges, as the page tells them through its bridge. */
    val contentSubject = BehaviorSubject.create<RecipePrivilegesViewModel>()

    /**
     * Holds the edit-button subscription apart from disposables, so onUnbind can dispose it.
     */
    var subscription: Disposable? = null

    var sharingInfo: CreatedRecipeSharingInfo? = null

    /**
     * A false value makes handleAction skip exactly one matching sync broadcast, because every
     * skipped action sets it back to true.
     */
    var shouldSync = true

    val presenterParams: MvpPresenterParams get() = mvpPresenterParams

    /** Loads the created recipe's page, or shows the error its link resolution failed with. */
    fun loadById(recipeId: String) {
        disposables.add(
            loadCustomerRecipeDetailUrlUseCase.load(recipeId)
                .applySchedulers()
                .subscribe({ loadUrl(it) }, {
                    AppLogger.error("load customer recipe detail url failed", throwable = it)
                    // Errors that are not ClientErrorException, or that carry a null errorType,
                    // show as UNKNOWN.
                    showError((it as? ClientErrorException)?.errorType ?: ErrorCode.UNKNOWN)
                })
        )
    }

    /** Shares the recipe's public link (the share sheet), or shows the error its resolution failed with. */
    fun sharePublicLink(info: CreatedRecipeSharingInfo) {
        disposables.add(
            loadCustomerRecipeDetailUrlUseCase.loadPublic(info.recipeId)
                .applySchedulers()
                .subscribe({ detailView.shareRecipe(null, info.recipeContent.recipeName, it) }, {
                    AppLogger.error("share created recipe failed", throwable = it)
                    detailView.showError(com.garrorio.evromex.R.string.tmde_mobile_error_default_title)
                })
        )
    }

    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        requestCode: Int?
    ): Completable {
        // A sync runs only when the action id matches, the parcelable's action text reads as true,
        // and shouldSync holds. A null parcelable or null text takes the skip branch. For example,
        // with shouldSync false a matching broadcast is skipped and re-arms it, so the next one
        // reloads.
        return if (actionId != "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC" || parcelable?.getParcelableActionText()?.toBoolean() != true || !shouldSync) {
            shouldSync = true
            Completable.complete()
        } else loadContent()
    }

    private fun loadContent(): Completable {
        // fromAction defers refreshContent until subscription, and subscribeOn makes loadUrl run
        // on the main thread.
        return Completable.fromAction { refreshContent() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /** The recipe changed elsewhere (a sync): its page is loaded again. */
    fun refreshContent() {
        // Does nothing until a page URL has been loaded.
        currentUrl?.let { loadUrl(it) }
    }

    override fun onBind() {
        super.onBind()
        mvpPresenterParams.rxBroadcast.listeners.add(this)
        // The edit button shows only when there is no error and update is allowed. The 500 ms
        // debounce keeps just the last of rapid changes: error true then false within 500 ms emits
        // only the result for false.
        subscription = Observable.combineLatest(titleSubject, urlSubject) { hasError, mayUpdate -> !hasError && mayUpdate }
            .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { AppLogger.error("customer recipe detail state failed", throwable = it) }, onNext = { detailView.showEditButton(it) })

        // The view gets the privileges first, and then the update flag feeds the edit-button
        // stream.
        disposables.add(
            contentSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { AppLogger.error("customer recipe privileges failed", throwable = it) }, onNext = {
                    detailView.onPrivileges(it)
                    urlSubject.onNext(it.update)
                })
        )
    }

    override fun onUnbind() {
        super.onUnbind()
        // Removing the listener stops sync broadcasts reaching this presenter after unbind.
        mvpPresenterParams.rxBroadcast.listeners.remove(this)
        subscription?.dispose()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
