/*
 * Origin of a recipe, converted to its lowercase DTO string by toDtoValue.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models

enum class UseCaseRecipeSource { CUSTOMER, GARRORIO }
