package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model.CookingActivityIconUI
import com.garrorio.evromex.R
import java.util.Date

data class RemoteMonitoringInfo(
  val id: Int,
  val recipeType: CookingActivityCategory?,
  val cookingActivityId: String,
  val deviceId: String?,
  val endTimestamp: Date?,
  val stateReceivedTimestamp: Date,
  val isTimeEstimated: Boolean,
  val state: CardState,
  val primaryInfo: String?,
  val secondaryInfo: String?,
  val separator: String?,
  val icon: CookingActivityIconUI?,
  val staleTimestamp: Date?,
  val dismissalTimestamp: Date?,
  val infoText: String?,
  val messageTitle: String?,
  val messageBody: String?,
  val messageCriticality: MessageCriticality?,
  val remainingDuration: Long,
  val messageTint: MessageTint = MessageTint.DEFAULT
) {
  /**
   * This returns the message content that should be displayed.
   * Use the messageTitle only if it's not null or empty and the messageCriticality is not null
   */
  fun resolveMessage(context: Context): String? {
    // A non-empty title wins only when a criticality is also set. A title without a criticality
    // falls through to the stale check and then to infoText.
    if (messageCriticality != null && !messageTitle.isNullOrEmpty()) {
      return messageTitle
    } else if (state == CardState.STALE) {
      // If the content is outdated we display a general message.
      return context.getString(R.string.tmde_general_message_outdatedinformation)
    }
    // Used for non-stale cards that have no usable message. The result is null when infoText is
    // null.
    return infoText
  }
}
