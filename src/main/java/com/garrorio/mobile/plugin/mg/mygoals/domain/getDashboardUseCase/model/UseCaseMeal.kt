/*
 * One meal entry; recipeId, image and source have defaults, so constructors may omit them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model

data class UseCaseMeal(
    val id: String,
    val recipeId: String? = null,
    val logged: Boolean,
    val name: String,
    val healthinessScore: String,
    val image: String? = null,
    val source: String = ""
)
