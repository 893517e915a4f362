package com.evromex.android.profile.presentation.editprofile

import a_plugin.FlowCollector4
import a_plugin.ToastType
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.StyledToast

class ToastMessageCollector(
    val presenter: ProfileEditPresenter
) : FlowCollector4<ToastMessage?> {

    override suspend fun emit(value: ToastMessage?): Unit = run {
        // Null means no toast is pending. Clearing the state sends null back through here, and
        // that value is ignored.
        if (value != null) {
            // Clear the pending message from the state, then show it
            val uiStateFlow = presenter._uiState
            // The retry loop swaps only toastMessage, so a concurrent change to another field
            // survives.
            while (true) {
                val current = uiStateFlow.value
                if (uiStateFlow.compareAndSet(current, current.copy(toastMessage = null))) {
                    break
                }
            }
            // presenter.view must be an MvpActivity or the cast throws. Neutral and Warning pass
            // formatArgs wrapped in a one-element array.
            with(presenter.view as MvpActivity) {
                when (value) {
                    is ToastMessage.Error -> showError(value.content.resId, value.content.formatArgs)
                    is ToastMessage.Neutral -> StyledToast.make(this, value.content.resId, arrayOf(value.content.formatArgs), ToastType.NEUTRAL).show()
                    is ToastMessage.Success -> showSuccess(value.content.resId, value.content.formatArgs)
                    is ToastMessage.Warning -> StyledToast.make(this, value.content.resId, arrayOf(value.content.formatArgs), ToastType.WARNING).show()
                    is ToastMessage.ErrorText -> showErrorMessage(value.text)
                }
            }
        }
    }
}
