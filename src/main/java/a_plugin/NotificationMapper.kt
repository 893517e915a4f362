/*
 * Schedules a local notification for the UserRegistered trigger and, once that completes, emits
 * the same data; a scheduling error reaches the Maybe as an error instead.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function

internal class NotificationMapper(      private val createLocalNotificationsUseCase: CreateLocalNotificationsUseCase,
                   ) : Function<NotificationData, Maybe<NotificationData>> {
    override fun apply(notificationToCreate: NotificationData): Maybe<NotificationData> {
        return createLocalNotificationsUseCase
            .scheduleNotification(UserRegistered, notificationToCreate)
            .andThen(Maybe.just(notificationToCreate))
    }
}
