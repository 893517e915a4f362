package a_plugin

import io.reactivex.rxjava3.core.Single

/** Whether the tracking permission screen still has to be shown: until its seen flag reads "true". */
class ShowTrackingPermissionUseCase(val repository: TrackingRepositoryImpl) {
    /** Read when subscribed; a missing flag reads as "false", so the screen is shown. */
    fun execute(): Single<Boolean> = Single.fromCallable { !repository.isTrackingSeen() }
}
