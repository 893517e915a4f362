/*
 * Bundles what one button preview needs: a type, a label, an optional drawable icon, a state that
 * defaults to Enabled, and content that defaults to an empty composable rather than null.
 */
package a_plugin

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

data class ButtonPreviewData(
    val buttonType: ButtonTypeKey,
    val text: String,
    @DrawableRes val iconResId: Int?,
    val state: TextFieldState = Enabled,
    val content: (@Composable () -> kotlin.Unit)? = {},
)
