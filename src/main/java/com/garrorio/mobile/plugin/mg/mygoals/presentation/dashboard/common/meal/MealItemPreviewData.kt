/*
 * Three fixed UiMeal samples that together cover every MealFit value and both logged states, all
 * sharing one remote image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

// Preview-only data.

val mealItemOnePreviewData = UiMeal(
    id = "1",
    url = "https://upload.wikimedia.org/wikipedia/commons/thumb/a/a3/Eq_it-na_pizza-margherita_sep2005_sml.jpg/330px-Eq_it-na_pizza-margherita_sep2005_sml.jpg",
    title = "Aubergine Couscous Salad",
    isLogged = false,
    mealFit = MealFit.GREAT,
)

/**
 * Differs from the first sample only in id, title and fit, isolating the MODERATE case.
 */
val mealItemTwoPreviewData = UiMeal(
    id = "2",
    url = "https://upload.wikimedia.org/wikipedia/commons/thumb/a/a3/Eq_it-na_pizza-margherita_sep2005_sml.jpg/330px-Eq_it-na_pizza-margherita_sep2005_sml.jpg",
    title = "Burrata Summer Salad",
    isLogged = false,
    mealFit = MealFit.MODERATE,
)

/**
 * The only sample with isLogged true, so previews can show the logged look alongside POOR fit.
 */
val mealItemThreePreviewData = UiMeal(
    id = "3",
    url = "https://upload.wikimedia.org/wikipedia/commons/thumb/a/a3/Eq_it-na_pizza-margherita_sep2005_sml.jpg/330px-Eq_it-na_pizza-margherita_sep2005_sml.jpg",
    title = "Pizza Salami",
    isLogged = true,
    mealFit = MealFit.POOR,
)
