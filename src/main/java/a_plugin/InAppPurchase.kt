/*
 * Pairs an in-app product's details with its purchase state as one value.
 */
package a_plugin

data class InAppPurchase(val inAppProductDetails: InAppProductDetails, val inAppPurchaseState: InAppPurchaseState)
