/*
 * Holds one daily guidance step, where contentType selects which of the nullable content fields is
 * read. The derived properties switch on contentType and fall back to null, an empty list or an
 * empty string when the selected content is absent, so callers need no per-type null handling.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

data class DailyGuidanceStep(
    val contentType: StepContentType,
    val date: String,
    val dependsOn: DailyGuidanceStepDependsOn,
    val id: String,
    val triggerStepsRefresh: Boolean,
    val userStatus: StepUserStatus,
    val validFromLocalTime: String,
    val validUntilLocalTime: String,

    val feedbackResponse: FeedbackResponse?,

    val simpleStepContent: SimpleStepContent?,
    val toMarkDoneContent: ToMarkDoneContent?,
    val recipeSliderContent: RecipeSliderContent?,
    val formStepContent: FormStepContent? = null,
    val recipeFeedbackContent: RecipeFeedbackContent? = null,
    val generalFeedbackContent: GeneralFeedbackContent? = null
) {
    /**
     * Recipe slider steps take the else branch, so they never have an icon.
     */
    val iconId get() = when (contentType) {
        StepContentType.FORM -> formStepContent?.iconId
        StepContentType.TO_MARK_DONE -> toMarkDoneContent?.iconId
        StepContentType.FEEDBACK -> generalFeedbackContent?.iconId
        StepContentType.SIMPLE -> simpleStepContent?.iconId
        else -> null
    }

    /**
     * This when has no else branch, so it must list every StepContentType value, and only SIMPLE
     * steps can yield a link.
     */
    val link get() = when (contentType) {
        StepContentType.SIMPLE -> simpleStepContent?.link
        StepContentType.TO_MARK_DONE -> null
        StepContentType.RECIPE_SLIDER -> null
        StepContentType.FORM -> null
        StepContentType.FEEDBACK -> null
    }

    val imageUrls get() = when (contentType) {
        StepContentType.FORM -> emptyList<String>()
        StepContentType.TO_MARK_DONE -> emptyList()
        StepContentType.RECIPE_SLIDER -> recipeSliderContent?.recipes?.map { it.imageUrl } ?: emptyList()
        StepContentType.SIMPLE -> emptyList()
        // Yields at most one URL, because listOfNotNull drops the null left when recipe feedback
        // content is missing.
        StepContentType.FEEDBACK -> listOfNotNull(recipeFeedbackContent?.imageUrl)
    }

    val title get() = when (contentType) {
        StepContentType.FORM -> formStepContent?.text ?: ""
        StepContentType.TO_MARK_DONE -> toMarkDoneContent?.text ?: ""
        StepContentType.RECIPE_SLIDER -> recipeSliderContent?.text ?: ""
        StepContentType.SIMPLE -> simpleStepContent?.text ?: ""
        // Recipe feedback text wins over general feedback text, and the empty string is used only
        // when both are missing.
        StepContentType.FEEDBACK -> recipeFeedbackContent?.text ?: generalFeedbackContent?.text ?: ""
    }

    val isCompleted get() = userStatus == StepUserStatus.DONE
}
