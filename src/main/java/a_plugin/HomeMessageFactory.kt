package a_plugin

import java.util.Date

internal object HomeMessageFactory {

    /**
     * Builds a cooking activity from message key/value data, and returns null when parseMandatory
     * yields null.
     */
    fun create(messageData: Map<String, String>, currentTime: Date): CookingActivity? {
        // Absent optional keys become null, false or 0. isTimeEstimated is true only for "true",
        // ignoring case. A non-numeric remainingDuration throws NumberFormatException. updatedAt
        // always equals currentTime.
        return messageData.parseMandatory(currentTime)?.let { base ->
            CookingActivity(
                id = base.id,
                type = CookingActivityType.recipeTypeParser.parse(messageData["recipeType"]),
                cookingActivityId = base.cookingActivityId,
                deviceId = messageData["deviceId"],
                state = base.state,
                createdAt = messageData.parseTimestamp(base.state, currentTime),
                updatedAt = currentTime,
                isTimeEstimated = messageData["isTimeEstimated"]?.toBoolean() ?: false,
                primaryInfo = messageData["primaryInfo"],
                secondaryInfo = messageData["secondaryInfo"],
                separator = messageData["separator"],
                iconNumber = messageData["iconId"],
                leadingText = messageData["leadingText"],
                trailingText = messageData["trailingText"],
                recipeIdDetailRequest = messageData["recipeId"],
                recipeName = null,
                messageTitle = messageData["messageTitle"],
                messageBody = messageData["messageBody"],
                criticality = CookingActivityOrigin.typeLookup.findByName(messageData["messageCriticality"]),
                tint = CookingActivityTint.tintParser.parse(messageData["messageTint"]),
                activeRemainingTime = messageData["remainingDuration"]?.toLong() ?: 0L
            )
        }
    }
}
