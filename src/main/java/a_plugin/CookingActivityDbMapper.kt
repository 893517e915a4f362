/*
 * Converts a stored CookingActivityDb record into a CookingActivity model by reading each getter
 * once and passing the values positionally to the constructor. Four values are converted rather
 * than copied: recipe type, message criticality and message tint go through their parsers, and
 * state goes through enum valueOf. Every other field is passed on as read.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb

object CookingActivityDbMapper : CookingActivityDbMapperApi {
    override fun toModel(cookingActivityDb: CookingActivityDb): CookingActivity {
        val id = cookingActivityDb.getId()
        val cookingActivityId = cookingActivityDb.getCookingActivityId()
        // Parsed rather than copied, so what an unrecognised stored value yields is decided by
        // CookingActivityTypeParser.
        val recipeType = CookingActivityTypeParser.parse(cookingActivityDb.getRecipeType())
        val deviceId = cookingActivityDb.getDeviceId()
        val endTimestamp = cookingActivityDb.getEndTimestamp()
        val stateReceivedTimestamp = cookingActivityDb.getStateReceivedTimestamp()
        val timeEstimated = cookingActivityDb.isTimeEstimated()
        // valueOf throws IllegalArgumentException when the stored state is not a CookingActivityState
        // constant name.
        val state = CookingActivityState.valueOf(cookingActivityDb.getState())
        val primaryInfo = cookingActivityDb.getPrimaryInfo()
        val secondaryInfo = cookingActivityDb.getSecondaryInfo()
        val separator = cookingActivityDb.getSeparator()
        val icon = cookingActivityDb.getIcon()
        val leadingInfoText = cookingActivityDb.getLeadingInfoText()
        val trailingInfoText = cookingActivityDb.getTrailingInfoText()
        val recipeId = cookingActivityDb.getRecipeId()
        val recipeImageUrl = cookingActivityDb.getRecipeImageUrl()
        val messageTitle = cookingActivityDb.getMessageTitle()
        val messageBody = cookingActivityDb.getMessageBody()
        val criticality = CriticalityParser.parse(cookingActivityDb.getMessageCriticality())
        val remainingDuration = cookingActivityDb.getRemainingDuration()
        val tint = TintParser.parse(cookingActivityDb.getMessageTint())
        // Argument order differs from read order: recipeType comes before cookingActivityId, and
        // tint comes before remainingDuration. When adding a field, match the constructor's
        // parameter order, not the getter sequence.
        return CookingActivity(id, recipeType, cookingActivityId, deviceId, endTimestamp,
            stateReceivedTimestamp, timeEstimated, state, primaryInfo,
            secondaryInfo, separator, icon, leadingInfoText, trailingInfoText,
            recipeId, recipeImageUrl, messageTitle, messageBody, criticality, tint, remainingDuration)
    }
}
