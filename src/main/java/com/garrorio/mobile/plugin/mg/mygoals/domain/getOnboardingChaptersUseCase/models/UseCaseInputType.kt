/*
 * Numeric input kinds that separate whole-number input from decimal input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

enum class UseCaseInputType { INTEGER, DECIMAL }
