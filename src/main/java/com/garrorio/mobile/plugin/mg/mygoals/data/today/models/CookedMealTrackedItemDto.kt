/*
 * Holds one tracked cooked meal as a serializable record of TrackedMealItemDto; only title is
 * required, and every other field defaults to null when absent from the input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this type is handled polymorphically as TrackedMealItemDto, kotlinx.serialization uses the
 * serial name below as its type discriminator value.
 */
@Serializable
@SerialName("cooked_meal_thermomix")
data class CookedMealTrackedItemDto(
    override val calories: Int? = null,
    val consumedDate: String? = null,
    val cookedMealId: String? = null,
    val effectiveDate: String? = null,
    override val goalScore: TrafficLightScoreDto? = null,
    override val imageUrl: String? = null,
    override val recipeId: String? = null,
    override val title: String
) : TrackedMealItemDto
