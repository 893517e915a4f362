/*
 * Shows each pending feedback message from the presenter's state. A null value is ignored.
 * Otherwise the message is first cleared from the state and then shown on the activity by its
 * kind. Error and Success use the activity's own helpers. Neutral and Warning become EvromexToast
 * messages of type INFO or WARNING. ErrorText is shown as plain text, without a string resource.
 */
package com.evromex.android.profile.presentation.editprofile

import a_plugin.ToastType
import com.garrorio.uicomponents.android.EvromexToast
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import kotlinx.coroutines.flow.FlowCollector

class ToastMessageCollector(
    val presenter: ProfileEditPresenter
) : FlowCollector<FeedbackMessage?> {

    override suspend fun emit(value: FeedbackMessage?): Unit = run {
        // Null is the cleared state, including the null this collector writes itself, so clearing
        // never shows anything.
        if (value != null) {
            // Clear the pending message from the state, then show it
            val uiStateFlow = presenter._uiState
            // Resetting toastMessage to null means an equal message set later still differs from
            // the current value and reaches this collector again.
            while (true) {
                val current = uiStateFlow.value
                if (uiStateFlow.compareAndSet(current, current.copy(toastMessage = null))) {
                    break
                }
            }
            // presenter.view must be an MvpActivity or the cast throws. Each message spreads
            // formatArgs into the vararg.
            with(presenter.view as MvpActivity) {
                when (value) {
                    is FeedbackMessage.Error -> showError(value.content.resId, *value.content.formatArgs.toTypedArray())
                    is FeedbackMessage.Neutral -> EvromexToast.makeFromResource(this, value.content.resId, *value.content.formatArgs.toTypedArray(), messageType = ToastType.INFO).show()
                    is FeedbackMessage.Success -> showSuccess(value.content.resId, *value.content.formatArgs.toTypedArray())
                    is FeedbackMessage.Warning -> EvromexToast.makeFromResource(this, value.content.resId, *value.content.formatArgs.toTypedArray(), messageType = ToastType.WARNING).show()
                    is FeedbackMessage.ErrorText -> showErrorMessage(value.text)
                }
            }
        }
    }
}
