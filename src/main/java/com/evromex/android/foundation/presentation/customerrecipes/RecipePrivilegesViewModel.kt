/*
 * Holds recipe permission flags and an optional recipeLimit, mapped to JSON keys for Moshi.
 */
package com.evromex.android.foundation.presentation.customerrecipes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class RecipePrivilegesViewModel(
    @Json(name = "recipeLimit") val recipeLimit: Int? = null,
    @Json(name = "addToShoppingList") val addToShoppingList: Boolean = false,
    @Json(name = "addToMyWeek") val addToMyWeek: Boolean = false,
    @Json(name = "addToCookToday") val addToCookToday: Boolean = false,
    @Json(name = "addToCustomerRecipe") val addToCreatedRecipe: Boolean = false,
    @Json(name = "create") val create: Boolean = false,
    @Json(name = "import") val import: Boolean = false,
    @Json(name = "update") val update: Boolean = false,
    @Json(name = "report") val report: Boolean = false,
    @Json(name = "delete") val delete: Boolean = false,
    @Json(name = "share") val share: Boolean = false,
) : Serializable
