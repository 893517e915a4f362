/*
 * Loads products by opening a Realm through the provider and passing every stored ProductDb to
 * RealmObjectHandler.handle.
 */
package a_plugin

import com.evromex.android.profile.data.purchases.model.ProductDb
import io.realm.Realm

class RealmProductRepository(
    private val realmProvider: RealmProvider,
    private val productDtoToProductDbMapper: ProductDtoToProductDbMapper,
    private val productDbToProductDtoMapper: ProductDbToProductDtoMapper
) : SessionRepository {

    override fun loadProducts(): ObservableItems =
        realmProvider.openRealmSingle().map { processProductDbs(it) }

    /**
     * The query has no filter, so every ProductDb row in this Realm is handed to the handler.
     */
    private fun processProductDbs(realm: Realm) {
        val productsResult = realm
            .where(ProductDb::class.java)
            .findAll()

        productsResult.forEach { productDb ->
            RealmObjectHandler.handle(productDb)
        }
    }
}
