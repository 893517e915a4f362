package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation

import kotlinx.datetime.LocalDate

/**
 * Represents the UI state for the Additional Photo Information screen
 */
data class PhotoInformationUiState(
    val dish: String,
    val ingredients: List<String>? = null,
    val selectedDate: LocalDate,
    val isLoading: Boolean = false,
    val errorResId: Int? = null,
    val selectedIngredient: Pair<Int, String>? = null,
    val showAddMoreSheet: Boolean = false,
    val showEditSheet: Boolean = false,
    val showDishEditSheet: Boolean = false,
    val limit: Int = 100,
    val showClosePopUp: Boolean = false,
)
