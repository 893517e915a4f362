package a_plugin

import io.reactivex.rxjava3.core.Observable

/** Whether the user may use the subscription's features: a full membership. */
class CheckSubscriptionUseCase(private val isFullSubscriptionUseCase: IsFullSubscriptionUseCase) {
    class AccessGate(val hasSubscription: Boolean)

    fun observeAccessGate(): Observable<AccessGate> = isFullSubscriptionUseCase().map(::AccessGate).toObservable()
}
