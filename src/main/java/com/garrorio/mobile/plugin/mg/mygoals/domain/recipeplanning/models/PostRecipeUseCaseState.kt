/*
 * States of posting a recipe: loading, success, or failure carrying a message string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models

sealed class PostRecipeUseCaseState {
    data class Failure(val message: String) : PostRecipeUseCaseState()

    object Loading : PostRecipeUseCaseState()

    object Success : PostRecipeUseCaseState()
}
