/*
 * An Rx mapping step that turns a notification type into ScheduledNotifications. It pairs the
 * type's schedule with a completable that creates the notifications under RegularCheck.
 */
package a_plugin

internal class LocalNotificationMapper(
    private val useCase: CreateLocalNotificationsUseCase,
) : RxFunction<DeviceSetupVersion, ScheduledNotifications> {
    override fun apply(
        localNotificationType: DeviceSetupVersion,
    ): ScheduledNotifications {
        val completable = CreateLocalNotificationsUseCase.createNotificationCompletable(useCase, RegularCheck, localNotificationType)
        val schedule = NotificationTypeMapper.toNotificationSchedule(localNotificationType)
        return ScheduledNotifications(schedule, completable)
    }
}
