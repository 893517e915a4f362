/*
 * Maps use-case enums to the lowercase strings placed in request DTOs; because each `when` is
 * exhaustive, a new enum constant will not compile until it gets a string here.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models

internal fun UseCaseMealTime.toDtoValue() =
    when (this) {
        UseCaseMealTime.BREAKFAST -> "breakfast"
        UseCaseMealTime.LUNCH -> "lunch"
        UseCaseMealTime.DINNER -> "dinner"
    }

internal fun UseCaseRecipeSource.toDtoValue() =
    when (this) {
        UseCaseRecipeSource.CUSTOMER -> "customer"
        UseCaseRecipeSource.GARRORIO -> "garrorio"
    }
