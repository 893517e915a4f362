/*
 * Maps an index to the content type of the notification at items[index] via the given function;
 * null results pass through unchanged.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

import a_plugin.NotificationCenterContent

class NotificationsItems3(
    private val contentType: (NotificationCenterContent.NotificationItem) -> Any?,
    private val items: List<NotificationCenterContent.NotificationItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
