/*
 * RxJava action that rewrites the presenter's UI state with the second copy argument set to false.
 * It keeps the image URI, the close-screen flag and the toast message from the current value.
 */
package a_plugin;

import com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter.ProfileEditUIState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateRunnable implements io.reactivex.rxjava3.functions.Action {
    public final com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter viewModel;

    public StateUpdateRunnable(com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        MutableStateFlow<ProfileEditUIState> stateFlow = viewModel.get_uiState();
        ProfileEditUIState value;
        ProfileEditUIState update;
        // Retry until the copied state is stored without a concurrent change in between.
        do {
            value = stateFlow.getValue();
            // The copy is rebuilt from the latest value on every attempt, so a concurrent update
            // to the other fields is kept, not overwritten.
            update = value.copy(value.getProfileImageUri(), false, value.getShouldCloseScreen(), value.getToastMessage());
        } while (!stateFlow.compareAndSet(value, update));
    }
}
