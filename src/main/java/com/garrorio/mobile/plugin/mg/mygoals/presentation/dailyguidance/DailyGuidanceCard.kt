package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import a_plugin.AlignmentConstants
import a_plugin.ProvideLocals
import a_plugin.ToastLevel
import a_plugin.ToastMessage
import a_plugin.getStringRes
import a_plugin.withTestTag
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceContainer
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToast

@Composable
internal fun DailyGuidanceCard(
    modifier: Modifier = Modifier,
    onRecipeClick: (tovId: String) -> Unit,
    onContentLinkClick: (url: String) -> Unit
) {
    // Toast shown over the guidance container; null hides it.
    val errorMessage = remember { mutableStateOf<ToastMessage?>(null) }
    // Resolved here during composition because handleContentLink runs later from a click callback,
    // outside any composable scope.
    val genericErrorText = getStringRes(R.string.tmde_mobile_mygoals_general_error_generic)

    ProvideLocals {
        // The toast is declared after the container so it draws on top of it within this Box.
        Box(modifier = modifier, contentAlignment = AlignmentConstants.boxContentAlignment) {
            DailyGuidanceContainer(
                modifier = modifier,
                onContentLinkClick = { contentLink ->
                    handleContentLink(onContentLinkClick, genericErrorText, errorMessage, contentLink)
                },
                onRecipeClick = onRecipeClick,
                showError = {

                    showErrorToast(errorMessage, it)
                },
                showSuccess = {

                    showSuccessToast(errorMessage, it)
                }
            )
            // One slot holds both error and success toasts, so a newer message replaces the one on
            // screen.
            errorMessage.value?.let { toastMessage ->
                FSBToast(
                    toastMessage = toastMessage,
                    onDismiss = { dismissToast(errorMessage) },
                    modifier = Modifier
                        .withTestTag("toast_tag")
                        .align(AlignmentConstants.toastAlignment),
                )
            }
        }
    }
}

/**
 * Clearing the state removes the toast from composition.
 */
private fun dismissToast(errorMessage: MutableState<ToastMessage?>) {
    errorMessage.value = null
}

private fun showErrorToast(
    errorMessage: MutableState<ToastMessage?>,
    title: String
) {
    errorMessage.value = ToastMessage(title, ToastLevel.ERROR)
}

private fun showSuccessToast(
    errorMessage: MutableState<ToastMessage?>,
    title: String
) {
    errorMessage.value = ToastMessage(title, ToastLevel.SUCCESS)
}

private fun handleContentLink(
    onContentLinkClick: (url: String) -> Unit,
    genericErrorText: String,
    errorMessage: MutableState<ToastMessage?>,
    contentLink: String?
) {
    // A null or blank link is never forwarded; it shows the generic error toast instead. The null
    // check also lets contentLink pass as a non-null String.
    if (!contentLink.isNullOrBlank()) {
        onContentLinkClick(contentLink)
    } else {
        errorMessage.value = ToastMessage(genericErrorText, ToastLevel.ERROR)
    }
}
