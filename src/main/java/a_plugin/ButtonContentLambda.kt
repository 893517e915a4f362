/*
 * Picks the composable content of a button row from an integer variant: 0 gives the login content,
 * 1 the logout content, and any other value a row of the icon beside styled primary-colour label
 * text. The returned lambda runs in a RowScope, which is handed on to the login and logout
 * composables.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.LoginButtonContent
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.LogoutButtonContent

internal fun buttonContent(icon: ImageVector, text: String, variant: Int): @Composable RowScope.() -> Unit =
    when (variant) {
        0 -> {
            { LoginButtonContent(icon, text, this) }
        }

        1 -> {
            { LogoutButtonContent(icon, text, this) }
        }

        else -> {
            {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null content description leaves the icon unannounced by accessibility
                    // services, so the text carries the meaning.
                    Icon(icon, contentDescription = null)
                    StyledText(
                        text = text,
                        style = appTypography().label,
                        color = appColors().content.primary,
                    )
                }
            }
        }
    }
