/*
 * Drives the shopping-list and order-ingredients actions of a view. Each operation builds an
 * RxJava chain from a use case's repository and runs it through the shared scheduler and
 * loading-view extensions. Results go to PresenterCallback instances tagged with numbers. Every
 * subscription is added to the disposables collection, on which onDestroy calls e.
 * loadShoppingListText and orderIngredients also store their subscription in disposable, so
 * cancelRequest can stop the latest of them on its own. onOrderUrlLoaded turns a loaded URL into a
 * yes/no pop-up on the hosting activity.
 */
package a_plugin

import androidx.appcompat.app.AppCompatActivity
import com.evromex.android.foundation.presentation.extensions.applyLoadingViewCompletable
import com.evromex.android.foundation.presentation.extensions.applyLoadingViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.collections.emptyList

class OrderIngredientsPresenter(
    private val checkOrderIngredientsServiceUseCase: FeatureToggleHolder,
    private val loadShoppingListTextUseCase: ShoppingListFunction,
    private val loadOrderIngredientsUrlWithServiceWhiskUseCase: LoadOrderIngredientsUrlWithServiceWhiskUseCase,
    private val loadOrderIngredientsUrlWithServiceNorthforkUseCase: LoadOrderIngredientsUrlWithServiceNorthforkUseCase,
    private val clearShoppingListUseCase: ClearShoppingListUseCase,
    private val view: OrderIngredientsView,
    private val activity: MvpActivity
) : OrderIngredientsPresenterContract {

    /**
     * Holds only the most recent subscription from loadShoppingListText or orderIngredients. Each
     * new request overwrites it, so cancelRequest reaches only the latest one, while earlier ones
     * remain in disposables.
     */
    private var disposable: t22? = null
    private val disposables = jw1()

    override fun clearShoppingList(loadingView: LoadingView, onSuccess: () -> Unit) {
        // Casts the use case's repository and its local data source to concrete types. If another
        // implementation is injected, these casts throw at runtime.
        val repository = clearShoppingListUseCase.repository as ShoppingListDataRepository
        val dao = (repository.localDataSource as ShoppingListLocalDataSource).dao as ShoppingListDao
        val clearFirst = RxChecks.ignoreElement(dao.query().map(FirstClearMapper.INSTANCE), "ignoreElement(...)")
        val clearSecond = RxChecks.ignoreElement(dao.query().map(SecondClearMapper.INSTANCE), "ignoreElement(...)")
        val clearLocal = ConcatCompletable(clearFirst, clearSecond)
        val account = repository.accountSource.getAccount()
        val clearRemote = FlatMappingCompletable(account, RepositoryFunction(repository, 1))
        // clearAll lists the two local DAO clears before the remote clear, which is built from the
        // current account.
        val clearAll = ConcatCompletable(clearLocal, clearRemote)
        val completeOnError = ErrorCompletingCompletable(clearAll, ClearErrorPredicate.INSTANCE)
        // This subscription is added to disposables but not stored in disposable, so cancelRequest
        // does not stop a clear that is in progress.
        val subscription = completeOnError
            .applySchedulersCompletable()
            .applyLoadingViewCompletable(loadingView)
            .subscribeBy(PresenterCallback(this, 5), ForwardingCallback(26, onSuccess))
        disposables.d(subscription)
    }

    /**
     * Leaves running subscriptions untouched. Only cancelRequest and onDestroy act on them.
     */
    override fun onPause() {

    }

    override fun onDestroy() {
        disposables.e()
    }

    /**
     * Does nothing until a tracked request has been started, because disposable starts as null.
     */
    override fun cancelRequest() {
        disposable?.let { DisposalUtils.dispose(it) }
    }

    fun onOrderUrlLoaded(url: String) {
        // An empty URL shows the no-items message and returns before any pop-up is built.
        if (url.length == 0) {
            ViewMessages.showMessage(view, R.string.tmde_mobile_message_noitemstobuy)
            return
        }
        // Requires the view to be a ShoppingListFragment. The helper's fragment supplies the
        // activity, which is used to call showLoading(false) and to host the pop-up.
        val actionSheetHelper = (view as ShoppingListFragment).shoppingListActionSheetViewHelper
        val fragment = actionSheetHelper.fragment
        (FragmentContexts.activityContext(fragment) as MvpActivity).showLoading(false)
        val hostActivity = FragmentContexts.activityContext(fragment) as AppCompatActivity
        // The prompt text is formatted with the URL. The positive button passes the same URL to
        // OpenUrlAction, and the negative button is a PopUpCancelButton.
        val message = fragment.requireContext()
            .getString(R.string.tmde_mobile_general_webview_prompt_openlink, url)
        val positiveButton = PopUpButton(
            R.string.tmde_mobile_general_button_yes,
            OpenUrlAction(20, actionSheetHelper, url)
        )
        val negativeButton = PopUpCancelButton(R.string.tmde_mobile_general_button_no)
        val content = PopUpContent(
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            message = message
        )
        PopUp.show(hostActivity, content)
    }

    /**
     * The toggle is looked up by its string key. Like the clear chain, this subscription goes only
     * into disposables, so cancelRequest leaves it running.
     */
    override fun checkNorthforkService() {
        val useCase = checkOrderIngredientsServiceUseCase
        val toggle = (useCase.featureToggles as FeatureToggleSource)
            .getToggle("featureToggleNorthforkShoppingService")
        val checked = FlatMappingSingle(toggle, ServiceCheckFunction(useCase, 13))
        val withFallback = ErrorReturningSingle(checked.applySchedulersSingle(), ServiceFallback(6), null)
        disposables.d(
            withFallback.subscribeBy(
                IgnoredErrorCallback(4),
                PresenterCallback(this, 2))
        )
    }

    override fun loadShoppingListText(loadingView: LoadingView) {
        val useCase = loadShoppingListTextUseCase
        val shoppingList = (useCase.repository as ShoppingListDataRepository).observeShoppingList()
        val emptyContent = ShoppingListContent(emptyList(), emptyList())
        // emptyContent, holding two empty lists, is passed as the fallback value together with
        // index 0L before the content is mapped to text.
        val content = FirstElementSingle(shoppingList, 0L, emptyContent).map(ShoppingListTextMapper.INSTANCE)
        val text = FlatMappingSingle(content, TextLoadFunction(useCase, 17))
        val subscription = text
            .applySchedulersSingle()
            .applyLoadingViewSingle(loadingView)
            .subscribeBy(
                PresenterCallback(this, 3),
                PresenterCallback(this, 4)
            )
        // Stored so that cancelRequest can dispose it, and also added to disposables for
        // onDestroy.
        disposable = subscription
        disposables.d(subscription)
    }

    override fun orderIngredients(loadingView: LoadingView, ingredientsSource: IngredientsSource?) {
        // Only WHISK and NORTHFORK start a request. Null or any other source shows the default
        // error message instead.
        when (ingredientsSource) {
            IngredientsSource.WHISK -> {
                val repository =
                    loadOrderIngredientsUrlWithServiceWhiskUseCase.repository as ShoppingListDataRepository
                val request = repository.getShoppingList().map(RepositoryFunction(repository, 8))
                val url = FlatMappingSingle(request, RepositoryFunction(repository, 10))
                val subscription = url
                    .applySchedulersSingle()
                    .applyLoadingViewSingle(loadingView)
                    .subscribeBy(
                        PresenterCallback(this, 0),
                        PresenterCallback(this, 1))
                disposable = subscription
                disposables.d(subscription)
            }
            IngredientsSource.NORTHFORK -> {
                val repository =
                    loadOrderIngredientsUrlWithServiceNorthforkUseCase.repository as ShoppingListDataRepository
                // Unlike the WHISK branch, which uses repository functions 8 and 10, this branch
                // maps the list with NorthforkRequestMapper and function 7, and reports to
                // callback tags 6 and 7.
                val request = repository.getShoppingList().map(NorthforkRequestMapper.INSTANCE)
                val url = FlatMappingSingle(request, RepositoryFunction(repository, 7))
                val subscription = url
                    .applySchedulersSingle()
                    .applyLoadingViewSingle(loadingView)
                    .subscribeBy(
                        PresenterCallback(this, 6),
                        PresenterCallback(this, 7))
                disposable = subscription
                disposables.d(subscription)
            }
            else -> ViewMessages.showMessage(view, R.string.tmde_mobile_error_default_title)
        }
    }
}
