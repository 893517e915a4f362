/*
 * On bind, starts a one-off shopping list refresh and a combined subscription whose Triple of list
 * changes, amount-first flag and profile picture URL goes to PresenterConsumer(this, 1). Both
 * subscriptions are added to disposables, so they share the presenter's lifetime, and their errors
 * are only logged.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

public abstract class BaseCollectionPresenter(
    private val mapper: ResultProvider,
    @JvmField val listParams: BaseShoppingListPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, listParams.view) {

    public open fun getMapper(): ResultProvider {
        return mapper
    }

    /**
     * Final, so subclasses cannot skip the refresh or the subscription; super.onBind() runs first.
     */
    final override fun onBind() {
        super.onBind()
        val params = this.listParams
        // A failed refresh is logged and does not stop the combined stream below.
        val syncDisposable = params.syncShoppingListUseCase.repository.refresh()
            .applySchedulers()
            .subscribeBy(onError = { AppLogger.error("shopping list refresh failed", throwable = it) })
        disposables.add(syncDisposable)
        val shoppingListChanges = params.observeShoppingListUseCase.repository.observeChanges()
        // The amount-first flag is read once at bind time.
        val leftToRightAmount = params.isShoppingListNotationFlippedEnabledUseCase.isEnabled()
        // Emits only after all three sources have emitted once; the flag contributes a single value.
        val combined = Flowable.combineLatest(
            shoppingListChanges,
            leftToRightAmount.toFlowable(),
            (params.profilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).observeProfilePicture(),
            ::Triple
        )
        disposables.add(
            combined.applySchedulers()
                .subscribeBy(onError = { AppLogger.error("shopping list failed", throwable = it) }, onNext = PresenterConsumer(this, 1)::accept)
        )
    }
}
