/*
 * Decides on bind whether the view shows the make-it-your-own screen or the recipe-limit screen.
 * It reads the limit flag from the first customer-recipes emission and asks the premium check only
 * when that flag is true. The resulting boolean goes to the view, and disposables holds the
 * subscription.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

public class RecipeMakeItYourOwnPresenter(
    val checkSubscriptionUseCase: SubscriptionGateUseCase,
    val isCustomerRecipeLimitReachedUseCase: CustomerRecipesUseCaseHolder,
    val view: SurfaceComposable,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {
    override fun getDefaultMessage(): String = "recipedetails_makeityourown"

    override fun onBind() {
        super.onBind()
            // A failed recipe load counts as false and skips the premium check, while an error
            // from isUserPremium reaches onError and shows the limit screen. The cast throws if
            // another use case implementation is injected.
            disposables.add((isCustomerRecipeLimitReachedUseCase as CustomerRecipesUseCaseImpl).repository
                .loadCustomerRecipes(true)
                .map { it.isLimitReached }
                .firstOrError()
                .onErrorReturn { false }
                .flatMap { processSubscriptionState(it) }
                .applySchedulers()
                .subscribeBy(
                    onError = { view.showLimitReached() },
                    onSuccess = { handleSubscriptionResult(it) })
            )
    }

    private fun processSubscriptionState(it: Boolean): Single<Boolean> = when (it) {
        true -> checkSubscriptionUseCase.isUserPremium()
        else -> Single.just(false)
    }


    private fun handleSubscriptionResult(canAddRecipe: Boolean) {

        if (canAddRecipe) {
            view.showMakeItYourOwn()
        } else {
            view.showLimitReached()
        }
    }
}
