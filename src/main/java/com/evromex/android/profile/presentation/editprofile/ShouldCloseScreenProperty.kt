/*
 * A single shared property reference that reads shouldCloseScreen from the presenter's state.
 * onBind uses it to choose the field that ProfileSaveCollector receives.
 */
package com.evromex.android.profile.presentation.editprofile

import kotlin.jvm.internal.PropertyReference1Impl

class ShouldCloseScreenProperty private constructor() : PropertyReference1Impl(ProfileEditPresenter.ProfileEditUIState::class.java, "shouldCloseScreen", "getShouldCloseScreen()Z", 0) {

    override fun get(state: Any?): Boolean {
        val receiver = state as ProfileEditPresenter.ProfileEditUIState
        return receiver.shouldCloseScreen
    }

    companion object {
        val instance = ShouldCloseScreenProperty()
    }
}
