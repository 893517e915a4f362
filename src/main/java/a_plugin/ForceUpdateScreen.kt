/*
 * Renders a fixed, centred page whose only output is the click callback. It keeps no state, takes
 * every text from string resources and every colour from AppTheme, and leaves what an update tap
 * does entirely to the caller.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/**
 * The force update screen (ScreenContentLambda 1): a scrollable page with the update title and
 * message, and one primary button that runs [onUpdateClick].
 */
@Composable
fun ForceUpdateScreen(onUpdateClick: () -> Unit) {
    // The order of the modifiers matters. Because background comes before padding, the 24dp margin
    // is painted too. Because padding comes after verticalScroll, the margin sits inside the
    // scrolled content and scrolls along with the texts.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.primary)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Centre alignment keeps the wrapped lines of the title and message centred, not just the
        // text blocks.
        Text(stringResource(R.string.tmde_mobile_forceupdate_message_title), color = AppTheme.colors.text.primary, textAlign = TextAlign.Center)
        Text(stringResource(R.string.tmde_mobile_forceupdate_message_text), color = AppTheme.colors.text.primary, textAlign = TextAlign.Center)
        // The button is always enabled, so every tap calls onUpdateClick again.
        Button(onClick = onUpdateClick) {
            Text(stringResource(R.string.tmde_mobile_forceupdate_button_title_android))
        }
    }
}
