package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether the account holds a membership the app's server has verified. */
class IsActiveSubscriptionUseCaseImpl(private val repository: MembershipRepository) : RouteMarker {

    fun execute(): Single<Boolean> = repository.fetch().map { it.value != null }
}
