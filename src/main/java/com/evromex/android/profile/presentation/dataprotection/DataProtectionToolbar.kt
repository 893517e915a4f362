package com.evromex.android.profile.presentation.dataprotection

import a_plugin.AppToolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R

/** The data protection screen's toolbar: the notification settings title and the way back. */
@Composable
fun DataProtectionToolbar(navigationOnClick: () -> Unit) {
    AppToolbar(title = stringResource(R.string.tmde_mobile_pushnotification_settings_title), onNavigateUp = navigationOnClick)
}
