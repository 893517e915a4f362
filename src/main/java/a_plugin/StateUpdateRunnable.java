package a_plugin;

public final class StateUpdateRunnable implements Task {
    public final com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter viewModel;

    public StateUpdateRunnable(com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        ObservableState stateFlow = viewModel.uiStateFlow;
        Object value;
        Object update;
        // Retry until the copied state is stored without a concurrent change in between.
        do {
            value = stateFlow.getValue();
            update = com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter.ProfileEditUIState.copy((com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter.ProfileEditUIState) value, null, false, false, null, 13);
        } while (!stateFlow.compareAndSet(value, update));
    }
}
