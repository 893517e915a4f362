/*
 * Maps a push message's key/value map to a RemoteMonitoringInfo, or returns null when
 * parseActivityIdentity yields nothing. Each field is read by key and cast to String?. Flags and
 * numbers are parsed from text, with false or 0 used when the key is absent. Leading and trailing
 * text are merged into one line through infoTextFormat.
 */
package a_plugin

import com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model.CookingActivityIconUI
import java.util.Date

internal class CookingNotificationMapper(private val infoTextFormat: String) {

    /**
     * Values must be Strings or absent, because any other type fails the cast with
     * ClassCastException. A non-numeric remainingDuration makes toLong throw
     * NumberFormatException.
     */
    fun toNotification(messageData: Map<String, *>, currentTime: Date): RemoteMonitoringInfo? {
        return messageData.parseActivityIdentity(currentTime)?.let {
            RemoteMonitoringInfo(
                it.id,
                CookingActivityTypeParser.parse(messageData["recipeType"] as String?),
                it.cookingActivityId,
                messageData["deviceId"] as String?,
                messageData.resolveEstimatedEndDate(it.state, currentTime),
                currentTime,
                (messageData["isTimeEstimated"] as String?)?.toBoolean() ?: false,
                it.state,
                messageData["primaryInfo"] as String?,
                messageData["secondaryInfo"] as String?,
                messageData["separator"] as String?,
                CookingActivityIconUI.fromIconName(messageData["iconId"] as String?),
                (messageData["staleDate"] as String?)?.parseDate(),
                (messageData["dismissalDate"] as String?)?.parseDate(),
                messageData.getInLinesText(),
                messageData["messageTitle"] as String?,
                messageData["messageBody"] as String?,
                CriticalityParser.parse(messageData["messageCriticality"] as String?),
                (messageData["remainingDuration"] as String?)?.toLong() ?: 0,
                TintParser.parse(messageData["messageTint"] as String?)
            )
        }
    }

    private fun Map<String, *>.getInLinesText() = run {
        val leadingText = this["leadingText"] as String?
        val trailingText = this["trailingText"] as String?

        val hasLeadingText = leadingText.isNullOrBlank().not()
        val hasTrailingText = trailingText.isNullOrBlank().not()

        // Blank text counts as absent. With leading "  " and trailing "200" the result is just
        // "200". Only when both are present is infoTextFormat applied, with leading as the first
        // argument.
        when {
            hasLeadingText && hasTrailingText -> infoTextFormat.format(leadingText, trailingText)
            hasLeadingText -> leadingText
            hasTrailingText -> trailingText
            else -> null
        }
    }
}
