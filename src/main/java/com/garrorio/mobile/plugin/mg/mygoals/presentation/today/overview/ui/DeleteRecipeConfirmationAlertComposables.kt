/*
 * Provides the title and message texts for the recipe-delete confirmation alert. Each reads a
 * template string resource and carries a fixed test tag so UI tests can find it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.garrorio.mobile.plugin.template.R

internal object DeleteRecipeConfirmationAlertComposables {

    @Composable
    fun deleteAlertMessageContent() {
        // The message uses the secondary text colour and bodyLarge.
        FSBText(
            text = stringRes(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_message),
            modifier = Modifier.testTag("delete_recipe_confirmation_alert_message_tag"),
            color = paletteColors().textSecondary,
            style = typography().bodyLarge,
        )
    }

    @Composable
    fun deleteAlertTitleContent() {
        // No colour is passed, so the title keeps FSBText's default colour. It is styled with
        // titleLarge.
        FSBText(
            text = stringRes(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_title),
            modifier = Modifier.testTag("delete_recipe_confirmation_alert_title_tag"),
            style = typography().titleLarge,
        )
    }
}
