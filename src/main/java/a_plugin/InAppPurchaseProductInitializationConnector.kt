package a_plugin

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.profile.data.purchases.model.PurchaseDataDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/** A connection to the store that a screen ends when it leaves. */
interface BillingConnector {
    fun disconnect()
}

/** The in-app purchase screen's use of the store connection: loading the products, ending it. */
class BillingConnectionUseCase(val connector: BillingConnector)

/** The schedulers the store's work runs on. */
object SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()
}

/**
 * Connects the store's billing client (with the settings BillingClientWrapper uses) and loads the
 * products on sale from the app's server; the store's purchase results come out of [purchases].
 */
class InAppPurchaseProductInitializationConnector(
    private val context: Context,
    private val repository: MembershipRepository,
    val schedulerProvider: SchedulerProvider = SchedulerProvider,
) : BillingConnector {

    private val products = mutableListOf<ProductDto>()

    private val purchaseResults = PublishSubject.create<Pair<BillingResult, List<Purchase>>>()

    val purchases: Observable<Pair<BillingResult, List<Purchase>>> = purchaseResults

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        purchaseResults.onNext(billingResult to purchases.orEmpty())
    }

    private var billingClient: BillingClient? = null

    private fun client(): BillingClient =
        billingClient ?: BillingClient.newBuilder(context)
            .setPendingPurchasesParams(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(purchasesUpdatedListener)
            .build()
            .also { billingClient = it }

    /** Succeeds once the store is connected; a store that answers other than OK fails it. */
    fun connect(): Single<Int> = Single.create { emitter ->
        val client = client()
        if (client.isReady) {
            emitter.onSuccess(BillingClient.BillingResponseCode.OK)
            return@create
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(billingResult.responseCode)
                } else {
                    emitter.tryOnError(CommerceException.BillingResponseException(billingResult.responseCode))
                }
            }

            override fun onBillingServiceDisconnected() {
                emitter.tryOnError(CommerceException.BillingResponseException(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED))
            }
        })
    }

    /** Forgets the products loaded before. */
    fun clearProducts(): Single<Int> = Single.fromCallable {
        synchronized(products) { products.size.also { products.clear() } }
    }

    /** Loads the products on sale from the app's server. */
    fun addProducts(): Single<List<ProductDto>> = repository.products().map { loaded ->
        synchronized(products) { products.addAll(loaded) }
        loaded
    }

    /** Sends each completed store purchase of [purchases] to the server, which verifies it. */
    fun postPurchases(purchases: List<Purchase>, applicationVersion: String): List<Completable> =
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.mapNotNull { purchase ->
            val productId = purchase.products.firstOrNull() ?: return@mapNotNull null
            repository.postPurchase(PurchaseDataDto(purchase.purchaseToken, applicationVersion, null, productId, purchase.purchaseTime.toString()))
        }

    override fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
    }
}
