/*
 * Reacts to a stream of Boolean results. For each true value it atomically clears one flag in the
 * presenter's UI state flow and then asks the presenter's view to finish. False values pass
 * through with no effect.
 */
package com.evromex.android.profile.presentation.editprofile;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProfileSaveCollector implements FlowCollector<Boolean> {

    public final ProfileEditPresenter viewModel;

    public ProfileSaveCollector(ProfileEditPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Boolean value, Continuation<? super Unit> continuation) {
        // Unboxing means a null emission would throw NullPointerException here.
        if (value) {
            ProfileEditPresenter presenter = this.viewModel;
            MutableStateFlow<ProfileEditPresenter.ProfileEditUIState> uiStateFlow = presenter.get_uiState();
            ProfileEditPresenter.ProfileEditUIState current;
            // Retry until the state is replaced without a concurrent change in between.
            while (!uiStateFlow.compareAndSet(current = uiStateFlow.getValue(),
                    current.copy(current.getProfileImageUri(), current.isProfileSaveLoading(), false, current.getToastMessage()))) {}
            // Runs only after the state swap has succeeded.
            presenter.getView().finish();
        }
        return Unit.INSTANCE;
    }
}
