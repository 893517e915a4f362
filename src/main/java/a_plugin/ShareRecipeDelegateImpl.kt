/*
 * Shares a recipe through the activity's presenter. shareRecipe schedules the sharing-URL Maybe
 * and wraps it twice with loading-view callbacks, one on subscribe and one on dispose. It then
 * passes the wrapped Maybe, together with error, completion and URL handlers built from this
 * delegate, to an Rx helper. shareRecipeImage opens the share sheet at once when there is no file;
 * otherwise it turns the file into a share image URI first. Each resulting disposable goes into
 * the presenter's disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersMaybe
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.mvp.MvpActivity

import java.io.File
import io.reactivex.rxjava3.core.Single

class ShareRecipeDelegateImpl(
    val view: ShareRecipeView,
    val createShareRecipeImageFileUriUseCase: CreateShareRecipeImageFileUriUseCase,
    val activity: MvpActivity<*>,
) : ShareRecipeDelegate {
    override fun shareRecipe(
        loadSharingUrlObservable: RxMaybe,
        recipeImageUrl: kotlin.String?,
        recipeTitle: kotlin.String,
        loadingView: LoadingIndicator,
    ) {
        // Schedulers are applied first, so both peeks wrap the already-scheduled source.
        val scheduled = applySchedulersMaybe(loadSharingUrlObservable)
        val onSubscribe = LoadingViewConsumer(loadingView, 13)
        val emptyConsumer = RxFunctions.emptyConsumer
        val emptyAction = RxFunctions.emptyAction
        // Only the subscribe slot gets a real callback; every other slot gets the shared no-op
        // consumer or action.
        val withLoading = RxMaybePeek(scheduled, onSubscribe, emptyConsumer, emptyConsumer, emptyAction, emptyAction, emptyAction)
        val onDispose = LoadingViewAction(loadingView, 2)
        // Hides the loading view when the subscription is disposed
        val withDispose = RxMaybePeek(withLoading, emptyConsumer, emptyConsumer, emptyConsumer, emptyAction, emptyAction, onDispose)
        // The error handler, the completion handler and ShareUrlHandler all receive loadingView,
        // and ShareUrlHandler also receives the image URL and title.
        val disposable = io.reactivex.rxjava3.kotlin.b.g(
            withDispose,
            ShareUrlErrorHandler(3, loadingView, this),
            LoadingViewCompletion(loadingView, 15),
            ShareUrlHandler(25, recipeImageUrl, this, loadingView, recipeTitle),
        )
        // The delegate keeps no reference to the disposable; it lives only in the presenter's
        // collection.
        activity.getPresenter().disposables.add(disposable)
    }

    override fun shareRecipeImage(
        loadingView: LoadingIndicator,
        recipeTitle: kotlin.String,
        recipeUrl: kotlin.String,
        file: File?,
    ) {
        // With no image file, the loading view is turned off here and the sheet opens with a null
        // image but the title and URL.
        if (file == null) {
            loadingView.updateLoadingView(false)
            view.openShareSheet(null, recipeTitle, recipeUrl)
        } else {
            // The use case's repository must be a ShareRecipeImageRepository, or the cast throws
            // before anything is scheduled.
            val repository = createShareRecipeImageFileUriUseCase.repository as ShareRecipeImageRepository
            // IndexedCallable with selector 16 pairs the repository with the file, and its result
            // is mapped through SharedFunctions.toShareImageUri.
            val single: Single<*> = CallableSingle(IndexedCallable(16, repository, file))
            val mapped = single.map(SharedFunctions.toShareImageUri)
            // The two ShareImageCallback instances differ only in their last argument, 0 or 1, and
            // share the title and URL.
            activity.getPresenter().disposables.add(
                io.reactivex.rxjava3.kotlin.b.d(
                    applyLoadingViewSingle(applySchedulersSingle(mapped), loadingView),
                    ShareImageCallback(this, recipeTitle, recipeUrl, 0),
                    ShareImageCallback(this, recipeTitle, recipeUrl, 1),
                ),
            )
        }
    }
}
