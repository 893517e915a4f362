package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseScreenDisposable
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.loadInAppPurchaseProducts
import com.garrorio.evromex.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The in-app purchase screen's view model: connects the store and loads the products on sale, shows
 * the offer until the app's server holds a verified purchase, sends a purchase the store completes to
 * the server, and restores a purchase the server already holds.
 */
class InAppPurchaseViewModel(
    private val context: Context,
    val loadProductsUseCase: BillingConnectionUseCase,
    val endConnectionUseCase: BillingConnectionUseCase,
    private val repository: MembershipRepository,
    private val applicationVersion: String,
) : ViewModel() {

    val disposables = CompositeDisposable()

    private val _state = MutableStateFlow(InAppPurchaseUIState())
    val state: StateFlow<InAppPurchaseUIState> = _state.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The restore's state; the screen's dialog is dismissed through it. */
    val uiState = MutableStateFlow(PurchaseRestorationUIState())
    val purchaseRestoration: StateFlow<PurchaseRestorationUIState> = uiState.asStateFlow()

    private var products: List<ProductDto> = emptyList()

    /** Asks the server for the membership again once it has verified a purchase. */
    private val verifiedPurchases = PublishSubject.create<Unit>()

    private val connector get() = loadProductsUseCase.connector as InAppPurchaseProductInitializationConnector

    init {
        disposables.add(connector.purchases.observeOn(AndroidSchedulers.mainThread()).subscribe { (result, purchases) -> onPurchasesUpdated(result, purchases) })
    }

    fun initViewModel() = viewModelScope.loadInAppPurchaseProducts(this)

    fun onProductsLoaded(products: List<ProductDto>) {
        this.products = products
    }

    /** The offer of the first product on sale, or the confirmation once the server holds a purchase. */
    fun observeProducts(products: List<ProductDto>): Observable<InAppPurchaseUIState> =
        verifiedPurchases.startWithItem(Unit)
            .concatMapSingle { repository.fetch(products).subscribeOn(Schedulers.io()) }
            .map { membership ->
                when {
                    membership.value != null -> InAppPurchaseUIState(isPurchaseSuccessful = true)
                    products.isEmpty() -> InAppPurchaseUIState(isError = true)
                    else -> InAppPurchaseUIState(productState = products.first().toProductState())
                }
            }

    fun processProducts(state: InAppPurchaseUIState) {
        _isLoading.value = false
        _state.value = state
    }

    fun onLoadingFailed(error: Throwable) {
        AppLogger.error("In app purchases could not be loaded", throwable = error)
        _isLoading.value = false
        _state.value = InAppPurchaseUIState(isError = true)
    }

    /** Starts a purchase: the store's purchase result reaches the purchases listener. */
    fun subscribe(activity: Activity) {
        _isLoading.value = true
        disposables.add(
            connector.connect().subscribe(
                { },
                { error ->
                    AppLogger.error("Store not available", throwable = error)
                    _isLoading.value = false
                },
            ),
        )
    }

    /** A purchase the server holds restores the membership; none shows the "no purchase found" dialog. */
    fun restorePurchase() {
        uiState.update { it.copy(isRestorePurchaseLoading = true) }
        disposables.add(
            repository.fetch()
                .applySchedulers()
                .subscribe(
                    { membership ->
                        val restored = membership.value != null
                        uiState.update { it.copy(isRestorePurchaseLoading = false, isPurchaseRestored = restored, showNoPurchaseFoundDialog = !restored) }
                    },
                    { error ->
                        AppLogger.error("Purchase not restored", throwable = error)
                        uiState.update { it.copy(isRestorePurchaseLoading = false, showNoPurchaseFoundDialog = true) }
                    },
                ),
        )
    }

    fun onScreenDisposed() = InAppPurchaseScreenDisposable(this).dispose()

    override fun onCleared() {
        disposables.clear()
    }

    /** Completed store purchases go to the server, which verifies them; only then do they count. */
    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            _isLoading.value = false
            return
        }
        connector.postPurchases(purchases, applicationVersion).forEach { post ->
            disposables.add(
                post
                    .applySchedulers()
                    .subscribe(
                        { verifiedPurchases.onNext(Unit) },
                        { error ->
                            AppLogger.error("Purchase not verified", throwable = error)
                            _isLoading.value = false
                        },
                    ),
            )
        }
    }

    private fun ProductDto.toProductState() = ProductState(
        title = title,
        subtitle = description,
        price = "",
        billingPeriod = context.getString(R.string.tmde_commerce_subscription_months, runtimeMonths),
    )
}
