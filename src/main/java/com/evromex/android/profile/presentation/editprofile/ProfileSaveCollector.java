package com.evromex.android.profile.presentation.editprofile;

import a_plugin.FlowCollector4;
import a_plugin.MutableValueFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProfileSaveCollector implements FlowCollector4 {

    public final ProfileEditPresenter viewModel;

    public ProfileSaveCollector(ProfileEditPresenter viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Values are Booleans. False does nothing, and null fails on unboxing. On true the UI state is
     * replaced once, and the view is finished only after that swap has succeeded.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        if ((Boolean) value) {
            ProfileEditPresenter presenter = this.viewModel;
            MutableValueFlow uiStateFlow = presenter.uiStateFlow;
            Object current;
            // Retry until the state is replaced without a concurrent change in between.
            while (!uiStateFlow.compareAndSet(current = uiStateFlow.getValue(),
                    ProfileEditPresenter.ProfileEditUIState.copy$default(
                            (ProfileEditPresenter.ProfileEditUIState) current, null, false, false, null, 11))) {}
            presenter.view.finish();
        }
        return Unit.INSTANCE;
    }
}
