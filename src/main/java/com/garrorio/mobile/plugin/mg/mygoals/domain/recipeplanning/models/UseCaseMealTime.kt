/*
 * Meal slots a request can name, converted to DTO strings by toDtoValue.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models

enum class UseCaseMealTime { BREAKFAST, LUNCH, DINNER }
