/*
 * Wraps a Play Billing client that is built lazily on first use and pushes every purchase update
 * into purchaseSubject, either as a BillingResult or as an error. connect() gets the client ready,
 * syncProducts() and clearCachedProducts() refresh or delete product data through the injected
 * sources, and the update listener runs handlePurchase() for each purchase reported with an OK
 * code. Several methods cast their injected sources to concrete implementations, so any other
 * implementation makes those calls throw ClassCastException.
 */
package a_plugin

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class BillingClientWrapper(val context: Context, val productsDbDataSource: SessionRepository, val productsRemoteDataSource: PluginMarker3, val productDetailsInAppProductDetailsMapper: ProductRecipeMapper, val purchaseToPurchaseDtoMapper: AppIdProvider) : DataRepository, ContainerComponent {
    @JvmField
    var billingClient: BillingClient? = null
    var billingState: BillingState? = null
    val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
    /**
     * Runs on each purchase update from the client. An OK result with a null purchase list emits
     * nothing, and cancellation is sent as a normal value. Any other code becomes an error, which
     * ends purchaseSubject for all later updates.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach {
                    Logger.instance.log("Purchase result BillingClient.BillingResponseCode.OK, purchase=${it.originalJson}")
                    // A failure from handlePurchase is sent to purchaseSubject as an error and
                    // then turned into completion, so the completion callback below still runs.
                    handlePurchase(it)
                        .onErrorComplete { throwable ->
                            purchaseSubject.onError(throwable)
                            true
                        }
                        .subscribe(
                            { purchaseSubject.onNext(billingResult) },
                            { error -> Logger.instance.logError(error) }
                        )
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Logger.instance.log("Purchase result BillingClient.BillingResponseCode.USER_CANCELED, code=${billingResult.responseCode}, message=${billingResult.debugMessage}")
                purchaseSubject.onNext(billingResult)
            }

            else -> {
                Logger.instance.log("Purchase result else, code=${billingResult.responseCode}, message=${billingResult.debugMessage}")
                purchaseSubject.onError(CommerceException.BillingResponseException(billingResult.responseCode))
            }
        }
    }
    val disposables = CompositeDisposable()
    val purchaseSubject = PublishSubject.create<BillingResult>()
    fun connect(): Completable {
        // isReady is read when connect() is called, not at subscription, so the returned
        // Completable completes at once even if the connection later drops.
        return when (getBillingClient().isReady) {
            true -> Completable.complete()
            false -> {
                // share() lets concurrent subscribers to this one returned Completable use a
                // single connection attempt; each connect() call still makes a new one.
                Completable.create(BillingConnectionSource(getBillingClient(), this))
                    .toObservable<Any>()
                    .share()
                    .ignoreElements()
            }
        }
    }

    override fun clearCachedProducts(): Completable {
        val dataSource = productsDbDataSource as RealmProductRepository
        return (dataSource.realm as RealmProvider).get().map(DeleteProductsFunction(dataSource)).ignoreElement()
    }

    override fun getContainer(): DependencyContainer {
        return ContainerHolder.current()
    }

    fun syncProducts(): Completable {
        val remoteDataSource = productsRemoteDataSource
        return (remoteDataSource as ProductsRemoteDataSourceImpl).api.load()
            .map(ProductsMapFunction.INSTANCE)
            .flatMap(DispatchingFlatMapper(remoteDataSource, 2))
            .flatMapCompletable(BillingCompletableMapper(this, 1))
    }

    fun getBillingClient(): BillingClient {
        // The client is built once with the listener and the pending-purchase params, and later
        // calls reuse it.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setPendingPurchasesParams(pendingPurchasesParams)
                .setListener(purchasesUpdatedListener)
                .build()
        }
        return billingClient as BillingClient
    }

    fun handlePurchase(purchase: Purchase): Completable {
        Logger.instance.log("handlePurchase, purchase=$purchase")
        val purchaseState = purchase.purchaseState
        when (purchaseState) {
            // Only purchases in state 1 load products from the remote API and complete through
            // PurchaseCompletableMapper; any other state completes at once without doing any work.
            1 -> {
                return (productsRemoteDataSource as ProductsRemoteDataSourceImpl).api.load()
                    .map(PurchaseMapFunction.INSTANCE)
                    .flatMapCompletable(PurchaseCompletableMapper(20, this, purchase))
            }
            else -> {
                return Completable.complete()
            }
        }
    }
}
