package com.evromex.android.customerrecipes.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a user may do with created recipes; a missing flag stays null and the mapper reads it as false.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RecipePrivilegesDto(
    @field:Json(name = "addToShoppingList") val addToShoppingList: Boolean?,
    @field:Json(name = "addToMyWeek") val addToMyWeek: Boolean?,
    @field:Json(name = "addToCookToday") val addToCookToday: Boolean?,
    @field:Json(name = "create") val create: Boolean?,
    @field:Json(name = "import") val import: Boolean?,
    @field:Json(name = "update") val update: Boolean?,
    @field:Json(name = "delete") val delete: Boolean?
)
