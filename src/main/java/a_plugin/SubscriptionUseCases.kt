/*
 * Holds two dependencies together so they can be passed as one value.
 */
package a_plugin

class SubscriptionUseCases(
    val loadIsActiveSubscriptionUseCase: RouteMarker,
    val loadOwnedRecipesUseCase: OwnershipUseCase
)
