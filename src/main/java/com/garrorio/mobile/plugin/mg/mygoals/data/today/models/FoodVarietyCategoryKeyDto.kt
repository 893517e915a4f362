/*
 * Serializable enum of food variety category keys, with one constant.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FoodVarietyCategoryKeyDto {
    /**
     * This name, not the constant's name, is what gets encoded and decoded.
     */
    @SerialName("fruits_vegetables")
    FRUITS_AND_VEGETABLES,
}
