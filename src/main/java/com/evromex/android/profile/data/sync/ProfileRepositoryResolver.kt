/*
 * Looks up a ProfileRepository through KoinResolver for the given component, so that it can act as
 * a lazy initializer.
 */
package com.evromex.android.profile.data.sync

import android.content.ComponentCallbacks
import injection.KoinResolver
import parameters.InjectionParameters
import qualifier.Qualifier
import repository.ProfileRepository

class ProfileRepositoryResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> InjectionParameters)?): () -> ProfileRepository {

    /**
     * Qualifier and parameter factory pass through unchanged.
     */
    override fun invoke(): ProfileRepository = KoinResolver.koinOf(callbacks).get(ProfileRepository::class, qualifier, parameters)

}
