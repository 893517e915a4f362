/*
 * Describes an explanation screen through resource ids. Image and headline are required, while
 * subline, button text and icon default to null.
 */
package a_plugin

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class StateExplanationUIState(
    @DrawableRes val imageRes: Int,
    @StringRes val headlineRes: Int,
    @StringRes val sublineRes: Int? = null,
    @StringRes val buttonTextRes: Int? = null,
    @DrawableRes val buttonIconRes: Int? = null,
    val buttonType: ButtonType = ButtonType.SECONDARY,
    val buttonState: com.garrorio.uicomponents.android.fsb.compose.b = com.garrorio.uicomponents.android.fsb.compose.d.b
)
