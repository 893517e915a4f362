/*
 * Serves as an RxJava function with two roles chosen by index. Index 0 turns a HomeActionData into
 * a Completable according to its action type. Any other index treats the input as a Throwable,
 * records it, logs out, and then fails with that same error.
 */
package a_plugin

import com.evromex.android.presentation.EvromexApplication
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

class HomeActionHandler(
    @JvmField val owner: HomePresenter,
    @JvmField val index: Int,
) : Function<Any, Completable> {

    override fun apply(input: Any): Completable {
        when (index) {
            0 -> {
                val homeActionData = input as HomeActionData
                val ordinal = homeActionData.actionType.ordinal
                val owner = this.owner
                val completable: Completable
                // Ordinal 1 opens the legal-update web view with the detail id, ordinal 2 saves a
                // WHATS_NEW notification item, and any other ordinal completes at once.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        completable = CompletableEmpty.INSTANCE
                    } else {
                        val domainModel = owner.getLocalNotificationItemUseCase.toDomainModel(NotificationData.WHATS_NEW, "")
                        val notificationCenter = owner.saveLocalNotificationCenterItemUseCase
                        // The lifespan is the first value of the toggle, or DEFAULT_VALUE if the
                        // source completes empty, and the save starts only after that value
                        // arrives.
                        val lifespan = notificationCenter.featureToggleRepository
                            .observeValue("notificationCenterItemLifespanInSeconds")
                            .first(SaveLocalNotificationCenterItemUseCase.DEFAULT_VALUE)
                        val source = lifespan
                        completable = SingleFlatMapCompletable(source) { lifespanInSeconds -> notificationCenter(domainModel, lifespanInSeconds) }
                    }
                } else {
                    // Wrapped in an action, so the web view starts only when the Completable is
                    // subscribed.
                    completable = CompletableFromAction {
                        owner.runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE", homeActionData.detailId)
                    }
                }
                return completable
            }
            else -> {
                val throwable = input as Throwable
                val owner = this.owner
                owner.firebaseTracker.recordException("logout", throwable)
                // Logout runs first and the original error is re-emitted after it completes, so
                // downstream still sees the failure; the cast throws if logoutExecutor is not an
                // EvromexApplication.
                return (owner.logoutExecutor as EvromexApplication).logout().andThen(Completable.error(throwable))
            }
        }
    }
}
