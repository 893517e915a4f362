/*
 * Turns daily guidance step DTOs from the data layer into domain models. The step mapper copies
 * plain fields, converts each enum through a mapper built on an exhaustive `when`, and decodes the
 * raw JSON `content` into typed content fields. Only the content fields whose type matches the
 * step's `contentType` are decoded; the rest stay null. A decode failure is logged and gives null
 * instead of throwing, so one bad step payload does not abort mapping.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance

import a_plugin.AppLogger

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackRatingDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackResponseDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepContentTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDependsOnDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepUserStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackRating
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackResponse
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FormStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.GeneralFeedbackContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeFeedbackContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.SimpleStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.ToMarkDoneContent

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Shared by every content decode. Keys in the payload that the target class does not declare are
 * skipped instead of failing the decode.
 */
private val jsonDecoder = Json {
  ignoreUnknownKeys = true
}

/**
 * Returns null without decoding when the step's `contentType` differs from `type`. Otherwise it
 * decodes `content` into T, and any exception is logged with the step id and type name, then
 * turned into null. T must be reified because both `T::class` and `decodeFromJsonElement<T>` need
 * the runtime type.
 */
private inline fun <reified T> StepDto.decodeContentIfType(type: StepContentTypeDto): T? {
  // Only attempt to decode if the content type matches
  val jsonElement = if (contentType == type) content else null

  return jsonElement?.let {
    // runCatching catches every exception thrown by the decode, not only serialization errors.
    runCatching { jsonDecoder.decodeFromJsonElement<T>(it) }
      .onFailure { e ->
        AppLogger.log(4, "Failed to decode content of type ${T::class.simpleName} for step $id due to $e", e)
      }
      .getOrNull()
  }
}
/**
 * For example, a FORM step fills only `formStepContent`, leaving the other five content fields
 * null. A FEEDBACK step tries both `RecipeFeedbackContent` and `GeneralFeedbackContent` on the
 * same JSON, and each succeeds or fails on its own. A null `feedbackResponse` stays null.
 */
fun StepDto.toDailyGuidanceStep(): DailyGuidanceStep = DailyGuidanceStep(
  contentType = contentType.toStepContentType(),
  date = date,
  dependsOn = dependsOn.toDailyGuidanceStepDependsOn(),
  id = id,
  triggerStepsRefresh = triggerStepsRefresh,
  userStatus = userStatus.toStepUserStatus(),
  validFromLocalTime = validFromLocalTime,
  validUntilLocalTime = validUntilLocalTime,
  feedbackResponse = feedbackResponse?.toFeedbackResponse(),
  simpleStepContent = decodeContentIfType<SimpleStepContent>(StepContentTypeDto.SIMPLE),
  toMarkDoneContent = decodeContentIfType<ToMarkDoneContent>(StepContentTypeDto.TO_MARK_DONE),
  recipeSliderContent = decodeContentIfType<RecipeSliderContent>(StepContentTypeDto.RECIPE_SLIDER),
  formStepContent = decodeContentIfType<FormStepContent>(StepContentTypeDto.FORM),
  recipeFeedbackContent = decodeContentIfType<RecipeFeedbackContent>(StepContentTypeDto.FEEDBACK),
  generalFeedbackContent = decodeContentIfType<GeneralFeedbackContent>(StepContentTypeDto.FEEDBACK),
)

/**
 * Copies `stepIds` as given, with no filtering or deduplication.
 */
fun StepDependsOnDto.toDailyGuidanceStepDependsOn(): DailyGuidanceStepDependsOn = DailyGuidanceStepDependsOn(
  stepIds = stepIds
)

/**
 * Because the `when` has no else branch, adding a constant to the DTO enum stops compilation until
 * it is mapped here.
 */
fun FeedbackRatingDto.toFeedbackRating(): FeedbackRating = when (this) {
  FeedbackRatingDto.UP -> FeedbackRating.UP
  FeedbackRatingDto.DOWN -> FeedbackRating.DOWN
}

fun FeedbackResponseDto.toFeedbackResponse(): FeedbackResponse = FeedbackResponse(
  rating = rating.toFeedbackRating(),
  submittedAt = submittedAt,
  text = text
)

/**
 * Maps one to one by name, and the exhaustive `when` forces a branch for any new DTO content type.
 */
fun StepContentTypeDto.toStepContentType(): StepContentType = when (this) {
  StepContentTypeDto.SIMPLE -> StepContentType.SIMPLE
  StepContentTypeDto.RECIPE_SLIDER -> StepContentType.RECIPE_SLIDER
  StepContentTypeDto.TO_MARK_DONE -> StepContentType.TO_MARK_DONE
  StepContentTypeDto.FORM -> StepContentType.FORM
  StepContentTypeDto.FEEDBACK -> StepContentType.FEEDBACK
}

/**
 * Maps each of the four DTO statuses to the domain status of the same name.
 */
fun StepUserStatusDto.toStepUserStatus(): StepUserStatus = when (this) {
  StepUserStatusDto.OPEN -> StepUserStatus.OPEN
  StepUserStatusDto.DONE -> StepUserStatus.DONE
  StepUserStatusDto.SKIPPED -> StepUserStatus.SKIPPED
  StepUserStatusDto.REJECTED -> StepUserStatus.REJECTED
}
