package a_plugin

/**
 * The in-app purchase screen's state: the offer (a product on sale), the confirmation after a
 * verified purchase, or the error when the products could not be loaded; none of them is loading.
 */
data class InAppPurchaseUIState(
    val productState: ProductState? = null,
    val isPurchaseSuccessful: Boolean = false,
    val isError: Boolean = false,
)

/** The offer's texts: the product's title and description, its price and billing period. */
data class ProductState(
    val title: String,
    val subtitle: String,
    val price: String,
    val billingPeriod: String,
)
