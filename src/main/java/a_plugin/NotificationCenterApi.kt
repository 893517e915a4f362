package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDto

/**
 * Internal, so only code in this module can use it.
 */
internal interface NotificationCenterApi {

    @m85
    fun fetchNotifications(@did url: String): hd7<List<NotificationCenterItemDto>>
}
