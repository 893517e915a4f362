/*
 * Holds fixed sample preference data shaped as three sections of labeled items, for showing the
 * preferences content without real answers. Each section pairs an id and a title with its items
 * and a footer line. Each item carries an id, a label and a display value that is already
 * formatted as text. invokePreferencesPreview passes this list as the sections argument of
 * PreferencesContent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel

/**
 * The sections hold 3, 6 and 9 items, 18 in all, in the list order handed to PreferencesContent.
 * Values are final display strings with units included, such as "60 kg" and "168 cm". Answers
 * marked MULTIPLE are joined with ", ". Some single answers, such as "2 days light, 1 day
 * intensive", also contain commas, so a value cannot be split on commas to recover separate
 * choices. As a top-level val, the list is created once and shared by every caller.
 */
val mockPreferenceSections: List<PreferenceSectionUiModel> = listOf(
    PreferenceSectionUiModel(
        id = "onboardingGoalFitWithThermomix",
        title = "Your goal",
        items = listOf(
            PreferenceItemUiModel(
                id = "questionUserLoseWeightMotivation",
                title = "Main goal",
                value = "More energy & mobility, Look better, Feel better" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserProgressIndicator",
                title = "Signs to be on the right track",
                value = "Lower number on scale" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserDesiredWeight",
                title = "Desired weight",
                value = "60 kg" // Mocked value
            )
        ),
        footer = "Helps to lead you to your goal in a straightforward way."
    ),

    PreferenceSectionUiModel(
        id = "onboardingPhysicalProfileFitWithThermomix",
        title = "Physical profile",
        items = listOf(
            PreferenceItemUiModel(
                id = "questionUserWhichAppliesToYou",
                title = "Gender",
                value = "Female"
            ),
            PreferenceItemUiModel(
                id = "questionUserBirthDate",
                title = "Birthday",
                value = "29.03.2001"
            ),
            PreferenceItemUiModel(
                id = "questionUserHeight",
                title = "Height",
                value = "168 cm" // Mocked value
            ),
            PreferenceItemUiModel(
                id = "questionUserWeight",
                title = "Current weight",
                value = "65 kg" // Mocked value
            ),
            PreferenceItemUiModel(
                id = "questionUserDailyLife",
                title = "Activity level",
                value = "Predominantly seating" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserSportsCount",
                title = "Exercise level",
                value = "2 days light, 1 day intensive" // Mocked SINGLE answer
            )
        ),
        footer = "Helps to tailor meal and activity suggestions in your My Goals program."
    ),

    PreferenceSectionUiModel(
        id = "onboardingFoodProfileFitWithThermomix",
        title = "Food preferences",
        items = listOf(
            PreferenceItemUiModel(
                id = "questionUserFoodPreferences",
                title = "Diet",
                value = "Vegetarian"
            ),
            PreferenceItemUiModel(
                id = "questionUserDontEat",
                title = "Excluded ingredients",
                value = "Gluten, Fish & Seafood" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserMainMeal",
                title = "Main meal",
                value = "Dinner" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserOftenEatOut",
                title = "Frequency of eating out",
                value = "Occasionally" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserWhenEatOut",
                title = "Time of eating out",
                value = "Lunch during week, Dinner on Friday or Saturday" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserShoppingBehavior",
                title = "Amount of shopping",
                value = "Large grocery haul" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserGroceryShopping",
                title = "Frequency of shopping",
                value = "Once a week" // Mocked SINGLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserBiggestChallenges",
                title = "Biggest challenges in daily life",
                value = "Little time to cook, Irregular daily schedule" // Mocked MULTIPLE answer
            ),
            PreferenceItemUiModel(
                id = "questionUserHousehold",
                title = "Household members",
                value = "2 Adults, 1 Child"
            )
        ),
        footer = "Helps us personalize your cooking experience and give better recipe recommendations."
    )
)
