/*
 * Renders the meal plan block of the today page: a header, an optional fasting-day hint, one
 * section per UseCaseMealTimes entry in enum order, and a final untitled section for page.other.
 * MealPlan reads state from TodayPage and passes the caller's callbacks down into each MealTime
 * section. A section draws nothing unless it has meals or suggestions to show. When suggestions
 * are on, a section filters the shared suggestion list by its own meal time and shows either the
 * matching suggestions or an empty state that offers to add an option. The optional
 * BringIntoViewRequester goes only to the section whose meal time equals
 * mealTimesToShowProperTimezoneEcus, so bring-into-view requests target that one section.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.meals.MealListContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemTrailingAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.AISummary
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton
import com.garrorio.mobile.plugin.template.R
import com.garrorio.evromex.R as AppR
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.empty_illustration
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.no_planned_meal_illustration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.Line
import org.jetbrains.compose.resources.painterResource

/**
 * Entry point for the meal plan block; every callback is forwarded unchanged to the sections, and
 * mealTimesToShowProperTimezoneEcus only decides which section gets trackingConsentRequester. A
 * null value for either leaves every section without a requester.
 */
@Composable
internal fun MealPlan(
  page: TodayPage,
  onMealContextMenuClick: (String) -> Unit = {},
  onAddFlexOption: (String, UseCaseMealTimes?) -> Unit,
  onShowSuggestions: (String) -> Unit = {},
  onMealPlanClick: () -> Unit = {},
  onMealPlanHeaderClick: () -> Unit = {},
  onHideSuggestionsForMealTime: (UseCaseMealTimes) -> Unit,
  fastingDayTitle: String? = null,
  mealTimesToShowProperTimezoneEcus: UseCaseMealTimes? = null,
  trackingConsentRequester: BringIntoViewRequester? = null
) {
  // The outer column spaces the header, fasting hint and section group by spacing_2s; the inner
  // column below uses the wider spacing_3s between sections.
  Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(AppR.dimen.spacing_2s))) {
    Text(
      modifier = Modifier.testTag("meal_plan_header_tag"),
      text = stringResource(R.string.tmde_mobile_mygoals_today_mealplan_header)
    )

    // region Fasting day meal planning hints
    if (page.isFastingDay) {
      // The compact layout is used when either flag shows food, e.g. hasAnyMealPlanned false but
      // mainMealsToShow holding one meal still gives hasMeals true and the row layout.
      MealPlanFastingDayInfo(
        hasMeals = page.hasAnyMealPlanned || page.mainMealsToShow.isNotEmpty()
      )
    }
    // endregion

    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(AppR.dimen.spacing_3s))) {
      // region MealTime sections
      UseCaseMealTimes.entries.forEach { mealTime ->
        MealTime(
          title = stringResource(mealTime.sectionTitleRes()),
          meals = page.mealsFor(mealTime),
          suggestions = page.mealSuggestions,
          mealTime = mealTime,
          showSuggestions = page.shouldShowSuggestionSlider(mealTime),
          onAddMeal = onMealPlanClick,
          onMealPlanClick = onMealPlanHeaderClick,
          onShowSuggestions = onShowSuggestions,
          onFlexMealAdded = onAddFlexOption,
          onHideSuggestionsForMealTime = onHideSuggestionsForMealTime,
          subtitle = fastingDayTitle,
          onSelectMealSuggestion = onMealContextMenuClick,
          // Only the section of the requested meal time gets the requester
          trackingConsentRequester = trackingConsentRequester.takeIf { mealTimesToShowProperTimezoneEcus == mealTime }
        )
      }
      // endregion

      // region Other
      MealTime(
        title = null,
        suggestions = emptyList(),
        meals = page.other,
        onAddMeal = onMealPlanClick,
        onMealPlanClick = onMealPlanHeaderClick,
        onShowSuggestions = onShowSuggestions,
        onFlexMealAdded = onAddFlexOption,
        showSuggestions = false,
        subtitle = fastingDayTitle,
        onHideSuggestionsForMealTime = onHideSuggestionsForMealTime,
        onSelectMealSuggestion = onMealContextMenuClick,
        mealTime = null
      )
      // endregion
    }
  }
}

/**
 * Draws the fasting-day hint in one of two layouts: a compact row beside existing meals, or a
 * full-width centred column when there are none.
 */
