package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel

/**
 * Fixed sample sections for previews. Every value is an already formatted display string.
 * Multi-answer items are joined with ", " ("Gluten, Fish & Seafood"), and units are part of the
 * text ("60 kg", "168 cm"), so nothing here parses or converts them. The list and item order is
 * the order the preview renders: goal, then physical profile, then food preferences. Section and
 * item ids are plain strings, and nothing in this file checks them against other data.
 */
val mockPreferenceSections: List<PreferenceSectionUiModel> = listOf(
    PreferenceSectionUiModel(
        id = "onboardingGoalFitWithThermomix",
        title = "Your goal",
        items = listOf(
            PreferenceItemUiModel(
                id = "questionUserLoseWeightMotivation",
                label = "Main goal",
                value = "More energy & mobility, Look better, Feel better" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserProgressIndicator",
                label = "Signs to be on the right track",
                value = "Lower number on scale" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserDesiredWeight",
                label = "Desired weight",
                value = "60 kg" // Mocked value
            )
        ),
        description = "Helps to lead you to your goal in a straightforward way."
    ),

    PreferenceSectionUiModel(
        id = "onboardingPhysicalProfileFitWithThermomix",
        title = "Physical profile",
        items = listOf(
            PreferenceItemUiModel(
                id = "questionUserWhichAppliesToYou",
                label = "Gender",
                value = "Female"
            ),
            PreferenceItemUiModel(
                id = "questionUserBirthDate",
                label = "Birthday",
                value = "29.03.2001"
            ),
            PreferenceItemUiModel(
                id = "questionUserHeight",
                label = "Height",
                value = "168 cm" // Mocked value
            ),
            PreferenceItemUiModel(
                id = "questionUserWeight",
                label = "Current weight",
                value = "65 kg" // Mocked value
            ),
            PreferenceItemUiModel(
                id = "questionUserDailyLife",
                label = "Activity level",
                value = "Predominantly seating" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserSportsCount",
                label = "Exercise level",
                value = "2 days light, 1 day intensive" // Mocked SINGLE answer
            )
        ),
        description = "Helps to tailor meal and activity suggestions in your My Goals program."
    ),

    PreferenceSectionUiModel(
        id = "onboardingFoodProfileFitWithThermomix",
        title = "Food preferences",
        items = listOf(
            PreferenceItemUiModel(
                id = "questionUserFoodPreferences",
                label = "Excluded ingredients",
                value = "Vegetarian"
            ),
            PreferenceItemUiModel(
                id = "questionUserDontEat",
                label = "Excluded ingredients",
                value = "Gluten, Fish & Seafood" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserMainMeal",
                label = "Main meal",
                value = "Dinner" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserOftenEatOut",
                label = "Frequency of eating out",
                value = "Occasionally" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserWhenEatOut",
                label = "Time of eating out",
                value = "Lunch during week, Dinner on Friday or Saturday" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserShoppingBehavior",
                label = "Amount of shopping",
                value = "Large grocery haul" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserGroceryShopping",
                label = "Frequency of shopping",
                value = "Once a week" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserBiggestChallenges",
                label = "Biggest challenges in daily life",
                value = "Little time to cook, Irregular daily schedule" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserHousehold",
                label = "Household members",
                value = "2 Adults, 1 Child"
            )
        ),
        description = "Helps us personalize your cooking experience and give better recipe recommendations."
    )
)
