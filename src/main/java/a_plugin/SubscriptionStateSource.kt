/*
 * Loads subscription ownership with false through the use case, which must be
 * LoadSubscriptionUseCaseImpl, and maps it with SubscriptionMappers.isFullSubscription.
 */
package a_plugin

class SubscriptionStateSource(
    @JvmField val loadSubscriptionUseCase: LoadSubscriptionUseCase
) : SubscriptionStateProvider {
    fun observeSubscription(): AsyncResult = (loadSubscriptionUseCase as LoadSubscriptionUseCaseImpl)
        .loadOwnership(false)
        .map(SubscriptionMappers.isFullSubscription)
}
