/*
 * Renders the confirmation content for one daily guidance step inside ContentHuggingSheet. A
 * header row pairs the step's icon with the title, an optional bulleted list follows, and
 * everything sits in a scrolling column. The sheet's button state and both callbacks come straight
 * from the parameters.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheet
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import androidx.compose.material3.Text
import androidx.compose.ui.res.dimensionResource
import a_plugin.appTypography

/**
 * Holds no state of its own. With the defaults, the button is Disabled and no list is drawn, so
 * callers must pass enabled = true for the button to become active.
 */
@Composable
fun DailyGuidanceConfirmationSheet(
    title: String, step: DailyGuidanceStep,
    list: List<String> = listOf(),
    enabled: Boolean = false,
    onDone: () -> Unit = {},
    // Closing falls back to the done action unless a separate handler is given
    onClose: () -> Unit = { onDone() },
) {
    // Arguments are positional, so their order must match ContentHuggingSheet's parameters: the
    // sheet's dismissal closes, its button is done. The button state is Enabled only when enabled
    // is true.
    ContentHuggingSheet(
        onClose,
        "Done",
        onDone,
        if (enabled) Enabled else Disabled,
        "Activity",
        R.drawable.ic_close
    ) {
        // Vertical scrolling keeps long lists reachable when the content is taller than the space
        // the sheet gives it.
        Column(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_2s)))
            // CenterVertically keeps the 48x48 icon centred against the title even when the title
            // wraps to several lines.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                NextStepIconItem(step, Modifier.size(dimensionResource(R.dimen.size_48x48)))
                Spacer(Modifier.size(dimensionResource(R.dimen.spacing_2s)))
                Text(
                    title,
                    style = appTypography().title
                )
            }
            // An empty list adds neither items nor the gap above them. For example, listOf("a",
            // "b") adds one spacer, then the lines "• a" and "• b".
            if (list.isNotEmpty()) {
                Spacer(Modifier.size(dimensionResource(R.dimen.spacing_2s)))
                list.forEach { item ->
                    Text("• $item", style = appTypography().body)
                }
            }
            // The larger trailing spacer leaves room below the last line, or below the header when
            // there is no list.
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_3s)))
        }
    }
}
