/*
 * Composable illustration for an error state, showing errorType's image at GenericErrorView's
 * illustration size for that type, tagged "image" for tests.
 */
package a_plugin

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrorio.uicomponents.android.error.GenericErrorView

class ErrorStateContent(val errorType: Int) {
    @Composable
    fun CardScope.StateExplanation() {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            imageResource(errorType),
            contentDescription = null,
            modifier = SizeModifiers.size(
                Modifier,
                GenericErrorView.Companion.sizeForIllustration(errorType).dimenDp()
            ).testTag("image")
        )
    }
}
