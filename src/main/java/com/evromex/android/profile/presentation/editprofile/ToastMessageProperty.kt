/*
 * A single shared property reference that reads toastMessage from the presenter's state. onBind
 * uses it as the selector for ToastMessageCollector.
 */
package com.evromex.android.profile.presentation.editprofile

import kotlin.jvm.internal.PropertyReference1Impl

class ToastMessageProperty private constructor() : PropertyReference1Impl(ProfileEditPresenter.ProfileEditUIState::class.java, "toastMessage", "getToastMessage()Lcom/evromex/android/profile/presentation/editprofile/FeedbackMessage;", 0) {

    /**
     * The result may be null, meaning no message is pending.
     */
    override fun get(state: Any?): FeedbackMessage? {
        val receiver = state as ProfileEditPresenter.ProfileEditUIState
        return receiver.toastMessage
    }

    companion object {
        val instance = ToastMessageProperty()
    }
}
