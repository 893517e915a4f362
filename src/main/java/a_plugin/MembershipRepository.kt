package a_plugin

import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.profile.data.purchases.model.PurchaseDataDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * The membership on the app's server (the environment setting's server): the products on sale,
 * the purchases the server has verified, and sending a store purchase to be verified.
 */
class MembershipRepository(
    private val environment: EnvironmentStateStore,
    private val requestClient: RequestClient,
    private val localizationService: LocalizationService,
) {

    /** A product the account holds by a verified purchase, until [end] (its runtime after the purchase). */
    data class Membership(val product: ProductDto, val purchaseTime: Long) {
        val end: Calendar get() = Calendar.getInstance().apply { timeInMillis = purchaseTime; add(Calendar.MONTH, product.runtimeMonths) }
    }

    /** The account's membership (among [held], else the products on sale), or null when the server holds no verified purchase or its end has passed. */
    fun fetch(held: List<ProductDto>? = null): Single<Optional<Membership>> = Single.fromCallable {
        val products = held ?: loadProducts()
        val purchase = JSONArray(request(PURCHASES)).objects()
            .lastOrNull { p -> products.any { it.id == p.optString("productId") } }
        Optional(purchase?.let { p -> Membership(products.first { it.id == p.getString("productId") }, p.getString("purchaseTime").toLong()) }?.takeIf { it.end.after(Calendar.getInstance()) })
    }

    /** The products on sale, asked for on io: the in-app purchase screen asks in the store's connection callback, on the main thread. */
    fun products(): Single<List<ProductDto>> = Single.fromCallable { loadProducts() }.subscribeOn(Schedulers.io())

    private fun loadProducts(): List<ProductDto> = JSONArray(request(PRODUCTS)).objects().map {
        ProductDto(it.getString("productId"), it.getInt("runtimeMonths"), it.getString("title"), it.getString("description"))
    }

    /** Sends a store purchase to the server, which verifies it against its products. */
    fun postPurchase(purchaseData: PurchaseDataDto): Completable = Completable.fromAction {
        val body = JSONObject()
            .put("purchaseToken", purchaseData.purchaseToken)
            .put("applicationVersion", purchaseData.applicationVersion)
            .put("productId", purchaseData.productId)
            .put("purchaseTime", purchaseData.purchaseTime)
        purchaseData.campaign?.let { body.put("campaign", it) }
        request(PURCHASES, body.toString())
    }

    // The base URL with the market's country in its placeholder, as RequestClientImpl builds it.
    private fun request(path: String, json: String? = null) =
        requestClient.send(localizationService.countryBaseUrl(environment.state.value.baseUrl) + path, json)

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    /** A value that may be absent (RxJava carries no null). */
    data class Optional<T>(val value: T?)

    companion object {
        const val PRODUCTS = "/commerce/products"
        const val PURCHASES = "/commerce/purchases"
    }
}
