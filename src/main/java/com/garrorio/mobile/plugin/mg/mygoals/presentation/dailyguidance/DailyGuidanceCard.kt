/*
 * Wraps the daily guidance container in the app theme and draws one toast over it. The container's
 * error, success and deep-link callbacks all write a ToastData into one shared MutableState, and
 * composition reads that state to show or hide the toast. A new toast replaces the one already
 * shown. Recipe clicks go straight to the caller, but content links are forwarded only when
 * non-blank.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import a_plugin.AppTheme
import a_plugin.ToastData
import a_plugin.ToastType
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceContainer
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

@Composable
internal fun DailyGuidanceCard(
    modifier: Modifier = Modifier,
    onRecipeClick: (tovId: String) -> Unit,
    onContentLinkClick: (url: String) -> Unit
) {
    // Toast shown over the guidance container; null hides it.
    val errorMessage = remember { mutableStateOf<ToastData?>(null) }
    // Resolved here because stringResource is composable and cannot be called from the click
    // callback that later uses this text.
    val genericErrorText = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)

    AppTheme {
        Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
            DailyGuidanceContainer(
                modifier = Modifier,
                onDeepLink = { contentLink ->
                    handleContentLink(onContentLinkClick, genericErrorText, errorMessage, contentLink)
                },
                onOpenRecipe = onRecipeClick,
                onError = {

                    showErrorToast(errorMessage, it)
                },
                onSuccess = {

                    showSuccessToast(errorMessage, it)
                }
            )
            // Reading the state here makes composition redraw the toast whenever a callback sets
            // or clears it.
            errorMessage.value?.let { toastMessage ->
                FSBToastComponents.FSBToast(
                    toastData = toastMessage,
                    onDismiss = { dismissToast(errorMessage) },
                    modifier = Modifier
                        .testTag("toast_tag")
                        .align(Alignment.BottomCenter),
                )
            }
        }
    }
}

private fun dismissToast(errorMessage: MutableState<ToastData?>) {
    // Setting null removes the toast on the next recomposition.
    errorMessage.value = null
}

private fun showErrorToast(
    errorMessage: MutableState<ToastData?>,
    title: String
) {
    errorMessage.value = ToastData(title, ToastType.ERROR)
}

private fun showSuccessToast(
    errorMessage: MutableState<ToastData?>,
    title: String
) {
    errorMessage.value = ToastData(title, ToastType.SUCCESS)
}

private fun handleContentLink(
    onContentLinkClick: (url: String) -> Unit,
    genericErrorText: String,
    errorMessage: MutableState<ToastData?>,
    contentLink: String?
) {
    // A null, empty or whitespace-only link such as "  " shows the generic error toast instead;
    // otherwise the check smart-casts contentLink to String for the callback.
    if (!contentLink.isNullOrBlank()) {
        onContentLinkClick(contentLink)
    } else {
        errorMessage.value = ToastData(genericErrorText, ToastType.ERROR)
    }
}
