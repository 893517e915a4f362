/*
 * Turns an in-app purchase into its product UI state, building a priced available state through
 * SubscriptionPriceMapper only when the purchase is available.
 */
package a_plugin

class InAppProductStateMapper(val mapper: SubscriptionPriceMapper) : ResultProvider {

    /**
     * The input must be an InAppPurchase or the cast throws.
     */
    override fun resolve(domainModel: ShoppingListViewModelInput): InAppProductState {
        return mapState(domainModel as InAppPurchase)
    }

    fun mapState(domainModel: InAppPurchase): InAppProductState {
        return when (domainModel.inAppPurchaseState) {
            PurchaseNotLoaded -> ProductLoadingState
            PurchaseCompleted -> ProductPurchasedState
            PurchaseAvailable -> {
                val productName = domainModel.inAppProductDetails
                val price = mapper.mapSubscriptionPrice(productName)
                ProductAvailableState(price)
            }
            PurchasePending -> ProductPendingState
            PurchaseFailed -> ProductErrorState
        }
    }
}
