/*
 * Draws a Material 3 top bar whose title uses the app's typography and primary content colour,
 * with a back-arrow button that calls onNavigateUp. Also adds a Modifier helper that applies a
 * block only when a condition holds.
 */
package a_plugin

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R

/** The app's top bar: the screen's title and an up button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppToolbar(title: String, onNavigateUp: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier applies to the whole bar, while the title's style and colour come from
    // appTypography and appColors.
    TopAppBar(
        title = { Text(title, style = appTypography().title, color = appColors().content.primary) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigateUp) {
                // Uses appcompat's standard up description, so screen readers announce the arrow
                // as navigating up.
                Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = stringResource(androidx.appcompat.R.string.abc_action_bar_up_description))
            }
        },
    )
}

/** This modifier with [block] applied when [condition] holds. */
fun Modifier.conditional(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this
