/*
 * String callback bound to a ShoppingListFragment whose behaviour depends on mode. Mode 0 passes
 * the entered text to the presenter's onItemEntered. Any other mode builds an Rx Completable
 * chain: it loads the stored items, maps them with the entered text, and runs the repository
 * completable derived from them, with presenter hooks attached. The resulting Disposable joins the
 * presenter's disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.RxSchedulerExtensions
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import kotlin.jvm.functions.Function1

class ShoppingListFragmentLambda(val fragment: ShoppingListFragment, val mode: Int) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        when (mode) {
            0 -> fragment.getPresenter().onItemEntered(it)
            else -> {
                val presenter = fragment.getPresenter()
                // These casts throw ClassCastException unless the presenter is wired to these
                // concrete repository, store and DAO types.
                val repository = presenter.itemUseCases.repository as ShoppingListRepositoryImpl
                val itemStore = repository.itemStore as ShoppingItemStore
                val itemLookup = (itemStore.dao as ShoppingItemDao).loadItems().map(ItemValueMapper(itemStore, it))
                val itemCompletable =
                    SingleFlatMapCompletableOperator(itemLookup, RepositoryCompletableFunction(repository, 0))
                // The always-true predicate turns any error from the load or repository step into
                // normal completion.
                val errorCompleted = CompletableErrorCompleteOperator(itemCompletable, RxFunctions.alwaysTrue)
                val scheduled = RxSchedulerExtensions.applySchedulers(errorCompleted)
                val emptyConsumer = RxFunctions.emptyConsumer
                val emptyAction = RxFunctions.emptyAction
                // Each of the three peek layers adds one presenter callback (subscribe consumer,
                // terminate action, dispose action) and fills its other slots with no-ops.
                val withSubscribe = CompletablePeekOperator(
                    scheduled,
                    PresenterSubscribeConsumer(presenter),
                    emptyConsumer,
                    emptyAction,
                    emptyAction,
                    emptyAction,
                    emptyAction
                )
                val withAfterTerminate = CompletablePeekOperator(
                    withSubscribe,
                    emptyConsumer,
                    emptyConsumer,
                    emptyAction,
                    emptyAction,
                    PresenterTerminateAction(presenter),
                    emptyAction
                )
                val withDispose = CompletablePeekOperator(
                    withAfterTerminate,
                    emptyConsumer,
                    emptyConsumer,
                    emptyAction,
                    emptyAction,
                    emptyAction,
                    PresenterDisposeAction(presenter)
                )
                val disposable = io.reactivex.rxjava3.kotlin.b.e(
                    withDispose,
                    ErrorCallback(12),
                    PresenterCompleteCallback(presenter, 19)
                )
                // Adding the Disposable to presenter.disposables ties the work's lifetime to the
                // presenter's other subscriptions.
                presenter.disposables.add(disposable)
            }
        }
    }
}
