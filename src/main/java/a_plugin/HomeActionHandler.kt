package a_plugin

import com.evromex.android.presentation.EvromexApplication

class HomeActionHandler(
    @JvmField val owner: HomeViewModel,
    @JvmField val index: Int,
) : RxFunction {

    override fun apply(o: Any?): Any? {
        // Index 0 turns a HomeActionData into a Completable. Any other index treats the input as
        // an error and logs out.
        when (index) {
            0 -> {
                val homeActionData = o as HomeActionData
                val ordinal = homeActionData.type.ordinal
                val owner = this.owner
                val completable: Completable
                // Ordinals 1 and 2 each start work. Every other type completes at once.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        completable = CompletableComplete.INSTANCE
                    } else {
                        val domainModel = owner.notificationMapper.toDomainModel(NotificationData.WHATS_NEW, "")
                        val notificationCenter = owner.notificationCenter
                        // Only the first emitted lifespan is used, and DEFAULT_VALUE stands in if
                        // the stream ends empty.
                        val lifespan = ((notificationCenter.configurationRepository as ConfigurationRemoteRepository).repository as RemoteConfigRepository)
                            .observeValue("notificationCenterItemLifespanInSeconds")
                            .first(ConfigurationRemoteRepository.DEFAULT_VALUE)
                        val source = lifespan as SingleSource
                        completable = SingleFlatMapCompletable(source, IndexedFunction(10, notificationCenter, domainModel))
                    }
                } else {
                    completable = CompletableFromAction(IndexedAction(3, owner, homeActionData))
                }
                return completable
            }
            else -> {
                val throwable = o as Throwable
                val owner = this.owner
                (owner.firebaseTracker as FirebaseTracker).recordException("logout", throwable)
                // Logout finishes first, then the original error is emitted again so subscribers
                // still see the failure.
                return (owner.logoutExecutor as EvromexApplication).logout().andThen(Completable.error(throwable))
            }
        }
    }
}
