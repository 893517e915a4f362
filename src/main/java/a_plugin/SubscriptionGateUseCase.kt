/*
 * invoke flat-maps the active-subscription check's Single into a completable through
 * ActionLambdas(this, 14). The cast to IsActiveSubscriptionUseCaseImpl throws for any other
 * implementation.
 */
package a_plugin

class SubscriptionGateUseCase(
    val isFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    val isActiveSubscriptionUseCase: RouteMarker,
) {
    operator fun invoke(): SingleFlatMapCompletableOp =
        SingleFlatMapCompletableOp(
            (isActiveSubscriptionUseCase as IsActiveSubscriptionUseCaseImpl).execute(),
            ActionLambdas(this, 14)
        )
}
