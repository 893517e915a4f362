package a_plugin

import android.content.Context
import com.garrorio.evromex.R
import java.util.UUID

/** Makes a notification center item of the app's own (no server id), added now, with the given text. */
class GetLocalNotificationItemUseCase(private val context: Context) {

    fun toDomainModel(notificationData: NotificationData, text: String): NotificationCenterItem =
        NotificationCenterItem(
            localId = UUID.randomUUID().toString(),
            id = null,
            title = context.getString(R.string.whats_new_title),
            message = text,
            link = null,
            addedTimeStamp = System.currentTimeMillis(),
            type = notificationData.name,
        )
}
