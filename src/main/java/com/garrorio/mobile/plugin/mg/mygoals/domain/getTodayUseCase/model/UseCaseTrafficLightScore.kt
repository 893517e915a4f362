/*
 * Three-level rating, GREEN, YELLOW or RED, held as a tracked meal's goalScore.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

enum class UseCaseTrafficLightScore {
    GREEN, YELLOW, RED
}
