/*
 * Lays out two buttons stacked and centred at the bottom of the whole screen, leaving what closing
 * and opening settings actually do to the caller's callbacks.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/**
 * The health check's two buttons (HealthCheckActivity, the one caller): the first closes the
 * screen, the second opens the system notification settings.
 */
@Composable
fun ActionButtons(onClose: () -> Unit, onOpenSettings: () -> Unit) {
    // safeDrawingPadding keeps the buttons clear of system bars and cutouts before the 24dp margin
    // is added. spacedBy with Alignment.Bottom puts the buttons 16dp apart and pushes the group to
    // the bottom.
    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Declared first, the outlined close button sits above the filled settings button.
        OutlinedButton(onClick = onClose) { Text(stringResource(R.string.tmde_general_button_close)) }
        Button(onClick = onOpenSettings) { Text(stringResource(R.string.tmde_general_button_opensettings)) }
    }
}
