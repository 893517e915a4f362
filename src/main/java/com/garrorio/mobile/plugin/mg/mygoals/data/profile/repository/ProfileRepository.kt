/*
 * Declares a suspending call that takes a PostProfileDto and returns a ProfileDto wrapped in an
 * Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.profile.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.models.PostProfileDto

interface ProfileRepository {
    suspend fun postProfile(profileDto: PostProfileDto): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.profile.models.ProfileDto>
}
