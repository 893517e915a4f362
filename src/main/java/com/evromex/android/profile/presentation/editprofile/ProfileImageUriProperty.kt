/*
 * A single shared property reference that reads profileImageUri from the presenter's state. onBind
 * uses its get as the selector for the picture collector.
 */
package com.evromex.android.profile.presentation.editprofile

import android.net.Uri
import kotlin.jvm.internal.PropertyReference1Impl

class ProfileImageUriProperty private constructor() : PropertyReference1Impl(ProfileEditPresenter.ProfileEditUIState::class.java, "profileImageUri", "getProfileImageUri()Landroid/net/Uri;", 0) {

    /**
     * Any receiver other than ProfileEditUIState makes the cast throw.
     */
    override fun get(state: Any?): Uri {
        val receiver = state as ProfileEditPresenter.ProfileEditUIState
        return receiver.profileImageUri
    }

    companion object {
        val instance = ProfileImageUriProperty()
    }
}
