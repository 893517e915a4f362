/*
 * MarkerTwo implementation that only carries the subscription loading use case.
 */
package a_plugin

class LoadSubscriptionViewModelSource(
    val loadSubscriptionUseCase: LoadSubscriptionUseCase,
) : MarkerTwo
