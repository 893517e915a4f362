/*
 * Logs a "Saving notification" message for data through NotificationStore's logger under trigger,
 * and ignores the disposable.
 */
package a_plugin

class CreateNotificationsConsumer(val trigger: NotificationStore.Trigger, val data: DeviceSetupVersion) :
    ThrowingConsumer<DisposableToken> {
    override fun accept(disposable: DisposableToken) {
        val logger = NotificationStore.logger
        val message = "Saving notification of type $data"
        NotificationStore.Logger.log(logger, trigger, message)
    }
}
