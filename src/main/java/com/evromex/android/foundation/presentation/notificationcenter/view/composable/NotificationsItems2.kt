/*
 * Turns a key function on notification items into an index lookup: invoke(index) returns the key
 * of items[index], possibly null.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

import a_plugin.NotificationCenterContent

class NotificationsItems2(
    private val key: (NotificationCenterContent.NotificationItem) -> Any?,
    private val items: List<NotificationCenterContent.NotificationItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
