/*
 * Looks up a ProfileSettingsRepository through KoinResolver for the given component, so that it
 * can act as a lazy initializer.
 */
package com.evromex.android.profile.data.sync

import android.content.ComponentCallbacks
import injection.KoinResolver
import parameters.InjectionParameters
import qualifier.Qualifier
import settings.ProfileSettingsRepository

class SettingsRepositoryResolver(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> InjectionParameters)?): () -> ProfileSettingsRepository {

    /**
     * The qualifier and parameter factory may each be null.
     */
    override fun invoke(): ProfileSettingsRepository = KoinResolver.koinOf(callbacks).get(ProfileSettingsRepository::class, qualifier, parameters)

}
