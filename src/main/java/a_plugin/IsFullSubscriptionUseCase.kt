package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether the account holds a verified membership, the full subscription the app sells. */
class IsFullSubscriptionUseCase(private val repository: MembershipRepository) {

    operator fun invoke(): Single<Boolean> = repository.fetch().map { it.value != null }
}
