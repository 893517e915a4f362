/*
 * Holds five steps of a product billing flow in one RxFunction, chosen by $case_id, and all of
 * them use the same BillingClientWrapper. Cases 0 and 2 sync products and reload them from the
 * database when the incoming list is empty. Case 1 passes the loaded products and the incoming
 * list to a ProductListCallback. Case 3 builds a subscription query from the products' ids, and
 * every other case handles a purchase. Each case casts value to the type it needs, so input of
 * another type throws ClassCastException.
 */
package a_plugin

import com.android.billingclient.api.Purchase
import com.evromex.android.profile.data.purchases.model.ProductDto

class ProductBillingMapper(
  @JvmField val `$this_mapProductDtoToBillingResponseCompletable`: BillingClientWrapper,
  @JvmField val `$case_id`: Int
) : RxFunction<Any?, Any?> {
  override fun apply(value: Any?): Any? {
    return when (`$case_id`) {
        0 -> {
            val productIds = value as List<*>
            // A non-empty list maps straight to true. Only an empty list syncs, then reloads and
            // maps the products; andThen makes the load wait for the sync to finish.
            if (!productIds.isEmpty()) {
                SingleTask.just(true)
            } else {
                val wrapper = `$this_mapProductDtoToBillingResponseCompletable`
                val sync = wrapper.syncProducts()
                val mapped = (wrapper.productsDbDataSource as RealmProductRepository).loadProducts()
                    .map(ProductListMappers.MAP_PRODUCTS)
                sync.andThen(mapped).map(ProductResultMappers.MAP_RESULT)
            }
            }
        1 -> {
            val products = value as List<*>
            val wrapper = `$this_mapProductDtoToBillingResponseCompletable`
            val loaded = (wrapper.productsDbDataSource as RealmProductRepository).loadProducts()
            val callback = ProductListCallback(19, products, wrapper)
            FlatMapCompletableOperator(loaded, callback)
            }
        2 -> {
            val products = value as List<*>
            // Unlike case 0, this case passes a non-empty list on unchanged. After a sync it
            // returns the loaded products without mapping them.
            if (products.isEmpty()) {
                val wrapper = `$this_mapProductDtoToBillingResponseCompletable`
                wrapper.syncProducts().andThen((wrapper.productsDbDataSource as RealmProductRepository).loadProducts())
            } else {
                SingleTask.just(products)
            }
            }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val products = value as List<ProductDto>
            val ids = products.map { it.id }
            val wrapper = `$this_mapProductDtoToBillingResponseCompletable`
            val entries = ids.map { productId ->
                val builder = ParamsBuilder(17)
                builder.value = productId
                // A null product id fails the whole mapping with IllegalArgumentException, and so
                // does an empty product list below.
                if (productId == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                ProductEntry(builder)
            }
            val queryBuilder = ProductQueryBuilder()
            if (entries.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productTypes = HashSet<String>()
            for (entry in entries) {
                // Every entry is queried as the subs product type.
                productTypes.add("subs")
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            val copiedEntries = ImmutableListCopies.copyOf(entries)
            queryBuilder.productList = copiedEntries
            if (copiedEntries == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val query = ProductQuery(queryBuilder)
            val billingClient = wrapper.buildBillingClient()
            val callback = BillingQueryCallback(1, billingClient, query, wrapper, products)
            val single = CreatedSingle(callback)
            // The single's value is ignored and any error becomes normal completion, so a failed
            // billing query does not fail this step.
            val completable = single.ignoreElement().onErrorComplete()
            CompletableToValue(completable, null)
            }
        else -> {
            // A handled purchase maps to COMPLETED and any error maps to UNCOMPLETED, so errors
            // from handlePurchase never reach the subscriber.
            val purchase = value as Purchase
            `$this_mapProductDtoToBillingResponseCompletable`.handlePurchase(purchase)
                .andThen(SingleTask.just(CompletionStatus.COMPLETED))
                .onErrorReturnItem(CompletionStatus.UNCOMPLETED)
            }
    }
    
  }
}
