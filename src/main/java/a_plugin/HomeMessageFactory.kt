/*
 * Turns a string-keyed message map into a CookingActivity, or returns null when parseMandatory
 * yields nothing. Mandatory fields come from the parsed base. Optional fields are read by key, and
 * enum-like keys go through dedicated parsers.
 */
package a_plugin

import java.util.Date

internal object HomeMessageFactory {

    /**
     * completedTimestamp depends on both the parsed state and currentTime, and recipeImageUrl is
     * always null. Some keys differ from their fields: iconId fills icon, while leadingText and
     * trailingText fill leadingInfoText and trailingInfoText.
     */
    fun create(messageData: Map<String, String>, currentTime: Date): CookingActivity? {
        // Absent optional keys become null, false or 0. isTimeEstimated is true only for "true",
        // ignoring case. A non-numeric remainingDuration throws NumberFormatException. stateReceivedTimestamp
        // always equals currentTime.
        return messageData.parseMandatory(currentTime)?.let { base ->
            CookingActivity(
                id = base.id,
                recipeType = CookingActivityTypeParser.parse(messageData["recipeType"]),
                cookingActivityId = base.cookingActivityId,
                deviceId = messageData["deviceId"],
                state = base.state,
                completedTimestamp = messageData.parseTimestamp(base.state, currentTime),
                stateReceivedTimestamp = currentTime,
                isTimeEstimated = messageData["isTimeEstimated"]?.toBoolean() ?: false,
                primaryInfo = messageData["primaryInfo"],
                secondaryInfo = messageData["secondaryInfo"],
                separator = messageData["separator"],
                icon = messageData["iconId"],
                leadingInfoText = messageData["leadingText"],
                trailingInfoText = messageData["trailingText"],
                recipeId = messageData["recipeId"],
                recipeImageUrl = null,
                messageTitle = messageData["messageTitle"],
                messageBody = messageData["messageBody"],
                messageCriticality = CriticalityParser.parse(messageData["messageCriticality"]),
                messageTint = TintParser.parse(messageData["messageTint"]),
                remainingDuration = messageData["remainingDuration"]?.toLong() ?: 0L
            )
        }
    }
}
