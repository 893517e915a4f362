/*
 * Holds one in-app purchase repository reference, fixed at construction.
 */
package a_plugin

class InAppPurchaseHolder(
	val inAppPurchaseRepository: InAppPurchaseRepository
)