@Composable
private fun MealPlanFastingDayInfo(
  hasMeals: Boolean = false
) {
  // Local composable holding the illustration and texts, so the Row and Column branches below emit
  // exactly the same children and only their container differs.
  @Composable
  fun content() {
    // In the row the image is capped at 65dp high so it sits beside the texts; without meals it
    // spans the full width at 144dp high.
    Image(
      modifier = (if (hasMeals) Modifier.height(65.dp) else Modifier.fillMaxWidth().height(144.dp))
        .testTag("meal_plan_empty_state_illustration_tag"),
      painter = painterResource(Res.drawable.no_planned_meal_illustration),
      contentDescription = stringResource(R.string.tmde_mobile_mygoals_today_mealplan_emptyillustrationdescription),
      alignment = Alignment.Center,
      contentScale = ContentScale.Fit
    )
    // The title and description sit closer together in the compact layout (spacing_0_5s) than in
    // the standalone one (spacing_1s).
    Column(
      verticalArrangement = Arrangement.spacedBy(
        if (hasMeals) dimensionResource(AppR.dimen.spacing_0_5s) else dimensionResource(AppR.dimen.spacing_1s)
      )
    ) {
      // Text is start-aligned next to the image in the row and centred under it in the column; the
      // description below follows the same rule.
      Text(
        modifier = Modifier.fillMaxWidth().testTag("meal_plan_empty_state_title_tag"),
        text = stringResource(R.string.tmde_mobile_mygoals_today_mealplan_emptystate_title),
        textAlign = if (hasMeals) TextAlign.Start else TextAlign.Center
      )
      Text(
        modifier = Modifier.fillMaxWidth().testTag("meal_plan_empty_state_description_tag"),
        text = stringResource(R.string.tmde_mobile_mygoals_today_mealplan_emptystate_description),
        textAlign = if (hasMeals) TextAlign.Start else TextAlign.Center
      )
    }
  }

  // Picks the container for the shared content: side by side when meals exist, stacked otherwise.
  if (hasMeals) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(dimensionResource(AppR.dimen.spacing_2s)),
      verticalAlignment = Alignment.CenterVertically
    ) {
      content()
    }
  } else {
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(AppR.dimen.spacing_2s))) {
      content()
    }
  }
}

/**
 * Maps each meal time to its section title string. The when has no else branch, so a new enum
 * entry will not compile until it gets a title here and in MealPlanNotFastingDayEmptyState.
 */
private fun UseCaseMealTimes.sectionTitleRes(): Int = when (this) {
  UseCaseMealTimes.BREAKFAST -> R.string.tmde_mobile_mygoals_today_mealplan_breakfastsection_title
  UseCaseMealTimes.LUNCH -> R.string.tmde_mobile_mygoals_today_mealplan_lunchsection_title
  UseCaseMealTimes.DINNER -> R.string.tmde_mobile_mygoals_today_mealplan_dinnersection_title
}

/**
 * Draws one section. A null mealTime marks the trailing section for page.other: it gets no test
 * tag and never shows suggestions or the empty state.
 */
