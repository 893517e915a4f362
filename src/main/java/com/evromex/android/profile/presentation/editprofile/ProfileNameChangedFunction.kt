/*
 * A one-argument function bound to a presenter. It writes the given name straight into that
 * presenter's profileName, as onProfileNameUpdated does.
 */
package com.evromex.android.profile.presentation.editprofile

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProfileNameChangedFunction(
    ownerPresentableView: Any?
) : FunctionReferenceImpl(1, ownerPresentableView, ProfileEditPresenter::class.java, "onProfileNameChanged", "onProfileNameChanged(Ljava/lang/String;)V", 0), Function1<String, Unit> {

    /**
     * The bound receiver must be a ProfileEditPresenter, or the cast throws.
     */
    override fun invoke(profileName: String): Unit = run {
        (this.receiver as ProfileEditPresenter).profileName.value = profileName
    }

}
