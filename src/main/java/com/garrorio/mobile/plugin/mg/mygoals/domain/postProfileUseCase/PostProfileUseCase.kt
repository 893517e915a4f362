package com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase

/**
 * Posts profile information to API.
 */
interface PostProfileUseCase {
    /**
     * Callers pass only the timezone; the locale is worked out inside.
     */
    suspend operator fun invoke(timeZone: String)
}