@Composable
private fun MealTime(
  title: String?,
  meals: List<UiMeal>,
  suggestions: List<TodayPage.MealSuggestionCard>,
  mealTime: UseCaseMealTimes?,
  showSuggestions: Boolean,
  onAddMeal: () -> Unit,
  onMealPlanClick: () -> Unit,
  onShowSuggestions: (String) -> Unit,
  onFlexMealAdded: (String, UseCaseMealTimes?) -> Unit,
  onHideSuggestionsForMealTime: (UseCaseMealTimes) -> Unit,
  subtitle: String? = null,
  onSelectMealSuggestion: (String) -> Unit = {},
  trackingConsentRequester: BringIntoViewRequester? = null
) {
  // The whole section, title included, is skipped when it has no meals and suggestions are off;
  // e.g. an empty page.other always renders nothing because its showSuggestions is false.
  if (meals.isNotEmpty() || showSuggestions) {
    // Attaches the requester only when one is given, so a bring-into-view request scrolls this
    // section's column.
    val requesterModifier = if (trackingConsentRequester != null) {
      Modifier.bringIntoViewRequester(trackingConsentRequester)
    } else {
      Modifier
    }
    // Named sections get a per-meal-time test tag built from the enum name; the other section
    // keeps only the requester modifier.
    Column(
      modifier = if (mealTime != null) {
        requesterModifier.testTag(MealPlanTestTags.mealPlanSectionTag(mealTime.name))
      } else {
        requesterModifier
      }
    ) {
      // A titled section shows its heading; the untitled other section is set apart from the
      // sections above by a divider line and wider spacing instead.
      if (title != null) {
        Text(
          modifier = Modifier.testTag("meal_plan_meal_time_title_tag"),
          text = title,
          textAlign = TextAlign.Start
        )
        Spacer(Modifier.height(dimensionResource(AppR.dimen.spacing_1s)))
      } else {
        Line()
        Spacer(Modifier.height(dimensionResource(AppR.dimen.spacing_3s)))
      }

      if (meals.isNotEmpty()) {
        // Meals render in list order, each keyed by meal.id so composition state follows the meal
        // rather than its position when the list changes.
        MealListContainer {
          meals.forEachIndexed { index, meal ->
            key(meal.id) {
              // isLast is true only for the final index; the context menu reports the meal id
              // through onSelectMealSuggestion, while tapping the row reports it through
              // onShowSuggestions.
              MealItem(
                modifier = Modifier.padding(start = dimensionResource(AppR.dimen.spacing_1s)),
                url = meal.url,
                title = meal.title,
                isLogged = meal.isLogged,
                fit = meal.mealFit,
                action = MealItemTrailingAction.ContextMenu { onSelectMealSuggestion(meal.id) },
                isLast = index == meals.lastIndex,
                kcal = meal.calories,
                onClicked = { onShowSuggestions(meal.id) }
              )
            }
          }
        }
      }
      // Suggestions and the empty state exist only for real meal times, so the other section ends
      // after its meal list.
      if (mealTime != null) {
        // The suggestion area animates in and out with showSuggestions, while the meal list above
        // stays visible either way.
        AnimatedVisibility(visible = showSuggestions) {
          // Keeps only the cards tagged for this section, e.g. a card whose mealTimes holds LUNCH
          // and DINNER appears in both of those sections but not in BREAKFAST.
          val mealSuggestions = suggestions.filter { suggestion -> mealTime in suggestion.mealTimes }

          Column {
            if (mealSuggestions.isNotEmpty()) {
              // The gap is added only when a meal list sits above; the empty-state branch below
              // applies the same rule.
              if (meals.isNotEmpty()) {
                Spacer(Modifier.height(dimensionResource(AppR.dimen.spacing_2s)))
              }
              // The flex-add and hide callbacks are bound to this section's mealTime here, so
              // MealPlanSuggestions needs no knowledge of which section it is in.
              MealPlanSuggestions(
                mealSuggestions,
                onAddMeal,
                onMealPlanClick,
                onShowSuggestions,
                { id -> onFlexMealAdded(id, mealTime) },
                { onHideSuggestionsForMealTime(mealTime) },
                subtitle
              )
            } else {
              if (meals.isNotEmpty()) {
                Spacer(Modifier.height(dimensionResource(AppR.dimen.spacing_2s)))
              }
              // With suggestions on but none for this meal time, the empty state appears instead;
              // its add button runs onAddMeal, and its summary action passes the meal time to
              // onHideSuggestionsForMealTime.
              MealPlanNotFastingDayEmptyState(
                mealTime = mealTime,
                onAddFlexOption = { onAddMeal() },
                onTimeSelect = onHideSuggestionsForMealTime
              )
            }
          }
        }
      }
    }
  }
}

/**
 * Empty state shown when a meal time has no matching suggestions, built from AISummary with a
 * full-width add button as its content.
 */
@Composable
private fun MealPlanNotFastingDayEmptyState(
  mealTime: UseCaseMealTimes,
  onAddFlexOption: () -> Unit = {},
  onTimeSelect: (UseCaseMealTimes) -> Unit = {}
) {
  // Picks the meal-specific title; the description and button text are the same for all meal
  // times.
  val aiSummarytitle = when (mealTime) {
    UseCaseMealTimes.BREAKFAST -> stringResource(R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_title_breakfast)
    UseCaseMealTimes.LUNCH -> stringResource(R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_title_lunch)
    UseCaseMealTimes.DINNER -> stringResource(R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_title_dinner)
  }
  // The summary's action lambda passes this section's mealTime to onTimeSelect.
  AISummary(
    aiSummarytitle,
    stringResource(R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_description),
    true,
    { onTimeSelect(mealTime) },
    Res.drawable.empty_illustration
  ) {
    // The button forwards its click to onAddFlexOption with no arguments.
    FSBTextButton(
      onClick = onAddFlexOption,
      modifier = Modifier.fillMaxWidth().testTag("meal_plan_not_fasting_add_flex_option_button_tag"),
      text = stringResource(R.string.tmde_mobile_mygoals_today_mealplan_addflexoption_buttontitle),
      iconVector = null
    )
  }
}

// region Previews
@FontScalePreviews
@Composable
private fun MealPlanFastingInfoPreview() {
  // Preview of the standalone column layout, since hasMeals defaults to false.
  MealPlanFastingDayInfo()
}

@FontScalePreviews
@Composable
private fun MealPlanFastingInfoRowPreview() {
  // Preview of the compact row layout used beside existing meals.
  MealPlanFastingDayInfo(hasMeals = true)
}

@FontScalePreviews
@Composable
private fun MealPlanNotFastingEmptyStatePreview() {
  // Preview of the empty state using the breakfast title; both callbacks keep their no-op
  // defaults.
  MealPlanNotFastingDayEmptyState(
    UseCaseMealTimes.BREAKFAST
  )
}

// endregion
