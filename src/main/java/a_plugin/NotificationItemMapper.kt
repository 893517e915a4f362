/*
 * Turns a notification payload and optional text into a deferred Completable that first stores the
 * mapped item and then runs a scheduling step. Storing waits for a remote-config lifespan value.
 * Each stage reports its subscription and its completion to the trigger callback. Nothing runs
 * until the returned Completable is subscribed.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import kotlin.coroutines.EmptyCoroutineContext

class NotificationItemMapper(
    val repository: CreateLocalNotificationsUseCase,
    val callback: CreateLocalNotificationsUseCase.Trigger,
) : RxFunction {
    override fun apply(value: Any?): Any? {
        val (first, second) = value as Pair<*, *>
        val payload = first as NotificationPayload
        val text = second as String?
        val safeText = text ?: ""
        val useCase = repository
        val store = useCase.store
        val domainModel = useCase.itemMapper.toDomain(payload, safeText)
        val lifespan = ((store.configProvider as RemoteConfigProvider).configValues as RemoteConfigValues)
            .observe("notificationCenterItemLifespanInSeconds")
            .first(RemoteConfigProvider.DEFAULT_VALUE)
        val saved = SingleFlatMapCompletable(lifespan as RxSingleSource, StoreTask(10, store, domainModel))
        val trigger = callback
        val emptyConsumer = RxFunctions.EMPTY_CONSUMER
        val emptyAction = RxFunctions.EMPTY_ACTION
        val stored = PeekCompletable(
            saved,
            StoreSubscribeAction(trigger, payload),
            emptyConsumer,
            emptyAction,
            emptyAction,
            emptyAction,
            emptyAction,
        ).doOnComplete(TriggerCompleteAction(trigger, payload, 0))
        val scheduled = RxCoroutines.completable(EmptyCoroutineContext, UseCaseBlock(useCase, payload, null, 27))
        // andThen starts scheduling only after storing completes; if storing fails, scheduling
        // never starts and its trigger hooks never fire.
        return stored.andThen(
            PeekCompletable(
                scheduled,
                ScheduleSubscribeAction(trigger, payload),
                emptyConsumer,
                emptyAction,
                emptyAction,
                emptyAction,
                emptyAction,
            ).doOnComplete(TriggerCompleteAction(trigger, payload, 1)),
        )
    }
}
